package com.cyvolio.mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Without the soft player's native library, even a soft-player request plays on the system player. */
@RunWith(RobolectricTestRunner.class)
public class MediaPlayerProxyTest {
    @Test
    public void noNativeLibraryMeansSystemPlayer() throws Exception {
        String path = "/sdcard/movie.mkv";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(5000, 0));
        MediaPlayerProxy proxy = new MediaPlayerProxy(MediaPlayerProxy.MediaPlayerType.MediaPlayer_SoftPlayer, null);

        proxy.setDataSource(path);

        assertFalse(InternalConfig.isSoFileOk);
        assertTrue(proxy.mInnerPlayer instanceof SystemMediaPlayer);
        assertFalse(proxy.isUseUPlayer());
        assertEquals(1, proxy.mMPState);
        // No surface yet: preparing waits for it.
        proxy.prepareAsync();
        assertEquals(2, proxy.mMPState);
    }

    @Test
    public void holderWhoseSurfaceIsThereBeforeTheSourceShowsTheVideo() throws Exception {
        String path = "/sdcard/clip.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(5000, 0));
        final Surface surface = new Surface(new SurfaceTexture(0));
        SurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Surface getSurface() {
                return surface;
            }
        };
        MediaPlayerProxy proxy = new MediaPlayerProxy();

        proxy.setSurfaceHolder(holder);
        proxy.setDataSource(path);

        // The player that plays the video draws on the holder.
        assertSame(holder, ReflectionHelpers.getField(proxy.mInnerPlayer, "mSurfaceHolder"));
    }
}
