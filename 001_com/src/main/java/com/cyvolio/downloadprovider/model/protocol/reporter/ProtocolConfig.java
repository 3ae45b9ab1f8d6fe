package com.cyvolio.downloadprovider.model.protocol.reporter;

/**
 * Which channel a click is reported for, and the channel's list pages (the "top", "free" and
 * "new" lists of the game channel are pages on its server).
 */
public enum ProtocolConfig {
    app("http://m.channel.example/game/list.html?type=");

    public final String listUrl;

    ProtocolConfig(String listUrl) {
        this.listUrl = listUrl;
    }
}
