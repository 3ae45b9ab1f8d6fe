package com.cyvolio.downloadprovider.homepage.choiceness.data.model;

import java.util.List;

/** One load of the feed: the entries that came (null when it failed). */
public class ChoicenessResponse {
    public boolean failed;
    public List<ChoicenessItem> items;
}
