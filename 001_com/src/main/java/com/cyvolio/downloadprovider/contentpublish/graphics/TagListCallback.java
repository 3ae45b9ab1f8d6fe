package com.cyvolio.downloadprovider.contentpublish.graphics;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.contentpublish.graphics.bean.PublishTag;
import com.cyvolio.downloadprovider.contentpublish.graphics.net.TagListLoadTask;
import com.cyvolio.downloadprovider.search.ui.widget.flow.TagAdapter;
import com.cyvolio.downloadprovider.search.ui.widget.flow.TagFlowLayout;

import java.util.List;

/** The server's tags fill the tag list; with none the list stays hidden. */
class TagListCallback implements TagListLoadTask.Callback {
    private final PhotoPublishActivity activity;

    TagListCallback(PhotoPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagListLoaded(List<PublishTag> tags) {
        if (activity.isFinishing()) {
            return;
        }
        activity.tagList = tags;
        activity.tagListLayout.setVisibility(tags.isEmpty() ? View.GONE : View.VISIBLE);
        activity.tagAdapter = new TagAdapter<PublishTag>(tags) {
            @Override
            public View getView(TagFlowLayout parent, int position, PublishTag tag) {
                TextView view = (TextView) LayoutInflater.from(activity).inflate(R.layout.publish_tag_item, parent, false);
                view.setText(tag.name);
                return view;
            }
        };
        activity.tagFlowLayout.setAdapter(activity.tagAdapter);
    }
}
