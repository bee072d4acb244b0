/*
 * Base screen for showing one goods item, identified by mGoodsId: it loads share data and review
 * statistics, fills the review section, shows an image/video banner and handles the tab, share,
 * favourite and review buttons. initData starts two requests, and a statistics reply with a
 * positive total starts a third request for the review page, so the review preview appears only
 * after the counts. The view fields are read here, but only mCollectStateTv is assigned in this
 * class (through @Bind), so the rest must be set before initData or a click uses them. Sharing
 * shows a popup whose choices go to ShareUtil, the clipboard or a fresh goods fetch, and
 * onActivityResult passes results to UMShareAPI so the share SDK gets them.
 */
package com.galmevex.ui.activity.goods;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.base.Page;
import com.galmevex.bean.base.Result;
import com.galmevex.bean.evaluate.EvaluateItem;
import com.galmevex.bean.evaluate.EvaluateStatistical;
import com.galmevex.bean.goods.GoodsInfo;
import com.galmevex.bean.user.ShareInfo;
import com.galmevex.chat.ui.GoodsMessageActivity;
import com.galmevex.customctrls.flowlayout.FlowLayout;
import com.galmevex.event.UIEvent;
import com.galmevex.global.BaseApp;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.share.ShareUtil;
import com.galmevex.ui.activity.LoginActivity;
import com.galmevex.ui.activity.VideoPlayerActivity;
import com.galmevex.ui.activity.topic.MyUtils;
import com.galmevex.ui.adapter.GoodsEvaluateAdapter;
import com.galmevex.ui.holderview.HolderView;
import com.galmevex.util.BaseUtils;
import com.galmevex.util.CommonUtil;
import com.galmevex.util.PopUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own UMShareListener and is passed to ShareUtil for both WeChat shares, but
 * its four callbacks are empty, so share outcomes are ignored.
 */
public class BaseGoodsDetailActivity extends BaseActivity implements UMShareListener{
    /**
     * Stays null until getShareInfo succeeds; while it is null the share button does nothing.
     */
    protected ShareInfo mShareInfo;

    protected RelativeLayout mLeftContainer;
    protected TextView mLeftText;
    protected TextView mRightText;
    protected RelativeLayout mRightContainer;

    protected View mLeftDivider;
    protected View mRightDivider;
    protected WebView mWebview;

    protected RelativeLayout mGoodsMarkLayout;//商品详情标签
    protected LinearLayout mLlGoodsParamsDetail;//商品参数
    protected TextView mTvGoodsParams;

    protected TextView mTvGoodsEvaNum;
    protected FlowLayout mGoodsEvaFlow;
    protected LinearLayout mGoodsEvaFlowContainer;
    protected LinearLayout mGoodsEvaItemContainer;
    protected TextView mTvNoEvaTip;
    protected TextView mTvAllEvaBtn;

    @Bind(R.id.collection_btn)
    TextView mCollectStateTv;
    /**
     * Holds image URLs; when the goods has a video, the video thumbnail is page 0.
     */
    protected ConvenientBanner<String> mConvenientBanner;
    /**
     * Sent with every request in this class; a value left unset goes out as 0.
     */
    protected int mGoodsId;
    protected RadioButton mShareBtn;

    /**
     * Empty sticky subscriber; this screen reacts to no UIEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @Override
    public void onMessageEvent(UIEvent event){}

    @Override
    protected void initData() {
        // Runs the base set-up before the two requests, which need mGoodsId and the token.
        super.initData();
        getShareInfo();
        getEvaluateStatistical();
    }

    protected void getShareInfo() {
        // When logged out nothing is requested and mShareInfo stays null; in this class it is only
        // fetched from initData, so a later login does not fill it.
        if(BaseApp.isLogin())
            ApiClient.getUserApi().getShareInfo(getToken(), new ApiCallback<ShareInfo>() {
                @Override
                public void onApiSuccess(ShareInfo data) {
                    mShareInfo = data;
                }
            });
    }

    protected void getEvaluateStatistical(){
        // The reply goes to showEvaluateInfo, which fetches the review page only when the total is
        // above zero.
        ApiClient.getEvaluateApi().statistical(mGoodsId, new ApiCallback<EvaluateStatistical>() {
            @Override
            public void onApiSuccess(EvaluateStatistical data) {
                showEvaluateInfo(data);
            }
        });
    }

    /**
     * 商品评价
     */
    protected void getGoodsEva() {
        // The goods id is sent as a string in a one-entry map.
        ApiClient.getEvaluateApi().getCommentByGoods(ApiClient.toMap(new String[][]{{"goods_id", mGoodsId + ""}}) , new ApiCallback<Page<EvaluateItem>>() {
            @Override
            public void onApiSuccess(Page<EvaluateItem> data) {
                showEvaItem(data);
            }
        });
    }

    protected void showEvaItem(Page<EvaluateItem> data){
        // Only position 0 is rendered, so the container shows just the first review as a preview.
        GoodsEvaluateAdapter adapter = new GoodsEvaluateAdapter(this, data.getData());
        View view = adapter.getView(0, null, null);
        // Nothing is removed first, so each call appends another preview view.
        mGoodsEvaItemContainer.addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllEvaluateActivity.start(BaseGoodsDetailActivity.this, mGoodsId,"");
            }
        });
    }

    protected void showEvaluateInfo(EvaluateStatistical data){

        // A total of zero or less shows the no-review tip, hides the tag row and the all-reviews
        // button, and skips the review fetch.
        if(data.getTotal_num() <= 0){
            mTvNoEvaTip.setVisibility(View.VISIBLE);
            mGoodsEvaFlowContainer.setVisibility(View.GONE);
            mTvAllEvaBtn.setVisibility(View.GONE);
            return;
        }
        getGoodsEva();
        // With a total of 12 the right tab reads 商品评价(12).
        mRightText.setText("商品评价" + "("+data.getTotal_num()+")");
        mTvGoodsEvaNum.setText("所有评价" + "("+data.getTotal_num()+")");
        // Eight tags are appended in a fixed order without clearing the layout, so a second call
        // would duplicate them.
        mGoodsEvaFlow.addView(createEvaTagView("全部(" + data.getTotal_num() + ")"));
        mGoodsEvaFlow.addView(createEvaTagView("好评(" + data.getPositive() + ")"));
        mGoodsEvaFlow.addView(createEvaTagView("中评(" + data.getNeutral() + ")"));
        mGoodsEvaFlow.addView(createEvaTagView("差评(" + data.getNegative() + ")"));
        mGoodsEvaFlow.addView(createEvaTagView("跟描述一致(" + data.getDesc_good() + ")"));
        mGoodsEvaFlow.addView(createEvaTagView("物流服务好(" + data.getLogistics_good() + ")"));
        mGoodsEvaFlow.addView(createEvaTagView("有图(" + data.getPic_num() + ")"));
        mGoodsEvaFlow.addView(createEvaTagView("商家服务好(" + data.getService_good() + ")"));
    }

    /**
     * Every tag opens the same review screen with the same arguments; the tag text only shows a
     * count.
     */
    private TextView createEvaTagView(String tag) {
        TextView view = new TextView(this);
        view.setBackgroundResource(R.drawable.red9_corners4_bg);
        view.setTextColor(getResources().getColorStateList(R.color.selector_c));
        view.setGravity(Gravity.CENTER);
        view.setClickable(true);
        view.setText(tag);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllEvaluateActivity.start(BaseGoodsDetailActivity.this, mGoodsId,"");
            }
        });
        return view;
    }

    /**
     * 为webview设置点击图片的方法
     */
    protected void addImageClickListener() {
        // Injects a script that gives every img already in the page an onclick calling
        // window.imagelistner.openImage with the image src. Images added later are not hooked, and
        // the script runs only with JavaScript enabled, which MyWebViewClient switches on in
        // onPageFinished.
        mWebview.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"img\"); "
                + "for(var i=0;i<objs.length;i++)  "
                + "{"
                + "    objs[i].onclick=function()  " + "    {"
                + "          window.imagelistner.openImage(this.src);  "
                + "    }  " + "}" + "})()");
    }

    /**
     * Only takes effect if set as the WebView's client.
     */
    protected class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // JavaScript is switched on only when a page finishes. The javascript: URL in
            // addImageClickListener needs it enabled to run.
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
        }
    }

    protected void showGoodsGallery(final String video_url, final String video_thumbnail, final List<String> imgUrl) {
        // Copies the list so inserting the thumbnail leaves the caller's imgUrl unchanged.
        List<String> images = new ArrayList<>();
        images.addAll(imgUrl);
        // With 3 images and a video URL the banner has 4 pages, the thumbnail first.
        if (!TextUtils.isEmpty(video_url)) {
            images.add(0, video_thumbnail);
        }
        // The banner auto-advances every 3000 ms.
        mConvenientBanner.setPages(new CBViewHolderCreator<HolderView>() {
            @Override
            public HolderView createHolder() {
                return new HolderView();
            }
        }, images)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Banner positions are shifted back to imgUrl indexes: with a video,
                        // position 0 plays it and position 2 opens image 1; without one, positions
                        // match indexes.
                        if (!TextUtils.isEmpty(video_url)) {
                            if (position == 0) {

                                VideoPlayerActivity.start(BaseGoodsDetailActivity.this, video_thumbnail, video_url);
                            } else {
                                MyUtils.imageBrower(BaseGoodsDetailActivity.this, position - 1, imgUrl);
                            }
                        } else {
                            MyUtils.imageBrower(BaseGoodsDetailActivity.this, position, imgUrl);
                        }
                    }
                }).startTurning(3000);
    }

    protected void showCollectState(boolean isCollection) {
        // Picks the highlighted icon when collected, else the normal one.
        CommonUtil.setDrawableTop(this, mCollectStateTv, isCollection ? R.drawable.ico_shoucang_hl_goods_detail : R.drawable.ico_shoucang_normal_goods_detail);
    }

    protected String getGoodsCarStyle(List<GoodsInfo.CarstylesArr> carstyles) {
        StringBuilder stringBuilder = new StringBuilder();
        // A null or empty list yields 通用.
        if (carstyles == null || carstyles.size() == 0)
            return "通用";
        else {
            // Otherwise the text starts with a newline and has one line per entry,
            // brand-series-style, with blank series or style replaced by 全部车系 or 全部年款; brand A
            // with no series and style X1 gives a newline, A-全部车系-X1 and a newline.
            stringBuilder.append("\n");
            for (int i = 0; i < carstyles.size(); i++) {
                GoodsInfo.CarstylesArr carstylesArr = carstyles.get(i);
                stringBuilder.append(carstylesArr.carbrand_name).append("-")
                        .append(TextUtils.isEmpty(carstylesArr.carseries_name) ? "全部车系" : carstylesArr.carseries_name).append("-")
                        .append(TextUtils.isEmpty(carstylesArr.carstyle_name) ? "全部年款" : carstylesArr.carstyle_name).append("\n");
            }
            return stringBuilder.toString();
        }
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for every click.
        super.onClick(v);
        switch (v.getId()) {
            // The left tab turns its text red, shows its divider and the parameters, and hides the
            // marks; the right tab does the reverse.
            case R.id.left_container:
                //详情
                mLeftText.setTextColor(getResources().getColor(R.color.red_1));
                mRightText.setTextColor(getResources().getColor(R.color.black_2));
                mLeftDivider.setVisibility(View.VISIBLE);
                mRightDivider.setVisibility(View.GONE);
                mGoodsMarkLayout.setVisibility(View.GONE);
                //展示商品参数
                mLlGoodsParamsDetail.setVisibility(View.VISIBLE);
                break;
            case R.id.right_container:
                //标签
                mLeftText.setTextColor(getResources().getColor(R.color.black_2));
                mRightText.setTextColor(getResources().getColor(R.color.red_1));
                mLeftDivider.setVisibility(View.GONE);
                mRightDivider.setVisibility(View.VISIBLE);
                mLlGoodsParamsDetail.setVisibility(View.GONE);
                mGoodsMarkLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.share_btn://分享
                // Logged-out users are sent to login instead of sharing.
                if (!BaseApp.isLogin()) {
                    LoginActivity.start(this);
                    return;
                }
                if (mShareInfo == null)
                    return;

                share(mShareInfo);
                break;
            case R.id.collection_btn://收藏
                // Favouriting also needs login; logged-out users go to the login screen.
                if (!BaseApp.isLogin()) {
                    LoginActivity.start(this);
                    return;
                }
                // A reply of 1 shows the collected icon, any other value the normal one.
                ApiClient.getGoodsApi().collect(getToken(), mGoodsId, new ApiCallback<Integer>() {
                    @Override
                    public void success(Result<Integer> result, retrofit.client.Response response) {
                        // The base success runs first; the server message is shown as a toast only
                        // when the result is non-null and OK.
                        super.success(result, response);
                        if (result != null && result.isOk()) {
                            showToastSuccess(result.getMessage());
                        }
                    }

                    @Override
                    public void onApiSuccess(Integer collected) {
                        showCollectState(collected == 1);
                    }
                });
                break;
            case R.id.all_eva_btn://所有评价
                AllEvaluateActivity.start(this, mGoodsId,"");
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and sent to onTaskActivityFinish, so the default back handling never
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onTaskActivityFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the share SDK so it can finish its flows.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    protected void share(final ShareInfo shareInfo) {
        // The two WeChat choices send the share text and URL; copy puts only the URL on the
        // clipboard.
        PopUtil.showPopupShare(this, new PopUtil.ShareCallback() {
            @Override
            public void wx() {
                ShareUtil.get().shareWx(BaseGoodsDetailActivity.this, shareInfo.getShare_text(),
                        shareInfo.getShare_url(), BaseGoodsDetailActivity.this);
            }

            @Override
            public void wxFriendLoop() {
                ShareUtil.get().shareWxCircle(BaseGoodsDetailActivity.this, shareInfo.getShare_text(),
                        shareInfo.getShare_url(), BaseGoodsDetailActivity.this);
            }

            @Override
            public void copy() {
                BaseUtils.copyUrl(BaseGoodsDetailActivity.this, shareInfo.getShare_url());
            }

            @Override
            public void friendsShare() {
                // The dialog is dismissed in both onApiSuccess and onApiError.
                getProgressDialog().show();
                // Fetches the full goods info, sending the token or an empty string when logged
                // out, plus is_view 1, and opens GoodsMessageActivity with the result.
                ApiClient.getGoodsApi().getGoodsInfo(ApiClient.toMap(new String[][]{{"goods_id", mGoodsId + ""},
                                {"token", BaseApp.isLogin() ? getToken() : ""}, {"is_view","1"}}),
                        new ApiCallback<GoodsInfo>() {
                            @Override
                            public void onApiSuccess(GoodsInfo data) {
                                GoodsMessageActivity.start(BaseGoodsDetailActivity.this, data);
                                getProgressDialog().dismiss();
                            }

                            @Override
                            public void onApiError(Result result) {
                                getProgressDialog().dismiss();
                            }
                        });
            }
        }, true);
    }

    /**
     * Left empty: share start, result, error and cancel trigger no UI change.
     */
    @Override
    public void onStart(SHARE_MEDIA platform) {


    }

    @Override
    public void onResult(SHARE_MEDIA platform) {

    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {

    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {

    }
}
