/*
 * Handles the permission check before recording: when granted, starts the countdown if it is
 * enabled or else toggles recording; when denied, asks for the permissions again through the
 * fragment's callback; after an earlier denial, opens the permission settings dialog.
 */
package com.cyvolio.shortvideolib.fragment;

import com.cyvolio.shortvideolib.utils.PermissionHelper;

class RecordPermissionCallback implements PermissionHelper.CheckTipCallback2 {
    final RecordVideoFragment2 fragment;

    RecordPermissionCallback(RecordVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionGranted() {
        if (this.fragment.countdown.enabled) {
            this.fragment.startCountdown();
        } else {
            this.fragment.toggleRecord();
        }

    }

    @Override
    public void onPermissionDenied(String[] permissions) {
        this.fragment.permissionCallback.requestPermissions(PermissionHelper.REQUEST_CODE, permissions);
    }

    @Override
    public void onUserOnceDenied(String[] permissions) {
        PermissionHelper.showPermSetDialog(this.fragment.getActivity(), false, permissions);
    }
}
