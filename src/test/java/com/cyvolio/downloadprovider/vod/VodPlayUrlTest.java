package com.cyvolio.downloadprovider.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.download.player.views.BasicPlayerView;
import com.cyvolio.downloadprovider.vod.protocol.VodProtocolManager$VodVideoFormat;
import com.cyvolio.downloadprovider.vod.protocol.VodRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

import server.StubServer;

/**
 * A task's link plays through the vod server: the player asks it for the link's play addresses
 * (getVodUrl) and plays the best quality of the asked format; a link it does not hold shows the
 * error.
 */
@RunWith(RobolectricTestRunner.class)
public class VodPlayUrlTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, new File("stubs/server/data"));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
    }

    @Test
    public void heldVideoPlaysItsBestStreamAndAnUnknownOneFails() throws Exception {
        String stream = "http://vod.stream.example/river/720.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream), new ShadowMediaPlayer.MediaInfo(5400000, 0));
        VodPlayerActivity player = play("http://media.example/films/river.mp4", VodProtocolManager$VodVideoFormat.mp4);
        assertEquals(stream, player.getPlayingUrl());
        SurfaceView surface = player.findViewById(R.id.vod_player_surface);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VodPlayerActivity.STATE_PLAYING, ((BasicPlayerView) player.findViewById(R.id.vod_player_root)).getPlayerState());

        VodPlayerActivity unknown = play("http://media.example/films/lost.mp4", VodProtocolManager$VodVideoFormat.mp4);
        assertNull(unknown.getPlayingUrl());
        assertEquals(VodPlayerActivity.STATE_ERROR, ((BasicPlayerView) unknown.findViewById(R.id.vod_player_root)).getPlayerState());
        assertEquals(unknown.getString(R.string.vod_player_error),
                ((TextView) unknown.findViewById(R.id.vod_player_time)).getText().toString());
    }

    /** Plays a task's link as the task list does (VodUtil.play), and waits for the server's answer. */
    private static VodPlayerActivity play(String link, VodProtocolManager$VodVideoFormat format) throws Exception {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        VodRequest request = new VodRequest();
        request.setUrl(link);
        request.setTitle("film");
        request.setFormat(format);
        VodUtil.getInstance().play(list, request);
        Intent opened = shadowOf(list).getNextStartedActivity();
        VodPlayerActivity player = Robolectric.buildActivity(VodPlayerActivity.class, opened).setup().get();
        BasicPlayerView view = player.findViewById(R.id.vod_player_root);
        for (int i = 0; i < 200 && view.getPlayerState() == VodPlayerActivity.STATE_LOADING && player.getPlayingUrl() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        return player;
    }
}
