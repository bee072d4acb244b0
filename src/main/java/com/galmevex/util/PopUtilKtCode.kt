/*
 * Builds small action menus as PopupWindows anchored to a given view. Each function inflates its
 * own layout, wires each item's click, sets outside-touch dismissal and shows the window before
 * returning it, so callers get a popup that is already on screen. Menu callbacks receive the
 * clicked view and then close the popup. The object holds no state, so every call creates a fresh
 * window.
 */
package com.galmevex.util

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.galmevex.R
import com.galmevex.chat.redpackage.RpUtils

object PopUtilKtCode {

    /**
     * Shows a five-item menu. Each item's click runs its callback first and then dismisses the
     * popup.
     */
    fun showMineQiuGouActionPop(
        context: Context, view: View,
        edit: ((v: View) -> Unit),
        delete: ((v: View) -> Unit),
        jiaji: ((v: View) -> Unit),
        top: ((v: View) -> Unit),
        refresh: ((v: View) -> Unit)
    ): PopupWindow {
        val contentView = LayoutInflater.from(context).inflate(R.layout.qiugou_ation_pop, null)
        // The window starts non-focusable here, but isFocusable is set to true further down,
        // before it is shown.
        val popupWindow =
            PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        val tvEdit = contentView.findViewById<TextView>(R.id.edit)
        tvEdit.setOnClickListener {
            edit(it)
            popupWindow.dismiss()
        }
        val tvDelete = contentView.findViewById<TextView>(R.id.delete)
        tvDelete.setOnClickListener {
            delete(it)
            popupWindow.dismiss()
        }
        val tvJiaji = contentView.findViewById<TextView>(R.id.jiaji)
        tvJiaji.setOnClickListener {
            jiaji(it)
            popupWindow.dismiss()
        }
        val tvTop = contentView.findViewById<TextView>(R.id.top)
        tvTop.setOnClickListener {
            top(it)
            popupWindow.dismiss()
        }
        val tvRefresh = contentView.findViewById<TextView>(R.id.refresh)
        tvRefresh.setOnClickListener {
            refresh(it)
            popupWindow.dismiss()
        }
        // An empty drawable gives the window a background, which PopupWindow needs on older
        // Android versions for outside touches to dismiss it.
        popupWindow.setBackgroundDrawable(ColorDrawable())
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        //得到view的左上角的坐标
        val outLocation = IntArray(2)
        // outLocation receives the anchor's top-left corner in screen pixels: index 0 is x and
        // index 1 is y.
        view.getLocationOnScreen(outLocation)
        LogKw.e(outLocation[0].toString())
        LogKw.e(outLocation[1].toString())
        // Opens upward when less than 190dp of screen lies below the anchor's top edge. For
        // example, with a screen height of 2000px and 190dp equal to 570px, an anchor at y=1500
        // leaves 500px, so the menu opens upward. With a view height of 120, the y offset is
        // -(120+570) = -690. Because showAsDropDown measures from the view's bottom, this places
        // the popup's top 570px above the view's top.
        if (ScreenUtil.getScreenHeight(context) - outLocation[1] < ScreenUtil.dp2px(
                context,
                190f
            )
        ) {
            //popupWindow向上展示
            popupWindow.showAsDropDown(
                view,
                0,
                -(view.height + ScreenUtil.dp2px(context, 190f))
            )
        } else {
            //popupWindow向下展示
            popupWindow.showAsDropDown(view)
        }
        return popupWindow
    }




    /**
     * Three-item variant that always opens below the anchor, with no check for space near the
     * screen bottom.
     */
    fun showGoodsAdActionPop(
        context: Context, view: View,
        jiaji: ((v: View) -> Unit), top: ((v: View) -> Unit), refresh: ((v: View) -> Unit)
    ): PopupWindow {
        val contentView = LayoutInflater.from(context).inflate(R.layout.goods_ad_ation_pop, null)
        val popupWindow =
            PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        val tvJiaji = contentView.findViewById<TextView>(R.id.jiaji)
        tvJiaji.setOnClickListener {
            jiaji(it)
            popupWindow.dismiss()
        }
        val tvTop = contentView.findViewById<TextView>(R.id.top)
        tvTop.setOnClickListener {
            top(it)
            popupWindow.dismiss()
        }
        val tvRefresh = contentView.findViewById<TextView>(R.id.refresh)
        tvRefresh.setOnClickListener {
            refresh(it)
            popupWindow.dismiss()
        }
        popupWindow.setBackgroundDrawable(ColorDrawable())
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        popupWindow.showAsDropDown(view)
        return popupWindow
    }

    /**
     * -----------------------------------------------------------------------------------------
     * 红包构建的UI
     * 红包选择记录
     */
    fun showRedpacketRecordPop(
        context: Context,
        view: View
    ): PopupWindow {
        // Two-entry chooser whose items open the received or sent record screens through RpUtils
        // with the same context.
        val contentView =
                LayoutInflater.from(context).inflate(R.layout.rp_choose_record_popup_layout, null)
        val popupWindow =
                PopupWindow(
                        contentView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        false
                )
        val tvReceived = contentView.findViewById<TextView>(R.id.tv_choose_received)
        tvReceived.setOnClickListener {
            RpUtils.toReceiverdRedpacketRecordActivity(context)
        }
        val tvSend = contentView.findViewById<TextView>(R.id.tv_choose_send)
        tvSend.setOnClickListener {
            RpUtils.toSendRedpacketRecordActivity(context)
        }
        popupWindow.setBackgroundDrawable(ColorDrawable())
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        // Shown directly below the anchor, with the same outside-touch and focus settings as the
        // other menus.
        popupWindow.showAsDropDown(view)

        return popupWindow
    }
}
