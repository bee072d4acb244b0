/*
 * Robolectric tests that drive the Mine tab of MainActivity and the screens it opens against the
 * stub server, checking shown text, started intents, toasts and server rows. Each test logs in or
 * sets a token, launches an activity, then polls with waitFor or settle while answers arrive on
 * the paused main looper. texts and screen flatten a view tree into one '|'-separated string, so a
 * whole screen can be matched with a single contains or regex. next pops the next started intent
 * and checks its simple class name, so an intent left unread would be returned by a later next
 * call. mine searches only inside the MineFragment, which it finds by the tag equal to its class
 * name.
 */
package com.galmevex;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galmevex.chat.redpackage.ui.TransferToFriendsActivity;
import com.galmevex.enumerate.QiuGouType;
import com.galmevex.event.UIEvent;
import com.galmevex.global.BaseApp;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.activity.MainActivity;
import com.galmevex.ui.activity.goods.GoodsDetailActivity;
import com.galmevex.ui.activity.jinxiaocun.JinXiaoActivity;
import com.galmevex.ui.activity.jinxiaocun.LibraryActivity;
import com.galmevex.ui.activity.mine.JiuJieActivity;
import com.galmevex.ui.activity.mine.MineCollectionActivity;
import com.galmevex.ui.activity.mine.MineEvaluateActivity;
import com.galmevex.ui.activity.shop.ShopAllGoodsActivity;
import com.galmevex.ui.activity.wallet.MineWalletActivity;
import com.galmevex.ui.fragment.mine.*;
import com.galmevex.util.PrefereUtils;
import com.welvatia.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab and its screens (JOBS M1-M11) against the stub server. */
public class MineJobsTest extends AppTest {
    /**
     * Phone numbers used as login names for the three stub users; each login call pairs one with
     * its password, and WANG is also sent as a post's contact phone.
     */
    static final String ZHANG = "13800000001", LI = "13800000002", WANG = "13800000003";
    /**
     * A callback with an empty success handler, for calls whose result the tests read back from
     * server rows instead; QiuGouJobsTest reuses it.
     */
    static final ApiCallback<Void> IGNORED = new ApiCallback<Void>() {
        @Override
        public void onApiSuccess(Void data) {
        }
    };

    /** idleUntil with the looper's clock moving, so layout passes and delayed posts run too. */
    static void waitFor(BooleanSupplier condition) {
        // The condition is checked before any step, so a condition that already holds returns at
        // once without moving the clock; after 1001 failed checks, about 10 s of looper time, the
        // test fails.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i > 1000) throw new AssertionError("timed out");
            settle(1);
        }
    }

    /** Runs the main looper about n x 10 ms, for answers still on their way. */
    static void settle(int n) {
        // Each round sleeps 5 ms of real time so work on other threads can get ahead, then
        // advances the main looper's clock by 10 ms and runs whatever is due by then.
        for (int i = 0; i < n; i++) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // The interrupt is turned into a failure because this helper declares no checked
                // exception.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** The shown texts under v, each followed by '|'. */
    static String texts(View v) {
        // Only a TextView whose isShown is true adds text, and isShown also fails under a hidden
        // parent; the walk is depth-first in child order, so a row with shown texts A then B gives
        // "A|B|".
        StringBuilder b = new StringBuilder(v instanceof TextView && v.isShown() ? ((TextView) v).getText() + "|" : "");
        // Every child of a ViewGroup is visited, shown or not; hidden subtrees simply add nothing.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    static String screen(Activity a) {
        // The leading '|' lets a test match the first text on screen with the same "|text|"
        // pattern as any other.
        return "|" + texts(a.getWindow().getDecorView());
    }

    /** The next started activity, checked by its simple class name. */
    static Intent next(Activity a, String name) {
        // getNextStartedActivity removes the intent from the activity's queue, so two starts need
        // two calls; it returns null when nothing was started, and the assertion then fails unless
        // name is null.
        Intent intent = shadowOf(a).getNextStartedActivity();
        // The regex drops everything up to the last dot, so
        // "com.galmevex.ui.activity.mine.MineEvaluateActivity" is compared as
        // "MineEvaluateActivity".
        assertEquals(name, intent == null ? null : intent.getComponent().getClassName().replaceAll(".*\\.", ""));
        return intent;
    }

    static View mine(MainActivity main, int id) {
        // The fragment is looked up by the tag equal to its class name, and the search covers only
        // its view; callers click tab_mine first, since before that the lookup can return null and
        // the chained call throws.
        return main.getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName()).getView().findViewById(id);
    }

    static String mineTexts(MainActivity main) {
        return "|" + texts(mine(main, R.id.scroll_view));
    }

    static int shopIcon(MainActivity main) {
        ImageView icon = (ImageView) mine(main, R.id.iv_is_shopper);
        // Returns 0 when the icon has no drawable, otherwise the resource id the drawable was
        // created from, which tests compare with R.drawable ids.
        return icon.getDrawable() == null ? 0 : shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void mineHeaderFollowsLoginState() {
        // setup runs the activity through create, start and resume; the controller is kept so that
        // pause().resume() can be replayed after the login state changes.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(main, R.id.tab_mine);
        // With no login the header reads 未登录.
        assertTrue(mineTexts(main).contains("|未登录|"));
        // Logged out, the evaluations entry starts the login screen rather than
        // MineEvaluateActivity.
        mine(main, R.id.ll_mine_evaluate).performClick();
        next(main, "LoginActivity");

        login(ZHANG, "111111");
        // Pausing and resuming after the login makes the tab show the logged-in user's data, which
        // the wait below then checks.
        controller.pause().resume();
        // All three must hold in the same check: the name and the wallet, points and cart figures,
        // the per-state order counts with 店铺管理, and the shown red_dot.
        waitFor(() -> mineTexts(main).contains("|张三|我的钱包（500.00）|特权点（100）|购物车（2）|")
                && mineTexts(main).contains("|待付款|1|待发货|1|待收货|1|待评价|2|退款/售后|1|待预付（1）|待付尾款（2）|店铺管理|")
                && mine(main, R.id.red_dot).isShown());
        // After login the same entry opens the evaluations screen.
        mine(main, R.id.ll_mine_evaluate).performClick();
        next(main, "MineEvaluateActivity");

        // Overwrites the stored token, then a pause and resume must bring back the logged-out
        // header.
        PrefereUtils.getInstance().saveToken("");
        controller.pause().resume();
        String shown = mineTexts(main);
        assertTrue(shown, shown.contains("|未登录|"));
        // The order counts vanish, the pre-pay entries read 0, and 申请开店 replaces 店铺管理.
        assertTrue(shown, shown.contains("|待付款|待发货|待收货|待评价|退款/售后|待预付（0）|待付尾款（0）|申请开店|"));
    }

    @Test
    public void everyMineEntryOpensItsScreen() {
        login(ZHANG, "111111");
        MainActivity main = launch(MainActivity.class, null);
        click(main, R.id.tab_mine);
        // Each pair is a view id in the Mine fragment and the simple name of the activity its
        // click must start; several order entries share MyOrdersActivity, so only the class is
        // checked, not the extras.
        Object[][] entries = {{R.id.all_my_order, "MyOrdersActivity"}, {R.id.ll_wait_pay, "MyOrdersActivity"},
                {R.id.ll_daifahuo, "MyOrdersActivity"}, {R.id.ll_sending_goods, "MyOrdersActivity"},
                {R.id.ll_daipingjia, "MyOrdersActivity"}, {R.id.ll_wait_back_pay, "RefundOrdersActivity"},
                {R.id.ll_mine_jifen, "SignGetPointActivity"}, {R.id.ll_youhuiquan, "MineCouponActivity"},
                {R.id.ll_mine_store, "MineCollectionActivity"}, {R.id.ll_mine_evaluate, "MineEvaluateActivity"},
                {R.id.ll_mine_topic, "TopicManagementActivity"}, {R.id.ll_kefu, "SubmitFeeBackActivity"},
                {R.id.ll_mine_address, "AddressListActivity"}, {R.id.iv_user_head, "PersonalInformationActivity"},
                {R.id.header_setting, "SettingActivity"}, {R.id.header_msg, "MessageActivity"}, {R.id.ll_cart, "CartActivity"},
                {R.id.ll_mine_wallet_top, "MineWalletActivity"}, {R.id.ll_mine_tequandian, "MineJiuDianActivity"},
                {R.id.union_pre_pay_layout, "MyOrdersActivity"}, {R.id.union_wait_pay_layout, "MyOrdersActivity"},
                {R.id.ll_mine_jinxiaocun, "JinXiaoActivity"}, {R.id.ll_mine_qiugou, "MineQiuGouActivity"}};
        // Each click is followed by one next, so a click that starts nothing fails at its own
        // pair, and one that starts two makes the following pair fail.
        for (Object[] entry : entries) {
            mine(main, (Integer) entry[0]).performClick();
            next(main, (String) entry[1]);
        }
    }

    @Test
    public void shopEntryFollowsShopStatusAcrossReloads() {
        login(WANG, "333333");
        MainActivity main = launch(MainActivity.class, null);
        click(main, R.id.tab_mine);
        // 王五's shop first loads as the jinfeng icon.
        waitFor(() -> shopIcon(main) == R.drawable.jinfeng);
        // Lets any remaining answers land before the click, so the click sees the final shop
        // state.
        settle(30);
        mine(main, R.id.ll_store_manager).performClick();
        // With that state the click only shows a toast and must start nothing.
        assertEquals("您的店铺已被禁用", toast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // The server now answers status -1 for 王五's shop, and a sticky UIEvent asks the tab to
        // reload.
        server.answerShop(WANG, -1);
        EventBus.getDefault().postSticky(new UIEvent(1365));
        waitFor(() -> shopIcon(main) == R.drawable.daishenhe);
        // The sticky event must be taken off the bus once handled, or a later subscriber would
        // receive it again.
        assertNull(EventBus.getDefault().getStickyEvent(UIEvent.class));
        mine(main, R.id.ll_store_manager).performClick();
        // In this state the shop entry opens StoreCertifyActivity.
        next(main, "StoreCertifyActivity");

        server.answerShop(WANG, 1);
        EventBus.getDefault().postSticky(new UIEvent(1638));
        waitFor(() -> mineTexts(main).contains("|店铺管理|"));
        mine(main, R.id.ll_store_manager).performClick();
        // With status 1 the entry opens ShopManagerActivity and passes shop_id 2.
        assertEquals(2, next(main, "ShopManagerActivity").getIntExtra("shop_id", 0));

        // the finger pulls the zoom header down about 150 px and lets go
        server.answerShop(WANG, 0);
        // Each pair is an action and a y position at x 100; MotionEvent.obtain takes downTime,
        // eventTime, action, x, y and metaState, so the finger goes down at y 100, moves to 720,
        // and lifts there.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 120}, {MotionEvent.ACTION_MOVE, 420},
                {MotionEvent.ACTION_MOVE, 720}, {MotionEvent.ACTION_UP, 720}}) {
            mine(main, R.id.scroll_view).dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 100, e[1], 0));
        }
        // The progress view must show right after the release, before any answer has been run.
        assertTrue(mine(main, R.id.progress).isShown());
        // The reload caused by the pull brings status 0: the jinfeng icon and 申请开店.
        waitFor(() -> shopIcon(main) == R.drawable.jinfeng && mineTexts(main).contains("|申请开店|"));
    }

    @Test
    public void stockShownAndPickedGoodsSavedToIt() {
        login(ZHANG, "111111");
        MainActivity main = launch(MainActivity.class, null);
        click(main, R.id.tab_mine);
        // Waits until the stored shop id is 1 before opening the stock screen.
        waitFor(() -> PrefereUtils.getInstance().getMyShopId() == 1);
        mine(main, R.id.ll_mine_jinxiaocun).performClick();
        // Built with a controller rather than launch, so pause().resume() can later show the stock
        // after goods are saved.
        ActivityController<JinXiaoActivity> controller = Robolectric.buildActivity(JinXiaoActivity.class, next(main, "JinXiaoActivity")).setup();
        JinXiaoActivity stock = controller.get();
        // Each row's total is amount times price: 10 × 45.00 = 450.00 and 2 × 199.00 = 398.00.
        waitFor(() -> screen(stock).contains("|博世火花塞|QiuGouData 10|¥ 45.00|¥ 450.00|删除|四季通用座垫|QiuGouData 2|¥ 199.00|¥ 398.00|删除|入库|"));
        click(stock, R.id.library_button);
        LibraryActivity library = launch(LibraryActivity.class, next(stock, "LibraryActivity"));
        // Rows 0 and 1 of the chooser are picked in turn; each round opens the chooser, waits for
        // its 3 rows, clicks one, waits for it to finish and hands its result back to the library
        // screen.
        for (int row : new int[]{0, 1}) {
            click(library, R.id.add_goods_button);
            Intent request = next(library, "ShopAllGoodsActivity");
            ShopAllGoodsActivity chooser = launch(ShopAllGoodsActivity.class, request);
            waitFor(() -> chooser.findViewById(R.id.recycler_view) != null && ShopJobsTest.size(chooser.findViewById(R.id.recycler_view)) == 3);
            ((ViewGroup) chooser.findViewById(R.id.recycler_view)).getChildAt(row).performClick();
            waitFor(chooser::isFinishing);
            ShopJobsTest.back(library, request, chooser);
        }
        // The sum is 520.0 + 199.0 = 719.00.
        waitFor(() -> screen(library).contains("|米其林轮胎 205/55R16|QiuGouData 1|¥ 520.0|¥ 520.00|删除|四季通用座垫|QiuGouData 1|¥ 199.0|¥ 199.00|删除|添加商品|合计：¥ 719.00|确定|"));
        ((ListView) library.findViewById(R.id.library_list)).getChildAt(0).findViewById(R.id.delete_button).performClick();
        // After row 0 is deleted only the seat cover is left, so the sum drops to 199.00.
        waitFor(() -> screen(library).contains("|进销存|四季通用座垫|QiuGouData 1|¥ 199.0|¥ 199.00|删除|添加商品|合计：¥ 199.00|"));
        click(library, R.id.sure_button);
        // 确定 must finish the library screen before the stock screen is resumed.
        waitFor(library::isFinishing);
        controller.pause().resume();
        // The saved seat cover adds to the existing row instead of adding a new one: 2 + 1 = 3,
        // and 3 × 199.00 = 597.00, while 博世火花塞 stays at 10.
        waitFor(() -> screen(stock).contains("|博世火花塞|QiuGouData 10|¥ 45.00|¥ 450.00|删除|四季通用座垫|QiuGouData 3|¥ 199.00|¥ 597.00|删除|"));
    }

    static Fragment shownTab(MineCollectionActivity a) {
        // The fragment currently in fragment_container, which is the tab on show.
        return a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static MineCollectionActivity collections(int tab) {
        // Launches the collections screen and selects the given tab in one step.
        MineCollectionActivity a = launch(MineCollectionActivity.class, null);
        click(a, tab);
        return a;
    }

    @Test
    public void collectionTabsSwitchFragments() {
        login(ZHANG, "111111");
        MineCollectionActivity a = launch(MineCollectionActivity.class, null);
        // The screen opens on the goods tab.
        assertTrue(shownTab(a) instanceof CollectionGoodsFragment);
        // The three arrays are parallel: tab i, its label and the fragment class it must show;
        // goods comes last, so the loop also checks switching back to the first tab.
        int[] tabs = {R.id.collection_store_layout, R.id.collection_topic_layout, R.id.collection_qiugou_layout, R.id.collection_goods_layout};
        int[] labels = {R.id.collection_store_text, R.id.collection_topic_text, R.id.collection_qiugou_text, R.id.collection_goods_text};
        Class<?>[] fragments = {CollectionStoreFragment.class, CollectionTopicFragment.class, CollectionQiuGouFragment.class, CollectionGoodsFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            click(a, tabs[i]);
            // Only the store tab waits for its empty text before its fragment is checked.
            if (i == 0) waitFor(() -> screen(a).contains("|您还没有收藏店铺|"));
            assertEquals(fragments[i], shownTab(a).getClass());
            for (int j = 0; j < labels.length; j++) {
                // The selected label must be red_1 and every other label black_2.
                int colour = a.getResources().getColor(i == j ? R.color.red_1 : R.color.black_2);
                assertEquals(colour, ((TextView) a.findViewById(labels[j])).getCurrentTextColor());
            }
        }
    }

    static int collectIcon(Activity detail) {
        // Index 1 of getCompoundDrawables is the top drawable; its resource id tells collected
        // from uncollected.
        return shadowOf(((TextView) detail.findViewById(R.id.collection_btn)).getCompoundDrawables()[1]).getCreatedFromResId();
    }

    /** 收藏 on the goods detail: login first; collected, listed in 我的收藏 → 商品 (the row opens it); again, gone. */
    @Test
    public void goodsCollectedFromDetailListedThenUncollected() {
        // The same goods_id 1 intent is used before and after login.
        Intent goods = new Intent(BaseApp.getInstance(), GoodsDetailActivity.class).putExtra("goods_id", 1);
        GoodsDetailActivity loggedOut = launch(GoodsDetailActivity.class, goods);
        click(loggedOut, R.id.collection_btn);
        next(loggedOut, "LoginActivity");
        login(LI, "222222");
        GoodsDetailActivity d = launch(GoodsDetailActivity.class, goods);
        waitFor(() -> screen(d).contains("|博世火花塞|"));
        click(d, R.id.collection_btn);
        // Both the success toast and the highlighted icon must be seen in the same check.
        waitFor(() -> "收藏成功".equals(toast()) && collectIcon(d) == R.drawable.ico_shoucang_hl_goods_detail);
        MineCollectionActivity a = collections(R.id.collection_goods_layout);
        waitFor(() -> screen(a).contains("|博世火花塞|张三汽配|￥|45.00|/个|已售120个|没有更多了|"));
        // shown again after another tab, the tab holds its row once
        click(a, R.id.collection_store_layout);
        waitFor(() -> screen(a).contains("|张三汽配|"));
        click(a, R.id.collection_goods_layout);
        // Gives a duplicate row time to arrive if the tab reloaded on return, so the count below
        // would catch it.
        settle(50);
        ListView list = a.findViewById(R.id.load_more_list_view_container);
        // Subtracting the footers leaves the data rows, which must be exactly 1.
        assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
        assertTrue(screen(a).contains("|博世火花塞|张三汽配|￥|45.00|/个|已售120个|没有更多了|"));
        list.getChildAt(0).performClick();
        assertEquals(1, next(a, "GoodsDetailActivity").getIntExtra("goods_id", 0));
        // The detail screen d is still open, and the same button now uncollects.
        click(d, R.id.collection_btn);
        waitFor(() -> "取消收藏成功".equals(toast()) && collectIcon(d) == R.drawable.ico_shoucang_normal_goods_detail);
        // A new collections screen must show the goods tab empty.
        MineCollectionActivity none = collections(R.id.collection_goods_layout);
        waitFor(() -> screen(none).contains("|您还没有收藏商品|"));
    }

    @Test
    public void collectedShopsListedAndRowOpensShop() {
        login(LI, "222222");
        MineCollectionActivity a = collections(R.id.collection_store_layout);
        waitFor(() -> screen(a).contains("|张三汽配|"));
        ((ListView) shownTab(a).getView().findViewById(R.id.load_more_list_view_container)).getChildAt(0).performClick();
        // The first shop row opens the shop with shop_id 1.
        assertEquals(1, next(a, "ShopDetailActivity").getIntExtra("shop_id", 0));
    }

    @Test
    public void collectedTopicsListedAndRowOpensTopic() {
        login(ZHANG, "111111");
        MineCollectionActivity a = collections(R.id.collection_topic_layout);
        waitFor(() -> screen(a).contains("|李四|") && screen(a).contains("|冬季保养心得|换防冻液、查电瓶。|浏览 |12|回复 |2|5|"));
        a.findViewById(R.id.item_root_view).performClick();
        // The topic id travels as a String extra, "1".
        assertEquals("1", next(a, "TopicDetailActivity").getStringExtra("topic_id"));
        // 王五 collected none: the refresh empties the list
        login(WANG, "333333");
        ((SwipeRefreshLayout.OnRefreshListener) shownTab(a)).onRefresh();
        // After logging in as 王五, refreshing the same fragment must replace 张三's rows with the
        // empty text.
        waitFor(() -> screen(a).contains("|暂无内容|") && !screen(a).contains("冬季保养心得"));
    }

    static void collectPost(Object id) {
        // Sends the collect call with the current token and the post id; the same call unmarks, as
        // the end of the posts test shows.
        ApiClient.getTeYouApi().collect(ApiClient.toMap(new String[][]{{"token", BaseApp.getToken()}, {"id", String.valueOf(id)}}), IGNORED);
    }

    long postsCollectedByWang() {
        // Counts marks rows of kind "post" whose uid is 3.
        return server.rows("marks").stream().filter(m -> m.get("kind").equals("post") && m.get("uid").equals(3)).count();
    }

    @Test
    public void collectedPostsPageRefreshAndLoadMoreToTheLastPage() {
        login(WANG, "333333");
        MineCollectionActivity a = collections(R.id.collection_qiugou_layout);
        waitFor(() -> screen(a).contains("|暂无内容|"));
        // 11 collected posts (one page is 10), the urgent post 3 collected last so it is listed first
        for (int i = 1; i <= 8; i++) {
            // Eight new posts join the three already on the server, giving the 11 awaited below.
            ApiClient.getTeYouApi().addQiuGou(ApiClient.toMap(new String[][]{{"token", BaseApp.getToken()}, {"title", "王五求购" + i},
                    {"content", "要货"}, {"contacts", "王五"}, {"phone", WANG}}), new String[0], IGNORED);
        }
        waitFor(() -> server.rows("posts").size() == 11);
        // Every post but 3 is collected first, and the wait for 10 marks makes sure post 3's mark
        // is the newest.
        server.rows("posts").stream().filter(p -> !p.get("id").equals(3)).forEach(p -> collectPost(p.get("id")));
        waitFor(() -> postsCollectedByWang() == 10);
        collectPost(3);
        waitFor(() -> postsCollectedByWang() == 11);

        Fragment tab = shownTab(a);
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // what SwipeRefreshLayout calls when a pull is let go
        ((SwipeRefreshLayout.OnRefreshListener) tab).onRefresh();
        // The first page holds 10 rows and includes 急求电瓶.
        waitFor(() -> rows.getData().size() == 10 && screen(a).contains("|急求电瓶|"));
        // Scrolling to position 10 reaches the end and loads the next page, which adds the 11th
        // row.
        list.scrollToPosition(10);
        waitFor(() -> rows.getData().size() == 11 && rows.getItemCount() == 11);
        // Scrolling to the end again must load nothing more: the item count stays 11.
        list.scrollToPosition(10);
        settle(30);
        assertEquals(11, rows.getItemCount());
        list.scrollToPosition(0);
        ((SwipeRefreshLayout.OnRefreshListener) tab).onRefresh();
        // A refresh resets to the first page of 10 and must lay out more than one row.
        waitFor(() -> rows.getData().size() == 10 && list.getChildCount() > 1);

        list.getChildAt(0).findViewById(R.id.item_root_view).performClick();
        Intent detail = next(a, "QiugouDetailActivity");
        // Row 0 is post 3, the last one collected, and opens as JIGOU.
        assertEquals("3", detail.getStringExtra("topic_id"));
        // Row 0 is the urgent post, so its detail opens with the JIGOU type.
        assertEquals(QiuGouType.JIGOU, detail.getSerializableExtra("type"));
        list.getChildAt(1).findViewById(R.id.item_root_view).performClick();
        // Row 1 is an ordinary post, so its detail opens as QIUGOU.
        assertEquals(QiuGouType.QIUGOU, next(a, "QiugouDetailActivity").getSerializableExtra("type"));
        // all uncollected: the refresh empties the list
        server.rows("posts").forEach(p -> collectPost(p.get("id")));
        waitFor(() -> postsCollectedByWang() == 0);
        ((SwipeRefreshLayout.OnRefreshListener) tab).onRefresh();
        waitFor(() -> rows.getData().isEmpty() && screen(a).contains("|暂无内容|"));
    }

    @Test
    public void collectionsWithAStaleTokenShowTheServersRefusal() {
        // A token the server rejects: both the first tab and the qiugou tab show the server's 请先登录
        // toast.
        PrefereUtils.getInstance().saveToken("expired");
        MineCollectionActivity a = launch(MineCollectionActivity.class, null);
        waitFor(() -> "请先登录".equals(toast()));
        // Clears the recorded toast so the second wait cannot pass on the first toast.
        ShadowToast.reset();
        click(a, R.id.collection_qiugou_layout);
        waitFor(() -> "请先登录".equals(toast()));
    }

    @Test
    public void myEvaluationsListedOrNone() {
        login(LI, "222222");
        MineEvaluateActivity list = launch(MineEvaluateActivity.class, null);
        waitFor(() -> screen(list).contains("|李四|") && screen(list).contains("|质量很好，发货快|没有更多了|"));
        // Overwrites the token before logging in as 张三.
        PrefereUtils.getInstance().saveToken("");
        login(ZHANG, "111111");
        MineEvaluateActivity none = launch(MineEvaluateActivity.class, null);
        waitFor(() -> screen(none).contains("|暂无评价|"));
    }

    @Test
    public void jiuJieSaysNotQualified() {
        // Needs no login; the screen shows its title and 您尚未达到资质.
        String shown = screen(launch(JiuJieActivity.class, null));
        assertTrue(shown, shown.contains("|玖借|") && shown.contains("|您尚未达到资质|"));
    }

    @Test
    public void walletShowsTheBalanceTheBillsOfTransfersUnderTheirMonthAndTheWithdrawals() {
        login(ZHANG, "111111");
        // Two transfers to 李四, of 20 and 5.5, each confirmed with the pay password in the dialog,
        // must finish the transfer screen.
        for (String money : new String[]{"20", "5.5"}) {
            TransferToFriendsActivity transfer = launch(TransferToFriendsActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), TransferToFriendsActivity.class).putExtra("username", LI));
            ((EditText) transfer.findViewById(R.id.et_money)).setText(money);
            click(transfer, R.id.btn_transfer);
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.input_pass_et)).setText("111111");
            ShadowDialog.getLatestDialog().findViewById(R.id.input_pass_confirm).performClick();
            waitFor(transfer::isFinishing);
        }

        MainActivity main = launch(MainActivity.class, null);
        click(main, R.id.tab_mine);
        mine(main, R.id.ll_mine_wallet_top).performClick();
        MineWalletActivity wallet = launch(MineWalletActivity.class, next(main, "MineWalletActivity"));
        // The bills are grouped under a month header in this format.
        String month = new SimpleDateFormat("yyyy年MM月").format(new Date());
        String day = "\\d{4}-\\d\\d-\\d\\d", time = "\\d\\d:\\d\\d:\\d\\d", date = day + " " + time;
        // The balance is 500.00 − 20.00 − 5.50 = 474.50; under this month, the later 5.50 transfer
        // is listed first.
        waitFor(() -> screen(wallet).matches(".*\\|账户余额：474.50\\|账单\\|提现记录\\|" + month + "\\|" + day + "\\|" + time + "\\|-5.50\\|转账给李四\\|"
                + day + "\\|" + time + "\\|-20.00\\|转账给李四\\|"));
        click(wallet, R.id.withdraw_tab);
        // The withdrawals tab shows two records, each with a date and time, method, amount and
        // state.
        waitFor(() -> screen(wallet).matches(".*\\|提现记录\\|" + date + "\\|微信\\|100.00\\|审核中\\|" + date + "\\|银行卡\\|50.00\\|卡号有误\\|"));
    }
}
