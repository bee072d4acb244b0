// Stand-in for ConvenientBanner 2.x CBViewHolderCreator (written from the callers): one Holder per page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H extends Holder> {
    H createHolder();
}
