package com.cyvolio.downloadlib.parameter;

/** One file of a torrent: its index in the torrent, name, size and folder inside the torrent. */
public class TorrentFileInfo {
    public int mFileIndex;
    public String mFileName;
    public long mFileSize;
    /** The folder inside the torrent, ending with "/"; "" for a file at the top. */
    public String mSubPath;
}
