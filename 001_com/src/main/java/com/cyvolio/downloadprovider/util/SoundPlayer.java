/*
 * Lazily created singleton that preloads one sound into a SoundPool under key 100 and plays it at
 * a volume derived from the music stream.
 */
package com.cyvolio.downloadprovider.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BrothersApplication;

public class SoundPlayer
{
  private static SoundPlayer instance = null;
  private static final Object lock = new Object();
  private SparseIntArray soundIds = new SparseIntArray(101);
  private final AudioManager audioManager;
  private final Context context;
  /**
   * Up to 4 simultaneous streams on stream type 3, AudioManager.STREAM_MUSIC.
   */
  private final SoundPool soundPool = new SoundPool(4, 3, 100);

  public SoundPlayer()
  {
    this.context = BrothersApplication.getInstance();
    this.audioManager = ((AudioManager)this.context.getSystemService("audio"));
    // load returns at once and decodes in the background, so a play call made before it finishes
    // may produce no sound.
    this.soundIds.put(100, this.soundPool.load(this.context, R.raw.ding, 1));
  }

  public static SoundPlayer getInstance()
  {
    if (instance == null)
    {
      synchronized (lock)
      {
        if (instance == null)
          instance = new SoundPlayer();
      }
    }
    return instance;
  }

  public void playSoundForCreateTask()
  {
    int maxVolume = this.audioManager.getStreamMaxVolume(3);
    int volume = this.audioManager.getStreamVolume(3);
    int playVolume = 0;
    // A current volume of 0 plays at 0 and avoids dividing by zero; a maximum of 15 with a current
    // volume of 5 gives 3 for both channels.
    if (volume != 0)
      playVolume = maxVolume / volume;
    int soundId = this.soundIds.get(100);
    this.soundPool.play(soundId, playVolume, playVolume, 1, 0, 1.0F);
  }
}
