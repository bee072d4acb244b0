/*
 * Fills each list row from a QiuGouData item: avatar, nickname, time, title, content, the liulan,
 * huifu and thumbs counters, an image grid and a thumbs icon. Tapping the row's applaud_layout
 * sends the saved token and the item id through thumbs_up. On an OK result the callback flips
 * is_thumbs on the item, takes thumbs_num from the response and calls notifyDataSetChanged, so
 * getView draws the row again from the changed data. A result that is not OK shows its message as
 * an error toast.
 */
package com.galmevex.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import com.galmevex.R
import com.galmevex.base.showToastError
import com.galmevex.base.showToastSuccess
import com.galmevex.bean.base.Result
import com.galmevex.bean.teyou.QiuGouData
import com.galmevex.bean.teyou.QiuGouThumbs
import com.galmevex.network.ApiClient
import com.galmevex.ui.adapter.order.ImageGridAdapter
import com.galmevex.util.BaseUtils
import com.galmevex.util.PrefereUtils
import com.galmevex.util.TimeUtil
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class QiugouListAdapter(context: Context?, list: List<*>?) : CommonAdapter(context, list) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled convertView is reused as is, so every widget below is set again on each call
        // to clear values left from an earlier item.
        val view = convertView ?: layoutInflater.inflate(R.layout.topic_list_item_layout, null)
        val data = mList[position] as QiuGouData
        val header: ImageView = findViewById(view, R.id.iv_header)
        val nickname: TextView = findViewById(view, R.id.tv_nickname)
        val updateTime: TextView = findViewById(view, R.id.tv_updatetime)
        val type: TextView = findViewById(view, R.id.tv_type)
        val moren: ImageView = findViewById(view, R.id.iv_moren)
        val title: TextView = findViewById(view, R.id.tv_title)
        val content: TextView = findViewById(view, R.id.tv_content)
        val liulan: TextView = findViewById(view, R.id.tv_liulan)
        val huifu: TextView = findViewById(view, R.id.tv_huifu)
        val applaudImg: ImageView = findViewById(view, R.id.applaud_img)
        val applaudNum: TextView = findViewById(view, R.id.applaud_num)
        val my_gridView: GridView = findViewById(view, R.id.my_gridView)

        // The type label is hidden on every row, whatever the item holds.
        type.visibility = View.GONE

        BaseUtils.glideAvatar(data.avatar, header)
        nickname.text = data.user_nickname
        // The Long literal makes the product a Long, so a seconds value such as 1600000000 becomes
        // 1600000000000 milliseconds without Int overflow.
        updateTime.text = TimeUtil.getStandardDate(data.add_time * 1000L)
        title.text = data.title
        content.text = data.content
        liulan.text = data.browse_num.toString()
        huifu.text = data.com_num.toString()
        applaudNum.text = data.thumbs_num.toString()
        my_gridView.adapter = ImageGridAdapter(mContext, data.wants_gallery)
        // Only the value 1 gets the highlighted icon; 0 or any other value gets the plain one.
        if (data.is_thumbs == 1)
            applaudImg.setImageResource(R.drawable.ico_dianzan_hl)
        else
            applaudImg.setImageResource(R.drawable.ico_dianzan)


        if (data.top == 1)
            moren.visibility = View.VISIBLE
        else
            moren.visibility = View.GONE


        // The listener is replaced on every bind and captures this call's data, so a recycled row
        // always acts on the item it now shows.
        findViewById<View>(view, R.id.applaud_layout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                ApiClient.getTeYouApi().thumbs_up(mapOf(
                        "token" to PrefereUtils.getInstance().token,
                        "id" to data.id
                ), object : Callback<Result<QiuGouThumbs>> {
                    override fun success(result: Result<QiuGouThumbs>?, response: Response?) {
                        // A null result is ignored, with no toast and no change.
                        if (result != null) {
                            if (result.isOk) {
                                // The flag is toggled on the client, not read from the response.
                                // Only 0 becomes 1; any other value, 1 included, becomes 0.
                                data.is_thumbs = if (data.is_thumbs == 0) 1 else 0
                                mContext.showToastSuccess(result.message)
                                data.thumbs_num = result.data.thumbs_num
                                // This redraws every visible row, so the new icon and count
                                // appear.
                                notifyDataSetChanged()
                            } else
                                mContext.showToastError(result.message)
                        }
                    }

                    // Network errors are ignored: the item stays as it was and no message is
                    // shown.
                    override fun failure(error: RetrofitError?) {

                    }
                })
            }
        })


        return view
    }

}
