// Stand-in for the old WeChat SDK WXAPIFactory (com.tencent.mm.sdk.openapi, written from the callers): pay service not rebuilt.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseResp;

/** The API it makes answers every intent as an unpaid pay result (type 5, errCode -1): no payment is made here. */
public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return (intent, handler) -> {
            BaseResp unpaid = new BaseResp() {
                @Override
                public int getType() {
                    return 5;
                }
            };
            unpaid.errCode = -1;
            handler.onResp(unpaid);
            return true;
        };
    }
}
