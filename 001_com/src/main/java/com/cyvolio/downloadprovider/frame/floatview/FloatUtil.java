/*
 * Declares a class that has no members.
 */
package com.cyvolio.downloadprovider.frame.floatview;

public class FloatUtil {
}
