/*
 * Shows a row of small bar views, one per page, and marks one of them as selected. setup grows or
 * shrinks the row to a given count. setItemChecked moves the selected state from the old position
 * to the new one. The indicators list matches the layout's children index for index, and removal
 * relies on that.
 */
package com.galmevex.chat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.hyphenate.chatuidemo.utils.DisplayUtils
import com.galmevex.R

class EasePageIndicator : LinearLayout {


    private var checkedPosition = 0

    private val indicators = ArrayList<View>()

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleRes: Int) : super(context, attributeSet, defStyleRes)

    /**
     * A negative count becomes 0. With 5 bars, setup(3) gives a diff of -2 and removes index 4 and
     * then index 3 from both the list and the layout. Removing from the back keeps the lower
     * indices valid. setup(5) on 5 bars does nothing. checkedPosition is not reset here.
     */
    fun setup(num: Int) {
        var count = num
        if (count < 0) count = 0
        val diff = count - indicators.size
        if (diff > 0) {
            for (i in 0 until diff) {
                indicators.add(createIndicator())
            }
        } else {
            for (i in indicators.size - 1 downTo indicators.size + diff) {
                indicators.removeAt(i)
                removeViewAt(i)
            }
        }
    }

    /**
     * Positions out of range are ignored. The old position gets its own bounds check because a
     * shrink in setup may have left it past the end.
     */
    fun setItemChecked(position: Int) {
        if (position < indicators.size && position >= 0) {
            if (checkedPosition > -1 && checkedPosition < indicators.size) {
                indicators[checkedPosition].isSelected = false
            }
            checkedPosition = position
            indicators[checkedPosition].isSelected = true
        }
    }

    fun getCheckedPosition(): Int {
        return checkedPosition
    }

    /**
     * Each bar is 16dp by 4dp with 5dp on each side. addView must come before the margin cast,
     * because LinearLayout swaps the plain ViewGroup.LayoutParams for its own margin-capable
     * params when the view is added.
     */
    private fun createIndicator(): View {
        val context = getContext()
        val indicator = View(context)
        val w = DisplayUtils.dp2px(context, 16f)
        val h = DisplayUtils.dp2px(context, 4f)//各状态的高度
        indicator.layoutParams = ViewGroup.LayoutParams(w, h)

        indicator.background = context.resources.getDrawable(R.drawable.em_indicator_selector)
        addView(indicator)
        val margin = DisplayUtils.dp2px(context, 5f)
        (indicator.layoutParams as ViewGroup.MarginLayoutParams).setMargins(margin, 0, margin, 0)
        indicator.requestLayout()
        return indicator
    }

    companion object {
        val TAG = "PageIndicator"
    }
}
