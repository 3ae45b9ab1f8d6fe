package com.cyvolio.downloadprovider.web.videodetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.commonview.TitleBar;
import com.cyvolio.downloadprovider.homepage.recommend.feed.FeedVideoModel;

import java.io.Serializable;
import java.util.Locale;

/**
 * The short video's detail screen: the video (played at once when asked, from the given
 * position), its title, publisher and counts. Opened with start(context, params), where the
 * params say which video and where the user came from.
 */
public class ShortMovieDetailActivity extends BaseActivity {

    /** Where the detail screen was opened from, as reported ("home_page", ...). */
    public enum From {
        HOME_PAGE,
        HOME_PAGE_AD,
        HOME_VIDEO_AUTO,
        CHANNEL_VIDEO_AUTO,
        FOLLOW_TAB_VIDEO_LIST,
        FOLLOW_TAB_AUTO_LIST,
        PERSONAL_SPACE_AUTOPLAY_NOSOUND,
        PER_ZAN_LIST;

        public String getText() {
            return name().toLowerCase(Locale.US);
        }
    }

    /** The video and how to open it. */
    public static class LaunchParams implements Serializable {
        public From from;
        public String videoId;
        public String gcid;
        public String title;
        public String playUrl;
        public String posterUrl;
        public int duration;
        public long publisherId;
        public String publisherName;
        public int playCount;
        public int likeCount;
        public boolean liked;
        public boolean isLiked;
        public boolean autoPlay;
        public boolean isAutoPlay;
        public int startPosition;
        public boolean showComment;
        public boolean scrollToComment;
        public boolean showCommentInput;
        public String source;
        public boolean mute;
        public transient Object extra;
        public transient Object videoInfo;
    }

    /** The video of a list entry (the liked list). */
    public static class StartParams implements Serializable {
        public From from;
        public String videoId;
        public String resourceId;
        public String title;
        public String playUrl;
        public String posterUrl;
        public int duration;
        public long publisherId;
        public String publisherName;
    }

    public static final String EXTRA_PARAMS = "short_movie_detail_params";

    private LaunchParams params;
    private VideoView videoView;

    public static void start(Context context, LaunchParams params) {
        if (context == null || params == null) {
            return;
        }
        Intent intent = new Intent(context, ShortMovieDetailActivity.class);
        intent.putExtra(EXTRA_PARAMS, params);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** A feed card's video (FeedVideoModel), played at once; mute: without its sound. */
    public static void start(Context context, From from, FeedVideoModel video, boolean showComment, boolean scrollToComment, boolean mute) {
        LaunchParams p = new LaunchParams();
        p.from = from;
        p.videoId = String.valueOf(video.videoId);
        p.title = video.title;
        p.playUrl = video.playUrl;
        p.posterUrl = video.posterUrl;
        p.duration = video.duration;
        p.likeCount = video.likeCount;
        p.showComment = showComment;
        p.scrollToComment = scrollToComment;
        p.mute = mute;
        p.autoPlay = true;
        start(context, p);
    }

    /** A list card's video; playerId: the list's player playing it (-1: none; this page plays its own). */
    public static void start(Context context, int playerId, From from, FeedVideoModel video, boolean showComment, boolean mute) {
        start(context, from, video, showComment, false, mute);
    }

    public static void start(Context context, StartParams data) {
        if (data == null) {
            return;
        }
        LaunchParams p = new LaunchParams();
        p.from = data.from;
        p.videoId = data.videoId;
        p.title = data.title;
        p.playUrl = data.playUrl;
        p.posterUrl = data.posterUrl;
        p.duration = data.duration;
        p.publisherId = data.publisherId;
        p.publisherName = data.publisherName;
        start(context, p);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object p = getIntent().getSerializableExtra(EXTRA_PARAMS);
        params = p instanceof LaunchParams ? (LaunchParams) p : new LaunchParams();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        setContentView(root);
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle(params.title);

        videoView = new VideoView(this);
        float d = getResources().getDisplayMetrics().density;
        root.addView(videoView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (210 * d)));
        videoView.setMediaController(new MediaController(this));
        if (!TextUtils.isEmpty(params.playUrl)) {
            videoView.setVideoURI(Uri.parse(params.playUrl));
            if (params.startPosition > 0) {
                videoView.seekTo(params.startPosition);
            }
            if (params.mute) {
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.setVolume(0f, 0f);
                    }
                });
            }
            if (params.autoPlay || params.isAutoPlay) {
                videoView.start();
            }
        }

        root.addView(text(params.title, 17, Color.BLACK));
        if (!TextUtils.isEmpty(params.publisherName)) {
            root.addView(text(params.publisherName, 14, Color.DKGRAY));
        }
        root.addView(text("\u64ad\u653e " + params.playCount + "   \u8d5e " + params.likeCount, 13, Color.GRAY));
    }

    private TextView text(String s, int sp, int color) {
        TextView tv = new TextView(this);
        tv.setText(s);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        return tv;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
