package com.cyvolio.tdlive.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.cyvolio.tdlive.base.BaseActivity;
import com.cyvolio.tdlive.video.XLPlayer;

/** Plays the recording of a room's past live (its HLS URL) full screen. */
public class LiveReplayActivity extends BaseActivity {

    private XLPlayer player;

    public static void openReplay(Context context, String roomId, String userId, String url, String avatar, String image,
                                  String onlineNum, int hotLevel, int follow, String from) {
        context.startActivity(new Intent(context, LiveReplayActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("roomid", roomId).putExtra("userid", userId).putExtra("play_hls_url", url)
                .putExtra("avatar", avatar).putExtra("image", image).putExtra("onlinenum", onlineNum)
                .putExtra("follow", follow).putExtra("from", from));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setBackgroundColor(0xFF000000);
        setContentView(container);
        player = XLPlayer.newInstance(false);
        player.create(this, container, getIntent().getStringExtra("play_hls_url"), 1000, 3000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.pause(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.resume(0);
    }

    @Override
    protected void onDestroy() {
        player.destroy();
        super.onDestroy();
    }
}
