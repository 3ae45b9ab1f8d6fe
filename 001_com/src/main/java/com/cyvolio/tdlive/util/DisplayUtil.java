package com.cyvolio.tdlive.util;

/** The older name of DisplayUtils that some live views use. */
public class DisplayUtil extends DisplayUtils {
}
