/*
 * Hosts one shop's goods-list fragment inside a titled container. Callers start the screen for
 * result with the shop id. When the fragment asks for a filter, the activity opens a right-side
 * popup, and the brand picked there is passed back into the fragment.
 */
package com.galmevex.ui.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import butterknife.Bind;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.popupwindow.RightPopupWindows;
import com.galmevex.listenter.OnRightPopListener;
import com.galmevex.ui.fragment.shop.FragmentQuanBuShangPin;

public class ShopAllGoodsActivity extends BaseActivity {
    private int mShopId;
    private RightPopupWindows mRightPopupWindow;
    private FragmentQuanBuShangPin mGoodsFragment;


    /**
     * Starts for result with code 4114, which ShopAddUnionGoodsActivity.onActivityResult handles,
     * and passes the shop id under "shop_id".
     */
    public static void start(Activity context, int shopId) {
        Intent intent = new Intent(context, ShopAllGoodsActivity.class);
        intent.putExtra("shop_id", shopId);
        context.startActivityForResult(intent, 4114);
    }


    @Bind(R.id.fragment_container)
    FrameLayout mFragmentContainer;
    /**
     * This id comes from com.welvatia.R, not com.galmevex.R, and must stay in step with the
     * binder.
     */
    @Bind(com.welvatia.R.id.toolbar)
    CommonTitleBar mToolbar;

    @Override
    protected int getLayoutId() {
        // The shop id defaults to 0 when the "shop_id" extra is absent.
        mShopId = getIntent().getIntExtra("shop_id", 0);
        return R.layout.fragment_container_activity;
    }

    @Override
    protected void initUI() {
        mToolbar.setTitleText("全部商品");
        mToolbar.setLeftTextClickListener(this);
    }

    @Override
    protected void initData() {
        mGoodsFragment = FragmentQuanBuShangPin.newInstance(mShopId, true,false);
        // The fragment is placed in the bound fragment_container view.
        loadRootFragment(R.id.fragment_container, mGoodsFragment);
        mGoodsFragment.setOnRightListener(new OnRightPopListener() {
            @Override
            public void showRightPop() {
                // Each request builds a new popup, anchored to the right edge of root_view.
                mRightPopupWindow = new RightPopupWindows(ShopAllGoodsActivity.this, mOnNextClickListener);
                mRightPopupWindow.showAtLocation((View) findViewById(R.id.root_view), Gravity.RIGHT, 0, 0);
                // The window dims while the popup is open, and the dismiss listener undoes it.
                mRightPopupWindow.setWindowAlpha(true);
                mRightPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mRightPopupWindow.setWindowAlpha(false);
                    }
                });
            }
        });
    }


    /**
     * Forwards the brand picked in the popup to the fragment, whose onSelectBrandId gets both the
     * id and the name.
     */
    private RightPopupWindows.OnNextClickListener mOnNextClickListener = new RightPopupWindows.OnNextClickListener() {
        @Override
        public void onGetBrandId(String brandId, String brandName) {
            mGoodsFragment.onSelectBrandId(brandId, brandName);
        }
    };
}
