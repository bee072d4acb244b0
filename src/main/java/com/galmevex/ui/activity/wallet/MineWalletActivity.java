/*
 * Shows the wallet: the account balance and one ListView that switches between a bill adapter and
 * a withdrawal adapter when a tab is tapped. initData fires three independent requests: user info
 * for the balance, the finance list filtered by the Type extra, and the withdrawal list. Each
 * answer refills its own list through show, so the order of arrival does not matter and both tabs
 * are filled even while hidden.
 */
package com.galmevex.ui.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.finance.FinanceResult;
import com.galmevex.bean.user.UserInfo;
import com.galmevex.bean.user.WithdrawList;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.enumerate.Type;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.adapter.CommonAdapter;
import com.galmevex.ui.adapter.wallet.WallBillAdapter;
import com.galmevex.ui.adapter.wallet.WithdrawListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包: the balance, and two tabs: the bills by month (账单) and the withdrawals (提现记录), from the server.
 */
public class MineWalletActivity extends BaseActivity {

    private TextView mBalanceText;
    private TextView mBillTab;
    private TextView mWithdrawTab;
    private ListView mListView;
    /**
     * Held by reference by the adapters built in initUI, so show changes what they draw without
     * creating a new adapter.
     */
    private final List<FinanceResult> mBills = new ArrayList<>();
    private final List<WithdrawList> mWithdrawals = new ArrayList<>();
    private WallBillAdapter mWallBillAdapter;
    private WithdrawListAdapter mWithdrawListAdapter;

    public static void start(Context context, Type type) {
        context.startActivity(new Intent(context, MineWalletActivity.class).putExtra("type", type));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_wallet_activity;
    }

    @Override
    protected void initUI() {
        CommonTitleBar toolbar = findViewById(R.id.toolbar);
        toolbar.setLeftTextClickListener(this);
        toolbar.setTitleText("我的钱包");
        mBalanceText = findViewById(R.id.balance_text);
        mBillTab = findViewById(R.id.bill_tab);
        mWithdrawTab = findViewById(R.id.withdraw_tab);
        mListView = findViewById(R.id.list_view);
        mBillTab.setOnClickListener(this);
        mWithdrawTab.setOnClickListener(this);
        mWallBillAdapter = new WallBillAdapter(this, mBills);
        mWithdrawListAdapter = new WithdrawListAdapter(this, mWithdrawals);
        // The bill list is the one shown first.
        mListView.setAdapter(mWallBillAdapter);
    }

    @Override
    public void onClick(View v) {
        // Clicks on the title bar's left text also arrive here, since it got this activity as
        // listener, and are left to super.onClick.
        super.onClick(v);
        if (v == mBillTab || v == mWithdrawTab) {
            // Switching adapters shows that list's current rows; nothing is requested again.
            mListView.setAdapter(v == mBillTab ? mWallBillAdapter : mWithdrawListAdapter);
            // The tapped tab turns red_1 and the other one black_2.
            mBillTab.setTextColor(getResources().getColor(v == mBillTab ? R.color.red_1 : R.color.black_2));
            mWithdrawTab.setTextColor(getResources().getColor(v == mWithdrawTab ? R.color.red_1 : R.color.black_2));
        }
    }

    @Override
    protected void initData() {
        ApiClient.getUserApi().getUserInfo(getToken(), new ApiCallback<UserInfo>() {
            @Override
            public void onApiSuccess(UserInfo data) {
                mBalanceText.setText("账户余额：" + data.getBalance());
            }
        });
        // Without a type extra the finance list is asked for Type.NO's value.
        Type type = (Type) getIntent().getSerializableExtra("type");
        ApiClient.getUserApi().getFinanceList(getToken(), type == null ? Type.NO.getValue() : type.getValue(), new ApiCallback<List<FinanceResult>>() {
            @Override
            public void onApiSuccess(List<FinanceResult> data) {
                show(mBills, data, mWallBillAdapter);
            }
        });
        ApiClient.getUserApi().getWithdrawList(getToken(), new ApiCallback<List<WithdrawList>>() {
            @Override
            public void onApiSuccess(List<WithdrawList> data) {
                show(mWithdrawals, data, mWithdrawListAdapter);
            }
        });
    }

    /**
     * Replaces rows with data, or empties them when data is null, then tells the adapter; T ties
     * the row list and the answer to one element type.
     */
    private static <T> void show(List<T> rows, List<T> data, CommonAdapter adapter) {
        rows.clear();
        if (data != null) {
            rows.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }
}
