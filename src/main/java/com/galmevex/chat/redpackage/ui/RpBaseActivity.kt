/*
 * Base for the red packet screens. It only replaces the status bar with a solid red-packet color.
 */
package com.galmevex.chat.redpackage.ui

import android.support.v4.content.ContextCompat
import com.jaeger.library.StatusBarUtil
import com.galmevex.R
import com.galmevex.base.BaseActivity

open class RpBaseActivity : BaseActivity() {

    override fun setStatusBar() {
        StatusBarUtil.setColorNoTranslucent(this, ContextCompat.getColor(this,R.color.rp_top_red_color))
    }

}
