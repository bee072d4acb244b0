/*
 * Shows each SupplyCat as one text row in a category menu. A recycled row is reused when the list
 * view supplies one. The selected category gets dark text on white, and every other category gets
 * lighter text on a pale grey background.
 */
package com.galmevex.ui.adapter

import android.content.Context
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galmevex.R
import com.galmevex.bean.SupplyCat

class LefeMenuAdapter(context: Context?, list: List<*>?):CommonAdapter(context,list) {


    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        if(view==null){
            view = layoutInflater.inflate(R.layout.lefe_menu_item,null)
        }

        val cat = mList[position] as SupplyCat
        val tvCat = view!!.findViewById<TextView>(R.id.tv_cat)

        // Both branches set text and background colours because a recycled row still carries the
        // colours of whichever category it showed before.
        if (cat.select){
            tvCat.setTextColor(ContextCompat.getColor(mContext, R.color.black_1))
            tvCat.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
        }else{
            tvCat.setTextColor(ContextCompat.getColor(mContext, R.color.black_4))
            tvCat.setBackgroundColor(Color.parseColor("#F6F6F6"))
        }
        tvCat.text = cat.name

        return view
    }
}
