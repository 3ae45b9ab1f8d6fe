package com.cyvolio.downloadprovider.service;

/**
 * One file of a torrent, as TorrentParser reads it from the torrent's info dictionary.
 */
public class TorrentSeedInfo {
	/** Index of the file in the torrent's file list. */
	public int mFileIndex;
	public String mFileName;
	/** Folder of the file inside the torrent ("" or ending with '/'). */
	public String mFilePath = "";
	public long mFileSize;

	public TorrentSeedInfo() {
	}

	public TorrentSeedInfo(int index, String path, String name, long size) {
		mFileIndex = index;
		mFilePath = path;
		mFileName = name;
		mFileSize = size;
	}
}
