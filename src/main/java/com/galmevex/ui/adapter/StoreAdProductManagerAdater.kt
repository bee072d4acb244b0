/*
 * Fills each row from a SimpleGoodsInfo item with its image, name and price, plus three tags that
 * show only when the urgent, top or refresh flag is 1. Tapping a tag stores a SelectType on the
 * item and redraws. getView then resets all three tags to the neutral style and turns only the
 * selected one red, with its start~end time range shown below. With no selection the time line is
 * hidden. The action icon opens a popup whose three choices pass the item to the handlers set
 * through setCallback.
 */
package com.galmevex.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.galmevex.R
import com.galmevex.bean.goods.SimpleGoodsInfo
import com.galmevex.bean.teyou.SelectType
import com.galmevex.util.BaseUtils
import com.galmevex.util.CommonUtil
import com.galmevex.util.PopUtilKtCode
import com.galmevex.util.TimeUtil

/**
 * 店铺广告位过期时间适配
 */
class StoreAdProductManagerAdater(context: Context, list: List<*>?) : CommonAdapter(context, list) {

    /**
     * These handlers stay null until setCallback runs. Until then the null-safe invoke in
     * goodsAdAction makes the popup choices do nothing.
     */
    private var jiaji: ((SimpleGoodsInfo) -> Unit)? = null
    private var top: ((SimpleGoodsInfo) -> Unit)? = null
    private var refresh: ((SimpleGoodsInfo) -> Unit)? = null


    @SuppressLint("SetTextI18n")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val v = convertView ?: layoutInflater.inflate(R.layout.store_ad_product_adapter, null)


        val info = mList[position] as SimpleGoodsInfo

        val productImg = findViewById<ImageView>(v, R.id.product_img)
        val productName = findViewById<TextView>(v, R.id.product_name)
        val goodsPrice = findViewById<TextView>(v, R.id.goods_price)
        val tvQiuGouJiaJi = findViewById<TextView>(v, R.id.tv_qiugou_jiaji)
        val tvQiuGouTop = findViewById<TextView>(v, R.id.tv_qingou_top)
        val tvQiuGouRefresh = findViewById<TextView>(v, R.id.tv_qiugou_refresh)
        val tvQiuGouTime = findViewById<TextView>(v, R.id.tv_qiugou_time)
        val ivQiuGouAction = findViewById<ImageView>(v, R.id.iv_qiugou_ation)

        BaseUtils.glideGoodsImg(info.goods_img, productImg)

        productName.text = info.goods_name
        goodsPrice.text = info.price

        // A tag is shown only when its flag is exactly 1.
        tvQiuGouJiaJi.visibility = if (info.urgent == 1) View.VISIBLE else View.GONE
        tvQiuGouTop.visibility = if (info.top == 1) View.VISIBLE else View.GONE
        tvQiuGouRefresh.visibility = if (info.refresh == 1) View.VISIBLE else View.GONE
        // Every bind starts all three tags from the neutral style, because a recycled view may
        // still carry the red style of another item's selection.
        tvQiuGouTop.setBackgroundResource(R.drawable.black5_fauna_color_corners3_bg)
        tvQiuGouJiaJi.setBackgroundResource(R.drawable.black5_fauna_color_corners3_bg)
        tvQiuGouRefresh.setBackgroundResource(R.drawable.black5_fauna_color_corners3_bg)
        tvQiuGouTop.setTextColor(ContextCompat.getColor(mContext, R.color.black_4))
        tvQiuGouJiaJi.setTextColor(ContextCompat.getColor(mContext, R.color.black_4))
        tvQiuGouRefresh.setTextColor(ContextCompat.getColor(mContext, R.color.black_4))

        CommonUtil.setDrawableRight(mContext, tvQiuGouTop, R.drawable.em_right_arrow_icon)
        CommonUtil.setDrawableRight(mContext, tvQiuGouJiaJi, R.drawable.em_right_arrow_icon)
        CommonUtil.setDrawableRight(mContext, tvQiuGouRefresh, R.drawable.em_right_arrow_icon)

        // The selection is kept on the data item, not the view, so it survives recycling. Each
        // item has its own selType, so a tap replaces only this row's choice and leaves other rows
        // alone.
        tvQiuGouTop.setOnClickListener {
            info.selType = SelectType.TOP
            this.notifyDataSetChanged()
        }

        tvQiuGouJiaJi.setOnClickListener {
            info.selType = SelectType.JIAJI
            this.notifyDataSetChanged()
        }

        tvQiuGouRefresh.setOnClickListener {
            info.selType = SelectType.REFRESH
            this.notifyDataSetChanged()
        }
        // The line is made visible on each bind, because the else branch may have hidden it on a
        // recycled view.
        tvQiuGouTime.visibility = View.VISIBLE
        when (info.selType) {
            SelectType.JIAJI -> {
                // Start and end are seconds multiplied by 1000L before formatting, so 1600000000
                // becomes 1600000000000 milliseconds.
                tvQiuGouTime.text = "加急时间：${TimeUtil.transformLongTimeFormat(info.urgenttime_start * 1000L)}~${TimeUtil.transformLongTimeFormat(info.urgenttime_end * 1000L)}"
                tvQiuGouJiaJi.setTextColor(ContextCompat.getColor(mContext, R.color.red_1))
                tvQiuGouJiaJi.setBackgroundResource(R.drawable.red1_transparent_corners3_bg)
                CommonUtil.setDrawableRight(mContext, tvQiuGouJiaJi, R.drawable.arrow_down_red)
            }
            SelectType.TOP -> {

                tvQiuGouTime.text = "置顶时间：${TimeUtil.transformLongTimeFormat(info.toptime_start * 1000L)}~${TimeUtil.transformLongTimeFormat(info.toptime_end * 1000L)}"
                tvQiuGouTop.setTextColor(ContextCompat.getColor(mContext, R.color.red_1))
                tvQiuGouTop.setBackgroundResource(R.drawable.red1_transparent_corners3_bg)
                CommonUtil.setDrawableRight(mContext, tvQiuGouTop, R.drawable.arrow_down_red)

            }
            SelectType.REFRESH -> {
                tvQiuGouTime.text = "刷新时间：${TimeUtil.transformLongTimeFormat(info.refreshtime_start * 1000L)}~${TimeUtil.transformLongTimeFormat(info.refreshtime_end * 1000L)}"
                tvQiuGouRefresh.setTextColor(ContextCompat.getColor(mContext, R.color.red_1))
                tvQiuGouRefresh.setBackgroundResource(R.drawable.red1_transparent_corners3_bg)
                CommonUtil.setDrawableRight(mContext, tvQiuGouRefresh, R.drawable.arrow_down_red)

            }
            else -> {
                // A null selType, or any value not handled above, hides the time line. All tags
                // then keep the neutral style set earlier.
                tvQiuGouTime.visibility = View.GONE
            }
        }
        // The action icon is always shown, whatever the flags.
        ivQiuGouAction.visibility = View.VISIBLE
        ivQiuGouAction.setOnClickListener {
            goodsAdAction(ivQiuGouAction, info)
        }
        return v

    }

    /**
     * All three handlers are set together. A later call replaces the earlier ones for every row.
     */
    fun setCallback(jiaji: (SimpleGoodsInfo) -> Unit, top: (SimpleGoodsInfo) -> Unit, refresh: (SimpleGoodsInfo) -> Unit) {
        this.jiaji = jiaji
        this.top = top
        this.refresh = refresh
    }

    /**
     * Each popup choice wraps one stored handler together with this row's info, so the chosen
     * action gets the item whose icon was tapped.
     */
    private fun goodsAdAction(view: ImageView, info: SimpleGoodsInfo) {
        PopUtilKtCode.showGoodsAdActionPop(mContext, view, { jiaji?.invoke(info) }, { top?.invoke(info) }, { refresh?.invoke(info) })
    }
}
