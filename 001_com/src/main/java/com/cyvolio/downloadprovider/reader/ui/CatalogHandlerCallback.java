package com.cyvolio.downloadprovider.reader.ui;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.cyvolio.downloadprovider.reader.ChapterHelper;
import com.cyvolio.downloadprovider.util.EventListener;

/**
 * The catalog came (message 3001): its chapters are listed, the one being read in view; a chosen
 * chapter goes back to the reader (result 3002 with bookid, chapterid, charset).
 */
class CatalogHandlerCallback implements EventListener {
    private final XLReaderCatalogActivity activity;

    CatalogHandlerCallback(XLReaderCatalogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 3001 || activity.destroyed || msg.obj == null) {
            return;
        }
        activity.chapterInfo = (ChapterHelper) msg.obj;
        activity.needsLoad = false;
        activity.adapter.setChapters(activity.chapterInfo.chapters, activity.chapterId);
        activity.chapterList.setSelection(Math.max(0, activity.adapter.indexOf(activity.chapterId)));
        activity.chapterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra("bookid", activity.bookId);
                data.putExtra("chapterid", activity.adapter.getItem(position).id);
                data.putExtra("charset", activity.charset);
                activity.setResult(3002, data);
                activity.finish();
            }
        });
    }
}
