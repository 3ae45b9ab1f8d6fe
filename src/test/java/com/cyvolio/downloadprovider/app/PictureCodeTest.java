package com.cyvolio.downloadprovider.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.text.ClipboardManager;
import android.view.View;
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
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * A picked picture with a code (the scanner's menu hands it to LocalScancodeActivity): its link shows on the scan result screen, whose button opens it in the browser.
 * The button's picture says its action (download, open, copy).
 */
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

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theActionButtonSaysWhatItDoes() {
        String[] codes = {"http://files.example/app.apk", "http://pages.example/news", "hello"};
        int[] words = {R.drawable.scancode_down_word, R.drawable.scancode_open_word, R.drawable.scancode_copy_word};
        ScanCodeResultActivity shown = null;
        for (int i = 0; i < codes.length; i++) {
            shown = Robolectric.buildActivity(ScanCodeResultActivity.class,
                    new Intent().putExtra("code_content", codes[i])).setup().get();
            assertShowsWord(words[i], shown.findViewById(R.id.open_url_button));
        }
        // the last, a plain text, is copied
        shown.findViewById(R.id.open_url_button).performClick();
        ClipboardManager clip = (ClipboardManager) shown.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hello", clip.getText().toString());
    }

    /** The button's word is its background picture's (its text is empty). */
    private static void assertShowsWord(int wordPicture, View button) {
        assertEquals("", ((TextView) button).getText().toString());
        Drawable shown = ((LayerDrawable) button.getBackground().getCurrent()).getDrawable(1);
        assertTrue(((BitmapDrawable) shown).getBitmap().sameAs(
                BitmapFactory.decodeResource(button.getResources(), wordPicture)));
    }
}
