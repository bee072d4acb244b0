/*
 * Binds the user's own purchase requests (QiuGouData) into list rows showing title, publish time
 * and the urgent, top and refresh tags. Tapping a tag stores a type on that item and redraws the
 * list, so the next getView highlights that tag and shows its time window. The action icon opens a
 * popup. Its edit and delete choices call the API directly, while its urgent, top and refresh
 * choices go to the callbacks supplied through setCallback. A successful delete removes the item
 * from the backing list, so that list must be mutable.
 */
package com.galmevex.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bigkoo.alertview.AlertView
import com.bigkoo.alertview.OnItemClickListener
import com.galmevex.R
import com.galmevex.base.showToastSuccess
import com.galmevex.bean.teyou.QiuGouData
import com.galmevex.bean.teyou.SelectType
import com.galmevex.network.ApiCallback
import com.galmevex.network.ApiClient
import com.galmevex.ui.activity.topic.PublishQiuGouActivity
import com.galmevex.util.CommonUtil
import com.galmevex.util.PopUtilKtCode
import com.galmevex.util.PrefereUtils
import com.galmevex.util.TimeUtil

class MineQiuGouAdater(context: Context, list: MutableList<*>?):CommonAdapter(context,list) {

    /**
     * These stay null until setCallback runs; until then the popup's matching choices do nothing,
     * since they are invoked with safe calls.
     */
    private var jiaji:((QiuGouData) -> Unit)? = null
    private var top:((QiuGouData) -> Unit)? = null
    private var refresh:((QiuGouData) -> Unit)? = null

    @SuppressLint("SetTextI18n")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var view =convertView
        if(view==null){
            view =layoutInflater.inflate(R.layout.mine_qiugou_adapter,null)
        }
        val mineQiuGou = mList[position] as QiuGouData
        val tvQiugouTitle = view!!.findViewById<TextView>(R.id.tv_qiugou_title)
        val tvQiugouJiaji = view.findViewById<TextView>(R.id.tv_qiugou_jiaji)
        val tvQiugouTop = view.findViewById<TextView>(R.id.tv_qingou_top)
        val tvQiugouRefresh = view.findViewById<TextView>(R.id.tv_qiugou_refresh)
        val tvQiugouTime = view.findViewById<TextView>(R.id.tv_qiugou_time)
        val ivQiugouAction = view.findViewById<ImageView>(R.id.iv_qiugou_ation)
        val tvPublishTime = view.findViewById<TextView>(R.id.tv_qiugou_publish_time)
        tvQiugouTitle.text = mineQiuGou.title

        // A tag is shown only when its flag is exactly 1; any other value hides it.
        tvQiugouJiaji.visibility = if (mineQiuGou.urgent==1) View.VISIBLE else View.GONE
        tvQiugouTop.visibility = if (mineQiuGou.top==1) View.VISIBLE else View.GONE
        tvQiugouRefresh.visibility = if (mineQiuGou.refresh==1) View.VISIBLE else View.GONE
        // The stored time is multiplied by the Long 1000L to give milliseconds as a Long, e.g.
        // 1,700,000,000 becomes 1,700,000,000,000, which would overflow an Int.
        tvPublishTime.text = TimeUtil.transformLongTimeFormat(mineQiuGou.add_time*1000L)


        // All three tags are reset to the grey, right-arrow style first so a recycled row keeps no
        // red highlight from an earlier item; the when block below restyles only the selected tag.
        tvQiugouTop.setBackgroundResource(R.drawable.black5_fauna_color_corners3_bg)
        tvQiugouJiaji.setBackgroundResource(R.drawable.black5_fauna_color_corners3_bg)
        tvQiugouRefresh.setBackgroundResource(R.drawable.black5_fauna_color_corners3_bg)

        tvQiugouTop.setTextColor(ContextCompat.getColor(mContext,R.color.black_4))
        tvQiugouJiaji.setTextColor(ContextCompat.getColor(mContext,R.color.black_4))
        tvQiugouRefresh.setTextColor(ContextCompat.getColor(mContext,R.color.black_4))

        CommonUtil.setDrawableRight(mContext, tvQiugouTop,  R.drawable.em_right_arrow_icon)
        CommonUtil.setDrawableRight(mContext, tvQiugouJiaji,  R.drawable.em_right_arrow_icon)
        CommonUtil.setDrawableRight(mContext, tvQiugouRefresh, R.drawable.em_right_arrow_icon)


        // Each click only records the choice on the item and redraws the whole list; the highlight
        // and time text come from the when block on the next bind. Listeners are reattached on
        // every bind so they capture the current item, not the one a recycled row held before.
        tvQiugouTop.setOnClickListener {
            mineQiuGou.type = SelectType.TOP
            notifyDataSetChanged()
        }

        tvQiugouJiaji.setOnClickListener {
            mineQiuGou.type = SelectType.JIAJI
            notifyDataSetChanged()
        }

        tvQiugouRefresh.setOnClickListener {
            mineQiuGou.type = SelectType.REFRESH
            notifyDataSetChanged()
        }
        tvQiugouTime.visibility = View.VISIBLE
         // Because type holds one value, at most one tag per item is highlighted and one start~end
         // window is shown; any other type hides the time line.
         when(mineQiuGou.type){
             SelectType.JIAJI->{
                 tvQiugouTime.text = "加急时间："+TimeUtil.transformLongTimeFormat(mineQiuGou.urgenttime_start*1000L)+"~"+TimeUtil.transformLongTimeFormat(mineQiuGou.urgenttime_end*1000L)
                 tvQiugouJiaji.setTextColor(ContextCompat.getColor(mContext,R.color.red_1))
                 tvQiugouJiaji.setBackgroundResource(R.drawable.red1_transparent_corners3_bg)
                 CommonUtil.setDrawableRight(mContext, tvQiugouJiaji, R.drawable.arrow_down_red)
             }
             SelectType.TOP->{
                 tvQiugouTime.text = "置顶时间："+TimeUtil.transformLongTimeFormat(	mineQiuGou.toptime_start*1000L)+"~"+TimeUtil.transformLongTimeFormat(	mineQiuGou.toptime_end*1000L)
                 tvQiugouTop.setTextColor(ContextCompat.getColor(mContext,R.color.red_1))
                 tvQiugouTop.setBackgroundResource(R.drawable.red1_transparent_corners3_bg)
                 CommonUtil.setDrawableRight(mContext, tvQiugouTop, R.drawable.arrow_down_red)
             }
             SelectType.REFRESH->{
                 tvQiugouTime.text = "刷新时间："+TimeUtil.transformLongTimeFormat(	mineQiuGou.refreshtime_start*1000L)+"~"+TimeUtil.transformLongTimeFormat(	mineQiuGou.refreshtime_end*1000L)
                 tvQiugouRefresh.setTextColor(ContextCompat.getColor(mContext,R.color.red_1))
                 tvQiugouRefresh.setBackgroundResource(R.drawable.red1_transparent_corners3_bg)
                 CommonUtil.setDrawableRight(mContext, tvQiugouRefresh, R.drawable.arrow_down_red)
             }
             else -> tvQiugouTime.visibility = View.GONE
        }

        // The popup is anchored to the action icon of this row.
        ivQiugouAction.setOnClickListener {
            mineQiuGouAction(ivQiugouAction,mineQiuGou)
        }

        return view
    }

    /**
     * All three callbacks are set together; calling this again replaces every one of them.
     */
    fun setCallback(jiaji:((QiuGouData) -> Unit),top:((QiuGouData) -> Unit),refresh:((QiuGouData) -> Unit)) {
        this.jiaji = jiaji
        this.top = top
        this.refresh = refresh
    }


    /**
     * Edit fetches the full record by id with the stored token and opens the publish screen with
     * the returned data, not with the list item.
     */
    private fun mineQiuGouAction(ivQiugouAction: ImageView, mineQiuGou: QiuGouData) {
        PopUtilKtCode.showMineQiuGouActionPop(mContext, ivQiugouAction,edit = {
               ApiClient.getTeYouApi().detailQiuGou(mapOf("token" to PrefereUtils.getInstance().token,"id" to mineQiuGou.id),object :ApiCallback<QiuGouData>(){
                   override fun onApiSuccess(data: QiuGouData?) {
                       PublishQiuGouActivity.start(mContext,data)
                   }
               })
        },delete = {

            AlertView.Builder()
                .setContext(mContext)
                .setTitle("温馨提示")
                .setMessage("您确定要删除该条求购吗？")
                .setStyle(AlertView.Style.Alert)
                .setCancelText("取消")
                .setDestructive("确认")
                .setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(o: Any?, i: Int) {
                        // Position -1 is the cancel button, so only the confirm choice reaches the
                        // delete request.
                        if(i==-1){
                            return
                        }
                        // The item leaves the list only after the server reports success. The cast
                        // requires the backing list to be a MutableCollection of QiuGouData.
                        ApiClient.getTeYouApi().deleteQiuGou(mapOf("token" to PrefereUtils.getInstance().token,"id" to mineQiuGou.id),object :ApiCallback<Void>(){
                            override fun onApiSuccess(data: Void?) {
                                mContext.showToastSuccess("删除成功")
                                (mList as MutableCollection<QiuGouData>).remove(mineQiuGou)
                                notifyDataSetChanged()
                            }
                        })
                    }

                }).build()
                .show()


        },jiaji={
            jiaji?.invoke(mineQiuGou)
        },top={
            top?.invoke(mineQiuGou)
        },refresh={
            refresh?.invoke(mineQiuGou)
        })
    }
}
