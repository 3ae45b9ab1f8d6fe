package com.cyvolio.downloadprovider.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.commonview.XLToastType;
import com.google.zxing.Result;

import java.io.InputStream;

/**
 * Reads the code in a picture the user picked (the intent's data): its text opens in the scan
 * result screen; a picture without a code is said so. The screen closes either way.
 */
public class LocalScancodeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Result result = null;
        try {
            InputStream in = getContentResolver().openInputStream(getIntent().getData());
            Bitmap picture = BitmapFactory.decodeStream(in);
            in.close();
            result = picture == null ? null : CapturePictureCallback.decode(picture);
        } catch (Exception e) {
            result = null;
        }
        if (result != null) {
            ScanCodeResultActivity.startScanCodeResultActivity(this, result.getText());
        } else {
            XLToast.showToast(this, XLToastType.XLTOAST_TYPE_ALARM, "\u56fe\u7247\u4e2d\u6ca1\u6709\u4e8c\u7ef4\u7801", 1);
        }
        finish();
    }
}
