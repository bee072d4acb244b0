package com.galmevex.listenter;

/** Asks the host to open its right-side filter popup. */
public interface OnRightPopListener {
    void showRightPop();
}
