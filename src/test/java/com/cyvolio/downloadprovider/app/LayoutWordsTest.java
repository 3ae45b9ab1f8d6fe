package com.cyvolio.downloadprovider.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.service.DownloadService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The words of a screen's layout are its buttons' and labels' words, not its views' ids. */
@RunWith(RobolectricTestRunner.class)
public class LayoutWordsTest {

    @After
    public void stop() {
        DownloadService.shutdown();
    }

    @Test
    public void taskSettingsOpenedFromTheSettingsSayTheirWords() {
        NewSettingActivity setting = Robolectric.buildActivity(NewSettingActivity.class).setup().get();
        setting.findViewById(R.id.sett_task_layout).performClick();
        TaskSettingActivity tasks = Robolectric.buildActivity(TaskSettingActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        assertEquals("返回", ((TextView) tasks.findViewById(R.id.titlebar_left)).getText().toString());
        assertEquals("下载限速", ((TextView) ((ViewGroup) tasks.findViewById(R.id.sett_speed_limit_layout)).getChildAt(0)).getText().toString());
        assertNoIdWords(tasks.getWindow().getDecorView());
    }

    private static void assertNoIdWords(View view) {
        if (view instanceof TextView && view.getId() > 0 && ((TextView) view).length() > 0) {
            String id = view.getResources().getResourceEntryName(view.getId());
            String text = ((TextView) view).getText().toString().replaceAll("[^A-Za-z0-9]", "").toLowerCase();
            assertFalse(id + " reads its id", !text.isEmpty() && id.replaceAll("[^A-Za-z0-9]", "").toLowerCase().startsWith(text));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                assertNoIdWords(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
