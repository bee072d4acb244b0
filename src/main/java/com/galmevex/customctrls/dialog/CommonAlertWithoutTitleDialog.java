/*
 * Builds a dialog that shows a message with a cancel button and a confirm button, all taken from a
 * fixed layout. The Builder collects the text and the confirm callback, and create() inflates a
 * new dialog and wires both buttons.
 */
package com.galmevex.customctrls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.galmevex.R;

/** Confirmation dialog without a title: a message, 取消 (dismisses) and 确定 (the caller dismisses). */
public class CommonAlertWithoutTitleDialog extends Dialog {

    public CommonAlertWithoutTitleDialog(Context context) {
        // Uses the app's Dialog style for the frame instead of the default dialog theme.
        super(context, R.style.Dialog);
    }

    public static class Builder {
        private final Context mContext;
        private String mContent;
        private DialogInterface.OnClickListener mPositiveListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setContent(String content) {
            mContent = content;
            return this;
        }

        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            mPositiveListener = listener;
            return this;
        }

        public CommonAlertWithoutTitleDialog create() {
            // Each call makes a new dialog from the Builder's current values; calling setters
            // afterwards does not change dialogs already built.
            final CommonAlertWithoutTitleDialog dialog = new CommonAlertWithoutTitleDialog(mContext);
            dialog.setContentView(R.layout.common_alert_without_title_dialog);
            ((TextView) dialog.findViewById(R.id.alert_content)).setText(mContent);
            dialog.findViewById(R.id.alert_cancel).setOnClickListener(v -> dialog.dismiss());
            // Confirm leaves the dialog open. The callback gets the dialog and BUTTON_POSITIVE and
            // must dismiss it itself. Without a callback, the button does nothing.
            dialog.findViewById(R.id.alert_confirm).setOnClickListener(v -> {
                if (mPositiveListener != null) {
                    mPositiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            return dialog;
        }
    }
}
