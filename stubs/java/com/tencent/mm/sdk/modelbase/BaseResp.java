// Stand-in for the old WeChat SDK BaseResp (com.tencent.mm.sdk.modelbase, written from the callers): service not rebuilt.
package com.tencent.mm.sdk.modelbase;

/** A WeChat answer: its type (5 = pay) and error code (0 = done). */
public abstract class BaseResp {
    public int errCode;

    public abstract int getType();
}
