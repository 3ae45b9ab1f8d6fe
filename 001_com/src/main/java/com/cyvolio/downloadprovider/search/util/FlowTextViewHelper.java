package com.cyvolio.downloadprovider.search.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.cyvolio.downloadprovider.common.DensityUtil;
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
        int padding = DensityUtil.dip2px(context, 8.0F);
        for (final SearchWord word : words) {
            FlowTextView view = new FlowTextView(context);
            view.setText(word.name);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            view.setPadding(padding, padding / 2, padding, padding / 2);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = DensityUtil.dip2px(context, 7.0F);
            view.setLayoutParams(params);
            view.viewWidth = (int) Math.ceil(view.getPaint().measureText(word.name)) + 2 * padding;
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
