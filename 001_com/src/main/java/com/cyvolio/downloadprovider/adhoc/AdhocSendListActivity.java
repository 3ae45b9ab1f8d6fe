/*
 * Lists files of one kind, picked by the "send_type" extra, lets the user tick entries, and shares
 * the files behind the ticked entries through ApShareHelper. loadSourceByType fills sourceList
 * from ScanManager by category or, for R.id.downloads, from the download service's tasks;
 * SendListAdapter renders that list and reaches back through the static accessors to bind icons,
 * names and checkboxes. checkedItems holds the ticked item objects themselves, and each toggle
 * posts message 1000 with the new count to MessageHandler. On send, collectSelectedPaths turns the
 * ticked items into file paths, expanding any directory one level, and the SendListCallback
 * methods close the screen when sharing ends.
 */
package com.cyvolio.downloadprovider.adhoc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.darkroom.util.apk.ApkInfo;
import com.cyvolio.darkroom.util.apk.ApkParser;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.adhoc.share.ApShareHelper;
import com.cyvolio.downloadprovider.adhoc.core.SendListCallback;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.app.FileIconLoader;
import com.cyvolio.downloadprovider.app.FileItem;
import com.cyvolio.downloadprovider.app.FileScanner;
import com.cyvolio.downloadprovider.app.ScanManager;
import com.cyvolio.downloadprovider.app.SelectionListener;
import com.cyvolio.downloadprovider.model.protocol.report.OpenWithReporter;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.util.FileCategory;
import com.cyvolio.downloadprovider.util.LogUtil;
import com.cyvolio.downloadprovider.util.ToastType;
import com.cyvolio.downloadprovider.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AdhocSendListActivity extends BaseActivity implements View.OnClickListener, SendListCallback, SelectionListener {
    private TextView titleLeftView;
    TextView titleView;
    TextView sendButton;
    private ListView fileListView;
    private SendListAdapter adapter;
    private FileIconLoader iconLoader;// 文件小图标加载
    /**
     * Starts empty and is replaced in onCreate; an unrecognized send_type keeps it empty.
     */
    List sourceList = new ArrayList();
    /**
     * Holds FileItem objects in category mode and TaskInfo objects in download mode; membership is
     * tested with indexOf, so it follows the items' equals.
     */
    List checkedItems = new ArrayList();
    int sendType;
    private int selectedCount = 0;
    /**
     * Left unset in download mode and for an unrecognized send_type.
     */
    FileCategory category;
    private ArrayList selectedFiles = new ArrayList();
    private String[] selectedPaths;
    private OpenWithReporter statsReporter = new OpenWithReporter(); // 统计上报
    private ApShareHelper sendTask;
    Handler handler = new MessageHandler(this);

    // Static accessors for the helper classes of this package.
    static void bindCheckBox(AdhocSendListActivity activity, CheckBox cb, Object itemData) {
        activity.bindCheckBox(cb, itemData);
    }

    static void bindFileItemView(AdhocSendListActivity activity, ImageView iconView, TextView nameView, FileItem item) {
        // Uses the activity-wide category rather than anything on the item, so every row of a list
        // gets the same kind of default icon.
        activity.bindCategoryView(iconView, nameView, item.name, item.getPath(), activity.category);
    }

    static void toggleItem(AdhocSendListActivity activity, Object itemData, CheckBox cb) {
        activity.toggleItem(itemData, cb);
    }

    private void loadSourceByType(int type) {
        switch (type) {
            case R.id.video:
                category = FileCategory.E_VIDEO_CATEGORY;
                // The numeric code passed to ScanManager pairs with the FileCategory set on the
                // line before; change the two together.
                sourceList = ScanManager.getFilesByCategory(1);
                break;
            case R.id.musics:
                category = FileCategory.E_MUSIC_CATEGORY;
                sourceList = ScanManager.getFilesByCategory(2);
                break;
            case R.id.pics:
                category = FileCategory.E_PICTURE_CATEGORY;
                sourceList = ScanManager.getFilesByCategory(3);
                break;
            case R.id.apps:
                category = FileCategory.E_SOFTWARE_CATEGORY;
                sourceList = ScanManager.getFilesByCategory(7);
                break;
            case R.id.downloads:
                // Leaves category unset; download rows are described by each TaskInfo instead.
                sourceList = FileScanner.getTaskList(downloadService);
                break;
        }
    }

    private void bindCheckBox(CheckBox cb, Object itemData) {
        if (checkedItems.indexOf(itemData) == -1) {
            cb.setChecked(false);
        } else {
            cb.setChecked(true);
        }
        // A new listener is attached on every bind, so a reused checkbox toggles the item it now
        // shows rather than an earlier one.
        cb.setOnClickListener(new ItemCheckListener(this, itemData));
    }

    final void bindTaskView(ImageView iconView, TextView nameView, TaskInfo info) {
        // default icon
        int resId = R.drawable.bt_download_manager_other;
        // A null task returns before any view is touched, leaving whatever the row showed before.
        if (info == null) {
            return;
        }

        String name = info.mFileName;
        String filePath = info.mFilePath;
        // Task type 1 gets the BT icon without looking at the file name; other tasks are
        // classified from their file name through LogUtil.getFileCategory.
        if (info.mTaskType == 1) { // BT 任务
            resId = R.drawable.bt_download_manager_bt_icon;
        } else {
            FileCategory category = LogUtil.getFileCategory(name);
            switch (category) {
                case E_VIDEO_CATEGORY:
                    resId = R.drawable.bt_download_manager_video;
                    break;
                case E_MUSIC_CATEGORY:
                    resId = R.drawable.bt_download_manager_music;
                    break;
                case E_PICTURE_CATEGORY:
                    resId = R.drawable.bt_download_manager_image;
                    break;
                case E_BOOK_CATEGORY:
                    resId = R.drawable.bt_download_manager_text;
                    break;
                case E_SOFTWARE_CATEGORY:
                    resId = R.drawable.bt_download_manager_apk;
                    break;
                case E_ZIP_CATEGORY:
                    resId = R.drawable.bt_download_manager_zip;
                    break;
                case E_TORRENT_CATEGORY:
                    resId = R.drawable.bt_nhpa_torrent;
                    break;
                default:
                    break;
            }
        }

        if (resId == R.drawable.bt_download_manager_apk)// apk 显示解析出的应用图标和名称
        {
            // Directory and name are joined with a slash; a parsed APK shows its own icon and its
            // label with ".apk" appended, and a null label leaves the name view as it was.
            ApkInfo apkInfo = ApkParser.parse(this, filePath + "/" + name);
            if (apkInfo != null) {
                iconView.setImageDrawable(apkInfo.getIcon());
                CharSequence label = apkInfo.getLabel();
                if (label != null) {
                    nameView.setText(label + ".apk");
                }
            } else {
                // If parsing fails the APK falls back to the generic APK icon and the plain file
                // name.
                iconView.setImageDrawable(this.getResources().getDrawable(resId));
                nameView.setText(name);
            }
        } else {
            iconView.setImageDrawable(this.getResources().getDrawable(resId));
            nameView.setText(name);
        }
    }

    private void bindCategoryView(ImageView iconView, TextView nameView, String name, String filePath, FileCategory category) {
        int resId = R.drawable.bt_download_manager_other;
        switch (category) {
            case E_VIDEO_CATEGORY:
                resId = R.drawable.bt_download_manager_video;
                break;
            case E_MUSIC_CATEGORY:
                resId = R.drawable.bt_download_manager_music;
                break;
            case E_PICTURE_CATEGORY:
                resId = R.drawable.bt_download_manager_image;
                break;
            case E_BOOK_CATEGORY:
                resId = R.drawable.bt_download_manager_text;
                break;
            case E_SOFTWARE_CATEGORY:
                resId = R.drawable.bt_download_manager_apk;
                break;
            case E_ZIP_CATEGORY:
                resId = R.drawable.bt_download_manager_zip;
                break;
            case E_TORRENT_CATEGORY:
                resId = R.drawable.bt_nhpa_torrent;
                break;
            default:
                break;
        }

        if (resId == R.drawable.bt_download_manager_apk) {
            // Here the item path is parsed as given, and the label is shown without an added
            // extension.
            ApkInfo apkInfo = ApkParser.parse(this, filePath);
            if (apkInfo != null) {
                iconView.setImageDrawable(apkInfo.getIcon());
                CharSequence label = apkInfo.getLabel();
                if (label != null) {
                    nameView.setText(label);
                }
            } else {
                iconView.setImageDrawable(this.getResources().getDrawable(resId));
                nameView.setText(name);
            }
        } else {
            iconView.setImageDrawable(this.getResources().getDrawable(resId));
            // An empty name falls back to the name LogUtil.getFileName derives from the path.
            nameView.setText(name.equals("") ? LogUtil.getFileName(filePath) : name);
        }
    }

    private void toggleItem(Object itemData, CheckBox cb) {
        // Example: with two items ticked, tapping a third adds it and posts 1000 with arg1 3;
        // tapping a ticked one removes it by index and posts the reduced count.
        int index = checkedItems.indexOf(itemData);
        if (index == -1) {
            checkedItems.add(itemData);
            cb.setChecked(true);
        } else {
            checkedItems.remove(index);
            cb.setChecked(false);
        }

        // arg1 carries the new selection count; arg2 is fixed at -1.
        Message msg = handler.obtainMessage(1000, checkedItems.size(), -1);
        handler.sendMessage(msg);
    }

    private void initViews() {
        titleLeftView = (TextView) this.findViewById(R.id.titlebar_left);
        titleView = (TextView) this.findViewById(R.id.titlebar_title);
        sendButton = (TextView) this.findViewById(R.id.adhoc_send_btn);
        fileListView = (ListView) this.findViewById(R.id.adhoc_file_list);

        titleLeftView.setOnClickListener(this);
        titleView.setText(this.getString(R.string.adhoc_send_activity));

        fileListView.setOnItemClickListener(new ItemClickListener(this));
        sendButton.setOnClickListener(this);
        // Sending starts disabled and grey, since nothing is ticked yet.
        sendButton.setEnabled(false);
        sendButton.setTextColor(this.getResources().getColor(R.color.adhoc_disable));// 设置字体颜色

        adapter = new SendListAdapter(this, this);
        fileListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void enterAnimation() {
        overridePendingTransition(R.anim.translate_between_interface_right_in, R.anim.translate_between_interface_left_out);
    }

    private void exitAnimation() {
        overridePendingTransition(R.anim.translate_between_interface_left_in, R.anim.translate_between_interface_right_out);
    }

    private ArrayList collectSelectedPaths() {
        ArrayList paths = new ArrayList();
        if (checkedItems != null) {
            int count = checkedItems.size();
            for (int i = 0; i < count; i++) {
                String path;
                // A download's path is the task's directory and file name joined as they are, with
                // no separator added.
                if (sendType == R.id.downloads) {
                    TaskInfo task = (TaskInfo) checkedItems.get(i);
                    path = task.mFilePath + task.mFileName;
                } else {
                    FileItem fileItem = (FileItem) checkedItems.get(i);
                    path = fileItem.getPath();
                }
                File file = new File(path);
                // A directory is expanded one level only: its direct children are added,
                // subdirectories included as plain paths, and nothing below them. Example: a
                // folder holding three files yields three paths, and an empty folder yields none.
                if (!file.isDirectory()) {
                    paths.add(path);
                } else {
                    // listFiles can return null for an unreadable directory, which adds no
                    // paths.
                    File[] files = file.listFiles();
                    if (files != null) {
                        for (File child : files) {
                            paths.add(child.getPath());
                        }
                    }
                }
            }
        }

        return paths;
    }

    @Override
    public void onCancel() {
        // Finishes with the forward slide animation, as onDone does, while the back paths use the
        // reverse one.
        finish();
        enterAnimation();
    }

    @Override
    public void onClearIcon(ImageView iconView) {
    }

    /**
     * Needs iconLoader, which onCreate creates only when send_type is not downloads.
     */
    public void bindFileIcon(FileItem item, ImageView iconView) {
        int defaultResId = R.drawable.bt_download_manager_video;

        // 清除图标重新加载
        iconLoader.clearIcon(iconView);

        String filePath = item.getPath();
        long size = item.getSize();
        int iconType = item.getType();

        boolean isSet = false;
        // 1：视频，3：图片，5：软件
        if (size == 0 && (iconType == 3 || iconType == 1)) {
            // Empty videos and pictures get a fixed icon at once, with no async load; example: a
            // zero-byte picture (type 3) shows the image icon and returns.
            defaultResId = iconType == 3 ? R.drawable.bt_download_manager_image : R.drawable.bt_download_manager_video;
            iconView.setImageResource(defaultResId);
            return;
        }

        switch (iconType) {
            case 1:
            case 3:
                // For videos and pictures a failed async start sets a fallback right away: the
                // default image for pictures, the video icon for videos.
                isSet = iconLoader.loadAsyncIcon(iconView, filePath, size, iconType);
                if (!isSet) {
                    defaultResId = iconType == 3 ? R.drawable.fileexplorer_default_img : defaultResId;
                    iconView.setImageResource(defaultResId);
                    isSet = true;
                }
                break;
            case 5:
                // Software whose load does not start falls through to the generic icon below.
                isSet = iconLoader.loadAsyncIcon(iconView, filePath, size, iconType);
                break;
            default:
                // Other types are marked as set without an image, so the view keeps whatever
                // clearIcon left.
                isSet = true;
                break;
        }

        if (!isSet) {
            iconView.setImageResource(R.drawable.bt_download_manager_other);
        }
    }

    @Override
    public void onDone() {
        finish();
        enterAnimation();
    }

    @Override
    public void onBackClose() {
        finish();
        exitAnimation();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        exitAnimation();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.adhoc_send_btn:
                // Paths are collected fresh on each press, so directories are expanded at send
                // time.
                selectedFiles = collectSelectedPaths();
                selectedCount = selectedFiles.size();
                selectedPaths = (String[]) selectedFiles.toArray(new String[selectedCount]);
                // No paths, as when only empty folders are ticked, shows an alarm toast and
                // nothing is shared.
                if (selectedPaths.length > 0) {
                    statsReporter.reportSend();
                    // The helper is kept in a field so onDestroy can release it.
                    sendTask = new ApShareHelper(this, downloadService, this);
                    sendTask.share(selectedPaths);
                } else {
                    ToastUtil.show(this, ToastType.XLTOAST_TYPE_ALARM, "文件夹不能为空");
                }
                break;
            case R.id.titlebar_left:
                finish();
                exitAnimation();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.log("adhoc-AdhocSendListActivity", "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adhoc_sendlist);

        Intent intent = this.getIntent();
        sendType = intent.getIntExtra("send_type", 0);
        loadSourceByType(sendType);
        // Only category lists get an icon loader; in download mode it stays null.
        if (sendType != R.id.downloads) {
            iconLoader = new FileIconLoader(this, this);
        }

        initViews();
    }

    @Override
    protected void onDestroy() {
        // Null when no send was started.
        if (sendTask != null) {
            sendTask.release();
        }
        super.onDestroy();
    }
}
