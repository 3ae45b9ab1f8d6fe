package com.cyvolio.downloadprovider.search.util;

import android.content.Context;
import android.view.View;

import com.cyvolio.downloadprovider.model.protocol.search.SearchRequest;
import com.cyvolio.downloadprovider.search.SearchHistoryManager;
import com.cyvolio.downloadprovider.search.SearchWord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Makes a view for each hot word, measured for its row; a tap searches the word (and keeps it in the history). */
public class FlowTextViewHelper {
    public final Context context;
    public final List<FlowTextView> textViews = new ArrayList<FlowTextView>();
    public final Map<FlowTextView, SearchWord> textViewMap = new HashMap<FlowTextView, SearchWord>();

    public FlowTextViewHelper(Context context, List<SearchWord> words) {
        this.context = context;
        for (final SearchWord word : words) {
            FlowTextView view = new FlowTextView(context);
            view.setWord(word.name);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchHistoryManager.getInstance().addRecord(word.name, System.currentTimeMillis(), word.type);
                    SearchLauncher.startSearch(FlowTextViewHelper.this.context, SearchRequest.getSearchUrl(word.name, word.type),
                            word.name, "hot_word");
                }
            });
            textViews.add(view);
            textViewMap.put(view, word);
        }
    }
}
