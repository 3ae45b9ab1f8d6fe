package com.cyvolio.common.commonview;

/** A loading indicator a page can show and hide. */
public interface IWebpageProgress {
	void show();

	void hide();
}
