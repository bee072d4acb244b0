// Stand-in for Toasty (es.dmoral.toasty, written from the callers): success/error toasts with the text.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.Toast;

/** A plain Toast with the text, tinted green (success) or red (error) where the toast has a view. */
public class Toasty {
    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, duration, 0xFF388E3C);
    }

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, duration, 0xFFD32F2F);
    }

    private static Toast make(Context context, CharSequence message, int duration, int color) {
        Toast toast = Toast.makeText(context, message, duration);
        View view = toast.getView();
        if (view != null && view.getBackground() != null) {
            view.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        return toast;
    }
}
