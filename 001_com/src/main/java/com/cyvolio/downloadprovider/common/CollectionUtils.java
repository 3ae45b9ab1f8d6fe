package com.cyvolio.downloadprovider.common;

import com.cyvolio.downloadprovider.util.CollectionUtil;

/** CollectionUtil under the name the search views use. */
public class CollectionUtils extends CollectionUtil {
}
