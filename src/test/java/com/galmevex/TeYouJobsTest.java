/*
 * Checks the 特优 tab and the supply zone screen under Robolectric. Each test launches an activity,
 * waits until a list has filled, compares its visible labels, taps one item and reads the
 * StoreSearchActivity intent that the tap started. frame() moves the paused main looper on, so
 * adapter changes get laid out before views are read. search() turns the next started intent into
 * one short string for the assertions. The first test also detaches and reattaches the 优品 child
 * fragment, to show that its left menu is loaded again in place rather than appended to.
 */
package com.galmevex;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.galmevex.bean.SupplyCat;
import com.galmevex.ui.activity.GongyingActivity;
import com.galmevex.ui.activity.MainActivity;
import com.galmevex.ui.activity.goods.StoreSearchActivity;
import com.galmevex.ui.fragment.teyou.TeYouFragment;
import com.galmevex.ui.fragment.teyou.YouPinFragment;
import com.welvatia.R;

import org.junit.Test;

import java.time.Duration;

import in.srain.cube.views.ptr.PtrFrameLayout;

import static com.galmevex.HomeJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Jobs T1-T4: the 特优 tab with its categories (优品) and regions (特产), and the supply zone. */
public class TeYouJobsTest extends AppTest {

    /** Lets views lay out what their adapters changed (Robolectric's clock moves only here). */
    static void frame() {
        // Runs every task posted within the next 350 ms of the looper's clock, which includes
        // layout passes requested by notifyDataSetChanged and similar calls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
    }

    /** The search screen a tap opened, as "extra=value,...". */
    static String search(Activity from) {
        // getNextStartedActivity hands out each started intent once, so one tap can be checked
        // only once; if nothing was started it gives null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(StoreSearchActivity.class.getName(), intent.getComponent().getClassName());
        // Absent extras read as false and -1, so a tap that leaves out cid shows up as "cid=-1"
        // rather than failing here.
        return "you_pin=" + intent.getBooleanExtra("is_you_pin", false) + ",cid=" + intent.getIntExtra("cid", -1) + ",region=" + intent.getIntExtra("region_id", -1);
    }

    @Test
    public void teYouTabPicksACategoryAndSearchesItsSubCategory() {
        MainActivity main = launch(MainActivity.class, null);
        click(main, R.id.tab_teyou);
        frame();
        assertEquals("优品|特产|", texts(main.findViewById(R.id.tab_layout)));
        ListView menu = main.findViewById(R.id.lv_left_menu);
        RecyclerView grid = ((View) menu.getParent()).findViewById(R.id.recycler_view);
        // Waits for the two sub-categories of the first menu entry; only then are both lists
        // filled and worth comparing.
        idleUntil(() -> grid.getAdapter().getItemCount() == 2);
        frame();
        // The expected strings list each label followed by "|", in the order the views show them.
        assertEquals("汽车配件|汽车用品|维修工具|", texts(menu));
        assertEquals("发动机配件|轮胎|", texts(grid));

        // Position 1 is the second entry, 汽车用品; its sub-categories replace what the grid held.
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        frame();
        assertEquals("座垫|脚垫|", texts(grid));
        grid.getChildAt(0).performClick();
        // you_pin is true because the tap came from the 优品 page; the search gets cid 201 from the
        // tapped 座垫 cell.
        assertEquals("you_pin=true,cid=201,region=0", search(main));

        // the page's view made again on the same fragment (as a pager does): the menu is loaded anew, not doubled
        FragmentManager pages = main.getSupportFragmentManager().findFragmentByTag(TeYouFragment.class.getName()).getChildFragmentManager();
        // The 优品 page is found by type, because its index among the child fragments is not fixed.
        Fragment youPin = pages.getFragments().stream().filter(f -> f instanceof YouPinFragment).findFirst().get();
        // Detaching and then attaching with commitNow destroys and rebuilds the fragment's view on
        // the same fragment instance, as a pager does with a page that went off screen.
        pages.beginTransaction().detach(youPin).commitNow();
        pages.beginTransaction().attach(youPin).commitNow();
        ListView again = youPin.getView().findViewById(R.id.lv_left_menu);
        // The first menu entry turns selected once the reload has set the adapter, so this is the
        // signal that loading finished.
        idleUntil(() -> ((SupplyCat) again.getAdapter().getItem(0)).getSelect());
        frame();
        // Three entries, not six, show that the old list was replaced instead of added to.
        assertEquals("汽车配件|汽车用品|维修工具|", texts(again));
    }

    @Test
    public void teChanTabListsRegionsRefreshesAndSearchesOne() {
        MainActivity main = launch(MainActivity.class, null);
        click(main, R.id.tab_teyou);
        frame();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        frame();
        PtrFrameLayout pull = main.findViewById(R.id.ptr_frame_layout);
        RecyclerView grid = pull.findViewById(R.id.recycler_view);
        idleUntil(() -> grid.getAdapter().getItemCount() == 2);
        // With a close duration of 0, the header snaps shut as soon as the data arrives, so the
        // wait below has no animation to sit out.
        pull.setDurationToCloseHeader(0);
        // Starts a pull refresh at once, as if the user had pulled, with no delay before the
        // header opens.
        pull.autoRefresh(true, 0);
        idleUntil(() -> {
            // The clock is moved on at every check; the refresh can only end through tasks posted
            // to the looper.
            frame();
            return !pull.isRefreshing();
        });
        assertEquals("浙江特产|广东特产|", texts(grid));
        // The second cell is 广东特产; its search carries region 2 and cid 0.
        grid.getChildAt(1).performClick();
        assertEquals("you_pin=false,cid=0,region=2", search(main));
    }

    @Test
    public void supplyZoneSearchesOutsideYouPin() {
        GongyingActivity activity = launch(GongyingActivity.class, null);
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        idleUntil(() -> grid.getAdapter().getItemCount() == 2);
        frame();
        // The supply zone shows the same two cells as the first 优品 category.
        assertEquals("发动机配件|轮胎|", texts(grid));
        grid.getChildAt(1).performClick();
        // Unlike the 优品 page, this search sets you_pin to false, while it still passes the tapped
        // cell's cid.
        assertEquals("you_pin=false,cid=102,region=0", search(activity));
    }
}
