package com.galmevex.pay.wxpay;

import android.app.Activity;

/** Stand-in for WeChat pay: payment service not rebuilt, every payment answers unpaid (-1). */
public class WxPay {
    private static final WxPay INSTANCE = new WxPay();
    private WxCallBack mCallBack;

    public static WxPay getWxPay() {
        return INSTANCE;
    }

    public void pay(Activity activity, String paySn, String body, String amount, WxCallBack callBack) {
        mCallBack = callBack;
        onRes(-1);
    }

    /** Result of the pending payment (0 = paid) to its callback. */
    public void onRes(int errCode) {
        WxCallBack callBack = mCallBack;
        mCallBack = null;
        if (callBack != null) {
            callBack.payResponse(errCode);
        }
    }

    public interface WxCallBack {
        void payResponse(int errorCode);
    }
}
