package com.cyvolio.thundersniffer.sniff;

/**
 * Sniffing Error Enum
 *
 */
public final class SniffingError
{
    /** no Error **/
    public static final int NO_ERROR = 0;

    /** UNKNOWN **/
    public static final int UNKNOWN = -1;

    /**
     * E_NETWORK_UNAVAILABLE
     **/
    public static final int E_NETWORK_UNAVAILABLE = 1;

    /** E_CANNOT_START_VIA_WEBVIEW **/
    public static final int E_CANNOT_START_VIA_WEBVIEW = 2;

    /** E_DISABLE_BY_CLOUD **/
    public static final int E_DISABLE_BY_CLOUD = 3;

    /** E_TIMEOUT **/
    public static final int E_TIMEOUT = 4;

    /** UserErrorFlags **/
    public static final int USER_ERROR_FLAGS = 0xFFFF;
}
