// Stand-in for Umeng share UMShareAPI (com.umeng.socialize, written from the callers): share service not rebuilt.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/** No share or sign-in is ever under way here, so an activity result has nothing to finish. */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
