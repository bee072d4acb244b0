package com.galmevex.ui.activity.topic;

import com.galmevex.ui.activity.TargetActivity;

/** 话题详情: plain target screen (title and start extras, see TargetActivity). */
public class TopicDetailActivity extends TargetActivity {

    @Override
    protected String getScreenTitle() {
        return "话题详情";
    }
}
