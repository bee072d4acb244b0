/*
 * Creates or edits a group-buy goods entry. Started without extras, the screen creates a new
 * entry; started with a UnionGoods under "data", it prefills the form and saves changes through
 * editGoods. The goods come from a chooser result with code 4114, and a sticky EventBus list of
 * spec prices can fill the price fields. mSimpleGoodsInfo is the shared state: it decides whether
 * the goods card shows and whether commit may send. For a new entry, commit first fetches the
 * point cost and asks for confirmation before calling addGoods. The add and edit requests both
 * report back to mCallback.
 */
package com.galmevex.ui.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.jock.pickerview.view.TimePickerView;
import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.base.Result;
import com.galmevex.bean.goods.GoodsInfo;
import com.galmevex.bean.goods.SimpleGoodsInfo;
import com.galmevex.bean.goods.UnionGoods;
import com.galmevex.bean.goods.UnionSpecPriceModel;
import com.galmevex.bean.teyou.TeYouConfig;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.util.BaseUtils;
import com.galmevex.util.TimeUtil;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ShopAddUnionGoodsActivity extends BaseActivity {


    @Bind(R.id.tool_bar)
    CommonTitleBar mToolBar;
    @Bind(R.id.amount_text)
    EditText mAmountText;
    @Bind(R.id.pre_amount)
    EditText mPreAmount;
    @Bind(R.id.union_num)
    EditText mUnionNum;
    @Bind(R.id.start_time)
    TextView mExpireTime;
    @Bind(R.id.goods_intro)
    EditText mGoodsIntro;
    @Bind(R.id.product_img)
    ImageView mGoodsImg;
    @Bind(R.id.product_name)
    TextView mGoodsName;
    @Bind(R.id.goods_price)
    TextView mGoodsPrice;
    @Bind(R.id.pay_tip)
    TextView mJiuDianTip;
    @Bind(R.id.select_goods_text)
    TextView mSelectGoodsText;
    @Bind(R.id.product_list_item_layout)
    LinearLayout mGoodsLayout;
    /**
     * Created in initUI and shown when start_time is clicked. It writes the chosen date into
     * mExpireTime as "yyyy-MM-dd HH:mm".
     */
    private TimePickerView mTimePickerView;
    /**
     * Set only in onActivityResult and always copied into mSimpleGoodsInfo there.
     */
    private GoodsInfo mGoodsInfo;
    /**
     * Non-null means edit mode: the title changes, commit calls editGoods, and goods clicks may
     * open the spec price screen.
     */
    private UnionGoods mUnionGoods;
    @Bind(R.id.min_sell_num)
    EditText mMinSellNum;

    private List<UnionSpecPriceModel> mUnionSpecPriceModels;


    /**
     * This is the goods the entry is for. It stays null until the entry is prefilled or goods are
     * picked, and commit refuses to send while it is null.
     */
    private SimpleGoodsInfo mSimpleGoodsInfo;

    /**
     * Opens the screen in create mode, since initUI finds no "data" extra.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ShopAddUnionGoodsActivity.class);
        context.startActivity(starter);
    }

    /**
     * The "data" key must match the one initUI reads with getParcelableExtra.
     */
    public static void start(Context context, UnionGoods unionGoods) {
        Intent starter = new Intent(context, ShopAddUnionGoodsActivity.class);
        starter.putExtra("data", unionGoods);
        context.startActivity(starter);
    }

    /**
     * showGoodsSelectStatus first runs with mSimpleGoodsInfo still null, so the prompt shows. In
     * edit mode, showUnionGoods fills mSimpleGoodsInfo and runs it again to show the card.
     */
    @Override
    protected void initUI() {
        mUnionGoods = getIntent().getParcelableExtra("data");
        mToolBar.setLeftTextClickListener(this);
        // The toolbar's right-hand button submits the form.
        mToolBar.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commit();
            }
        });
        mTimePickerView = new TimePickerView(this, TimePickerView.Type.ALL);
        // The picker opens on the current time, but mExpireTime stays empty until a time is
        // picked, so commit rejects a new entry until then.
        mTimePickerView.setTime(new Date());//设置默认选择时间
        mTimePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                mExpireTime.setText(TimeUtil.transformLongTimeFormat(date.getTime(), "yyyy-MM-dd HH:mm"));
            }
        });
        showGoodsSelectStatus();
        showContent();
        if (mUnionGoods != null) {
            showUnionGoods();
            mToolBar.setTitleText("编辑团购商品");
        }
    }

    private void showUnionGoods() {
        // The first argument is the goods id, as in a goods picked from the chooser. Both requests
        // post it as goods_id.
        mSimpleGoodsInfo = new SimpleGoodsInfo(mUnionGoods.getGoods_id(),
                mUnionGoods.getGoods_name(),
                mUnionGoods.getGoods_pic(),
                mUnionGoods.getMarket_price());
        // This redraws the card now that mSimpleGoodsInfo is set.
        showGoodsSelectStatus();
        mAmountText.setText(mUnionGoods.getPrice());
        mPreAmount.setText(mUnionGoods.getPresell());
        // Appending "" turns the value into a string. If it is an int, this avoids the
        // setText(int) overload, which treats its argument as a string resource id.
        mUnionNum.setText(mUnionGoods.getNum() + "");
        mMinSellNum.setText(mUnionGoods.getMin_sellnum() + "");
        // The stored expire time is in seconds and is scaled to milliseconds for the formatter.
        // The 1000L keeps the product in long; for example, 1700000000 * 1000 would overflow an
        // int.
        mExpireTime.setText(TimeUtil.transformLongTimeFormat(mUnionGoods.getExpire_time() * 1000L, "yyyy-MM-dd HH:mm"));
        mGoodsIntro.setText(mUnionGoods.getContent());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_add_union_goods_activity;
    }

    /**
     * Each check trims the text, so whitespace-only input counts as empty. The first empty field
     * shows a toast and stops the send. The intro is the only field allowed to be empty.
     */
    private void commit() {
        if (mSimpleGoodsInfo == null) {
            showToastError("请选择团购商品");
            return;
        }
        final String amountText = mAmountText.getText().toString().trim();
        if (TextUtils.isEmpty(amountText)) {
            showToastError("请输入开团价");
            return;
        }
        final String preAmount = mPreAmount.getText().toString().trim();
        if (TextUtils.isEmpty(preAmount)) {
            showToastError("请输入预订金");
            return;
        }

        final String min_sell_num = mMinSellNum.getText().toString().trim();
        if (TextUtils.isEmpty(min_sell_num)) {
            showToastError("设置起售数量");
            return;
        }

        final String num = mUnionNum.getText().toString().trim();
        if (TextUtils.isEmpty(num)) {
            showToastError("请输入开团数量");
            return;
        }

        // The value is sent exactly as the picker formatted it, "yyyy-MM-dd HH:mm", not as
        // seconds.
        final String expire_time = mExpireTime.getText().toString().trim();
        if (TextUtils.isEmpty(expire_time)) {
            showToastError("请设置截止时间");
            return;
        }
        final String intro = mGoodsIntro.getText().toString().trim();

        // Editing sends the existing entry's id and asks for no point payment.
        if (mUnionGoods != null) {
            // Each inner pair becomes one key and value in the posted form map.
            ApiClient.getUnionApi().editGoods(ApiClient.toMap(new String[][]{
                    {"id", mUnionGoods.getId() + ""},
                    {"token", getToken()},
                    {"goods_id", mSimpleGoodsInfo.getId() + ""},
                    {"goods_name", mSimpleGoodsInfo.getGoods_name()},
                    {"goods_pic", mSimpleGoodsInfo.getGoods_img()},
                    {"price", amountText},
                    {"market_price", mSimpleGoodsInfo.getPrice()},
                    {"presell", preAmount},
                    {"content", intro},
                    {"min_sellnum", min_sell_num},
                    {"num", num},
                    {"expire_time", expire_time}
            }), mCallback);

        } else {
            // A new entry first fetches the config so the dialog can show the current group_point
            // cost. addGoods is sent only after the user confirms.
            ApiClient.getTeYouApi().getConfig(new ApiCallback<TeYouConfig>() {
                @Override
                public void onApiSuccess(TeYouConfig data) {
                    new AlertView.Builder().setContext(ShopAddUnionGoodsActivity.this)
                            .setTitle("温馨提示")
                            .setMessage("您需支付" + data.getGroup_point() + "个特权点")
                            .setStyle(AlertView.Style.Alert).setCancelText("取消发布").setDestructive("确认支付")
                            .setOnItemClickListener((object, position) -> {
                                // The cancel button reports position -1, so only the confirm
                                // button reaches addGoods.
                                if (position == -1) {
                                    return;
                                }
                                // The payload uses the values captured at validation, so text
                                // edited while the dialog is open does not change what is sent.
                                ApiClient.getUnionApi().addGoods(ApiClient.toMap(new String[][]{
                                        {"token", getToken()},
                                        {"goods_id", mSimpleGoodsInfo.getId() + ""},
                                        {"goods_name", mSimpleGoodsInfo.getGoods_name()},
                                        {"goods_pic", mSimpleGoodsInfo.getGoods_img()},
                                        {"price", amountText},
                                        {"market_price", mSimpleGoodsInfo.getPrice()},
                                        {"presell", preAmount},
                                        {"content", intro},
                                        {"min_sellnum", min_sell_num},
                                        {"num", num},
                                        {"expire_time", expire_time}
                                }), mCallback);
                            }).build().show();
                }
            });
        }
    }

    /**
     * Fetches the same config as commit, only to show the point cost as a hint; commit does not
     * reuse this result.
     */
    @Override
    protected void initData() {
        ApiClient.getTeYouApi().getConfig(new ApiCallback<TeYouConfig>() {
            @Override
            public void onApiSuccess(TeYouConfig data) {
                mJiuDianTip.setText("提示：发布团购商品需支付" + data.getGroup_point() + "个特权点");
            }
        });

    }

    /**
     * Shows either the picked goods card or the select prompt. Both views stay clickable, so the
     * goods can be changed later.
     */
    private void showGoodsSelectStatus() {
        if (mSimpleGoodsInfo == null) {
            mGoodsLayout.setVisibility(View.GONE);
            mSelectGoodsText.setVisibility(View.VISIBLE);
        } else {
            mSelectGoodsText.setVisibility(View.GONE);
            mGoodsLayout.setVisibility(View.VISIBLE);
            BaseUtils.glideGoodsImg(mSimpleGoodsInfo.getGoods_img(), mGoodsImg);
            mGoodsName.setText(mSimpleGoodsInfo.getGoods_name());
            mGoodsPrice.setText("原价：￥" + mSimpleGoodsInfo.getPrice());
        }
    }

    /**
     * Shared by addGoods and editGoods. If the server reports ok, the screen shows its message and
     * closes. Otherwise it shows the message and stays open for correction. A transport failure
     * shows a generic network error.
     */
    private retrofit.Callback<Result<Void>> mCallback = new retrofit.Callback<Result<Void>>() {
        @Override
        public void success(Result<Void> voidResult, Response response) {
            if (voidResult.isOk()) {
                showToastSuccess(voidResult.getMessage());
                finish();
            } else {
                showToastError(voidResult.getMessage());
            }
        }

        @Override
        public void failure(RetrofitError error) {
            showToastError("网络连接失败，请稍后重试");
        }
    };

    @OnClick({R.id.product_list_item_layout, R.id.start_time, R.id.select_goods_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.product_list_item_layout:
            case R.id.select_goods_text:
                // The spec price screen opens only when the entry being edited has specs, meaning
                // is_spec is 1 and spec_info is non-empty. Every other case opens the goods
                // chooser.
                if (mUnionGoods != null
                        && mUnionGoods.getIs_spec() == 1
                        && mUnionGoods.getSpec_info() != null
                        && mUnionGoods.getSpec_info().size() > 0) {
                    SetUnionSpecPriceActivity.start(this, null, mUnionGoods);
                } else ShopChooseGoodsActivity.start(this);
                break;

            case R.id.start_time:
                mTimePickerView.show();
                break;
        }
    }

    /**
     * Sticky, so a list posted before this subscriber is registered is still delivered, on the
     * main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(List<UnionSpecPriceModel> unionSpecPriceModels) {

        mUnionSpecPriceModels = unionSpecPriceModels;
        // Removing the sticky event stops it from being delivered again on a later registration.
        EventBus.getDefault().removeStickyEvent(unionSpecPriceModels);
        // The list must have at least one element, because price and presell come from its first
        // element.
        mAmountText.setText(unionSpecPriceModels.get(0).getUnion_price());
        mPreAmount.setText(unionSpecPriceModels.get(0).getUnion_presell());

    }


    /**
     * Only RESULT_OK with request code 4114 is handled; ShopAllGoodsActivity.start uses that same
     * code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case 4114:
                    mGoodsInfo = (GoodsInfo) data.getSerializableExtra("data");
                    // The chosen GoodsInfo is used as the SimpleGoodsInfo, so commit sends its id,
                    // name, image and price.
                    mSimpleGoodsInfo = mGoodsInfo;
                    showGoodsSelectStatus();
                    break;
            }
        }
    }


}
