package com.cyvolio.shortvideolib;

/**
 * Told when the permissions that a recorder action needs are held; asked to request them when not.
 */
public interface PermissionCallback {
    void onPermissionGranted();

    default void requestPermissions(int requestCode, String[] permissions) {
    }
}
