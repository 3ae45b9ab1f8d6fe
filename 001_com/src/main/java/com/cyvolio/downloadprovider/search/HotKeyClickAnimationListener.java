package com.cyvolio.downloadprovider.search;

import android.view.View;
import android.view.animation.Animation;

import com.cyvolio.downloadprovider.model.protocol.search.KeywordItem;

/** After a hot keyword's click animation, searches that keyword on the search screen. */
class HotKeyClickAnimationListener implements Animation.AnimationListener {
	private final HotKeyView hotKeyView;
	private final View bubble;

	HotKeyClickAnimationListener(HotKeyView hotKeyView, View bubble) {
		this.hotKeyView = hotKeyView;
		this.bubble = bubble;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		KeywordItem item = (KeywordItem) bubble.getTag();
		if (item != null && hotKeyView.getContext() instanceof SearchIndexActivity) {
			((SearchIndexActivity) hotKeyView.getContext()).search(item.getKeyword(), false, "hot_word", item.getWordType());
		}
	}
}
