package com.cyvolio.downloadprovider.app;

import java.io.Serializable;

/** Where a list of sniffed links came from, for the sniffer panel's reports. */
public class SnifferReportInfo implements Serializable {
    public int dataSource;
    public String categoryName;
    public int isRecommend;
    public int resId;
    public String tabName;

    public SnifferReportInfo(int dataSource, String categoryName, int isRecommend, int resId) {
        this.dataSource = dataSource;
        this.categoryName = categoryName;
        this.isRecommend = isRecommend;
        this.resId = resId;
    }
}
