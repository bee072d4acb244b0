/*
 * Shows a payment dialog where the user types a number of days and sees the cost in points. The
 * SelectType given at construction picks the label and which TeYouConfig per-day price is shown
 * and multiplied. A TextWatcher recomputes the total on each edit and shows or hides the recharge
 * link by comparing it with the balance string. Confirm passes the parsed day count to the
 * listener set through the chaining setter, then closes the dialog.
 */
package com.galmevex.customctrls.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.galmevex.R
import com.galmevex.base.showToastError
import com.galmevex.bean.teyou.SelectType
import com.galmevex.bean.teyou.TeYouConfig
import com.galmevex.ui.activity.wallet.MineJiuDianActivity

/**
 * Lets the user enter a number of days for the given SelectType, shows the cost in 特权点 against the
 * balance mineJiuDian, and hands the day count to the confirm listener.
 */
class JiuDianPayDialog(
    context: Context,
    private val mineJiuDian: String,
    private val config: TeYouConfig,
    private var type: SelectType
) :
    Dialog(context, R.style.Dialog) {
    private lateinit var tvType: TextView
    private lateinit var etDayNum: EditText
    private lateinit var tvPriceEachDay: TextView
    private lateinit var tvAmount: TextView
    private lateinit var tvMineJiuDian: TextView
    private lateinit var tvRecharge: TextView

    /**
     * This is declared above the init block, so it is already null when init wires up the buttons.
     * Kotlin runs initializers and init blocks in source order.
     */
    private var onPositiveBtnClickListener: ((Int) -> Unit)? = null

    init {
        // The view fields are lateinit and are assigned only here, so nothing may read them before
        // construction ends.
        init(context)
    }

    @SuppressLint("SetTextI18n")
    private fun init(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.jiudian_pay_dialog, null)
        // The view is added with full width and content height, inside the R.style.Dialog window.
        addContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        tvType = view.findViewById<TextView>(R.id.tv_type)
        etDayNum = view.findViewById<EditText>(R.id.et_day_num)
        tvPriceEachDay = view.findViewById<TextView>(R.id.tv_price_eachday)
        tvAmount = view.findViewById<TextView>(R.id.et_amount)
        tvMineJiuDian = view.findViewById<TextView>(R.id.tv_mine_jiudian)
        tvRecharge = view.findViewById<TextView>(R.id.tv_recharge)
        // The balance is shown as the raw string it was given. It is parsed to Double only when
        // the total is compared.
        tvMineJiuDian.text = mineJiuDian

        // Each of the four types sets a label and a per-day price. The price is config's string
        // with the unit text added.
        when (type) {
            SelectType.JIAJI ->{
                tvType.text = "加急天数"
                tvPriceEachDay.text = config.buy_urgent + "特权点/天"
            }
            SelectType.TOP ->{
                tvType.text = "置顶天数"
                tvPriceEachDay.text = config.buy_top + "特权点/天"
            }
            SelectType.GOODS_JIAJI ->{
                tvType.text = "加急天数"
                tvPriceEachDay.text = config.goods_urgent + "特权点/天"
            }
            SelectType.GOODS_TOP ->{
                tvType.text = "置顶天数"
                tvPriceEachDay.text = config.goods_top + "特权点/天"
            }
        }
        etDayNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Clearing the field returns at once, so the last total and recharge state stay on
                // screen.
                if (s.isNullOrEmpty()) return
                var amount = 0
                // For example, with type TOP, buy_top "10" and input "3", amount is 30. If
                // mineJiuDian is "20.5", then 30 > 20.5, so the recharge link becomes visible.
                var num = s.toString().toInt()
                when (type) {
                    SelectType.JIAJI ->{
                        amount = num * config.buy_urgent.toInt()
                        // INVISIBLE rather than GONE keeps the link's space in the layout, so the
                        // dialog does not change size as the total changes.
                        tvRecharge.visibility =
                            if (amount <= mineJiuDian.toDouble()) View.INVISIBLE else View.VISIBLE
                        tvAmount.text = "${amount}特权点"
                    }
                    SelectType.TOP ->{
                        amount = num * config.buy_top.toInt()
                        tvRecharge.visibility =
                            if (amount <= mineJiuDian.toDouble()) View.INVISIBLE else View.VISIBLE
                        tvAmount.text = "${amount}特权点"
                    }
                    SelectType.GOODS_JIAJI ->{
                        amount = num * config.goods_urgent.toInt()
                        tvRecharge.visibility =
                            if (amount <= mineJiuDian.toDouble()) View.INVISIBLE else View.VISIBLE
                        tvAmount.text = "${amount}特权点"
                    }
                    SelectType.GOODS_TOP ->{
                        amount = num * config.goods_top.toInt()
                        tvRecharge.visibility =
                            if (amount <= mineJiuDian.toDouble()) View.INVISIBLE else View.VISIBLE
                        tvAmount.text = "${amount}特权点"
                    }
                }
            }
        })
        tvRecharge.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // This opens the wallet screen with the dialog's context. The dialog itself stays
                // open.
                MineJiuDianActivity.start(context)
            }
        })
        view.findViewById<TextView>(R.id.cancel_btn).setOnClickListener {
            dismiss()
        }
        view.findViewById<TextView>(com.welvatia.R.id.confirm_btn).setOnClickListener {
            // An empty field shows a toast and keeps the dialog open. The listener is not called.
            if (etDayNum.text.isNullOrEmpty()) {
                context.showToastError("请输入天数")
                return@setOnClickListener
            }
            // The entered text is parsed again here, not taken from the watcher. The dialog closes
            // whether or not a listener was set.
            this.onPositiveBtnClickListener?.invoke(etDayNum.text.toString().toInt())
            dismiss()
        }
    }

    /* 确认按钮回调，参数为输入的天数 */
    fun setOnPositiveBtnClickListener(listener: (Int) -> Unit): JiuDianPayDialog {
        this.onPositiveBtnClickListener = listener
        // It returns this so the setter can be chained after the constructor.
        return this
    }
}
