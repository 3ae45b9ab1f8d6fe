/*
 * Screen for editing a video's extra publish options: two sliding switches edit a VideoMiscConfig,
 * and confirm or back report to the host activity. The video, config and id come from the
 * arguments built by newInstance or from saved state, and the switches start from the config's
 * values. Each switch change goes through a small listener class into onCheckedChanged. Confirm
 * sends action 2 with the config, and back or the system back send action 1.
 */
package com.cyvolio.shortvideolib.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cyvolio.shortvideolib.R;
import com.cyvolio.shortvideolib.login.LoginSDKManager;
import com.cyvolio.shortvideolib.upload.VideoMiscConfig;
import com.cyvolio.shortvideolib.user.UserInfoManager;
import com.cyvolio.shortvideolib.video.OnVideoFragmentInteractionListener;
import com.cyvolio.shortvideolib.video.ShortVideo;
import com.cyvolio.shortvideolib.view.SlidingButton;

public class VideoEditMiscFragment extends Fragment implements View.OnClickListener, OnFragmentBackListener {
    private Activity activity;
    private ShortVideo video;
    private VideoMiscConfig config;
    private int fragmentId;
    /**
     * The host activity as interaction listener; set in onAttach and null after onDetach, so every
     * use checks it.
     */
    private OnVideoFragmentInteractionListener listener;
    private SlidingButton originCheckbox;
    private SlidingButton watchableCheckbox;

    /**
     * onSaveInstanceState writes the same three keys, so onCreate reads either bundle the same
     * way.
     */
    public static VideoEditMiscFragment newInstance(ShortVideo video, VideoMiscConfig config, int id) {
        VideoEditMiscFragment fragment = new VideoEditMiscFragment();
        Bundle args = new Bundle();
        args.putSerializable("video", video);
        args.putSerializable("config", config);
        args.putInt("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = getActivity();
        // Saved state is read first, but arguments overwrite it when present; without arguments
        // the host activity is finished.
        if (savedInstanceState != null) {
            this.video = (ShortVideo) savedInstanceState.getSerializable("video");
            this.config = (VideoMiscConfig) savedInstanceState.getSerializable("config");
            this.fragmentId = savedInstanceState.getInt("id");
        }
        if (getArguments() != null) {
            this.video = (ShortVideo) getArguments().getSerializable("video");
            this.config = (VideoMiscConfig) getArguments().getSerializable("config");
            this.fragmentId = getArguments().getInt("id");
        } else {
            this.activity.finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_video_edit_misc, container, false);
        ((TextView) view.findViewById(R.id.title)).setText(R.string.xlshortvideo_video_edit_misc_title);
        TextView confirmBtn = (TextView) view.findViewById(R.id.confirm);
        TextView backBtn = (TextView) view.findViewById(R.id.back);
        if (confirmBtn != null) {
            confirmBtn.setOnClickListener(this);
        }
        if (backBtn != null) {
            backBtn.setOnClickListener(this);
        }
        this.originCheckbox = (SlidingButton) view.findViewById(R.id.origin_checkbox);
        this.watchableCheckbox = (SlidingButton) view.findViewById(R.id.watchable_checkbox);
        if (this.originCheckbox != null) {
            // The initial state comes from the config before the listener is attached;
            // isSlideButtonChecked gives false when config is null.
            this.originCheckbox.setChecked(isSlideButtonChecked(this.originCheckbox));
            this.originCheckbox.setOnPerformCheckedChangeListener(new OriginCheckedChangeListener(this));
        }
        if (this.watchableCheckbox != null) {
            this.watchableCheckbox.setChecked(isSlideButtonChecked(this.watchableCheckbox));
            this.watchableCheckbox.setOnPerformCheckedChangeListener(new WatchableCheckedChangeListener(this));
        }
        // Clicks on the root view reach onClick but match neither id, so they have no effect while
        // the root stays clickable.
        view.setOnClickListener(this);
        // Runs after the switches have read the config, so a default config made here does not
        // change their initial state.
        ensureConfig();
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("video", this.video);
        outState.putSerializable("config", this.config);
        outState.putInt("id", this.fragmentId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        if (activity instanceof OnVideoFragmentInteractionListener) {
            this.listener = (OnVideoFragmentInteractionListener) activity;
            return;
        }
        // Attaching to a context that lacks the listener interface fails at once rather than on
        // first use.
        throw new RuntimeException(activity.toString() + " must implement OnFragmentInteractionListener");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @Override
    public void onStart() {
        // Registers as the host's selected fragment each time it starts, before the base onStart
        // runs.
        if (this.listener != null)
            this.listener.setSelectedFragment(this);
        super.onStart();
    }

    /**
     * Origin changes are stored as given. Turning the watchable switch on goes through
     * queryUserInfo, and its result is written back to the switch and to the config; turning it
     * off is stored directly. Nothing is stored when config is null.
     */
    protected void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VideoMiscConfig config = this.config;
        if (buttonView.getId() == R.id.origin_checkbox) {
            if (config != null) {
                config.setOrigin(isChecked);
            }
        } else if (buttonView.getId() == R.id.watchable_checkbox) {
            if (isChecked) {
                isChecked = queryUserInfo();
                this.watchableCheckbox.setChecked(isChecked);
            }
            if (config != null) {
                config.setOnlyToFans(isChecked);
            }
        }
    }

    /**
     * Maps a switch to its config flag by view id; an unknown id or a null config gives false.
     */
    protected boolean isSlideButtonChecked(CompoundButton button) {
        VideoMiscConfig config = this.config;
        if (config != null) {
            if (button.getId() == R.id.origin_checkbox) {
                return config.isOrigin();
            }
            if (button.getId() == R.id.watchable_checkbox) {
                return config.isOnlyToFans();
            }
        }
        return false;
    }

    /**
     * Starts a user info request for the logged-in user's id with the argument mine, then returns
     * false.
     */
    private boolean queryUserInfo() {
        UserInfoManager.getInstance(this.activity).getUserInfo(Long.valueOf(LoginSDKManager.getInstance(this.activity).getUserId()), "mine");
        return false;
    }

    /**
     * Creates a default config only when none was passed and there is no video or its path is
     * empty; a video with a path and no config keeps config null.
     */
    private void ensureConfig() {
        if (this.config == null
                && (this.video == null || TextUtils.isEmpty(this.video.path))) {
            this.config = new VideoMiscConfig("", false, false, "");
        }
    }

    @Override
    public void onClick(View v) {
        // Confirm hands the current config, which may be null, to the host in an Intent under
        // VIDEO_MISC_CONFIG as action 2.
        if (v.getId() == R.id.confirm) {
            Intent data = new Intent();
            data.putExtra(VideoMiscConfig.VIDEO_MISC_CONFIG, this.config);
            if (this.listener != null) {
                this.listener.onAction(this.fragmentId, 2, data);
            }
        } else if (v.getId() == R.id.back && this.listener != null) {
            this.listener.onAction(this.fragmentId, 1, null);
        }
    }

    @Override
    public boolean onBack() {
        if (this.listener != null) {
            this.listener.onAction(this.fragmentId, 1, null);
            return true;
        }
        return false;
    }
}
