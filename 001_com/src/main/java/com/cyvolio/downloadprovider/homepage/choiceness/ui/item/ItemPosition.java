package com.cyvolio.downloadprovider.homepage.choiceness.ui.item;

/** The list a bound card sits in (the feed's adapter). */
public interface ItemPosition {
}
