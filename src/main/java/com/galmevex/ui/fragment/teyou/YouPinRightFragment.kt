/*
 * Shows the child categories handed in by YouPinFragment as a three-column grid of icons and
 * names. Data arrives only through setChildData, which replaces the adapter contents. A tap opens
 * StoreSearchActivity with the isYouPin flag and the tapped category's id.
 */
package com.galmevex.ui.fragment.teyou

import android.os.Bundle
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.widget.EaseImageView
import com.galmevex.R
import com.galmevex.base.BaseFragment
import com.galmevex.bean.SupplyCat
import com.galmevex.ui.activity.goods.StoreSearchActivity
import com.galmevex.util.BaseUtils
import kotlinx.android.synthetic.main.yupin_right_fragment.*

class YouPinRightFragment : BaseFragment() {
    // Passed to StoreSearchActivity on each tap. It is true unless setIsYouPin changes it.
    var isYouPin = true

    fun setIsYouPin(value: Boolean) {
        isYouPin = value
    }

    // Assigned in initUI during onViewCreated, so setChildData throws
    // UninitializedPropertyAccessException if it is called before the view exists.
    private lateinit var mAdapter: BaseQuickAdapter<SupplyCat, BaseViewHolder>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.yupin_right_fragment, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    fun initUI() {
        recycler_view.layoutManager = GridLayoutManager(mContext, 3)
        recycler_view.itemAnimator = DefaultItemAnimator()
        mAdapter = object : BaseQuickAdapter<SupplyCat, BaseViewHolder>(R.layout.techan_region_item) {
            override fun convert(helper: BaseViewHolder, item: SupplyCat) {
                val iv_region: EaseImageView = helper.getView(R.id.iv_region)
                val tv_name: TextView = helper.getView(R.id.tv_name)
                // The shape is set on every bind, because each recycled view is configured here
                // before its icon loads.
                iv_region.shapeType = 1
                BaseUtils.glide(item.icon, iv_region)
                tv_name.text = item.name
            }
        }
        recycler_view.adapter = mAdapter
        mAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            StoreSearchActivity.start(mContext, false, isYouPin, mAdapter.data.get(position).id, 0)
        }
    }

    fun setChildData(data: List<SupplyCat>) {
        // An empty list clears the grid.
        mAdapter.setNewData(data)
    }

    companion object {

        fun newInstance(): YouPinRightFragment {
            val args = Bundle()
            val fragment = YouPinRightFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
