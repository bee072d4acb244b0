/*
 * Robolectric tests of the privilege-point screens against the stub server: buying a recharge
 * package, the points history and its paging, and the pay-by-days and refresh dialogs opened from
 * a post's action popup in MineQiuGouActivity. Tests log in, launch a screen, wait with idleUntil
 * for rows and text, then check toasts and the server's payorders and points. rechargeList waits
 * for the packages and the balance, and action returns the dialog a popup action opened. The
 * qualifiers fix the screen at 360×640 dp, xhdpi, for every test here.
 */
package com.galmevex;

import android.app.Dialog;
import android.view.View;
import android.widget.*;

import com.galmevex.ui.activity.topic.MineQiuGouActivity;
import com.galmevex.ui.activity.wallet.*;
import com.welvatia.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Privilege points: recharge, history, the pay-by-days and refresh dialogs (from "my posts"). */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PointsJobsTest extends AppTest {
    /**
     * 李四's phone, used as login and as the key to the server's point balance.
     */
    static final String LISI = "13800000002";

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static ListView rechargeList(MineJiuDianActivity a, String balance) {
        ListView list = a.findViewById(R.id.recharge_list);
        // Waits for 3 package rows and for money_text to equal the given balance, so a caller can
        // state the balance it expects after a payment.
        idleUntil(() -> list.getChildCount() == 3 && text(a.getWindow().getDecorView(), R.id.money_text).equals(balance));
        return list;
    }

    static void pick(ListView list, int row) {
        // Clicks the row's ck_level check box.
        list.getChildAt(row).findViewById(R.id.ck_level).performClick();
        idleUntil(() -> true);
    }

    @Test
    public void rechargeOrdersOnePackageAndCreditsOnlyWhenPaid() {
        login("13800000001", "111111");
        MineJiuDianActivity a = launch(MineJiuDianActivity.class, null);
        // 张三 starts with 100 points.
        ListView list = rechargeList(a, "100");
        assertEquals("50元充550特权点", text(list.getChildAt(1), R.id.tv_level_name));
        // Picking row 0 then row 1 leaves one package chosen, as the single order for 50 below
        // shows.
        pick(list, 0);
        pick(list, 1);
        click(a, R.id.rl_weixin);
        click(a, R.id.confirm_btn);
        // The WeChat payment fails in the test, yet a pay order has already been written to the
        // server.
        idleUntil(() -> "支付失败".equals(toast()));
        Map<String, Object> order = server.rows("payorders").get(0);
        assertEquals("50", order.get("money"));
        // The points stay at 100 until the order is paid.
        assertEquals(100, server.points("13800000001"));
        // markPaid must find the order by its pay_sn.
        assertTrue(server.markPaid((String) order.get("pay_sn")));
        MineJiuDianActivity again = launch(MineJiuDianActivity.class, null);
        // A new screen shows the credited balance: 100 + 550 = 650.
        rechargeList(again, "650");
        click(again, R.id.common_title_right_text);
        // The title's right text opens the history screen.
        ListView log = launch(JiuDianHistoryActivity.class, shadowOf(again).getNextStartedActivity()).findViewById(R.id.list_view);
        // Two children: the recharge entry and the load-more footer.
        idleUntil(() -> log.getChildCount() == 2);
        // The entry reads 特权点充值 +550.
        assertEquals("特权点充值 +550", text(log.getChildAt(0), R.id.item_name) + " " + text(log.getChildAt(0), R.id.item_price));
        assertEquals("没有更多了", text(log, R.id.load_more_text));
    }

    @Test
    public void rechargeAsksForAPackageThenForAPayMethod() {
        login("13800000001", "111111");
        MineJiuDianActivity a = launch(MineJiuDianActivity.class, null);
        ListView list = rechargeList(a, "100");
        // With no package picked, the package toast comes first.
        click(a, R.id.confirm_btn);
        assertEquals("请选择您要充值的特权点数", toast());
        // With a package but no pay method, the pay-method toast follows.
        pick(list, 2);
        click(a, R.id.confirm_btn);
        assertEquals("请选择支付方式", toast());
        idleFor(300);
        // After 300 ms no order has been written.
        assertTrue(server.rows("payorders").isEmpty());
    }

    @Test
    public void historyIsEmptyBeforeAnyPoints() {
        login(LISI, "222222");
        JiuDianHistoryActivity h = launch(JiuDianHistoryActivity.class, null);
        idleUntil(() -> shown(h.getWindow().getDecorView(), "暂无记录"));
    }

    /** 王五 has eleven log entries: ten on the first page, the eleventh at the bottom. */
    @Test
    public void historyLoadsItsNextPageAtTheBottom() {
        login("13800000003", "333333");
        ListView log = launch(JiuDianHistoryActivity.class, null).findViewById(R.id.list_view);
        // Ten rows plus the footer.
        idleUntil(() -> log.getAdapter().getCount() == 10 + 1);
        // Five scrolls of 400 px reach the bottom and load the next page.
        for (int i = 0; i < 5; i++) log.scrollListBy(400);
        idleUntil(() -> log.getAdapter().getCount() > 10 + 1);
        // Eleven rows plus the footer.
        assertEquals(11 + 1, log.getAdapter().getCount());
        assertEquals("没有更多了", text(log, R.id.load_more_text));
    }

    static boolean shown(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText collects every view whose text contains the string, ignoring case.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // True if any of them is shown.
        return found.stream().anyMatch(View::isShown);
    }

    /** 李四's posts (20 points): taps an action in the popup of the second row (求购二手轮胎); the dialog it opens. */
    static Dialog action(MineQiuGouActivity a, int action) {
        ListView list = a.findViewById(R.id.list_view);
        // Three children: 李四's two posts and the footer.
        idleUntil(() -> list.getChildCount() == 3);
        list.getChildAt(1).findViewById(R.id.iv_qiugou_ation).performClick();
        // The latest popup is the one just opened from the row's action icon.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(action).performClick();
        return ShadowDialog.getLatestDialog();
    }

    static void opensRecharge(MineQiuGouActivity a, Dialog d) {
        d.findViewById(R.id.tv_recharge).performClick();
        // The recharge link starts MineJiuDianActivity.
        assertEquals(MineJiuDianActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** days × per-day price; the recharge link shows exactly when that is over the balance, in both dialogs. */
    @Test
    public void payDialogChargesDaysTimesPriceAndLinksToRecharge() {
        login(LISI, "222222");
        MineQiuGouActivity a = launch(MineQiuGouActivity.class, null);
        Dialog pay = action(a, R.id.jiaji);
        View v = pay.getWindow().getDecorView(), link = v.findViewById(R.id.tv_recharge);
        // The dialog starts with the type, a price of 10 points a day, and 李四's balance of 20.
        assertEquals("加急天数 10特权点/天 20", text(v, R.id.tv_type) + " " + text(v, R.id.tv_price_eachday) + " " + text(v, R.id.tv_mine_jiudian));
        v.findViewById(R.id.confirm_btn).performClick();
        // Confirming with no days entered shows 请输入天数.
        assertEquals("请输入天数", toast());
        EditText days = v.findViewById(R.id.et_day_num);
        // 3 days × 10 = 30, which is over the balance of 20, so the recharge link shows.
        days.setText("3");
        assertEquals("30特权点", text(v, R.id.et_amount));
        assertEquals(View.VISIBLE, link.getVisibility());
        opensRecharge(a, pay);
        // 2 days × 10 = 20, no more than the balance, so the link is INVISIBLE and confirming
        // succeeds.
        days.setText("2");
        assertEquals("20特权点", text(v, R.id.et_amount));
        assertEquals(View.INVISIBLE, link.getVisibility());
        v.findViewById(R.id.confirm_btn).performClick();
        idleUntil(() -> "加急成功".equals(toast()));
        // 20 − 20 = 0 points left.
        assertEquals(0, server.points(LISI));
        ListView list = a.findViewById(R.id.list_view);
        // The second row gains its tv_qiugou_jiaji label.
        idleUntil(() -> list.getChildAt(1).findViewById(R.id.tv_qiugou_jiaji).getVisibility() == View.VISIBLE);

        Dialog refresh = action(a, R.id.refresh);
        // With 0 points, the refresh dialog's price is over the balance, so its link shows as
        // well.
        assertEquals(View.VISIBLE, refresh.findViewById(R.id.tv_recharge).getVisibility());
        opensRecharge(a, refresh);
    }

    @Test
    public void refreshDialogShowsPriceAndHoursAndRefreshes() {
        login(LISI, "222222");
        View d = action(launch(MineQiuGouActivity.class, null), R.id.refresh).getWindow().getDecorView();
        assertEquals("刷新一次，需支付5特权点", text(d, R.id.tv_tip1));
        assertEquals("每次有效时长24小时", text(d, R.id.tv_tip2));
        assertEquals(View.INVISIBLE, d.findViewById(R.id.tv_recharge).getVisibility());
        d.findViewById(R.id.confirm_btn).performClick();
        idleUntil(() -> "刷新成功".equals(toast()));
        // One refresh costs 5 points: 20 − 5 = 15.
        assertEquals(15, server.points(LISI));
    }
}
