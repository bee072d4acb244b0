/*
 * Opens a screen whose whole content is QiPeiFragment, then adjusts that fragment's views shortly
 * afterwards so it reads as a standalone page with a back button.
 */
package com.galmevex.ui.activity.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.ui.fragment.qipei.QiPeiFragment;

public class TopicActivity extends BaseActivity {

    /**
     * The screen takes no extras; the fragment is created fresh in onCreate.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, TopicActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QiPeiFragment qiPeiFragment = new QiPeiFragment();
        // The fragment fills android.R.id.content, so no layout is set for the activity.
        loadRootFragment(android.R.id.content, qiPeiFragment);
        // wait for the fragment's view, then hide its status bar and turn its title bar into a back bar
        new Handler().postDelayed(() -> {
            // If the fragment's view still does not exist after 100 ms, nothing is changed.
            View view = qiPeiFragment.getView();
            if (view != null) {
                View statusBar = view.findViewById(R.id.fake_status_bar);
                statusBar.setVisibility(View.GONE);
                CommonTitleBar title = view.findViewById(R.id.vip_common_title_bar);
                // The title bar is optional: if its id is not found, only the status bar is
                // hidden.
                if (title != null) {
                    title.setLeftImage(R.drawable.ico_back);
                    // The left text closes this activity and returns to the previous screen.
                    title.setLeftTextClickListener(v -> finish());
                }
            }
        }, 100);
    }

}
