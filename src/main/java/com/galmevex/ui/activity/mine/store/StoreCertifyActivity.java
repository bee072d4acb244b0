/*
 * Runs a store certification form. It loads the user's existing shop, then fills the form, or
 * fills and locks it, according to the shop's status. Address, store type and handheld ID card
 * image come back from child screens through onActivityResult into shared fields. On submit it
 * validates the inputs, checks the shop name with the server and, only if that succeeds, creates
 * the shop, posts a sticky UI event and closes.
 */
package com.galmevex.ui.activity.mine.store;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.base.Result;
import com.galmevex.bean.shop.ShopInfo;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.event.UIEvent;
import com.galmevex.model.AreaInfo;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.activity.shop.ShopUserIdCardEditActivity;
import com.galmevex.util.PopUtil;
import com.galmevex.util.PrefereUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class StoreCertifyActivity extends BaseActivity implements View.OnClickListener {

    @Bind(com.welvatia.R.id.titlebar)
    CommonTitleBar title;
    @Bind(R.id.phone_num_text)
    TextView phone_num_text;
    @Bind(R.id.contact_text)
    EditText contact_text;
    @Bind(R.id.store_name_text)
    EditText store_name_text;
    @Bind(R.id.store_address_container)
    RelativeLayout store_address_container;
    @Bind(R.id.store_address_text)
    TextView store_address_text;
    @Bind(R.id.store_type_container)
    RelativeLayout store_type_container;
    @Bind(R.id.store_type_text)
    TextView store_type_text;
    @Bind(R.id.next_step_btn)
    Button next_step_btn;
    @Bind(R.id.handleIdCard)
    TextView tvHandleIdCard;

    /**
     * contact, storename, storeaddress and storetype are filled by checkParameter just before
     * submitting. adressArea and adressDetails come from the address screen, and mobile comes from
     * the loaded shop or the last stored phone.
     */
    private String mobile, contact, storename, storeaddress,
            storetype, adressArea, adressDetails;
    /**
     * Stays null until an address is picked. A non-null value switches submitData and createShop
     * from the loaded shop's location to the picked one.
     */
    private AreaInfo areaInfo;
    private ShopInfo shopInfo;
    /**
     * Region ids from the loaded shop; submitData overwrites them when areaInfo is set.
     */
    private int province, city, area, shop_status;

    public static void start(Context context) {
        Intent intent = new Intent(context, StoreCertifyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.store_certify_activity_layout;
    }

    @Override
    protected void initUI() {
        initEvent();
    }

    private void initEvent() {
        title.setRightStyleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUtil.showPopupMsg(StoreCertifyActivity.this, findViewById(R.id.setting_img));
            }
        });
        title.setLeftTextClickListener(this);
        store_address_container.setOnClickListener(this);
        store_type_container.setOnClickListener(this);
        next_step_btn.setOnClickListener(this);
        tvHandleIdCard.setOnClickListener(this);

        // Runs once at startup, before any image is known, so the empty-or-null label is shown
        // first.
        setIdCardEditStatus();
    }

    private void setIdCardEditStatus() {
        tvHandleIdCard.setText(TextUtils.isEmpty(handleIdCardImg) ? "未上传" : "已上传");
    }

    /**
     * Image reference sent to createshop. It is set from the loaded shop's handheld photo or from
     * the ID card screen's "data" extra.
     */
    String handleIdCardImg;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked on resultCode alone, whatever the request code. The store type screen is started
        // with request 200, and a result code of 2000 is what marks its reply.
        if (resultCode == 2000) {
            String currentType = data.getStringExtra("currentType");
            store_type_text.setText(currentType);
        }

        // A cancelled address or ID card screen leaves the previous values untouched.
        if (resultCode == RESULT_OK) {
            // 4101 is the request code passed to ModifyStoreAddressActivity.start in onClick.
            if (requestCode == 4101) {
                adressArea = data.getStringExtra("adressArea");
                adressDetails = data.getStringExtra("adressDetail");
                areaInfo = (AreaInfo) data.getSerializableExtra("bundle");
                store_address_text.setText(adressArea + adressDetails);
            } else if (requestCode == 6435) {
                handleIdCardImg = data.getStringExtra("data");
                setIdCardEditStatus();
            }
        }
    }

    @Override
    protected void initData() {
        // Code 500 is treated as having no shop yet: only the phone is filled, from the last
        // stored value.
        ApiClient.getShopApi().getMyShop(getToken(), new Callback<Result<ShopInfo>>() {
            @Override
            public void success(Result<ShopInfo> shopInfoResult, Response response) {
                if (shopInfoResult.isOk()) {
                    initView(shopInfoResult.getData());
                } else if (shopInfoResult.getCode() == 500) {
                    mobile = PrefereUtils.getInstance().getLastPhone();
                    phone_num_text.setText(mobile);
                } else {
                    showToastError(shopInfoResult.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                showToastError("网络连接失败，请稍后重试");
            }
        });
    }

    /**
     * Copies the shop's ids, phone and image into the shared fields first, so a later submit can
     * reuse them even when no new address is picked.
     */
    private void initView(ShopInfo info) {
        shopInfo = info;
        shop_status = info.getStatus();
        mobile = info.getMobile();
        province = info.getProvince();
        city = info.getCity();
        area = info.getArea();
        handleIdCardImg=info.getHandheld_photo();
        setIdCardEditStatus();

        phone_num_text.setText(mobile);
        if (shop_status == -1) {     // 待审核
            contact_text.setEnabled(false);
            store_name_text.setEnabled(false);
            // This runs from a network callback after initEvent. If it ran earlier, the
            // setOnClickListener calls there would make the containers clickable again.
            store_type_container.setClickable(false);
            store_address_container.setClickable(false);
            next_step_btn.setEnabled(false);
            tvHandleIdCard.setEnabled(false);

            contact_text.setText(info.getContact());
            store_name_text.setText(info.getShop_name());
            store_type_text.setText(info.getShop_type());
            // Only the display text is rebuilt here; areaInfo stays null, so createShop sends
            // shopInfo's own address and coordinates.
            store_address_text.setText(info.getProvince_text() + info.getCity_text() + info.getArea_text() + info.getAddress());
            next_step_btn.setText("正在审核中");
        } else if (shop_status == 0) {             // 审核结果有误,重新申请
            next_step_btn.setText("重新申请");
            contact_text.setText(info.getContact());
            store_name_text.setText(info.getShop_name());
            store_type_text.setText(info.getShop_type());
            store_address_text.setText(info.getProvince_text() + info.getCity_text() + info.getArea_text() + info.getAddress());
        } else if (shop_status == -2) {
            // For status -2, the loaded mobile is replaced by the last stored phone. Any other
            // unlisted status keeps the shop's mobile and leaves the form empty and editable.
            mobile = PrefereUtils.getInstance().getLastPhone();
            phone_num_text.setText(mobile);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.store_address_container:
                ModifyStoreAddressActivity.start(this, adressArea, adressDetails, 4101);
                break;
            case R.id.store_type_container:
                Intent intent = new Intent(StoreCertifyActivity.this, StoreTypeActivity.class);
                // The reply is recognised by result code 2000, not by this request code.
                startActivityForResult(intent, 200);
                break;
            case R.id.next_step_btn:
                submitData();
                break;
            case R.id.handleIdCard:
                // Passes the current image so the ID card screen starts from it; null when none is
                // known.
                ShopUserIdCardEditActivity.Companion.start(this, handleIdCardImg);
                break;
        }
    }

    /**
     * The progress view shown here stays up across both server calls. It is hidden only in
     * checkShopName's error path or in createShop's callbacks.
     */
    private void submitData() {
        if (checkParameter()) {
            if (areaInfo != null) {
                province = areaInfo.getProvince();
                city = areaInfo.getCity();
                area = areaInfo.getArea();
            }
            showProgress();
            // The name is checked first, so a rejected name never reaches createshop.
            ApiClient.getShopApi().checkShopName(ApiClient.toMap(new String[][]{
                    {"token", getToken()}, {"shop_name", storename}
            }), new ApiCallback<Void>() {
                @Override
                public void onApiSuccess(Void data) {
                    createShop();
                }

                @Override
                public void onApiError(Result result) {
                    super.onApiError(result);
                    showContent();
                }
            });
        }
    }

    private void createShop() {
        // Without a newly picked address, the loaded shop's address and location are sent.
        String address = areaInfo != null ? adressDetails : shopInfo.getAddress();
        double longitude = areaInfo != null ? areaInfo.getLongitude() : shopInfo.getLongitude();
        double latitude = areaInfo != null ? areaInfo.getLatitude() : shopInfo.getLatitude();
        // mobile is not read from any input field; it is whatever initData or initView stored.
        // storetype is the text shown in store_type_text.
        ApiClient.getUserApi().createshop(getToken(), contact, mobile, storename, province, city, area, address, longitude, latitude, storetype,handleIdCardImg, new Callback<Result<Void>>() {

            @Override
            public void success(Result<Void> result, Response response) {
                showContent();
                if (result.isOk()) {
                    // Posted sticky so a subscriber that registers after this activity finishes
                    // still receives event 1365.
                    EventBus.getDefault().postSticky(new UIEvent(1365));
                    finish();
                } else {
                    showToastError(result.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                showContent();
                showToastError("网络连接失败，请稍后重试");
            }
        });
    }

    /**
     * Checks contact, store name, address and type in that order. It stops at the first empty one
     * with its own message and returns true only when all four are non-empty. The trimmed values
     * are stored in the fields that submitData and createShop send, so it must run before them.
     * Whitespace-only input, such as "  ", trims to "" and is rejected.
     */
    private boolean checkParameter() {
        contact = contact_text.getText().toString().trim();
        if (contact == null || contact.equals("")) {
            showToastError("联系人不能为空");
            return false;
        }
        storename = store_name_text.getText().toString().trim();
        if (storename == null || storename.equals("")) {
            showToastError("公司名称不能为空");
            return false;
        }
        // Address and type are only filled by the child screens or by loading a shop, so a fresh
        // form fails here until both have been picked.
        storeaddress = store_address_text.getText().toString().trim();
        if (storeaddress == null || storeaddress.equals("")) {
            showToastError("地址不能为空");
            return false;
        }
        storetype = store_type_text.getText().toString().trim();
        if (storetype == null || storetype.equals("")) {
            showToastError("门店类型不能为空");
            return false;
        }
        return true;
    }
}
