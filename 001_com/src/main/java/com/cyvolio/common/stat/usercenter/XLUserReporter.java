/*
 * Builds a form-style report body of key=value pairs joined by ampersands from event fields set
 * through a fluent builder. The builder fills one private instance, and generateReportBody reads
 * those fields and the current clock each time it is called.
 */
package com.cyvolio.common.stat.usercenter;

public class XLUserReporter {

    private String flowid;
    private String category;
    private String action;
    private String bussiness;
    private String extdata;

    private String fingerprint;
    private XLUserReporter (){
    };

    public static class Builder
    {
        /**
         * The single instance every setter writes into; build returns this same object.
         */
        private XLUserReporter mReporter;
        public Builder()
        {
            mReporter = new XLUserReporter();
        }

        public Builder flowId(String flowId){
            mReporter.flowid = flowId;
            return this;
        }

        public Builder category(String category)
        {
            mReporter.category = category;
            return this;
        }

        public Builder action(String action){
            mReporter.action = action;
            return this;
        }

        public Builder bussiness(String bussiness){
            mReporter.bussiness = bussiness;
            return this;
        }

        public Builder extdata(String extdata){
            mReporter.extdata = extdata;
            return this;
        }

        public XLUserReporter build() {
            return mReporter;
        }
    }

    public String generateReportBody(){
        // Values are appended as they are, without URL encoding, and a field never set is written
        // as the text null.
        StringBuffer sb = new StringBuffer();

        // the current time serves as request id, timestamps and fingerprint
        long time = System.currentTimeMillis();
        long reqid = time;
        long createtime = time;
        long cachetime = time;

        sb.append("reqid=").append(reqid);
        sb.append("&flowid=").append(flowid);
        sb.append("&createtime=").append(createtime);
        sb.append("&cachetime=").append(cachetime);
        sb.append("&category=").append(category);
        sb.append("&action=").append(action);
        sb.append("&bussiness=").append(bussiness);
        sb.append("&extdata=").append(extdata);
        // Each call reads the clock again, so two bodies from one reporter can differ in these
        // four time values.
        sb.append("&fingerprint=").append(time);

        return sb.toString();
    }


}
