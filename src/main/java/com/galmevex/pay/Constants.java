package com.galmevex.pay;

/** Payment settings. */
public class Constants {
    public static class WxPay {
        /** WeChat app id of the app (none registered: payment service not rebuilt). */
        public static final String APP_ID = "";
    }
}
