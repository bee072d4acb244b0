/*
 * Lets the user pick a store's province, city and area from three chained spinners fed by the
 * region API, type the street, and return all of it to the caller. initData loads the provinces;
 * each answer sets a selection, and the selection listener loads the children of the chosen region
 * into the next spinner, so the levels fill one after another. mParents and mRegions are shared by
 * the listeners and the callbacks: they record which parent each level was loaded for and the
 * Region behind each spinner position. save reads the three positions back through mRegions.
 */
package com.galmevex.ui.activity.mine.store;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.Region;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.model.AreaInfo;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Store address: province / city / area from the region list plus the street. Answers RESULT_OK
 * with "adressArea" (region names), "adressDetail" (street) and "bundle" (AreaInfo).
 */
public class ModifyStoreAddressActivity extends BaseActivity {
    private Spinner[] mSpinners = new Spinner[3];
    /**
     * One list per level, index-aligned with that spinner's entries, so a spinner position maps
     * straight to its Region.
     */
    private List<List<Region>> mRegions = new ArrayList<>();
    /**
     * Parent id each level was last loaded for; -1 marks a cleared level, which also lets the
     * first loadRegions(0, 0) pass the duplicate check.
     */
    private int[] mParents = {-1, -1, -1};
    /**
     * Prefilled area names joined without separators, used only to preselect matching entries.
     */
    private String mAdressArea;
    private EditText mDetailEt;

    public static void start(Activity context, String adressArea, String adressDetail, int requestCode) {
        Intent intent = new Intent(context, ModifyStoreAddressActivity.class);
        intent.putExtra("adressArea", adressArea);
        intent.putExtra("adressDetail", adressDetail);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_store_address;
    }

    @Override
    protected void initUI() {
        CommonTitleBar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleText("店铺地址");
        toolbar.setLeftTextClickListener(this);
        mAdressArea = getIntent().getStringExtra("adressArea");
        mDetailEt = findViewById(R.id.address_detail_et);
        mDetailEt.setText(getIntent().getStringExtra("adressDetail"));
        mSpinners[0] = findViewById(R.id.province_spinner);
        mSpinners[1] = findViewById(R.id.city_spinner);
        mSpinners[2] = findViewById(R.id.area_spinner);
        for (int i = 0; i < 3; i++) {
            mRegions.add(new ArrayList<Region>());
            final int level = i;
            mSpinners[i].setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The area spinner (level 2) has no further level to load.
                    if (level < 2) {
                        loadRegions(level + 1, mRegions.get(level).get(position).getId());
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
        findViewById(R.id.save_btn).setOnClickListener(v -> save());
    }

    @Override
    protected void initData() {
        loadRegions(0, 0);
    }

    /**
     * Fills one level (0 province, 1 city, 2 area) with the children of parentId and empties the
     * levels below; the entry matching the prefilled area names is selected. A repeated selection
     * of the same parent and answers for a parent no longer selected are ignored.
     */
    private void loadRegions(final int level, final int parentId) {
        if (mParents[level] == parentId) {
            return;
        }
        // Clearing from this level down keeps a stale city or area from staying selectable while
        // new children load; a new province, for example, empties city and area and sets both
        // parents to -1.
        for (int i = level; i < 3; i++) {
            mParents[i] = i == level ? parentId : -1;
            mRegions.get(i).clear();
            mSpinners[i].setAdapter(null);
        }
        ApiClient.getPublicApi().getRegion(parentId + "", new ApiCallback<List<Region>>() {
            @Override
            public void onApiSuccess(List<Region> data) {
                // For example, cities of province A arriving after province B was picked find
                // mParents[1] already set to B's id and are dropped.
                if (mParents[level] != parentId) {
                    return;
                }
                // The names already chosen above, concatenated the same way save builds the area:
                // level 2 with province P and city C gives prefix "PC".
                String prefix = "";
                for (int i = 0; i < level; i++) {
                    prefix += mSpinners[i].getSelectedItem();
                }
                List<String> names = new ArrayList<>();
                int selected = 0;
                for (int i = 0; i < data.size(); i++) {
                    names.add(data.get(i).getName());
                    // An entry matches when the prefilled text starts with prefix plus its name,
                    // so with mAdressArea "PCA" the area A is preselected; with several matches
                    // the last wins, with none the first entry stays.
                    if (mAdressArea != null && mAdressArea.startsWith(prefix + data.get(i).getName())) {
                        selected = i;
                    }
                }
                // The list is replaced before the adapter is set so positions reported by the
                // listener index the new regions.
                mRegions.get(level).clear();
                mRegions.get(level).addAll(data);
                mSpinners[level].setAdapter(new ArrayAdapter<>(ModifyStoreAddressActivity.this,
                        android.R.layout.simple_spinner_dropdown_item, names));
                // This selection fires the listener, which loads the next level for the chosen
                // region.
                mSpinners[level].setSelection(selected);
            }
        });
    }

    private void save() {
        int[] ids = new int[3];
        String area = "";
        for (int i = 0; i < 3; i++) {
            int position = mSpinners[i].getSelectedItemPosition();
            // A level that is still loading or came back empty has no adapter and reports a
            // negative position.
            if (position < 0 || position >= mRegions.get(i).size()) {
                showToastError("请选择所在地区");
                return;
            }
            ids[i] = mRegions.get(i).get(position).getId();
            // Names are joined without separators, the same form the prefilled area is matched
            // against on the next visit.
            area += mRegions.get(i).get(position).getName();
        }
        String detail = mDetailEt.getText().toString().trim();
        if (TextUtils.isEmpty(detail)) {
            showToastError("请输入详细地址");
            return;
        }
        Intent data = new Intent();
        data.putExtra("adressArea", area);
        data.putExtra("adressDetail", detail);
        data.putExtra("bundle", new AreaInfo(ids[0], ids[1], ids[2], 0, 0));
        setResult(RESULT_OK, data);
        finish();
    }
}
