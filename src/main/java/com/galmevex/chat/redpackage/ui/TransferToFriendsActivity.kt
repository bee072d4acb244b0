/*
 * Lets the user send money to one chat contact and returns the amount sent to the calling
 * fragment. A fragment opens it through start, which passes the contact's username. initUI shows
 * the contact's avatar and nickname. The transfer button then runs a fixed chain: check the
 * amount, open a password dialog, compare the password locally, look up the contact's uid, then
 * make the transfer call. Only a successful transfer sets RESULT_OK with the two-decimal amount
 * and closes the screen. Any network failure only hides the progress dialog and leaves the
 * password dialog open.
 */
package com.galmevex.chat.redpackage.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import com.hyphenate.easeui.utils.EaseUserUtils
import com.jaeger.library.StatusBarUtil
import com.galmevex.R
import com.galmevex.bean.UserUid
import com.galmevex.bean.base.Result
import com.galmevex.customctrls.dialog.InputPassDialog
import com.galmevex.global.BaseApp
import com.galmevex.network.ApiCallback
import com.galmevex.network.ApiClient
import com.galmevex.util.BaseUtils
import com.galmevex.util.PrefereUtils
import com.galmevex.util.StringUtil
import kotlinx.android.synthetic.main.transfer_to_friends_activity.*

/**
 * 转账
 */
class TransferToFriendsActivity : RpBaseActivity() {

    companion object {
        /**
         * The username extra is required, because initUI reads it without a fallback. The caller's
         * fragment gets the outcome in onActivityResult under request code 20.
         */
        fun start(fragment: Fragment, userName: String) {
            val intent = Intent(fragment.activity, TransferToFriendsActivity::class.java)
            intent.putExtra("username", userName)
            fragment.startActivityForResult(intent, 20)
        }
    }

    // Set once in initUI from the "username" extra. It names the contact whose profile is shown
    // and is sent as the "phone" value when looking up the recipient's uid.
    private lateinit var toUserName: String
    override fun getLayoutId(): Int {
        return R.layout.transfer_to_friends_activity
    }

    override fun setStatusBar() {
        StatusBarUtil.setColorNoTranslucent(this, ContextCompat.getColor(this, R.color.top_bar_normal_bg))
    }


    override fun initUI(){
        toUserName = intent.getStringExtra("username")

        titlebar.setLeftLayoutClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })
        EaseUserUtils.setUserAvatar(this, toUserName, iv_avatar);
        EaseUserUtils.setUserNick(toUserName, tv_user_name)

        // The watcher gets 2 as its second argument. The amount is still formatted to two places
        // before it is used.
        et_money.addTextChangedListener(StringUtil.DecimalTextWatcher(et_money, 2))

        btn_transfer.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // An empty field stops here with an error toast, before any dialog opens.
                if (et_money.text == null || et_money.text.isEmpty()) {
                    showToastError("请输入转账金额")
                    return
                }

                // Formatted once and reused for the dialog, the transfer request and the returned
                // extra, so all three carry the same text. For example, an input of 12.5 becomes
                // "12.50".
                val money = String.format("%.2f", et_money.text.toString().toDouble())
                BaseUtils.showInputPassDialog(this@TransferToFriendsActivity, money, object : InputPassDialog.onPositionClicked {
                    override fun onClick(di: DialogInterface?, password: String?) {
                        if (TextUtils.isEmpty(password)) {
                            showToastError("请验证您的登录密码")
                        } else {
                            // The typed password is compared against the one kept in PrefereUtils
                            // before any network call. A mismatch shows a toast and leaves the
                            // dialog open for another try.
                            if (BaseUtils.comparePassword(PrefereUtils.getInstance().password, password)) {
                                progressDialog.show()
                                // The transfer needs the server's uid for the contact, so it can
                                // only be made from inside this lookup's success callback.
                                ApiClient.getFriendsApi().queryUserId(mapOf("phone" to toUserName, "token" to BaseApp.getToken()), object : ApiCallback<UserUid>() {
                                    override fun onApiSuccess(data: UserUid) {
                                        ApiClient.getFriendsApi().transferAccounts(mapOf("token" to token, "touid" to data.uid, "money" to money), object : ApiCallback<Void>() {
                                            override fun onApiSuccess(data: Void?) {
                                                // On success the steps run in this order: close the
                                                // password dialog, attach the amount under "money"
                                                // to the launching intent as the result, hide the
                                                // progress dialog, then finish.
                                                di!!.dismiss()
                                                setResult(Activity.RESULT_OK, intent.putExtra("money", money))
                                                dismissProgressDialog()
                                                finish()
                                            }

                                            override fun onApiError(result: Result<*>?) {
                                                // After the base callback's error handling, only the
                                                // progress dialog is hidden. The user can retry from
                                                // the password dialog, which is still open.
                                                super.onApiError(result)
                                                dismissProgressDialog()
                                            }
                                        })
                                    }

                                    override fun onApiError(result: Result<*>?) {
                                        super.onApiError(result)
                                        dismissProgressDialog()
                                    }
                                })
                            } else {
                                showToastError("您输入的密码不正确")
                            }

                        }
                    }

                })
            }

        })
    }

}
