/*
 * A framework MediaPlayer with two extra methods that do nothing or return 0, for subclasses to
 * override.
 */
package com.cyvolio.mediaplayer;

import android.media.MediaPlayer;

public class OriginalMediaPlayer extends MediaPlayer{
	public void changeVideoSize(int orientation, int switchMode) throws IllegalStateException
	{
		
	}
	public int getDataSourceSpeed() throws IllegalStateException
	{
		return 0;
	}
}
