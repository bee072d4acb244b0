/*
 * Adds Context extension functions that show a short Toasty success or error toast with its icon.
 */
package com.galmevex.base

import android.content.Context
import android.widget.Toast

import es.dmoral.toasty.Toasty

fun Context.showToastSuccess(msg:String){
    Toasty.success(this,msg,Toast.LENGTH_SHORT,true).show()
}


fun Context.showToastError(msg:String){
    Toasty.error(this,msg,Toast.LENGTH_SHORT,true).show()
}
