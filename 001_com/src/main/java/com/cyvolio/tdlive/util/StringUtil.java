package com.cyvolio.tdlive.util;

/** The older name of StringUtils that some live views use. */
public class StringUtil extends StringUtils {
}
