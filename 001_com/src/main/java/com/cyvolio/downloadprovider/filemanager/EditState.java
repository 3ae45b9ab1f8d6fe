/*
 * Integer codes for the normal, share and delete edit states.
 */
package com.cyvolio.downloadprovider.filemanager;

public interface EditState {
    public static final int STATE_NORMAL = 1;
    public static final int STATE_SHARE = 2;
    public static final int STATE_DELETE = 3;
}
