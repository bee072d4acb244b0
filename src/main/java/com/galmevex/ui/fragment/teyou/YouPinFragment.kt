/*
 * Builds a two-pane category browser: a narrow ListView of top-level SupplyCat entries on the
 * left, and a YouPinRightFragment on the right that shows the chosen entry's zifenlei. mSupplyCat
 * is the list handed to LefeMenuAdapter, so the code edits it in place and then calls
 * notifyDataSetChanged. When data loads, the first entry is selected and pushed to the right pane.
 * A tap on another entry moves the single selection and pushes that entry's children. The right
 * fragment is found with findChildFragment, and nothing is pushed when that lookup returns null.
 */
package com.galmevex.ui.fragment.teyou

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galmevex.R
import com.galmevex.base.BaseFragment
import com.galmevex.bean.SupplyCat
import com.galmevex.network.ApiCallback
import com.galmevex.network.ApiClient
import com.galmevex.ui.adapter.LefeMenuAdapter
import com.galmevex.util.ScreenUtil
import kotlinx.android.synthetic.main.fragment_youpin.*

class YouPinFragment : BaseFragment() {
    //供应分类
    private val mSupplyCat by lazy { ArrayList<SupplyCat>() }
    private val leftMenuAdapter by lazy { LefeMenuAdapter(mContext, mSupplyCat) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_youpin, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        initData()
    }

    private fun initUI() {
        val layoutparams = lv_left_menu.layoutParams
        // The left menu takes 22% of the screen width, for example 1080 px × 0.22 = 237.6,
        // truncated to 237 px.
        layoutparams.width = (ScreenUtil.getScreenWidth(mContext) * 0.22).toInt()
        lv_left_menu.layoutParams = layoutparams
        lv_left_menu.adapter = leftMenuAdapter
        lv_left_menu.setOnItemClickListener { _, _, index, _ ->
            if (mSupplyCat[index].select)
                // Tapping the entry that is already selected does nothing, so the right pane is
                // not reloaded.
                return@setOnItemClickListener
            //取消所有的选择
            for (cat in mSupplyCat) {
                // Clearing every flag first keeps exactly one entry selected.
                cat.select = false
            }
            //选择我需要的
            mSupplyCat[index].select = true
            leftMenuAdapter.notifyDataSetChanged()
            // Scrolls the tapped row to 1 px below the top of the list over 350 ms.
            lv_left_menu.smoothScrollToPositionFromTop(index, 1, 350)
            findChildFragment(YouPinRightFragment::class.java)?.setChildData(mSupplyCat[index].zifenlei)
        }
        // Loads the right pane before initData, so the first result can be delivered to it.
        loadRootFragment(R.id.right_menu_contaier, YouPinRightFragment.newInstance())
    }

    private fun initData() {
        ApiClient.getTeYouApi().supplyCat(object : ApiCallback<List<SupplyCat>>() {
            override fun onApiSuccess(data: List<SupplyCat>?) {
                if (data != null) {
                    // The list is cleared and refilled instead of replaced, because the adapter
                    // was built with this same list object.
                    mSupplyCat.clear()
                    mSupplyCat.addAll(data)
                    if (mSupplyCat.size > 0) {
                        // If the response is empty, nothing is selected and the right pane keeps
                        // whatever it already shows.
                        mSupplyCat[0].select = true
                        findChildFragment(YouPinRightFragment::class.java)?.setChildData(mSupplyCat[0].zifenlei)
                    }
                    leftMenuAdapter.notifyDataSetChanged()
                }
            }
        })
    }

    companion object {
        fun newInstance(): YouPinFragment {
            val args = Bundle()
            val fragment = YouPinFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
