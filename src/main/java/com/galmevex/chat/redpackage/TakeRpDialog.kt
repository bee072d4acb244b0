/*
 * Shows a centered dialog for one red packet, filling avatar, nickname and greeting from its
 * redbag and then changing the greeting and controls by status code. The open button sends the
 * session token and redbag id to grabRedpacket behind a progress dialog. On success it runs the
 * optional listener, opens the detail screen with the packet the server returned and closes both
 * dialogs. On error only the progress dialog closes. All setup runs from the constructor's init
 * block, so views are bound before the caller can show the dialog.
 */
package com.galmevex.chat.redpackage

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.galmevex.R
import com.galmevex.bean.CatRedpacket
import com.galmevex.bean.base.Result
import com.galmevex.customctrls.ProgressDialog
import com.galmevex.global.BaseApp
import com.galmevex.network.ApiCallback
import com.galmevex.network.ApiClient
import com.galmevex.util.BaseUtils

class TakeRpDialog(context: Context, private val catRedpacket: CatRedpacket, val rpStatusCode: Int) : Dialog(context, R.style.Dialog) {

    private lateinit var mIvDismiss: ImageView
    private lateinit var mIvAvatar: ImageView
    private lateinit var mTvUserName: TextView
    private lateinit var mTvTitle: TextView
    private lateinit var mGreeting: TextView
    private lateinit var mTvCheckLucky: TextView
    private lateinit var mBtnOpenRp: Button
    /**
     * Stays null unless setOpenSuccessListener is called; in that case the success path simply
     * skips it.
     */
    private var listener: (() -> Unit)? = null

    init {
        // The listener initializer above runs before this block, so the null default is already in
        // place when the click handlers are wired.
        init()
    }

    private fun init() {
        setContentView(R.layout.rp_open_redpacket_dialog)
        window.attributes.gravity = Gravity.CENTER
        window.setWindowAnimations(R.style.rp_dialog)
        mIvDismiss = findViewById(R.id.iv_dismiss)
        mIvAvatar = findViewById(com.welvatia.R.id.iv_avatar)
        mTvUserName = findViewById(R.id.tv_username)
        mTvTitle = findViewById(R.id.tv_open_title)
        mGreeting = findViewById(R.id.tv_greeting)
        mTvCheckLucky = findViewById(R.id.tv_check_lucky)
        mBtnOpenRp = findViewById(R.id.btn_open_money)
        // Header fields always come from the packet passed in; the status check below may
        // overwrite only the greeting.
        BaseUtils.glideAvatar(catRedpacket.redbag.avatar, mIvAvatar)
        mTvUserName.text = catRedpacket.redbag.user_nickname
        mGreeting.text = catRedpacket.redbag.content
        // An all-taken packet offers the detail link instead of opening, and an expired one only
        // says so. Any other code leaves the open button visible and the server greeting in
        // place.
        when (rpStatusCode) {
            RpUtils.API_CODE_RP_OVER -> {
                mTvCheckLucky.visibility = View.VISIBLE
                mBtnOpenRp.visibility = View.INVISIBLE
                mGreeting.text = "手慢了，红包已抢完！"
            }
            RpUtils.API_CODE_RP_TIME_OUT -> {
                mBtnOpenRp.visibility = View.INVISIBLE
                mGreeting.text = "红包已过期！"
            }
        }
        mIvDismiss.setOnClickListener { dismiss() }
        mTvCheckLucky.setOnClickListener {
            // Navigates with the packet given to the constructor, not a fresh copy from the
            // server.
            dismiss()
            RpUtils.toRedpacketDetailActivity(context, catRedpacket)
        }
        mBtnOpenRp.setOnClickListener {
            val tipDialog = ProgressDialog.createDialog(context)
            tipDialog.show()
            // The redbag id is sent as a string; the progress dialog stays up until one of the two
            // callbacks fires.
            ApiClient.getFriendsApi().grabRedpacket(mapOf(
                    "token" to BaseApp.getToken(),
                    "redbag_id" to catRedpacket.redbag.redbag_id.toString()
            ), object : ApiCallback<CatRedpacket>() {
                override fun onApiSuccess(data: CatRedpacket) {
                    // The listener runs before navigation and while this dialog is still open.
                    listener?.invoke()
                    RpUtils.toRedpacketDetailActivity(context, data)
                    tipDialog.dismiss()
                    dismiss()
                }

                override fun onApiError(result: Result<*>?) {
                    super.onApiError(result)
                    // Only the spinner closes here; this dialog stays open with its open button,
                    // so the request can be sent again.
                    tipDialog.dismiss()
                }
            })
        }
    }

    /**
     * Returns this so the call can be chained between the constructor and show(); a second call
     * replaces the earlier listener.
     */
    fun setOpenSuccessListener(listener: () -> Unit): TakeRpDialog {
        this.listener = listener
        return this
    }

}
