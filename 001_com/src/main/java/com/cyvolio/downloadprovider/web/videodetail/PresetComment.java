package com.cyvolio.downloadprovider.web.videodetail;

/** A ready-made comment a user can send with one tap. */
public class PresetComment {
    public String content;

    public PresetComment(String content) {
        this.content = content;
    }
}
