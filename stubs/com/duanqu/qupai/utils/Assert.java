// Stand-in for the Qupai video SDK (outside code that no registry serves): the SDK's checks: a failed one throws.
package com.duanqu.qupai.utils;

public class Assert {
    public static void assertTrue(boolean value) {
        if (!value) {
            throw new AssertionError();
        }
    }

    public static void assertFalse(boolean value) {
        assertTrue(!value);
    }

    public static void assertSame(Object expected, Object actual) {
        assertTrue(expected == actual);
    }
}
