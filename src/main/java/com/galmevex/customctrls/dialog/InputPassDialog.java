/*
 * Builds a dialog showing the amount after a ￥ sign and a password field. Cancel dismisses it, and
 * confirm hands the typed text to the callback.
 */
package com.galmevex.customctrls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.galmevex.R;

/** Asks for the login password before a payment of the shown amount; the caller dismisses on success. */
public class InputPassDialog extends Dialog {

    public InputPassDialog(Context context, String amount, final onPositionClicked listener) {
        super(context, R.style.Dialog);
        setContentView(R.layout.input_pass_dialog);
        ((TextView) findViewById(R.id.input_pass_amount)).setText("￥" + amount);
        final EditText password = findViewById(R.id.input_pass_et);
        findViewById(R.id.input_pass_cancel).setOnClickListener(v -> dismiss());
        // The text is passed as typed, and may be empty. The dialog stays open, so the callback
        // can keep it up for a retry or dismiss it.
        findViewById(R.id.input_pass_confirm).setOnClickListener(v ->
                listener.onClick(InputPassDialog.this, password.getText().toString()));
    }

    public interface onPositionClicked {
        void onClick(DialogInterface dialog, String password);
    }
}
