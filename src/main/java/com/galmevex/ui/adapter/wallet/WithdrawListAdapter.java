/*
 * Shows withdrawal records by reusing the bill item layout and giving its views different roles:
 * date_text holds the full timestamp, time_text the payout type name, money_text the amount and
 * info_text the status name. The arrow icon is hidden on every row.
 */
package com.galmevex.ui.adapter.wallet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmevex.R;
import com.galmevex.bean.user.WithdrawList;
import com.galmevex.enumerate.PayType;
import com.galmevex.enumerate.WithdrawStatus;
import com.galmevex.ui.adapter.CommonAdapter;
import com.galmevex.util.TimeUtil;

import java.util.List;

public class WithdrawListAdapter extends CommonAdapter {
    public WithdrawListAdapter(Context context, List<?> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.wallet_bill_list_item_layout, null);
        }
        WithdrawList withdrawList = (WithdrawList) mList.get(position);
        TextView date_text = findViewById(convertView, R.id.date_text);
        TextView time_text = findViewById(convertView, R.id.time_text);
        TextView money_text = findViewById(convertView, com.welvatia.R.id.money_text);
        TextView info_text = findViewById(convertView, R.id.info_text);
        ImageView consignee_arrow = findViewById(convertView, R.id.consignee_arrow);
        // add_time is in seconds and is scaled to milliseconds as a long before formatting.
        date_text.setText(TimeUtil.transformLongTimeFormat(withdrawList.getAdd_time()*1000L,"yyyy-MM-dd HH:mm:ss"));
        time_text.setText(PayType.getNameById(withdrawList.getType()));
        money_text.setText(withdrawList.getMoney());
        info_text.setText( WithdrawStatus.getNameById(""+withdrawList.getStatus()));
        // The status is compared in its string form, the same form passed to getNameById. For a
        // rejected withdrawal, the note replaces the status name.
        if((""+withdrawList.getStatus()).equals(WithdrawStatus.REJECT.getValue())){
            info_text.setText(withdrawList.getNote());
        }
        consignee_arrow.setVisibility(View.GONE);
        return convertView;
    }
}
