/*
 * Holds the host context captured in onAttach and gives subclasses the saved token and an error
 * toast built on that context.
 */
package com.galmevex.base;

import android.content.Context;
import android.widget.Toast;

import com.galmevex.util.PrefereUtils;

import es.dmoral.toasty.Toasty;
import me.yokeyword.fragmentation.SupportFragment;

/** Base of the app's fragments: host context, token and error toast. */
public class BaseFragment extends SupportFragment {
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    protected String getToken() {
        return PrefereUtils.getInstance().getToken();
    }

    /**
     * Uses mContext, which is set only in onAttach, so this must run after the fragment is
     * attached.
     */
    protected void showToastError(String msg) {
        Toasty.error(mContext, msg, Toast.LENGTH_SHORT, true).show();
    }
}
