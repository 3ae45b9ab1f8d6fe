package com.cyvolio.downloadprovider.homepage.relax;

import android.view.View;

import com.cyvolio.downloadprovider.frame.relax.RelaxActivity;

/** The relax card's title opens the relax screen. */
final class RelaxTitleClickListener implements View.OnClickListener {
	private final RelaxCardView card;

	RelaxTitleClickListener(RelaxCardView card) {
		this.card = card;
	}

	@Override
	public void onClick(View v) {
		RelaxActivity.start(card.context, false);
	}
}
