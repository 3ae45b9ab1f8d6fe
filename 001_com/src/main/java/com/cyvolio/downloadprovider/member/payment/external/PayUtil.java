package com.cyvolio.downloadprovider.member.payment.external;

/**
 * The payment screens' shared names and numbers: the order kinds, the member products' names
 * (product / vas type 2 normal, 3 platinum, 5 super, 204 the fast-bird speed-up) and whether the
 * last payment succeeded.
 */
public final class PayUtil {
    /** Set when a payment succeeded; screens that wait for one read and clear it. */
    public static boolean sPaySucceeded;

    public enum OrderType {
        OPEN, RENEW, UPGRADE;

        /** The order type number the pay SDK takes (0 open, 1 renew, 2 upgrade). */
        public int toXLSdkOrderType() {
            return ordinal();
        }
    }

    private PayUtil() {
    }

    public static int parseInteger(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static String getProductName(int productId) {
        switch (productId) {
            case 2:
                return "普通会员";
            case 3:
                return "白金会员";
            case 5:
                return "超级会员";
            case 204:
                return "快鸟加速";
            default:
                return "会员";
        }
    }

    public static String getRenewName(int productId) {
        return getProductName(productId);
    }

    public static String getUpgradeTitle(OrderType orderType, int productId) {
        return (orderType == OrderType.UPGRADE ? "升级" : "开通") + getProductName(productId);
    }
}
