/*
 * Signs a user in with phone and password. The button runs login, which checks both fields, shows
 * progress and posts them through UserApi. On success the token, phone and password are saved in
 * PrefereUtils, the chat client login starts and the screen closes. On any error the content view
 * returns and ApiCallback shows the message.
 */
package com.galmevex.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.base.Result;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.util.PrefereUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

/**
 * Phone + password login: keeps the token, phone and password, signs in the chat user, then closes.
 */
public class LoginActivity extends BaseActivity {
    private EditText mPhoneEt;
    private EditText mPasswordEt;

    /**
     * Starts the screen with a plain intent carrying no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, LoginActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initUI() {
        CommonTitleBar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleText("登录");
        // The activity itself handles clicks on the title bar's left text.
        toolbar.setLeftTextClickListener(this);
        mPhoneEt = findViewById(R.id.login_phone_et);
        mPasswordEt = findViewById(R.id.login_password_et);
        findViewById(R.id.login_btn).setOnClickListener(v -> login());
    }

    private void login() {
        // Both fields are trimmed, so surrounding spaces never reach the server or the saved
        // password.
        final String phone = mPhoneEt.getText().toString().trim();
        final String password = mPasswordEt.getText().toString().trim();
        // The phone is checked before the password, so with both fields empty only the phone
        // prompt shows.
        if (TextUtils.isEmpty(phone)) {
            showToastError("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToastError("请输入密码");
            return;
        }
        // Both the success and the error callbacks call showContent, so the progress view is
        // cleared whichever way the request ends.
        showProgress();
        ApiClient.getUserApi().login(phone, password, new ApiCallback<String>() {
            @Override
            public void onApiSuccess(String token) {
                showContent();
                // All three values are saved before finish, so they are already stored when the
                // screen closes.
                PrefereUtils.getInstance().saveToken(token);
                PrefereUtils.getInstance().saveLastPhone(phone);
                PrefereUtils.getInstance().savePassword(password);
                // The chat login has empty callbacks and finish does not wait for it, so a failed
                // chat sign-in goes unnoticed here.
                EMClient.getInstance().login(phone, password, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(int code, String error) {
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                    }
                });
                finish();
            }

            @Override
            public void onApiError(Result result) {
                showContent();
                // super shows the server message. On a network failure result is null and
                // ApiCallback has already toasted the connection error, so super shows nothing
                // more.
                super.onApiError(result);
            }
        });
    }
}
