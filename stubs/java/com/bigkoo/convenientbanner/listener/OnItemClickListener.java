// Stand-in for ConvenientBanner 2.x OnItemClickListener (written from the callers): page taps.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
