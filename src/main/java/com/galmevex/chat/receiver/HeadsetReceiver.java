/*
 * Logs whether a wired headset was plugged or unplugged and whether it has a microphone, using the
 * integer "state" and "microphone" extras of the received intent.
 */
package com.galmevex.chat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.util.EMLog;

public class HeadsetReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra defaults to 0, which is read as unplugged and as having no microphone.
        int state = intent.getIntExtra("state", 0);
        boolean isPlugin = state != 0;
        String deviceName = intent.getStringExtra("name");
        int microphone = intent.getIntExtra("microphone", 0);
        boolean hasMicrophone = microphone != 0;
        EMLog.d("HeadsetReceiver", String.format("耳机插入: %b, 有麦克风: %b", isPlugin,hasMicrophone));
    }
}
