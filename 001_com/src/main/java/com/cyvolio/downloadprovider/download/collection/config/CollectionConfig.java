package com.cyvolio.downloadprovider.download.collection.config;

/**
 * Which cards of the collection page hold sites (collection, history, recommended), as the cards
 * last found; hasContent is set when the page has content of its own beyond the cards.
 */
public class CollectionConfig {
    private static final CollectionConfig sInstance = new CollectionConfig();

    public boolean hasCollection;
    public boolean hasHistory;
    public boolean hasRecommend;
    public boolean hasContent;

    public static CollectionConfig getInstance() {
        return sInstance;
    }
}
