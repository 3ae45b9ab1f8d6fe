package com.cyvolio.downloadprovider.search.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.search.HistorySearchRecord;
import com.cyvolio.downloadprovider.search.SearchHistoryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The search record list: a record's row asks for its word's search; "clear all" deletes the words from the history. */
@RunWith(RobolectricTestRunner.class)
public class HistorySearchListTest {

    @Test
    public void aRecordSearchesAndClearAllEmptiesTheHistory() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SearchHistoryManager.getInstance().addRecord("三体", 1L, 2);
        final List<Message> sent = new ArrayList<Message>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                sent.add(Message.obtain(msg));
            }
        };
        HistorySearchListAdapter adapter = new HistorySearchListAdapter(activity, handler);
        List<HistorySearchRecord> records = new ArrayList<HistorySearchRecord>();
        HistorySearchRecord record = new HistorySearchRecord();
        record.content = "三体";
        records.add(record);
        adapter.updateData(records);
        assertEquals(2, adapter.getCount());

        FrameLayout parent = new FrameLayout(activity);
        adapter.getView(0, null, parent).findViewById(R.id.search_page_record_ly).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HistorySearchListAdapter.SEARCH_ONE_KEY, sent.get(0).what);
        assertEquals("三体", sent.get(0).obj);

        View clearRow = adapter.getView(1, null, parent).findViewById(R.id.search_page_clear_ly);
        clearRow.performClick();
        assertEquals(0, adapter.getCount());
        List<?> left = SearchHistoryManager.getInstance().queryRecords(10);
        assertTrue(left == null || left.isEmpty());
    }
}
