package com.galmevex.ui.activity;

import android.content.Context;
import android.content.Intent;

/** 视频播放: plain target screen (title and start extras, see TargetActivity). */
public class VideoPlayerActivity extends TargetActivity {

    public static void start(Context context, String thumb, String videoUrl) {
        context.startActivity(new Intent(context, VideoPlayerActivity.class).putExtra("thumb", thumb).putExtra("video_url", videoUrl));
    }

    @Override
    protected String getScreenTitle() {
        return "视频播放";
    }
}
