// Stand-in for the Hyphenate chat SDK EMCallBack (com.hyphenate, written from the callers): chat service not rebuilt.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
