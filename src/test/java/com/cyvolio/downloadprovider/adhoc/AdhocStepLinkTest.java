package com.cyvolio.downloadprovider.adhoc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The recommend screen's free send opens the steps, whose text links the app's download page. */
@RunWith(RobolectricTestRunner.class)
public class AdhocStepLinkTest {

    @Test
    public void theStepsLinkTheDownloadPage() {
        AdhocRecommendActivity recommend = Robolectric.buildActivity(AdhocRecommendActivity.class,
                new Intent().putExtra("apName", "phone-ap").putExtra("apPassword", "12345678")).setup().get();
        recommend.findViewById(R.id.adhoc_free_btn).performClick();
        Intent opened = shadowOf(recommend).getNextStartedActivity();
        ActivityController<AdhocStepActivity> steps = Robolectric.buildActivity(AdhocStepActivity.class, opened).setup();

        Spanned text = (Spanned) ((TextView) steps.get().findViewById(R.id.adhoc_download)).getText();
        URLSpan link = text.getSpans(0, text.length(), URLSpan.class)[0];
        assertEquals("点此打开应用下载页面，下载并安装本应用", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        assertEquals("http://m.download-app.example", link.getURL());
        // The step pictures (第一步, 第二步) show by their colour which step is on.
        android.widget.ImageView step1 = steps.get().findViewById(R.id.adhoc_step1_img);
        android.graphics.drawable.Drawable chosen = step1.getDrawable().getCurrent();
        steps.get().findViewById(R.id.adhoc_step2_img).performClick();
        org.junit.Assert.assertNotSame(chosen, step1.getDrawable().getCurrent());
        steps.pause().stop().destroy();
    }
}
