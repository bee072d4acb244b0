/*
 * Receives WeChat pay results. onCreate and onNewIntent pass the incoming intent to an IWXAPI,
 * which calls onReq or onResp on this activity. onResp forwards the error code of pay responses to
 * the shared WxPay object and then closes the screen.
 */
package com.welvatia.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.welvatia.R
import com.galmevex.pay.Constants
import com.galmevex.pay.wxpay.WxPay
import com.tencent.mm.sdk.modelbase.BaseReq
import com.tencent.mm.sdk.modelbase.BaseResp
import com.tencent.mm.sdk.openapi.IWXAPI
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler
import com.tencent.mm.sdk.openapi.WXAPIFactory

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    private val TAG = this.javaClass.name
    private var api: IWXAPI? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pay_result)

        // The API is created here before any intent is handled, and onNewIntent depends on it
        // already being set.
        api = WXAPIFactory.createWXAPI(this, Constants.WxPay.APP_ID)
        api!!.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Storing the new intent keeps getIntent current when this activity instance is reused.
        setIntent(intent)
        api!!.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {

    }

    override fun onResp(resp: BaseResp) {
        Log.d(TAG, "onPayFinish, errCode = " + resp.errCode)

        // 5: response type of a WeChat pay request
        if (resp.type == 5) {
            // Only pay responses close the activity; every other type is just logged and the
            // screen stays open.
            WxPay.getWxPay().onRes(resp.errCode)
            finish()
        }
    }
}
