package com.cyvolio.downloadprovider.publiser.common;

/** The kind of a publisher as reports name it: "rad" (live), "yl_*" (verified), else "per". */
public final class PublisherTypeHelper {
    private PublisherTypeHelper() {
    }

    public static String getReportType(String kind) {
        if ("rad".equals(kind)) {
            return "rad";
        }
        if (kind != null && kind.startsWith("yl_")) {
            return "yl";
        }
        return "per";
    }
}
