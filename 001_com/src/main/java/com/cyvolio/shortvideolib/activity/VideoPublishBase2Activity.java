/*
 * Base activity for publishing a short video: it reads the topic from saved state or the launch
 * intent, binds the header controls, and leaves the video, extra UI and data loading to abstract
 * hooks. Header buttons open title, topic and cover editing fragments in frag_content on the back
 * stack, and the base container is hidden while one is shown. Fragments report back through
 * onAction, which shows the container again, pops the back stack and then updates the title, the
 * topic or the cover flag. Subclasses must set mVideo in initFromIntent or initFromSaveInstance,
 * or the activity finishes. postInitUI runs once the views are bound, and postLoadData is then
 * passed to CustomThreadPool.
 */
package com.cyvolio.shortvideolib.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.shortvideolib.BaseActivity;
import com.cyvolio.shortvideolib.R;
import com.cyvolio.shortvideolib.fragment.OnFragmentBackListener;
import com.cyvolio.shortvideolib.fragment.VideoEditMiscFragment;
import com.cyvolio.shortvideolib.fragment.VideoEditThumbFragment;
import com.cyvolio.shortvideolib.fragment.VideoEditTitleFragment;
import com.cyvolio.shortvideolib.hubble.data.EditPageReport;
import com.cyvolio.shortvideolib.model.thumbnail.XunleiThumbnailHelper;
import com.cyvolio.shortvideolib.upload.VideoMiscConfig;
import com.cyvolio.shortvideolib.utils.CustomThreadPool;
import com.cyvolio.shortvideolib.video.OnVideoFragmentInteractionListener;
import com.cyvolio.shortvideolib.video.ShortVideo;
import com.cyvolio.shortvideolib.video.player.VideoPlayer;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 短视频发布基类
 */

public abstract class VideoPublishBase2Activity extends BaseActivity implements View.OnClickListener,
        OnVideoFragmentInteractionListener {

    private static final String logTag = VideoPublishBase2Activity.class.getSimpleName();

    /**
     * Bundle key for both the launch intent extra and saved instance state, holding the topic
     * string.
     */
    protected static final String EXTRA_TOPIC = "topic";

    /**
     * Request codes checked by onActivityResult and onAction; the values 100 to 103 equal the
     * FRAGMENT_ID constants below, and createFragment passes the fragment id to each factory.
     */
    protected static final int REQUEST_CODE_VIDEO_TOPIC = 100;
    protected static final int REQUEST_CODE_VIDEO_EDIT = 101;
    protected static final int REQUEST_CODE_VIDEO_COVER = 102;
    protected static final int REQUEST_CODE_VIDEO_PERMISSION = 103;

    //ui fragment id
    protected static final int FRAGMENT_ID_VIDEO_TOPIC = 100;
    protected static final int FRAGMENT_ID_VIDEO_EDIT = 101;
    protected static final int FRAGMENT_ID_VIDEO_COVER = 102;
    protected static final int FRAGMENT_ID_VIDEO_PERMISSION = 103;

    /**
     * Title text from the edit fragment, shown after mDefaultTopic by updateTitleText.
     */
    protected String mTitle;
    protected String mDefaultTopic = "";

    protected Handler mHandler;
    /**
     * Stays null until the thumbnail helper's callback delivers a bitmap.
     */
    protected Bitmap mVideoThumbnail;
    protected RelativeLayout mContainer;
    protected RelativeLayout mVideoContainer;

    private FragmentManager fragmentManager;


    //navigation bar widget


    protected TextView mTvTitle;
    protected ImageButton mIBtnUpload;
    protected TextView mBtnClose;
    protected TextView mBtnEdit;
    protected LinearLayout mBtnTopic;
    protected LinearLayout mBtnCover;
    protected VideoPlayer mVideoView;
    protected XunleiThumbnailHelper mThumbnailHelper;

    protected VideoMiscConfig mMiscConfig;
    protected EditPageReport mReport;
    protected ShortVideo mVideo;
    private long lastTime = 0;

    /**
     * Becomes true when a cover is chosen, either through a RESULT_OK activity result with data or
     * through an onAction result of 2 for the cover request.
     */
    protected AtomicBoolean mCoverSelected = new AtomicBoolean(false);
    protected AtomicBoolean mPermissionSet = new AtomicBoolean(false);

    @Override
    protected int geContentViewId() {
        return R.layout.activity_video_publish;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this page is open; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mHandler = new Handler();

        // Saved state comes before the intent, so a recreated activity keeps the topic as the user
        // edited it rather than as it was launched.
        if (savedInstanceState != null) {
            mDefaultTopic = savedInstanceState.getString(EXTRA_TOPIC);
            initFromSaveInstance(savedInstanceState);

        } else if (getIntent() != null) {
            mDefaultTopic = getIntent().getStringExtra(EXTRA_TOPIC);
            initFromIntent(getIntent());

        } else {
            finish();
        }

        // The init hooks must have produced mVideo; without it the activity is finished.
        if (mVideo == null) finish();

        // Set after the subclass init hooks run, so the title always starts empty.
        mTitle = "";

        fragmentManager = getSupportFragmentManager();
        // Paired with the unregister in onDestroy; greenrobot EventBus delivers PublishEvent to
        // onEventMainThread on the main thread.
        EventBus.getDefault().register(this);

        mReport = new EditPageReport();
        initViews();
    }

    protected abstract void initFromIntent(Intent intent);

    protected abstract void initFromSaveInstance(Bundle intent);

    @Override protected boolean isDisplayWithToolbar() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Subclass state is added through saveInstance before super saves the rest, and the topic
        // goes under the same key that onCreate reads back.
        outState.putString(EXTRA_TOPIC, mDefaultTopic);
        saveInstance(outState);
        super.onSaveInstanceState(outState);
    }

    protected abstract void saveInstance(Bundle outState);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every returning activity result shows the base container again, whatever its request
        // code.
        setContainerVisible(true);

        if (requestCode == REQUEST_CODE_VIDEO_COVER) {
            if (resultCode == RESULT_OK && data != null) {
                mCoverSelected.set(true);
            }
        }

    }

    protected void initThumbnaiHelper() {

        // The listener stores the finished bitmap in mVideoThumbnail.
        mThumbnailHelper = new XunleiThumbnailHelper(this, new XunleiThumbnailHelper.XunleiThumbnailListenter() {
            @Override
            public void onThumbnailComplete(Bitmap thumbnail) {
                mVideoThumbnail = thumbnail;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A selected fragment gets the first chance to handle back; the default back behavior runs
        // only when no listener is set or its onBack returns false.
        if (onFragmentBackListener == null || !onFragmentBackListener.onBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.edit) {
            showFragment(FRAGMENT_ID_VIDEO_EDIT);
            setContainerVisible(false);

        } else if (v.getId() == R.id.topic) {
            showFragment(FRAGMENT_ID_VIDEO_TOPIC);
            setContainerVisible(false);

        } else if (v.getId() == R.id.cover) {
            showFragment(FRAGMENT_ID_VIDEO_COVER);
            setContainerVisible(false);
        } else if (v.getId() == R.id.close) {
            onBackPressed();
        }

        // Called for every click after the built-in cases, so subclasses handle other ids, such as
        // the publish button, here.
        onViewClick(v);

    }

    protected abstract void onViewClick(View v);

    protected Fragment createFragment(int fragmentId) {
        Fragment fragment = null;
        switch (fragmentId) {
            case FRAGMENT_ID_VIDEO_TOPIC:
                fragment = VideoEditTitleFragment.newTopicInstance(mDefaultTopic, "", "", fragmentId);
                break;
            case FRAGMENT_ID_VIDEO_EDIT:
                fragment = VideoEditTitleFragment.newTitleInstance(mTitle, "", "", fragmentId);
                break;
            case FRAGMENT_ID_VIDEO_COVER:
                fragment = VideoEditThumbFragment.newInstance(mVideo, fragmentId, 0);
                break;
            case FRAGMENT_ID_VIDEO_PERMISSION:

                // The permission fragment receives the result of VideoMiscConfig.copy rather than
                // mMiscConfig itself.
                VideoMiscConfig temp = VideoMiscConfig.copy(mMiscConfig);
                fragment = VideoEditMiscFragment.newInstance(mVideo, temp, fragmentId);
                break;
            default:
                break;
        }

        return fragment;
    }

    private void showFragment(int id) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

        ft.setCustomAnimations(R.anim.popup_video_fragment_in, R.anim.popup_video_fragment_out,
                R.anim.popup_video_fragment_in, R.anim.popup_video_fragment_out);

        Fragment fragment = null;

        // the permission fragment is always created anew
        if (id != FRAGMENT_ID_VIDEO_PERMISSION) {
            // An existing fragment is reused when one is found; otherwise createFragment builds
            // one, and an unknown id yields null, so nothing is committed.
            fragment = fragmentManager.findFragmentById(id);
        }

        if (fragment == null) {
            fragment = createFragment(id);
        }

        if (fragment != null) {
            ft.replace(R.id.frag_content, fragment);
            ft.addToBackStack(null);
            // commitAllowingStateLoss does not throw when called after state is saved, but this
            // change may then be lost on restore.
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onAction(int requestId, int result, Intent action) {
        setContainerVisible(true);
        // Pops the fragment that showFragment pushed before its result is applied.
        fragmentManager.popBackStack();

        if (requestId == REQUEST_CODE_VIDEO_EDIT) {
            // Only a result of 2 with a non-null Intent changes state; other results just close
            // the fragment.
            if (result == 2) {
                if (action != null) {
                    mTitle = action.getStringExtra("title");
                    updateTitleText();
                }

            }
        }

        if (requestId == REQUEST_CODE_VIDEO_TOPIC) {
            if (result == 2) {
                if (action != null) {
                    // The topic comes back under the same title extra key as the edit result.
                    mDefaultTopic = action.getStringExtra("title");
                    updateTitleText();
                }

            }
        }

        if (requestId == REQUEST_CODE_VIDEO_COVER) {
            if (result == 2) {
                if (action != null) {
                    mCoverSelected.set(true);
                }
            }
        }


    }

    /**
     * Joins topic and title with no separator or sharp signs, and skips null parts; for example,
     * topic travel and title Day1 give travelDay1.
     */
    private void updateTitleText() {
        String title = "";
        if (mDefaultTopic != null) {
            title += mDefaultTopic;
        }

        if (mTitle != null) {
            title += mTitle;
        }

        mTvTitle.setText(title);
    }

    /**
     * Empty handler; greenrobot EventBus throws on register when a subscriber has no onEvent
     * method, so this method lets registration succeed.
     */
    public void onEventMainThread(PublishEvent event) {

    }


    /**
     * A fragment sets this through setSelectedFragment, and onBackPressed checks it.
     */
    protected OnFragmentBackListener onFragmentBackListener;

    @Override
    public void setSelectedFragment(OnFragmentBackListener onFragmentBackListener) {
        this.onFragmentBackListener = onFragmentBackListener;
    }


    private void initViews() {

        hideStatusBar();

        if (mActionBar != null) mActionBar.hide();

        mBtnClose = (TextView) findViewById(R.id.close);
        mBtnEdit = (TextView) findViewById(R.id.edit);
        mBtnTopic = (LinearLayout) findViewById(R.id.topic);
        mBtnCover = (LinearLayout) findViewById(R.id.cover);
        mIBtnUpload = (ImageButton) findViewById(R.id.publish);
        mVideoContainer = (RelativeLayout) findViewById(R.id.video_view_container);

        mBtnClose.setOnClickListener(this);
        mBtnEdit.setOnClickListener(this);
        mBtnTopic.setOnClickListener(this);
        mBtnCover.setOnClickListener(this);
        mIBtnUpload.setOnClickListener(this);

        mContainer = (RelativeLayout) findViewById(R.id.baseContainer);
        mTvTitle = (TextView) findViewById(R.id.title);

        // The initial topic is wrapped in sharp signs, so travel shows as #travel#, unlike the
        // plain text that updateTitleText writes later.
        if (!TextUtils.isEmpty(mDefaultTopic)) {
            mTvTitle.append(autoAddSharp(mDefaultTopic));
        }

        // Subclass UI setup runs once all base views are bound and before data loading starts.
        postInitUI();

        loadDataAsync();


    }

    protected abstract void postInitUI();

    protected abstract void postLoadData();

    private void loadDataAsync() {
        // postLoadData is wrapped in a Runnable and passed to CustomThreadPool.asyncWork instead
        // of being called directly.
        CustomThreadPool.asyncWork(new Runnable() {
            @Override
            public void run() {
                postLoadData();
            }
        });
    }

    private void setContainerVisible(boolean isVisible) {
        // Uses GONE rather than INVISIBLE, so the hidden base container takes no layout space
        // while a fragment is shown.
        mContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Marker type with no fields, used only as the event type of onEventMainThread.
     */
    static class PublishEvent {

    }

    protected String autoAddSharp(String str) {
        // Neither trims nor checks for existing sharps, so an input of #a# becomes ##a##.
        return "#" + str + "#";
    }

}
