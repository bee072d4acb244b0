package com.galmevex.ui.fragment.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmevex.R;
import com.galmevex.base.BaseFragment;
import com.galmevex.bean.cart.CartNum;
import com.galmevex.bean.msg.UnreadMessage;
import com.galmevex.bean.order.OrderStatistical;
import com.galmevex.bean.user.UserInfo;
import com.galmevex.chat.EmMessageNotify;
import com.galmevex.chat.EmUtils;
import com.galmevex.customctrls.CircleImageView;
import com.galmevex.customctrls.pulltozoomview.PullToZoomScrollViewEx;
import com.galmevex.enumerate.OrderStatus;
import com.galmevex.enumerate.OrderType;
import com.galmevex.enumerate.PayStatus;
import com.galmevex.enumerate.Type;
import com.galmevex.event.UIEvent;
import com.galmevex.global.BaseApp;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.activity.LoginActivity;
import com.galmevex.ui.activity.feedback.SubmitFeeBackActivity;
import com.galmevex.ui.activity.goods.CartActivity;
import com.galmevex.ui.activity.jinxiaocun.JinXiaoActivity;
import com.galmevex.ui.activity.message.MessageActivity;
import com.galmevex.ui.activity.mine.AddressListActivity;
import com.galmevex.ui.activity.mine.MineCollectionActivity;
import com.galmevex.ui.activity.mine.MineEvaluateActivity;
import com.galmevex.ui.activity.mine.PersonalInformationActivity;
import com.galmevex.ui.activity.mine.SettingActivity;
import com.galmevex.ui.activity.mine.ShopManagerActivity;
import com.galmevex.ui.activity.mine.SignGetPointActivity;
import com.galmevex.ui.activity.mine.TopicManagementActivity;
import com.galmevex.ui.activity.mine.store.MineCouponActivity;
import com.galmevex.ui.activity.mine.store.StoreCertifyActivity;
import com.galmevex.ui.activity.order.MyOrdersActivity;
import com.galmevex.ui.activity.order.RefundOrdersActivity;
import com.galmevex.ui.activity.topic.MineQiuGouActivity;
import com.galmevex.ui.activity.wallet.MineJiuDianActivity;
import com.galmevex.ui.activity.wallet.MineWalletActivity;
import com.galmevex.util.BaseUtils;
import com.galmevex.util.DensityUtil;
import com.galmevex.util.PrefereUtils;
import com.tencent.bugly.beta.Beta;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "mine" page shows the user header, order counts, shop entry and shortcuts. It refreshes on
 * resume, on a deep pull of the zoom header and on UIEvent flags.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, PullToZoomScrollViewEx.OnScrollListener {

    /**
     * 所有订单
     */
    private RelativeLayout all_my_order;

    /**
     * 待支付
     */
    private RelativeLayout ll_wait_pay;

    /**
     * 待发货
     */
    private RelativeLayout ll_daifahuo;

    /**
     * 待签收
     */
    private RelativeLayout ll_sending_goods;

    /**
     * 待评价
     */
    private RelativeLayout ll_daipingjia;

    /**
     * 退款中
     */
    private RelativeLayout ll_wait_back_pay;

    /**
     * 店铺管理
     */
    private LinearLayout ll_store_manager;

    /**
     * 积分
     */
    private LinearLayout ll_mine_jifen;
    private LinearLayout ll_youhuiquan;

    /**
     * 收藏商品
     */
    private LinearLayout ll_mine_store;

    /**
     * 商品评价
     */
    private LinearLayout ll_mine_evaluate;
    private LinearLayout ll_mine_topic;
    private LinearLayout ll_kefu;
    private View mRedDot;
    private PullToZoomScrollViewEx scrollView;
    private View view;
    private CircleImageView iv_user_head;
    private TextView tv_user_name;
    private ImageView iv_is_shopper;
    private ImageView img_store_manager;
    private TextView tv_store_manager;
    private TextView cart_num;
    private UserInfo userInfo;
    private ImageView iv_header_setting;
    private ImageView iv_header_msg;
    private ImageView mIv_zoom;
    private View mSettingRedDot;
    private TextView mTvWaitPayNum;
    private TextView mTvWaitDeliver;
    private TextView mTvWaitDelivery;
    private TextView mTvWaitEvaluate;
    private TextView mTvWaitRefund;
    private LinearLayout mUnionWaitPayLayout;
    private LinearLayout mUnionPrePayLayout;
    private TextView mUnionPrePayText;
    private TextView mUnionWaitPayText;
    private LinearLayout ll_mine_address;
    private TextView mTvMineMoneyAmount;
    private TextView mTvMineTequandian;
    /**
     * This is true from the moment a pull-to-refresh reload fires until the scroll returns near
     * the top, and it guards onScroll against repeated reloads.
     */
    private boolean isLoader = false;
    private View mProgress;

    /**
     * The arguments Bundle is empty, and nothing on this page reads arguments.
     */
    public static MineFragment newInstance() {

        Bundle args = new Bundle();

        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout params from the root of fragment_mine are not
        // applied.
        view = inflater.inflate(R.layout.fragment_mine, null);
        initView(view);
        initEvent();
        showUpdateStatus();
        return view;
    }

    /**
     * mRedDot is handed to EmMessageNotify here and removed in onDestroyView, so the pair must
     * stay balanced.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initData();
        EmMessageNotify.getInstance().addView(mRedDot);
    }

    private void initEvent() {
        all_my_order.setOnClickListener(this);
        ll_wait_pay.setOnClickListener(this);
        ll_daifahuo.setOnClickListener(this);
        ll_sending_goods.setOnClickListener(this);
        ll_daipingjia.setOnClickListener(this);
        ll_wait_back_pay.setOnClickListener(this);
        ll_store_manager.setOnClickListener(this);
        ll_mine_jifen.setOnClickListener(this);
        ll_youhuiquan.setOnClickListener(this);
        ll_mine_store.setOnClickListener(this);
        ll_mine_evaluate.setOnClickListener(this);
        ll_mine_topic.setOnClickListener(this);
        ll_kefu.setOnClickListener(this);
        ll_mine_address.setOnClickListener(this);

        iv_user_head.setOnClickListener(this);
        iv_header_setting.setOnClickListener(this);
        iv_header_msg.setOnClickListener(this);
        mUnionPrePayLayout.setOnClickListener(this);
        mUnionWaitPayLayout.setOnClickListener(this);
    }

    /**
     * When logged out, neither user info nor cart count is requested.
     */
    protected void initData() {
        if (!BaseApp.isLogin()) {
            return;
        }
        getUserInfo();
        initShopCart();
    }

    /**
     * Does nothing when logged in, leaving the last loaded user info on screen.
     */
    private void showLoginStatus() {
        if (!BaseApp.isLogin()) {
            iv_user_head.setImageResource(R.drawable.ico_touxiang);
            tv_user_name.setText("未登录");
            showShopStatus(false);
            showOrderStatistic(null);
        }
    }

    /**
     * The settings red dot is visible only while Bugly Beta reports upgrade info.
     */
    private void showUpdateStatus() {
        if(Beta.getUpgradeInfo() == null){
            mSettingRedDot.setVisibility(View.GONE);
        }else{
            mSettingRedDot.setVisibility(View.VISIBLE);
        }
    }

    private void getUserInfo() {
        ApiClient.getUserApi().getUserInfo(getToken(), new ApiCallback<UserInfo>() {
            @Override
            public void onApiSuccess(UserInfo data) {
                userInfo = data;
                initUser();
                dismissProgress();
            }
        });
    }

    /**
     * While logged in, each resume refetches the unread count, the order counts, the user info and
     * the cart count.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (BaseApp.isLogin()) {
            getUnReadMessage();
            getOrderStatistic();
            initData();
        }
        // When logged out, this resets the avatar, name, shop entry and order badges to the
        // logged-out state.
        showLoginStatus();

    }

    /**
     * 购物车数量
     */
    private void initShopCart() {
        ApiClient.getCartApi().getShopCartNum(getToken(), new ApiCallback<CartNum>() {
            @Override
            public void onApiSuccess(CartNum data) {
                // A count of 3 shows as "购物车（3）".
                cart_num.setText("购物车（" + data.getNum() + "）");
            }
        });
    }

    private void getUnReadMessage() {
        ApiClient.getMessageApi().getNewMessageNum(ApiClient.toMap(new String[][]{{"token", getToken()}}), new ApiCallback<UnreadMessage>() {
            @Override
            public void onApiSuccess(UnreadMessage data) {
                // The dot shows only for a positive count. Zero or less hides it.
                if (data.getNum() > 0) {
                    mRedDot.setVisibility(View.VISIBLE);
                } else {
                    mRedDot.setVisibility(View.GONE);
                }
                EmMessageNotify.getInstance().onResume();
            }
        });
    }

    private void getOrderStatistic() {
        ApiClient.getOrderApi().getOrderStatistical(getToken(), Type.NO.getValue(), new ApiCallback<List<OrderStatistical>>() {
            @Override
            public void onApiSuccess(List<OrderStatistical> data) {
                showOrderStatistic(data);
                dismissProgress();
            }
        });
    }

    /**
     * With null data every badge is hidden and both union labels read "（0）". For example, a list
     * holding only u0 with num 2 shows "待预付（2）" and hides the other badges.
     */
    private void showOrderStatistic(List<OrderStatistical> data) {
        setOrderStatistic(mTvWaitPayNum, getOrderNum(data, "g0"));
        setOrderStatistic(mTvWaitDeliver, getOrderNum(data, OrderStatus.WAIT_DELIVER.getValue()));
        setOrderStatistic(mTvWaitDelivery, getOrderNum(data, OrderStatus.WAIT_DELIVERY.getValue()));
        setOrderStatistic(mTvWaitEvaluate, getOrderNum(data, OrderStatus.FINISH.getValue()));
        setOrderStatistic(mTvWaitRefund, getOrderNum(data, OrderStatus.REFUNDING.getValue()));
        mUnionWaitPayText.setText(String.format("待预付（%s）", getOrderNum(data, "u0")));
        mUnionPrePayText.setText(String.format("待付尾款（%s）", getOrderNum(data, "u1")));
    }

    /**
     * The text is written only for positive counts. At zero the badge is hidden, so any old number
     * left in it is never shown.
     */
    private void setOrderStatistic(TextView view, int num) {
        if (num > 0) {
            view.setText(String.valueOf(num));
        }
        view.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs only after a successful getUserInfo reply, so userInfo is non-null here.
     */
    private void initUser() {
        BaseUtils.glideAvatar(userInfo.getAvatar(), iv_user_head);
        // An empty banner restores the default zoom image. A non-empty one is only saved here and
        // appears the next time loadUserBanner runs.
        if (TextUtils.isEmpty(userInfo.getBanner())) {
            mIv_zoom.setImageResource(R.drawable.zoom_pic);
        } else {
            PrefereUtils.getInstance().saveUserBanner(userInfo.getBanner());
        }
        PrefereUtils.getInstance().saveAvatar(userInfo.getAvatar());
        // A shop id is stored only when shop_status is 1. Every other status stores 0.
        PrefereUtils.getInstance().saveMyShopId(userInfo.getShop_status() == 1 ? userInfo.getShop_id() : 0);
        String nickName = userInfo.getUser_nickname();
        // An empty nickname falls back to the mobile number, and a nickname equal to the mobile is
        // shown through formatPhone as well.
        if (TextUtils.isEmpty(nickName)) {
            nickName = BaseUtils.formatPhone(userInfo.getMobile());
        } else if (nickName.equals(userInfo.getMobile())) {
            nickName = BaseUtils.formatPhone(userInfo.getUser_nickname());
        }
        tv_user_name.setText(nickName);
        showShopStatus(userInfo.getShop_status() == 1);
        // Status -2 matches none of these branches, so the icon keeps whatever it showed before.
        if (userInfo.getShop_status() == 1) {
            iv_is_shopper.setImageResource(R.drawable.shangjia);
        } else if (userInfo.getShop_status() == -1) {
            iv_is_shopper.setImageResource(R.drawable.daishenhe);
        } else if (userInfo.getShop_status() == 0) {
            iv_is_shopper.setImageResource(R.drawable.jinfeng);
        }
        mTvMineMoneyAmount.setText(String.format("我的钱包（%s）", userInfo.getBalance()));
        mTvMineTequandian.setText(String.format("特权点（%s）", userInfo.getPrivilege_point()));
        updateEmUser();
    }

    /**
     * 是否已经开启店铺
     *
     * @param isRunShop
     */
    private void showShopStatus(boolean isRunShop) {
        if (!isRunShop) {
            img_store_manager.setImageResource(R.drawable.grzx_dianpuguanli);
            tv_store_manager.setText(getResources().getString(R.string.value_added_service_text));
        } else {
            img_store_manager.setImageResource(R.drawable.grzx_dianpuguanli);
            tv_store_manager.setText(getResources().getString(R.string.mine_store_manager));
        }
    }

    private void updateEmUser() {
        EmUtils.saveCurrentUserInfo(userInfo.getUser_nickname(), userInfo.getAvatar());
    }

    private void initView(View view) {
        loadViewForCode(view);
    }

    @Override
    public void onClick(View v) {
        // Every entry on this page requires login. Logged-out taps go to LoginActivity instead.
        if (!BaseApp.isLogin()) {
            LoginActivity.start(mContext);
            return;
        }
        switch (v.getId()) {
            case R.id.all_my_order:
                MyOrdersActivity.start(mContext, OrderStatus.All);
                break;
            case R.id.ll_wait_pay:
                MyOrdersActivity.start(mContext, OrderStatus.WAIT_PAY, null, OrderType.COMMON);
                break;
            case R.id.ll_daifahuo:
                MyOrdersActivity.start(mContext, OrderStatus.WAIT_DELIVER);
                break;
            case R.id.ll_sending_goods:
                MyOrdersActivity.start(mContext, OrderStatus.WAIT_DELIVERY);
                break;
            case R.id.ll_daipingjia:
                MyOrdersActivity.start(mContext, OrderStatus.FINISH);
                break;
            case R.id.ll_wait_back_pay:
                RefundOrdersActivity.start(mContext, OrderStatus.REFUNDING);
                break;
            case R.id.ll_store_manager:
                // The shop entry does nothing until the first getUserInfo reply has arrived.
                if (userInfo == null) {
                    return;
                }
                // Statuses -2 and -1 both open StoreCertifyActivity, 0 shows a toast, and 1 opens
                // shop management. Any other value does nothing.
                if (-2 == userInfo.getShop_status()) {
                    Intent intent = new Intent(getActivity(), StoreCertifyActivity.class);
                    startActivity(intent);
                } else if (-1 == userInfo.getShop_status()) {
                    //待审核
                    Intent intent = new Intent(getActivity(), StoreCertifyActivity.class);
                    startActivity(intent);
                } else if (userInfo.getShop_status() == 0) {
                    showToastError("您的店铺已被禁用");
                } else if (1 == userInfo.getShop_status()) {
                    ShopManagerActivity.start(mContext, userInfo.getShop_id(), userInfo.getBalance());
                }
                break;
            case R.id.ll_mine_jifen:
                SignGetPointActivity.start(mContext);
                break;
            case R.id.ll_youhuiquan:
                MineCouponActivity.start(_mActivity, -1, true);
                break;
            case R.id.ll_mine_store:
                MineCollectionActivity.start(mContext);
                break;
            case R.id.ll_mine_evaluate:
                MineEvaluateActivity.start(mContext);
                break;
            case R.id.ll_mine_topic:
                TopicManagementActivity.start(mContext);
                break;
            case R.id.ll_kefu:
                SubmitFeeBackActivity.start(mContext);
                break;
            case R.id.ll_mine_address:
                AddressListActivity.start((Activity) mContext, false);
                break;
            case R.id.iv_user_head:
                PersonalInformationActivity.start(mContext);
                break;
            case R.id.header_setting:
                SettingActivity.start(mContext);
                break;
            case R.id.header_msg:
                MessageActivity.start(mContext);
                break;
            // The listeners for ll_cart, the wallet, the privilege points, jinxiaocun and qiugou
            // are set in loadViewForCode, not initEvent.
            case R.id.ll_cart:
                CartActivity.start(mContext);
                break;
            case R.id.ll_mine_wallet_top:
                MineWalletActivity.start(mContext, Type.NO);
                break;
            case R.id.ll_mine_tequandian:
                MineJiuDianActivity.Companion.start(mContext);
                break;
            case R.id.union_pre_pay_layout:
                MyOrdersActivity.start(mContext, OrderStatus.WAIT_PAY, PayStatus.PRE_PAY, OrderType.UNION);
                break;
            case R.id.union_wait_pay_layout:
                MyOrdersActivity.start(mContext, OrderStatus.WAIT_PAY, PayStatus.WAIT_PAY, OrderType.UNION);
                break;
            case R.id.ll_mine_jinxiaocun:
                JinXiaoActivity.start(mContext);
                break;
            case R.id.ll_mine_qiugou:
                MineQiuGouActivity.Companion.start(mContext);
                break;
        }
    }

    /**
     * Header, zoom and content layouts are inflated separately and then handed to the zoom scroll
     * view, which owns their placement.
     */
    private void loadViewForCode(View view) {
        scrollView = view.findViewById(R.id.scroll_view);
        scrollView.setOnScrollListener(this);
        mProgress = view.findViewById(R.id.progress);
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.personal_head_view, null,
                false);
        iv_is_shopper = headView.findViewById(R.id.iv_is_shopper);
        tv_user_name = headView.findViewById(com.welvatia.R.id.tv_user_name);
        iv_user_head = headView.findViewById(R.id.iv_user_head);
        iv_header_setting = headView.findViewById(R.id.header_setting);
        iv_header_msg = headView.findViewById(R.id.header_msg);
        mRedDot = headView.findViewById(R.id.red_dot);
        mSettingRedDot = headView.findViewById(R.id.setting_red_dot);

        View zoomView = LayoutInflater.from(getActivity()).inflate(R.layout.personal_zoom_view, null,
                false);
        mIv_zoom = zoomView.findViewById(R.id.iv_zoom);
        // The default image is set first so that loadUserBanner replaces it only when a banner is
        // stored.
        mIv_zoom.setImageResource(R.drawable.zoom_pic);
        loadUserBanner();

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.personal_content_view, null,
                false);
        all_my_order = contentView.findViewById(R.id.all_my_order);
        ll_wait_pay = contentView.findViewById(R.id.ll_wait_pay);
        ll_daifahuo = contentView.findViewById(R.id.ll_daifahuo);
        ll_sending_goods = contentView.findViewById(R.id.ll_sending_goods);
        ll_daipingjia = contentView.findViewById(R.id.ll_daipingjia);
        ll_wait_back_pay = contentView.findViewById(R.id.ll_wait_back_pay);
        ll_store_manager = contentView.findViewById(R.id.ll_store_manager);
        ll_mine_jifen = contentView.findViewById(R.id.ll_mine_jifen);
        ll_youhuiquan = contentView.findViewById(R.id.ll_youhuiquan);
        ll_mine_store = contentView.findViewById(R.id.ll_mine_store);
        ll_mine_evaluate = contentView.findViewById(R.id.ll_mine_evaluate);
        ll_mine_topic = contentView.findViewById(R.id.ll_mine_topic);
        ll_kefu = contentView.findViewById(R.id.ll_kefu);
        ll_mine_address = contentView.findViewById(R.id.ll_mine_address);

        img_store_manager = contentView.findViewById(R.id.img_store_manager);

        tv_store_manager = contentView.findViewById(R.id.tv_store_manager);
        cart_num = contentView.findViewById(R.id.cart_num);
        // These three calls pass the separately inflated views to the scroll view. The lookups
        // that follow use the contentView reference directly.
        scrollView.setHeaderView(headView);
        scrollView.setZoomView(zoomView);
        scrollView.setScrollContentView(contentView);

        mTvWaitPayNum = contentView.findViewById(R.id.wait_pay_num);
        mTvWaitDeliver = contentView.findViewById(R.id.wait_deliver_num);
        mTvWaitDelivery = contentView.findViewById(R.id.wait_delivery_num);
        mTvWaitEvaluate = contentView.findViewById(R.id.wait_evaluate_num);
        mTvWaitRefund = contentView.findViewById(R.id.wait_refund_num);

        mUnionWaitPayLayout = contentView.findViewById(R.id.union_wait_pay_layout);
        mUnionPrePayLayout = contentView.findViewById(R.id.union_pre_pay_layout);
        mUnionWaitPayText = contentView.findViewById(R.id.union_wait_pay_text);
        mUnionPrePayText = contentView.findViewById(R.id.union_pre_pay_text);

        mTvMineMoneyAmount = contentView.findViewById(R.id.tv_mine_wallet_amount);
        mTvMineTequandian = contentView.findViewById(R.id.tv_mine_tequandian);
        contentView.findViewById(R.id.ll_mine_wallet_top).setOnClickListener(this);
        contentView.findViewById(R.id.ll_mine_tequandian).setOnClickListener(this);
        contentView.findViewById(R.id.ll_cart).setOnClickListener(this);
        contentView.findViewById(R.id.ll_mine_jinxiaocun).setOnClickListener(this);
        contentView.findViewById(R.id.ll_mine_qiugou).setOnClickListener(this);
    }

    private void loadUserBanner() {
        String userBanner = PrefereUtils.getInstance().getUserBanner();
        if (!TextUtils.isEmpty(userBanner)) {
            BaseUtils.glideAdImage(userBanner, mIv_zoom);
        }
    }

    /**
     * A null list, or a status missing from the list, counts as 0. If a status appears twice, the
     * first entry wins.
     */
    private int getOrderNum(List<OrderStatistical> data, String flag) {
        if (data == null) {
            return 0;
        }
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getStatus().equals(flag)) {
                return data.get(i).getNum();
            }
        }
        return 0;
    }

    /**
     * The subscription is sticky, so an event posted while this fragment was stopped is still
     * delivered when onStart registers again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UIEvent event) {
        // Flag 1365 also reloads the banner from preferences, while flag 1638 refreshes only user
        // data and the cart count.
        if (event.flag == 1365) {
            initData();
            loadUserBanner();
            // The sticky event is removed once handled so the next onStart does not deliver it
            // again.
            EventBus.getDefault().removeStickyEvent(event);
        } else if (event.flag == 1638) {
            initData();
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * Registration is tied to onStart and onStop, so events reach this fragment only while it is
     * started.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onScroll(int scrollY) {
        if (!BaseApp.isLogin()) {
            return;
        }
        // The outer 117dp check adds nothing, since any value below -120dp passes it, so a reload
        // fires only after the header is pulled more than 120dp down. isLoader allows one reload
        // per pull.
        if (scrollY <= -DensityUtil.dip2px(mContext, 117)) {
            if (scrollY < -DensityUtil.dip2px(mContext, 120)) {
                if (!isLoader) {
                    initData();
                    showProgress();
                    isLoader = true;
                }
            }
        }
        // The reset threshold is 50 raw pixels, not dp. isLoader clears only once the header is
        // back above -50, so holding a deep pull never reloads twice.
        if (scrollY > -50) {
            isLoader = false;
        }
    }

    @Override
    public void onDestroyView() {
        // The dot is detached before super.onDestroyView so EmMessageNotify no longer holds it
        // once the view is gone.
        EmMessageNotify.getInstance().removeView(mRedDot);
        super.onDestroyView();
    }

    private void showProgress() {
        mProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Both getUserInfo and getOrderStatistic call this, so the spinner hides 500ms after whichever
     * reply arrives first.
     */
    private void dismissProgress() {
        mProgress.postDelayed(new Runnable() {
            @Override
            public void run() {
                mProgress.setVisibility(View.GONE);
            }
        }, 500);
    }
}
