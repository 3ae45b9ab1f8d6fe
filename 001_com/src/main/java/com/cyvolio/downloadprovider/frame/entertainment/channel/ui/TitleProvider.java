package com.cyvolio.downloadprovider.frame.entertainment.channel.ui;

/** Gives the title of each view of a ViewFlow's adapter, for its TitleFlowIndicator. */
public interface TitleProvider {
    String getTitle(int position);
}
