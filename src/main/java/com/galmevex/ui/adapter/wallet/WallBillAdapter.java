/*
 * Renders the wallet bill as one row per month, each holding a month title and a nested ListView
 * of that month's FinanceList entries. Every bind builds a fresh CommonListviewAdapter for the
 * inner list. Its convert fills the date, time, amount and note for one entry and hides that
 * entry's arrow.
 */
package com.galmevex.ui.adapter.wallet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galmevex.R;
import com.galmevex.bean.finance.FinanceResult;
import com.galmevex.ui.adapter.CommonAdapter;
import com.galmevex.ui.adapter.RecyclerViewAbout.CommonListviewAdapter;
import com.galmevex.ui.adapter.RecyclerViewAbout.ViewHolder;
import com.galmevex.util.TimeUtil;

import java.util.List;

public class WallBillAdapter extends CommonAdapter {
    public WallBillAdapter(Context context, List<?> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.wallet_bill_list_adapter, null);
        }
        FinanceResult financeResult = (FinanceResult) mList.get(position);
        TextView monthText = findViewById(convertView, R.id.month_text);
        ListView listView = findViewById(convertView, R.id.list);

        monthText.setText(financeResult.getMonth());
        listView.setAdapter( new CommonListviewAdapter<FinanceResult.FinanceList>(mContext,financeResult.getFinanceLists(),R.layout.wallet_bill_list_item_layout) {
            @Override
            public void convert(ViewHolder helper, FinanceResult.FinanceList item, int position) {
                // add_time is in seconds. Multiplying by 1000L turns it into milliseconds as a
                // long, so 1700000000 becomes 1700000000000 without int overflow. The same instant
                // is formatted twice, once as a date and once as a clock time.
                helper.setText(R.id.date_text, TimeUtil.transformLongTimeFormat(item.getAdd_time()*1000L, "yyyy-MM-dd"));
                helper.setText(R.id.time_text, TimeUtil.transformLongTimeFormat(item.getAdd_time()*1000L, "HH:mm:ss"));
                helper.setText(com.welvatia.R.id.money_text,item.getMoney());
                helper.setText(R.id.info_text,item.getNote());
                helper.setGone(R.id.consignee_arrow);
            }
        });
        return convertView;
    }

}
