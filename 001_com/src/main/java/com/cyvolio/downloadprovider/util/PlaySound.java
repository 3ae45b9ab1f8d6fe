/*
 * Plays a short bundled sound effect through a SoundPool, with a shared instance available from
 * getInstance. The constructor loads the clip once into the pool and records its ID under
 * SOUND_EXPLOSION. play starts a thread that plays the clip and then holds a busy flag for one
 * second, so calls made in that window return false.
 */
package com.cyvolio.downloadprovider.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.cyvolio.downloadprovider.R;

import java.util.HashMap;

public class PlaySound {
    private Context mContext;
    public static final int SOUND_EXPLOSION = 1;
    public static final int SOUND_YOU_WIN = 2;
    public static final int SOUND_YOU_LOSE = 3;
    private SoundPool soundPool;
    private HashMap<Integer, Integer> soundPoolMap;
    /**
     * Created on the first getInstance call with that call's context; contexts passed in later
     * calls are ignored.
     */
    private static PlaySound playSound;

    private boolean is_playing = false;

    /**
     * Populate the SoundPool
     */
    public PlaySound(Context context) {
        mContext = context;
        initSounds();
    }
    public static PlaySound getInstance(Context context){
        if(playSound == null){
            playSound = new PlaySound(context);
        }
        return playSound;
    }

    @SuppressWarnings("deprecation")
    private void initSounds() {
        // Allows up to 4 simultaneous streams on the music stream type.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        soundPoolMap = new HashMap<Integer, Integer>(1);
        soundPoolMap.put(SOUND_EXPLOSION,
                soundPool.load(mContext, R.raw.wave_sound_kaka, 1));

    }

    public boolean play() {
        if(is_playing){
           return false;
        }else{
            new Thread(new Runnable() {
                @Override
                public void run() {
                    is_playing = true;
                    try {
                        playSound();
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    is_playing = false;
                }
            }).start();
            return true;
        }

    }

    public synchronized void playSound() {
        AudioManager mgr = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
        float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Looks up key 1, which is SOUND_EXPLOSION and the only entry loaded; the clip plays once
        // at normal rate because loop is 0 and rate is 1.0.
        soundPool.play(soundPoolMap.get(1), streamVolumeCurrent, streamVolumeCurrent, 1, 0, 1.0f);

    }
}
