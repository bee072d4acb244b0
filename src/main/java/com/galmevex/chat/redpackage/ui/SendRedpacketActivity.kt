/*
 * Runs the send-red-packet screen: it reads the chat type and target name from the launching
 * intent, shows the count field only for group chats, and keeps the amount preview in step with
 * the amount field through DecimalTextWatcher. Pressing send checks the fields, asks for a
 * password, compares it with the stored one, and only then posts the red packet with the current
 * field values. On success it closes the dialog and returns RESULT_OK with the new packet id and
 * greeting to the fragment that opened it through start.
 */
package com.galmevex.chat.redpackage.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.support.v4.app.Fragment
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.galmevex.R
import com.galmevex.bean.SendRedpacket
import com.galmevex.customctrls.dialog.InputPassDialog
import com.galmevex.network.ApiCallback
import com.galmevex.network.ApiClient
import com.galmevex.util.BaseUtils
import com.galmevex.util.PrefereUtils

/**
 * 类名 ：发红包
 */
class SendRedpacketActivity : RpBaseActivity() {

    /**
     * Comes from the "username" extra and is sent as sessionid only for group chats; single chats
     * send an empty sessionid.
     */
    private lateinit var toUserName: String
    /**
     * 普通单聊->1 群聊 ->2
     */
    private var chatType = 1
    private var sendType = SendType.Common

    enum class SendType {
        Common, Pin
    }

    override fun getLayoutId(): Int {
        return R.layout.rp_send_activity
    }

    @SuppressLint("SetTextI18n")
    override fun initUI() {
        // The extras read here are the ones start puts in, so both must be present before this
        // screen is shown.
        chatType = intent.getIntExtra("chat_type", 1)
        toUserName = intent.getStringExtra("username")
        findViewById<RelativeLayout>(R.id.left_layout).setOnClickListener { finish() }
        val titleText = findViewById<TextView>(R.id.title_text)
        titleText.text = "发红包"
        // A single chat hides the count row and the random icon; the ll_rp_type row is hidden in
        // both branches.
        if (chatType == 1){
            findViewById<RelativeLayout>(R.id.rl_rp_count).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_random_icon).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_rp_type).visibility = View.GONE
        }else{
            findViewById<RelativeLayout>(R.id.rl_rp_count).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_random_icon).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_rp_type).visibility = View.GONE
        }

        // Allows at most 2 decimal places in the amount and mirrors the typed amount into
        // tv_money.
        findViewById<EditText>(R.id.et_money_amount).addTextChangedListener(DecimalTextWatcher(findViewById(R.id.et_money_amount), 2))

        findViewById<Button>(R.id.btn_send_rp).setOnClickListener {
            // Only emptiness is checked here; the count field counts only when chatType is 2.
            if (findViewById<EditText>(R.id.et_money_amount).text.isNullOrEmpty()) {
                showToastError("请输入红包金额")
                return@setOnClickListener
            } else if (chatType == 2 && findViewById<EditText>(R.id.et_money_count).text.isNullOrEmpty()) {
                showToastError("请输入红包数量")
                return@setOnClickListener
            }

            // The typed amount is shown in the password dialog, and nothing is sent until the
            // password passes the checks below.
            BaseUtils.showInputPassDialog(this, findViewById<EditText>(R.id.et_money_amount).text.toString(), object : InputPassDialog.onPositionClicked {
                override fun onClick(dialog: DialogInterface, password: String) {
                    if (TextUtils.isEmpty(password)) {
                        showToastError("请验证您的登录密码")
                    } else {
                        if (BaseUtils.comparePassword(PrefereUtils.getInstance().password, password)) {
                            // For a group chat the request carries the typed count, the target as
                            // sessionid and type "1"; for a single chat it carries quantity "1",
                            // an empty sessionid and type "2". An empty greeting is replaced by
                            // the default text.
                            ApiClient.getFriendsApi().sendRedpacket(mapOf("token" to token,
                                    "quantity" to if (chatType == 2) findViewById<EditText>(R.id.et_money_count).text.toString() else "1",
                                    "sessionid" to if (chatType == 2) toUserName else "",
                                    "type" to if (chatType == 2) "1" else "2",
                                    "money" to findViewById<EditText>(R.id.et_money_amount).text.toString(),
                                    "content" to if (findViewById<EditText>(R.id.et_greetings).text.isNullOrEmpty()) "恭喜发财，大吉大利！" else findViewById<EditText>(R.id.et_greetings).text.toString()
                            ), object : ApiCallback<SendRedpacket>() {
                                override fun onApiSuccess(data: SendRedpacket) {
                                    dialog.dismiss()
                                    // The result reuses the launching intent, so chat_type and
                                    // username go back along with redpacket_id and the greeting.
                                    // The greeting uses the same default as the request.
                                    setResult(Activity.RESULT_OK, intent.putExtra("redpacket_id", data.redbag_id).putExtra("greeting", if (findViewById<EditText>(R.id.et_greetings).text.isNullOrEmpty()) "恭喜发财，大吉大利！" else findViewById<EditText>(R.id.et_greetings).text.toString()))
                                    finish()
                                }
                            })
                        } else {
                            showToastError("您输入的密码不正确")
                        }
                    }
                }
            })
        }
    }

    /**
     * 限制金额的小数位数，并同步显示到金额文本
     */
    private inner class DecimalTextWatcher : TextWatcher {

        private val editText: EditText
        /**
         * Largest number of digits allowed after the decimal point; initUI passes 2.
         */
        var length = 0

        constructor(editText: EditText, length: Int) {
            this.editText = editText
            this.length = length
        }

        /**
         * Each check below works on s as changed by the checks before it. For example, "12.345" is
         * cut to "12.34", "." becomes "0.", "05" is reset to "0", and "12." shows as "￥12.00".
         */
        @SuppressLint("SetTextI18n")
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            var s = s
            if (s.toString().contains(".")) {
                // Counts the digits after the point: for "12.345" that is 6 - 1 - 2 = 3, which is
                // more than 2, so it keeps indexes 0 to 4, giving "12.34".
                if (s.length - 1 - s.toString().indexOf(".") > length) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + length + 1)
                    // setText runs this watcher again with the cut text, which then takes the else
                    // branch; setSelection moves the cursor to the end.
                    editText.setText(s)
                    editText.setSelection(s.length)
                    findViewById<TextView>(R.id.tv_money).text = "￥$s"
                } else {
                    findViewById<TextView>(R.id.tv_money).text = "￥$s"
                }
            } else {
                // A whole number such as "12" is shown as "￥12.00".
                findViewById<TextView>(R.id.tv_money).text = "￥" + s + ".00"
            }
            // A lone point becomes "0." with the cursor after it, so the amount never starts with
            // a point.
            if (s.toString().trim { it <= ' ' } == ".") {
                s = "0$s"
                editText.setText(s)
                editText.setSelection(2)
                findViewById<TextView>(R.id.tv_money).text = "￥" + s
            }

            if (s.toString().startsWith("0")) {
                if (s.toString().trim { it <= ' ' }.length > 1) {
                    // Reads the character after the leading zero: "0.5" is kept, while "05" is cut
                    // back to "0".
                    val s2 = s.toString().substring(1, 2)
                    if (s2 != ".") {
                        editText.setText(s.subSequence(0, 1))
                        editText.setSelection(1)
                        findViewById<TextView>(R.id.tv_money).text = "￥" + s.subSequence(0, 1)
                    } else {
                        findViewById<TextView>(R.id.tv_money).text = "￥" + s
                    }
                }
            }

            // A trailing point such as "12." is shown as "￥12.00" instead of "￥12.".
            if (s.toString().trim { it <= ' ' }.endsWith(".")) {
                findViewById<TextView>(R.id.tv_money).text = "￥" + s + "00"
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun afterTextChanged(s: Editable) {

        }
    }

    companion object {
        /**
         * Starts this screen from a fragment with request code 16, so the result set after a send
         * arrives in that fragment's onActivityResult.
         */
        fun start(fragment: Fragment, chatType: Int, userName: String) {
            fragment.startActivityForResult(Intent(fragment.activity, SendRedpacketActivity::class.java).apply {
                putExtra("chat_type", chatType)
                putExtra("username", userName)
            }, 16)
        }
    }
}
