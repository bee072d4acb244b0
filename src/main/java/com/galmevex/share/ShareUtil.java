/*
 * Offers sharing to WeChat friends or moments by name only. Both methods ignore the text and url,
 * show an error toast, and report onError with an UnsupportedOperationException to the caller's
 * UMShareListener.
 */
package com.galmevex.share;

import android.app.Activity;
import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import es.dmoral.toasty.Toasty;

/** Stand-in for WeChat sharing: share service not rebuilt, every share reports that it did not happen. */
public class ShareUtil {
    private static final ShareUtil INSTANCE = new ShareUtil();
    private static final String NOT_AVAILABLE = "分享功能暂不可用";

    public static ShareUtil get() {
        return INSTANCE;
    }

    public void shareWx(Activity activity, String text, String url, UMShareListener listener) {
        notShared(activity, SHARE_MEDIA.WEIXIN, listener);
    }

    public void shareWxCircle(Activity activity, String text, String url, UMShareListener listener) {
        notShared(activity, SHARE_MEDIA.WEIXIN_CIRCLE, listener);
    }

    /**
     * The listener always receives onError with the matching SHARE_MEDIA, so callers run their
     * failure path; a null listener throws after the toast.
     */
    private void notShared(Activity activity, SHARE_MEDIA media, UMShareListener listener) {
        Toasty.error(activity, NOT_AVAILABLE, Toast.LENGTH_SHORT, true).show();
        listener.onError(media, new UnsupportedOperationException(NOT_AVAILABLE));
    }
}
