// Stand-in for AlertView (com.bigkoo.alertview, written from the callers): alert box or action sheet over the Activity.
package com.bigkoo.alertview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A dimmed overlay in the Activity's decor view with title, message and buttons; a tap dismisses and calls back. */
public class AlertView {
    public enum Style { ActionSheet, Alert }

    private final String title;
    private final String msg;
    private final String cancel;
    private final List<String> buttons = new ArrayList<>();
    private final int destructiveCount;
    private final Context context;
    private final Style style;
    private final OnItemClickListener onItemClickListener;
    private FrameLayout overlay;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.title = title;
        this.msg = msg;
        this.cancel = cancel;
        if (destructive != null) buttons.addAll(Arrays.asList(destructive));
        destructiveCount = buttons.size();
        if (others != null) buttons.addAll(Arrays.asList(others));
        this.context = context;
        this.style = style;
        this.onItemClickListener = onItemClickListener;
    }

    public void show() {
        ViewGroup decor = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        float dp = context.getResources().getDisplayMetrics().density;
        boolean sheet = style == Style.ActionSheet;
        overlay = new FrameLayout(context);
        overlay.setBackgroundColor(0x99000000);
        overlay.setClickable(true);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackground(round(Color.WHITE, 8 * dp));
        if (title != null) box.addView(text(title, 0xFF222222, 17, true));
        if (msg != null) box.addView(text(msg, 0xFF666666, 14, false));
        LinearLayout row = box;
        // In Alert style this stub always puts the cancel button and the other buttons side by
        // side in one row; the real AlertView lists them vertically once there are more than two
        // buttons.
        if (!sheet) {
            row = new LinearLayout(context);
            box.addView(row);
            if (cancel != null) row.addView(button(cancel, -1), weight());
        }
        for (int i = 0; i < buttons.size(); i++) {
            row.addView(button(buttons.get(i), i), sheet ? new LinearLayout.LayoutParams(-1, -2) : weight());
        }
        int m = (int) (12 * dp);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(sheet ? -1 : (int) (280 * dp), -2,
                sheet ? Gravity.BOTTOM : Gravity.CENTER);
        if (sheet) {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.addView(box);
            if (cancel != null) {
                TextView cancelButton = button(cancel, -1);
                cancelButton.setBackground(round(Color.WHITE, 8 * dp));
                LinearLayout.LayoutParams clp = new LinearLayout.LayoutParams(-1, -2);
                clp.topMargin = m / 2;
                column.addView(cancelButton, clp);
            }
            lp.setMargins(m, m, m, m);
            overlay.addView(column, lp);
        } else {
            overlay.addView(box, lp);
        }
        // The overlay appears at once with no animation, and dismiss() removes it just as
        // abruptly; the real AlertView animates both showing and hiding.
        decor.addView(overlay, new FrameLayout.LayoutParams(-1, -1));
    }

    private void dismiss() {
        if (overlay != null && overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }

    private TextView text(String s, int color, int sp, boolean bold) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextColor(color);
        tv.setTextSize(sp);
        tv.setGravity(Gravity.CENTER);
        if (bold) tv.getPaint().setFakeBoldText(true);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private TextView button(String s, final int position) {
        int color = position == -1 ? 0xFF999999 : position < destructiveCount ? 0xFFE53935 : 0xFF333333;
        TextView tv = text(s, color, 16, false);
        tv.setOnClickListener(v -> {
            dismiss();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(AlertView.this, position);
            }
        });
        return tv;
    }

    private static LinearLayout.LayoutParams weight() {
        return new LinearLayout.LayoutParams(0, -2, 1);
    }

    private static GradientDrawable round(int color, float radius) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(radius);
        return d;
    }

    /** Collects the same settings as the constructor. */
    public static class Builder {
        private Context context;
        private String title;
        private String msg;
        private Style style;
        private String cancel;
        private String[] destructive;
        private OnItemClickListener onItemClickListener;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        public Builder setCancelText(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setDestructive(String... destructive) {
            this.destructive = destructive;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            return this;
        }

        public AlertView build() {
            return new AlertView(title, msg, cancel, destructive, null, context, style, onItemClickListener);
        }
    }
}
