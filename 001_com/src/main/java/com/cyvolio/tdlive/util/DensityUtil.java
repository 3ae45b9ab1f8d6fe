package com.cyvolio.tdlive.util;

/** DisplayUtils under the name the voice screens use. */
public class DensityUtil extends DisplayUtils {
}
