/*
 * Shows a paged history list fetched from jiuDianLog, with pull-to-refresh and load-more both
 * calling initData() after setting the pull-refresh flag on the shared PageIndicator. Each
 * response is handed to the indicator, whose all list backs the adapter, and the loaded count is
 * then compared with the server total to decide whether more can load.
 */
package com.galmevex.ui.activity.wallet

import android.content.Context
import android.content.Intent
import android.widget.BaseAdapter
import com.galmevex.R
import com.galmevex.base.BaseActivity
import com.galmevex.bean.JiuDianHisttory
import com.galmevex.bean.base.Page
import com.galmevex.customctrls.homepulltorefresh.HomeLoadMoreListView
import com.galmevex.network.ApiCallback
import com.galmevex.network.ApiClient
import com.galmevex.ui.adapter.RecyclerViewAbout.CommonListviewAdapter
import com.galmevex.ui.adapter.RecyclerViewAbout.ViewHolder
import com.galmevex.util.PageIndicator
import com.galmevex.util.TimeUtil
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import kotlinx.android.synthetic.main.common_pull_to_refresh_activity_divider_8.*

class JiuDianHistoryActivity : BaseActivity() {
    // Assigned in initUI(); it must be set before any response arrives, since the callback calls
    // notifyDataSetChanged() on it.
    private lateinit var mAdapter: BaseAdapter
    private val mPageIndicator: PageIndicator<JiuDianHisttory> by lazy { PageIndicator<JiuDianHisttory>() }

    override fun initUI() {
        toolbar.setTitleText("历史记录")
        toolbar.setLeftTextClickListener(this)
        ptr_frame_layout.setPtrHandler(object:PtrDefaultHandler(){
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                mPageIndicator.setPullRefresh(true)
                // Refresh and load-more send the same request and differ only in the pull-refresh
                // flag set beforehand, which picks the page asked for.
                initData()
            }
        })
        list_view.setLoadMoreListener(object:HomeLoadMoreListView.HomeLoadMoreListener{
            override fun onLoadMore() {
                mPageIndicator.setPullRefresh(false)
                initData()
            }
        })

        mAdapter = object : CommonListviewAdapter<JiuDianHisttory>(this, mPageIndicator.all, R.layout.jiudian_history_item){
            override fun convert(holder: ViewHolder, t: JiuDianHisttory, position: Int) {
                // add_time is multiplied by 1000, so it is read as seconds and formatted as
                // milliseconds: 1,600,000,000 becomes 1,600,000,000,000.
                holder.setText(R.id.item_time, TimeUtil.transformLongTimeFormat(1000L * t.add_time))
                        .setText(R.id.item_name, t.note)
                        .setText(R.id.item_price, t.point)
            }
        }
        mPageIndicator.bindAdapter(list_view, mAdapter)
    }

    override fun initData() {
        // The page sent comes from the indicator and so depends on the flag the refresh or
        // load-more handler set just before.
        ApiClient.getTeYouApi().jiuDianLog(mapOf("token" to getToken(), "page" to "${mPageIndicator.pageNum}"), object:ApiCallback<Page<JiuDianHisttory>>(){
            override fun onApiSuccess(data: Page<JiuDianHisttory>) {
                ptr_frame_layout.refreshComplete()
                mPageIndicator.clear()
                // Emptiness is judged by the server total alone, and the early return skips add(),
                // so a total of 0 shows the empty view without adding anything.
                if (data.total == 0){
                    showErrorView("暂无记录")
                    return
                }
                mPageIndicator.add(data.data)
                // With a total of 12, a load that brings the count to 12 ends paging, while a
                // count of 10 leaves load-more active.
                if (mPageIndicator.all.size == data.total)
                    list_view.hasNoMoreDatas()
                else
                    list_view.loadComplete()
                mAdapter.notifyDataSetChanged()
            }
        })
    }

    override fun getLayoutId() = R.layout.common_pull_to_refresh_activity_divider_8

    companion object {
        fun start(context: Context) {
            val i = Intent(context, JiuDianHistoryActivity::class.java)
            context.startActivity(i)
        }
    }
}
