package com.galmevex;

import android.view.View;
import android.widget.*;

import com.galmevex.ui.activity.jinxiaocun.LibraryActivity;
import com.galmevex.ui.activity.jinxiaocun.bean.*;
import com.galmevex.ui.adapter.*;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvatia.R;

import org.junit.Test;

import java.util.*;

import static org.junit.Assert.*;

/** L1: the ui/adapter lists no screen hosts yet, used as their callers would use them (in the stock screen's context). */
public class AdapterJobsTest extends AppTest {
    private static String texts(View row, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) s.append(s.length() > 0 ? "|" : "").append(((TextView) row.findViewById(id)).getText());
        return s.toString();
    }

    private static <T> List<T> json(String s, TypeToken<List<T>> type) {
        return new Gson().fromJson(s, type.getType());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void stockRowsTotalTheirPricesAndADeleteUpdatesTheSum() throws Exception {
        LibraryActivity a = launch(LibraryActivity.class, null);
        java.lang.reflect.Field f = LibraryActivity.class.getDeclaredField("mList");
        f.setAccessible(true);
        ((List<ChoiceGoodsBean>) f.get(a)).addAll(json("[{name:'机油',goods_num:3,type:1,price1:4,price2:3.5},{name:'滤芯',goods_num:2,type:2,price3:5}]",
                new TypeToken<List<ChoiceGoodsBean>>() { }));
        a.showTotalPrice();
        assertEquals("合计：¥ 20.50", texts(a.getWindow().getDecorView(), R.id.total_price_text));
        ListView list = a.findViewById(R.id.library_list);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("机油|¥ 3.5|¥ 10.50", texts(row, R.id.dtv_item_name, R.id.tv_item_one_price, R.id.tv_item_total_price));
        row.findViewById(R.id.delete_button).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("合计：¥ 10.00", texts(a.getWindow().getDecorView(), R.id.total_price_text));

        View info = new LibraryinfoAdapter(a, json("[{goods_name:'刹车片',num:4,price:'2.5'}]", new TypeToken<List<LibraryInfoBean.GoodsListBean>>() { }))
                .getView(0, null, list);
        assertEquals("刹车片|¥ 2.5|¥ 10.00", texts(info, R.id.dtv_item_name, R.id.tv_item_one_price, R.id.tv_item_total_price));
    }
}
