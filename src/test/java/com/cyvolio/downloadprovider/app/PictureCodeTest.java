package com.cyvolio.downloadprovider.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** A picked picture with a code (the scanner's menu hands it to LocalScancodeActivity): its link shows on the scan result screen, whose button opens it in the browser. */
@RunWith(RobolectricTestRunner.class)
public class PictureCodeTest {
    @Test
    public void theCodeOfAPickedPictureShowsAndItsLinkOpens() throws Exception {
        BitMatrix code = new QRCodeWriter().encode("http://pages.example/news", BarcodeFormat.QR_CODE, 240, 240);
        Bitmap picture = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                picture.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        LocalScancodeActivity reader = Robolectric.buildActivity(LocalScancodeActivity.class,
                new Intent().setData(Uri.fromFile(file))).setup().get();
        ScanCodeResultActivity result = Robolectric.buildActivity(ScanCodeResultActivity.class,
                shadowOf(reader).getNextStartedActivity()).setup().get();
        assertEquals("http://pages.example/news", ((TextView) result.findViewById(R.id.code_content)).getText().toString());

        result.findViewById(R.id.open_url_button).performClick();
        Intent browser = shadowOf(result).getNextStartedActivity();
        assertEquals(BtBrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("http://pages.example/news", browser.getStringExtra("url"));
    }
}
