package com.cyvolio.downloadprovidershare.data;

import java.io.Serializable;

/** A video as it is shared or reposted: its id, title, poster and where it was shared from. */
public class ShareInfo implements Serializable {
    public String videoId;
    public String title;
    public String posterUrl;
    public String imageUrl;
    public String from;

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
