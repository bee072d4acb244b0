/*
 * Shows a three-column grid of regions loaded from the network, with pull-to-refresh.
 * onViewCreated runs initUI before initData, because initUI assigns the lateinit adapter that the
 * network callback later fills through setTeChanRegion. A pull gesture calls initData again. A
 * successful response ends the refresh spinner and swaps in the new list. Tapping a cell opens
 * StoreSearchActivity for that region's id.
 */
package com.galmevex.ui.fragment.teyou

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galmevex.R
import com.galmevex.base.BaseFragment
import com.galmevex.bean.TeChanRegion
import com.galmevex.network.ApiCallback
import com.galmevex.network.ApiClient
import com.galmevex.ui.activity.goods.StoreSearchActivity
import com.galmevex.util.BaseUtils
import com.galmevex.util.ScreenUtil
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import kotlinx.android.synthetic.main.fragment_techan.*

class TeChanFragment : BaseFragment() {
    // Assigned only in initUI, so any use before initUI runs throws
    // UninitializedPropertyAccessException.
    private lateinit var mAdapter: BaseQuickAdapter<TeChanRegion, BaseViewHolder>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_techan, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        initData()
    }

    fun initUI() {
        ptr_frame_layout.setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                // Each pull re-requests the whole region list, and the result replaces the grid
                // rather than adding to it.
                initData()
            }
        })
        recycler_view.layoutManager = GridLayoutManager(mContext, 3)
        // One dp of spacing between the three columns, converted to pixels for the current screen,
        // with no outer edge spacing.
        recycler_view.addItemDecoration(GridSpacingItemDecoration(3, ScreenUtil.dp2px(mContext, 1f), false))
        mAdapter = object : BaseQuickAdapter<TeChanRegion, BaseViewHolder>(R.layout.techan_region_item) {
            override fun convert(helper: BaseViewHolder, item: TeChanRegion) {
                val iv_region: ImageView = helper.getView(R.id.iv_region)
                val tv_name: TextView = helper.getView(R.id.tv_name)
                BaseUtils.glide(item.icon, iv_region)
                tv_name.text = item.name
            }
        }
        recycler_view.adapter = mAdapter
        mAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            StoreSearchActivity.start(mContext, false, false, 0, mAdapter.data.get(position).id)
        }
    }

    private fun initData() {
        ApiClient.getTeYouApi().teChanRegion(object : ApiCallback<List<TeChanRegion>>() {
            override fun onApiSuccess(data: List<TeChanRegion>?) {
                // Stops the pull-to-refresh animation before the null check, so a null body still
                // ends the refresh.
                ptr_frame_layout.refreshComplete()
                if (data != null) setTeChanRegion(data)
            }
        })
    }

    private fun setTeChanRegion(data: List<TeChanRegion>) {
        // Replaces the adapter's whole data set, so a shorter response drops the old cells.
        mAdapter.setNewData(data)
    }

    companion object {

        fun newInstance(): TeChanFragment {
            val args = Bundle()
            val fragment = TeChanFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
