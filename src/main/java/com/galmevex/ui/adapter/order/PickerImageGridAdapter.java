/*
 * Feeds a grid of picked image paths plus one trailing add-photo slot, which appears only while
 * fewer than mMaxCount images are held. getCount decides whether that extra slot exists. getView
 * draws the slot whose index equals the list size as the add button, and every earlier slot as a
 * Glide-loaded image with a delete icon. Deleting removes the path from the shared list and
 * refreshes the grid, which makes the add slot available again.
 */
package com.galmevex.ui.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galmevex.R;

import java.util.List;

public class PickerImageGridAdapter extends BaseAdapter {

    private List<String> mImagePath;
    private Context mContext;
    private int mMaxCount;

    /**
     * The list is kept by reference, so deletions here also change the caller's list. maxCount
     * is the most images allowed.
     */
    public PickerImageGridAdapter(Context context,List<String> mImagePath,int maxCount) {
        this.mImagePath = mImagePath;
        mContext = context;
        this.mMaxCount = maxCount;
    }

    @Override
    public int getCount() {
        // With maxCount 3, two paths give 3 cells (two images and the add slot), while three paths
        // give 3 cells and no add slot. A null list gives only the add slot.
        return mImagePath == null ? 1 : mImagePath.size() < mMaxCount ? mImagePath.size() + 1 : mImagePath.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if(null == convertView){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.picker_photo_item, null,false);
        }
        ImageView bt = convertView.findViewById(R.id.img);
        ImageView delete = convertView.findViewById(R.id.delete);
        // The slot after the last picked image is the "add photo" button
        if (mImagePath == null || position == mImagePath.size()) {
            delete.setVisibility(View.GONE);
            bt.setImageResource(R.drawable.icon_add_photo);
        } else {
            delete.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(mImagePath.get(position)).into(bt);
        }
        delete.setOnClickListener((v) -> {
            mImagePath.remove(position);
            notifyDataSetChanged();
        });
        return convertView;
    }
}
