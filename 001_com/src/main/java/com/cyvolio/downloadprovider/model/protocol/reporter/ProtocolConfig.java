package com.cyvolio.downloadprovider.model.protocol.reporter;

/**
 * The channel a screen belongs to, with the address of its list pages (the "top", "free" and
 * "new" lists of the game channel are pages on its server).
 */
public enum ProtocolConfig {
    app("http://m.channel.example/game/list.html?type=");

    public final String listUrl;

    ProtocolConfig(String listUrl) {
        this.listUrl = listUrl;
    }
}
