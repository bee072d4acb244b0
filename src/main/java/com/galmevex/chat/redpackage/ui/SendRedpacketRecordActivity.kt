/*
 * Shows the red packets the current user has sent. initUI sets the title and back button, and
 * initData asks the API for the record using the token. On success it shows the content, adds a
 * header built from the totals, and then attaches an adapter over the record's list. The screen
 * reuses the red-packet detail layout and its list view.
 */
package com.galmevex.chat.redpackage.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import com.galmevex.R
import com.galmevex.bean.SendRedpacketRecord
import com.galmevex.chat.redpackage.adpter.RedpacketSendRecordAdapter
import com.galmevex.network.ApiCallback
import com.galmevex.network.ApiClient
import com.galmevex.util.BaseUtils

/**
 * 类名 ：我发出的红包
 */
class SendRedpacketRecordActivity : RpBaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.rp_redpacket_detail_activity
    }

    override fun initUI() {
        val titleText = findViewById<TextView>(R.id.title_text)
        titleText.text = "我发出的红包"
        findViewById<RelativeLayout>(R.id.left_layout).setOnClickListener { finish() }
    }

    override fun initData() {
        ApiClient.getFriendsApi().sendRedpacketRecord(mapOf("token" to token), object : ApiCallback<SendRedpacketRecord>() {
            override fun onApiSuccess(data: SendRedpacketRecord) {
                showContent()
                // The header is added before the adapter is set, because older ListView versions
                // reject addHeaderView after setAdapter. Each call to initData adds one more
                // header.
                findViewById<ListView>(R.id.rp_detial_list).addHeaderView(initHeaderView(data))
                findViewById<ListView>(R.id.rp_detial_list).adapter = RedpacketSendRecordAdapter(this@SendRedpacketRecordActivity, data.list, R.layout.rp_redpacket_sedn_record_list_item)
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun initHeaderView(record: SendRedpacketRecord): View {
        // Inflated with no parent, so the header root's layout params come from the ListView
        // rather than from the XML.
        val headerView = LayoutInflater.from(this).inflate(R.layout.rp_send_record_list_header, null, false)
        val ivAvatar = headerView.findViewById<ImageView>(com.welvatia.R.id.iv_avatar)
        val tvUsername = headerView.findViewById<TextView>(R.id.tv_username)
        val tvSendMoneyAmount = headerView.findViewById<TextView>(R.id.tv_send_money_amount)
        val tvSendMoneyCount = headerView.findViewById<TextView>(R.id.tv_send_money_count)
        BaseUtils.glideAvatar(record.avatar, ivAvatar)
        tvUsername.text = record.user_nickname
        tvSendMoneyAmount.text = record.total_money
        // redbag_cnt is turned into text because passing an Int to setText would be read as a
        // string resource id.
        tvSendMoneyCount.text = record.redbag_cnt.toString()
        return headerView
    }

    companion object {
        /**
         * Needs no extras and expects no result, so any Context can open it.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, SendRedpacketRecordActivity::class.java))
        }
    }
}
