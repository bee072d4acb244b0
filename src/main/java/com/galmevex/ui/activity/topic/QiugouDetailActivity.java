/*
 * Shows one item fetched from the server by id, with its comment list, and lets a logged-in user
 * like, collect, share and comment on it. onCreate reads the id and type extras. initView builds a
 * list adapter over a comments list plus an inflated header view. initData requests the detail,
 * and its callback passes the result to setData, which fills the header, refills the comments list
 * in place and sets the like and collect icons. Like, collect and comment requests send the token
 * and id through the same API client; collect and comment reload the whole detail through
 * initData. onClick puts every action behind a login check and a loaded detail, and a
 * layout-change listener on the root view closes the comment dialog when the keyboard goes away.
 */
package com.galmevex.ui.activity.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.base.Result;
import com.galmevex.bean.teyou.QiuGouComment;
import com.galmevex.bean.teyou.QiuGouData;
import com.galmevex.bean.teyou.QiuGouThumbs;
import com.galmevex.customctrls.CircleImageView;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.MyDecoration;
import com.galmevex.customctrls.NoScrollGridView;
import com.galmevex.customctrls.bottomlialog.BottomDialog;
import com.galmevex.enumerate.QiuGouType;
import com.galmevex.global.BaseApp;
import com.galmevex.network.ApiClient;
import com.galmevex.share.ShareUtil;
import com.galmevex.ui.activity.LoginActivity;
import com.galmevex.ui.adapter.order.ImageGridAdapter;
import com.galmevex.util.BaseUtils;
import com.galmevex.util.CommonUtil;
import com.galmevex.util.KeybordSUtil;
import com.galmevex.util.PopUtil;
import com.galmevex.util.TimeUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 话题详情页
 */

public class QiugouDetailActivity extends BaseActivity implements View.OnClickListener,
        View.OnLayoutChangeListener, SwipeRefreshLayout.OnRefreshListener, UMShareListener {

    /**
     * The class uses both com.welvatia.R and com.galmevex.R for view ids, so each id must
     * exist in the layout under the package named here.
     */
    @Bind(com.welvatia.R.id.toolbar)
    CommonTitleBar title;

    @Bind(R.id.listView)
    RecyclerView mRecyclerView;

    @Bind(R.id.eva_topic_layout)
    LinearLayout eva_topic_layout;
    @Bind(R.id.collection_topic_layout)
    LinearLayout collection_topic_layout;
    @Bind(R.id.share_topic_layout)
    LinearLayout share_topic_layout;


    @Bind(R.id.input_container)
    LinearLayout input_container;
    @Bind(R.id.bottom_container)
    LinearLayout bottom_container;
    @Bind(R.id.repply_et)
    EditText repply_et;
    @Bind(R.id.container)
    LinearLayout activityRootView;
    @Bind(R.id.send_msg)
    TextView send_msg;

    @Bind(R.id.collection_topic_img)
    ImageView collection_topic_img;
    @Bind(R.id.refresh)
    SwipeRefreshLayout refreshLayout;

    private View mHeader;
    private TextView eva_count;

    private String topic_id = "";
    private int keyHeight = 0;
    private int screenHeight = 0;
    private BaseQuickAdapter mAdapter;
    private List<QiuGouComment> comments;

    // dialog
    private BottomDialog mBaseBottomDialog;
    private EditText mCommentDialogReplyText;
    private String textReply;
    private TextView status_text;
    private TextView tvType;
    private TextView tvZan;
    private TextView tvLiuLan;
    private TextView tvPingLun;
    private TextView header_title;
    private TextView header_name;
    private TextView header_time_text;
    private TextView header_desc_text;
    private TextView tv_contact;
    private TextView tv_contact_phone;
    private CircleImageView header_avatar;
    private NoScrollGridView gvew_group_show;
    private LinearLayout llZan;
    private ImageView imgZan;
    private QiuGouData topicDetails;
    private QiuGouType mType;
    private LinearLayoutManager mLinearLayoutManager;
    private int mIs_pay;
    private RelativeLayout rl_contact_phone;

    /**
     * The keys used here must match the ones onCreate reads; the type travels as a Serializable
     * extra and is cast back there.
     */
    public static void start(Context context, String id, QiuGouType type) {
        Intent starter = new Intent(context, QiugouDetailActivity.class);
        starter.putExtra("topic_id", id);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_detail_activity);
        // Binding has to follow setContentView because ButterKnife looks the ids up in the content
        // that was just set.
        ButterKnife.bind(this);
        // Both extras are read before initView, because the title text depends on mType.
        topic_id = getIntent().getStringExtra("topic_id");
        mType = (QiuGouType) getIntent().getSerializableExtra("type");

        // This order is required: initView creates the comments list, the adapter and the header
        // views that setData writes into when initData's response arrives, and initEvent then
        // attaches the click listeners to bound views.
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The root view's bottom edge is watched for keyboard changes; onLayoutChange turns a
        // large jump into a dialog dismiss.
        activityRootView.addOnLayoutChangeListener(this);
    }

    private void initEvent() {
        send_msg.setOnClickListener(QiugouDetailActivity.this);
        eva_topic_layout.setOnClickListener(QiugouDetailActivity.this);
        collection_topic_layout.setOnClickListener(QiugouDetailActivity.this);
        share_topic_layout.setOnClickListener(QiugouDetailActivity.this);

        // The right side of the title bar opens a popup anchored to the setting_img view, which is
        // looked up in the activity's layout.
        title.setRightStyleClickListener(v -> PopUtil.showPopupMsg(QiugouDetailActivity.this,
                findViewById(R.id.setting_img)));
        // The watcher is attached only to the bottom bar's reply field, not to the field inside
        // the comment dialog.
        repply_et.addTextChangedListener(new CommonUtil.TextNoEmojiWatcher(repply_et, QiugouDetailActivity.this));
    }

    @Override
    protected void initData() {
        // Called from onCreate, onRestart, pull-to-refresh, and after a successful collect or
        // comment, so each of those redraws the whole screen from the server's data.
        ApiClient.getTeYouApi().buydetail(
                ApiClient.toMap(
                        new String[][]{
                                {"token", getToken()},
                                {"id", topic_id},
                        }
                ),
                new retrofit.Callback<Result<QiuGouData>>() {
                    @Override
                    public void success(Result<QiuGouData> result, Response response) {
                        // The response can arrive after the user has left; returning early keeps
                        // the callback from touching a finishing activity's views.
                        if (isFinishing()) {
                            return;
                        }
                        // The spinner is stopped on both outcomes, so a pull-to-refresh gesture
                        // always ends its animation once the request completes.
                        refreshLayout.setRefreshing(false);
                        if (result.isOk()) {
                            setData(result.getData());
                        } else {
                            showToastError(result.getMessage());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (isFinishing()) {
                            return;
                        }
                        // A failed load only stops the spinner; whatever was shown before stays on
                        // screen and no error is shown.
                        refreshLayout.setRefreshing(false);
                    }
                }
        );
    }

    /**
     * Stores the detail that onClick, share and clickZan read later, then redraws every header
     * field from it; it is called again on each reload.
     */
    private void setData(final QiuGouData topicDetails) {
        this.topicDetails = topicDetails;
        header_title.setFocusable(true);
        header_title.setFocusableInTouchMode(true);
        header_title.requestFocus();
        header_title.setText(topicDetails.getTitle());
        BaseUtils.glideAvatar(topicDetails.getAvatar(), header_avatar);
        header_name.setText(topicDetails.getUser_nickname());
        // add_time is in seconds, and the 1000L multiplier converts it to milliseconds as a long,
        // so a value such as 1,700,000,000 does not overflow int when multiplied.
        header_time_text.setText(TimeUtil.getStandardDate(topicDetails.getAdd_time() * 1000L));
        header_desc_text.setText(topicDetails.getContent());
        // A value of 1 means the current user has liked it; any other value shows the plain icon.
        if (topicDetails.is_thumbs() == 1) {
            imgZan.setImageResource(R.drawable.ico_dianzan_hl);
        } else {
            imgZan.setImageResource(R.drawable.ico_dianzan);
        }

        tvType.setVisibility(View.GONE);
        // Prefixing with "" hands setText a string; an int passed directly would be treated as a
        // string resource id.
        tvZan.setText("" + topicDetails.getThumbs_num());
        tvLiuLan.setText("" + topicDetails.getBrowse_num());
        tvPingLun.setText("" + topicDetails.getCom_num());
        gvew_group_show.setAdapter(new ImageGridAdapter(this, topicDetails.getWants_gallery()));

        tv_contact.setText(topicDetails.getContacts());
        if (mIs_pay != 1) {
            mIs_pay = 1;
        }
        if (mIs_pay == 1) {
            tv_contact_phone.setText(topicDetails.getPhone());
            // The listener is set again on each load and captures the current detail; it sends
            // logged-out users to login and only offers a call when a phone number exists.
            tv_contact_phone.setOnClickListener(v -> {
                if (!BaseApp.isLogin()) {
                    LoginActivity.start(QiugouDetailActivity.this);
                    return;
                }
                if (!TextUtils.isEmpty(topicDetails.getPhone())) {
                    BaseUtils.showCallDialog(QiugouDetailActivity.this, topicDetails.getPhone());
                }
            });
        } else {
            tv_contact_phone.setText("");
            tv_contact_phone.setOnClickListener(v -> {
                if (!BaseApp.isLogin()) {
                    LoginActivity.start(QiugouDetailActivity.this);
                    return;
                }
                startActivity(new Intent(QiugouDetailActivity.this, MemberChooseActivity.class));
            });
        }
        // The contact block is hidden only when both the phone and the contact name are empty;
        // either one alone keeps it visible.
        if (TextUtils.isEmpty(topicDetails.getPhone()) &&
                TextUtils.isEmpty(topicDetails.getContacts())) {
            mHeader.findViewById(R.id.contract_layout).setVisibility(View.GONE);
        } else {
            mHeader.findViewById(R.id.contract_layout).setVisibility(View.VISIBLE);
        }
        // With no phone number the hint is cleared too, so the row shows nothing at all.
        if (TextUtils.isEmpty(topicDetails.getPhone())) {
            tv_contact_phone.setHint("");
        }
        // The count shown is the server's com_num, not the size of the comment list loaded below.
        eva_count.setText(topicDetails.getCom_num() + "条评论");
        // The adapter holds this exact list instance, so it is cleared and refilled in place;
        // assigning a new list to the field would leave the adapter showing the old rows.
        comments.clear();
        comments.addAll(topicDetails.getComment());
        mAdapter.notifyDataSetChanged();
        // collect equal to 1 shows the highlighted icon; the icon follows the server after each
        // reload rather than being flipped locally.
        if (topicDetails.getCollect() == 1) {
            collection_topic_img.setImageResource(R.drawable.ico_shoucang_hl);
        } else {
            collection_topic_img.setImageResource(R.drawable.ico_shoucang);
        }
    }

    private void initView() {
        // The list must exist before the adapter is built, because the adapter keeps this instance
        // for the life of the screen.
        comments = new ArrayList<>();
        // The adapter is bound to comments, which setData later refills in place.
        mAdapter = new BaseQuickAdapter<QiuGouComment, BaseViewHolder>
                (R.layout.topic_eva_item, comments) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, QiuGouComment comment) {
                // convert runs once for each comment row; the header view is not passed through
                // it.
                ImageView imageView = baseViewHolder.getView(R.id.user_avatar);
                BaseUtils.glideAvatar(comment.getAvatar(), imageView);
                baseViewHolder.setText(R.id.user_name, comment.getUser_nickname())
                        .setText(R.id.time_text, TimeUtil.transformLongTimeFormat(comment.getAdd_time() * 1000L, "yyyy-MM-dd HH:mm:ss"))
                        .setText(R.id.eva_desc_text, comment.getComment());
            }
        };

        mRecyclerView.setAdapter(mAdapter);
        // Worked example: on a 1920 px tall display keyHeight becomes 640, so only bottom-edge
        // changes larger than 640 px count as the keyboard opening or closing.
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3

        title.setLeftTextClickListener(v -> finish());
        // Any type other than QIUGOU, including null when the extra is absent, gets the second
        // title.
        title.setTitleText(mType == QiuGouType.QIUGOU ? "求购详情" : "急购详情");
        mRecyclerView.addItemDecoration(new MyDecoration(this, LinearLayoutManager.VERTICAL));
        mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // The content view is passed only for layout parameters (attachToRoot is false); the
        // adapter attaches the header above the comments instead.
        mHeader = LayoutInflater.from(this).inflate(R.layout.topic_detail_head_view, (ViewGroup)
                findViewById(android.R.id.content), false);
        eva_count = mHeader.findViewById(R.id.eva_count);
        status_text = mHeader.findViewById(R.id.status_text);
        tvType = mHeader.findViewById(R.id.header_time_type);
        tvLiuLan = mHeader.findViewById(R.id.tv_liulan);
        tvPingLun = mHeader.findViewById(R.id.tv_huifu);
        tvZan = mHeader.findViewById(R.id.applaud_num);

        header_title = mHeader.findViewById(R.id.header_title);
        header_name = mHeader.findViewById(R.id.header_name);
        header_time_text = mHeader.findViewById(R.id.header_time_text);
        header_desc_text = mHeader.findViewById(R.id.header_desc_text);
        tv_contact = mHeader.findViewById(R.id.tv_contact);
        tv_contact_phone = mHeader.findViewById(R.id.tv_contact_phone);
        rl_contact_phone = mHeader.findViewById(R.id.rl_contact_phone);

        header_avatar = mHeader.findViewById(R.id.header_avatar);
        gvew_group_show = mHeader.findViewById(R.id.gvew_group_show);

        llZan = mHeader.findViewById(R.id.applaud_layout);
        imgZan = mHeader.findViewById(R.id.applaud_img);

        // The like area is handled in onClick under the applaud_layout id, so it gets the same
        // login and loaded-detail checks.
        llZan.setOnClickListener(QiugouDetailActivity.this);

        // The header is added after all of its child views have been looked up; setData fills them
        // on each load.
        mAdapter.addHeaderView(mHeader);
        rl_contact_phone.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }

    @Override
    public void onClick(View view) {
        // The login check comes first, so a logged-out user is sent to login even before the
        // detail has loaded.
        if (!BaseApp.isLogin()) {
            LoginActivity.start(QiugouDetailActivity.this);
            return;
        }
        // Clicks before the first successful load are ignored, because share, like and the dialog
        // flow read topicDetails.
        if (topicDetails == null) return;
        switch (view.getId()) {
            case R.id.applaud_layout:  //点赞
                clickZan();
                break;
            case R.id.collection_topic_layout:  //收藏
                collectTopic();
                break;
            case R.id.eva_topic_layout:  //评论
                // The dialog is created lazily on first use; setViewListener runs when its view is
                // built and stores the dialog's reply field, and later clicks clear that field and
                // show the same dialog again.
                if (mBaseBottomDialog == null && mCommentDialogReplyText == null) {
                    mBaseBottomDialog = BottomDialog.create(getSupportFragmentManager())
                            .setCancelOutside(true)
                            .setLayoutRes(R.layout.topic_edit_comment_dialog)
                            .setDimAmount(0f)
                            .setViewListener(v -> {
                                mCommentDialogReplyText = v.findViewById(R.id.repply_et);
                                Button btn = v.findViewById(R.id.send_msg);
                                // The dialog's button routes back into this onClick and, because
                                // its id is send_msg, reaches the send case.
                                btn.setOnClickListener(QiugouDetailActivity.this);
                                KeybordSUtil.showSoftInputFromWindow(QiugouDetailActivity.this,
                                        mCommentDialogReplyText);
                            })
                            .show();
                } else {
                    mCommentDialogReplyText.setText("");
                    mBaseBottomDialog.show();
                    KeybordSUtil.showSoftInputFromWindow(QiugouDetailActivity.this,
                            mCommentDialogReplyText);
                }
                break;
            case R.id.share_topic_layout:  //分享
                share();
                break;
            // Both the bottom bar's send view and the dialog's button carry this id, and
            // checkInput picks the dialog's field when it exists.
            case R.id.send_msg:  //发送评论
                addReply();
                break;
            case R.id.rl_contact_phone:  //联系方式
                // The number is read from the displayed text, so the empty text set when there is
                // no phone fails the startsWith check and no call dialog opens.
                String phone = tv_contact_phone.getText().toString();
                if (phone.startsWith("1")) {
                    BaseUtils.showCallDialog(QiugouDetailActivity.this, phone);
                }
                break;
        }
    }

    private void share() {
        // Each share target reads the share text and url from topicDetails, which onClick has
        // already checked for null; the activity itself is passed as the share listener.
        PopUtil.showPopupShare(this, new PopUtil.ShareCallback() {
            @Override
            public void wx() {
                ShareUtil.get().shareWx(QiugouDetailActivity.this,
                        topicDetails.getShare_text(),
                        topicDetails.getShare_url(), QiugouDetailActivity.this);
            }

            @Override
            public void wxFriendLoop() {
                ShareUtil.get().shareWxCircle(QiugouDetailActivity.this,
                        topicDetails.getShare_text(),
                        topicDetails.getShare_url(),
                        QiugouDetailActivity.this);
            }

            @Override
            public void copy() {
                BaseUtils.copyUrl(QiugouDetailActivity.this, topicDetails.getShare_url());
            }
        }, false);
    }

    /**
     * On an ok result the whole detail is reloaded, so the collect icon reflects the server's new
     * value; the server's message is shown either way.
     */
    private void collectTopic() {
        ApiClient.getTeYouApi().collect(
                ApiClient.toMap(
                        new String[][]{
                                {"token", getToken()},
                                {"id", topic_id}
                        }
                ),
                new retrofit.Callback<Result<Void>>() {
                    @Override
                    public void success(Result<Void> collect, Response response) {
                        if (collect.isOk()) {
                            initData();
                        }
                        showToastSuccess(collect.getMessage());
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        showToastError("网络连接失败，请稍后重试");
                    }
                });
    }

    /**
     * textReply is filled by checkInput, so the check has to run before the request map is built;
     * an empty input sends nothing.
     */
    private void addReply() {
        if (checkInput()) {
            ApiClient.getTeYouApi().comment(
                    ApiClient.toMap(
                            new String[][]{
                                    {"token", getToken()},
                                    {"id", topic_id},
                                    {"comment", textReply}
                            }),
                    new retrofit.Callback<Result<Void>>() {
                        @Override
                        public void success(Result<Void> add, Response response) {
                            // The keyboard is closed for any server response, ok or not; only an
                            // ok result reloads the list and closes the dialog.
                            KeybordSUtil.closeKeybord(repply_et, getApplicationContext());
                            if (add.isOk()) {
                                initData();
                                dismissDialog();
                                showToastSuccess(add.getMessage());

                            } else {
                                showToastError(add.getMessage());
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            showToastError("网络连接失败，请稍后重试");
                        }
                    });
        }
    }

    /**
     * Besides validating, this stores the text in textReply, which addReply then sends.
     */
    private boolean checkInput() {
        // Only empty text is rejected; whitespace-only text passes TextUtils.isEmpty and is sent.
        // The bottom bar's send reaches here too, before the dialog's field exists.
        textReply = (mCommentDialogReplyText != null ? mCommentDialogReplyText : repply_et).getText().toString();
        if (TextUtils.isEmpty(textReply)) {
            showToastError("输入内容不能为空");
            return false;
        }
        return true;
    }

    /**
     * 监听键盘弹出动作
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right,
                               int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        // Both bottoms must be nonzero, which skips the first layout pass, where the old values
        // are still 0.
        if ((oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight))) { //被顶起
        } else if ((oldBottom != 0 && bottom != 0
                && (bottom - oldBottom > keyHeight))) {  //被关闭
            // Example with keyHeight 640: the bottom edge growing from 1000 to 1800 (a difference
            // of 800) is read as the keyboard closing and dismisses the comment dialog; a 300 px
            // change is ignored.
            dismissDialog();
        }
    }

    /**
     * Does nothing if the comment dialog was never created.
     */
    private void dismissDialog() {
        if (mBaseBottomDialog != null) {
            mBaseBottomDialog.dismiss();
        }
    }

    /**
     * 点赞
     */
    private void clickZan() {
        // The same request serves both like and unlike; which message and icon follow depends on
        // the local is_thumbs value at the moment the response arrives.
        ApiClient.getTeYouApi().thumbs_up(
                ApiClient.toMap(
                        new String[][]{
                                {"token", getToken()},
                                {"id", topic_id},
                        }
                ),
                new retrofit.Callback<Result<QiuGouThumbs>>() {
                    @Override
                    public void success(Result<QiuGouThumbs> result, Response response) {
                        if (result.isOk()) {
                            // On success the local flag is flipped instead of reloading the
                            // detail, so only the icon and the count change.
                            if (topicDetails.is_thumbs() == 1) {
                                showToastSuccess("取消赞成功");
                                topicDetails.set_thumbs(0);
                                imgZan.setImageResource(R.drawable.ico_dianzan);
                            } else {
                                showToastSuccess("点赞成功");
                                topicDetails.set_thumbs(1);
                                imgZan.setImageResource(R.drawable.ico_dianzan_hl);
                            }
                            // The new count comes from the server's response rather than from
                            // adding or subtracting one locally.
                            topicDetails.setThumbs_num(result.getData().getThumbs_num());
                            tvZan.setText("" + result.getData().getThumbs_num());
                        } else {
                            showToastError(result.getMessage());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        showToastError("网络连接失败，请稍后重试");
                    }
                }
        );

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reuses initData, whose callback stops the spinner.
        initData();
    }

    @Override
    public void onStart(SHARE_MEDIA media) {
    }

    @Override
    public void onResult(SHARE_MEDIA media) {
    }

    @Override
    public void onError(SHARE_MEDIA media, Throwable throwable) {
    }

    @Override
    public void onCancel(SHARE_MEDIA media) {
    }
}
