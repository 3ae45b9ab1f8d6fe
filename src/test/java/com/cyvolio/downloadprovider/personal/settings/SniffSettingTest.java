package com.cyvolio.downloadprovider.personal.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.web.sniff.util.SniffSuffixStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The sniff settings start from the default suffixes, and a suffix turned off there is kept off.
 * Every suffix's box stands whole on StartApp's screen.
 */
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

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void everySuffixBoxStandsOnTheScreen() {
        SniffSettingActivity activity = Robolectric.buildActivity(SniffSettingActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        int[] at = new int[2];
        for (int id : new int[] {R.id.video_item_layout, R.id.torrent_item_layout, R.id.zip_item_layout,
                R.id.music_item_layout, R.id.app_item_layout, R.id.doc_item_layout}) {
            ViewGroup boxes = (ViewGroup) ((ViewGroup) activity.findViewById(id)).getChildAt(1);
            for (int i = 0; i < boxes.getChildCount(); i++) {
                CheckBox box = (CheckBox) boxes.getChildAt(i);
                box.getLocationInWindow(at);
                String where = box.getText() + " at " + at[0] + "," + at[1];
                assertTrue(where, box.getLineCount() == 1 && at[0] >= 0 && at[0] + box.getWidth() <= screen.getWidth());
                assertTrue(where, at[1] >= 0 && at[1] + box.getHeight() <= screen.getHeight());
            }
        }
        ViewGroup video = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.video_item_layout)).getChildAt(1);
        CheckBox last = (CheckBox) video.getChildAt(video.getChildCount() - 1);
        assertFalse(last.isChecked());
        last.performClick();
        assertTrue(SniffSuffixStorage.loadSuffixes().contains(last.getText().toString()));
    }
}
