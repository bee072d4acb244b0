package com.galmevex.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galmevex.R;
import com.galmevex.core.ActivitysManager;
import com.galmevex.customctrls.ProgressDialog;
import com.galmevex.event.UIEvent;
import com.galmevex.ui.activity.MainActivity;
import com.galmevex.util.PrefereUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import es.dmoral.toasty.Toasty;
import me.yokeyword.fragmentation.SupportActivity;

/** Base of the app's screens: layout from getLayoutId(), binding, EventBus, toasts, progress dialog and error text. */
public class BaseActivity extends SupportActivity implements View.OnClickListener {
    private Dialog mProgressDialog;
    private TextView mErrorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
            ButterKnife.bind(this);
        }
        EventBus.getDefault().register(this);
        ActivitysManager.getInstance().addActivity(this);
        if (layoutId != 0) {
            initUI();
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        ActivitysManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /** Layout of the screen; 0 = the screen sets its own view. */
    protected int getLayoutId() {
        return 0;
    }

    protected void initUI() {
    }

    protected void initData() {
    }

    protected void setStatusBar() {
    }

    public String getToken() {
        return PrefereUtils.getInstance().getToken();
    }

    /** Finishes when the title bar's back area is tapped. */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_title_left) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UIEvent event) {
    }

    public void showToastSuccess(String msg) {
        Toasty.success(this, msg, Toast.LENGTH_SHORT, true).show();
    }

    public void showToastError(String msg) {
        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
    }

    public Dialog getProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.Companion.createDialog(this);
        }
        return mProgressDialog;
    }

    public void showProgress() {
        getProgressDialog().show();
    }

    /** Hides the progress dialog and the error text. */
    public void showContent() {
        dismissProgressDialog();
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
    }

    /** Callable from any thread. */
    public void dismissProgressDialog() {
        runOnUiThread(() -> {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        });
    }

    /** Shows msg centred over the content (touches pass through to the views below). */
    protected void showErrorView(String msg) {
        TextView errorView = getErrorTextView();
        errorView.setText(msg);
        errorView.setVisibility(View.VISIBLE);
    }

    /** The error text view in the window, created hidden on first use. */
    protected TextView getErrorTextView() {
        if (mErrorView == null) {
            mErrorView = new TextView(this);
            mErrorView.setGravity(Gravity.CENTER);
            mErrorView.setTextColor(0xFF999999);
            mErrorView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mErrorView.setVisibility(View.GONE);
            FrameLayout content = findViewById(android.R.id.content);
            content.addView(mErrorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return mErrorView;
    }

    /** Back key of screens that may be the task root: opens the main screen first. */
    protected void onTaskActivityFinish() {
        if (isTaskRoot()) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
