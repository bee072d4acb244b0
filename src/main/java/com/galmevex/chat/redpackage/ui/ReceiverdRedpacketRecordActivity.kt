/*
 * Shows the red packets the current user has received. start() opens the screen with no extras.
 * initUI sets the title and the back button. initData asks the friends API for the grab record
 * using the session token. Only when that request succeeds does the screen reveal its content,
 * build a header from the record's totals and bind the record's list to the adapter.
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
import com.galmevex.bean.GrabRedpacketRecord
import com.galmevex.chat.redpackage.adpter.RedpacketReceiverdRecordAdapter
import com.galmevex.network.ApiCallback
import com.galmevex.network.ApiClient
import com.galmevex.util.BaseUtils

/**
 * Reuses the detail screen's layout, so the title bar and the list share the same view ids as the
 * packet detail screen.
 */
class ReceiverdRedpacketRecordActivity : RpBaseActivity() {


    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ReceiverdRedpacketRecordActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.rp_redpacket_detail_activity
    }

    override fun initUI() {
        findViewById<TextView>(R.id.title_text).text = "我收到的红包"
        findViewById<RelativeLayout>(R.id.left_layout).setOnClickListener { finish() }
    }

    override fun initData() {
        // The request carries only the inherited token. This class overrides no failure handler,
        // so nothing here reacts to an error.
        ApiClient.getFriendsApi().grabRedpacketRecord(mapOf("token" to token), object : ApiCallback<GrabRedpacketRecord>() {
            override fun onApiSuccess(data: GrabRedpacketRecord) {
                showContent()
                // The header goes in before the adapter is set, which ListView requires on older
                // platform versions. It is built from the same record whose list feeds the rows.
                findViewById<ListView>(R.id.rp_detial_list).addHeaderView(initHeaderView(data))

                findViewById<ListView>(R.id.rp_detial_list).adapter = RedpacketReceiverdRecordAdapter(this@ReceiverdRedpacketRecordActivity, data.list, R.layout.rp_redpacket_receiverd_record_list_item)
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun initHeaderView(record: GrabRedpacketRecord): View {
        val inflater = LayoutInflater.from(this)
        // Inflated with no parent, so the header's root layout params are not resolved against the
        // ListView.
        val view = inflater.inflate(R.layout.rp_received_record_list_header, null, false)

        val ivAvatar = view.findViewById<ImageView>(com.welvatia.R.id.iv_avatar)
        val tvName = view.findViewById<TextView>(R.id.tv_username)
        val tvMoney = view.findViewById<TextView>(R.id.tv_received_money_amount)
        val tvCount = view.findViewById<TextView>(R.id.tv_received_count)
        val tvBestCount = view.findViewById<TextView>(R.id.tv_best_count)


        BaseUtils.glideAvatar(record.avatar, ivAvatar)
        tvName.text = record.user_nickname
        // The total is shown exactly as the server sends it, with no formatting or currency symbol
        // added here.
        tvMoney.text = record.total_money
        tvCount.text = record.redbag_cnt.toString()
        tvBestCount.text = record.best_cnt.toString()

        return view
    }
}
