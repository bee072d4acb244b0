/*
 * Shows a confirm dialog with the point cost and duration of one refresh, the user's current
 * balance, and a recharge link when the balance is below that cost. All views are inflated, filled
 * and wired in the constructor, so the texts and the link's visibility depend only on the
 * constructor arguments. The caller adds a confirm action with setOnPositiveBtnClickListener; it
 * runs before the dialog dismisses itself.
 */
package com.galmevex.customctrls.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galmevex.R
import com.galmevex.bean.teyou.SelectType
import com.galmevex.bean.teyou.TeYouConfig
import com.galmevex.ui.activity.wallet.MineJiuDianActivity

class JiuDianRefreshDialog(
    context: Context,
    private val mineJiuDian: String,
    private val config: TeYouConfig,
    private var type: SelectType
) :
    Dialog(context, R.style.Dialog) {

    /**
     * Optional confirm action; if it is never set, confirm only dismisses the dialog.
     */
    private var onPositiveBtnClickListener: (() -> Unit)? = null

    private lateinit var tvTip1: TextView
    private lateinit var tvTip2: TextView
    private lateinit var tvMineJiuDian: TextView
    private lateinit var tvRecharge: TextView

    init {
        init(context)
    }


    @SuppressLint("SetTextI18n")
    private fun init(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.jiudian_refresh_dialog, null)
        addContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        tvTip1 = view.findViewById(R.id.tv_tip1)
        tvTip2 = view.findViewById(R.id.tv_tip2)
        tvMineJiuDian = view.findViewById(R.id.tv_mine_jiudian)
        tvRecharge = view.findViewById(R.id.tv_recharge)

        // REFRESH uses the buy_refresh values, and every other type uses the goods_refresh values
        // for both tip lines.
        tvTip1.text = "刷新一次，需支付${if (type == SelectType.REFRESH) config.buy_refresh else config.goods_refresh}特权点"
        tvTip2.text = "每次有效时长${if (type == SelectType.REFRESH) config.buy_refresh_hour else config.goods_refresh_hour}小时"
        // For a type other than these two, tvRecharge keeps whatever visibility the layout gives
        // it.
        if (type == SelectType.REFRESH) {
            // Both strings must parse as integers, or toInt throws NumberFormatException. Balance
            // "5" against cost "10" shows the link, and "10" against "10" hides it. INVISIBLE
            // keeps the link's space in the layout.
            if (mineJiuDian.toInt() < config.buy_refresh.toInt()) {
                tvRecharge.visibility = View.VISIBLE
            } else {
                tvRecharge.visibility = View.INVISIBLE
            }

        } else if (type == SelectType.GOODS_REFRESH) {
            if (mineJiuDian.toInt() < config.goods_refresh.toInt()) {
                tvRecharge.visibility = View.VISIBLE
            } else {
                tvRecharge.visibility = View.INVISIBLE
            }
        }

        tvMineJiuDian.text = mineJiuDian
        tvRecharge.setOnClickListener {
            MineJiuDianActivity.start(context)
        }


        view.findViewById<TextView>(R.id.cancel_btn).apply {
            setOnClickListener {
                dismiss()
            }
        }
        view.findViewById<TextView>(com.welvatia.R.id.confirm_btn).apply {
            setOnClickListener {
                onPositiveBtnClickListener?.invoke()
                dismiss()
            }
        }


    }

    /**
     * Returns this so the setter can be chained onto the constructor call.
     */
    fun setOnPositiveBtnClickListener(listener: () -> Unit): JiuDianRefreshDialog {
        onPositiveBtnClickListener = listener
        return this
    }


}
