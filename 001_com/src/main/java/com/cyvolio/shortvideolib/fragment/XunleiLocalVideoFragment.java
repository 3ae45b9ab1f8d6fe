/*
 * Shows a VideoPlayer with two buttons: Play sets a fixed local file path as the player's source,
 * and Pause pauses it.
 */
package com.cyvolio.shortvideolib.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.shortvideolib.R;
import com.cyvolio.shortvideolib.video.player.VideoPlayer;

public class XunleiLocalVideoFragment extends Fragment {

    private View rootView;
    VideoPlayer player;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_xunlei_local_video, container, false);
        // Looked up once per view creation and shared by both click handlers below.
        player = (VideoPlayer) rootView.findViewById(R.id.xunlei_video_player);
        rootView.findViewById(R.id.play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The source is set again on every Play press, from the same fixed path each time.
                Uri uri = Uri.parse("/storage/emulated/0/youliao/video/1487643552548.mp4");
                player.setSource(uri);
            }
        });
        rootView.findViewById(R.id.pause).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player.pause();
            }
        });

        return rootView;
    }
}
