/*
 * Reads audio rows from the external MediaStore on a background pool thread and turns each one
 * flagged as music into a Music record with its cover URI and cover path filled in. The finished
 * list is stored in a static field shared by every instance and is then handed to the listener on
 * the Activity's UI thread. scan starts the work, scanMusicStore does the query, scanCompleted
 * stores and dispatches the result, and getMusics returns the last stored list.
 */
package com.duanqu.qupaiui.editor.music;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;

import com.cyvolio.shortvideolib.utils.ThreadPoolManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 音乐扫描器
 */
public class MusicScaner {

	/**
	 * Last non-null scan result. It is static, so it stays available through getMusics after the
	 * scanner instance is gone.
	 */
	private static List<Music> sMusics;

	private final Activity mContext;

	MusicScaner(Activity activity) {
		mContext = activity;
	}

	/**
	 * Returns at once. The query runs on a pool thread obtained from ThreadPoolManager, and the
	 * listener is called later on the UI thread.
	 */
	void scan(final ScanListener listener) {
		ThreadPoolManager
				.getInstance()
				.getPool(ThreadPoolManager.POOL_TYPE.CACHE, 1)
				.execute(new Runnable() {
					@Override
					public void run() {
						List<Music> musics = scanMusicStore();
						scanCompleted(listener, musics);
					}
				});
	}

	final void scanCompleted(final ScanListener listener, final List<Music> musics) {
		// A null list leaves the previously stored list in place instead of clearing it.
		if (musics != null) {
			sMusics = musics;
		}
		// With no Activity or no listener, the result is only stored and not delivered.
		if (mContext != null && listener != null) {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					listener.onCompleted(musics);
				}
			});
		}
	}

	List<Music> scanMusicStore() {

		Cursor cursor = mContext.getContentResolver().query(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null,
				null);
		List<Music> musics = new ArrayList<Music>();
		while (cursor.moveToNext()) {
			// Rows whose IS_MUSIC value is 0 are skipped, so only tracks flagged as music are
			// returned.
			if (cursor.getInt(cursor
					.getColumnIndex(MediaStore.Audio.AudioColumns.IS_MUSIC)) == 0) {
				continue;
			}

			long musicId = cursor.getLong(cursor.getColumnIndex(
					MediaStore.Audio.AudioColumns._ID));
			String title = cursor.getString(cursor.getColumnIndex(
					MediaStore.Audio.AudioColumns.TITLE));
			String artist = cursor.getString(cursor.getColumnIndex(
					MediaStore.Audio.AudioColumns.ARTIST));
			String album = cursor.getString(cursor.getColumnIndex(
					MediaStore.Audio.AudioColumns.ALBUM));
			long albumId = cursor
					.getInt(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM_ID));
			long duration = cursor.getLong(cursor
					.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION));
			long size = cursor
					.getLong(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.SIZE));
			String path = cursor
					.getString(cursor
							.getColumnIndex(MediaStore.Audio.AudioColumns.DATA));
			int ringTone = cursor
					.getInt(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.IS_RINGTONE));


			Music music = new Music();
			music.setMusicId(musicId);
			music.setTitle(title);
			music.setArtist(artist);
			music.setAlbum(album);
			music.setAlbumId(albumId);

			music.setDuration(duration);
			music.setSize(size);

			music.setPath(path);
			music.setRingTone(ringTone != 0);

			// Each row decodes candidate cover images through MusicUtil, which adds image I/O for
			// every track. The cover path is then read from the cover URI's _data column and stays
			// null when no cover was found.
			music.setCoverUri(MusicUtil.getCoverUri(mContext,musicId,albumId));
			music.setCoverPath(MusicUtil.ConvertUriToPath(mContext,music.getCoverUri()));

			musics.add(music);
		}
		cursor.close();
		return musics;
	}

	static List<Music> getMusics() {
		return sMusics;
	}

	interface ScanListener {
		void onCompleted(List<Music> musics);
	}
}
