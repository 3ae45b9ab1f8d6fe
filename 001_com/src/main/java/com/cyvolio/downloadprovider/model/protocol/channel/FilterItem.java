package com.cyvolio.downloadprovider.model.protocol.channel;

/**
 * A choice of a channel page's type, area or year filter: a tag of the selection view (its id the
 * value as text), with the number the page request sends (0: any).
 */
public class FilterItem extends ChannelItem {
    private static final long serialVersionUID = 1L;

    public int value;
}
