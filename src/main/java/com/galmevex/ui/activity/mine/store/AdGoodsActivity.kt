/*
 * Shows the user's urgent, on-sale goods in a paged list with pull-down refresh and load-more, and
 * lets them refresh, pin or cancel urgency on each item. initUI wires both list gestures to set
 * mPageIndicator.isPullRefresh and then call initData, which fetches the user profile and one page
 * of goods. The adapter's three callbacks lead to the action methods. Each action shows a dialog,
 * calls the goods API, and on success reloads the list as a pull refresh through refreshListData.
 * mPageIndicator holds the list that the adapter renders.
 */
package com.galmevex.ui.activity.mine.store

import android.content.Context
import android.content.Intent

import com.bigkoo.alertview.AlertView
import com.bigkoo.alertview.OnItemClickListener
import com.galmevex.R
import com.galmevex.base.BaseActivity
import com.galmevex.bean.base.Page
import com.galmevex.bean.goods.SimpleGoodsInfo
import com.galmevex.bean.teyou.SelectType
import com.galmevex.bean.teyou.TeYouConfig
import com.galmevex.bean.user.UserInfo
import com.galmevex.customctrls.dialog.JiuDianPayDialog
import com.galmevex.customctrls.dialog.JiuDianRefreshDialog
import com.galmevex.customctrls.homepulltorefresh.HomeLoadMoreListView
import com.galmevex.enumerate.ShopGoodsStatus
import com.galmevex.network.ApiCallback
import com.galmevex.network.ApiClient
import com.galmevex.ui.adapter.StoreAdProductManagerAdater
import com.galmevex.util.PageIndicator
import com.galmevex.util.PrefereUtils
import com.galmevex.util.TimeUtil

import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout

import kotlinx.android.synthetic.main.ad_goods_activity.*

/** 加急商品广告 */
class AdGoodsActivity : BaseActivity() {
    companion object {
        /**
         * Passes no extras, because the screen loads all of its data itself in initData.
         */
        fun start(context: Context) {
            val intent = Intent(context, AdGoodsActivity::class.java)
            context.startActivity(intent)
        }
    }

    // Created on first use; initUI hands its `all` list to the adapter, so both work on the same
    // list.
    private val mPageIndicator by lazy {
        PageIndicator<SimpleGoodsInfo>()
    }
    // Assigned in initUI; touching it earlier throws UninitializedPropertyAccessException.
    private lateinit var mAdapter: StoreAdProductManagerAdater

    // Stays null until getUserInfo succeeds; until then the refresh and pin actions return without
    // doing anything.
    private var mUserInfo: UserInfo? = null

    override fun getLayoutId(): Int = R.layout.ad_goods_activity

    /** 判断当前商品操作记录类型 */
    fun setDataStatus(datas: List<SimpleGoodsInfo>?): List<SimpleGoodsInfo>? {
        datas ?: return null

        for (data in datas) {
            if (data.refresh == 1) {
                data.selType = SelectType.REFRESH
            } else if (data.top == 1) {
                data.selType = SelectType.TOP
            } else if (data.urgent == 1) {
                data.selType = SelectType.JIAJI
            }
        }

        return datas
    }

    override fun initUI() {
        /**********************************************************/
        // 初始化标题
        toolbar.setTitleText("急售商品")
        // The activity itself handles clicks on the left toolbar text.
        toolbar.setLeftTextClickListener(this)
        /**********************************************************/
        // 初始化下拉刷新
        ptr_frame_layout.setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                // Tells mPageIndicator that the next response comes from a pull-down; load-more
                // sets it to false instead.
                mPageIndicator.isPullRefresh = true
                initData()
            }
        })
        /**********************************************************/
        // 初始化加载更多
        load_more_list_view_container.setLoadMoreListener(object : HomeLoadMoreListView.HomeLoadMoreListener {
            override fun onLoadMore() {
                mPageIndicator.isPullRefresh = false
                initData()
            }
        })
        /**********************************************************/
        // 初始化列表
        mAdapter = StoreAdProductManagerAdater(this, mPageIndicator.all)
        mPageIndicator.bindAdapter(load_more_list_view_container, mAdapter)
        // The callbacks go in a fixed order: cancel urgency, then pin, then refresh.
        mAdapter.setCallback({ data ->
            jiajiGoodsAd(data)
        }, { data ->
            topGoodsAD(data)
        }, { data ->
            refreshGoodsAD(data)
        })
        /**********************************************************/
    }

    // The two requests are independent and the list request does not wait for the user request, so
    // the list can appear while mUserInfo is still null.
    override fun initData() {
        // 获取用户信息
        ApiClient.getUserApi().getUserInfo(token, object : ApiCallback<UserInfo>() {
            override fun onApiSuccess(data: UserInfo) {
                mUserInfo = data
            }
        })

        val map = mapOf(
                "token" to token,
                "urgent" to "1",
                "status" to ShopGoodsStatus.PUTAWAY.value,
                "page" to mPageIndicator.pageNum.toString()
        )
        ApiClient.getGoodsApi().getShopGoodsList(map, object : ApiCallback<Page<SimpleGoodsInfo>>() {
            override fun onApiSuccess(data: Page<SimpleGoodsInfo>) {
                // Called before the empty check so the pull header also stops when there are no
                // goods.
                ptr_frame_layout.refreshComplete()
                // A refresh replaces everything shown; a load-more adds the next page.
                mPageIndicator.clear()

                // Returns before notifyDataSetChanged and before the load-more footer state is
                // updated.
                if (data.total == 0) {
                    showErrorView("暂无急售商品")
                    return
                }

                mPageIndicator.add(setDataStatus(data.data))
                // Compares the loaded count with the server total for equality: with a total of 25
                // and pages of 10, 10 and 5, the size reaches 25 and load-more is shut off.
                if (mPageIndicator.all.size == data.total) {
                    load_more_list_view_container.hasNoMoreDatas()
                } else {
                    load_more_list_view_container.loadComplete()
                }

                mAdapter.notifyDataSetChanged()
            }
        })
    }

    /** 刷新 */
    private fun refreshGoodsAD(simpleGoodsInfo: SimpleGoodsInfo) {
        // Captures the profile at click time, so the dialog shows the privilege points from that
        // moment.
        val userInfo = mUserInfo ?: return
        ApiClient.getTeYouApi().getConfig(object : ApiCallback<TeYouConfig>() {
            override fun onApiSuccess(data: TeYouConfig) {
                val dialog = JiuDianRefreshDialog(this@AdGoodsActivity, userInfo.privilege_point, data, SelectType.GOODS_REFRESH)
                dialog.setOnPositiveBtnClickListener {
                    // Reads the token from PrefereUtils, not from the `token` property that
                    // initData uses.
                    ApiClient.getGoodsApi().refreshGoods(mapOf("token" to PrefereUtils.getInstance().token, "goods_id" to simpleGoodsInfo.id.toString()), object : ApiCallback<Void?>() {
                        override fun onApiSuccess(v: Void?) {
                            showToastSuccess("刷新成功")
                            refreshListData()
                        }
                    })
                }
                dialog.show()
            }
        })
    }

    /** 刷新列表数据 */
    fun refreshListData() {
        // Marks the load as a pull refresh, so the reload after an action is handled like a
        // pull-down.
        mPageIndicator.isPullRefresh = true
        initData()
    }

    /** 置顶 */
    private fun topGoodsAD(simpleGoodsInfo: SimpleGoodsInfo) {
        val userInfo = mUserInfo ?: return
        ApiClient.getTeYouApi().getConfig(object : ApiCallback<TeYouConfig>() {
            override fun onApiSuccess(data: TeYouConfig) {
                val dialog = JiuDianPayDialog(this@AdGoodsActivity, userInfo.privilege_point, data, SelectType.GOODS_TOP)
                // The dialog passes the chosen number of days, which is sent as a string.
                dialog.setOnPositiveBtnClickListener {day ->
                    ApiClient.getGoodsApi().topGoods(mapOf("token" to PrefereUtils.getInstance().token, "goods_id" to simpleGoodsInfo.id.toString(), "day" to day.toString()), object : ApiCallback<Void?>() {
                        override fun onApiSuccess(v: Void?) {
                            showToastSuccess("置顶成功")
                            refreshListData()
                        }
                    })
                }
                dialog.show()
            }
        })
    }

    /** 加急 */
    private fun jiajiGoodsAd(simpleGoodsInfo: SimpleGoodsInfo) {
        // urgenttime_end is multiplied by 1000L to turn seconds into milliseconds for formatting;
        // the Long literal keeps the product in Long arithmetic.
        AlertView.Builder().setContext(this).setTitle("温馨提示").setMessage("您的加急到期时间为" + TimeUtil.transformLongTimeFormat(simpleGoodsInfo.urgenttime_end * 1000L) + ",取消加急后，商品则不会显示在急购专区，特权点不给予退回").setStyle(AlertView.Style.Alert).setCancelText("取消").setDestructive("确认").setOnItemClickListener(OnItemClickListener { o, position ->
            when (position) {
                -1 -> return@OnItemClickListener
                else -> {
                    ApiClient.getGoodsApi().cancelUrgentGoods(mapOf("token" to PrefereUtils.getInstance().token, "goods_id" to simpleGoodsInfo.id.toString()), object : ApiCallback<Void?>() {
                        override fun onApiSuccess(data: Void?) {
                            showToastSuccess("取消加急成功")
                            refreshListData()
                        }
                    })
                }
            }
        }).build().show()
    }

}
