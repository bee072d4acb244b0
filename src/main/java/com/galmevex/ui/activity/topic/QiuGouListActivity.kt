/*
 * Shows a paged list of either 求购 or 急购 entries, picked by the type passed to start().
 * Pull-to-refresh and load-more both end in getQiuGouList(), differing only in the pull-refresh
 * flag set on the shared PageIndicator beforehand. That indicator holds the items the adapter
 * reads, supplies the page number for each request, and its count is checked against the server
 * total to decide whether more can load. Tapping a row opens its detail with the same type, and
 * the floating button, hidden while the list scrolls, opens the publish screen.
 */
package com.galmevex.ui.activity.topic

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.AbsListView
import android.widget.AdapterView
import com.galmevex.R
import com.galmevex.base.BaseActivity
import com.galmevex.bean.base.Page
import com.galmevex.bean.teyou.QiuGouData
import com.galmevex.customctrls.homepulltorefresh.HomeLoadMoreListView
import com.galmevex.enumerate.QiuGouType
import com.galmevex.network.ApiCallback
import com.galmevex.network.ApiClient
import com.galmevex.ui.adapter.QiugouListAdapter
import com.galmevex.util.PageIndicator
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import kotlinx.android.synthetic.main.qiugou_list_activity.*

/**
 * 求购和急购的列表
 */
class QiuGouListActivity : BaseActivity() {

    // The adapter is built over this indicator's all list, so each response only updates the
    // indicator and then notifies the adapter.
    private val mPageIndicator: PageIndicator<QiuGouData> by lazy { PageIndicator<QiuGouData>() }
    private val mAdapter:QiugouListAdapter by lazy { QiugouListAdapter(this, mPageIndicator.all) }
    private var mType = QiuGouType.QIUGOU

    override fun initUI() {
        // start() always writes this extra, defaulting to QIUGOU; the title and the endpoint
        // chosen in getQiuGouList() both follow it.
        mType = intent?.getSerializableExtra("type") as QiuGouType
        toolbar.setLeftTextClickListener(this)
        toolbar.setTitleText(if (mType == QiuGouType.QIUGOU) "求购专区" else "急购专区")
        ptr_frame_layout.setPtrHandler(object:PtrDefaultHandler(){
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                refreshListData()
            }
        })
        list_view.setLoadMoreListener(object:HomeLoadMoreListView.HomeLoadMoreListener{
            override fun onLoadMore() {
                mPageIndicator.setPullRefresh(false)
                getQiuGouList()
            }
        })
        list_view.setOnItemClickListener(object:AdapterView.OnItemClickListener{
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Positions at or past the loaded count are ignored, so get() is only called with
                // an index that holds an item.
                if (position < mPageIndicator.all.size)
                    QiugouDetailActivity.start(this@QiuGouListActivity, mPageIndicator.get(position).id, mType)
            }
        })
        mPageIndicator.bindAdapter(list_view, mAdapter)
        list_view.addOnScrollListener(object:AbsListView.OnScrollListener{
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
                // The button is visible only while the list is at rest.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
                    fab?.show()
                }else{
                    fab?.hide()
                }
            }

            override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
            }
        })
        fab?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                PublishQiuGouActivity.start(this@QiuGouListActivity, null)
            }
        })
    }

    fun refreshListData(){
        mPageIndicator.setPullRefresh(true)
        getQiuGouList()
    }

    private fun getQiuGouList(){
        val callback = object :ApiCallback<Page<QiuGouData>>(){
            override fun onApiSuccess(data: Page<QiuGouData>?) {
                ptr_frame_layout.refreshComplete()
                mPageIndicator.clear()
                showContent()
                // Only an empty list with nothing loaded before shows the empty view; a null page,
                // a null list or an empty later page falls through to add() instead.
                if (data != null && data.data != null && data.data.isEmpty() && mPageIndicator.all.isEmpty()) {
                    showErrorView("暂无数据")
                    return
                }
                mPageIndicator.add(data?.data)
                // Paging stops once the loaded count equals the server total: with a total of 25,
                // reaching 25 items calls hasNoMoreDatas(), while 20 calls loadComplete(). A null
                // page always goes to loadComplete().
                if (data != null && data.total == mPageIndicator.all.size) {
                    list_view.hasNoMoreDatas()
                } else {
                    list_view.loadComplete()
                }
                mAdapter.notifyDataSetChanged()
            }
        }
        // The page sent comes from the indicator, so the caller must set the pull-refresh flag
        // before this runs.
        val params = mapOf("token" to getToken(), "page" to mPageIndicator.getPageNum().toString())
        // Only these two types map to an endpoint; both share the same params and callback.
        if (mType == QiuGouType.QIUGOU)
            ApiClient.getTeYouApi().wantbuylist(params, callback)
        else if (mType == QiuGouType.JIGOU)
            ApiClient.getTeYouApi().urgentlist(params, callback)
    }
    // The first load sets no pull-refresh flag, so it uses whatever the indicator starts with.
    override fun initData() {
        getQiuGouList()
    }

    override fun getLayoutId() = R.layout.qiugou_list_activity

    companion object {
        /**
         * Generates a start(context) overload for Java callers, which opens the 求购 list.
         */
        @JvmOverloads
        fun start(context: Context, type:QiuGouType = QiuGouType.QIUGOU){
            val i = Intent(context, QiuGouListActivity::class.java)
            i.putExtra("type", type)
            context.startActivity(i)
        }
    }
}
