// Stand-in for Android-PickerView's TimePickerView (com.jock.pickerview.view, written from the callers): date + time wheels.
package com.jock.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/** A dialog with year/month/day/hour/minute wheels; 确定 hands the picked Date to the listener. */
public class TimePickerView {
    public enum Type { ALL }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Context context;
    private final Calendar calendar = Calendar.getInstance();
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        this.context = context;
    }

    public void setTime(Date date) {
        calendar.setTime(date);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        final Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        int year = calendar.get(Calendar.YEAR);
        final NumberPicker y = wheel(wheels, year - 10, year + 10, year);
        final NumberPicker mo = wheel(wheels, 1, 12, calendar.get(Calendar.MONTH) + 1);
        final NumberPicker d = wheel(wheels, 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        final NumberPicker h = wheel(wheels, 0, 23, calendar.get(Calendar.HOUR_OF_DAY));
        final NumberPicker mi = wheel(wheels, 0, 59, calendar.get(Calendar.MINUTE));
        NumberPicker.OnValueChangeListener monthLength = (picker, oldVal, newVal) -> {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(y.getValue(), mo.getValue() - 1, 1);
            d.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        };
        y.setOnValueChangedListener(monthLength);
        mo.setOnValueChangedListener(monthLength);
        root.addView(wheels);

        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dialog.dismiss());
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            calendar.set(y.getValue(), mo.getValue() - 1, d.getValue(), h.getValue(), mi.getValue(), 0);
            calendar.set(Calendar.MILLISECOND, 0);
            dialog.dismiss();
            if (listener != null) {
                listener.onTimeSelect(calendar.getTime());
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        dialog.setContentView(root);
        dialog.show();
    }

    private NumberPicker wheel(LinearLayout parent, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }
}
