/*
 * Shows a screen with a title bar whose left text finishes the activity, and an error view with a
 * fixed message on a shared pull-to-refresh layout.
 */
package com.galmevex.ui.activity.mine

import android.content.Context
import android.content.Intent
import com.galmevex.R
import com.galmevex.base.BaseActivity
import com.galmevex.customctrls.CommonTitleBar

class JiuJieActivity : BaseActivity() {

    override fun initUI() {
        findViewById<CommonTitleBar>(R.id.toolbar).setLeftTextClickListener {
            finish()
        }
        findViewById<CommonTitleBar>(R.id.toolbar).setTitleText("玖借")
        // Nothing in this class replaces the error view, so it stays as the screen's content.
        showErrorView("您尚未达到资质")
    }

    override fun getLayoutId(): Int {
        return R.layout.common_pull_to_refresh_activity_divider_1
    }


    companion object {
        fun start(context: Context) {
            val starter = Intent(context, JiuJieActivity::class.java)
            context.startActivity(starter)
        }
    }
}
