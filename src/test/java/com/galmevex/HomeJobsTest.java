/*
 * Drives the home-side screens against the stub server. Tests launch MainActivity or a list
 * screen, wait through idleUntil for the server's answers to be shown, and then read the result as
 * joined view texts. Taps are checked by consuming the intent each tap starts. locate() must run
 * before the home page loads for the city-based content to appear. Without it, or on some UI
 * events, the home page shows its state screens instead.
 */
package com.galmevex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galmevex.event.UIEvent;
import com.galmevex.global.BaseApp;
import com.galmevex.ui.activity.GongyingActivity;
import com.galmevex.ui.activity.LoginActivity;
import com.galmevex.ui.activity.MainActivity;
import com.galmevex.ui.activity.goods.GoodsDetailActivity;
import com.galmevex.ui.activity.goods.NewEveryDayActivity;
import com.galmevex.ui.activity.goods.StoreSearchActivity;
import com.galmevex.ui.activity.goods.UnionGoodsListActivity;
import com.galmevex.ui.activity.mine.SignGetPointActivity;
import com.galmevex.ui.activity.shop.FlagshipActivity;
import com.galmevex.ui.activity.shop.ShopDetailActivity;
import com.galmevex.ui.activity.shop.ShopListActivity;
import com.galmevex.ui.activity.topic.QiuGouListActivity;
import com.galmevex.ui.activity.topic.TopicActivity;
import com.galmevex.ui.fragment.home.HomeContentFragment;
import com.galmevex.ui.fragment.mine.MineFragment;
import com.galmevex.ui.fragment.teyou.TeYouFragment;
import com.welvatia.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.time.Duration;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs H1-H5 (launcher, login, home page, new goods, shop list) and the paging, error and login-form rules they rest on. */
public class HomeJobsTest extends AppTest {

    /** The device is in 杭州市 (area 11 on the server). */
    static void locate() {
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(30.27);
        here.setLongitude(120.15);
        // The permission is granted before the location is simulated, so the app's location
        // request is allowed and receives it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService("location")).simulateLocation(here);
    }

    /** The texts shown under a view, each followed by '|'. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (!view.isShown()) return "";
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    static Class<?> shownFragment(MainActivity main) {
        // Returns the first fragment that is not hidden, in the manager's order, or null if all of
        // them are hidden.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (!f.isHidden()) return f.getClass();
        return null;
    }

    static int recommendRows(ListView list) {
        // The list has header and footer views, so its adapter is a HeaderViewListAdapter. Only
        // the wrapped rows are counted, and the count is 0 before the adapter is set.
        return list.getAdapter() == null ? 0 : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    static int tagColor(View row) {
        // Expects the tag's background to be a GradientDrawable whose fill colour is a
        // ColorStateList. Its default colour is the category colour.
        return ((GradientDrawable) row.findViewById(R.id.tv_type).getBackground()).getColor().getDefaultColor();
    }

    static Intent next(Activity activity) {
        // Consumes the next recorded start. It returns null if nothing was started, and the
        // callers' getComponent then throws.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherShowsItsThreeTabs() {
        MainActivity main = launch(MainActivity.class, null);
        // The home fragment is shown first, and each tab tap hides the previous fragment.
        assertEquals(HomeContentFragment.class, shownFragment(main));
        click(main, R.id.tab_teyou);
        assertEquals(TeYouFragment.class, shownFragment(main));
        click(main, R.id.tab_mine);
        assertEquals(MineFragment.class, shownFragment(main));
        assertTrue(texts(main.findViewById(R.id.main_container)).contains("未登录"));
    }

    @Test
    public void signInIconAsksForLoginThenOpensSignIn() {
        locate();
        MainActivity main = launch(MainActivity.class, null);
        ViewGroup grid = main.findViewById(R.id.gvew_group_show);
        // The grid fills only after the location and the server's answer, with all 10 icons.
        idleUntil(() -> grid.getChildCount() == 10);
        grid.getChildAt(1).findViewById(R.id.rlayout_sort1_click).performClick();
        Intent intent = next(main);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());

        // The recorded login intent is launched by hand. After a successful login the screen
        // finishes, and the same icon then opens the sign-in screen.
        LoginActivity login = launch(LoginActivity.class, intent);
        ((EditText) login.findViewById(R.id.login_phone_et)).setText("13800000002");
        ((EditText) login.findViewById(R.id.login_password_et)).setText("222222");
        click(login, R.id.login_btn);
        idleUntil(login::isFinishing);
        assertTrue(BaseApp.isLogin());

        grid.getChildAt(1).findViewById(R.id.rlayout_sort1_click).performClick();
        assertEquals(SignGetPointActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void loginFormToastsEmptyFieldsThenTheServersRefusal() {
        LoginActivity login = launch(LoginActivity.class, null);
        click(login, R.id.login_btn);
        assertEquals("请输入手机号", toast());
        ((EditText) login.findViewById(R.id.login_phone_et)).setText("13800000001");
        click(login, R.id.login_btn);
        assertEquals("请输入密码", toast());
        ((EditText) login.findViewById(R.id.login_password_et)).setText("222222");
        click(login, R.id.login_btn);
        // A password from another seed account is refused by the server. The user stays logged out
        // and the login screen stays open.
        idleUntil(() -> "手机号或密码错误".equals(toast()));
        assertFalse(BaseApp.isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void homePageLoadsTheCityBannerIconsAndRecommendations() {
        locate();
        MainActivity main = launch(MainActivity.class, null);
        ListView list = main.findViewById(R.id.mlistview);
        idleUntil(() -> recommendRows(list) == 2);
        // The city found through the geocoder is resolved and saved as the server's area id.
        assertEquals("11", BaseApp.getCityId());
        // each category's tag in its own main colour
        Adapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        View hot = rows.getView(0, null, list), car = rows.getView(1, null, list);
        assertEquals(Color.parseColor("#E53935"), tagColor(hot));
        assertEquals(Color.parseColor("#1E88E5"), tagColor(car));
        ViewGroup grid = main.findViewById(R.id.gvew_group_show);
        idleUntil(() -> !texts(grid).isEmpty());
        assertEquals("旗舰店|签到有钱|今日新品|拼团|店铺列表|急购专区|急售专区|求购专区|供应专区|圈子|", texts(grid));

        // the banner: two pages for every city and one for 杭州; each link type opens its screen
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.homebanner)).getChildAt(0);
        idleUntil(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 3);
        Set<String> opened = new TreeSet<>();
        // Only pages 0 and 2 are visited. Each visit taps every child the pager keeps attached,
        // neighbouring pages included, so all three link types are met.
        for (int page = 0; page < 3; page += 2) {
            banner.setCurrentItem(page, false);
            // Nothing visible marks the end of the page change, so the looper is idled for a fixed
            // time.
            idleFor(50);
            for (int i = 0; i < banner.getChildCount(); i++) {
                banner.getChildAt(i).performClick();
                // The class name is cut to its simple name, and the TreeSet sorts the names and
                // drops repeats.
                opened.add(next(main).getComponent().getClassName().replaceAll(".*\\.", ""));
            }
        }
        assertEquals("[GoodsDetailActivity, ShopDetailActivity, WebPageActivity]", opened.toString());

        // each icon but 签到 (see above) opens its screen
        Class<?>[] screens = {FlagshipActivity.class, null, NewEveryDayActivity.class, UnionGoodsListActivity.class, ShopListActivity.class,
                QiuGouListActivity.class, StoreSearchActivity.class, QiuGouListActivity.class, GongyingActivity.class, TopicActivity.class};
        for (int i = 0; i < 10; i++) {
            // Index 1 is the sign-in icon, which is checked in its own test. Indices 5 and 7 both
            // open QiuGouListActivity.
            if (screens[i] == null) continue;
            grid.getChildAt(i).findViewById(R.id.rlayout_sort1_click).performClick();
            assertEquals(screens[i].getName(), next(main).getComponent().getClassName());
        }
    }

    @Test
    public void recommendPagingAppendsOnLoadMoreStopsAtTheTotalAndRefreshStartsOver() {
        locate();
        MainActivity main = launch(MainActivity.class, null);
        ListView list = main.findViewById(R.id.mlistview);
        idleUntil(() -> recommendRows(list) == 2);
        TextView footer = main.findViewById(R.id.load_more_text);
        // Five scrolls of 400 px reach the footer and trigger load-more. That appends the third
        // row, which reaches the total, and the footer reports the end.
        for (int i = 0; i < 5; i++) list.scrollListBy(400);
        idleUntil(() -> recommendRows(list) == 3);
        assertEquals("没有更多了", footer.getText().toString());

        // a pull (its header moves at once: Robolectric's clock stands still while the looper idles)
        PtrFrameLayout pull = main.findViewById(R.id.mSrlRefresh);
        // A close duration of 0 and a zero-delay autoRefresh make the refresh run within the
        // looper's idling.
        pull.setDurationToCloseHeader(0);
        pull.autoRefresh(true, 0);
        // The refresh starts over at the first page, so the rows drop back to 2 and the footer
        // resets.
        idleUntil(() -> recommendRows(list) == 2);
        assertEquals("加载中...", footer.getText().toString());
    }

    @Test
    public void homePageStatesFollowTheUiEvents() {
        MainActivity main = launch(MainActivity.class, null);
        View home = main.findViewById(R.id.home_view);
        // Posted sticky so the home fragment gets the event even if it subscribes later. The state
        // change gives nothing to wait on, so a fixed idle follows.
        EventBus.getDefault().postSticky(new UIEvent(546));
        idleFor(50);
        assertTrue(texts(home).contains("暂未获取到您所在的城市"));
        EventBus.getDefault().postSticky(new UIEvent(819));
        idleFor(50);
        assertTrue(texts(home).contains("网络连接失败，请检查网络"));

        // 273 shows the content again and loads it once the city is known
        locate();
        // The location and city are set before event 273, so the content it shows can load.
        BaseApp.getInstance().locateCity();
        EventBus.getDefault().postSticky(new UIEvent(273));
        ListView list = main.findViewById(R.id.mlistview);
        idleUntil(() -> recommendRows(list) == 2);
        assertFalse(texts(home).contains("网络连接失败"));
        // Clears this test's sticky events so no later subscriber receives them.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void newGoodsListShowsOnePageEndsLoadMoreAndOpensARow() {
        NewEveryDayActivity activity = launch(NewEveryDayActivity.class, null);
        RecyclerView rows = activity.findViewById(R.id.recycler_view);
        // 4 items: the three goods and the load-more footer.
        idleUntil(() -> rows.getAdapter().getItemCount() == 4);
        // every city, sorted by sales upwards; one page, so load-more has ended
        assertTrue(texts(rows).matches("米其林轮胎.*四季通用座垫.*博世火花塞.*"));
        rows.scrollToPosition(3);
        // Idles the looper directly so the scroll's layout and the footer's end state are applied.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(texts(rows).endsWith("没有更多数据了|"));
        // The second-to-last child is the last goods row, just above the footer.
        rows.getChildAt(rows.getChildCount() - 2).performClick();
        Intent intent = next(activity);
        assertEquals(GoodsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("goods_id", 0));
    }

    @Test
    public void newGoodsListShowsItsEmptyViewWhereTheCityHasNoGoods() {
        // The city id is saved before launch, so the list asks for that city, gets no goods, and
        // shows its empty view.
        BaseApp.saveCityId("12");
        NewEveryDayActivity activity = launch(NewEveryDayActivity.class, null);
        View rows = activity.findViewById(R.id.recycler_view);
        idleUntil(() -> texts(rows).contains("暂无符合的商品"));
    }

    @Test
    public void shopListFromTheHomeGridListsTheOpenShopsAndARowOpensItsShop() {
        locate();
        MainActivity main = launch(MainActivity.class, null);
        ViewGroup grid = main.findViewById(R.id.gvew_group_show);
        idleUntil(() -> grid.getChildCount() == 10);
        // Index 4 in the grid is the shop list icon.
        grid.getChildAt(4).findViewById(R.id.rlayout_sort1_click).performClick();
        ShopListActivity shops = launch(ShopListActivity.class, next(main));
        ListView list = shops.findViewById(R.id.list_view);
        // Two shops and the end-of-list footer, in the server's order.
        idleUntil(() -> texts(list).equals("张三汽配|宁波轮胎城|没有更多了|"));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.img_shop_vip).getVisibility());
        // Only the first shop shows the VIP badge; the second keeps its space with INVISIBLE.
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.img_shop_vip).getVisibility());
        list.getChildAt(1).performClick();
        Intent intent = next(shops);
        assertEquals(ShopDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Tapping the second row opens that shop's detail, passing its id as an extra.
        assertEquals(3, intent.getIntExtra("shop_id", 0));
    }
}
