// Stand-in for the old WeChat SDK IWXAPI (com.tencent.mm.sdk.openapi, written from the callers): service not rebuilt.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
