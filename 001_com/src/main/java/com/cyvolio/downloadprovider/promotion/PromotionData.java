/*
 * Holds parsed promotion replies; DataFreeHS carries the free high-speed result code, granted
 * flow, valid date, retry period and an extra string.
 */
package com.cyvolio.downloadprovider.promotion;

public class PromotionData {
    public static class DataFreeHS {
        /**
         * PromotionParser produces 0, -1, -2 or -3 directly and passes any other non-positive code
         * through unchanged.
         */
        public static final int RESULT_END = -1;
        public static final int RESULT_NETERR = -99;
        public static final int RESULT_NOTAGAIN = -2;
        public static final int RESULT_OTHERERR = -100;
        public static final int RESULT_QUERY = -3;
        public static final int RESULT_SUCC = 0;
        public int mFlow;
        public String mOther;
        public long mNextQueryPeriod;
        public int mResult;
        public String mValidDate;

        public DataFreeHS(int result, int flow, String validDate, long nextQueryPeriod, String other) {
            this.mResult = result;
            this.mFlow = flow;
            this.mValidDate = validDate;
            this.mNextQueryPeriod = nextQueryPeriod;
            this.mOther = other;
        }
    }
}
