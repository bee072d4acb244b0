// Stand-in for okhttputils (com.zhy.http.okhttp) StringCallback (written from the callers): result of an OkHttp 3 call.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/** Receives the body text of a request, or its failure; the caller delivers both on the main thread. */
public abstract class StringCallback {
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
