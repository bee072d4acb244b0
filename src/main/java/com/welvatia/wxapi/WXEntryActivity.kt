/*
 * Declares an activity whose behavior comes entirely from WXCallbackActivity; it adds nothing.
 */
package com.welvatia.wxapi

import com.umeng.weixin.callback.WXCallbackActivity

class WXEntryActivity : WXCallbackActivity() {

}
