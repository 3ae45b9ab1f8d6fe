package com.cyvolio.downloadprovider.download.freetrial;

/** The speed-up trial as the task list shows it: the texts of its buttons and the task it runs for. */
public final class FreeTrialManager {
    private static final FreeTrialManager INSTANCE = new FreeTrialManager();

    private FreeTrialManager() {
    }

    public static FreeTrialManager getInstance() {
        return INSTANCE;
    }

    /** A trial runs now (for some task). */
    public static boolean isTrailOn() {
        return getInstance().getTrialTaskId() != -1;
    }

    /** The task whose trial runs now, or -1. */
    public long getTrialTaskId() {
        return FreeTrialStore.FreeTrialStoreInstance.getInstance().getUsingTaskId();
    }

    public static String getTrailTip() {
        return "\u52a0\u901f\u8bd5\u7528";
    }

    public static String getPaymentTip() {
        return "\u5f00\u901a\u4f1a\u5458";
    }

    public static String getFeedbackTip() {
        return "\u70b9\u51fb\u53cd\u9988";
    }
}
