/*
 * Binds each user who took a packet to a list row: avatar, nickname, formatted time, amount and an
 * optional best-hand badge.
 */
package com.galmevex.chat.redpackage.adpter

import android.content.Context
import android.widget.ImageView

import com.galmevex.R
import com.galmevex.bean.RedpacketUser
import com.galmevex.ui.adapter.RecyclerViewAbout.CommonListviewAdapter
import com.galmevex.ui.adapter.RecyclerViewAbout.ViewHolder
import com.galmevex.util.BaseUtils
import com.galmevex.util.TimeUtil

class RedpacketUserAdapter(context: Context, datas: List<RedpacketUser>, layoutId: Int) : CommonListviewAdapter<RedpacketUser>(context, datas, layoutId) {

    override fun convert(holder: ViewHolder, redpacketUser: RedpacketUser, position: Int) {
        BaseUtils.glideAvatar(redpacketUser.avatar, holder.getView(R.id.iv_item_avatar_icon) as ImageView)
        holder.setText(R.id.tv_money_to_user, redpacketUser.user_nickname)
                .setText(R.id.tv_time, TimeUtil.transformLongTimeFormat(redpacketUser.add_time.toLong() * 1000))
                .setText(R.id.tv_item_money_amount, redpacketUser.money)
        // Only a best_hand of exactly 1 shows the badge; any other value hides it as gone. Both
        // branches set the badge explicitly, so its state never depends on what the row view held
        // before.
        if (redpacketUser.best_hand == 1) {
            holder.setVisiblity(R.id.tv_best_icon)
        } else {
            holder.setGone(R.id.tv_best_icon)
        }
    }

}
