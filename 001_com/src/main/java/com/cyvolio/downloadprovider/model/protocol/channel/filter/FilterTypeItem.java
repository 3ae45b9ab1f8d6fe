package com.cyvolio.downloadprovider.model.protocol.channel.filter;

/** A type of a channel's sort/filter list: the name shown and the value it stands for. */
public class FilterTypeItem {
    public String name;
    public String value;
}
