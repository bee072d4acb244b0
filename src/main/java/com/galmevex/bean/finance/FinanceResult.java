/*
 * Groups wallet bill entries under one month. The outer object carries the month label and its
 * list, and each nested FinanceList is one entry with time, amount and note.
 */
package com.galmevex.bean.finance;

import java.util.List;

/** Wallet bill entries of one month. */
public class FinanceResult {
    private String month;
    private List<FinanceList> financeLists;

    public String getMonth() {
        return month;
    }

    public List<FinanceList> getFinanceLists() {
        return financeLists;
    }

    public static class FinanceList {
        private long add_time;
        private String money;
        private String note;

        public long getAdd_time() {
            return add_time;
        }

        /**
         * Amount kept as text, so sums need parsing first.
         */
        public String getMoney() {
            return money;
        }

        public String getNote() {
            return note;
        }
    }
}
