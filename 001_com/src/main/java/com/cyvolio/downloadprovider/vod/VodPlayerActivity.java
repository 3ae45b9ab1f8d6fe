package com.cyvolio.downloadprovider.vod;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.download.player.views.BasicPlayerView;
import com.cyvolio.downloadprovider.vod.playrecord.PlayRecordHelper;
import com.cyvolio.downloadprovider.vod.playrecord.PlayRecordHelper$PlayRecord;
import com.cyvolio.downloadprovider.vod.protocol.EpisodeInfo;
import com.cyvolio.downloadprovider.vod.protocol.VodProtocolBaseRequest;
import com.cyvolio.downloadprovider.vod.protocol.VodProtocolManager;
import com.cyvolio.downloadprovider.vod.protocol.VodProtocolManager$VodSourceType;
import com.cyvolio.downloadprovider.vod.protocol.VodProtocolManager$VodVideoFormat;
import com.cyvolio.downloadprovider.vod.protocol.VodUrlProtocolBox;
import com.cyvolio.mediaplayer.MediaPlayerProxy;

import java.util.Locale;

/**
 * The app's video player. A local file (a path, file: or content: address) plays at once; any
 * other address is a task's link, whose play addresses the vod server gives (VodProtocolManager
 * getVodUrl), and the best quality of them plays. Playback goes through MediaPlayerProxy; the
 * player view's state is one of the STATE_ values. Each video played is kept in the play records
 * (under the address it was opened with), with how far it was watched.
 */
public class VodPlayerActivity extends BaseActivity implements View.OnClickListener {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CID = "cid";
    public static final String EXTRA_GCID = "gcid";
    public static final String EXTRA_FILE_SIZE = "file_size";
    public static final String EXTRA_FORMAT = "format";

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_COMPLETED = 4;

    private BasicPlayerView playerView;
    private SurfaceView surfaceView;
    private TextView playButton;
    private TextView timeText;
    private VodNotifyLoading loadingView;
    private MediaPlayerProxy player;
    private String playingUrl;
    private EpisodeInfo episode;
    private final Handler ticker = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            showTime();
            if (playerView.getPlayerState() == STATE_PLAYING) {
                ticker.postDelayed(this, 500);
            }
        }
    };

    /** Opens the player on the request's address (a local file, or a task's link for the vod server). */
    public static void start(Context context, VodProtocolBaseRequest request) {
        Intent intent = new Intent(context, VodPlayerActivity.class);
        intent.putExtra(EXTRA_URL, request.getUrl());
        intent.putExtra(EXTRA_TITLE, request.getTitle());
        intent.putExtra(EXTRA_CID, request.getCID());
        intent.putExtra(EXTRA_GCID, request.getGCID());
        intent.putExtra(EXTRA_FILE_SIZE, request.getFileSize());
        if (request.getVodVideoFormat() != null) {
            intent.putExtra(EXTRA_FORMAT, request.getVodVideoFormat().name());
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static boolean isLocal(String url) {
        return url.startsWith("/") || url.startsWith("file:") || url.startsWith("content:");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vod_player);
        playerView = (BasicPlayerView) findViewById(R.id.vod_player_root);
        surfaceView = (SurfaceView) findViewById(R.id.vod_player_surface);
        playButton = (TextView) findViewById(R.id.vod_player_play);
        timeText = (TextView) findViewById(R.id.vod_player_time);
        loadingView = (VodNotifyLoading) findViewById(R.id.vod_player_loading);
        playButton.setOnClickListener(this);

        Intent intent = getIntent();
        String url = intent.getStringExtra(EXTRA_URL);
        String title = intent.getStringExtra(EXTRA_TITLE);
        if (title == null && url != null) {
            title = Uri.parse(url).getLastPathSegment();
        }
        ((TextView) findViewById(R.id.vod_player_title)).setText(title);
        episode = new EpisodeInfo();
        episode.mUrl = url;
        episode.mTitle = title;
        episode.mCID = intent.getStringExtra(EXTRA_CID);
        episode.mGCID = intent.getStringExtra(EXTRA_GCID);
        episode.mFileSize = intent.getLongExtra(EXTRA_FILE_SIZE, 0);
        if (url == null || url.trim().length() == 0) {
            showError();
        } else if (isLocal(url)) {
            play(url);
        } else {
            askPlayUrl(url, title, intent);
        }
    }

    /** Asks the vod server for the link's play addresses and plays the best one. */
    private void askPlayUrl(String url, String title, Intent intent) {
        VodProtocolBaseRequest request = new VodProtocolBaseRequest();
        request.setUrl(url);
        request.setTitle(title);
        request.setCID(intent.getStringExtra(EXTRA_CID));
        request.setGCID(intent.getStringExtra(EXTRA_GCID));
        request.setFileSize(intent.getLongExtra(EXTRA_FILE_SIZE, 0));
        String format = intent.getStringExtra(EXTRA_FORMAT);
        request.setVodVideoFormat(format != null ? VodProtocolManager$VodVideoFormat.valueOf(format)
                : VodProtocolManager$VodVideoFormat.flv);
        setState(STATE_LOADING);
        VodProtocolManager.getInstance().getVodUrl(null, request, new VodUrlProtocolBox.OnVodUrlInfoObtainedListener() {
            @Override
            public void onVodUrlInfoObtained(int errCode, int status, Object userData, VodProtocolBaseRequest request,
                    VodUrlProtocolBox.VodUrlProtocolResult result) {
                if (isFinishing()) {
                    return;
                }
                VodUrlProtocolBox.VodUrlInfo best = null;
                if (errCode == 0 && result != null && result.getVodInfoList() != null) {
                    for (VodUrlProtocolBox.VodUrlInfo info : result.getVodInfoList()) {
                        if (best == null || info.getQuality() > best.getQuality()) {
                            best = info;
                        }
                    }
                }
                if (best == null) {
                    showError();
                } else {
                    play(best.getVodUrl());
                }
            }
        });
    }

    private void play(String url) {
        playingUrl = url;
        setState(STATE_LOADING);
        player = new MediaPlayerProxy();
        player.setSurfaceHolder(surfaceView.getHolder());
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                setState(STATE_PLAYING);
                episode.mDuration = mp.getDuration();
                saveRecord();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setState(STATE_COMPLETED);
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                showError();
                return true;
            }
        });
        try {
            player.setDataSource(url.startsWith("file:") ? Uri.parse(url).getPath() : url);
            player.prepareAsync();
        } catch (Exception e) {
            showError();
        }
    }

    /** The address that plays (a local path, or the vod server's play address), or null. */
    public String getPlayingUrl() {
        return playingUrl;
    }

    public MediaPlayerProxy getPlayer() {
        return player;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.vod_player_play || player == null) {
            return;
        }
        int state = playerView.getPlayerState();
        if (state == STATE_PLAYING) {
            player.pause();
            setState(STATE_PAUSED);
        } else if (state == STATE_PAUSED || state == STATE_COMPLETED) {
            player.start();
            setState(STATE_PLAYING);
        }
    }

    private void setState(int state) {
        playerView.setPlayerState(state);
        playButton.setText(state == STATE_PLAYING ? R.string.pause : R.string.vod_player_play);
        if (state == STATE_LOADING) {
            loadingView.setMessage(getString(R.string.vod_player_loading));
            loadingView.show();
        } else {
            loadingView.hide();
        }
        ticker.removeCallbacks(tick);
        ticker.post(tick);
    }

    private void showError() {
        setState(STATE_ERROR);
        timeText.setText(R.string.vod_player_error);
    }

    private void showTime() {
        if (player == null || playerView.getPlayerState() == STATE_ERROR || playerView.getPlayerState() == STATE_LOADING) {
            return;
        }
        timeText.setText(clock(player.getCurrentPosition()) + " / " + clock(player.getDuration()));
    }

    private static String clock(int ms) {
        int s = Math.max(0, ms) / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null && playerView.getPlayerState() == STATE_PLAYING) {
            player.pause();
            setState(STATE_PAUSED);
        }
    }

    /** The play record of this video: added at its first play, else brought up to date. */
    private void saveRecord() {
        if (episode.mUrl == null || player == null) {
            return;
        }
        episode.mCurPlayPos = player.getCurrentPosition();
        PlayRecordHelper helper = PlayRecordHelper.getInstance();
        PlayRecordHelper$PlayRecord record = helper.getRecordByPlayUrl(episode.mUrl);
        if (record == null) {
            helper.insertPlayRecordToDB(episode, isLocal(episode.mUrl)
                    ? VodProtocolManager$VodSourceType.local_appinner : VodProtocolManager$VodSourceType.normal);
        } else {
            record.last_play_time = System.currentTimeMillis();
            record.played_time = episode.mCurPlayPos;
            record.total_time = episode.mDuration;
            helper.updateRecord(record.id, record);
        }
    }

    @Override
    protected void onDestroy() {
        ticker.removeCallbacks(tick);
        if (player != null) {
            if (playerView.getPlayerState() != STATE_ERROR && episode.mDuration > 0) {
                saveRecord();
            }
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
