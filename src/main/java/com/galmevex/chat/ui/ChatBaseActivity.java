package com.galmevex.chat.ui;

import android.view.View;
import android.widget.TextView;

import com.galmevex.base.BaseActivity;

/** Base of the chat screens: back button, empty-list text and progress dialog. */
public class ChatBaseActivity extends BaseActivity {

    /** android:onClick of the layout's back view. */
    public void back(View view) {
        finish();
    }

    /** A text in the window showing msg, hidden until shown (e.g. as a ListView's empty view). */
    protected TextView getErrorView(String msg) {
        TextView errorView = getErrorTextView();
        errorView.setText(msg);
        return errorView;
    }

    protected void showProgressDialog() {
        getProgressDialog().show();
    }
}
