package com.cyvolio.downloadprovider.app;

import android.content.Intent;
import android.view.View;

/** The menu's "code in a picture": the user picks a picture; its code is read by LocalScancodeActivity (onActivityResult). */
final class LocalScanMenuClickListener implements View.OnClickListener {
    final CameraActivity activity;

    LocalScanMenuClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.menuPopup.dismiss();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 0);
    }
}
