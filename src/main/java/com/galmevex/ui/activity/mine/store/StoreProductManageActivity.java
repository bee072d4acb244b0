/*
 * Lists a shop's goods for one status tab at a time, with pull-to-refresh, paging, a search field
 * and per-item actions to change shelf status, edit, delete and promote. initUI reads the shop id
 * and wires the header, the refresh handler and the listeners; initData requests the per-status
 * counts, one page of goods for mShopGoodsStatus and the user info. Tab clicks, pull refresh,
 * load-more and a completed promotion all come back through initData after setting
 * mPageIndicator's pull-refresh flag. Status changes and deletes instead remove the row at its
 * position from mPageIndicator and re-fetch only the counts.
 */
package com.galmevex.ui.activity.mine.store;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.base.Page;
import com.galmevex.bean.base.Result;
import com.galmevex.bean.goods.GoodsInfo;
import com.galmevex.bean.goods.SimpleGoodsInfo;
import com.galmevex.bean.shop.ShopGoodsStatistics;
import com.galmevex.bean.teyou.SelectType;
import com.galmevex.bean.teyou.TeYouConfig;
import com.galmevex.bean.user.UserInfo;
import com.galmevex.customctrls.dialog.CommonAlertWithoutTitleDialog;
import com.galmevex.customctrls.dialog.JiuDianPayDialog;
import com.galmevex.customctrls.homepulltorefresh.HomeLoadMoreListView;
import com.galmevex.enumerate.ShopGoodsStatus;
import com.galmevex.global.BaseApp;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.activity.goods.StoreSearchActivity;
import com.galmevex.ui.activity.mine.newgoods.UpLoadGoodsActivity;
import com.galmevex.ui.adapter.StoreProductManagerAdapter;
import com.galmevex.util.PageIndicator;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Serves as its own click listener, text watcher, load-more listener and adapter callback, so
 * every handler works on the same fields below.
 */
public class StoreProductManageActivity extends BaseActivity implements View.OnClickListener, TextWatcher, HomeLoadMoreListView.HomeLoadMoreListener,
        StoreProductManagerAdapter.CallbackInterface {

    @Bind(R.id.head_left_text)
    TextView head_left_text;
    @Bind(R.id.search_text)
    EditText search_text;
    @Bind(R.id.search_delete_img)
    ImageView search_delete_img;
    @Bind(R.id.head_right_text)
    Button head_right_text;
    @Bind(com.welvatia.R.id.ptr_frame_layout)
    PtrClassicFrameLayout ptr_frame_layout;
    @Bind(com.welvatia.R.id.load_more_list_view_container)
    HomeLoadMoreListView load_more_list_view_container;
    @Bind(R.id.search_delete_layout)
    LinearLayout search_delete_layout;
    @Bind(R.id.on_board_text)
    TextView mOnBoardText;
    @Bind(R.id.off_board_text)
    TextView mOffBoardText;
    @Bind(R.id.under_passing_text)
    TextView mUnderPassingText;
    @Bind(R.id.unpassed_text)
    TextView mUnpassedText;
    private StoreProductManagerAdapter mProductManagerAdapter;
    /**
     * Sent as the keyword with every list request; it stays empty until a search is submitted and
     * then keeps the last submitted text.
     */
    private String searchStr = "";
    /**
     * Defaults to 0 when the start intent carries no "id" extra; here it is only handed on to the
     * search screen.
     */
    private int shop_id;
    /**
     * Overwritten by each successful user-info request made from initData.
     */
    private UserInfo mUserInfo;
    /**
     * Chooses which status the list request asks for, and decides the status code onClickPutAway
     * sends.
     */
    private ShopGoodsStatus mShopGoodsStatus = ShopGoodsStatus.PUTAWAY;   //现在默认是已经上架了
    /**
     * Holds the loaded rows, the page number sent with each list request and the pull-refresh flag
     * that callers set before calling initData.
     */
    private PageIndicator<SimpleGoodsInfo> mPageIndicator = new PageIndicator<>();

    /**
     * The shop id travels under the "id" extra, the same key initUI reads back.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, StoreProductManageActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.store_product_manage_activity;
    }

    @Override
    protected void initUI() {
        shop_id = getIntent().getIntExtra("id", 0);
        head_right_text.setText(getResources().getString(R.string.search));
        initView();
        initEvent();
    }

    private void initEvent() {
        head_left_text.setOnClickListener(this);
        search_text.addTextChangedListener(this);
        search_delete_layout.setOnClickListener(this);
        head_right_text.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        getTotalGoods();
        // Status, page number and keyword are read when the request is built, so callers must
        // change them before calling initData; a later change does not affect a request already
        // sent.
        ApiClient.getGoodsApi().getShopGoodsList(getToken(), mShopGoodsStatus.getValue(), mPageIndicator.getPageNum(), searchStr, new ApiCallback<Page<SimpleGoodsInfo>>() {
            @Override
            public void onApiSuccess(Page<SimpleGoodsInfo> data) {
                showContent();
                // Both callbacks stop the pull header, so it stops after either outcome.
                ptr_frame_layout.refreshComplete();
                mPageIndicator.clear();
                mPageIndicator.add(data.getData());
                // The adapter is created once, on the first successful page, around
                // mPageIndicator's list; later pages reuse it and only call notifyDataSetChanged
                // below.
                if (mProductManagerAdapter == null) {
                    mProductManagerAdapter = new StoreProductManagerAdapter(StoreProductManageActivity.this, mPageIndicator.getAll(), R.layout.store_product_manage_item);
                    mProductManagerAdapter.setCallbackInterface(StoreProductManageActivity.this);
                    mPageIndicator.bindAdapter(load_more_list_view_container, mProductManagerAdapter);
                }
                // Paging ends when the held row count equals the server total: with a total of 25,
                // holding 25 rows switches the footer to no-more-data, while holding 20 only
                // finishes this load so another page can be requested.
                if (mPageIndicator.getAll().size() == data.getTotal()) {
                    load_more_list_view_container.hasNoMoreDatas();
                } else {
                    load_more_list_view_container.loadComplete();
                }
                mProductManagerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onApiError(Result result) {
                super.onApiError(result);
                showContent();
                ptr_frame_layout.refreshComplete();
                // A failed refresh needs only the header stopped above; a failed load-more also
                // resets the footer out of its loading state.
                if (!mPageIndicator.isPullRefresh()) {
                    load_more_list_view_container.loadComplete();
                }
            }
        });
        // onClickJiaji reads privilege points from mUserInfo, so it does nothing until this call
        // succeeds.
        ApiClient.getUserApi().getUserInfo(getToken(), new ApiCallback<UserInfo>() {
            @Override
            public void onApiSuccess(UserInfo data) {
                mUserInfo = data;
            }
        });
    }

    /**
     * Fetches one total per status and writes the four tab labels; it runs on every list load and
     * after each status change and delete so the counts follow the changes.
     */
    private void getTotalGoods() {
        ApiClient.getShopApi().getTotalGoods(
                getToken(), new ApiCallback<List<ShopGoodsStatistics>>() {
                    @Override
                    public void onApiSuccess(List<ShopGoodsStatistics> data) {
                        mUnpassedText.setText("未通过(" + getTotalGoodsNum(ShopGoodsStatus.NOPASS, data) + ")");
                        mUnderPassingText.setText("审核中(" + getTotalGoodsNum(ShopGoodsStatus.PASSING, data) + ")");
                        mOnBoardText.setText("已上架(" + getTotalGoodsNum(ShopGoodsStatus.PUTAWAY, data) + ")");
                        mOffBoardText.setText("已下架(" + getTotalGoodsNum(ShopGoodsStatus.SOLDOUT, data) + ")");
                    }
                }
        );
    }

    /**
     * Each entry's status is turned into text before comparing, so an entry matches when that text
     * equals status.getValue(); the first match's total is returned, and a null list or no match
     * gives 0. For example, entries for three statuses but none for the requested one leave that
     * tab showing 0.
     */
    private int getTotalGoodsNum(ShopGoodsStatus status, List<ShopGoodsStatistics> data) {
        if (null == data)
            return 0;
        for (int i = 0; i < data.size(); i++) {
            if (("" + data.get(i).getStatus()).equals(status.getValue())) {
                return data.get(i).getTotal();
            }
        }
        return 0;

    }

    private void initView() {
        head_left_text.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ico_back), null, null, null);
        // A pull restarts the list: the flag is set to true before initData, so an error is
        // handled as a refresh rather than a load-more.
        ptr_frame_layout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPageIndicator.setPullRefresh(true);
                initData();
            }
        });
        load_more_list_view_container.setLoadMoreListener(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onLoadMore() {
        // false marks this request as a further page, which decides how onApiError finishes the
        // footer.
        mPageIndicator.setPullRefresh(false);
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_left_text:
                finish();
                break;
            case R.id.search_delete_layout:
                // Clearing the text fires onTextChanged, which hides the delete icon.
                search_text.setText("");
                break;
            case R.id.head_right_text:     //点击搜索进入搜索页面
                // The trimmed text is kept in searchStr, so besides opening the search screen it
                // also filters every later list request made here.
                searchStr = search_text.getText().toString().trim();
                if (TextUtils.isEmpty(searchStr)) {
                    showToastError("请输入商品名称");
                    return;
                }
                StoreSearchActivity.start(StoreProductManageActivity.this, shop_id, searchStr);
                break;
        }
    }

    /**
     * Asks for confirmation first; the delete request is sent only from the positive button, and
     * only its success shows the toast, re-fetches the counts, removes the row at pos and closes
     * the dialog, so pos must still point at the same item when the reply arrives.
     */
    private void deleteGoods(SimpleGoodsInfo data, int pos) {
        CommonAlertWithoutTitleDialog deleteGoodsDialog = new CommonAlertWithoutTitleDialog.Builder(this).setContent("确定要删除该商品吗？").setPositiveButton((dialog, which) ->
                ApiClient.getGoodsApi().deleteGoods(BaseApp.getToken(), data.getId(), new ApiCallback<Void>() {
                    @Override
                    public void onApiSuccess(Void data) {
                        showToastSuccess("删除成功");
                        getTotalGoods();
                        mPageIndicator.remove(pos);
                        dialog.dismiss();
                    }
                })).create();
        deleteGoodsDialog.show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Shows the clear icon while the field holds any character, spaces included, and hides it when
     * the field is empty.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().length() > 0) {
            search_delete_img.setVisibility(View.VISIBLE);
        } else {
            search_delete_img.setVisibility(View.GONE);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @OnClick({R.id.on_board_layout, R.id.off_board_layout, R.id.under_passing_layout, R.id.unpassed_layout})
    public void onViewClicked(View view) {
        // All four labels are reset to the normal colour first, so only the tapped tab ends up
        // highlighted.
        initStatus();
        switch (view.getId()) {
            case R.id.on_board_layout:
                mShopGoodsStatus = ShopGoodsStatus.PUTAWAY;
                mOnBoardText.setTextColor(ContextCompat.getColor(this, R.color.red_1));
                break;
            case R.id.off_board_layout:
                mShopGoodsStatus = ShopGoodsStatus.SOLDOUT;
                mOffBoardText.setTextColor(ContextCompat.getColor(this, R.color.red_1));
                break;
            case R.id.under_passing_layout:
                mShopGoodsStatus = ShopGoodsStatus.PASSING;
                mUnderPassingText.setTextColor(ContextCompat.getColor(this, R.color.red_1));
                break;
            case R.id.unpassed_layout:
                mShopGoodsStatus = ShopGoodsStatus.NOPASS;
                mUnpassedText.setTextColor(ContextCompat.getColor(this, R.color.red_1));
                break;
        }
        // Switching tabs restarts the list as a refresh behind a progress view, which showContent
        // in initData's callbacks hides again.
        showProgress();
        mPageIndicator.setPullRefresh(true);
        initData();
    }

    private void initStatus() {
        mOffBoardText.setTextColor(ContextCompat.getColor(this, R.color.black_2));
        mOnBoardText.setTextColor(ContextCompat.getColor(this, R.color.black_2));
        mUnpassedText.setTextColor(ContextCompat.getColor(this, R.color.black_2));
        mUnderPassingText.setTextColor(ContextCompat.getColor(this, R.color.black_2));
    }

    @Override
    public void onClickPutAway(SimpleGoodsInfo info, int pos) {
        // Sends status code 2 when the PUTAWAY tab is showing and 1 on any other tab; on success
        // it removes the row at pos and re-fetches the counts.
        ApiClient.getGoodsApi().setGoodsStatus(getToken(), new int[]{info.getId()},
                mShopGoodsStatus == ShopGoodsStatus.PUTAWAY ? 2 : 1, new ApiCallback<Void>() {
                    @Override
                    public void onApiSuccess(Void data) {
                        mPageIndicator.remove(pos);
                        getTotalGoods();
                        showToastSuccess("操作成功");
                    }
                });
    }

    @Override
    public void onClickEdit(SimpleGoodsInfo info) {
        // The row's SimpleGoodsInfo is not passed on; the full GoodsInfo is requested by goods_id
        // and token and handed to the upload screen, and the progress view is hidden only on
        // success.
        showProgress();
        ApiClient.getGoodsApi().getGoodsInfo(ApiClient.toMap(
                new String[][]{
                        {"goods_id", "" + info.getId()},
                        {"token", getToken()}
                }), new ApiCallback<GoodsInfo>() {
            @Override
            public void onApiSuccess(GoodsInfo data) {
                showContent();
                UpLoadGoodsActivity.start(StoreProductManageActivity.this, data);
            }
        });
    }

    @Override
    public void onClickDelete(SimpleGoodsInfo info, int pos) {
        deleteGoods(info, pos);
    }

    @Override
    public void onClickJiaji(SimpleGoodsInfo data, int pos) {
        if (mUserInfo == null) {
            return;
        }
        showProgress();
        // The config is fetched on every tap and given to the dialog together with the user's
        // privilege points.
        ApiClient.getTeYouApi().getConfig(new ApiCallback<TeYouConfig>() {
            @Override
            public void onApiSuccess(TeYouConfig teYouConfig) {
                showContent();
                JiuDianPayDialog jiuDianPayDialog = new JiuDianPayDialog(StoreProductManageActivity.this, mUserInfo.getPrivilege_point(), teYouConfig, SelectType.GOODS_JIAJI).setOnPositiveBtnClickListener(selectedDay -> {
                    showProgress();
                    // Uses a plain Retrofit Callback instead of ApiCallback, so the server's ok
                    // flag is checked here: its message is shown as success or error, and in both
                    // cases the list is reloaded as a refresh. A network failure only hides the
                    // progress view.
                    ApiClient.getGoodsApi().urgentGoods(ApiClient.toMap(new String[][]{{"token", getToken()}, {"goods_id", data.getId() + ""}, {"day", selectedDay + ""}}), new Callback<Result<Void>>() {
                        @Override
                        public void success(Result<Void> result, Response response) {
                            if (result.isOk()) {
                                showToastSuccess(result.getMessage());
                            } else {
                                showToastError(result.getMessage());
                            }
                            showContent();
                            mPageIndicator.setPullRefresh(true);
                            initData();
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            showContent();
                        }
                    });
                    return null;
                });
                jiuDianPayDialog.show();
            }
        });
    }
}
