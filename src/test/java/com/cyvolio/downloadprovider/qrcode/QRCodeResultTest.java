package com.cyvolio.downloadprovider.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A scanned web link is shown beside its type icon and offered to open, and its button opens it in the app's browser; a file link is offered to download. */
@RunWith(RobolectricTestRunner.class)
public class QRCodeResultTest {

    @Test
    public void scannedLinkOpensInTheBrowser() {
        Intent scanned = new Intent().putExtra("url", "http://127.0.0.1:8080/news/page.html");
        QRCodeScannerResultURLDlgActivity result = Robolectric
                .buildActivity(QRCodeScannerResultURLDlgActivity.class, scanned).setup().get();
        assertEquals(result.getString(R.string.title_qrcode_scan_result_open_url),
                ((TextView) result.findViewById(R.id.ca_type_title)).getText().toString());
        TextView ok = result.findViewById(R.id.ca_operate_btn_ok);
        assertEquals(result.getString(R.string.qrcode_result_operate_openurl), ok.getText().toString());
        // the link stands right of the type icon, not under it
        View icon = result.findViewById(R.id.ca_type_img);
        Rect link = new Rect();
        assertTrue(result.findViewById(R.id.ca_xl_filename).getGlobalVisibleRect(link));
        int[] at = new int[2];
        icon.getLocationInWindow(at);
        assertTrue(icon.getWidth() > 0 && link.left >= at[0] + icon.getWidth());

        ok.performClick();
        Intent opened = shadowOf(result).getNextStartedActivity();
        assertEquals("com.cyvolio.downloadprovider.web.ThunderBrowserActivity", opened.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8080/news/page.html", opened.getStringExtra("url"));
        assertTrue(result.isFinishing());

        scanned = new Intent().putExtra("url", "http%3A%2F%2F127.0.0.1%3A8080%2Fapp.apk");
        result = Robolectric.buildActivity(QRCodeScannerResultURLDlgActivity.class, scanned).setup().get();
        assertEquals(result.getString(R.string.qrcode_result_operate_download),
                ((TextView) result.findViewById(R.id.ca_operate_btn_ok)).getText().toString());
        assertEquals("http://127.0.0.1:8080/app.apk",
                ((TextView) result.findViewById(R.id.ca_xl_filename)).getText().toString());
    }
}
