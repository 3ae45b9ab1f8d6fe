package com.cyvolio.downloadlib.parameter;

/**
 * One file of a torrent, as TorrentParser reads it for the BT file list.
 */
public class TorrentFileInfo {
	/** Index of the file in the torrent's file list. */
	public int mFileIndex;
	public String mFileName;
	public long mFileSize;
	/** Folder of the file inside the torrent ("" or ending with '/'). */
	public String mSubPath;
}
