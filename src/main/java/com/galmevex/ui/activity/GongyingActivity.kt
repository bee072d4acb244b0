/*
 * Hosts a YouPinFragment as the root fragment in the container. After a 300 ms delay it looks up
 * that fragment's YouPinRightFragment child and calls setIsYouPin(false) on it. The title bar's
 * left text uses this activity as its click listener.
 */
package com.galmevex.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import com.galmevex.R
import com.galmevex.base.BaseActivity
import com.galmevex.customctrls.CommonTitleBar
import com.galmevex.ui.fragment.teyou.YouPinFragment
import com.galmevex.ui.fragment.teyou.YouPinRightFragment

class GongyingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gougying_activity)
        val youPinFragment = YouPinFragment.newInstance()
        loadRootFragment(R.id.container, youPinFragment)
        // The child fragment is only available once the root fragment is attached
        Handler().postDelayed({
            val rightFragment =
                youPinFragment.findChildFragment(YouPinRightFragment::class.java)
            // If the child has not been found after the delay, the ?. call skips setIsYouPin and
            // the right fragment keeps its own default.
            rightFragment?.setIsYouPin(false)
        }, 300)

        findViewById<CommonTitleBar>(R.id.toolbar).setLeftTextClickListener(this)
    }

    companion object {
        fun start(context: Context) {
            val starter = Intent(context, GongyingActivity::class.java)
            context.startActivity(starter)
        }
    }

}
