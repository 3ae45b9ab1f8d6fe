/*
 * Plays a short bundled beep and vibrates for 200 ms as feedback. The constructor builds and
 * prepares one MediaPlayer on the music stream and points the activity's volume keys at that
 * stream. playBeepSoundAndVibrate then replays it, the completion listener rewinds it for the next
 * call, and releasePlayer frees it when the caller is done.
 */
package com.cyvolio.downloadprovider.qrcode.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.cyvolio.downloadprovider.R;

import java.io.IOException;

public class BeepPlayer
  implements MediaPlayer.OnCompletionListener
{
  private final float BEEP_VOLUME = 1.0F;
  private Activity activity;
  private final long vibrateDuration = 200L;
  private boolean playBeep = true;
  MediaPlayer mediaPlayer;
  private String tag = getClass().getSimpleName();

  public BeepPlayer(Activity activity)
  {
    this.activity = activity;
        if (this.playBeep && this.mediaPlayer == null) {
        this.activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
      this.mediaPlayer = new MediaPlayer();
        this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        this.mediaPlayer.setOnCompletionListener(this);
        this.mediaPlayer.setOnErrorListener(new PlayerErrorListener());
        AssetFileDescriptor fileDescriptor = this.activity.getResources().openRawResourceFd(R.raw.beep);
    try
        {
        // The raw resource is read through the descriptor's start offset and length, so the player
        // plays only that resource's bytes.
        this.mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
        fileDescriptor.close();
        this.mediaPlayer.setVolume(1.0F, 1.0F);
        this.mediaPlayer.prepare();
    }
    catch (IOException e)
    {
        // On a load failure the player stays null, and later calls play no sound but still
        // vibrate.
        this.mediaPlayer = null;
    }
    }
  }

  // Drops the player once it reports an error, so no further beeps are attempted.
  private class PlayerErrorListener implements MediaPlayer.OnErrorListener
  {
    private PlayerErrorListener()
    {
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra)
    {
      mediaPlayer = null;
      return false;
    }
  }

  @Override
  public void onCompletion(MediaPlayer player)
  {
    // Rewinding after each play lets the next start() replay the beep from the beginning without
    // preparing it again.
    player.seekTo(0);
  }

  public void playBeepSoundAndVibrate()
  {
        if (this.playBeep && this.mediaPlayer != null)
        this.mediaPlayer.start();
    ((Vibrator)this.activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200L);
  }

  public void releasePlayer()
  {
    if (this.mediaPlayer != null)
        this.mediaPlayer.release();
  }

  public void setPlayBeep(boolean playBeep)
  {
        this.playBeep = playBeep;
  }
}
