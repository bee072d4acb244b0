/*
 * Builds two focusable popups through newPopup: a menu dropped under an anchor view, and a
 * full-width share sheet at the bottom of the window. Each item dismisses its popup before running
 * its action, and the share sheet forwards taps to a ShareCallback whose friendsShare does nothing
 * by default.
 */
package com.galmevex.util;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.galmevex.R;
import com.galmevex.ui.activity.message.MessageActivity;

/** The title bar's drop-down menu and the share popup. */
public class PopUtil {

    /** Drop-down under the title bar's right icon: 消息 opens the message screen. */
    public static void showPopupMsg(final Activity activity, View anchor) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_msg, null);
        final PopupWindow popupWindow = newPopup(contentView, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.findViewById(R.id.popup_msg_message).setOnClickListener(v -> {
            popupWindow.dismiss();
            // Dismissed before the message screen starts, so the menu is not still open when the
            // user comes back.
            MessageActivity.start(activity);
        });
        popupWindow.showAsDropDown(anchor);
    }

    /** Bottom popup: 微信好友, 朋友圈, 复制链接 and (with showFriends) 好友. */
    public static void showPopupShare(Activity activity, final ShareCallback callback, boolean showFriends) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_share, null);
        final PopupWindow popupWindow = newPopup(contentView, ViewGroup.LayoutParams.MATCH_PARENT);
        contentView.findViewById(R.id.share_wx).setOnClickListener(v -> {
            popupWindow.dismiss();
            callback.wx();
        });
        contentView.findViewById(R.id.share_wx_circle).setOnClickListener(v -> {
            popupWindow.dismiss();
            callback.wxFriendLoop();
        });
        contentView.findViewById(R.id.share_copy).setOnClickListener(v -> {
            popupWindow.dismiss();
            callback.copy();
        });
        View friends = contentView.findViewById(R.id.share_friends);
        // GONE means the friends item takes no space when showFriends is false; its listener is
        // attached either way.
        friends.setVisibility(showFriends ? View.VISIBLE : View.GONE);
        friends.setOnClickListener(v -> {
            popupWindow.dismiss();
            callback.friendsShare();
        });
        contentView.findViewById(R.id.share_cancel).setOnClickListener(v -> popupWindow.dismiss());
        // Anchored to the activity's decor view and pinned to its bottom edge.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private static PopupWindow newPopup(View contentView, int width) {
        // Focusable, so the popup receives key events and the back key closes it.
        PopupWindow popupWindow = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set because without one, older Android versions ignore outside
        // touches and back, and the popup would not close.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }

    /**
     * Three actions must be implemented; friendsShare is optional because its item is only visible
     * when showPopupShare is given true.
     */
    public abstract static class ShareCallback {
        public abstract void wx();

        public abstract void wxFriendLoop();

        public abstract void copy();

        /** Send to a chat friend; only offered where the caller shows it. */
        public void friendsShare() {
        }
    }
}
