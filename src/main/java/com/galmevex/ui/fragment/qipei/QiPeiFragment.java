package com.galmevex.ui.fragment.qipei;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galmevex.R;
import com.galmevex.base.BaseFragment;
import com.galmevex.customctrls.CommonTitleBar;

/**
 * 圈子 page hosted by TopicActivity: the fragment_qipei frame with its title bar (the feed itself
 * is not in the code).
 */
public class QiPeiFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qipei, container, false);
        CommonTitleBar titleBar = view.findViewById(R.id.vip_common_title_bar);
        titleBar.setTitleText("圈子");
        view.findViewById(R.id.fab).setVisibility(View.GONE);
        return view;
    }
}
