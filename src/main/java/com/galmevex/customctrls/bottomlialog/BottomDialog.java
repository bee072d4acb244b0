/*
 * Shows a chosen layout as a full-width dialog fixed to the bottom of the screen, with a white
 * background and a set dim level. create() captures the FragmentManager, the chained setters store
 * options, and show() adds the fragment under the tag "BottomDialog". When the view is built, the
 * layout is inflated and passed to the ViewListener, so the caller wires up buttons there. Window
 * size, gravity and dim are applied in onStart, once the dialog's window exists.
 */
package com.galmevex.customctrls.bottomlialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/** Dialog at the bottom of the screen showing a layout; the ViewListener binds its views each time it is built. */
public class BottomDialog extends DialogFragment {
    /**
     * Only create() sets this. An instance made with the plain constructor has no manager for
     * show().
     */
    private FragmentManager mFragmentManager;
    private boolean mCancelOutside = true;
    private int mLayoutRes;
    /**
     * Dim level 0 leaves the screen behind undimmed, and 1 makes it fully dark; the default
     * darkens it slightly.
     */
    private float mDimAmount = 0.2f;
    private ViewListener mViewListener;

    public static BottomDialog create(FragmentManager manager) {
        BottomDialog dialog = new BottomDialog();
        dialog.mFragmentManager = manager;
        return dialog;
    }

    public BottomDialog setCancelOutside(boolean cancelOutside) {
        mCancelOutside = cancelOutside;
        return this;
    }

    public BottomDialog setLayoutRes(int layoutRes) {
        mLayoutRes = layoutRes;
        return this;
    }

    public BottomDialog setDimAmount(float dimAmount) {
        mDimAmount = dimAmount;
        return this;
    }

    public BottomDialog setViewListener(ViewListener listener) {
        mViewListener = listener;
        return this;
    }

    public BottomDialog show() {
        show(mFragmentManager, "BottomDialog");
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the dialog title bar, so the inflated layout is the whole dialog body.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(mCancelOutside);
        // setLayoutRes() must have been called; the field defaults to 0, which is not a layout id.
        View view = inflater.inflate(mLayoutRes, container, false);
        if (mViewListener != null) {
            // bindView runs each time the fragment builds its view, so listeners are attached to
            // the fresh views each time.
            mViewListener.bindView(view);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are set here rather than in onCreateView, so width, gravity and dim
        // are applied whenever the dialog starts.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        params.dimAmount = mDimAmount;
        window.setAttributes(params);
    }

    public interface ViewListener {
        void bindView(View v);
    }
}
