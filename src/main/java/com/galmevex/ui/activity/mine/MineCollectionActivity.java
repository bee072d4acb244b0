/*
 * Shows a user's saved items in four tabs (goods, stores, topics, qiugou), each backed by one
 * fragment held in mFragments. initData fills the array and loads the goods fragment into
 * fragment_container. After that, a tap on one of the four row layouts recolours the tab labels
 * through changeColor and passes the matching fragment to setTabSelection. Positions given to
 * changeColor are 1-based while array slots are 0-based.
 */
package com.galmevex.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.ui.fragment.mine.CollectionGoodsFragment;
import com.galmevex.ui.fragment.mine.CollectionQiuGouFragment;
import com.galmevex.ui.fragment.mine.CollectionStoreFragment;
import com.galmevex.ui.fragment.mine.CollectionTopicFragment;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 我的收藏(商品，店铺，专题，求购)
 */
public class MineCollectionActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title)
    CommonTitleBar title;
    @Bind(R.id.collection_goods_layout)
    RelativeLayout collection_goods_layout;
    @Bind(R.id.collection_store_layout)
    RelativeLayout collection_store_layout;
    @Bind(R.id.collection_topic_layout)
    RelativeLayout collection_topic_layout;
    @Bind(R.id.collection_qiugou_layout)
    RelativeLayout collection_qiugou_layout;

    @Bind(R.id.collection_goods_text)
    TextView collection_goods_text;
    @Bind(R.id.collection_store_text)
    TextView collection_store_text;
    @Bind(R.id.collection_topic_text)
    TextView collection_topic_text;
    @Bind(R.id.collection_qiugou_text)
    TextView collection_qiugou_text;

    private FragmentManager mFragmentManager;
    /**
     * Slots 0 to 3 hold goods, store, topic and qiugou; they stay null until initFragment runs,
     * and each instance is created once and reused on every tap.
     */
    private SupportFragment[] mFragments = new SupportFragment[4];

    /**
     * Passes no extras, so every launch opens on the goods fragment that initData loads.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MineCollectionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_collection_activity;
    }

    @Override
    protected void initUI() {
        // The activity itself is the single listener for the title's left text and all four rows,
        // so onClick tells them apart by view id.
        mFragmentManager = getSupportFragmentManager();
        title.setLeftTextClickListener(this);
        collection_goods_layout.setOnClickListener(this);
        collection_store_layout.setOnClickListener(this);
        collection_topic_layout.setOnClickListener(this);
        collection_qiugou_layout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // initFragment must come first, or loadRootFragment would receive a null slot; no label
        // colour is set here, so labels keep their layout colours until the first tap.
        initFragment();
        loadRootFragment(R.id.fragment_container, mFragments[0]);
    }

    private void initFragment() {
        mFragments[0] = new CollectionGoodsFragment();
        mFragments[1] = new CollectionStoreFragment();
        mFragments[2] = new CollectionTopicFragment();
        mFragments[3] = new CollectionQiuGouFragment();
    }

    @Override
    public void onClick(View v) {
        // Ids outside the four rows, such as the title's left text, match no case and are handled
        // only by super.onClick.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.collection_goods_layout:
                // Each case pairs changeColor position n with mFragments slot n-1; here position 1
                // goes with slot 0.
                changeColor(1);
                setTabSelection(mFragments[0]);
                break;
            case R.id.collection_store_layout:
                changeColor(2);
                setTabSelection(mFragments[1]);
                break;
            case R.id.collection_topic_layout:
                changeColor(3);
                setTabSelection(mFragments[2]);
                break;
            case R.id.collection_qiugou_layout:
                changeColor(4);
                setTabSelection(mFragments[3]);
                break;
        }
    }

    /**
     * Resets all four labels to black_2 first, then colours one red_1; e.g. position 3 leaves
     * goods, store and qiugou black_2 and topic red_1, and a value outside 1 to 4 leaves all four
     * black_2.
     */
    private void changeColor(int position) {
        initSelectStatus();
        if (position == 1) {
            collection_goods_text.setTextColor(getResources().getColor(R.color.red_1));
        } else if (position == 2) {
            collection_store_text.setTextColor(getResources().getColor(R.color.red_1));
        } else if (position == 3) {
            collection_topic_text.setTextColor(getResources().getColor(R.color.red_1));
        } else if (position == 4) {
            collection_qiugou_text.setTextColor(getResources().getColor(R.color.red_1));
        }
    }

    private void initSelectStatus() {
        collection_goods_text.setTextColor(getResources().getColor(R.color.black_2));
        collection_store_text.setTextColor(getResources().getColor(R.color.black_2));
        collection_topic_text.setTextColor(getResources().getColor(R.color.black_2));
        collection_qiugou_text.setTextColor(getResources().getColor(R.color.black_2));
    }

    /**
     * Every tab tap arrives here with an instance from mFragments, so choosing a tab again passes
     * the same object.
     */
    public void setTabSelection(SupportFragment targetFragment) {
        replaceFragment(targetFragment, false);
    }
}
