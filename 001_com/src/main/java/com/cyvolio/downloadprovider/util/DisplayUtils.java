package com.cyvolio.downloadprovider.util;

import com.cyvolio.downloadprovider.common.DensityUtil;

/** The search screen's name for DensityUtil (dip2px and the other conversions). */
public class DisplayUtils extends DensityUtil {
}
