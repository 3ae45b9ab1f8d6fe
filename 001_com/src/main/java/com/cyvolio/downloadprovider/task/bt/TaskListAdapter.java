/*
 * Shows the sub-files of one BT task as list rows, one row per BtTaskItemFileInfo. The constructor
 * asks DownloadService for the task's file list and passes the controller's messageHandler. A list
 * handed to setFileList becomes the data, and its completed entries are marked with state 3.
 * getView binds each row from that list. It uses state it shares with BTTaskDetailController:
 * editMode and selectedFileIndexes decide whether a row shows a selection toggle or an operate
 * button, and taskInfo supplies the task-wide state and base path used for the status text and
 * file-existence checks.
 */
package com.cyvolio.downloadprovider.task.bt;

import com.cyvolio.downloadprovider.service.BtTaskItemFileInfo;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.androidutil.AppHelper;
import com.cyvolio.downloadprovider.androidutil.AppHelper.ApkInfo;
import com.cyvolio.downloadprovider.businessutil.XLFileTypeUtil;
import com.cyvolio.downloadprovider.businessutil.XLFileTypeUtil.EFileCategoryType;
import com.cyvolio.downloadprovider.commonutil.ConvertUtil;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.task.util.TaskUtil;

import java.util.List;

final class TaskListAdapter extends BaseAdapter {
    /**
     * Owning controller; the adapter reads its activity, taskInfo, editMode, selectedFileIndexes
     * and messageHandler, and calls back into updateSelectionState and IsFileExist while binding
     * rows.
     */
    final BTTaskDetailController controller;
    private LayoutInflater inflater;
    /**
     * Stays null until setFileList is called; getCount reports 0 while it is null.
     */
    private List<BtTaskItemFileInfo> fileInfoList = null;
    /**
     * This field and currentFileInfo are overwritten on every bind that finds an item, so they
     * only describe the row bound most recently.
     */
    private BTTaskDetailController$TaskListAdapter$ViewHolder viewHolder;
    private BtTaskItemFileInfo currentFileInfo;

    /**
     * loadFileList runs before onAdapterCreated, and the inflater is only created at the end from
     * controller.activity, so rows cannot be inflated until the constructor has finished.
     */
    public TaskListAdapter(BTTaskDetailController controller) {
        super();
        this.controller = controller;
        loadFileList();
        this.controller.onAdapterCreated();
        this.inflater = LayoutInflater.from(this.controller.activity);
    }

    /**
     * Matches on the file's mFileIndex, not on its list position, by scanning selectedFileIndexes
     * linearly; for example, selected [2, 5] and mFileIndex 5 gives true; a null info is never
     * selected.
     */
    private boolean isSelected(BtTaskItemFileInfo info) {
        if (info == null) {
            return false;
        }
        for (int i = 0; i < this.controller.selectedFileIndexes.size(); i++) {
            if (this.controller.selectedFileIndexes.get(i).intValue() == info.mFileIndex) {
                return true;
            }
        }
        return false;
    }

    public final void loadFileList() {
        // Does nothing when the service instance or the task info is missing; otherwise it
        // requests the list with the controller's handler as the reply target and redraws with
        // whatever list is currently held.
        if (DownloadService.getInstance() != null && this.controller.taskInfo != null) {
            DownloadService.getInstance().getBTTaskFileList(this.controller.taskInfo.mTaskId, this.controller.messageHandler);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the held list even when it is null or empty, and then returns false; it returns
     * true only for a non-empty list. Entries are changed in place: equal downloaded and total
     * sizes set mState to 3, and this includes a 0/0 entry, which then shows "0B".
     */
    public final boolean setFileList(List<BtTaskItemFileInfo> list) {
        this.fileInfoList = list;
        if (this.fileInfoList != null && this.fileInfoList.size() > 0) {
            // A file whose downloaded size reached its full size is marked as finished
            for (BtTaskItemFileInfo btTaskItemFileInfo : this.fileInfoList) {
                if (btTaskItemFileInfo.mDonwloadedFileSize == btTaskItemFileInfo.mFileSize) {
                    btTaskItemFileInfo.mState = 3;
                }
            }
            return true;
        }
        return false;
    }

    public final List<BtTaskItemFileInfo> getFileList() {
        // Returns the held list itself, so changes made by the caller affect the rows directly.
        return this.fileInfoList;
    }

    @Override
    public final int getCount() {
        return this.fileInfoList == null ? 0 : this.fileInfoList.size();
    }

    @Override
    public final Object getItem(int position) {
        // Out-of-range positions give null, and getView then leaves the row unbound.
        if (position < 0 || position >= this.fileInfoList.size()) {
            return null;
        }
        return this.fileInfoList.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is just the position, so it does not follow a file when the list is replaced or
        // reordered.
        return (long) position;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        // Even positions report type 0 and odd positions type 1, which matches the two types
        // declared above; both types inflate the same layout.
        return position & 1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        String text;
        PackageInfo packageInfo;
        Drawable drawable = null;
        BTTaskDetailController$TaskListAdapter$ViewHolder holder;
        // A fresh row is inflated and its child views are looked up once, then cached in the
        // view's tag; recycled rows reuse that holder.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.bt_subfile_list_item, null);
            holder = new BTTaskDetailController$TaskListAdapter$ViewHolder(this);
            holder.itemBg = convertView.findViewById(R.id.bt_subfile_list_item_bg);
            holder.thumbIcon = (ImageView) convertView.findViewById(R.id.bt_subfile_list_item_icon);
            holder.fileName = (TextView) convertView.findViewById(R.id.bt_subfile_list_item_filename);
            holder.fileSize = (TextView) convertView.findViewById(R.id.bt_subfile_list_item_filesize);
            holder.downloadSpeed = (TextView) convertView.findViewById(R.id.bt_subfile_list_item_speed);
            holder.optBtnRL = convertView.findViewById(R.id.bt_subfile_list_item_right_opera_ll);
            holder.optBtnImage = (ImageView) convertView.findViewById(R.id.bt_subfile_list_item_right_icon);
            holder.optBtnText = (TextView) convertView.findViewById(R.id.bt_subfile_list_item_right_text);
            holder.optSelectLL = convertView.findViewById(R.id.bt_subfile_list_item_btn_select_rl);
            holder.optSelectImage = (ImageView) convertView.findViewById(R.id.bt_subfile_list_item_btn_select_icon);
            convertView.setTag(holder);
        } else {
            holder = (BTTaskDetailController$TaskListAdapter$ViewHolder) convertView.getTag();
        }
        Object item = getItem(position);
        if (item != null) {
            int iconRes;
            this.currentFileInfo = (BtTaskItemFileInfo) item;
            this.viewHolder = holder;
            View view = this.viewHolder.itemBg;
            // Recycled rows may still carry a selection background, so the normal background is
            // restored before each bind.
            view.setBackgroundResource(R.drawable.download_list_normal_task_selector);
            // In edit mode the background reflects whether this file's index is selected, and the
            // controller's selection state is refreshed on every such bind.
            if (this.controller.editMode) {
                BtTaskItemFileInfo fileInfo = (BtTaskItemFileInfo) getItem(position);
                if (fileInfo != null) {
                    if (isSelected(fileInfo)) {
                        view.setBackgroundResource(R.color.download_list_task_bg_hover);
                    } else {
                        view.setBackgroundResource(android.R.color.transparent);
                    }
                    this.controller.updateSelectionState();
                }
            }
            ImageView imageView = this.viewHolder.thumbIcon;
            // Picks the row icon from the category derived from the file name; any category not
            // listed falls back to the generic icon.
            switch (XLFileTypeUtil.getFileCategoryTypeByName(this.currentFileInfo.mFileName)) {
                case E_PICTURE_CATEGORY:
                    iconRes = R.drawable.bt_download_manager_image;
                    break;
                case E_BOOK_CATEGORY:
                    iconRes = R.drawable.bt_download_manager_text;
                    break;
                case E_MUSIC_CATEGORY:
                    iconRes = R.drawable.bt_download_manager_music;
                    break;
                case E_VIDEO_CATEGORY:
                    iconRes = R.drawable.bt_download_manager_video;
                    break;
                case E_SOFTWARE_CATEGORY:
                    iconRes = R.drawable.bt_download_manager_apk;
                    break;
                case E_ZIP_CATEGORY:
                    iconRes = R.drawable.bt_download_manager_zip;
                    break;
                case E_TORRENT_CATEGORY:
                    iconRes = R.drawable.bt_nhpa_torrent;
                    break;
                case E_OTHER_CATEGORY:
                    iconRes = R.drawable.bt_download_manager_other;
                    break;
                default:
                    iconRes = R.drawable.bt_download_manager_other;
                    break;
            }
            // For apk files the icon is read from the archive at mFilePath + mFileName. Setting
            // sourceDir and publicSourceDir to that path lets loadIcon resolve the archive's
            // resources. If the archive cannot be parsed, the generic apk icon is used.
            if (iconRes == R.drawable.bt_download_manager_apk) {
                text = this.currentFileInfo.mFilePath + this.currentFileInfo.mFileName;
                PackageManager packageManager = this.controller.activity.getPackageManager();
                packageInfo = packageManager.getPackageArchiveInfo(text, PackageManager.GET_ACTIVITIES);
                if (packageInfo != null) {
                    ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                    applicationInfo.sourceDir = text;
                    applicationInfo.publicSourceDir = text;
                    drawable = applicationInfo.loadIcon(packageManager);
                }
                if (drawable != null) {
                    imageView.setImageDrawable(drawable);
                } else {
                    imageView.setImageResource(iconRes);
                }
            } else {
                imageView.setImageResource(iconRes);
            }
            TextView fileNameView = this.viewHolder.fileName;
            // Finished apk files show their app label; everything else falls back to the file name
            boolean labelShown = false;
            // Only rows in the software category with state 3 look up the label. The archive is
            // read from the task's absolute path, and the label is shown with ".apk" appended.
            if (XLFileTypeUtil.getFileCategoryTypeByName(this.currentFileInfo.mFileName) == EFileCategoryType.E_SOFTWARE_CATEGORY && this.currentFileInfo.mState == 3) {
                ApkInfo apkInfo = AppHelper.getApkInfo(this.controller.activity, TaskUtil.getTaskAbsolutePath(this.controller.taskInfo));
                if (apkInfo != null) {
                    CharSequence apkLabel = apkInfo.getApkLabel();
                    if (apkLabel != null) {
                        try {
                            fileNameView.setText(apkLabel + ".apk");
                            labelShown = true;
                        } catch (Exception e) {
                        }
                    }
                }
            }
            // If setting the label failed or was skipped, the plain file name is shown; exceptions
            // from setText are swallowed in both places.
            if (!labelShown) {
                try {
                    fileNameView.setText(this.currentFileInfo.mFileName);
                } catch (Exception e) {
                }
            }
            TextView fileSizeView = this.viewHolder.fileSize;
            // A zero total shows "0B" once finished, and the unknown-size text otherwise. A
            // non-zero total shows "downloaded/total" unless the state is 3 or 4, in which case
            // only the total is shown.
            if (this.currentFileInfo.mFileSize == 0) {
                text = this.currentFileInfo.mState == 3 ? "0B" : "未知大小";
            } else {
                text = ConvertUtil.convertFileSize(this.currentFileInfo.mFileSize, 1);
                if (this.currentFileInfo.mState != 3) {
                    if (this.currentFileInfo.mState != 4) {
                        String separator = "/";
                        text = ConvertUtil.convertFileSize(this.currentFileInfo.mDonwloadedFileSize, 1) + (separator + text);
                    }
                }
                // A finished ".apk" gets its archive's version name prefixed; with versionName
                // "2.1" and size text S the result is "版本:2.1  " followed by S. A missing version
                // leaves the size text unchanged.
                if (this.currentFileInfo.mState == 3 && this.currentFileInfo.mFileName.endsWith(".apk")) {
                    String apkPath = this.currentFileInfo.mFilePath + this.currentFileInfo.mFileName;
                    PackageInfo packageArchiveInfo = this.controller.activity.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
                    String versionName = null;
                    if (packageArchiveInfo != null) {
                        ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
                        applicationInfo.sourceDir = apkPath;
                        applicationInfo.publicSourceDir = apkPath;
                        versionName = packageArchiveInfo.versionName;
                    }
                    if (versionName != null) {
                        text = "版本:" + versionName + "  " + text;
                    }
                }
            }
            fileSizeView.setText(text);
            View optBtnLayout = this.viewHolder.optBtnRL;
            // The row position is stored as the button's tag so the click listeners can locate the
            // file.
            optBtnLayout.setTag(Integer.valueOf(position));
            ImageView optBtnImage = this.viewHolder.optBtnImage;
            TextView optBtnText = this.viewHolder.optBtnText;
            View optSelectLayout = this.viewHolder.optSelectLL;
            ImageView optSelectImage = this.viewHolder.optSelectImage;
            // In edit mode the operate area is hidden but still gets a SelectClickListener, while
            // the select indicator shows the checked or unchecked image for this file.
            if (this.controller.editMode) {
                optBtnLayout.setVisibility(View.INVISIBLE);
                optSelectLayout.setVisibility(View.VISIBLE);
                BtTaskItemFileInfo fileInfo = (BtTaskItemFileInfo) getItem(position);
                optBtnLayout.setOnClickListener(new SelectClickListener(this));
                if (fileInfo != null) {
                    optSelectImage.setImageResource(isSelected(fileInfo) ? R.drawable.big_selected : R.drawable.big_unselected);
                    this.controller.updateSelectionState();
                }
            } else {
                optBtnLayout.setVisibility(View.VISIBLE);
                optSelectLayout.setVisibility(View.INVISIBLE);
                optBtnLayout.setTag(Integer.valueOf(position));
                optBtnLayout.setOnClickListener(new OperateClickListener(this));
                EFileCategoryType categoryType = XLFileTypeUtil.getFileCategoryTypeByName(this.currentFileInfo.mFileName);
                // For a finished file the button appears only if the file exists at
                // taskInfo.mFilePath + file path + file name. Video files get play; software and
                // every other category get open.
                if (this.currentFileInfo.mState == 3) {
                    BtTaskItemFileInfo btTaskItemFileInfo = (BtTaskItemFileInfo) getItem(position);
                    if (this.controller.IsFileExist(this.controller.taskInfo.mFilePath + btTaskItemFileInfo.mFilePath + btTaskItemFileInfo.mFileName)) {
                        int textRes;
                        switch (categoryType) {
                            case E_VIDEO_CATEGORY:
                                iconRes = R.drawable.bt_play_btn_selector;
                                textRes = R.string.download_list_play;
                                break;
                            case E_SOFTWARE_CATEGORY:
                                iconRes = R.drawable.bt_luanch_btn_selector;
                                textRes = R.string.download_list_open;
                                break;
                            default:
                                iconRes = R.drawable.bt_luanch_btn_selector;
                                textRes = R.string.download_list_open;
                                break;
                        }
                        optBtnLayout.setVisibility(View.VISIBLE);
                        optBtnImage.setImageResource(iconRes);
                        optBtnText.setText(textRes);
                    } else {
                        optBtnLayout.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // For unfinished files only the video category shows a button, and that button
                    // is play; other categories hide it.
                    switch (categoryType) {
                        case E_VIDEO_CATEGORY:
                            optBtnLayout.setVisibility(View.VISIBLE);
                            optBtnImage.setImageResource(R.drawable.bt_play_btn_selector);
                            optBtnText.setText(R.string.download_list_play);
                            break;
                        default:
                            optBtnLayout.setVisibility(View.INVISIBLE);
                            break;
                    }
                }
            }
            TextView speedView = this.viewHolder.downloadSpeed;
            String statusText = "";
            // Only states 0, 2 and 4 have a per-file status text; every other state, 3 included,
            // starts with an empty string.
            switch (this.currentFileInfo.mState) {
                case 0:
                    statusText = "等待下载";
                    break;
                case 2:
                    statusText = "下载暂停";
                    break;
                case 4:
                    statusText = "下载失败";
                    break;
                default:
                    break;
            }
            // A task in state 1 whose non-zero total has been fully downloaded shows the verifying
            // text, and this overrides the per-file text.
            if (this.controller.taskInfo.mTaskState == 1 && this.controller.taskInfo.mFileSize != 0 && this.controller.taskInfo.mDownloadedSize >= this.controller.taskInfo.mFileSize) {
                statusText = "校验中";
            }
            // The default secondary color is set on every bind so that a failure color from a
            // recycled row does not carry over.
            speedView.setTextColor(this.controller.activity.getResources().getColor(R.color.TextAppearanceEntrySecondaryTitle));
            // When the task path exists, a finished, fully downloaded file that is missing on disk
            // shows the not-found text, unless the task state is 4. In task state 4 a missing file
            // shows the download-failed text instead. If the task path itself is missing, every
            // row shows not-found in red.
            if (TaskUtil.checkTaskPathExist(this.controller.taskInfo)) {
                if (this.controller.taskInfo.mTaskState != 4 && 3 == this.currentFileInfo.mState && !this.controller.IsFileExist(this.controller.taskInfo.mFilePath + this.currentFileInfo.mFilePath + this.currentFileInfo.mFileName) && this.currentFileInfo.mDonwloadedFileSize >= this.currentFileInfo.mFileSize) {
                    statusText = "文件不存在";
                    speedView.setTextColor(this.controller.activity.getResources().getColor(R.color.download_list_task_failed));
                }
                if (this.controller.taskInfo.mTaskState == 4 && !this.controller.IsFileExist(this.controller.taskInfo.mFilePath + this.currentFileInfo.mFilePath + this.currentFileInfo.mFileName)) {
                    statusText = "文件下载失败";
                    speedView.setTextColor(this.controller.activity.getResources().getColor(R.color.download_list_task_failed));
                }
            } else {
                statusText = "文件不存在";
                speedView.setTextColor(this.controller.activity.getResources().getColor(R.color.task_failed_red));
            }
            speedView.setText(statusText);
        }
        return convertView;
    }
}
