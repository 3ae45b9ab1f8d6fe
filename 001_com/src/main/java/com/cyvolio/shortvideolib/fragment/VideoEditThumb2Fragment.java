/*
 * Shows a thumbnail picker for a video project. The project file named by the Uri argument is read
 * to learn the video's duration. A SlideImageView lets the user slide across frame positions, and
 * each slide redraws the large preview image and records the chosen index. Frame loads report back
 * through a VideoSlideHelper listener; once every position has reported, a Thumb2LoadEvent is
 * posted on EventBus and handled on the main thread, which replaces the loading view with the
 * content or a file-missing message. Confirm turns the index into a preview time and hands a
 * VideoSliceConfig to the host through action code 2, while the back button and the back key send
 * code 1.
 */
package com.cyvolio.shortvideolib.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duanqu.qupai.engine.session.VideoSessionClient;
import com.duanqu.qupai.project.Project;
import com.duanqu.qupai.project.ProjectUtil;
import com.duanqu.qupaiui.session.VideoSessionClientFactoryImpl;
import com.cyvolio.shortvideolib.R;
import com.cyvolio.shortvideolib.model.VideoSlideHelper;
import com.cyvolio.shortvideolib.video.OnVideoFragmentInteractionListener;
import com.cyvolio.shortvideolib.video.VideoSliceConfig;
import com.cyvolio.shortvideolib.view.EmptyView;
import com.cyvolio.shortvideolib.view.SlideImageView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

public class VideoEditThumb2Fragment extends android.support.v4.app.Fragment implements View.OnClickListener, OnFragmentBackListener {

    private Activity activity;
    private int fragmentId;
    private LinearLayout baseContainer;
    private EmptyView emptyView;
    private OnVideoFragmentInteractionListener interactionListener;

    private static final String ARG_PROJECT = "extra_project";
    private Uri videoUri;
    private SlideImageView videoSlice;
    ImageView thumbImage;
    VideoSlideHelper slideHelper;
    /**
     * Number of frame positions the slider loads; it is the divisor when onClick maps the index to
     * a preview time, so it must be nonzero before confirm is pressed.
     */
    private int loadCount;
    private VideoSlideHelper.OnLoadListener loadListener;
    /**
     * Positions that have reported a result, whether success or error; because this is a set, a
     * position reported twice counts once, so completion needs sum distinct positions.
     */
    HashSet  <Integer> loadedIndices = new HashSet<>();

    private VideoSessionClient sessionClient;
    private Project project;
    /**
     * Selected frame position: it starts from the argument, follows every slide, and is saved
     * across recreation.
     */
    int index;
    public VideoEditThumb2Fragment() {
        // Required empty public constructor
    }


    /**
     * Stores the project Uri, the host's id for this fragment and the starting frame index under
     * the same keys that onCreate and onSaveInstanceState use.
     */
    public static VideoEditThumb2Fragment newInstance(Uri project, int id, int index) {
        VideoEditThumb2Fragment videoEditThumbFragment = new VideoEditThumb2Fragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PROJECT, project);
        args.putInt("id", id);
        args.putInt("index", index);
        videoEditThumbFragment.setArguments(args);
        return videoEditThumbFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        if (null != savedInstanceState) {
            videoUri = savedInstanceState.getParcelable(ARG_PROJECT);
            index = savedInstanceState.getInt("index");
            fragmentId =  savedInstanceState.getInt("id");
        }
        // Arguments are read after the saved state, so when both exist the argument values win and
        // the saved index is overwritten.
        if (getArguments() != null) {
            videoUri = getArguments().getParcelable(ARG_PROJECT);
            index = getArguments().getInt("index");
            fragmentId =  getArguments().getInt("id");
        } else {
            activity.finish();
        }

        // The session client supplies the JSON support used to parse the project file at the Uri's
        // path; the parsed project provides the duration used in onClick.
        sessionClient = new VideoSessionClientFactoryImpl().createSessionClient(activity, null);
        project = ProjectUtil.readProject(new File(videoUri.getPath()), sessionClient.getJSONSupport());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        new StringBuilder("this =").append(this.getClass().getName());
        // Pairs with the unregister in onDestroyView, so load events are delivered only while this
        // view exists.
        EventBus.getDefault().register(this);

        View root = inflater.inflate(R.layout.activity_video_thumb_edit, container, false);

        TextView tv = (TextView) root.findViewById(R.id.title);
        tv.setText(R.string.xlshortvideo_video_thumb_edit);

        TextView confirm = (TextView) root.findViewById(R.id.confirm);
        TextView back = (TextView) root.findViewById(R.id.back);

        if (null != confirm)
            confirm.setOnClickListener(this);

        if (null != back)
            back.setOnClickListener(this);

        baseContainer = (LinearLayout) root.findViewById(R.id.baseContainer);
        emptyView = (EmptyView) root.findViewById(R.id.empty_view);
        // Content stays invisible behind the loading view until a load event arrives.
        showLoading(true);

        slideHelper = VideoSlideHelper.getInstance(activity);
        slideHelper.resetQupai(videoUri);

        thumbImage = (ImageView) root.findViewById(R.id.image);
        videoSlice = (SlideImageView) root.findViewById(R.id.videoslice);

        if (null != videoSlice) {
            videoSlice.setProject(videoUri);
            videoSlice.setPosition(index);
            videoSlice.setOnSlideListener(new SlideImageView.OnSlideListener() {
                @Override
                public void onSlide(String imagePath, final int position, int loadCount) {
                    File file = new File(imagePath);
                    Uri uri = Uri.fromFile(file);
                    slideHelper.setIconByQuPai(uri, thumbImage, position, loadCount, R.drawable.default_video_bg);
                    index = position;
                }
            });
        }

        loadCount = videoSlice.getLoadCount();
        loadListener = new VideoSlideHelper.OnLoadListener() {
            @Override
            public void onSuccess(final int p, final int sum) {
                loadedIndices.add(p);
                if (loadedIndices.size() == sum) {
                    EventBus.getDefault().post(new Thumb2LoadEvent(0));
                }
            }

            @Override
            public void onError(int p, int sum) {
                loadedIndices.add(p);
                if (loadedIndices.size() == sum) {
                    EventBus.getDefault().post(new Thumb2LoadEvent(1));
                }

            }
        };

        // The listener is keyed by the file path and removed with that same path, both in
        // onEventMainThread and in onDestroyView.
        slideHelper.addOnLoadListener(loadListener, videoUri.getPath());
        slideHelper.setIconByQuPai(videoUri, thumbImage, index, loadCount, R.drawable.default_video_bg);
        // Giving the root a click listener makes it clickable, so taps do not fall through to
        // views below; onClick matches neither of its ids, so such taps do nothing.
        root.setOnClickListener(this);
        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the interaction listener; any other host makes
        // attaching fail with a RuntimeException.
        if (context instanceof OnVideoFragmentInteractionListener) {
            interactionListener = (OnVideoFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        interactionListener = null;
    }

    @Override
    public void onStart() {
        // Tells the host which fragment is showing before the framework's onStart runs.
        if (interactionListener != null) {
            interactionListener.setSelectedFragment(this);
        }
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        slideHelper.removeOnLoadListener(loadListener, videoUri.getPath());
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Uses the same keys as newInstance, so onCreate reads the saved bundle the same way.
        savedInstanceState.putParcelable(ARG_PROJECT, videoUri);
        savedInstanceState.putInt("id", fragmentId);
        savedInstanceState.putInt("index", index);
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * The loading state and the file-missing state share the empty view; both hide the content
     * with INVISIBLE, so its layout space is kept.
     */
    private void showLoading(boolean loading) {
        if (loading) {
            emptyView.setVisibility(View.VISIBLE);
            baseContainer.setVisibility(View.INVISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            baseContainer.setVisibility(View.VISIBLE);
        }
        emptyView.showLoadingBarAndText(loading, R.string.xlshortvideo_empty_text);
    }

    private void showFileNotExist(boolean show) {
        if (show) {
            emptyView.setVisibility(View.VISIBLE);
            baseContainer.setVisibility(View.INVISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            baseContainer.setVisibility(View.VISIBLE);
        }
        emptyView.showEmptyImgAndText(show, R.string.xlshortvideo_file_not_exist);
    }

    /**
     * EventBus calls this on the main thread for each Thumb2LoadEvent posted while registered.
     * Status 0 reveals the content and any other value shows the file-missing message. The
     * listener is then dropped, so later load reports are ignored.
     */
    public void onEventMainThread(Thumb2LoadEvent result) {
        if (0 == result.status) {
            showLoading(false);
        } else {
            showFileNotExist(true);
        }
        slideHelper.removeOnLoadListener(loadListener, videoUri.getPath());
    }

    /**
     * A distinct event class per fragment, since EventBus dispatches by event type and each
     * handler should receive only its own completions.
     */
    static class Thumb2LoadEvent {
        public int status;

        Thumb2LoadEvent(int status) {
            this.status = status;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm) {
            // The project stores its duration in nanoseconds; converting it to milliseconds gives
            // the unit passed on in the config.
            final long duration = TimeUnit.NANOSECONDS.toMillis(project.getDurationNano());

            // Maps the index linearly onto the duration using long arithmetic: index 3 of 10
            // positions in a 12000 ms project gives 3 * 12000 / 10 = 3600.
            int previewTime = (int) (index * duration / loadCount);
            // Index 0, or a project short enough to round down, yields 0, which is replaced by 5.
            if (previewTime == 0) {
                previewTime = 5;
            }

            VideoSliceConfig videoSliceConfig = new VideoSliceConfig(videoUri.getPath(), duration, loadCount, index, previewTime);

            Intent intent = new Intent();
            intent.putExtra(VideoSliceConfig.VIDEO_SLICE_CONFIG, videoSliceConfig);
            if (null != interactionListener) {
                // Action 2 carries the chosen slice in the intent; the back paths send action 1
                // with no data.
                interactionListener.onAction(fragmentId, 2, intent);
            }
        } else if (v.getId() == R.id.back) {
            if (null != interactionListener) {
                interactionListener.onAction(fragmentId, 1, null);
            }
        }
    }

    @Override
    public boolean onBack() {
        boolean result = false;
        if (null != interactionListener) {
            interactionListener.onAction(fragmentId, 1, null);
            result = true;
        }
        return result;
    }
}
