package com.galmevex.ui.activity.topic;

import com.galmevex.ui.activity.TargetActivity;

/** 选择会员: plain target screen (title and start extras, see TargetActivity). */
public class MemberChooseActivity extends TargetActivity {

    @Override
    protected String getScreenTitle() {
        return "选择会员";
    }
}
