/*
 * Provides one-sided compound drawable setters for TextViews, and a TextWatcher that scans the
 * Editable after each change, deletes the characters it classes as emoji and shows one toast when
 * any were removed.
 */
package com.galmevex.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/** TextView drawable helpers and an emoji filter for text input. */
public class CommonUtil {

    public static void setDrawableTop(Context context, TextView textView, int drawableRes) {
        // Replaces all four compound drawables, so any left, right or bottom drawable already set
        // is cleared.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
    }

    public static void setDrawableRight(Context context, TextView textView, int drawableRes) {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0);
    }

    /** Drops emoji from the text as it is typed. */
    public static class TextNoEmojiWatcher implements TextWatcher {
        private final EditText mEditText;
        private final Context mContext;

        public TextNoEmojiWatcher(EditText editText, Context context) {
            mEditText = editText;
            mContext = context;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            boolean removed = false;
            // Walking from the end means a deletion never shifts the characters still to be
            // checked.
            for (int i = s.length() - 1; i >= 0; i--) {
                if (isEmoji(s.charAt(i))) {
                    // Editing here triggers afterTextChanged again; that pass finds nothing left
                    // to remove, so it stops without a toast.
                    s.delete(i, i + 1);
                    removed = true;
                }
            }
            if (removed) {
                Toast.makeText(mContext, "不支持输入表情", Toast.LENGTH_SHORT).show();
            }
        }

        private static boolean isEmoji(char c) {
            // Any surrogate half counts, so every character outside the Basic Multilingual Plane
            // is deleted, one UTF-16 unit at a time, emoji or not.
            return Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || (c >= 0x2B00 && c <= 0x2BFF)
                    || c == 0x200D || c == 0xFE0F || c == 0x20E3;
        }
    }
}
