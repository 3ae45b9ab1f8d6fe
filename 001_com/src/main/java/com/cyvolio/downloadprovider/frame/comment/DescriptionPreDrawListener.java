package com.cyvolio.downloadprovider.frame.comment;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * Once the description is laid out: past three lines it is cut after the third with an expand
 * arrow, and a tap switches between that and the whole text with a collapse arrow.
 */
class DescriptionPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	private static final int COLLAPSED_LINES = 3;

	private final CommentActivity activity;
	private final TextView view;

	DescriptionPreDrawListener(CommentActivity activity, TextView view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public boolean onPreDraw() {
		if (activity.descriptionMeasured || view.getLayout() == null) {
			return true;
		}
		CommentActivity.markDescriptionMeasured(activity);
		activity.descriptionLineCount = view.getLineCount();
		if (activity.descriptionLineCount <= COLLAPSED_LINES) {
			return true;
		}
		final int cut = view.getLayout().getLineEnd(COLLAPSED_LINES - 1);
		if (cut <= 3) {
			return true;
		}
		view.setText(CommentActivity.buildDescription(activity, false, cut));
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.descriptionExpanded = !activity.descriptionExpanded;
				view.setText(CommentActivity.buildDescription(activity, activity.descriptionExpanded, cut));
			}
		});
		return false;
	}
}
