/*
 * Lists the stock of the user's own shop. The list is fetched with the user's token each time the
 * screen resumes, which also covers returning from LibraryActivity after goods were added. The
 * button opens that screen, and every other click falls through to BaseActivity.
 */
package com.galmevex.ui.activity.jinxiaocun;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.activity.jinxiaocun.bean.LibraryInfoBean;
import com.galmevex.ui.adapter.LibraryinfoAdapter;

import java.util.ArrayList;
import java.util.List;

/** 进销存: the own shop's stock from the server (LibraryinfoAdapter), reloaded on each return; 入库 opens LibraryActivity. */
public class JinXiaoActivity extends BaseActivity {
    /**
     * Filled in place on each load and handed to the adapter at creation. A failed request leaves
     * the previous rows as they were.
     */
    private List<LibraryInfoBean.GoodsListBean> mList = new ArrayList<>();
    private LibraryinfoAdapter mAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, JinXiaoActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jin_xiao;
    }

    @Override
    protected void initUI() {
        CommonTitleBar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleText("进销存");
        toolbar.setLeftTextClickListener(this);
        mAdapter = new LibraryinfoAdapter(this, mList);
        ((ListView) findViewById(R.id.stock_list)).setAdapter(mAdapter);
        findViewById(R.id.library_button).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch runs in onResume, so the rows are fresh after every return from another
        // screen.
        ApiClient.getShopApi().getLibraryInfo(getToken(), new ApiCallback<LibraryInfoBean>() {
            @Override
            public void onApiSuccess(LibraryInfoBean data) {
                // Clearing before adding makes repeated resumes replace the rows instead of
                // appending to them.
                mList.clear();
                mList.addAll(data.getGoods_list());
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.library_button) {
            LibraryActivity.start(this);
        } else {
            super.onClick(v);
        }
    }
}
