/*
 * Inflates image_grid_item only when no recycled view is offered, and loads each entry as a server
 * image path into its image view through BaseUtils.glideGoodsImg.
 */
package com.galmevex.ui.adapter.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galmevex.R;
import com.galmevex.ui.adapter.CommonAdapter;
import com.galmevex.util.BaseUtils;

import java.util.List;

/** Grid of image thumbnails from server paths; a null list shows nothing. */
public class ImageGridAdapter extends CommonAdapter {

    public ImageGridAdapter(Context context, List<String> urls) {
        super(context, urls);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.image_grid_item, parent, false);
        }
        // mList and layoutInflater come from CommonAdapter; every entry must be a String or the
        // cast throws.
        BaseUtils.glideGoodsImg((String) mList.get(position), (ImageView) convertView.findViewById(R.id.image_grid_img));
        return convertView;
    }
}
