/*
 * Shows a list of image URLs as swipeable full-screen pages in a ConvenientBanner, starting at a
 * given index.
 */
package com.galmevex.ui.activity;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.ui.holderview.PhotoViewHolderView;

import java.util.ArrayList;

/**
 * Full-screen image browser (MyUtils.imageBrower): extras "urls" and "position"; a tap closes it.
 */
public class ImageBrowserActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_browser;
    }

    @Override
    protected void initUI() {
        // A missing urls extra yields an empty list, so the banner always gets a non-null page
        // list.
        ArrayList<String> urls = getIntent().getStringArrayListExtra("urls");
        ConvenientBanner<String> banner = findViewById(R.id.image_banner);
        // The creator makes one PhotoViewHolderView for each page the banner builds.
        banner.setPages(new CBViewHolderCreator<PhotoViewHolderView>() {
            @Override
            public PhotoViewHolderView createHolder() {
                return new PhotoViewHolderView();
            }
        }, urls == null ? new ArrayList<String>() : urls)
                .setOnItemClickListener(position -> finish());
        // Set after setPages so the index refers to the loaded list; without the extra, the
        // browser opens on the first image.
        banner.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
