/*
 * Inflates common_title_bar into itself and keeps references to the back area, title, right icon,
 * right text and message dot. The XML attributes ctb_title and ctb_right_text set the title and
 * right text at construction, and the setters later show parts and attach click listeners. Within
 * this class the back area and right icon are made visible only by their listener setters, and the
 * right text only by setRefreshText.
 */
package com.galmevex.customctrls;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmevex.R;

/** The screens' title bar: back area, centred title, right icon (menu), right text button and message dot. */
public class CommonTitleBar extends RelativeLayout {
    private View mLeft;
    private ImageView mLeftImg;
    private TextView mTitle;
    private ImageView mRightImg;
    private TextView mRightText;
    private View mMsgDot;

    public CommonTitleBar(Context context) {
        // Both shorter constructors end in the three-argument one, so inflation happens once on
        // every construction path.
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true adds the inflated views as children of this bar, which is why the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.common_title_bar, this, true);
        mLeft = findViewById(R.id.common_title_left);
        mLeftImg = findViewById(R.id.common_title_left_img);
        mTitle = findViewById(R.id.common_title_text);
        mRightImg = findViewById(R.id.setting_img);
        mRightText = findViewById(R.id.common_title_right_text);
        mMsgDot = findViewById(R.id.common_title_msg_dot);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);
        String title = a.getString(R.styleable.CommonTitleBar_ctb_title);
        String rightText = a.getString(R.styleable.CommonTitleBar_ctb_right_text);
        // Recycled right after both strings are read, so the TypedArray must not be used after
        // this line.
        a.recycle();
        // A missing ctb_title gives null, which leaves the title empty.
        mTitle.setText(title);
        if (!TextUtils.isEmpty(rightText)) {
            // Goes through setRefreshText so a right text given in XML also makes the button
            // visible. An empty or missing value leaves the button as the layout defines it.
            setRefreshText(rightText);
        }
    }

    /** The listener gets the back area (id common_title_left), which shows only on bars given one. */
    public void setLeftTextClickListener(OnClickListener listener) {
        // BaseActivity.onClick checks the id common_title_left, so passing the activity as the
        // listener makes the back area finish it.
        mLeft.setVisibility(VISIBLE);
        mLeft.setOnClickListener(listener);
    }

    public void setLeftImage(int resId) {
        mLeftImg.setImageResource(resId);
    }

    public void setTitleText(String title) {
        mTitle.setText(title);
    }

    /** Shows the right icon with this click listener. */
    public void setRightStyleClickListener(OnClickListener listener) {
        mRightImg.setVisibility(VISIBLE);
        mRightImg.setOnClickListener(listener);
    }

    /** Click listener of the right text button. */
    public void setRefreshClickListener(OnClickListener listener) {
        // Sets only the listener. The button's visibility is unchanged until setRefreshText shows
        // it.
        mRightText.setOnClickListener(listener);
    }

    public void setRefreshText(String text) {
        mRightText.setText(text);
        mRightText.setVisibility(VISIBLE);
    }

    public void setHasMsg(boolean hasMsg) {
        // GONE rather than INVISIBLE, so a hidden dot takes no space.
        mMsgDot.setVisibility(hasMsg ? VISIBLE : GONE);
    }
}
