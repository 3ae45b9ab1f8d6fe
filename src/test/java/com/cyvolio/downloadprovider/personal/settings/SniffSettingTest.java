package com.cyvolio.downloadprovider.personal.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.CheckBox;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.web.sniff.util.SniffSuffixStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The sniff settings start from the default suffixes, and a suffix turned off there is kept off. */
@RunWith(RobolectricTestRunner.class)
public class SniffSettingTest {
    @Test
    public void defaultsAreShownAndAChangeIsKept() {
        SniffSettingActivity activity = Robolectric.buildActivity(SniffSettingActivity.class).setup().get();
        assertTrue(SniffSuffixStorage.loadSuffixes().contains("mp4"));
        ViewGroup video = (ViewGroup) activity.findViewById(R.id.video_item_layout);
        CheckBox mp4 = (CheckBox) ((ViewGroup) video.getChildAt(1)).getChildAt(0);
        assertTrue(mp4.isChecked());
        mp4.performClick();
        assertFalse(SniffSuffixStorage.loadSuffixes().contains("mp4"));
    }
}
