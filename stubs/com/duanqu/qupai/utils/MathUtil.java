// Stand-in for the Qupai video SDK (outside code that no registry serves): numbers.
package com.duanqu.qupai.utils;

public class MathUtil {
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
