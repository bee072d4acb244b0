/*
 * Banner page holder that shows a zoomable PhotoView, fitted to the page, and fills it through
 * BaseUtils.glideAdImage.
 */
package com.galmevex.ui.holderview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bm.library.PhotoView;
import com.galmevex.util.BaseUtils;

public class PhotoViewHolderView implements Holder<String> {
    /**
     * Set in createView, so createView must run before UpdateUI.
     */
    private PhotoView mView;

    @Override
    public View createView(Context context) {
        mView = new PhotoView(context);
        mView.enable();
        mView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return mView;
    }

    @Override
    public void UpdateUI(Context context, final int position, String path){
        // The path is passed unchanged to BaseUtils.glideAdImage, which loads it into this view.
        BaseUtils.glideAdImage(path,mView);
    }
}
