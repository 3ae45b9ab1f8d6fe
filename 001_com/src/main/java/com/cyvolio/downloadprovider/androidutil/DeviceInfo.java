package com.cyvolio.downloadprovider.androidutil;

import com.cyvolio.downloadprovider.common.DeviceUtil;

/** DeviceUtil under the name the download list uses. */
public class DeviceInfo extends DeviceUtil {
}
