package com.cyvolio.downloadprovider.openwith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.openwith.view.XLCustomGallery;
import com.cyvolio.downloadprovider.openwith.view.XLCustomImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A downloaded picture opens in the photo browser among the pictures of its folder, shows itself,
 * the page counter follows the page shown, and its back button closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoBrowserTest {

    @Test
    public void pictureOpensInThePhotoBrowserAndPages() throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pictures");
        folder.mkdirs();
        for (String name : new String[] {"a.jpg", "b.png", "c.jpg", "notes.txt"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        String picture = new File(folder, "b.png").getPath();
        assertTrue(OpenWithHelper.open(picture));

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhotoBrowserActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Arrays.asList(new File(folder, "a.jpg").getPath(), picture, new File(folder, "c.jpg").getPath()),
                opened.getStringArrayListExtra("list"));
        PhotoBrowserActivity browser = Robolectric.buildActivity(PhotoBrowserActivity.class, opened).setup().get();
        XLCustomGallery gallery = browser.findViewById(R.id.photobrowser_gallery);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, gallery.getSelectedItemPosition());
        assertTrue(texts(browser.getWindow().getDecorView()).contains("2/3"));
        XLCustomImageView shown = (XLCustomImageView) gallery.getSelectedView();
        for (int i = 0; i < 100 && shown.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(shown.getDrawable());
        assertTrue(shown.getBitmapWidth() > 0);

        // the page a swipe settles on (the gallery's own fling animation does not run here)
        gallery.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(browser.getWindow().getDecorView()).contains("3/3"));
        XLCustomImageView next = (XLCustomImageView) gallery.getSelectedView();
        for (int i = 0; i < 100 && next.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(new File(folder, "c.jpg").getPath(), next.getTag());
        assertNotNull(next.getDrawable());

        browser.findViewById(R.id.back_button).performClick();
        assertTrue(browser.isFinishing());
        assertEquals(4, shadowOf(browser).getResultCode());
    }

    private static List<String> texts(View view) {
        List<String> into = new ArrayList<>();
        collect(view, into);
        return into;
    }

    private static void collect(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
