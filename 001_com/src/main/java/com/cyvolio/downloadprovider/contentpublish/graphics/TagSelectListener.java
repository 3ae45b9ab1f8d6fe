package com.cyvolio.downloadprovider.contentpublish.graphics;

import com.cyvolio.downloadprovider.search.ui.widget.flow.TagFlowLayout;

import java.util.Set;

/** The tag chosen in the list becomes the post's tag. */
class TagSelectListener implements TagFlowLayout.OnSelectListener {
    private final PhotoPublishActivity activity;

    TagSelectListener(PhotoPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(Set<Integer> selectPosSet) {
        if (activity.tagList != null && !selectPosSet.isEmpty()) {
            activity.selectedTag = activity.tagList.get(selectPosSet.iterator().next());
        }
    }
}
