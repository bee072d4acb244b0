/*
 * Hosts a screen with a title bar and two tabs, each backed by a child fragment inside a
 * ViewPager. onCreateView inflates the layout, initView looks up the views and wires the title
 * bar, and setData then builds the title and fragment lists in parallel. Those lists feed a
 * ViewPagerAdapter, and the TabLayout takes its tabs from that adapter. setData depends on the
 * views that initView has already stored in fields.
 */
package com.galmevex.ui.fragment.teyou;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galmevex.R;
import com.galmevex.base.BaseFragment;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.ui.adapter.ViewPagerAdapter;
import com.galmevex.util.PopUtil;

import java.util.ArrayList;
import java.util.List;

public class TeYouFragment extends BaseFragment {


    private ViewPager viewpager;
    private TabLayout tab_layout;
    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> mList = new ArrayList<>();
    private ViewPagerAdapter mAdapter;
    private View view;
    private CommonTitleBar vip_common_title_bar;

    public static TeYouFragment newInstance() {
        Bundle bundle = new Bundle();
        TeYouFragment fragment = new TeYouFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, any layout params on the root element of the layout are not applied.
        view = inflater.inflate(R.layout.fragment_qipei, null);
        initView(view);
        setData();
        return view;
    }

    private void setData() {
        // Skips setup when the fragment is no longer attached, because getChildFragmentManager
        // needs a host.
        if (!isAdded()) {
            return;
        }
        // Both lists are cleared before filling, so a repeated call cannot add duplicate tabs;
        // title index i must match fragment index i.
        mTitles.clear();
        mTitles.add("优品");
        mTitles.add("特产");
        mList.clear();
        mList.add(YouPinFragment.Companion.newInstance());
        mList.add(TeChanFragment.Companion.newInstance());
        //创建适配器
        mAdapter = new ViewPagerAdapter(getChildFragmentManager(), mList, mTitles);
        viewpager.setAdapter(mAdapter);
        //tab
        tab_layout.setupWithViewPager(viewpager);
        // The limit is the page count minus one: with two titles it is 1, so both child fragments
        // stay alive while swiping.
        viewpager.setOffscreenPageLimit(mTitles.size() - 1);
        // With only two titles the tabs use fixed mode; scrolling tabs start at four or more.
        if (mTitles.size() > 3) {
            tab_layout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tab_layout.setTabMode(TabLayout.MODE_FIXED);
        }
    }

    private void initView(View view) {
        vip_common_title_bar = view.findViewById(R.id.vip_common_title_bar);
        vip_common_title_bar.setTitleText("特优");
        // The popup is anchored to the setting_img view found in this fragment's layout.
        vip_common_title_bar.setRightStyleClickListener(v -> {
            PopUtil.showPopupMsg(getActivity(), view.findViewById(R.id.setting_img));
        });
        viewpager = view.findViewById(R.id.view_pager);
        tab_layout = view.findViewById(R.id.tab_layout);
        // Hides the fab view for this screen.
        view.findViewById(com.welvatia.R.id.fab).setVisibility(View.GONE);
    }
}
