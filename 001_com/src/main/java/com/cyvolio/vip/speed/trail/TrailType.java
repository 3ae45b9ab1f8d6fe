/*
 * Enumerates the trial channel types, each tied to a fixed int, with a lookup from that int back
 * to the type.
 */
package com.cyvolio.vip.speed.trail;

/**
 * 试用通道类型
 */
public enum TrailType {
    normal(0),

    union_js(1);

    /**
     * The int stored or sent for this type: 0 for normal, 1 for union_js.
     */
    private int value;

    TrailType(int value) {
        this.value = value;
    }

    /**
     * 获取类型对应的值
     *
     * @return 类型对应的值
     */
    public final int getValue() {
        return value;
    }

    /**
     * Scans values() for a match, so 1 gives union_js; any unknown value, such as 5 or -1, falls
     * back to normal and never to null.
     */
    static TrailType getTrailType(int trailType) {
        for (TrailType type : values()) {
            if (type.getValue() == trailType) {
                return type;
            }
        }

        return TrailType.normal;
    }
}
