// Stand-in for AlertView's OnItemClickListener (com.bigkoo.alertview, written from the callers).
package com.bigkoo.alertview;

/** position: -1 = cancel, then the destructive buttons and the other buttons from 0. */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
