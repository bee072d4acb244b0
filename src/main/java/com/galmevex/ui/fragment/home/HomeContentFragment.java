/*
 * Builds the home screen for the current city: a list with a header holding an auto-turning banner
 * and a grid of entry icons, inside a pull-to-refresh frame, followed by a paged list of
 * recommended goods. As the OnPageEventListener of the HomeView found in onCreateView, it supplies
 * that content from initView and starts loading from loadData. requestData sends the banner, icon
 * and recommendation requests, and each fills its own part on success; load-more asks only for
 * further recommendations. mPageIndicator is shared by both paths and is told through
 * setPullRefresh whether a request is a refresh. Between onStart and onStop, sticky UIEvents can
 * reload the data or switch the HomeView state.
 */
package com.galmevex.ui.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.galmevex.R;
import com.galmevex.base.BaseFragment;
import com.galmevex.bean.AreaId;
import com.galmevex.bean.BannerInfo;
import com.galmevex.bean.base.Page;
import com.galmevex.bean.goods.RecomGoodsInfo;
import com.galmevex.customctrls.HomeView;
import com.galmevex.customctrls.NoScrollGridView;
import com.galmevex.customctrls.homepulltorefresh.HomeLoadMoreListView;
import com.galmevex.enumerate.AdType;
import com.galmevex.enumerate.BannerLinkType;
import com.galmevex.enumerate.QiuGouType;
import com.galmevex.event.UIEvent;
import com.galmevex.global.AppConfig;
import com.galmevex.global.BaseApp;
import com.galmevex.listenter.OnPageEventListener;
import com.galmevex.model.IndexIcon;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.activity.GongyingActivity;
import com.galmevex.ui.activity.LoginActivity;
import com.galmevex.ui.activity.WebPageActivity;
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
import com.galmevex.ui.adapter.HomeGroupAdapter;
import com.galmevex.ui.adapter.HomeRecommendAdapter;
import com.galmevex.ui.holderview.HolderView;
import com.galmevex.util.BaseUtils;
import com.galmevex.util.PageIndicator;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * Description:首页内容部分
 */
public class HomeContentFragment extends BaseFragment implements OnPageEventListener, HomeLoadMoreListView.HomeLoadMoreListener {
    /**
     * Given this fragment as its OnPageEventListener; its state is switched by number in
     * onLazyInitView and onMessageUIEvent.
     */
    private HomeView homeView;
    //广告图数组
    private ArrayList<String> mBannerUrl = new ArrayList<>();
    /**
     * Null until initView runs; getIndexBanner checks this before touching the banner.
     */
    private ConvenientBanner<String> mConvenientBanner;
    //分组
    private NoScrollGridView mGridViewGroup;
    //头部
    private View mHeaderView;
    //分组适配器
    private HomeGroupAdapter mAdapterGroup;

    //内容部分
    private View mContentview;
    private HomeLoadMoreListView mHomeListView;
    private HomeRecommendAdapter mRecommendAdapter;

    private PtrFrameLayout mRefreshLayout;
    /**
     * The same list object is handed to mAdapterGroup, so getIndexIcon refills it in place and
     * then only needs notifyDataSetChanged.
     */
    private List<IndexIcon> icons = new ArrayList<>();
    /**
     * Holds the recommended goods shown in the list and supplies the page number for each request;
     * its pull-refresh flag is set before each request.
     */
    private PageIndicator<RecomGoodsInfo> mPageIndicator = new PageIndicator<RecomGoodsInfo>(2);

    public static HomeContentFragment newInstance() {
        Bundle args = new Bundle();
        HomeContentFragment fragment = new HomeContentFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_content, null);
        initUI(view);
        return view;
    }

    private void initUI(View view) {
        homeView = view.findViewById(R.id.home_view);
        homeView.setOnPageEventListener(this);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Switches HomeView to state 0, the same state that onMessageUIEvent sets before reloading
        // for flag 273.
        homeView.showViewByState(0);
    }

    @Override
    public View initView() {
        // The header is built first so it can be added to the list view below.
        mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.home_head_view, null, false);
        mConvenientBanner = mHeaderView.findViewById(R.id.homebanner);
        // Sizes the banner using the ratio from BaseUtils.getBannerRadio().
        BaseUtils.setViewHeightRadio(mContext,mConvenientBanner, BaseUtils.getBannerRadio());
        mGridViewGroup = mHeaderView.findViewById(R.id.gvew_group_show);
        //分组适配器
        mAdapterGroup = new HomeGroupAdapter(mContext, icons);
        mGridViewGroup.setAdapter(mAdapterGroup);
        mContentview = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_homelist_content, null, false);
        mRefreshLayout = mContentview.findViewById(R.id.mSrlRefresh);
        mHomeListView = mContentview.findViewById(R.id.mlistview);
        // Scrolling to the end calls onLoadMore, and the banner and icon header sits above the
        // recommended goods.
        mHomeListView.setLoadMoreListener(this);
        mHomeListView.addHeaderView(mHeaderView);
        // A pull marks the next request as a refresh and reloads the banner, icons and
        // recommendations.
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPageIndicator.setPullRefresh(true);
                requestData();
            }
        });
        // Horizontal drags, such as swiping the banner, are not taken as a pull.
        mRefreshLayout.disableWhenHorizontalMove(true);
        return mContentview;
    }

    @Override
    public void loadData() {
        requestData();
    }

    @Override
    public void onLoadMore() {
        // Marks the request as a load-more rather than a refresh and asks for recommendations
        // only; the banner and icons are left as they are.
        mPageIndicator.setPullRefresh(false);
        getRecommendGoods();
    }

    private void getIndexIcon() {
        ApiClient.getHomeApi().getIndexIcon(
                new ApiCallback<com.galmevex.bean.goods.IndexIcon>() {
                    @Override
                    public void onApiSuccess(com.galmevex.bean.goods.IndexIcon data) {
                        // Cleared first so a refresh does not double the grid; the ten entries are
                        // then added in a fixed order, each with its label.
                        icons.clear();
                        icons.add(new IndexIcon(data.getIcon_qijian(),"旗舰店"));
                        icons.add(new IndexIcon(data.getIcon_sign(),"签到有钱"));
                        icons.add(new IndexIcon(data.getIcon_new(),"今日新品"));
                        icons.add(new IndexIcon(data.getIcon_union(),"拼团"));
                        icons.add(new IndexIcon(data.getIcon_shoplist(),"店铺列表"));
                        icons.add(new IndexIcon(data.getIcon_jigou(),"急购专区"));
                        icons.add(new IndexIcon(data.getIcon_jishou(),"急售专区"));
                        icons.add(new IndexIcon(data.getIcon_qiugou(),"求购专区"));
                        icons.add(new IndexIcon(data.getIcon_gongying(),"供应专区"));
                        icons.add(new IndexIcon(data.getIcon_quanzi(),"圈子"));
                        // Also saves the login background image under the name login_bg through
                        // BaseUtils.saveBitmap.
                        BaseUtils.saveBitmap(_mActivity,"login_bg", AppConfig.getImageUrl(data.getLogin_bg()));
                        mAdapterGroup.notifyDataSetChanged();
                    }
                }
        );
    }

    /**
     * 首次加载或下拉刷新加载
     */
    private void requestData() {
        // All three requests send the city id. When only the city name is known, the id is looked
        // up and saved first. If neither is known, nothing is requested and a pull refresh ends.
        if (TextUtils.isEmpty(BaseApp.getCityId())) {
            if (TextUtils.isEmpty(BaseApp.getCity())) {
                mRefreshLayout.refreshComplete();
                return;
            }
            ApiClient.getPublicApi().getAreaId(BaseApp.getCity(), new ApiCallback<AreaId>() {
                @Override
                public void onApiSuccess(AreaId data) {
                    BaseApp.saveCityId(data.getArea_id());
                    getIndexBanner();
                    getIndexIcon();
                    getRecommendGoods();
                }
            });
        } else {
            getIndexBanner();
            getIndexIcon();
            getRecommendGoods();
        }
    }

    private void getRecommendGoods(){
        // The page number comes from mPageIndicator, and the city id is read from BaseApp, where
        // requestData ensures it is saved before calling here.
        ApiClient.getHomeApi().getRecommendGoods(
                BaseApp.getCityId(),mPageIndicator.getPageNum(),
                new ApiCallback<Page<RecomGoodsInfo>>() {
                    @Override
                    public void onApiSuccess(Page<RecomGoodsInfo> data) {
                        // A null page returns early, so a running pull refresh is not completed on
                        // this path.
                        if (data == null) {
                            return;
                        }
                        // The indicator is emptied and refilled with this page's items before the
                        // adapter is built or notified.
                        mPageIndicator.clear();
                        mPageIndicator.add(data.getData());
                        // The adapter is created once, over the indicator's list, on the first
                        // success and bound to the list view; later responses only notify it.
                        if (null == mRecommendAdapter) {
                            mRecommendAdapter = new HomeRecommendAdapter(getActivity(),
                                    mPageIndicator.getAll());
                            mPageIndicator.bindAdapter(mHomeListView, mRecommendAdapter);
                        }
                        // Everything is loaded when the held count equals the server total: for
                        // example, 25 held of a total of 25 ends load-more, while 20 of 25 leaves
                        // it open.
                        if (mPageIndicator.getAll().size() == data.getTotal()) {
                            mHomeListView.hasNoMoreDatas();
                        } else {
                            mHomeListView.loadComplete();
                        }
                        mRecommendAdapter.notifyDataSetChanged();
                        mRefreshLayout.refreshComplete();
                    }
                });
    }

    //获取banner图
    private void getIndexBanner() {
        // Asks for the ads in the banner position for the saved city id.
        ApiClient.getHomeApi().getAdList(
                ApiClient.toMap(new String[][]{
                        {"city", BaseApp.getCityId()},
                        {"position_id", AdType.BANNER.getType() + ""},
                }),
                new ApiCallback<List<BannerInfo>>() {
                    @Override
                    public void onApiSuccess(final List<BannerInfo> data) {
                        // Skips the update if initView has not yet created the banner.
                        if (mConvenientBanner != null) {
                            // mBannerUrl is reused across loads, so the old URLs are removed
                            // before the new ones are added in server order.
                            if (mBannerUrl.size() > 0)
                                mBannerUrl.clear();
                            for (int i = 0; i < data.size(); i++) {
                                mBannerUrl.add(data.get(i).getPic());
                            }
                            // Pages are rebuilt from mBannerUrl on each load with a centred page
                            // indicator, and after the click listener below is set, the banner
                            // turns every 3000 ms.
                            mConvenientBanner.setPages(new CBViewHolderCreator<HolderView>() {
                                @Override
                                public HolderView createHolder() {
                                    return new HolderView();
                                }
                            }, mBannerUrl)
                                    .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

                            // The listener reads link type and link from the same response list,
                            // so its positions match the pages set above.
                            mConvenientBanner.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    try {
                                        String link_type = data.get(position).getLink_type();
                                        String link = data.get(position).getLink();
                                        // GOODS and SHOP links carry a numeric id, OTHER opens the
                                        // link as a web page titled with the ad name, and any
                                        // other type does nothing. A link that does not parse as
                                        // an int, or a position outside the list, is caught and
                                        // printed.
                                        if(BannerLinkType.GOODS.getValue().equals(link_type)){
                                            GoodsDetailActivity.start(mContext,Integer.parseInt(link));
                                        }else if(BannerLinkType.SHOP.getValue().equals(link_type)){
                                            ShopDetailActivity.start(mContext,Integer.parseInt(link));
                                        }else if(BannerLinkType.OTHER.getValue().equals(link_type)){
                                            WebPageActivity.start(mContext,link,data.get(position).getName());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).startTurning(3000);
                        }
                    }
                });


    }

    private AdapterView.OnItemClickListener getOnItemClickListener() {
        return new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int
                            position, long id) {
                if(position == 0){//旗舰店：
                    FlagshipActivity.start(mContext);
                }
                if(position == 1){//签到有钱
                    if(!BaseApp.isLogin()){
                        LoginActivity.start(mContext);
                        return;
                    }
                    SignGetPointActivity.start(mContext);
                }
                if(position == 2){//今日新品：
                    NewEveryDayActivity.start(mContext);
                }
                if(position == 3){//拼团：
                    UnionGoodsListActivity.start(mContext);
                }
                if(position == 4){//店铺列表：
                    ShopListActivity.start(mContext);
                }
                if(position == 5){//急购专区：
                    QiuGouListActivity.Companion.start(mContext, QiuGouType.JIGOU);
                }
                if(position == 6){//急售专区：
                    StoreSearchActivity.start(mContext,true,false,0,0);
                }
                if(position == 7){//求购专区：
                    QiuGouListActivity.Companion.start(mContext);
                }
                if(position == 8){//供应专区：
                    GongyingActivity.Companion.start(mContext);
                }
                if(position == 9){//圈子：
                    TopicActivity.start(mContext);
                }
            }

        } ;

    }

    //启动监听
    @Override
    public void onStart() {
        super.onStart();
        // Registering here delivers the latest sticky UIEvent at once, so an event posted while
        // the fragment was stopped is handled when it starts again.
        EventBus.getDefault().register(this);
    }
    //关闭监听
    @Override
    public void onStop() {
        super.onStop();
        // Paired with onStart so that no events reach the fragment while it is stopped.
        EventBus.getDefault().unregister(this);
    }

    //数据更新监听
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageUIEvent(UIEvent uiEvent) {
        // Flag 273 reloads everything as a refresh and then removes the sticky event, so it is not
        // delivered again on the next onStart.
        if (uiEvent.flag == 273) {
            homeView.showViewByState(0);
            mPageIndicator.setPullRefresh(true);
            requestData();
            EventBus.getDefault().removeStickyEvent(uiEvent);
        }
        else if (uiEvent.flag == 819) {
            // Flags 819 and 546 only change the HomeView state and stay sticky, so they are
            // delivered again after each onStart.
            homeView.showViewByState(4);
        }
        else if (uiEvent.flag == 546) {
            homeView.showViewByState(546);
        }
    }
}
