package com.cyvolio.fileexplorer.view.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.fileexplorer.apptag.TagRepository;
import com.cyvolio.fileexplorer.controller.TagGridAdapter;
import com.cyvolio.fileexplorer.provider.dao.AppTag;

import java.util.List;

/** What to search before anything is typed: the app tags, a tap searches for that app's files. */
public class SearchView extends LinearLayout {

    /** Told which suggestion was tapped. */
    public interface OnSearchItemClickListener {
        void onSearchItemClick(String text, SearchType type);
    }

    private OnSearchItemClickListener listener;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnSearchItemClickListener(OnSearchItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeAllViews();
        List<AppTag> tags = TagRepository.getInstance().getTags();
        for (AppTag tag : tags == null ? java.util.Collections.<AppTag>emptyList() : tags) {
            final String name = TagGridAdapter.displayName(tag.getAppName());
            TextView item = new TextView(getContext());
            item.setText(name);
            item.setPadding(16, 12, 16, 12);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSearchItemClick(name, SearchType.AppName);
                    }
                }
            });
            addView(item);
        }
    }
}
