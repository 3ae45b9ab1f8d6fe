package com.cyvolio.downloadprovider.publiser.per;

/** A publisher's page as it is shared: the page's address and what the share says. */
public final class PublisherShareHelper {
    private static PublisherShareHelper instance;

    public static class ShareInfo {
        public String from;
        public String userId;
        public String content;
        public String publisherId;
        public String iconUrl;
        public String title;
    }

    public static synchronized PublisherShareHelper getInstance() {
        if (instance == null) {
            instance = new PublisherShareHelper();
        }
        return instance;
    }

    public static String buildShareUrl(String userId) {
        return "http://publisher.example/share/user.html?userid=" + userId;
    }
}
