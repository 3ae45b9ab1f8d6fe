package com.cyvolio.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cyvolio.downloadlib.parameter.TorrentFileInfo;
import com.cyvolio.downloadprovider.service.BtTaskItemFileInfo;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TorrentFile;
import com.cyvolio.downloadprovider.service.TorrentSeedInfo;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Reads a torrent file (off the main thread) for the BT file list: its files, info hash and
 * folder, and which of its files an existing task of it has chosen. The listener is told on the
 * main thread.
 */
public class TorrentParser {
	public interface OnTorrentParserListener {
		void onTorrentParseBegin();

		void onTorrentParseCompleted(ParseResult result);
	}

	/** What a torrent holds. */
	public static class TorrentInfo {
		public int mFileCount;
		public String mInfoHash;
		/** The torrent's name: the folder its files go into. */
		public String mMultiFileBaseFolder;
		public TorrentFileInfo[] mSubFileInfo;
	}

	/** The files an existing task of the torrent has chosen (indexes in the torrent). */
	public static class SelectedSet {
		public int[] mIndexSet = new int[0];
	}

	public static class ParseResult {
		public enum Code {
			NO_ERROR, FILE_NOT_FOUND, PARSE_ERROR
		}

		public Code code = Code.NO_ERROR;
		public TorrentInfo torrentInfo;
		public SelectedSet selectedSet = new SelectedSet();
		/** The task of this torrent, or -1. */
		public long mTaskId = -1;
	}

	private final OnTorrentParserListener mListener;
	private final Handler mMainHandler = new Handler(Looper.getMainLooper());

	public TorrentParser(Context context, OnTorrentParserListener listener) {
		mListener = listener;
	}

	/** Reads the torrent; taskId is its existing task (or -1); async runs the read on a thread. */
	public void parse(final File torrent, final long taskId, boolean async) {
		if (mListener != null) {
			mListener.onTorrentParseBegin();
		}
		Runnable work = new Runnable() {
			@Override
			public void run() {
				final ParseResult result = read(torrent, taskId);
				mMainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (mListener != null) {
							mListener.onTorrentParseCompleted(result);
						}
					}
				});
			}
		};
		if (async) {
			new Thread(work, "TorrentParser").start();
		} else {
			work.run();
		}
	}

	static ParseResult read(File torrent, long taskId) {
		ParseResult result = new ParseResult();
		result.mTaskId = taskId;
		if (torrent == null || !torrent.isFile()) {
			result.code = ParseResult.Code.FILE_NOT_FOUND;
			return result;
		}
		TorrentFile parsed;
		try {
			parsed = TorrentFile.read(torrent.getPath());
		} catch (IOException e) {
			result.code = ParseResult.Code.PARSE_ERROR;
			return result;
		}
		TorrentInfo info = new TorrentInfo();
		info.mInfoHash = parsed.infoHash;
		info.mMultiFileBaseFolder = parsed.name;
		info.mFileCount = parsed.files.size();
		info.mSubFileInfo = new TorrentFileInfo[info.mFileCount];
		for (int i = 0; i < info.mFileCount; i++) {
			TorrentSeedInfo seed = parsed.files.get(i);
			TorrentFileInfo file = new TorrentFileInfo();
			file.mFileIndex = seed.mFileIndex;
			file.mFileName = seed.mFileName;
			file.mFileSize = seed.mFileSize;
			file.mSubPath = seed.mFilePath;
			info.mSubFileInfo[i] = file;
		}
		result.torrentInfo = info;
		DownloadService service = DownloadService.getInstance();
		if (taskId > 0 && service != null) {
			List<BtTaskItemFileInfo> chosen = service.getEngine().getBtTaskFileList((int) taskId);
			result.selectedSet.mIndexSet = new int[chosen.size()];
			for (int i = 0; i < chosen.size(); i++) {
				result.selectedSet.mIndexSet[i] = chosen.get(i).mFileIndex;
			}
		}
		return result;
	}
}
