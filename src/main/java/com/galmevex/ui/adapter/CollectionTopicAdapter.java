/*
 * Binds each collected topic into a BaseQuickAdapter row: text and counters from the DataBean, the
 * author avatar, a praise icon picked from is_praise, and a nested NoScrollGridView of pictures.
 * Taps on the type label, the whole row and the praise area are only registered as child clicks
 * here, so they reach whatever child-click listener the owner sets on the adapter.
 */
package com.galmevex.ui.adapter;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galmevex.R;
import com.galmevex.bean.TopicListBean;
import com.galmevex.customctrls.NoScrollGridView;
import com.galmevex.ui.activity.jinxiaocun.bean.CoolctionTopicBean;
import com.galmevex.util.BaseUtils;
import com.galmevex.util.DateUtils;

public class CollectionTopicAdapter extends BaseQuickAdapter<CoolctionTopicBean.DataBean, BaseViewHolder> {

    /**
     * The base adapter inflates this layout for every row, so each view id used in convert must
     * exist in it.
     */
    public CollectionTopicAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoolctionTopicBean.DataBean item) {

        // The counts are prefixed with an empty string so they are passed as text rather than
        // taken as string resource ids; iv_moren is hidden on every bind.
        helper.setText(R.id.tv_nickname, item.getUser_nickname())
                .setText(R.id.tv_updatetime, DateUtils.getDateByTimestamp(item.getAdd_time()))
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_liulan, "" + item.getView_num())
                .setText(R.id.tv_huifu, "" + item.getReply_num())
                .setText(R.id.applaud_num, "" + item.getPraise_num())
                .setGone(R.id.iv_moren, false)
                .addOnClickListener(R.id.tv_type)
                .addOnClickListener(R.id.item_root_view)
                .addOnClickListener(R.id.applaud_layout);

        ImageView head = helper.getView(R.id.iv_header);
        NoScrollGridView gridView = helper.getView(R.id.my_gridView);
        ImageView applaudImg = helper.getView(R.id.applaud_img);

        BaseUtils.glideAvatar(item.getUser_avatar(), head);

        // Only is_praise equal to 1 gives the highlighted icon. Both branches set an image, so a
        // recycled row never keeps the previous item's icon.
        if (item.getIs_praise() == 1) {
            applaudImg.setImageResource(R.drawable.ico_dianzan_hl);
        } else {
            applaudImg.setImageResource(R.drawable.ico_dianzan);
        }

        String pics = item.getPics();

        // Keeps the grid from taking focus from the enclosing row.
        gridView.setFocusable(false);

        // A null or empty pics string gives an empty image array; otherwise it is split on commas,
        // e.g. "a.jpg,b.jpg" gives two entries. The video thumbnail and URL are passed in either
        // case.
        if (!TextUtils.isEmpty(pics)) {
            String[] imgs = pics.split(",");
            gridView.setAdapter(new TopicImgAdapter(mContext, imgs, new TopicListBean.DataBean(item.getVideo_thumbnail(), item.getVideo_url())));
        } else {
            gridView.setAdapter(new TopicImgAdapter(mContext, new String[]{}, new TopicListBean.DataBean(item.getVideo_thumbnail(), item.getVideo_url())));
        }

    }
}
