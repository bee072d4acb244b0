package com.galmevex.bean.base;

import java.util.List;

/** One page of a server list: {total, current_page, last_page, data}. */
public class Page<T> {
    private int total;
    private int current_page;
    private int last_page;
    private List<T> data;

    public int getTotal() {
        return total;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public List<T> getData() {
        return data;
    }
}
