package com.cyvolio.downloadprovider.frame.comment;

import android.graphics.drawable.Drawable;
import android.text.Html;

/** The description's expand / collapse arrow (an image by its resource id). */
class DescriptionImageGetter implements Html.ImageGetter {
	private final CommentActivity activity;

	DescriptionImageGetter(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public Drawable getDrawable(String source) {
		Drawable drawable = activity.getResources().getDrawable(Integer.parseInt(source));
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		return drawable;
	}
}
