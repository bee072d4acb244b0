/*
 * Binds each sent-packet record to a list row with the same fixed type label as the received list,
 * a formatted time and the amount.
 */
package com.galmevex.chat.redpackage.adpter

import android.content.Context

import com.galmevex.R
import com.galmevex.bean.SendRedpacketList
import com.galmevex.ui.adapter.RecyclerViewAbout.CommonListviewAdapter
import com.galmevex.ui.adapter.RecyclerViewAbout.ViewHolder
import com.galmevex.util.TimeUtil

class RedpacketSendRecordAdapter(context: Context, datas: List<SendRedpacketList>, layoutId: Int) : CommonListviewAdapter<SendRedpacketList>(context, datas, layoutId) {

    override fun convert(holder: ViewHolder, record: SendRedpacketList, position: Int) {
        // The label goes into tv_money_type here, not tv_money_to_user, and add_time is scaled by
        // 1000 as a Long before formatting.
        holder.setText(R.id.tv_money_type, "拼手气红包")
                .setText(R.id.tv_time, TimeUtil.transformLongTimeFormat(record.add_time.toLong() * 1000))
                .setText(R.id.tv_item_money_amount, record.money)
    }

}
