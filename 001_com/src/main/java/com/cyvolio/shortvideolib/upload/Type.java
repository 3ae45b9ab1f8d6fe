package com.cyvolio.shortvideolib.upload;

/**
 * List item type enum class
 */

public enum Type {
    /**
     * List head item
     */
    head,
    /**
     * List body item
     */
    body,
    /**
     * List foot view
     */
    foot,
    /**
     * Separate divider
     */
    divider
}
