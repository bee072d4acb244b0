/*
 * Screen for buying points: it lists recharge tiers loaded from the server, lets the user pick one
 * tier and one payment method, and creates an order whose returned pay_sn and the tier's money are
 * handed to AliPay or WxPay. initData loads both the tier list and the user's current
 * privilege_point balance. The chosen tier is kept in each JiuDianRechare's is_select flag, shared
 * by the row listeners and the confirm handler. The payment method lives in three checkboxes,
 * which onClick keeps to at most one checked. On confirm, amount is set first, then commitRequest
 * sets pay_sn, and only then does a payment call read both fields.
 */
package com.galmevex.ui.activity.wallet

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CheckBox

import com.galmevex.R
import com.galmevex.base.BaseActivity
import com.galmevex.bean.JiuDianOrder
import com.galmevex.bean.JiuDianRechare
import com.galmevex.bean.user.UserInfo
import com.galmevex.event.UIEvent
import com.galmevex.network.ApiCallback
import com.galmevex.network.ApiClient
import com.galmevex.pay.alipay.AliPay
import com.galmevex.pay.wxpay.WxPay
import com.galmevex.ui.adapter.RecyclerViewAbout.CommonListviewAdapter
import com.galmevex.ui.adapter.RecyclerViewAbout.ViewHolder

import kotlinx.android.synthetic.main.mine_jiudian_activity.*

import org.greenrobot.eventbus.EventBus

class MineJiuDianActivity : BaseActivity(), View.OnClickListener {
    /**
     * The same list object the adapter shows, so flags changed by row taps are seen on confirm;
     * stays null until tiers first arrive.
     */
    private var listData: List<JiuDianRechare>? = null
    /**
     * Written from the order response and read by both payment methods.
     */
    private var pay_sn: String? = null
    /**
     * Money of the selected tier, written in the confirm handler.
     */
    private var amount: String? = null
    override fun initUI() {
        toolbar.setTitleText("特权点")
        toolbar.setLeftTextClickListener (View.OnClickListener { finish() })
        toolbar.setRefreshClickListener(View.OnClickListener {
            JiuDianHistoryActivity.start(this@MineJiuDianActivity)
        })
        rl_zhifubao.setOnClickListener(this)
        rl_weixin.setOnClickListener(this)
        rl_yinlian.setOnClickListener(this)
        confirm_btn.setOnClickListener(this)
    }

    override fun initData() {
        ApiClient.getTeYouApi().jiuDianIndex(object : ApiCallback<List<JiuDianRechare>>() {
            override fun onApiSuccess(data: List<JiuDianRechare>?) {
                // A null tier response leaves the current list and adapter as they were.
                data?.let {
                    setRechargeData(data)
                }
            }
        })
        ApiClient.getUserApi().getUserInfo(token, object : ApiCallback<UserInfo>() {
            override fun onApiSuccess(data: UserInfo) {
                money_text.text = data.privilege_point
            }
        })
    }

    fun setRechargeData(data: List<JiuDianRechare>) {
        listData = data
        recharge_list.adapter = object : CommonListviewAdapter<JiuDianRechare>(this@MineJiuDianActivity, data, R.layout.jiudian_recharge_item) {
            override fun convert(holder: ViewHolder, item: JiuDianRechare, position: Int) {
                val cbox : CheckBox = holder.getView(R.id.ck_level) as CheckBox
                // Rows are recycled, so the old listener is detached before isChecked is set;
                // otherwise restoring this item's state would fire the listener bound for another
                // item.
                cbox.setOnCheckedChangeListener(null)
                cbox.isChecked = item.is_select
                // Any change, even unchecking, clears every flag and marks this item. For example,
                // tapping the second of three rows leaves only that row selected.
                // notifyDataSetChanged then redraws every box from the flags.
                cbox.setOnCheckedChangeListener { _, _ ->
                    for (recharge in data) {
                        recharge.is_select = false
                    }
                    item.is_select = true
                    notifyDataSetChanged()
                }
                holder.setText(R.id.tv_level_name, item.money + "元充"+ item.point +"特权点")
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.rl_zhifubao -> {
                // Clearing all three boxes first leaves only the tapped method checked.
                initCheckedState()
                cb_zhifu.isChecked = true
            }
            R.id.rl_weixin -> {
                initCheckedState()
                cb_weixin.isChecked = true
            }
            R.id.rl_yinlian -> {
                initCheckedState()
                cb_yinlian.isChecked = true
            }

            R.id.confirm_btn -> {
                var checked_item_id = -1
                // Before the tiers have loaded, confirm does nothing.
                listData?.let {
                    // If several flags were set, the last one wins for both id and amount. The -1
                    // start value means none was found.
                    for (recharge in listData!!) {
                        if (recharge.is_select) {
                            checked_item_id = recharge.id
                            amount = recharge.money
                        }
                    }
                    if (checked_item_id == -1) {
                        showToastError("请选择您要充值的特权点数")
                        return
                    }
                    if (!hasChecked()) {
                        showToastError("请选择支付方式")
                        return
                    }
                    commitRequest(checked_item_id)
                }
            }
        }
    }

    private fun commitRequest(checked_item_id: Int) {
        val params = HashMap<String, String>()
        params["id"] = checked_item_id.toString()
        params["token"] = token
        ApiClient.getTeYouApi().jiuDianRecharge(params, object : ApiCallback<JiuDianOrder>() {
            override fun onApiSuccess(data: JiuDianOrder?) {
                pay_sn = data?.pay_sn
                // The method is read from the checkboxes when the response arrives, not when
                // confirm was tapped.
                if (cb_zhifu.isChecked) {

                    aliPay()
                } else if (cb_weixin.isChecked) {

                    wxPay()
                } else if (cb_yinlian.isChecked) {

                }
            }
        })
    }

    private fun wxPay() {
        WxPay.getWxPay().pay(this@MineJiuDianActivity, pay_sn, "特权点充值", amount, object : WxPay.WxCallBack {
            override fun payResponse(errorCode: Int) {
                // Only errorCode 0 counts as success.
                if (errorCode == 0) {
                    paySuccess()
                } else {
                    showToastError("支付失败")
                }
            }
        })
    }
    private fun aliPay() {
        val aliPay = AliPay(this@MineJiuDianActivity)
        aliPay.payV2(amount, "特权点充值", pay_sn, object : AliPay.AlipayCallBack {
            override fun onSuccess() {
                paySuccess()

            }

            override fun onDeeling() {
            }

            override fun onCancel() {

            }

            override fun onFailure(errorMsg: String) {
                showToastError("支付失败")
            }

        })
    }
    /**
     * Calling initData fetches the tiers again and rebuilds the adapter, so the selection is reset
     * from server data and the balance refreshes. UIEvent 1365 goes to the default EventBus.
     */
    private fun paySuccess() {
        showToastSuccess("支付成功")
        initData()
        EventBus.getDefault().post(UIEvent(1365))

    }

    private fun hasChecked(): Boolean {
        // True if any one of the three payment boxes is checked.
        return cb_yinlian.isChecked || cb_weixin.isChecked || cb_zhifu.isChecked
    }

    private fun initCheckedState() {
        cb_weixin.isChecked = false
        cb_zhifu.isChecked = false
        cb_yinlian.isChecked = false
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_jiudian_activity
    }


    companion object {
        fun start(context: Context) {
            val starter = Intent(context, MineJiuDianActivity::class.java)
            context.startActivity(starter)
        }
    }
}
