package com.cyvolio.downloadprovider.task;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.service.DownloadService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * The task list's menu button shows the batch menu; its "delete" puts the list in edit mode.
 */
@RunWith(RobolectricTestRunner.class)
public class BatchMenuTest {
    @After
    public void stop() {
        DownloadService.shutdown();
    }

    @Test
    public void menuButtonShowsTheBatchMenuAndItsDeleteStartsEditing() {
        DownloadService.shutdown();
        DownloadService.start(RuntimeEnvironment.getApplication());
        DownloadListActivity list = Robolectric.buildActivity(DownloadListActivity.class).setup().get();
        DownloadListFragment fragment = (DownloadListFragment) list.getSupportFragmentManager()
                .findFragmentById(R.id.download_list_seperate_container);

        fragment.mLyNormalTitle.menuBtn.performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu != null && menu.isShowing());

        menu.getContentView().findViewById(R.id.batch_delete).performClick();
        assertTrue(!menu.isShowing());
        assertTrue(fragment.mListView.isEditMode());
    }
}
