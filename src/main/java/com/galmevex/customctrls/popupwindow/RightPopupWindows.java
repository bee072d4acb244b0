/*
 * Slides in a brand list from the right, three quarters of the screen wide. Tapping a row reports
 * its id and name and closes the popup. Ids and names are held in two parallel lists, where index
 * 0 is the "all" entry. Brands fetched from the server are appended after it. The list adapter
 * shows the names list directly, so appending and calling notifyDataSetChanged refreshes the rows.
 * setWindowAlpha is separate from show and dismiss, so the caller dims and restores the host
 * window itself.
 */
package com.galmevex.customctrls.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.galmevex.R;
import com.galmevex.bean.shop.ShopBrand;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.util.PrefereUtils;
import com.galmevex.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Brand filter sliding in from the right: the brands of the host's shop (its "shop_id" extra,
 * else the user's own shop), headed by 全部 (brand id "").
 */
public class RightPopupWindows extends PopupWindow {
    private final Activity mActivity;
    private final List<String> mIds = new ArrayList<>();
    private final List<String> mNames = new ArrayList<>();

    public RightPopupWindows(Activity activity, final OnNextClickListener listener) {
        // The width is a quarter less than the screen's. For example, 1080px gives 810px. The
        // height fills the window, and the true argument makes the popup focusable.
        super(LayoutInflater.from(activity).inflate(R.layout.right_popup_windows, null),
                ScreenUtil.getScreenWidth(activity) * 3 / 4, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mActivity = activity;
        // A background drawable is set so that touches outside the popup can dismiss it.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        setAnimationStyle(R.style.RightPopupAnim);

        // mIds and mNames must stay the same length and order, because a row position indexes
        // both.
        mIds.add("");
        mNames.add("全部");
        ListView listView = getContentView().findViewById(R.id.right_popup_brand_list);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, mNames);
        listView.setAdapter(adapter);
        // The list has no header rows, so the position maps straight to the list index.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            listener.onGetBrandId(mIds.get(position), mNames.get(position));
            dismiss();
        });

        // Without a "shop_id" extra in the host's intent, the user's saved shop id is used.
        int shopId = activity.getIntent().getIntExtra("shop_id", PrefereUtils.getInstance().getMyShopId());
        // The request starts as soon as the popup is constructed, before it is shown. Until a
        // successful reply arrives, only the "all" row is listed.
        ApiClient.getShopApi().getBrandList(String.valueOf(shopId), new ApiCallback<List<ShopBrand>>() {
            @Override
            public void onApiSuccess(List<ShopBrand> data) {
                if (data != null) {
                    for (ShopBrand brand : data) {
                        mIds.add(String.valueOf(brand.getId()));
                        mNames.add(brand.getName());
                    }
                }
                // A null reply still notifies the adapter; only the "all" row remains.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /** Dims (true) or restores (false) the host window behind the popup. */
    public void setWindowAlpha(boolean dim) {
        // Alpha 0.5 fades the host window's content while dimmed.
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        params.alpha = dim ? 0.5f : 1f;
        mActivity.getWindow().setAttributes(params);
    }

    public interface OnNextClickListener {
        void onGetBrandId(String brandId, String brandName);
    }
}
