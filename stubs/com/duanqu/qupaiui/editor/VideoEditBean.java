// Stand-in for the Qupai video SDK (outside code that no registry serves): an effect resource (MV, music) as the editor's lists show it.
package com.duanqu.qupaiui.editor;

public class VideoEditBean {
    public final int type;
    public final long id;
    public final String name;
    public boolean isShow;
    public boolean _DownLoading;
    public boolean isAutoDownload;
    public boolean isLocked;
    public String resourceUrl;
    private String remoteIconURL;
    private String remoteBannerURL;

    public VideoEditBean(int type, long id, String name, String localPath, int progress, boolean local) {
        this.type = type;
        this.id = id;
        this.name = name;
    }

    public long getID() {
        return id;
    }

    public void setRemoteIconURL(String url) {
        remoteIconURL = url;
    }

    public void setRemoteBannerURL(String url) {
        remoteBannerURL = url;
    }
}
