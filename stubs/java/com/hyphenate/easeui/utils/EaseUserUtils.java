// Stand-in for EaseUI's EaseUserUtils (com.hyphenate.easeui.utils, written from the callers): no profile service, so users show their name.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmevex.R;
import com.hyphenate.easeui.domain.EaseUser;

public class EaseUserUtils {
    public static EaseUser getUserInfo(String username) {
        return new EaseUser(username);
    }

    /** No avatar is known for a chat user here: shows the default head image. */
    public static void setUserAvatar(Context context, String username, ImageView imageView) {
        imageView.setImageResource(R.drawable.ico_touxiang);
    }

    /** The nick, or the user name when there is none. */
    public static void setUserNick(String username, TextView textView) {
        EaseUser user = getUserInfo(username);
        textView.setText(TextUtils.isEmpty(user.getNick()) ? user.getUsername() : user.getNick());
    }
}
