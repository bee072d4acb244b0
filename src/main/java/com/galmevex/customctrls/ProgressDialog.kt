/*
 * Builds a centered loading dialog with a spinning indicator. createDialog inflates the layout,
 * puts a SpinKit Circle on the progress bar, sets the message text and centers the window. The two
 * constructors pass the context and the optional theme straight to Dialog.
 */
package com.galmevex.customctrls

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import com.github.ybq.android.spinkit.style.Circle
import com.galmevex.R

/**
 * Des  等待提示dialog
 */
class ProgressDialog : Dialog {
    companion object {
        @JvmOverloads
        fun createDialog(context: Context, msg: String = "加载中..."): ProgressDialog {
            val dialog = ProgressDialog(context, R.style.CustomProgressDialog)
            val view = LayoutInflater.from(context).inflate(R.layout.progress_dialog_show, null, false)
            dialog.setContentView(view)
            val pb = view.findViewById<ProgressBar>(R.id.progress_bar)
            val tvMsg = view.findViewById<TextView>(R.id.id_tv_loadingmsg)

            // Only the indeterminate drawable is replaced, so the bar shows the Circle animation
            // instead of the platform spinner.
            pb.indeterminateDrawable = Circle()
            tvMsg.text = msg
            dialog.window!!.attributes.run {
                // 居中显示
                gravity = Gravity.CENTER
            }
            return dialog
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, theme: Int) : super(context, theme)
}
