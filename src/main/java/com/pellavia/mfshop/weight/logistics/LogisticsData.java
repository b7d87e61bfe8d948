/*
 * Holds one logistics trace, its text and its time string, which LogisticsInformationView reads to
 * build one row.
 */
package com.pellavia.mfshop.weight.logistics;

/**
 * 一条物流信息：内容和时间
 */
public class LogisticsData {

    private String context;
    private String time;

    public LogisticsData() {
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
