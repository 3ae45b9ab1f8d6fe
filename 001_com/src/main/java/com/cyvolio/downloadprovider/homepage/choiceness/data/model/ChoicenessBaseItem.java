package com.cyvolio.downloadprovider.homepage.choiceness.data.model;

/** What the feed's item views are bound to; each view casts it to the entry it shows. */
public abstract class ChoicenessBaseItem {
}
