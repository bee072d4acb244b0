// Stand-in for the old WeChat SDK BaseReq (com.tencent.mm.sdk.modelbase, written from the callers): service not rebuilt.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
