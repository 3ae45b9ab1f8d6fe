/*
 * Shows the files inside a torrent so the user can pick which ones to download. It is started
 * either with a torrent path or with an existing task, which travels in the static sTaskInfo.
 * handleIntent works out the torrent path, looks for a matching BT task, copies the torrent into
 * the cache directory and starts a LoadTask with uiHandler. classifySeeds preselects seeds, and
 * filterDownloadedFiles drops seeds whose sub-files are on disk or unfinished. onPause cancels the
 * load and drops pending handler messages; onResume calls handleIntent again, which does work only
 * while intentHandled is false.
 */
package com.cyvolio.downloadprovider.app;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.darkroom.util.file.DirUtil;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.assist.PcDeviceInfo;
import com.cyvolio.downloadprovider.config.AppSwitch;
import com.cyvolio.downloadprovider.service.BtTaskItemFileInfo;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.service.TorrentSeedInfo;
import com.cyvolio.downloadprovider.util.FileCategory;
import com.cyvolio.downloadprovider.util.JsCallback;
import com.cyvolio.downloadprovider.util.JsCallbackBridge;
import com.cyvolio.downloadprovider.util.LogUtil;
import com.cyvolio.downloadprovider.util.ToastType;
import com.cyvolio.downloadprovider.util.ToastUtil;
import com.cyvolio.downloadprovider.util.dialog.ScanMessageDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BtFileExplorerActivity extends BaseActivity {
    /**
     * Hands the task from startWithTask to the new instance instead of an intent extra.
     * startWithTorrent, onDestroy and onNewIntent with a data URI clear it, and findRelatedTask
     * may fill it with a matching task.
     */
    static TaskInfo sTaskInfo = null;
    private ScanMessageDialog errorDialog;
    ListView listView;
    private RelativeLayout downloadBar;
    private TextView titleLeft;
    private TextView titleText;
    private TextView titleRight;
    ImageView downloadIcon;
    private TextView downloadText;
    RelativeLayout progressLayout;
    /**
     * seedList holds TorrentSeedInfo entries, and selectedSeeds is the subset ticked for download.
     * filterDownloadedFiles removes a seed from both lists and from seedIndexMap together, so the
     * three stay in step.
     */
    List seedList;
    List selectedSeeds;
    String torrentPath;
    PcDeviceInfo pcDeviceInfo;
    SeedAdapter seedAdapter;
    /**
     * Maps each TorrentSeedInfo to the Integer index that getSelectedIndexes returns. Every
     * selected seed needs an entry here, because a missing entry cannot be unboxed to an int.
     */
    Map seedIndexMap;
    /**
     * The default of 11 matches the fallback that handleIntent uses when the intent has no
     * reportType extra.
     */
    int reportType = 11;
    CheckAllListener checkAllListener = new CheckAllListener(this);
    UiHandler uiHandler = new UiHandler(this);
    /**
     * Makes handleIntent run its body once. onNewIntent resets it, and so does onPause when a load
     * is cut short.
     */
    private boolean intentHandled = false;
    private List taskList = null;
    boolean taskFound = false;
    /**
     * Sub-file records of the related task. While this is null, filterDownloadedFiles does
     * nothing; onDestroy clears it and sets it back to null.
     */
    List btSubFiles = null;
    private List extraList = new ArrayList<>();
    List removedSeeds = new ArrayList<>();
    private LoadTask loadTask = null;
    private JsCallback taskCallback = new BtTaskCallback(this);
    JsCallbackBridge callbackBridge = new JsCallbackBridge(taskCallback);
    int checkState = 0;
    /**
     * Both are set only by filterDownloadedFiles. The flag goes false when the task's top-level
     * file is missing, and missingIndexes collects the file indexes of finished sub-files that are
     * not on disk.
     */
    boolean taskFileExists = true;
    ArrayList missingIndexes = new ArrayList<>();

    /**
     * The TaskInfo is not put in the intent; it is stored in the static field before
     * startActivity, so the new instance reads it from there.
     */
    public static void startWithTask(Activity activity, TaskInfo taskInfo, PcDeviceInfo deviceInfo, int reportType) {
        sTaskInfo = null;
        Intent intent = new Intent();
        intent.setClass(activity, BtFileExplorerActivity.class);
        sTaskInfo = taskInfo;
        if (deviceInfo != null) {
            intent.putExtra("pcDeviceInfo", deviceInfo);
        }
        intent.putExtra("reportType", reportType);
        activity.startActivity(intent);
        // When the caller is hosted inside a parent activity, the slide animation has to be set on
        // the parent, not on the child.
        Activity parent = activity.getParent();
        if (parent == null) {
            activity.overridePendingTransition(R.anim.translate_between_interface_right_in,
                    R.anim.translate_between_interface_left_out);
        } else {
            parent.overridePendingTransition(R.anim.translate_between_interface_right_in,
                    R.anim.translate_between_interface_left_out);
        }
    }

    public static void startWithTorrent(Activity activity, String path, PcDeviceInfo deviceInfo, int reportType) {
        // Clears any task left from an earlier launch, so handleIntent takes the path from the
        // torrentPath extra.
        sTaskInfo = null;
        Intent intent = new Intent();
        intent.setClass(activity, BtFileExplorerActivity.class);
        intent.putExtra("torrentPath", path);
        if (deviceInfo != null) {
            intent.putExtra("pcDeviceInfo", deviceInfo);
        }
        intent.putExtra("reportType", reportType);
        activity.startActivity(intent);
        Activity parent = activity.getParent();
        if (parent == null) {
            activity.overridePendingTransition(R.anim.translate_between_interface_right_in,
                    R.anim.translate_between_interface_left_out);
        } else {
            parent.overridePendingTransition(R.anim.translate_between_interface_right_in,
                    R.anim.translate_between_interface_left_out);
        }
    }

    /**
     * When enabled, deletes every regular file in dir except keepName and leaves subdirectories
     * alone. The only call here passes false, so nothing is deleted.
     */
    private void deleteOtherFiles(String dir, String keepName, boolean enabled) {
        if (enabled) {
            File[] files = new File(dir).listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile() && !files[i].getName().equals(keepName)) {
                    files[i].delete();
                }
            }
            return;
        }
    }

    private boolean fileExists(String path) {
        return new File(path).exists();
    }

    /**
     * Copies the torrent file into the cache directory and returns the copy's path,
     * or the original path when the copy is not complete.
     */
    private String copyTorrentToCache(String path) {
        FileOutputStream out = null;
        FileInputStream in = null;
        if (path != null) {
            // ensureDir runs before the copy so that FileOutputStream can create the file inside
            // the cache directory.
            String cacheDir = AppSwitch.getTorrentCacheDir();
            DirUtil.ensureDir(cacheDir);
            File file = new File(path);
            if (file.exists() && file.isFile()) {
                String name = file.getName();
                deleteOtherFiles(cacheDir, name, false);
                String copyPath = new StringBuilder(String.valueOf(cacheDir)).append(File.separator).append(name).toString();
                File copy = new File(copyPath);
                // A cached file with the same name and the same length is reused without copying.
                // For example, a 20480-byte torrent with a 20480-byte cached copy is not read
                // again.
                if (!copy.exists() || !copy.isFile() || file.length() != copy.length()) {
                    try {
                        in = new FileInputStream(file);
                        out = new FileOutputStream(copy);
                        // Copies in 1024-byte chunks until read returns -1 at end of stream.
                        byte[] buffer = new byte[1024];
                        int read;
                        while ((read = in.read(buffer, 0, 1024)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    } catch (Exception e) {
                        // a failed copy leaves the original path in use
                    } finally {
                        if (in != null) {
                            try {
                                in.close();
                            } catch (Exception e) {}
                        }
                        if (out != null) {
                            try {
                                out.close();
                            } catch (Exception e) {}
                        }
                    }
                }
                // A zero-length copy is never used, so an empty source keeps its original path
                // even though its length equals the copy's.
                if (copy.length() > 0L && file.length() == copy.length()) {
                    path = copyPath;
                }
            }
        }
        return path;
    }

    /**
     * Preselects the seeds to download: pictures only when they make up more than a tenth
     * of the total size; small books and torrent files are left out.
     */
    final void classifySeeds() {
        // Only the picture branch reads i, and only after the loop.
        int i = 0;
        HashMap map = new HashMap<>();
        List pictures = new ArrayList<>();
        long pictureSize = 0L;
        long totalSize = 0L;
        for (int index = 0; index < this.seedList.size(); index++) {
            TorrentSeedInfo info = (TorrentSeedInfo) this.seedList.get(index);
            totalSize += info.mFileSize;
            FileCategory category = LogUtil.getFileCategory(info.mFileName);
            if (category == FileCategory.E_PICTURE_CATEGORY) {
                map.put(info, index);
                pictures.add(info);
                pictureSize += info.mFileSize;
            } else if ((category != FileCategory.E_BOOK_CATEGORY || info.mFileSize >= 15360L)
                    && !info.mFileName.endsWith(".torrent") && !info.mFileName.endsWith(".TORRENT")) {
                // Everything that is not a picture is selected here, except books under 15360
                // bytes and names ending in ".torrent" or ".TORRENT". A mixed-case ending such as
                // ".Torrent" is still selected. Seeds are appended to selectedSeeds, which is not
                // cleared first.
                selectedSeeds.add(info);
            }
        }
        // Pictures are added after the other seeds, and only when they exceed a tenth of the
        // total. Example: total 100 MB and pictures 12 MB gives 12 > 10, so they are added; with 8
        // MB of pictures none are.
        if (pictureSize > 0.1 * totalSize) {
            for (; i < pictures.size(); i++) {
                selectedSeeds.add((TorrentSeedInfo) pictures.get(i));
            }
            return;
        }
    }

    /**
     * Works out torrentPath, finds the related task, caches the torrent and starts a fresh
     * LoadTask, in that order. Later calls return at once until intentHandled is reset.
     */
    private void handleIntent(Intent intent) {
        if (!intentHandled) {
            intentHandled = true;
            torrentPath = intent.getStringExtra("torrentPath");
            // && binds tighter than ||, so this branch runs when there is a non-empty path extra
            // or a task. With a task, the task's torrent path replaces any extra.
            if (torrentPath != null && !torrentPath.equals("") || sTaskInfo != null) {
                if (sTaskInfo != null) {
                    torrentPath = taskManager.getTorrentPath(sTaskInfo.mTaskId);
                }
            } else {
                // With neither a path extra nor a task, the path comes from the intent's data URI.
                Uri data = intent.getData();
                if (data != null) {
                    torrentPath = data.getPath();
                }
                // finish only schedules the close, so this method carries on with a null path. The
                // later empty-path check then skips the cache copy.
                if (torrentPath == null) {
                    ToastUtil.show(this, ToastType.XLTOAST_TYPE_ALARM, "非法路径");
                    finish();
                }
            }
            // The task lookup runs only for a local session; a remote one keeps taskFound false.
            if (!isRemote) {
                findRelatedTask();
            }
            reportType = intent.getIntExtra("reportType", 11);
            // The returned path is the cache copy only if the copy is complete; otherwise it is
            // the original path.
            if (torrentPath != null && !torrentPath.equals("")) {
                torrentPath = copyTorrentToCache(torrentPath);
            }
            pcDeviceInfo = (PcDeviceInfo) intent.getParcelableExtra("pcDeviceInfo");
            // Cancels any load still running before starting a new one. A new UiHandler is built
            // because onPause sets the old one to null.
            if (loadTask != null) {
                loadTask.cancelTask();
                loadTask = null;
            }
            uiHandler = new UiHandler(this);
            loadTask = new LoadTask(this, uiHandler);
            loadTask.execute(new Void[0]);
        }
    }

    /**
     * Returns the part from the last slash on, slash included. For example, "/sdcard/a/b.torrent"
     * gives "/b.torrent". It returns "" when there is no slash or the only slash is at index 0, so
     * two such paths compare equal in findRelatedTask.
     */
    private String getFileNamePart(String path) {
        String result;
        if (path != null && path.length() > 0) {
            int lastIndexOf = path.lastIndexOf("/");
            result = lastIndexOf > 0 && lastIndexOf < path.length() ? path.substring(lastIndexOf) : "";
        } else {
            result = "";
        }
        return result;
    }

    /**
     * Removes the seeds whose files exist or are not finished yet; finished files that are
     * missing on disk are remembered by index.
     */
    final void filterDownloadedFiles() {
        if (btSubFiles != null) {
            int size = btSubFiles.size();
            // The task's paths are built by plain concatenation, so mFilePath has to end with a
            // separator for these checks to find the files.
            if (!fileExists(new StringBuilder(String.valueOf(sTaskInfo.mFilePath)).append(sTaskInfo.mFileName).toString())) {
                taskFileExists = false;
            }
            for (int i = 0; i < size; i++) {
                BtTaskItemFileInfo info = (BtTaskItemFileInfo) btSubFiles.get(i);
                // A sub-file that is on disk, or that has fewer downloaded bytes than its size,
                // removes its seed; a finished file that is missing keeps its seed.
                if (fileExists(new StringBuilder(String.valueOf(sTaskInfo.mFilePath)).append(info.mFilePath).append(info.mFileName)
                        .toString()) || info.mDonwloadedFileSize < info.mFileSize) {
                    int seedCount = this.seedList.size();
                    // Matching is by mFileIndex. break stops after the first match, so removing
                    // from seedList inside the loop never shifts an index that is still to be
                    // visited.
                    for (int index = 0; index < seedCount; index++) {
                        TorrentSeedInfo seed = (TorrentSeedInfo) this.seedList.get(index);
                        if (seed.mFileIndex == info.mFileIndex) {
                            this.seedList.remove(index);
                            seedIndexMap.remove(seed);
                            removedSeeds.add(seed);
                            selectedSeeds.remove(seed);
                            break;
                        }
                    }
                } else {
                    missingIndexes.add(Integer.valueOf(info.mFileIndex));
                }
            }
        }
    }

    /**
     * Sets taskFound and asks taskManager for the sub-task details, passing callbackBridge to
     * receive them.
     */
    private void findRelatedTask() {
        taskList = taskManager.getTaskList();
        if (taskList != null && taskList.size() != 0) {
            // A task already known from startWithTask is queried directly, without a name search.
            if (sTaskInfo != null) {
                taskManager.queryBtSubTaskInfo(sTaskInfo.mTaskId, callbackBridge);
                taskFound = true;
            } else {
                for (int i = 0; i < taskList.size(); i++) {
                    TaskInfo info = (TaskInfo) taskList.get(i);
                    // Only tasks of type 1 or 7 whose torrent file name matches ignoring case are
                    // taken. Each match is queried, and the last match is left in sTaskInfo.
                    if ((info.mTaskType == 1 || info.mTaskType == 7)
                            && getFileNamePart(taskManager.getTorrentPath(info.mTaskId)).equalsIgnoreCase(getFileNamePart(torrentPath))) {
                        taskFound = true;
                        sTaskInfo = info;
                        taskManager.queryBtSubTaskInfo(sTaskInfo.mTaskId, callbackBridge);
                    }
                }
            }
        } else {
            // A null or empty task list means no related task.
            taskFound = false;
        }
    }

    private void initViews() {
        setContentView(R.layout.bt_file_explorer);
        titleLeft = (TextView) findViewById(R.id.titlebar_left);
        titleText = (TextView) findViewById(R.id.titlebar_title);
        titleText.setText(getResources().getString(R.string.bt_file_explorer_title));
        titleText.setVisibility(View.VISIBLE);
        titleRight = (TextView) findViewById(R.id.titlebar_right);
        titleRight.setVisibility(View.VISIBLE);
        // The right title button is styled as the check-all toggle.
        titleRight.setBackgroundResource(R.drawable.bt_title_bar_check_all_btn_selector);
        titleRight.setOnClickListener(new TitleRightClickListener(this));
        titleLeft.setOnClickListener(new TitleLeftClickListener(this));
        progressLayout = (RelativeLayout) findViewById(R.id.bt_file_explorer_progress);
        downloadIcon = (ImageView) findViewById(R.id.bt_file_explorer_download_icon);
        downloadText = (TextView) findViewById(R.id.bt_file_explorer_download_txt);
        downloadBar = (RelativeLayout) findViewById(R.id.bt_file_explorer_download_bar);
        downloadBar.setOnClickListener(new DownloadClickListener(this));
        downloadBar.setOnTouchListener(new DownloadTouchListener(this));
        listView = (ListView) findViewById(R.id.bt_file_explorer_list);
        seedAdapter = new SeedAdapter(this);
        listView.setAdapter(seedAdapter);
        listView.setOnItemClickListener(new ItemClickListener(this));
    }

    final void updateDownloadText() {
        if (selectedSeeds.size() != 0) {
            // Shows the count in brackets, for example "下载(3)" with three seeds selected, and the
            // plain label when none are selected.
            downloadText.setText("下载(" + selectedSeeds.size() + ")");
        } else {
            downloadText.setText("下载");
        }
    }

    /**
     * Converts selectedSeeds, in its current order, into their indexes from seedIndexMap.
     */
    final int[] getSelectedIndexes() {
        int[] indexes = new int[selectedSeeds.size()];
        int i = 0;
        for (TorrentSeedInfo info : (List<TorrentSeedInfo>) selectedSeeds) {
            indexes[i] = (Integer) seedIndexMap.get(info);
            i++;
        }
        return indexes;
    }

    @Override
    public void showErrorDialog(String message, DialogInterface.OnClickListener listener) {
        // One dialog is reused for every error. Its listener is replaced only when a non-null one
        // is passed, so the previous listener otherwise stays.
        if (errorDialog == null) {
            errorDialog = new ScanMessageDialog(this);
        }
        errorDialog.setContentText(message);
        if (listener != null) {
            errorDialog.setConfirmListener(listener);
        }
        Drawable drawable = getResources().getDrawable(R.drawable.xl_dlg_icon_fail);
        errorDialog.setTitleIcon(drawable);
        errorDialog.show();
    }

    @Override
    protected void refreshViews() {
        super.refreshViews();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.intentHandled = false;
        this.seedList = new ArrayList<>();
        this.selectedSeeds = new ArrayList<>();
        this.seedIndexMap = new HashMap<>();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.seedList != null) {
            this.seedList.clear();
        }
        if (this.seedIndexMap != null) {
            this.seedIndexMap.clear();
        }
        if (this.btSubFiles != null) {
            this.btSubFiles.clear();
            this.btSubFiles = null;
        }
        if (this.extraList != null) {
            this.extraList.clear();
        }
        if (this.selectedSeeds != null) {
            this.selectedSeeds.clear();
        }
        if (this.missingIndexes != null) {
            this.missingIndexes.clear();
        }
        // Clearing the static task stops a later launch of this screen from seeing the task of
        // this one.
        sTaskInfo = null;
        this.taskFound = false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key code 4 is the Back key. Finishing here plays the reverse of the slide used on entry.
        if (4 == keyCode) {
            finish();
            overridePendingTransition(R.anim.translate_between_interface_left_in, R.anim.translate_between_interface_right_out);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Hides the list and shows progress while the new torrent loads. Resetting the
        // flag lets handleIntent run again.
        this.listView.setVisibility(View.GONE);
        this.progressLayout.setVisibility(View.VISIBLE);
        this.intentHandled = false;
        // A data URI is read only when sTaskInfo is null and there is no path extra, so the old
        // task is dropped here.
        if (intent.getData() != null) {
            sTaskInfo = null;
        }
        setIntent(intent);
        handleIntent(getIntent());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.loadTask != null) {
            this.loadTask.cancelTask();
            this.loadTask = null;
            // A load cut short before its list showed starts again in onResume.
            if (this.progressLayout.getVisibility() == 0) {
                this.intentHandled = false;
            }
        }
        // Drops pending messages 1000 and 1002 so the old handler does not update the screen after
        // the pause. handleIntent builds a new handler.
        if (this.uiHandler != null) {
            this.uiHandler.removeMessages(1002);
            this.uiHandler.removeMessages(1000);
            this.uiHandler = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Discards messages 1000 to 1002 still queued on the bridge before loading again.
        if (this.callbackBridge != null) {
            this.callbackBridge.removeMessages(1002);
            this.callbackBridge.removeMessages(1000);
            this.callbackBridge.removeMessages(1001);
        }
        // Needs taskManager from the base class. handleIntent loads only on the first resume, or
        // after onPause interrupted a load.
        if (taskManager != null) {
            handleIntent(getIntent());
        }
    }
}
