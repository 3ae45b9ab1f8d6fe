package com.cyvolio.downloadprovider.homepage.choiceness.ui.item;

/** An entry of the feed that an ItemBinder card shows (each card casts it to its own kind). */
public interface ItemInfo {
}
