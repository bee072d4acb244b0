package com.galmevex;

import android.content.Intent;
import android.view.View;
import android.widget.*;

import com.galmevex.bean.finance.FinanceResult;
import com.galmevex.bean.shop.ShopInfo;
import com.galmevex.bean.user.WithdrawList;
import com.galmevex.global.BaseApp;
import com.galmevex.network.*;
import com.galmevex.ui.activity.jinxiaocun.LibraryActivity;
import com.galmevex.ui.activity.jinxiaocun.bean.*;
import com.galmevex.ui.activity.shop.ShopDetailActivity;
import com.galmevex.ui.adapter.*;
import com.galmevex.ui.adapter.shop.ShopListAdapter;
import com.galmevex.ui.adapter.wallet.*;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvatia.R;

import org.junit.Test;

import java.util.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** L1: the ui/adapter lists no screen hosts yet, used as their callers would use them (in the stock screen's context). */
public class AdapterJobsTest extends AppTest {
    /** 2024-05-06 08:30:15 here, in seconds. */
    private static final long T = new GregorianCalendar(2024, 4, 6, 8, 30, 15).getTimeInMillis() / 1000;

    private static String texts(View row, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) s.append(s.length() > 0 ? "|" : "").append(((TextView) row.findViewById(id)).getText());
        return s.toString();
    }

    private static <T> List<T> json(String s, TypeToken<List<T>> type) {
        return new Gson().fromJson(s, type.getType());
    }

    @Test
    public void walletBillsByMonthAndWithdrawalsWithTheirStatus() {
        LibraryActivity a = launch(LibraryActivity.class, null);
        ListView list = new ListView(a);
        View month = new WallBillAdapter(a, json("[{month:'2024年05月',financeLists:[{add_time:" + T + ",money:'-20.00',note:'转账给李四'}]}]",
                new TypeToken<List<FinanceResult>>() { })).getView(0, null, list);
        assertEquals("2024年05月", texts(month, R.id.month_text));
        ListView bills = month.findViewById(R.id.list);
        View bill = bills.getAdapter().getView(0, null, bills);
        assertEquals("2024-05-06|08:30:15|-20.00|转账给李四", texts(bill, R.id.date_text, R.id.time_text, R.id.money_text, R.id.info_text));

        WithdrawListAdapter adapter = new WithdrawListAdapter(a, json("[{add_time:" + T + ",type:'2',money:'100.00',status:0},"
                + "{add_time:" + T + ",type:'3',money:'50.00',status:2,note:'卡号有误'}]", new TypeToken<List<WithdrawList>>() { }));
        assertEquals("2024-05-06 08:30:15|微信|100.00|审核中", texts(adapter.getView(0, null, list), R.id.date_text, R.id.time_text, R.id.money_text, R.id.info_text));
        assertEquals("银行卡|卡号有误", texts(adapter.getView(1, null, list), R.id.time_text, R.id.info_text));
    }

    @Test
    public void shopRowShowsTheServersShopAndOpensIt() {
        login("13800000001", "111111");
        List<ShopInfo> shops = new ArrayList<>();
        ApiClient.getShopApi().getMyShop(BaseApp.getToken(), new ApiCallback<ShopInfo>() {
            @Override
            public void onApiSuccess(ShopInfo data) {
                shops.add(data);
            }
        });
        idleUntil(() -> !shops.isEmpty());
        LibraryActivity a = launch(LibraryActivity.class, null);
        View row = new ShopListAdapter(a, shops).getView(0, null, new ListView(a));
        assertEquals("张三汽配", texts(row, R.id.tv_shop_name));
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_shop_vip).getVisibility());
        row.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName() + 1, next.getComponent().getClassName() + next.getIntExtra("shop_id", 0));
    }
}
