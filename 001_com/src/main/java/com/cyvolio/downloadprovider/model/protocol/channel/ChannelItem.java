package com.cyvolio.downloadprovider.model.protocol.channel;

import java.io.Serializable;

/**
 * One choice of a channel filter (a tag of a selection group, or the category code): its id, the
 * name shown and the value sent with the channel request.
 */
public class ChannelItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
    public String name;
    public String value;
}
