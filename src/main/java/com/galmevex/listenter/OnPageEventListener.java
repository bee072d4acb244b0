package com.galmevex.listenter;

import android.view.View;

/** Supplies HomeView's content page: builds its view once and loads its data. */
public interface OnPageEventListener {
    View initView();

    void loadData();
}
