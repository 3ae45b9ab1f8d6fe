package com.cyvolio.downloadprovider.search.ui;

import android.content.Intent;
import android.view.View;

import com.cyvolio.downloadprovider.web.record.FavorAndHistroyActivity;

/** The left button (the favourites icon): the favourites and history screen opens. */
final class BackButtonClickListener implements View.OnClickListener {
	private final BigSearchIndexFragment fragment;

	BackButtonClickListener(BigSearchIndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(fragment.getActivity(), FavorAndHistroyActivity.class));
	}
}
