/*
 * Counts for one goods' evaluations. The class only returns each stored number and computes
 * nothing, so it does not check any relation between total_num and the other counts here.
 */
package com.galmevex.bean.evaluate;

/** Evaluation counts of one goods. */
public class EvaluateStatistical {
    private int total_num;
    private int positive;
    private int neutral;
    private int negative;
    private int desc_good;
    private int logistics_good;
    private int pic_num;
    private int service_good;

    public int getTotal_num() {
        return total_num;
    }

    public int getPositive() {
        return positive;
    }

    public int getNeutral() {
        return neutral;
    }

    public int getNegative() {
        return negative;
    }

    public int getDesc_good() {
        return desc_good;
    }

    public int getLogistics_good() {
        return logistics_good;
    }

    public int getPic_num() {
        return pic_num;
    }

    public int getService_good() {
        return service_good;
    }
}
