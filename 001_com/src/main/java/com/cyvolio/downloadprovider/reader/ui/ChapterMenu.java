package com.cyvolio.downloadprovider.reader.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.reader.source.ChapterRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The chapter panel over the page: the chapter's name and the sites it can be read from, as the
 * book server lists them (kept per chapter in records).
 */
class ChapterMenu {
    String bookId;
    final Map<Long, ChapterRecord> records = new HashMap<>();
    final LinearLayout panel;
    private final TextView title;
    private final ArrayAdapter<String> sources;
    private final Map<Long, String> names = new HashMap<>();

    ChapterMenu(Activity activity, ViewGroup root, Handler handler) {
        panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        title = new TextView(activity);
        title.setTextColor(Color.BLACK);
        panel.addView(title);
        ListView list = new ListView(activity);
        sources = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(sources);
        panel.addView(list);
        panel.setVisibility(View.GONE);
        root.addView(panel, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Shows the chapter in the panel, with its sources once they are known (record, else none yet). */
    void showChapter(long chapterId, String name, ChapterRecord record) {
        if (name != null) {
            names.put(chapterId, name);
        }
        title.setText(getChapterName(chapterId) == null ? "" : getChapterName(chapterId));
        List<String> list = record == null ? new ArrayList<String>() : record.sources;
        sources.clear();
        sources.addAll(list);
    }

    void updateChapter(long chapterId, String name, boolean isLoaded) {
        if (name != null) {
            names.put(chapterId, name);
        }
    }

    String getChapterName(long chapterId) {
        return names.get(chapterId);
    }

    ChapterRecord findRecord(long chapterId) {
        return records.get(chapterId);
    }

    void setVisibility(int visibility) {
        panel.setVisibility(visibility);
    }
}
