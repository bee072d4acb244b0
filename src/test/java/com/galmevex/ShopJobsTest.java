/*
 * Robolectric tests of the shop owner's jobs, each driven through the real screens against the
 * stub server from AppTest and checked on the server's rows and points. Static helpers find views
 * and texts, log in seed users by number and walk from the Mine tab into the shop screens. They
 * also hand a result from a started screen back to its caller, since the tests deliver activity
 * results by hand with receiveResult. Server answers only run when the paused main looper is
 * idled, so each step that waits on the server idles until a condition holds. Tests that stop the
 * server partway through a job check that the failure toast shows and that nothing was written.
 */
package com.galmevex;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galmevex.bean.goods.GoodsInfo;
import com.galmevex.bean.goods.UnionGoods;
import com.galmevex.model.AreaInfo;
import com.galmevex.ui.activity.MainActivity;
import com.galmevex.ui.activity.goods.GoodsDetailActivity;
import com.galmevex.ui.activity.mine.ShopManagerActivity;
import com.galmevex.ui.activity.mine.store.*;
import com.galmevex.ui.activity.shop.*;
import com.google.gson.Gson;
import com.welvatia.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedMessageQueue;

import java.io.File;
import java.nio.file.Files;
import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The shop owner's jobs S1-S8 and the rules they rest on. */
public class ShopJobsTest extends AppTest {
    /**
     * Seed user 1's phone, the key for that user's points on the server.
     */
    static final String ZS = "13800000001";

    /**
     * Accepts an activity or any view, such as a list row or a dialog's decor view. The id must
     * name a TextView or the cast fails; an absent id gives a NullPointerException.
     */
    static String text(Object a, int id) {
        View v = a instanceof Activity ? ((Activity) a).findViewById(id) : ((View) a).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /**
     * Sets the text directly with no key events; text watchers on the field still run.
     */
    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /**
     * Depth-first search for the first TextView whose whole text equals s, Buttons included.
     * Hidden views are searched too; returns null when nothing matches.
     */
    static View find(View v, String s) {
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), s);
            if (f != null) return f;
        }
        return null;
    }

    static View decor(Activity a) {
        return a.getWindow().getDecorView();
    }

    static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Hands the result of screen back to caller, which started it with request. */
    static void back(Activity caller, Intent request, Activity screen) {
        // The code and intent are whatever screen passed to setResult. receiveResult matches
        // request against the caller's started-for-result intents to recover the request code,
        // then calls onActivityResult.
        shadowOf(caller).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    static Intent next(Activity a) {
        // Removes the intent it returns, so each call yields the next one; null once none are
        // left.
        return shadowOf(a).getNextStartedActivity();
    }

    Map<String, Object> shopOf(int uid) {
        // Null when the user has no shop row, as certifyChecksInOrder expects after a failed
        // create.
        return server.rows("shops").stream().filter(s -> s.get("uid").equals(uid)).findFirst().orElse(null);
    }

    /** The row's values of keys, space-separated. */
    static String values(Map<String, Object> row, String... keys) {
        // Example: a row with status -1 and area 111 gives "-1 111". A missing key adds the word
        // null.
        String out = "";
        for (String k : keys) out += " " + row.get(k);
        return out.trim();
    }

    /** Logs in as seed user n (张三 1, 李四 2, 王五 3). */
    static void as(int n) {
        // Example: n = 2 gives phone 13800000002 and password 222222. n must be one digit to keep
        // the phone at 11 digits.
        String d = "" + n;
        login("1380000000" + n, d + d + d + d + d + d);
    }

    /** As seed user n: Mine → its shop entry once the tab shows the text, and the screen it opens. */
    static <T extends Activity> T fromMineShopEntry(int user, String shown, Class<T> cls) {
        as(user);
        MainActivity main = launch(MainActivity.class, null);
        click(main, R.id.tab_mine);
        // Waits until the Mine tab's texts contain shown, written as it appears there with its
        // bars, so the entry is tapped only after the user's info has loaded.
        MineJobsTest.waitFor(() -> MineJobsTest.mineTexts(main).contains(shown));
        MineJobsTest.mine(main, R.id.ll_store_manager).performClick();
        return launch(cls, MineJobsTest.next(main, cls.getSimpleName()));
    }

    /** As 张三 (shop 1): Mine → 店铺管理 → the entry, and the screen it opens. */
    static <T extends Activity> T fromShopManager(int entry, Class<T> cls) {
        // Seed user 1 owns shop 1, so the tab is awaited until it shows 店铺管理.
        ShopManagerActivity m = fromMineShopEntry(1, "|店铺管理|", ShopManagerActivity.class);
        click(m, entry);
        return launch(cls, MineJobsTest.next(m, cls.getSimpleName()));
    }

    static StoreCertifyActivity certify(int user) {
        as(user);
        StoreCertifyActivity a = launch(StoreCertifyActivity.class, null);
        // The form counts as ready once the phone field holds the logged-in user's phone, for
        // example 13800000002 for user 2.
        idleUntil(() -> text(a, R.id.phone_num_text).equals("1380000000" + user));
        return a;
    }

    /** Taps view and answers the screen it starts; idles so a debounced tap re-arms (its flag is static). */
    static void result(Activity a, int view, int code, Intent data) {
        click(a, view);
        // next(a) takes the one intent the tap started, so the answer goes to the screen this tap
        // opened.
        shadowOf(a).receiveResult(next(a), code, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openShop() {
        StoreCertifyActivity a = certify(2);
        type(a, R.id.contact_text, "李四");
        type(a, R.id.store_name_text, "李四轮胎");
        click(a, R.id.store_address_container);
        Intent request = next(a);
        // The address screen is launched with the very intent the form started, so back can match
        // it to the form's request.
        ModifyStoreAddressActivity m = launch(ModifyStoreAddressActivity.class, request);
        // The area spinner gets its adapter only once the area list has arrived, so the screen is
        // ready before the detail is typed and saved.
        idleUntil(() -> ((android.widget.Spinner) m.findViewById(R.id.area_spinner)).getAdapter() != null);
        type(m, R.id.address_detail_et, "西溪路9号");
        click(m, R.id.save_btn);
        back(a, request, m);
        assertEquals("浙江省杭州市西湖区西溪路9号", text(a, R.id.store_address_text));
        // 2000 is the result code the type screen sets, as shopType checks, rather than RESULT_OK.
        result(a, R.id.store_type_container, 2000, new Intent().putExtra("currentType", "轮胎店"));
        // The ID photo screen answers with the uploaded path under data, and the form then marks
        // the photo as uploaded.
        result(a, R.id.handleIdCard, Activity.RESULT_OK, new Intent().putExtra("data", "/uploads/9.jpg"));
        assertEquals("已上传", text(a, R.id.handleIdCard));
        click(a, R.id.next_step_btn);
        // Waits until the form finishes, then reads the shops table.
        idleUntil(a::isFinishing);
        assertEquals("-1 111 西溪路9号 轮胎店 /uploads/9.jpg", values(shopOf(2), "status", "area", "address", "shop_type", "handheld_photo"));
    }

    @Test
    public void shopType() {
        StoreTypeActivity t = launch(StoreTypeActivity.class, null);
        ViewGroup chips = t.findViewById(R.id.flow_container);
        // Four type chips arrive from the server; the wanted one is found by its text, not its
        // position.
        idleUntil(() -> chips.getChildCount() == 4);
        find(chips, "美容店").performClick();
        click(t, R.id.save_btn);
        assertEquals(2000, shadowOf(t).getResultCode());
        assertEquals("美容店", shadowOf(t).getResultIntent().getStringExtra("currentType"));
    }

    @Test
    public void idCardPhoto() throws Exception {
        ShopUserIdCardEditActivity p = launch(ShopUserIdCardEditActivity.class, null);
        // The tap starts a picker whose answer is faked with a three-byte file in the cache dir.
        // Its content does not matter, only that the file exists.
        click(p, R.id.lience_img);
        File photo = new File(p.getCacheDir(), "id.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(p).receiveResult(next(p), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Waits until the screen has taken in the picked file before submitting.
        idleUntil(() -> p.getImgPath() != null);
        click(p, R.id.btnSubmit);
        // The returned path is a full URL under the stub server's /uploads/.
        assertTrue(shadowOf(p).getResultIntent().getStringExtra("data").startsWith(server.url() + "/uploads/"));
    }

    /** Refused application (王五's, refused while pending): Mine's shop entry opens the filled-in form; re-applying without a new address sends the loaded one. */
    @Test
    public void refusedApplicantReappliesFromMine() {
        // Two answers are recorded for user 3's application, -1 and then 0, before that user logs
        // in.
        server.answerShop("13800000003", -1);
        server.answerShop("13800000003", 0);
        StoreCertifyActivity a = fromMineShopEntry(3, "|王五|", StoreCertifyActivity.class);
        // The form fills from the loaded application, so the name arrives from the server, and the
        // button offers re-applying.
        idleUntil(() -> text(a, R.id.store_name_text).equals("王五车行"));
        assertEquals("重新申请", text(a, R.id.next_step_btn));
        click(a, R.id.next_step_btn);
        idleUntil(a::isFinishing);
        // The area 211 and the address 天河路8号 come from the loaded application, since no new
        // address was chosen.
        assertEquals("-1 211 天河路8号", values(shopOf(3), "status", "area", "address"));
    }

    /** Waits until the answer to the request just sent joins the main looper's queue, without running it. */
    static void answerQueued() throws InterruptedException {
        ShadowPausedMessageQueue queue = (ShadowPausedMessageQueue) shadowOf(Looper.getMainLooper().getQueue());
        // internalGetSize counts the messages waiting on the paused queue. Any change from the
        // count taken here means an answer has been posted.
        int queued = queue.internalGetSize();
        // Gives up after ten seconds without failing, and the caller goes on.
        long end = System.currentTimeMillis() + 10000;
        while (queue.internalGetSize() == queued && System.currentTimeMillis() < end) Thread.sleep(5);
    }

    /** The certify form's checks, each empty field in order; a create call that fails on the network is told and ends the progress; the ID photo screen's own check. */
    @Test
    public void certifyChecksInOrder() throws InterruptedException {
        StoreCertifyActivity a = certify(2);
        // Each tap on next shows the toast for the first empty field; filling that field moves the
        // next tap on to the next toast.
        String[] toasts = {"联系人不能为空", "公司名称不能为空", "地址不能为空", "门店类型不能为空"};
        for (int i = 0; i < 4; i++) {
            click(a, R.id.next_step_btn);
            assertEquals(toasts[i], toast());
            // i = 0 fills the contact and i = 1 the name. At i = 2 and again at i = 3 the else
            // branch answers the address screen; the type is filled after the loop.
            if (i < 2) type(a, i == 0 ? R.id.contact_text : R.id.store_name_text, "李四");
            else result(a, R.id.store_address_container, Activity.RESULT_OK, new Intent().putExtra("adressArea", "浙江省").putExtra("adressDetail", "1号").putExtra("bundle", new AreaInfo(11, 111, 1111, 0, 0)));
        }
        result(a, R.id.store_type_container, 2000, new Intent().putExtra("currentType", "轮胎店"));
        click(a, R.id.next_step_btn);
        // Idling here would run the answer and send the create call while the server is still up.
        // Waiting only for the answer to be queued leaves that call until after stop.
        answerQueued();
        // The name check has answered; the create call after it finds the server gone.
        server.stop();
        idleUntil(() -> "网络连接失败，请稍后重试".equals(toast()));
        // After the failure, the progress dialog must be closed and the form still open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing() || a.isFinishing());
        assertNull(shopOf(2));
        // The ID photo screen's own check fires when submit is tapped with no photo picked.
        ShopUserIdCardEditActivity p = launch(ShopUserIdCardEditActivity.class, null);
        click(p, R.id.btnSubmit);
        assertEquals("请上传手持身份证正面照片", toast());
    }

    static ListView list(Activity a, int rows) {
        ListView l = a.findViewById(R.id.load_more_list_view_container);
        // Waits until rows are drawn and the adapter count minus the load-more footers equals
        // rows; for example 3 goods and one footer give a count of 4.
        idleUntil(() -> l.getChildCount() > 0 && l.getAdapter().getCount() - l.getFooterViewsCount() == rows);
        return l;
    }

    /** S4, with the rule that a tab switch shows the progress until that tab's list arrives. */
    @Test
    public void goodsManagement() {
        StoreProductManageActivity a = fromShopManager(R.id.ll_goods_manage, StoreProductManageActivity.class);
        // The off-shelf tab shows its count in brackets: 1 at the start, 2 once a goods is taken
        // off.
        idleUntil(() -> text(a, R.id.off_board_text).equals("已下架(1)"));
        // Child 1 is the second on-shelf row.
        View row = list(a, 3).getChildAt(1);
        assertEquals("米其林轮胎 205/55R16", text(row, R.id.product_name));
        row.findViewById(R.id.on_off_border_text).performClick();
        idleUntil(() -> text(a, R.id.off_board_text).equals("已下架(2)"));
        assertEquals(2, server.rows("goods").get(1).get("status"));
        click(a, R.id.off_board_layout);
        // Taken right after the tap and before any idling, so the dialog caught is the one the tab
        // switch shows.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        idleUntil(() -> text(list(a, 2).getChildAt(0), R.id.product_name).equals("防滑脚垫"));
        assertFalse(progress.isShowing());
        // The second off-shelf row is the goods just taken off, so its detail screen shows that
        // name.
        list(a, 2).getChildAt(1).performClick();
        ShopGoodsDetailActivity d = launch(ShopGoodsDetailActivity.class, next(a));
        idleUntil(() -> text(d, R.id.goods_name).equals("米其林轮胎 205/55R16"));
    }

    /** The screen's ad actions do nothing until the user info (the points) has arrived. */
    static void waitUserInfo(Activity a) {
        idleUntil(() -> {
            try {
                // getDeclaredField looks only at the activity's own class, not its superclasses;
                // any reflection failure becomes an AssertionError.
                Field userInfo = a.getClass().getDeclaredField("mUserInfo");
                userInfo.setAccessible(true);
                return userInfo.get(a) != null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** 加急's pay dialog closed unpaid leaves no progress; a pull-to-refresh that fails on the network ends. */
    @Test
    public void goodsJiajiClosedAndRefreshFailed() {
        StoreProductManageActivity a = fromShopManager(R.id.ll_goods_manage, StoreProductManageActivity.class);
        waitUserInfo(a);
        list(a, 3).getChildAt(0).findViewById(R.id.goods_ad_text).performClick();
        // The latest dialog right after the tap is the progress. Cancelling the pay dialog must
        // leave it closed.
        Dialog progress = ShadowDialog.getLatestDialog();
        dialog(R.id.et_day_num).findViewById(R.id.cancel_btn).performClick();
        assertFalse(progress.isShowing());
        server.stop();
        PtrFrameLayout ptr = a.findViewById(R.id.ptr_frame_layout);
        // A zero close duration and autoRefresh with zero duration start the refresh at once,
        // without animation time lengthening the wait.
        ptr.setDurationToCloseHeader(0);
        ptr.autoRefresh(true, 0);
        // Both must hold: the failure toast has shown and the header is no longer refreshing.
        idleUntil(() -> "网络连接失败，请稍后重试".equals(toast()) && !ptr.isRefreshing());
    }

    static AdGoodsActivity ads(int action) {
        AdGoodsActivity a = fromShopManager(R.id.ll_ad_goods, AdGoodsActivity.class);
        waitUserInfo(a);
        action(a, action);
        return a;
    }

    static void action(Activity a, int action) {
        // Opens the action popup from the single row, then taps the action by id inside the
        // popup's content.
        list(a, 1).getChildAt(0).findViewById(R.id.iv_qiugou_ation).performClick();
        popup().getContentView().findViewById(action).performClick();
    }

    static Dialog dialog(int id) {
        // Waits for a dialog that holds id, which tells the wanted dialog apart from a progress
        // dialog shown before it.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void goodsAdCancelUrgent() {
        AdGoodsActivity a = ads(R.id.jiaji);
        View row = list(a, 1).getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_qiugou_jiaji).getVisibility());
        // Confirming the cancel empties the urgent list and sets the goods' urgenttime_end back to
        // 0.
        find(decor(a), "确认").performClick();
        idleUntil(() -> find(decor(a), "暂无急售商品") != null);
        // 0L because the value is compared as an Object, so it must equal a boxed Long; an Integer
        // 0 would not match.
        assertEquals(0L, server.rows("goods").get(0).get("urgenttime_end"));
    }

    /** Ad badges: a refreshed goods shows 刷新 and its refresh time; the goods top dialog is priced with goods_top. */
    @Test
    public void goodsAdBadgesAndTopPrice() {
        AdGoodsActivity a = ads(R.id.refresh);
        dialog(R.id.tv_tip1).findViewById(R.id.confirm_btn).performClick();
        // Waits until user 1's points reach 95 and the row's 刷新 badge is shown.
        idleUntil(() -> server.points(ZS) == 95 && list(a, 1).getChildAt(0).findViewById(R.id.tv_qiugou_refresh).isShown());
        assertTrue(text(list(a, 1).getChildAt(0), R.id.tv_qiugou_time).startsWith("刷新时间："));
        action(a, R.id.top);
        Dialog d = dialog(R.id.et_day_num);
        assertEquals("6特权点/天", text(d.getWindow().getDecorView(), R.id.tv_price_eachday));
        ((TextView) d.findViewById(R.id.et_day_num)).setText("2");
        assertEquals("12特权点", text(d.getWindow().getDecorView(), R.id.et_amount));
        d.findViewById(R.id.confirm_btn).performClick();
        idleUntil(() -> server.points(ZS) == 83);
    }

    static int size(View v) {
        // Counts the adapter's data rather than the laid-out children, so rows off screen are
        // counted too.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) v).getAdapter()).getData().size();
    }

    /** The group-buy form's 选择商品 opens the shop's goods chooser. */
    static ShopAllGoodsActivity chooser(ShopAddUnionGoodsActivity form, Intent request) {
        ShopAllGoodsActivity a = launch(ShopAllGoodsActivity.class, request);
        // Removes the started-for-result entry, so chooser runs once for each tap that opens it.
        assertEquals(4114, shadowOf(form).getNextStartedActivityForResult().requestCode);
        assertEquals("全部商品", text(a, R.id.common_title_text));
        return a;
    }

    @Test
    public void shopAllGoodsBrandFilterAndPick() {
        ShopAddUnionGoodsActivity form = union();
        click(form, R.id.select_goods_text);
        // peek leaves the intent in place, so chooser can still read its request code.
        Intent request = shadowOf(form).peekNextStartedActivity();
        ShopAllGoodsActivity a = chooser(form, request);
        RecyclerView goods = a.findViewById(R.id.recycler_view);
        idleUntil(() -> size(goods) == 3);
        click(a, R.id.filter_btn);
        ListView brands = popup().getContentView().findViewById(R.id.right_popup_brand_list);
        idleUntil(() -> brands.getAdapter().getCount() == 3);
        // Picks the second of the three brands; the goods list then narrows to its one goods.
        brands.performItemClick(null, 1, 1);
        idleUntil(() -> size(goods) == 1);
        goods.getChildAt(0).performClick();
        idleUntil(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("博世火花塞", ((GoodsInfo) shadowOf(a).getResultIntent().getSerializableExtra("data")).getGoods_name());
        back(form, request, a);
        // With the result handed back, the form shows the picked goods' price with two decimals.
        assertEquals("原价：￥45.00", text(form, R.id.goods_price));
    }

    static ShopAddUnionGoodsActivity union() {
        ShopAddUnionGoodsActivity a = fromShopManager(R.id.ll_union_goods, ShopAddUnionGoodsActivity.class);
        // The pay tip arrives from the server, so its text shows the form has loaded; publishing
        // costs 20 points.
        idleUntil(() -> text(a, R.id.pay_tip).equals("提示：发布团购商品需支付20个特权点"));
        return a;
    }

    @Test
    public void unionGoodsListing() {
        ShopAddUnionGoodsActivity a = union();
        click(a, R.id.select_goods_text);
        Intent request = shadowOf(a).peekNextStartedActivity();
        ShopAllGoodsActivity c = chooser(a, request);
        idleUntil(() -> size(c.findViewById(R.id.recycler_view)) == 3);
        ((ViewGroup) c.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        idleUntil(c::isFinishing);
        back(a, request, c);
        assertEquals("原价：￥520.00", text(a, R.id.goods_price));
        int[] fields = {R.id.amount_text, R.id.pre_amount, R.id.min_sell_num, R.id.union_num};
        // amount_text gets 480 and the other three fields get 5.
        for (int f : fields) type(a, f, f == R.id.amount_text ? "480" : "5");
        click(a, R.id.start_time);
        // Accepts the date picker's preset value with 确定.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        click(a, R.id.common_title_right_text);
        idleUntil(() -> find(decor(a), "确认支付") != null);
        find(decor(a), "确认支付").performClick();
        idleUntil(a::isFinishing);
        assertEquals("2 480 5", values(server.rows("unions").get(0), "goods_id", "price", "num"));
        // 80 is what remains after the 20-point publishing fee is paid.
        assertEquals(80, server.points(ZS));
        // Editing the listing with another goods picked saves that goods' id with its name.
        UnionGoods listing = new Gson().fromJson(new Gson().toJson(server.rows("unions").get(0)), UnionGoods.class);
        ShopAddUnionGoodsActivity e = launch(ShopAddUnionGoodsActivity.class, intent(ShopAddUnionGoodsActivity.class).putExtra("data", listing));
        click(e, R.id.product_list_item_layout);
        Intent edit = shadowOf(e).peekNextStartedActivity();
        ShopAllGoodsActivity c2 = chooser(e, edit);
        ViewGroup goods = c2.findViewById(R.id.recycler_view);
        idleUntil(() -> size(goods) == 3);
        // The second goods, id 3, replaces the goods picked before.
        goods.getChildAt(1).performClick();
        idleUntil(c2::isFinishing);
        back(e, edit, c2);
        click(e, R.id.common_title_right_text);
        idleUntil(e::isFinishing);
        assertEquals("3 四季通用座垫 480", values(server.rows("unions").get(0), "goods_id", "goods_name", "price"));
    }

    /** The group-buy form's checks, each empty field in order; nothing reaches the server; a publish that fails on the network is told. */
    @Test
    public void unionChecksInOrder() {
        ShopAddUnionGoodsActivity a = union();
        String[] toasts = {"请选择团购商品", "请输入开团价", "请输入预订金", "设置起售数量", "请输入开团数量", "请设置截止时间"};
        // fields[0] is never read, because step 0 picks the goods instead. Steps 1 to 4 fill a
        // field each; step 5 has none, and the time is set after the loop.
        int[] fields = {0, R.id.amount_text, R.id.pre_amount, R.id.min_sell_num, R.id.union_num};
        for (int i = 0; i < toasts.length; i++) {
            click(a, R.id.common_title_right_text);
            assertEquals(toasts[i], toast());
            // An empty GoodsInfo is enough to pass the goods check.
            if (i == 0) result(a, R.id.select_goods_text, Activity.RESULT_OK, new Intent().putExtra("data", new GoodsInfo()));
            else if (i < fields.length) type(a, fields[i], "1");
        }
        click(a, R.id.start_time);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        click(a, R.id.common_title_right_text);
        idleUntil(() -> find(decor(a), "确认支付") != null);
        // The server stops only once the pay dialog is up, so only the publish call fails.
        server.stop();
        find(decor(a), "确认支付").performClick();
        idleUntil(() -> "网络连接失败，请稍后重试".equals(toast()));
        assertFalse(a.isFinishing());
        assertTrue(server.rows("unions").isEmpty());
    }

    @Test
    public void goodsDetail() {
        as(3);
        GoodsDetailActivity a = launch(GoodsDetailActivity.class, intent(GoodsDetailActivity.class).putExtra("goods_id", 1));
        ViewGroup firstEva = a.findViewById(R.id.goods_eva_item_container);
        // The first review container holds one review, while the count beside it, 商品评价(2), counts
        // all reviews.
        idleUntil(() -> firstEva.getChildCount() == 1 && text(a, R.id.goods_name).equals("博世火花塞"));
        assertEquals("商品评价(2)", text(a, R.id.right_text));
        assertNotNull(find(firstEva, "质量很好，发货快"));
        assertEquals("品牌：博世\n适用车型：通用", text(a, R.id.tv_goods_params));
        // Checks the collection button's top compound drawable, index 1, by the resource id it was
        // created from.
        assertEquals(R.drawable.ico_shoucang_hl_goods_detail,
                shadowOf(((TextView) a.findViewById(R.id.collection_btn)).getCompoundDrawables()[1]).getCreatedFromResId());
        click(a, R.id.right_container);
        assertTrue(a.findViewById(R.id.goods_mark_layout).isShown());
        // The share tap is repeated on each pass of the wait until a popup has been shown.
        idleUntil(() -> {
            click(a, R.id.share_btn);
            return popup() != null;
        });
        popup().getContentView().findViewById(R.id.share_copy).performClick();
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Activity.CLIPBOARD_SERVICE);
        // The copied link carries the viewer's uid, 3.
        assertEquals("http://127.0.0.1/share?uid=3", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
