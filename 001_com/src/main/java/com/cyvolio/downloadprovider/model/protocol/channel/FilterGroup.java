package com.cyvolio.downloadprovider.model.protocol.channel;

/**
 * A filter group of a channel (its key, title and tags), as the channel category screen's filter
 * popup shows it; as a chosen value, its first item is the tag chosen.
 */
public class FilterGroup extends ChannelSelection {
}
