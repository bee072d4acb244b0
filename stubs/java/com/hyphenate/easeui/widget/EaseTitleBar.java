// Stand-in for EaseUI's EaseTitleBar (com.hyphenate.easeui.widget, written from the callers): back area and title.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** A title bar: "返回" on the left, the title (android:text in the layout) in the middle. */
public class EaseTitleBar extends RelativeLayout {
    private final TextView leftLayout;

    public EaseTitleBar(Context context) {
        this(context, null);
    }

    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        leftLayout = new TextView(context);
        leftLayout.setText("返回");
        leftLayout.setTextSize(15);
        leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        leftLayout.setPadding(pad, 0, pad, 0);
        LayoutParams left = new LayoutParams(LayoutParams.WRAP_CONTENT, 4 * pad);
        left.addRule(ALIGN_PARENT_LEFT);
        addView(leftLayout, left);

        TextView title = new TextView(context);
        // This stub takes the title from android:text, whereas EaseUI's EaseTitleBar reads it from
        // its own titleBarTitle attribute.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        title.setText(a.getText(0));
        a.recycle();
        title.setTextSize(18);
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        center.addRule(CENTER_IN_PARENT);
        addView(title, center);
    }

    public void setLeftLayoutClickListener(View.OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }
}
