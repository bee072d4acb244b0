/*
 * Lets the user pick one shop type from a list fetched from the server and hands the choice back
 * to the calling screen. initData loads the type names into list, initFlowLayout adds one
 * clickable TextView per name to flow_container, and changeBg highlights the tapped one and
 * records its name in currentType. The save button returns currentType under the "currentType"
 * extra with result code 2000 and finishes; if nothing was tapped the extra is null.
 */
package com.galmevex.ui.activity.mine.store;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.flowlayout.FlowLayout;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class StoreTypeActivity extends BaseActivity implements View.OnClickListener {

    private List<String> list = new ArrayList<String>();
    /**
     * Filled in the same order as list, one view per name, which lets changeBg read list.get(i)
     * for the view at index i.
     */
    private List<TextView> tvList = new ArrayList<TextView>();
    @Bind(com.welvatia.R.id.titlebar)
    CommonTitleBar title;
    @Bind(R.id.flow_container)
    FlowLayout flow_container;
    @Bind(R.id.save_btn)
    Button save_btn;
    private String currentType;

    @Override
    protected int getLayoutId() {
        return R.layout.store_type_activity_layout;
    }

    @Override
    protected void initUI() {
        title.setLeftTextClickListener(this);
        save_btn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        ApiClient.getShopApi().getShopType(new ApiCallback<List<String>>() {
            @Override
            public void onApiSuccess(List<String> data) {
                // A null response returns early, leaving any types already shown in place.
                if (data == null) {
                    return;
                }
                list.clear();
                list.addAll(data);
                initFlowLayout();
            }
        });
    }

    private void initFlowLayout() {
        for (int i = 0; i < list.size(); i++) {
            final TextView textView = new TextView(this);
            textView.setBackgroundResource(R.drawable.black7_corners3_bg);
            textView.setTextColor(getResources().getColorStateList(R.color.selector_c));
            textView.setGravity(Gravity.CENTER);
            textView.setText(list.get(i));
            // The tag carries the type name that changeBg matches on; if two entries had the same
            // name, both would be highlighted and currentType would take the later one.
            textView.setTag(list.get(i));
            textView.setClickable(true);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeBg((String) textView.getTag());
                }
            });
            tvList.add(textView);
            flow_container.addView(textView);
        }

    }

    private void changeBg(String tag) {
        for (int i = 0; i < tvList.size(); i++) {
            if (tag.equals(tvList.get(i).getTag())) {
                tvList.get(i).setBackgroundResource(R.drawable.red9_corners4_bg);
                currentType = list.get(i);
            } else {
                tvList.get(i).setBackgroundResource(R.drawable.black7_corners3_bg);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.save_btn) {
            Intent intent = new Intent();
            intent.putExtra("currentType", currentType);
            setResult(2000, intent);
            finish();
        }
    }

}
