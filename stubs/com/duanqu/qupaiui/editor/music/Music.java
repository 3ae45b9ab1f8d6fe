// Stand-in for the Qupai video SDK (outside code that no registry serves): a song of the phone's music, as the music page picks it.
package com.duanqu.qupaiui.editor.music;

import android.net.Uri;

public class Music {
    private long musicId;
    private String title;
    private String artist;
    private String album;
    private long albumId;
    private String path;
    private String coverPath;
    private Uri coverUri;
    private long duration;
    private long size;
    private boolean ringTone;

    public long getMusicId() {
        return musicId;
    }

    public void setMusicId(long musicId) {
        this.musicId = musicId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public Uri getCoverUri() {
        return coverUri;
    }

    public void setCoverUri(Uri coverUri) {
        this.coverUri = coverUri;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setRingTone(boolean ringTone) {
        this.ringTone = ringTone;
    }
}
