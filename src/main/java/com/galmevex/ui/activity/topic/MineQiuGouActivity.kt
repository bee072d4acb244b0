/*
 * Shows the user's own purchase requests in a pull-to-refresh list and lets each one be promoted
 * as urgent, top or refresh. The first load, pull refresh and load-more all go through
 * getMineQiuGouList. It fetches the whole list by token, clears the page indicator, tags each item
 * with setDataStatus and notifies the adapter. mineQiugouData keeps the last response, and its
 * privilege_point and sys_config feed the promotion dialogs. The three action methods do nothing
 * until a fetch has stored a non-null result, and each successful action fetches the list again.
 */
package com.galmevex.ui.activity.topic

import android.content.Context
import android.content.Intent
import android.view.View

import com.galmevex.R
import com.galmevex.base.BaseActivity
import com.galmevex.bean.base.Result
import com.galmevex.bean.teyou.MineQiuGouResult
import com.galmevex.bean.teyou.QiuGouData
import com.galmevex.bean.teyou.SelectType
import com.galmevex.customctrls.dialog.JiuDianPayDialog
import com.galmevex.customctrls.dialog.JiuDianRefreshDialog
import com.galmevex.customctrls.homepulltorefresh.HomeLoadMoreListView
import com.galmevex.network.ApiCallback
import com.galmevex.network.ApiClient
import com.galmevex.ui.adapter.MineQiuGouAdater
import com.galmevex.util.PageIndicator
import com.galmevex.util.PrefereUtils

import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout

import kotlinx.android.synthetic.main.common_pull_to_refresh_activity_divider_8.*

class MineQiuGouActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MineQiuGouActivity::class.java))
        }
    }

    private var mineQiugouData:MineQiuGouResult? = null
    // Both are lazy, so they are created inside initUI: bindAdapter reads mPageIndicator and then
    // mAdapter, which is built from mPageIndicator.getAll().
    private val mPageIndicator: PageIndicator<QiuGouData>  by lazy { PageIndicator<QiuGouData>() }

    private val mAdapter by lazy { MineQiuGouAdater(this, mPageIndicator.getAll()) }

    override fun initUI() {
        toolbar.setLeftTextClickListener(this)
        toolbar.setHasMsg(false)
        toolbar.setTitleText("我的求购")
        toolbar.setRefreshText(getString(R.string.publish))
        toolbar.setRefreshClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                PublishQiuGouActivity.start(this@MineQiuGouActivity,null)
            }

        })
        ptr_frame_layout.setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                refreshListData()
            }
        })
        // Load-more sends the same request as pull refresh, with no page argument; the only
        // difference is that isPullRefresh is false.
        list_view.setLoadMoreListener(object : HomeLoadMoreListView.HomeLoadMoreListener {
            override fun onLoadMore() {
                mPageIndicator.isPullRefresh = false
                getMineQiuGouList()
            }
        })

        mPageIndicator.bindAdapter(list_view, mAdapter)
        // The item callbacks are passed in the order urgent, top, refresh.
        mAdapter.setCallback({ qiuGou -> jiajiQiuGou(qiuGou) }, { qiuGou -> topQiuGou(qiuGou) }, { qiuGou -> refreshQiuGou(qiuGou) })

    }

    // Called by the pull handler and after each successful promotion; isPullRefresh is set before
    // the request goes out.
    fun refreshListData() {
        mPageIndicator.isPullRefresh = true
        getMineQiuGouList()
    }

    private fun getMineQiuGouList() {
        ApiClient.getTeYouApi().mineQiuGou(mapOf("token" to getToken()),object : ApiCallback<MineQiuGouResult>() {

            override fun onApiSuccess(result:MineQiuGouResult?) {
                // Stopping the spinner comes first in both the success and error handlers, so it
                // never stays stuck.
                ptr_frame_layout.refreshComplete()
                mineQiugouData = result
                // Clearing before adding makes each fetch replace the list instead of appending to
                // it.
                mPageIndicator.clear()
                showContent()
                // The empty message appears only for a non-null, empty list. A null result or null
                // list goes to the else branch, where setDataStatus returns null and that null is
                // passed to add.
                if (result != null && result.list?.data != null && result.list?.data!!.isEmpty()) {
                    showErrorView("您还没有发布过求购信息")
                } else {
                    // Every successful load marks the list as complete, because the request
                    // returns everything at once.
                    list_view.hasNoMoreDatas()
                    mPageIndicator.add(setDataStatus(result?.list?.data))
                    mAdapter.notifyDataSetChanged()
                }
            }

            override fun onApiError(result: Result<*>?) {
                super.onApiError(result)
                // On error, mineQiugouData and the displayed items keep their previous values.
                ptr_frame_layout.refreshComplete()
            }
        })

    }

    override fun initData() {
        getMineQiuGouList()
    }

    private fun refreshQiuGou(mineQiuGou: QiuGouData) {
        mineQiugouData?.let {
            // The refresh dialog takes no day count; confirming sends only the token and the item
            // id. The token comes from PrefereUtils here, not from getToken().
            JiuDianRefreshDialog(this,it.privilege_point,it.sys_config,SelectType.REFRESH)
                    .setOnPositiveBtnClickListener({
                        ApiClient.getTeYouApi().refreshQiuGou(mapOf("token" to PrefereUtils.getInstance().getToken(),"id" to mineQiuGou.id)
                                , object : ApiCallback<Void>() {
                            override fun onApiSuccess(data: Void?) {
                                showToastSuccess("刷新成功")
                                refreshListData()

                            }
                        })
                    }).show()
        }
    }

    private fun topQiuGou(mineQiuGou: QiuGouData) {
        mineQiugouData?.let {
            // The confirmed day count is sent as a string; choosing 3 sends "day" to "3".
            JiuDianPayDialog(this,it.privilege_point,it.sys_config,SelectType.TOP)
                    .setOnPositiveBtnClickListener({ day ->
                        ApiClient.getTeYouApi().topQiuGou(mapOf("token" to PrefereUtils.getInstance().getToken(),
                                "id" to mineQiuGou.id,
                                "day" to day.toString()
                        )
                                , object : ApiCallback<Void>() {
                            override fun onApiSuccess(data: Void?) {
                                showToastSuccess("置顶成功")
                                refreshListData()

                            }

                        })
                    }).show()

        }

    }

    private fun jiajiQiuGou(mineQiuGou: QiuGouData) {
        mineQiugouData?.let {
            // Same flow as topQiuGou, but with the JIAJI dialog type and the jiajiQiuGou endpoint.
            JiuDianPayDialog(this,it.privilege_point,it.sys_config,SelectType.JIAJI)
                    .setOnPositiveBtnClickListener({ day ->
                        ApiClient.getTeYouApi().jiajiQiuGou(mapOf("token" to PrefereUtils.getInstance().getToken(),
                                "id" to mineQiuGou.id,
                                "day" to day.toString()
                        ), object : ApiCallback<Void>() {
                            override fun onApiSuccess(data: Void?) {
                                showToastSuccess("加急成功")
                                refreshListData()
                            }

                        })
                    }).show()
        }
    }

   // Marks each item with the promotion it currently has (refresh, top, then urgent).
   fun setDataStatus(datas: List<QiuGouData>?):List<QiuGouData>? {
        // A null input is returned unchanged.
        if(datas == null){
            return null
        }
        for (data in datas){
            // The checks run in priority order, so an item with top == 1 and urgent == 1 becomes
            // TOP. An item with none of the flags keeps its existing type, and the list is changed
            // in place and returned.
            if(data.refresh == 1){
                data.type = SelectType.REFRESH
            }else  if(data.top == 1){
                data.type = SelectType.TOP
            }else if(data.urgent == 1){
                data.type = SelectType.JIAJI
            }
        }
        return datas
    }


    override fun getLayoutId(): Int {
        // This layout must provide toolbar, ptr_frame_layout and list_view, which the synthetic
        // import resolves.
        return R.layout.common_pull_to_refresh_activity_divider_8
    }


}
