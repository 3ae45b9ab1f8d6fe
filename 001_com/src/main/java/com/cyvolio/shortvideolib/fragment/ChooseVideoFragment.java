/*
 * Lists the device's local videos grouped by source package and lets the user pick one to publish.
 * Once the storage permission is granted, initList starts a background load: loadData scans and
 * sorts the groups and collects the paths already committed for upload, then buildShowItems turns
 * the groups into header, body and divider rows. The rows are posted on EventBus and swapped into
 * the adapter on the main thread. Tapping a video first checks the local uploaded set, then a
 * remote gcid check, before starting the publish screen; tapping a "more" cell raises that
 * package's row limit and rebuilds the rows without rescanning.
 */
package com.cyvolio.shortvideolib.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.shortvideolib.R;
import com.cyvolio.shortvideolib.activity.VideoPublishLocal2Activity;
import com.cyvolio.shortvideolib.hubble.Hubble;
import com.cyvolio.shortvideolib.provider.UploadItemDataUtils;
import com.cyvolio.shortvideolib.provider.dao.UploadItem;
import com.cyvolio.shortvideolib.provider.dao.VideoItem;
import com.cyvolio.shortvideolib.upload.Type;
import com.cyvolio.shortvideolib.upload.UploadMission;
import com.cyvolio.shortvideolib.upload.VideoCategory;
import com.cyvolio.shortvideolib.upload.VideoGroup;
import com.cyvolio.shortvideolib.upload.VideoItemAdapter;
import com.cyvolio.shortvideolib.upload.VideoItemManager;
import com.cyvolio.shortvideolib.upload.VideoItemWrapper;
import com.cyvolio.shortvideolib.upload.VideoShowItem;
import com.cyvolio.shortvideolib.upload.VideoUploadItemView;
import com.cyvolio.shortvideolib.upload.check.FileExistsRespItem;
import com.cyvolio.shortvideolib.upload.check.XunleiCheckCallback;
import com.cyvolio.shortvideolib.upload.check.XunleiUploadCheckManager;
import com.cyvolio.shortvideolib.utils.CustomThreadPool;
import com.cyvolio.shortvideolib.utils.DeviceUtils;
import com.cyvolio.shortvideolib.utils.PermissionHelper;
import com.cyvolio.shortvideolib.utils.ToastManager;
import com.cyvolio.shortvideolib.video.ShortVideo;
import com.cyvolio.shortvideolib.view.EmptyView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * @ClassName: ChooseVideoFragment
 * @Description: 本地视频选择界面
 */
public class ChooseVideoFragment extends Fragment {
    private static final String tag = ChooseVideoFragment.class.getSimpleName();
    private VideoItemManager videoItemManager;
    private ListView listView;
    /**
     * Raw scan result from the last loadData; uploaded-path collection iterates it.
     */
    private List<VideoItem> videoItems;
    /**
     * Flattened rows shown by the adapter, replaced wholesale by each VideoShowItemsEvent.
     */
    private List<VideoShowItem> showItems;
    /**
     * Sorted groups that buildShowItems reads; created empty in initList and filled by loadData.
     */
    private List<VideoGroup> groups;
    private VideoItemAdapter adapter;
    private EmptyView emptyView;
    /**
     * Lower-cased absolute paths whose upload record is in the committed state, so lookups ignore
     * case; null until loadData runs.
     */
    private HashSet<String> uploadedPaths;
    private XunleiUploadCheckManager checkManager;
    /**
     * Forwarded unchanged to the publish screen.
     */
    String topic;

    public ChooseVideoFragment() {
        // Required empty public constructor
    }

    /**
     * Captured in onCreate and used for the intent, the manager, the adapter and finishing.
     */
    Activity activity;
    View rootView;

    /**
     * Reads the "topic" extra; with no launching intent it falls back to an empty string, but a
     * missing extra leaves it null as getStringExtra returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        Intent intent = activity.getIntent();
        if (intent != null) {
            topic = intent.getStringExtra("topic");
        } else {
            topic = "";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(com.cyvolio.shortvideolib.R.layout.fragment_choose_video, container, false);
        // Registers on the default bus so onEventMainThread receives lists built off the main
        // thread; the matching unregister runs in onDestroyView.
        EventBus.getDefault().register(this);
        initViews();
        // Granted leads straight to initList; denied asks again with request code 103, handled in
        // onRequestPermissionsResult. A once-denied result does nothing, so the loading view stays
        // up.
        PermissionHelper.doWithPermissionChecked(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                new PermissionHelper.CheckTipCallback() {
                    @Override
                    public void onPermissionGranted() {
                        initList();
                    }

                    @Override
                    public void onPermissionDenied(String tip) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 103);
                    }

                    @Override
                    public void onUserOnceDenied(String tip) {
                    }
                });
        return rootView;
    }

    /**
     * messageId is used only when showing; hiding just removes the view.
     */
    final void showLoading(boolean show, int messageId) {
        if (show) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.showLoadingBarAndText(show, messageId);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        emptyView = (EmptyView) rootView.findViewById(com.cyvolio.shortvideolib.R.id.empty_view_4_verify);
        // Loading stays visible until the first VideoShowItemsEvent hides it.
        showLoading(true, com.cyvolio.shortvideolib.R.string.xlshortvideo_loading);
        rootView.findViewById(com.cyvolio.shortvideolib.R.id.ib_choose_video_close)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.finish();
                    }
                });

    }

    /**
     * Display name in key=value form given to the group whose key is the others category.
     */
    private String getOthersName() {
        return "zh_cn=其他&zh_tw=其他&=others";
    }

    /**
     * initPackageCounts must run first because both the click handler and buildShowItems read
     * packageCountLimits.
     */
    final void initList() {
        initPackageCounts();
        groups = new ArrayList<VideoGroup>();
        videoItemManager = VideoItemManager.getInstance(activity);
        listView = (ListView) rootView.findViewById(com.cyvolio.shortvideolib.R.id.list_video);
        showItems = new ArrayList<VideoShowItem>();
        adapter = new VideoItemAdapter(activity, showItems);
        listView.setAdapter(adapter);
        adapter.setItemClickListener(new VideoUploadItemView.OnVideoItemClickListener() {
            @Override
            public void OnClick(View v, VideoUploadItemView itemView, VideoItem videoItem) {
                switch (itemView.getMode()) {
                    case more:
                        // Rows without a package name cannot be expanded, so the tap is ignored.
                        if (!TextUtils.isEmpty(videoItem.getPackageName())) {
                            Integer i = packageCountLimits.get(videoItem.getPackageName());
                            Integer increase;
                            if (i == null) {
                                increase = 3;
                            } else {
                                // Limits are in rows of three: from the default 3, one tap gives
                                // 3+6+1 = 10 rows; a package with no entry gets 3.
                                increase = i + 3 * 2 + 1;
                            }
                            packageCountLimits.put(videoItem.getPackageName(), increase);
                            // false skips rescanning and only rebuilds rows from the existing
                            // groups with the new limit.
                            loadDataAsync(false);
                        }
                        break;
                    default:
                        onVideoItemSelected(videoItem);
                        break;
                }
            }
        });
        loadDataAsync(true);
    }

    /**
     * A locally known committed path short-circuits to the tip; otherwise a remote existence check
     * on the gcid decides between the tip and publishing.
     */
    private void onVideoItemSelected(final VideoItem item) {

        reportSelectEvent();
        if (isUploaded(item)) {
            showUploadedTip();
        } else {
            showLoading(true, com.cyvolio.shortvideolib.R.string.xlshortvideo_empty_text);
            if (checkManager == null) {
                checkManager = new XunleiUploadCheckManager();
            }
            // The gcid is computed from the file once and stored on the item, so repeat selections
            // reuse it.
            if (TextUtils.isEmpty(item.getGcid())) {
                item.setGcid(DeviceUtils.calcGcid(item.getFileAbsolutePath()));
            }
            checkManager.check(item.getGcid(), new XunleiCheckCallback() {
                @Override
                public void onCheckComplete(final int code, final List<FileExistsRespItem> exists) {
                    // The callback result is moved onto the UI thread through the root view before
                    // any views are touched.
                    rootView.post(new Runnable() {

                        @Override
                        public void run() {
                            // Any non-success code falls through to publishing; only a confirmed
                            // existing file stops it.
                            showLoading(false, com.cyvolio.shortvideolib.R.string.xlshortvideo_empty_text);
                            if (code == XunleiUploadCheckManager.CODE_SUCCESS) {
                                if (exists != null && exists.size() > 0) {
                                    FileExistsRespItem fileExistsRespItem = exists.get(0);
                                    if (fileExistsRespItem.isExists()) {
                                        showUploadedTip();
                                        return;
                                    }
                                }
                            }
                            ShortVideo shortVideo = new ShortVideo();
                            shortVideo.gcid = item.getGcid();
                            shortVideo.videoUrl = item.getFileAbsolutePath();
                            shortVideo.path = item.getFileAbsolutePath();
                            // Rounds milliseconds to the nearest second: 1499 ms gives 1999/1000 =
                            // 1, 1500 ms gives 2000/1000 = 2.
                            shortVideo.length = (item.getDuration()+500L)/1000L;
                            showEmptyView(false, com.cyvolio.shortvideolib.R.string.xlshortvideo_no_file);
                            // Request code 101 identifies this launch in the activity's result.
                            VideoPublishLocal2Activity.startActivityForResult(activity, shortVideo,topic, 101);
                        }
                    });
                }
            });
        }
    }

    private void reportSelectEvent() {
        HashMap<String, String> report = new HashMap<>();
        report.put("SDKVersion", "1.0");
        Hubble.onEvent("shoot_select_local_video_click", report);
    }

    final void showUploadedTip() {
        ToastManager.showCenterToast(getContext(), ToastManager.XLToastType.XLTOAST_TYPE_NONE,
                getString(com.cyvolio.shortvideolib.R.string.xlshortvideo_uploaded_tip));
        reportDuplicateEvent();
    }

    private void reportDuplicateEvent() {
        HashMap<String, String> report = new HashMap<>();
        report.put("SDKVersion", "1.0");
        Hubble.onEvent("shoot_select_local_video_duplicate", report);
    }

    /**
     * Runs on the pool thread; the finished rows reach the UI only through the posted event,
     * received by onEventMainThread.
     */
    private void loadDataAsync(final boolean reload) {
        CustomThreadPool.asyncWork(new Runnable() {
            @Override
            public void run() {
                if (reload) {
                    loadData();
                }
                EventBus.getDefault().post(new VideoShowItemsEvent(buildShowItems()));
            }
        });
    }

    /**
     * Skips empty lists and takes the group's app name from its first item; the others key gets
     * the fixed name instead.
     */
    final void loadData() {
        videoItems = videoItemManager.load();
        HashMap<String, List<VideoItem>> tempGroups = videoItemManager.toMap(videoItems);
        for (String key : tempGroups.keySet()) {
            List<VideoItem> items = tempGroups.get(key);
            if (!items.isEmpty()) {
                VideoGroup group = new VideoGroup();
                VideoItem item = items.get(0);
                if (key.equals(VideoCategory.others.getName())) {
                    group.appName = getOthersName();
                    group.packageName = key;
                } else {
                    group.appName = item.getAppName();
                    group.packageName = key;
                }
                group.itemList = items;
                groups.add(group);
            }
        }
        // Higher priority first; on a tie the group with more items comes first, e.g. two
        // priority-3 groups of 8 and 5 items order 8 then 5.
        Collections.sort(groups, new Comparator() {
            public int compare(Object o1, Object o2) {
                VideoGroup s1 = (VideoGroup) o1;
                VideoGroup s2 = (VideoGroup) o2;
                return compareGroups(s1, s2);
            }

            public int compareGroups(VideoGroup group1, VideoGroup group2) {
                int priority1 = getCategoryPriority(group1);
                int priority2 = getCategoryPriority(group2);
                if (priority1 != priority2) {
                    return priority2 - priority1;
                } else {
                    return group2.itemList.size() - group1.itemList.size();
                }
            }
        });

        uploadedPaths = new HashSet<>();
        List<String> filePaths = new ArrayList<>();
        for (VideoItem videoItem : videoItems) {
            filePaths.add(videoItem.getFileAbsolutePath());
        }
        UploadItemDataUtils uploadItemDataUtils = new UploadItemDataUtils(UploadItem.class);
        List<UploadItem> uploadItems = uploadItemDataUtils.loadByPathList(filePaths);
        if (uploadItems != null) {
            for (UploadItem uploadItem : uploadItems) {
                UploadMission.UploadState uploadState = null;
                if (uploadItem.getUploadState() != null) {
                    // The stored state is an ordinal index into UploadState.values(); a null state
                    // leaves the record ignored.
                    uploadState = UploadMission.UploadState.values()[uploadItem.getUploadState()];
                }
                if (uploadState != null && uploadState == UploadMission.UploadState.committed) {
                    String filePath = uploadItem.getFileAbsolutePath().toLowerCase();
                    if (!uploadedPaths.contains(filePath)) {
                        uploadedPaths.add(filePath);
                    }
                }
            }
        }

    }

    /**
     * Returns false before loadData has built the set.
     */
    private boolean isUploaded(VideoItem videoItem) {
        return uploadedPaths != null && uploadedPaths.contains(videoItem.getFileAbsolutePath().toLowerCase());
    }

    /**
     * Packages not matched here get 3, placing them after priorities 5 and 4 and before 2 and 1.
     */
    private int getCategoryPriority(VideoGroup group) {
        if (VideoCategory.com_tencent_mm.getName().equals(group.packageName)) {
            return 5;
        } else if (VideoCategory.com_smile_gifmaker.getName().equals(group.packageName)) {
            return 4;
        } else if (VideoCategory.com_xlredapple_camera.getName().equals(group.packageName)) {
            return 2;
        } else if (VideoCategory.others.getName().equals(group.packageName)) {
            return 1;
        } else {
            return 3;
        }
    }

    /**
     * 每个包名分组可显示的行数上限
     */
    HashMap<String, Integer> packageCountLimits;

    /**
     * Every known category starts at 3 rows, i.e. up to nine videos before a "more" cell.
     */
    private void initPackageCounts() {
        packageCountLimits = new HashMap<>();
        for (VideoCategory videoCategory : VideoCategory.values()) {
            packageCountLimits.put(videoCategory.getName(), 3);
        }
    }

    /**
     * Worked example with limit 3: 10 items gives 9 < 10 so more is true, fullRowCount 9 and three
     * full rows, and the last row's third cell becomes a More cell with extra 10-9+1 = 2. With 7
     * items, more is false, fullRow 2 and remainder 1, so two full rows plus one row of a single
     * item, each with rows = 3.
     */
    final List<VideoShowItem> buildShowItems() {
        List<VideoShowItem> showItems = new ArrayList<>();
        int size = groups.size();
        int i = 0;
        for (VideoGroup group : groups) {
            // Unboxed in the comparison below, so every group's package needs an entry.
            Integer count = packageCountLimits.get(group.packageName);
            VideoShowItem headerItem = new VideoShowItem();
            headerItem.appName = group.appName;
            headerItem.packageName = group.packageName;
            headerItem.type = Type.head;
            // The header's extra carries the group's total video count.
            headerItem.extra = group.itemList.size();
            showItems.add(headerItem);
            boolean more = count * 3 < group.itemList.size();
            int fullRowCount;
            if (more) {
                fullRowCount = count * 3;
            } else {
                fullRowCount = group.itemList.size();
            }
            int fullRow = fullRowCount / 3;
            int remainder = fullRowCount % 3;

            int rowNum = 0;
            for (int j = 0; j != fullRow; j++) {
                VideoShowItem item = new VideoShowItem();
                item.appName = group.appName;
                item.packageName = group.packageName;
                item.type = Type.body;
                item.items = new ArrayList<VideoItemWrapper>();
                for (int k = 0; k != 3; k++) {
                    VideoItemWrapper wrapper = new VideoItemWrapper(group.itemList.get(j * 3 + k), VideoItemWrapper.WrapperType.VideoItem);
                    wrapper.uploaded = uploadedPaths.contains(wrapper.getVideoItem().getFileAbsolutePath().toLowerCase());
                    item.items.add(wrapper);
                }
                // Every body row carries the group's total row count, and rowNum gives its
                // position within the group.
                if (remainder > 0) {
                    item.rows = (fullRow + 1);
                } else {
                    item.rows = fullRow;
                }
                item.rowNum = rowNum++;
                showItems.add(item);
            }
            // more implies fullRowCount is a multiple of three, so the last row is full and index
            // 2 exists; the More cell replaces that video, which is why extra adds 1.
            if (more) {
                VideoShowItem item = showItems.get(showItems.size() - 1);
                item.items.remove(2);
                item.extra = group.itemList.size() - count * 3 + 1;
                VideoItem fakeItem = new VideoItem();
                fakeItem.setPackageName(item.packageName);
                fakeItem.setAppName(item.appName);
                item.items.add(new VideoItemWrapper(fakeItem, VideoItemWrapper.WrapperType.More));
            } else if (remainder != 0) {
                VideoShowItem item = new VideoShowItem();
                item.appName = group.appName;
                item.packageName = group.packageName;
                item.type = Type.body;
                item.items = new ArrayList<VideoItemWrapper>();
                for (int k = 0; k != remainder; k++) {
                    VideoItemWrapper wrapper = new VideoItemWrapper(group.itemList.get(fullRow * 3 + k),
                            VideoItemWrapper.WrapperType.VideoItem);
                    wrapper.uploaded = uploadedPaths.contains(wrapper.getVideoItem().getFileAbsolutePath().toLowerCase());
                    item.items.add(wrapper);
                }
                item.rows = (fullRow + 1);
                item.rowNum = rowNum;
                showItems.add(item);
            }
            VideoShowItem divider = new VideoShowItem();
            // Divider extra encodes position and truncation: 3 last and truncated, 2 truncated
            // only, 1 last only, 0 neither.
            if (i == size - 1 && more) {
                divider.extra = 3;
            } else if (more) {
                divider.extra = 2;
            } else if (i == size - 1) {
                divider.extra = 1;
            } else {
                divider.extra = 0;
            }
            divider.type = Type.divider;
            showItems.add(divider);
            i++;
        }
        return showItems;
    }

    /**
     * Works on a separate view from the emptyView field; the message text is set even when hiding.
     */
    final void showEmptyView(boolean show, int textId) {
        View emptyView = rootView.findViewById(com.cyvolio.shortvideolib.R.id.empty_view);
        if (emptyView != null) {
            emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
            ImageView loading = (ImageView) emptyView.findViewById(com.cyvolio.shortvideolib.R.id.loading_progress);
            if (show) {
                loading.setVisibility(View.VISIBLE);
                loading.clearAnimation();
                Animation animation = AnimationUtils.loadAnimation(getContext(),
                        com.cyvolio.shortvideolib.R.anim.xunlei_progress);
                LinearInterpolator linearInterpolator = new LinearInterpolator();
                animation.setInterpolator(linearInterpolator);
                loading.startAnimation(animation);
            } else {
                loading.clearAnimation();
                loading.setVisibility(View.GONE);
            }
            emptyView.findViewById(com.cyvolio.shortvideolib.R.id.empty_icon).setVisibility(show ? View.VISIBLE : View.GONE);
            TextView message = (TextView) emptyView.findViewById(com.cyvolio.shortvideolib.R.id.empty_message);
            message.setText(textId);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * EventBus calls this on the main thread by its method-name convention; an empty list switches
     * to the no-file view before the loading view is hidden.
     */
    public void onEventMainThread(VideoShowItemsEvent event) {
        showItems = event.items;
        adapter.resetData(showItems);
        adapter.notifyDataSetChanged();
        if (showItems.isEmpty()) {
            showEmptyView(true, R.string.xlshortvideo_no_file);
        }
        showLoading(false, com.cyvolio.shortvideolib.R.string.xlshortvideo_empty_text);
    }

    /**
     * Carries rows from the worker thread to onEventMainThread.
     */
    static class VideoShowItemsEvent {
        public List<VideoShowItem> items;

        VideoShowItemsEvent(List<VideoShowItem> items) {
            this.items = items;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 103: {
                // Any single denial shows the permission tip; an empty permissions array leaves
                // showToast false and runs initList.
                boolean showToast = false;
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        showToast = true;
                    }
                }
                if (showToast) {
                    showEmptyView(true, com.cyvolio.shortvideolib.R.string.xlshortvideo_read_sdcard_permission_not_granted_tip);
                } else {
                    initList();
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        }
    }

}
