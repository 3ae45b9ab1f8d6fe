package com.cyvolio.downloadprovider.homepage.choiceness.ui.adapter;

/** An entry of the feed that a ChoicenessAdapterCallback card shows (each card casts it to its own kind). */
public interface ChoicenessItemData {
}
