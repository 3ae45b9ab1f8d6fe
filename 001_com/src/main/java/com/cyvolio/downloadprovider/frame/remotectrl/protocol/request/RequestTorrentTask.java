/*
 * Command request that also carries a torrent file path beside type, tag and content.
 */
package com.cyvolio.downloadprovider.frame.remotectrl.protocol.request;

public class RequestTorrentTask extends Request {
    public String mTorrentPath;

    public RequestTorrentTask(String type, String tag, String content, String path) {
        super(type, tag, content);
        this.mTorrentPath = path;
    }
}
