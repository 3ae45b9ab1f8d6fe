/*
 * Treats a null list and a zero-size list alike as empty.
 */
package com.cyvolio.downloadprovider.commonutil;

import java.util.List;

public class ListUtil {

	public static boolean isEmpty(List<?> list) {
		return list == null || list.isEmpty();
	}
}
