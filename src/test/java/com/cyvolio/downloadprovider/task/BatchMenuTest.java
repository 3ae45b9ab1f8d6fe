package com.cyvolio.downloadprovider.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.task.view.TaskItemInfo;
import com.cyvolio.downloadprovider.task.view.TaskListAdapter;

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
        // The delete bar reads 删除 alone, with no word picture beside it.
        assertEquals(View.GONE, list.findViewById(R.id.common_delete_buttom_btn_icon).getVisibility());

        // Finished tasks that fill the list: their title row shows at its top, so the floating
        // title at the foot stays hidden.
        TaskItemInfo title = new TaskItemInfo();
        title.taskId = TaskListAdapter.TITLE_ROW_ID;
        fragment.mAdapter.getTaskList().add(title);
        for (int i = 0; i < 30; i++) {
            TaskItemInfo task = new TaskItemInfo();
            task.taskState = 8;
            fragment.mAdapter.getTaskList().add(task);
            fragment.mAdapter.getFinishedList().add(task);
        }
        fragment.mAdapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        fragment.setFloatLayer();
        assertTrue(fragment.mListView.getLastVisiblePosition() < 30 && !fragment.mListViewTail.isShown());
    }
}
