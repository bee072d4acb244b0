/*
 * Binds each grabbed-packet record to a list row with a fixed type label, a formatted time and the
 * amount as given.
 */
package com.galmevex.chat.redpackage.adpter

import android.content.Context

import com.galmevex.R
import com.galmevex.bean.GrabRedpacketList
import com.galmevex.ui.adapter.RecyclerViewAbout.CommonListviewAdapter
import com.galmevex.ui.adapter.RecyclerViewAbout.ViewHolder
import com.galmevex.util.TimeUtil

class RedpacketReceiverdRecordAdapter(context: Context, datas: List<GrabRedpacketList>, layoutId: Int) : CommonListviewAdapter<GrabRedpacketList>(context, datas, layoutId) {

    override fun convert(holder: ViewHolder, record: GrabRedpacketList, position: Int) {
        // add_time is turned into a Long and multiplied by 1000 before formatting, so 1600000000
        // is passed as 1600000000000.
        holder.setText(R.id.tv_money_to_user, "拼手气红包")
                .setText(R.id.tv_time, TimeUtil.transformLongTimeFormat(record.add_time.toLong() * 1000))
                .setText(R.id.tv_item_money_amount, record.money)
    }

}
