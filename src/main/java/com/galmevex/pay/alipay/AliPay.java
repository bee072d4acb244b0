package com.galmevex.pay.alipay;

import android.app.Activity;

/** Stand-in for Alipay: payment service not rebuilt, every payment answers onFailure("未支付"). */
public class AliPay {

    public AliPay(Activity activity) {
    }

    public void payV2(String amount, String subject, String orderSn, AlipayCallBack callBack) {
        callBack.onFailure("未支付");
    }

    public interface AlipayCallBack {
        void onSuccess();

        void onDeeling();

        void onCancel();

        void onFailure(String errorMsg);
    }
}
