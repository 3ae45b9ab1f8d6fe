package com.cyvolio.downloadprovider.member.touch;

/** A membership touch point of a scene (a renewal reminder): its texts and, when it has data, its renew page. */
public class TouchItemInfo {
    /** The renew page a touch point opens. */
    public static class RenewInfo {
        private final String url;

        public RenewInfo(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    /** What the server said about the touch point. */
    public static class TouchData {
        private final RenewInfo renewInfo;

        public TouchData(RenewInfo renewInfo) {
            this.renewInfo = renewInfo;
        }

        public RenewInfo getRenewInfo() {
            return renewInfo;
        }
    }

    public Scene scene = Scene.unknown;
    public TouchData data;

    public boolean hasData() {
        return data != null && data.getRenewInfo() != null;
    }
}
