package com.cyvolio.downloadprovider.search.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.common.DensityUtil;
import com.cyvolio.downloadprovider.model.protocol.search.SearchRequest;
import com.cyvolio.downloadprovider.search.SearchHistoryManager;
import com.cyvolio.downloadprovider.search.SearchHotWord;

/**
 * A hot word's view; viewWidth is the width it takes in its row (text and padding). The search
 * tab reads it as viewWidth, the older hot tab's FlowViewManager as mViewWidth: both hold it.
 */
public class FlowTextView extends TextView {
    public int viewWidth;
    public int mViewWidth;

    public FlowTextView(Context context) {
        super(context);
    }

    /** The hot tab's word (FlowViewManager): a tap searches it and keeps it in the history. */
    public FlowTextView(final Context context, final SearchHotWord word) {
        super(context);
        setWord(word.mName);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int type = wordType(word.mType);
                SearchHistoryManager.getInstance().addRecord(word.mName, System.currentTimeMillis(), type);
                SearchLauncher.startSearch(context, SearchRequest.getSearchUrl(word.mName, type), word.mName, "hot_word");
            }
        });
    }

    /** Shows the word and measures the width it takes in its row. */
    public void setWord(String name) {
        int padding = DensityUtil.dip2px(getContext(), 8.0F);
        setText(name);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setPadding(padding, padding / 2, padding, padding / 2);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = DensityUtil.dip2px(getContext(), 7.0F);
        setLayoutParams(params);
        viewWidth = (int) Math.ceil(getPaint().measureText(name)) + 2 * padding;
        mViewWidth = viewWidth;
    }

    /** The word's kind as the search server numbers it; -1 when it gives none. */
    private static int wordType(String type) {
        try {
            return Integer.parseInt(type);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
