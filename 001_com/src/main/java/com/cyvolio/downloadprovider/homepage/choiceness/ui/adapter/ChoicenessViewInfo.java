package com.cyvolio.downloadprovider.homepage.choiceness.ui.adapter;

/** The list a ChoicenessAdapterCallback card is bound in (the feed's adapter). */
public interface ChoicenessViewInfo {
}
