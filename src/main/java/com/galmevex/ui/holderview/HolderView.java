/*
 * Builds one centre-cropped ImageView per banner page in createView and fills it from an image URL
 * in UpdateUI.
 */
package com.galmevex.ui.holderview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.galmevex.util.BaseUtils;

/** Banner page showing one image URL, centre-cropped. */
public class HolderView implements Holder<String> {
    /**
     * Set by createView, so UpdateUI must run after it on the same holder.
     */
    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return mImageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String url) {
        BaseUtils.glideAdImage(url, mImageView);
    }
}
