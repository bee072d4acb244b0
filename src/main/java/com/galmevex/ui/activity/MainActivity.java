/*
 * Shows three tab fragments in one container and switches between them with a radio group. All
 * three are created and added up front with the first one visible, and each tab check shows the
 * chosen fragment and hides the one recorded in mCurrent.
 */
package com.galmevex.ui.activity;

import android.widget.RadioGroup;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.global.BaseApp;
import com.galmevex.ui.fragment.home.HomeContentFragment;
import com.galmevex.ui.fragment.mine.MineFragment;
import com.galmevex.ui.fragment.teyou.TeYouFragment;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Launcher: bottom tabs 首页 / 特优 / 我的 over one container.
 */
public class MainActivity extends BaseActivity {
    /**
     * Index order 0 home, 1 特优, 2 mine must match the tab-to-index mapping in the listener.
     */
    private SupportFragment[] mFragments = new SupportFragment[3];
    /**
     * Starts at 0, matching the show position passed to loadMultipleRootFragment, so the first
     * switch hides the fragment that is actually visible.
     */
    private int mCurrent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initUI() {
        BaseApp.getInstance().locateCity();
        mFragments[0] = HomeContentFragment.newInstance();
        mFragments[1] = TeYouFragment.newInstance();
        mFragments[2] = MineFragment.newInstance();
        loadMultipleRootFragment(R.id.main_container, 0, mFragments[0], mFragments[1], mFragments[2]);
        ((RadioGroup) findViewById(R.id.main_tabs)).setOnCheckedChangeListener((group, checkedId) -> {
            // Any checked id other than the first two maps to 2; for example, tab_teyou gives 1.
            int index = checkedId == R.id.tab_home ? 0 : checkedId == R.id.tab_teyou ? 1 : 2;
            showHideFragment(mFragments[index], mFragments[mCurrent]);
            mCurrent = index;
        });
    }
}
