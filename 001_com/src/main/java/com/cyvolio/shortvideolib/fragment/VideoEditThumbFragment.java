/*
 * Shows the same thumbnail-picking screen, driven by a ShortVideo passed as a Serializable instead
 * of a project Uri. Frames come from the video's file path, and the duration is read from the
 * local file when the view is created and stored in the video object. Each slide updates the
 * preview image and the selected index. Completion of all frame loads arrives as a ThumbLoadEvent
 * on the main thread and reveals the content or a file-missing message. Confirm sends a
 * VideoSliceConfig to the host as action 2, while back sends action 1.
 */
package com.cyvolio.shortvideolib.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.shortvideolib.R;
import com.cyvolio.shortvideolib.model.Util;
import com.cyvolio.shortvideolib.model.VideoSlideHelper;
import com.cyvolio.shortvideolib.video.OnVideoFragmentInteractionListener;
import com.cyvolio.shortvideolib.video.ShortVideo;
import com.cyvolio.shortvideolib.video.VideoSliceConfig;
import com.cyvolio.shortvideolib.view.EmptyView;
import com.cyvolio.shortvideolib.view.SlideImageView;

import de.greenrobot.event.EventBus;

import java.util.HashSet;

public class VideoEditThumbFragment extends android.support.v4.app.Fragment implements View.OnClickListener, OnFragmentBackListener {

    private Activity activity;
    private int fragmentId;
    private LinearLayout baseContainer;
    private EmptyView emptyView;
    private OnVideoFragmentInteractionListener interactionListener;

    private static final String ARG_VIDEO = "short_video";
    private ShortVideo video;
    private SlideImageView videoSlice;
    ImageView thumbImage;
    VideoSlideHelper slideHelper;
    private int loadCount;
    private VideoSlideHelper.OnLoadListener loadListener;
    /**
     * Positions that have reported, whether loaded or failed; duplicate reports of a position
     * count once toward the sum.
     */
    HashSet  <Integer> loadedIndices = new HashSet<>();

    /**
     * Selected frame position, taken from the arguments, updated on every slide and saved with the
     * state.
     */
    int index;
    public VideoEditThumbFragment() {
        // Required empty public constructor
    }


    /**
     * The ShortVideo travels as a Serializable under its own key; the id and index keys match
     * those read in onCreate.
     */
    public static VideoEditThumbFragment newInstance(ShortVideo video, int id, int index) {
        VideoEditThumbFragment videoEditThumbFragment = new VideoEditThumbFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_VIDEO, video);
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
            video = (ShortVideo) savedInstanceState.getSerializable(ARG_VIDEO);
            index = savedInstanceState.getInt("index");
            fragmentId =  savedInstanceState.getInt("id");
        }
        // Arguments override any saved values because they are read second; with no arguments the
        // host activity is finished.
        if (getArguments() != null) {
            video = (ShortVideo) getArguments().getSerializable(ARG_VIDEO);
            index = getArguments().getInt("index");
            fragmentId =  getArguments().getInt("id");
        } else {
            activity.finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        new StringBuilder("this =").append(this.getClass().getName());
        // Pairs with the unregister in onDestroyView, so load events reach the fragment only while
        // its view exists.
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
        // Content is hidden until every frame position has reported.
        showLoading(true);

        slideHelper = VideoSlideHelper.getInstance(activity);

        thumbImage = (ImageView) root.findViewById(R.id.image);
        videoSlice = (SlideImageView) root.findViewById(R.id.videoslice);

        if (null != videoSlice) {
            videoSlice.setImagePath(video.path);
            videoSlice.setPosition(index);
            videoSlice.setOnSlideListener(new SlideImageView.OnSlideListener() {
                @Override
                public void onSlide(String imagePath, final int position, int loadCount) {
                    slideHelper.setIcon(imagePath, thumbImage, position, loadCount, R.drawable.default_video_bg);
                    index = position;
                }
            });
        }
        // The duration is recomputed from the file each time the view is created;
        // onSaveInstanceState then serializes the video along with it.
        video.length =  Util.getLocalVideoDuration(activity, video.path);
        loadCount = videoSlice.getLoadCount();
        loadListener = new VideoSlideHelper.OnLoadListener() {
            @Override
            public void onSuccess(final int p, final int sum) {
                loadedIndices.add(p);
                if (loadedIndices.size() == sum) {
                    EventBus.getDefault().post(new ThumbLoadEvent(0));
                }
            }

            @Override
            public void onError(int p, int sum) {
                loadedIndices.add(p);
                if (loadedIndices.size() == sum) {
                    EventBus.getDefault().post(new ThumbLoadEvent(1));
                }
            }
        };

        // Registered under the video path, which is the same key used to remove it in
        // onEventMainThread and onDestroyView.
        slideHelper.addOnLoadListener(loadListener, video.path);
        slideHelper.setIcon(video.path, thumbImage, index, loadCount, R.drawable.default_video_bg);
        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that lacks the interaction listener throws, so interactionListener
        // is non-null between onAttach and onDetach.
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
        // Reports this fragment as selected to the host before the framework's onStart.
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
        slideHelper.removeOnLoadListener(loadListener, video.path);
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Saves the video together with the duration computed in onCreateView, plus the current
        // index and id.
        savedInstanceState.putSerializable(ARG_VIDEO, video);
        savedInstanceState.putInt("id", fragmentId);
        savedInstanceState.putInt("index", index);
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * The loading and file-missing states share the empty view and keep the content's layout space
     * by using INVISIBLE.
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
     * EventBus delivers each ThumbLoadEvent here on the main thread. Status 0 shows the content
     * and anything else shows the file-missing message. The listener is then removed so later
     * reports are ignored.
     */
    public void onEventMainThread(ThumbLoadEvent result) {
        if (0 == result.status) {
            showLoading(false);
        } else {
            showFileNotExist(true);
        }
        slideHelper.removeOnLoadListener(loadListener, video.path);
    }

    /**
     * Its own event class, so EventBus, which dispatches by type, sends these events only to this
     * fragment's handler.
     */
    static class ThumbLoadEvent {
        public int status;

        ThumbLoadEvent(int status) {
            this.status = status;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm) {
            // video.length is multiplied by index before dividing by loadCount: a length of 20000
            // with index 4 of 8 positions gives 20000 * 4 / 8 = 10000, cast to int.
            int previewTime = (int) (video.length * index / loadCount);
            // A zero result, from index 0 or a very short video, becomes 5.
            if (previewTime == 0) {
                previewTime = 5;
            }
            // The config carries the path, duration, frame count, index and preview time; the host
            // receives it with action code 2.
            VideoSliceConfig videoSliceConfig = new VideoSliceConfig(video.path, video.length, loadCount, index, previewTime);

            Intent intent = new Intent();
            intent.putExtra(VideoSliceConfig.VIDEO_SLICE_CONFIG, videoSliceConfig);
            if (null != interactionListener) {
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
