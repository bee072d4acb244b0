/*
 * Shows the details of one red packet that is passed in through the launching intent. start()
 * stores the CatRedpacket under the "data" extra and initUI reads it back under the same key, so
 * the two keys must match. Everything on screen comes from that parcel: a header that summarizes
 * the packet and a list of its claim entries. No request is made. The title bar's right button
 * opens a record popup.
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
import com.galmevex.bean.CatRedpacket
import com.galmevex.chat.redpackage.adpter.RedpacketUserAdapter
import com.galmevex.util.BaseUtils
import com.galmevex.util.PopUtilKtCode

class RedpacketDetailActivity : RpBaseActivity() {

    /**
     * Assigned in initUI from the intent. Reading it before that point throws.
     */
    private lateinit var catRedpacket: CatRedpacket

    companion object {
        fun start(context: Context, catRedpacket: CatRedpacket) {
            val intent = Intent(context, RedpacketDetailActivity::class.java)
            intent.putExtra("data", catRedpacket)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.rp_redpacket_detail_activity
    }

    override fun initData() {

    }

    override fun initUI() {
        // Content is shown at once because the data is already in hand, whereas the
        // received-record screen waits for its request.
        showContent()

        catRedpacket = intent.getParcelableExtra("data")

        findViewById<TextView>(R.id.title_text).text = "红包"
        findViewById<RelativeLayout>(R.id.left_layout).setOnClickListener { finish() }

        val rightText = findViewById<TextView>(R.id.right_text)
        rightText.text = "我的红包"
        findViewById<RelativeLayout>(R.id.right_text_layout).setOnClickListener {
            // The popup is anchored to right_layout, not to the right_text_layout that was
            // clicked.
            PopUtilKtCode.showRedpacketRecordPop(this@RedpacketDetailActivity, findViewById<RelativeLayout>(R.id.right_layout))
        }

        // The header is added before the adapter is set. The rows come from the parcel's list.
        findViewById<ListView>(R.id.rp_detial_list).addHeaderView(initHeaderView(catRedpacket))

        findViewById<ListView>(R.id.rp_detial_list).adapter = RedpacketUserAdapter(this, catRedpacket.list, R.layout.rp_redpacket_details_list_item)
    }

    @SuppressLint("SetTextI18n")
    private fun initHeaderView(catRedpacket: CatRedpacket): View {
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.rp_redpacket_details_list_header, null, false)

        val avatar = view.findViewById<ImageView>(com.welvatia.R.id.iv_avatar)
        val sender = view.findViewById<TextView>(R.id.tv_money_sender)

        val avatarGroup = view.findViewById<ImageView>(R.id.iv_group_random)
        val greeting = view.findViewById<TextView>(R.id.tv_greeting)
        val amount = view.findViewById<TextView>(R.id.tv_money_amount)
        val status = view.findViewById<TextView>(R.id.tv_money_status)

        BaseUtils.glideAvatar(catRedpacket.redbag.avatar, avatar)
        sender.text = catRedpacket.redbag.user_nickname
        greeting.text = catRedpacket.redbag.content
        // Without an own received amount, show the packet's total money
        amount.text = if (catRedpacket.money.isNullOrEmpty()) {
            catRedpacket.redbag.money
        } else {
            catRedpacket.money
        }

        // A nonzero sessionid switches the status to a claim count. For example, quantity 5, money
        // 10 and three list entries reads 5个红包共10元，已领取3.
        if (catRedpacket.redbag.sessionid != 0) {
            status.text = "${catRedpacket.redbag.quantity}个红包共${catRedpacket.redbag.money}元，已领取${catRedpacket.list.size}"
        } else {
            // Otherwise the suffix depends on whether is_me is 1. If so, an empty list shows the
            // waiting text and any entry shows the claimed-by-other text. For any other value of
            // is_me, the suffix is always the plain claimed text.
            val s = if (catRedpacket.redbag.is_me == 1) {
                if (catRedpacket.list.isEmpty()) {
                    "等待对方领取"
                } else {
                    "对方已领取"
                }
            } else {
                "已领取"
            }

            status.text = "${catRedpacket.redbag.quantity}个红包共${catRedpacket.redbag.money}元，$s"
        }

        return view
    }
}
