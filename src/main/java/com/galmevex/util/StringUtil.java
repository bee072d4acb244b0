/*
 * A TextWatcher tidies a money EditText from inside onTextChanged. It cuts the digits after the
 * point to the configured count, turns a lone "." into "0.", and cuts a leading zero that is not
 * followed by a point back to "0". Each rewrite calls setText, which runs the watcher again on the
 * new text.
 */
package com.galmevex.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** Money input: limits the digits after the point and tidies leading "." and "0". */
public class StringUtil {

    public static class DecimalTextWatcher implements TextWatcher {
        private final EditText mEditText;
        private final int mDecimals;

        public DecimalTextWatcher(EditText editText, int decimals) {
            mEditText = editText;
            mDecimals = decimals;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String text = s.toString();
            int point = text.indexOf(".");
            // With 2 decimals, "12.345" has 3 digits after the point and is cut to "12.34". With 0
            // decimals the point itself stays, as "12.".
            if (point >= 0 && text.length() - 1 - point > mDecimals) {
                text = text.substring(0, point + mDecimals + 1);
                mEditText.setText(text);
                mEditText.setSelection(text.length());
            }
            if (text.trim().equals(".")) {
                text = "0" + text;
                mEditText.setText(text);
                mEditText.setSelection(2);
            }
            // This step checks the text as left by the steps above. "05" becomes "0", while "0.5"
            // and a lone "0" are kept.
            if (text.startsWith("0") && text.trim().length() > 1 && !text.substring(1, 2).equals(".")) {
                mEditText.setText(text.subSequence(0, 1));
                mEditText.setSelection(1);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
