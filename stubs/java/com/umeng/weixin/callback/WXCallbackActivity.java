// Stand-in for Umeng's WeChat callback screen (com.umeng.weixin.callback, written from the callers): share service not rebuilt.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

/** No WeChat share is ever under way here, so a callback has nothing to report: the screen closes. */
public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
