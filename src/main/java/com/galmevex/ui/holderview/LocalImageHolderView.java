/*
 * Banner page holder that shows a zoomable PhotoView, fitted to the page, filled from a local file
 * path.
 */
package com.galmevex.ui.holderview;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bm.library.PhotoView;

import java.io.File;

public class LocalImageHolderView implements Holder<String> {
    /**
     * createView must run before UpdateUI, because UpdateUI writes into this field.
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
        // The string is taken as a filesystem path and wrapped as a file URI.
        mView.setImageURI(Uri.fromFile(new File(path)));

    }


}
