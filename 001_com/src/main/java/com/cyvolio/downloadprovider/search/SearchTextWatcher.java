package com.cyvolio.downloadprovider.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** Asks for suggestions as the user types; an empty box hides them and the cancel button. */
class SearchTextWatcher implements TextWatcher {
	private final SearchIndexActivity activity;
	private final BigSearchIndexActivity bigActivity;

	SearchTextWatcher(SearchIndexActivity activity, byte unused) {
		this.activity = activity;
		this.bigActivity = null;
	}

	/** The big search screen: an empty box hides the suggestions, a word asks for them. */
	SearchTextWatcher(BigSearchIndexActivity activity, byte unused) {
		this.activity = null;
		this.bigActivity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString().trim();
		if (bigActivity != null) {
			if (text.length() == 0) {
				bigActivity.resultList.setVisibility(View.GONE);
			} else {
				BigSearchIndexActivity.requestSuggestions(bigActivity, text);
			}
			return;
		}
		if (text.length() == 0) {
			activity.associationLayout.setVisibility(View.GONE);
			activity.cancelButton.setVisibility(View.GONE);
			return;
		}
		activity.cancelButton.setVisibility(View.VISIBLE);
		SearchIndexActivity.requestSuggestions(activity, text);
	}
}
