package com.cyvolio.downloadprovider.adhoc.core;

/**
 * A screen that sends or receives in the group and so must hear of it (set with
 * AdhocManager.setGroupListener); registered once with the adhoc listeners, it is told once.
 */
public interface GroupListener extends AdhocGroupListener {
}
