/*
 * Shows a dialog listing the files inside a torrent, lets the user pick which to download, and
 * then creates a BT task or changes the file selection of an existing one. onCreate reads the
 * extras and binds the views, then parseTorrentIntent finds the torrent file and hands it to
 * TorrentParser. onTorrentParseCompleted builds the shared allFiles list on a background executor
 * and posts message 2, whose handler auto-selects files into selectedFiles and shows the list. The
 * download button runs createTask, which gathers file indexes off the UI thread and passes them to
 * a CreateTaskRunner, either directly or through the download service queue. runCreate always
 * posts message 1 at the end, and navigateAfterCreate then picks where to go next. The fields
 * taskId and selectedIndexes decide which files count as already in a task, and many methods read
 * them.
 */
package com.cyvolio.downloadprovider.download.create.widget;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.androidutil.DipPixelUtil;
import com.cyvolio.downloadprovider.androidutil.HandlerUtil;
import com.cyvolio.common.androidutil.StorageUtil;
import com.cyvolio.xllib.android.XLIntent;
import com.cyvolio.downloadprovider.businessutil.DownloadConfig;
import com.cyvolio.downloadprovider.businessutil.XLFileTypeUtil;
import com.cyvolio.common.commonutil.ChineseNumberUtil;
import com.cyvolio.downloadprovider.commonutil.ConvertUtil;
import com.cyvolio.common.commonutil.UriUtil;
import com.cyvolio.common.commonview.SimpleLoadingPageView;
import com.cyvolio.common.commonview.ZHTextView;
import com.cyvolio.common.commonview.dialog.XLAlertDialog;
import com.cyvolio.downloadprovidercommon.concurrent.TaskExecutor;
import com.cyvolio.common.widget.ErrorBlankView;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.download.TorrentParser;
import com.cyvolio.downloadlib.parameter.TorrentFileInfo;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.download.DownloadLauncher;
import com.cyvolio.downloadprovider.download.helper.DownloadCenterHelper;
import com.cyvolio.downloadprovider.download.engine.report.EngineReportHelper;
import com.cyvolio.downloadprovider.download.engine.task.TaskRunnable;
import com.cyvolio.downloadprovider.download.engine.task.TaskServiceHolder;
import com.cyvolio.downloadprovider.download.engine.task.info.DownloadAdditionInfo;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.recyclebin.RecycleBinHelper;
import com.cyvolio.downloadprovider.download.report.DLCenterEntry;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.task.TaskDetailActivity;
import com.cyvolio.downloadprovider.download.util.EpisodeNameParser;
import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.service.DownloadService;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Receives its own parse callbacks, because it passes itself as the listener to TorrentParser in
 * parseTorrentIntent.
 */
public class BtFileExplorerDialogActivity extends BaseActivity implements TorrentParser.OnTorrentParserListener {

    /**
     * Read from the "reportType" extra with -1 as the default; navigateAfterCreate finishes
     * without opening anything else when it equals 2074.
     */
    protected int reportType;
    /**
     * Read from the "quit_way" extra, which start does not set; the value "finish_only" makes
     * navigateAfterCreate just close the dialog.
     */
    protected String quitWay;
    /**
     * Simple class name of the activity that was on top when onCreate ran; navigateAfterCreate
     * compares it to decide whether to open the download center.
     */
    protected String topActivityName;
    /**
     * Info hash from the parse result; a non-empty value enables the recycle-bin linking step in
     * navigateAfterCreate.
     */
    protected String infoHash;
    /**
     * -1 means a new task will be created; any other value names an existing task whose sub-file
     * selection will be changed. It is set from the intent, then possibly by a torrent-URL lookup,
     * and finally by the parse result.
     */
    protected long taskId = -1;
    protected String btFilePath;
    protected TextView downloadButton;
    /**
     * Warning dialog for an empty selection; the listeners reset it to null on dismiss, so the
     * next click builds a fresh one.
     */
    XLAlertDialog dialog = null;
    protected String createOriginFrom = "";
    /**
     * One entry per sub-file, in parse order, filled on a background thread; adapter positions
     * index straight into it.
     */
    List<BtSubFileInfo> allFiles = new ArrayList<>();
    /**
     * Files chosen by the user or by auto-selection; files already in the task are kept out of it
     * by selectAll and by the message 2 handler.
     */
    List<BtSubFileInfo> selectedFiles = new ArrayList<>();
    /**
     * Report entry passed to the download center; onCreate switches it to file_bt when the intent
     * action is ACTION_VIEW.
     */
    protected String reportEntry = DLCenterEntry.file_bt_in.toString();
    /**
     * Task id of a TaskDetailActivity that was on top at creation, so creating from that task's
     * own detail page only closes the dialog.
     */
    protected long detailTaskId = -1;
    SimpleLoadingPageView loadingView;
    /**
     * Overlay shown while the warning dialog or the loading view is up; its empty click listener
     * consumes taps so nothing behind it reacts.
     */
    TextView maskView;
    /**
     * Tracks what the select-all button will do next; kept in step with its label by
     * setAllSelected.
     */
    boolean allSelected;
    private ErrorBlankView errorView;
    /**
     * Weak reference to the activity that was on top, so this dialog does not keep it alive;
     * navigateAfterCreate may find it already cleared.
     */
    private WeakReference<Activity> activityRef;

    /**
     * Builds an explicit intent with the torrent URI as data and the rest as extras, replacing
     * null strings with "" so later reads get an empty string. FLAG_ACTIVITY_NEW_TASK lets a
     * non-activity context such as a service start it.
     */
    public static void start(Context context, Uri torrentFileUri, String backupTorrentPath, long taskId, int report, String createOriginFrom, String refUrl, String website) {
        Intent i = new XLIntent();
        i.setClass(context, BtFileExplorerDialogActivity.class);
        i.setData(torrentFileUri);
        Bundle data = new Bundle(9);
        data.putLong("taskId", taskId);
        data.putInt("reportType", report);
        data.putString("createOriginFrom", createOriginFrom == null ? "" : createOriginFrom);
        data.putString("refurl", refUrl == null ? "" : refUrl);
        data.putString("website", website == null ? "" : website);
        data.putString("backup_torrent_path", backupTorrentPath == null ? "" : backupTorrentPath);
        i.putExtras(data);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);

        // The enter animation can only be overridden on an Activity, so other contexts get the
        // default transition.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.dialog_activity_in, 0);
        }
    }

    /**
     * When true the label becomes the deselect-all text and when false the select-all text, so a
     * click on that button always reverses the current state.
     */
    private void setAllSelected(boolean a) {
        allSelected = a;
        if (a) {
            selectAllButton.setText("取消全选");
        } else {
            selectAllButton.setText("全选");
        }
    }

    /**
     * Returns the transparent colour resource; the dimming comes from the cover view that onCreate
     * adds.
     */
    @Override
    protected int getBackgroundColor() {
        return this.getResources().getColor(R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A view with the black_opacity_40 background is inserted at index 0 of the decor view,
        // behind the content layout, so the screen behind the dialog is dimmed.
        ViewGroup decorView = ((ViewGroup) this.getWindow().getDecorView());
        View coverView = new View(this);
        coverView.setBackgroundResource(R.color.black_opacity_40);
        decorView.addView(coverView, 0);

        setContentView(R.layout.activity_download_bt_explorer_dialog);
        Intent intent = getIntent();
        // Missing numeric extras fall back to -1, which later code reads as "no task" and "no
        // report type".
        taskId = intent.getLongExtra("taskId", -1);
        reportType = intent.getIntExtra("reportType", -1);
        quitWay = intent.getStringExtra("quit_way");
        backupTorrentPath = intent.getStringExtra("backup_torrent_path");

        // getStringExtra returns null when the extra is absent, so this can replace the "" default
        // with null for intents not built by start.
        createOriginFrom = getIntent().getStringExtra("createOriginFrom");

        final String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            reportEntry = DLCenterEntry.file_bt.toString();
        }

        // The top activity is recorded here because navigateAfterCreate needs to know which screen
        // the user came from.
        Activity topActivity = BrothersApplication.getInstance().getCurrentTopActivity();
        if (topActivity != null) {
            topActivityName = topActivity.getClass().getSimpleName();

            if (topActivity instanceof TaskDetailActivity) {
                detailTaskId = ((TaskDetailActivity) topActivity).taskId;
            }

            activityRef = new WeakReference<>(topActivity);
        }

        titleView = (TextView) findViewById(R.id.bt_explorer_title);
        selectAllButton = (TextView) findViewById(R.id.bt_explorer_select_btn);
        downloadButton = (TextView) findViewById(R.id.download_btn);
        // With at least one file selected the task is created at once; otherwise the mask and a
        // warning dialog are shown.
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (selectedFiles != null && selectedFiles.size() > 0) {
                    createTask();
                    return;
                }

                maskView.setVisibility(View.VISIBLE);
                // The dialog is built only when none is held; if one still exists it is dismissed
                // and then shown again.
                if (dialog == null) {
                    dialog = new XLAlertDialog(BtFileExplorerDialogActivity.this);
                    dialog.setTitleText("还没选定要下载的文件");
                    // The message includes the current selection count after the fixed text.
                    String message = "没有选定任何文件 ";
                    if (selectedFiles == null || selectedFiles.size() == 0) {
                        message += ". file size = 0";
                    } else {
                        message += ". file size = " + selectedFiles.size();
                    }
                    dialog.setConfirmText(message);
                    dialog.setDialogListener(new XLAlertDialog.XLDialogListener() {
                        @Override
                        public void onYesClick(XLAlertDialog dialog) {
                            dialog.dismiss();
                            BtFileExplorerDialogActivity.this.dialog = null;
                            maskView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onNoClick(XLAlertDialog dialog) {
                            dialog.dismiss();
                            BtFileExplorerDialogActivity.this.dialog = null;
                            maskView.setVisibility(View.GONE);
                        }
                    });
                    dialog.setNoClearAble(true);
                    dialog.setNoBackAble(true);
                } else {
                    dialog.dismiss();
                }
                dialog.show();
            }
        });

        // Each tap passes the opposite of allSelected, so taps alternate between selecting all and
        // clearing.
        selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAll(!allSelected);
            }
        });
        fileList = (RecyclerView) findViewById(R.id.bt_file_explorer_list);
        storageInfoView = (TextView) findViewById(R.id.storage_info);
        // Before parsing finishes the footer shows 0B selected next to the free space, formatted
        // by ConvertUtil.byteConvert.
        String storageValue = ConvertUtil.byteConvert(DownloadConfig.getStorageAvailableSize(this));
        storageInfoView.setText(getString(R.string.download_bt_list_select, 0 + "B", storageValue));

        rootView = findViewById(R.id.bt_file_root);
        // A tap on the dimmed area outside the dialog closes it; the container and the mask have
        // empty click listeners so that taps on them stop there.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        progressView = findViewById(R.id.bt_file_explorer_progress);

        loadingView = (SimpleLoadingPageView) findViewById(R.id.loading_view);
        maskView = (TextView) findViewById(R.id.mask_view);
        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        container = (RelativeLayout) findViewById(R.id.bt_explorer_container);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        DownloadReporter.reportBtListShow("pop", createOriginFrom);
        errorView = (ErrorBlankView) findViewById(R.id.error_blank_view);
        errorView.setErrorType(3);
        // Parsing starts only after every view is bound, because the completion path writes to
        // these views.
        parseTorrentIntent();
    }

    /**
     * Picks the torrent file in this order: the intent data URI (a content URI through its _data
     * column or a provider path, anything else as a file URI), then the backup path if that file
     * is missing, else the "btFilePath" extra. Any exception, including one from a malformed URI
     * or a null file, is printed and swallowed, which leaves the progress view showing.
     */
    private void parseTorrentIntent() {
        final Uri torrentUrl;
        try {
            torrentUrl = getIntent().getData();
            final String torrentUrlString = torrentUrl == null ? null : torrentUrl.toString();
            final String btFilePathExtra = getIntent().getStringExtra("btFilePath");
            // With no data URI and neither path extra there is nothing to parse, so the method
            // returns and the progress view stays up.
            if (TextUtils.isEmpty(torrentUrlString) && TextUtils.isEmpty(btFilePathExtra) &&
                    TextUtils.isEmpty(backupTorrentPath)) {
                return;
            }
            // URI.create throws IllegalArgumentException on a malformed string; the catch below
            // absorbs it.
            URI uri = TextUtils.isEmpty(torrentUrlString) ? null : URI.create(torrentUrlString);
            File btFile = null;
            if (uri != null) {
                String scheme = uri.getScheme();
                if (scheme != null && scheme.equalsIgnoreCase("content")) {
                    // Content URIs are first tried through the _data column; when that gives ""
                    // the raw URI path is mapped by resolveFilePath, and if that also fails no
                    // parse starts.
                    String data = queryDataPath(Uri.parse(torrentUrlString));
                    if (TextUtils.isEmpty(data)) {
                        data = resolveFilePath(uri);
                        if (TextUtils.isEmpty(data)) {
                            return;
                        }
                        btFile = new File(data);
                    } else {
                        btFile = new File(data);
                    }
                } else {
                    // File(URI) accepts only absolute hierarchical file: URIs; other schemes throw
                    // here and end up in the catch.
                    btFile = new File(uri);
                    StringBuilder sb = new StringBuilder();
                    sb.append(":::::: ").append(uri);
                }
            }
            // The backup torrent is used only when the given file is missing
            if ((btFile == null || !btFile.exists()) && !TextUtils.isEmpty(backupTorrentPath)) {
                btFile = new File(backupTorrentPath);
            } else if (!TextUtils.isEmpty(btFilePathExtra)) {
                String resolveFilePath = btFilePathExtra;
                if (resolveFilePath.startsWith("file://")) {
                    resolveFilePath = URLDecoder.decode(resolveFilePath.substring("file://".length()), "utf-8");
                }
                btFile = new File(resolveFilePath);
            }
            btFilePath = btFile.getAbsolutePath();
            if (taskId < 0) {
                String url = "file://" + UriUtil.encodeURI(btFilePath);
                DownloadTaskManager.getInstance();
                taskId = DownloadTaskManager.getTaskIdByTorrentUrl(url);
            }
            // The parse result comes back through onTorrentParseCompleted with this activity as
            // listener.
            TorrentParser torrentParser = new TorrentParser(this, this);
            torrentParser.parse(btFile, taskId, true);
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            sb.append(":::::: ").append(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Maps two content-URI path forms to local files and returns null for anything else or when
     * the file does not exist. For "/root/sdcard/Download/a%20b.torrent" it strips "/root",
     * decodes, and returns "/sdcard/Download/a b.torrent" if present; "/device_storage/…" is
     * accepted only for the named file provider and is joined to the external storage directory.
     */
    private static String resolveFilePath(URI uri) {
        String filePath = null;
        String scheme = uri.toString();
        if (uri != null) {
            String path = uri.getRawPath();
            if (path != null) {
                if (path.startsWith("/root")) {
                    String resolveFilePath = path.substring("/root".length());
                    try {
                        resolveFilePath = URLDecoder.decode(resolveFilePath, "utf-8");
                        File btFile = new File(resolveFilePath);
                        if (btFile.exists()) {
                            filePath = resolveFilePath;
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else if (path.startsWith("/device_storage") && scheme.contains("com.sec.android.app.myfiles.FileProvider")) {
                    final String externalStorageDirectoryPath = StorageUtil.getExternalStorageDirectoryPath();
                    String resolveFilePath = path.substring("/device_storage".length());
                    try {
                        resolveFilePath = URLDecoder.decode(resolveFilePath, "utf-8");
                        File btFile = new File(externalStorageDirectoryPath + resolveFilePath);
                        if (btFile.exists()) {
                            filePath = btFile.getAbsolutePath();
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return filePath;
    }

    /**
     * Reads the _data column of the first row and returns "" when there is no row or when the
     * query or column lookup throws; the cursor is closed in finally on every path.
     */
    private String queryDataPath(Uri fileUri) {
        String dataPath = "";
        String[] cursorColumns = new String[]{"_data"};
        Cursor dataCursor = null;
        try {
            dataCursor = this.getContentResolver().query(fileUri, cursorColumns, null, null, null);
            if (dataCursor != null && dataCursor.moveToFirst()) {
                dataPath = dataCursor.getString(dataCursor.getColumnIndexOrThrow("_data"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (dataCursor != null) {
                dataCursor.close();
            }
        }
        return dataPath;
    }

    /**
     * The exit animation is set right after finishing so that every close path slides the dialog
     * out.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.dialog_activity_out);
    }

    /**
     * Default back handling closes the activity, and the cancel click is reported afterwards.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        DownloadReporter.reportBtListClick("pop", "cancel", createOriginFrom);
    }

    /**
     * Keeps the parse result only for the item count; the row data come from allFiles, so
     * getItemCount assumes allFiles holds mFileCount entries.
     */
    private class BtFileListAdapter extends RecyclerView.Adapter {

        private TorrentParser.ParseResult parseResult;

        public BtFileListAdapter(TorrentParser.ParseResult result) {
            parseResult = result;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // Inflated without a parent, so the layout's root parameters are not applied against
            // the list.
            View itemView = LayoutInflater.from(BtFileExplorerDialogActivity.this).inflate(R.layout.layout_task_detail_bt_list_item, null);
            return new BtFileItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            BtSubFileInfo btSubFileInfo = allFiles.get(position);
            BtFileItemViewHolder btFileItemViewHolder = (BtFileItemViewHolder) viewHolder;
            // The holder keeps the bound item so its click listener toggles the file currently
            // shown in that row.
            btFileItemViewHolder.item = btSubFileInfo;
            btFileItemViewHolder.titleTextView.setText(btSubFileInfo.mFileName);

            btFileItemViewHolder.titleTextView.requestLayout();
            btFileItemViewHolder.sizeTextView.setText(ConvertUtil.byteConvert(btSubFileInfo.mFileSize));

            // Files already in the task have their row content hidden, so they cannot be toggled.
            if (btSubFileInfo.selected) {
                btFileItemViewHolder.container.setVisibility(View.GONE);
            } else {
                btFileItemViewHolder.container.setVisibility(View.VISIBLE);
            }

            int fileCategoryResId = XLFileTypeUtil.getFileIconResId(btSubFileInfo.mFileName);
            btFileItemViewHolder.iconImageView.setImageResource(fileCategoryResId);

            // The check icon follows membership in selectedFiles, which goes through the info
            // objects' equals.
            if (selectedFiles.contains(btSubFileInfo)) {
                btFileItemViewHolder.selectImageView.setImageResource(R.drawable.big_selected);
            } else {
                btFileItemViewHolder.selectImageView.setImageResource(R.drawable.big_unselected);
            }
            // The episode tag is shown only when onTorrentParseCompleted produced a non-empty
            // label.
            if (TextUtils.isEmpty(btSubFileInfo.episodeText)) {
                btFileItemViewHolder.episodeTextView.setVisibility(View.GONE);
            } else {
                btFileItemViewHolder.episodeTextView.setVisibility(View.VISIBLE);
                btFileItemViewHolder.episodeTextView.setText(btSubFileInfo.episodeText);
            }
        }

        /**
         * The count comes from the torrent header rather than from allFiles.size().
         */
        @Override
        public int getItemCount() {
            return parseResult.torrentInfo.mFileCount;
        }
    }

    /**
     * Row views are looked up once per holder, with the title forced to size 12 in a fixed colour
     * and the icon to 40 by 40 dp.
     */
    private final class BtFileItemViewHolder extends RecyclerView.ViewHolder {

        public ZHTextView titleTextView;
        public TextView sizeTextView;
        public ImageView iconImageView;
        public TextView episodeTextView;
        public ImageView selectImageView;
        public ViewGroup container;

        BtSubFileInfo item;

        public BtFileItemViewHolder(View itemView) {
            super(itemView);
            container = (ViewGroup) itemView.findViewById(R.id.container);
            titleTextView = (ZHTextView) itemView.findViewById(R.id.titleTextView);
            titleTextView.setTextSize(12);
            titleTextView.setTextColor(Color.parseColor("#262A2F"));
            sizeTextView = (TextView) itemView.findViewById(R.id.tagSize);
            iconImageView = (ImageView) itemView.findViewById(R.id.iconImageView);

            iconImageView.getLayoutParams().width = DipPixelUtil.dip2px(40);
            iconImageView.getLayoutParams().height = DipPixelUtil.dip2px(40);

            episodeTextView = (TextView) itemView.findViewById(R.id.tagEpisode);
            selectImageView = (ImageView) itemView.findViewById(R.id.edit_mode_select_btn);

            // The tap reports, then toggles the bound file: a match by mFileIndex in selectedFiles
            // removes the item, otherwise it is added. refreshSelection updates the header and the
            // full rebind refreshes every check icon.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadReporter.reportBtListClick("pop", "select", createOriginFrom);
                    BtSubFileInfo curItem = item;
                    int index = curItem.mFileIndex;
                    boolean isRemove = false;
                    for (int k = 0; k < selectedFiles.size(); k++) {
                        if (selectedFiles.get(k).mFileIndex == index) {
                            selectedFiles.remove(curItem);
                            isRemove = true;
                            break;
                        }
                    }
                    if (!isRemove) {
                        selectedFiles.add(curItem);
                    }
                    refreshSelection();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            });


        }
    }

    /**
     * When disabled the button also stops taking clicks, so the warning dialog in onCreate is
     * reached only while the button is clickable.
     */
    private void updateDownloadButton(boolean enabled) {
        if (enabled) {
            this.downloadButton.setClickable(true);
            this.downloadButton.setTextColor(getResources().getColor(R.color.white));
            this.downloadButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.task_btn_normal_blue_bg));
        } else {
            this.downloadButton.setClickable(false);
            this.downloadButton.setTextColor(Color.parseColor("#D0D1D4"));
            this.downloadButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.task_bt_list_disable_bg));
        }
    }

    /**
     * Sums the sizes of selected files while skipping any already in the task, then updates the
     * title count, the footer and the button. All-selected holds when the selection count equals
     * the number of files not in the task: 5 files with 2 already in it and 3 chosen gives 3 == 5
     * - 2. With every file in the task and nothing chosen, 0 == 0 also sets it.
     */
    final void refreshSelection() {
        String totalValue = "0B";
        String storageValue = ConvertUtil.byteConvert(DownloadConfig.getStorageAvailableSize(this));

        if (selectedFiles.size() > 0) {
            long total = 0L;
            for (BtSubFileInfo btSubFileInfo : selectedFiles) {

                if (isPreselected(btSubFileInfo.mFileIndex)) {
                    continue;
                }

                total += btSubFileInfo.mFileSize;
            }
            totalValue = ConvertUtil.byteConvert(total);

            titleView.setText("已选择" + selectedFiles.size() + "个项目");
            storageInfoView.setText(getString(R.string.download_bt_list_select, totalValue, storageValue));
            updateDownloadButton(true);
        } else {
            titleView.setText("请选择文件");
            storageInfoView.setText(getString(R.string.download_bt_list_select, totalValue, storageValue));
            updateDownloadButton(false);
        }

        int preSelected = countPreselected();
        if (selectedFiles.size() == (allFiles.size() - preSelected)) {
            setAllSelected(true);
        } else {
            setAllSelected(false);
        }
    }

    /**
     * Selecting rebuilds the list from scratch with every file not already in the task, and the
     * contains check keeps out duplicates; deselecting just clears.
     */
    private void selectAll(boolean select) {
        if (select) {
            selectedFiles.clear();
            for (BtSubFileInfo info : allFiles) {
                if (!selectedFiles.contains(info) && !isPreselected(info.mFileIndex)) {
                    selectedFiles.add(info);
                }
            }
        } else {
            selectedFiles.clear();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        refreshSelection();
    }

    /**
     * Pending messages 1 and 2 are removed so their handlers do not touch the views after
     * destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (allFiles != null) {
            allFiles.clear();
        }
        if (selectedFiles != null) {
            selectedFiles.clear();
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Holds everything needed to create or update a BT task, so the work can run later once the
     * download service is available.
     */
    final class CreateTaskRunner {

        public long taskId = -1;
        public long[] fileIndexes;
        String folder;
        Uri uri;
        String name;
        String reportFrom;
        DownloadAdditionInfo additionInfo;

        /**
         * Constructor for an existing task: only the task id, the indexes and the folder are
         * needed.
         */
        public CreateTaskRunner(long taskId, long[] fileIndexes, String folder) {
            this.taskId = taskId;
            this.fileIndexes = fileIndexes;
            this.folder = folder;
        }

        /**
         * Constructor for a new task from a torrent URI; the task id is forced to -1 so runCreate
         * takes the create branch.
         */
        public CreateTaskRunner(Uri uri, long[] fileIndexes, String name,
                                String reportFrom, String folder, DownloadAdditionInfo additionInfo) {
            this.taskId = -1;
            this.uri = uri;
            this.name = name;
            this.reportFrom = reportFrom;
            this.fileIndexes = fileIndexes;
            this.folder = folder;
            this.additionInfo = additionInfo;
        }

        /**
         * Updates the sub-file selection of an existing task and refreshes it, or creates a new BT
         * task with the btFileCreating flag set on the observer when one exists. Outcome and
         * origin are reported, and message 1 is always sent in finally, so the loading view closes
         * and navigation runs even when creation throws.
         */
        final void runCreate(DownloadService service) {
            try {
                boolean success = false;
                if (taskId != -1) {
                    TaskServiceHolder holder = service.getTaskServiceHolder();
                    holder.engine.selectBtSubTasks(taskId, fileIndexes);

                    DownloadTaskManager.getInstance().refreshTask(false, taskId);

                    success = true;

                } else {
                    TaskServiceHolder holder = service.getTaskServiceHolder();
                    if (holder.taskObserver != null) {
                        holder.taskObserver.btFileCreating = true;
                    }
                    success = holder.engine.createBtTask(uri, fileIndexes, name, folder, reportFrom, additionInfo);
                }
                // An exception skips this report and the origin report below.
                DownloadReporter.reportBtCreate(success ? "task_success" : "task_fail");

                // Runners built for an existing task carry no reportFrom, so they always report
                // the default manual origin.
                if (TextUtils.isEmpty(reportFrom)) {
                    reportFrom = "manual/manual_downloadedlist(bt)";
                }
                EngineReportHelper.reportTaskCreateFrom(reportFrom, "other");

            } catch (Exception e) {
                e.printStackTrace();
            } finally {

                if (handler != null) {
                    handler.sendEmptyMessage(1);
                }

            }
        }
    }

    protected boolean isSlidingEnabled() {
        return false;
    }

    /**
     * Indexes the parser marks as selected; isPreselected checks them only while taskId is not -1.
     */
    private int[] selectedIndexes;
    private TextView titleView;
    private TextView selectAllButton;
    private RecyclerView fileList;
    private TextView storageInfoView;
    private RelativeLayout container;
    private View progressView;
    private View rootView;
    /**
     * Null until message 2 arrives, so the click paths check it before notifying.
     */
    BtFileListAdapter adapter;
    private String backupTorrentPath;


    /**
     * The intent is replaced and its torrent is parsed. Later getIntent() reads in createDownloadTask, such as
     * referrer, website and origin, use the new extras.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // The list is hidden and the progress view shown until the new parse posts message 2.
        fileList.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        // State from the previous torrent is dropped and refreshSelection resets the header and
        // footer to an empty selection.
        allFiles.clear();
        selectedFiles.clear();
        taskId = intent.getLongExtra("taskId", -1);
        backupTorrentPath = intent.getStringExtra("backup_torrent_path");
        refreshSelection();
        // setIntent must come before parseTorrentIntent because that method reads getIntent();
        // reportType, quitWay and the createOriginFrom field keep the values read in onCreate.
        setIntent(intent);
        parseTorrentIntent();
    }

    @Override
    public void onTorrentParseBegin() {

    }

    /**
     * On a parse error it shows a toast and closes. Otherwise it stores the hash, the selected
     * indexes and the base folder, builds allFiles on a background executor, and posts message 2
     * with the result so the list is set up in the handler.
     */
    @Override
    public void onTorrentParseCompleted(TorrentParser.ParseResult result) {
        if (result.code != TorrentParser.ParseResult.Code.NO_ERROR) {
            XLToast.showToast(this, "种子文件解析失败");
            finish();
            return;
        }

        infoHash = result.torrentInfo.mInfoHash;
        selectedIndexes = result.selectedSet.mIndexSet;
        baseFolder = result.torrentInfo.mMultiFileBaseFolder;
        TorrentFileInfo[] subFiles = result.torrentInfo.mSubFileInfo;
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (subFiles != null && subFiles.length > 0) {

                    for (int i = 0; i < subFiles.length; i++) {
                        TorrentFileInfo fileInfo = subFiles[i];
                        BtSubFileInfo item = new BtSubFileInfo();
                        item.mFileIndex = fileInfo.mFileIndex;
                        item.mFileName = fileInfo.mFileName;
                        item.mFileSize = fileInfo.mFileSize;
                        item.mSubPath = fileInfo.mSubPath;
                        // A new item has a null episodeText, so it is always set here, to "" when
                        // nothing is recognised.
                        if (item.episodeText == null) {
                            item.episodeText = "";
                            EpisodeNameParser.EpisodeInfo e = EpisodeNameParser.parse(item.mFileName);
                            if (e != null) {
                                String t = "";
                                // For example episode 3 with no season gives "第3集"; a season name
                                // or a positive season number, converted through
                                // ChineseNumberUtil, is prepended with a space.
                                if (e.episode > 0) {
                                    t = "第" + e.episode + "集";
                                }
                                if (!TextUtils.isEmpty(e.seasonName)) {
                                    t = e.seasonName + " " + t;
                                } else if (e.season > 0) {
                                    t = "第" + ChineseNumberUtil.chineseNumberOf(e.season) + "季 " + t;
                                }
                                if (!TextUtils.isEmpty(t)) {
                                    item.episodeText = t;
                                }
                            }
                        }
                        allFiles.add(item);
                    }
                }
                // Message 2 is sent even when there are no sub-files, so the progress view is
                // still replaced by an empty list.
                Message msg = handler.obtainMessage();
                msg.what = 2;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Counts the files flagged as already in the task; this is 0 until the message 2 handler sets
     * the flags.
     */
    private int countPreselected() {
        int selected = 0;
        for (BtSubFileInfo info : allFiles) {
            if (info.selected) {
                selected++;
            }
        }
        return selected;
    }

    /**
     * Adds the episode label for display and the flag marking a file as already part of the
     * existing task.
     */
    static final class BtSubFileInfo extends TorrentFileInfo {

        public String episodeText;
        public boolean selected;

    }

    /**
     * Message 1 follows task creation and hides the loading UI before navigating; message 2
     * follows parsing and fills and shows the list.
     */
    private HandlerUtil.MessageListener messageListener = new HandlerUtil.MessageListener() {
        @SuppressWarnings("unchecked")
        @Override
        public final void handleMessage(Message msg) {
            if (msg.what == 1) {
                loadingView.setVisibility(View.GONE);
                maskView.setVisibility(View.GONE);
                navigateAfterCreate();
            } else if (msg.what == 2) {
                fileList.setVisibility(View.VISIBLE);
                TorrentParser.ParseResult result = (TorrentParser.ParseResult) msg.obj;
                adapter = new BtFileListAdapter(result);

                // Extensions that are selected by default when the file is at least 15 KB
                List<String> shouldBeChoosenLst = new ArrayList<>();

                shouldBeChoosenLst.add(".mp4");
                shouldBeChoosenLst.add(".rmvb");
                shouldBeChoosenLst.add(".avi");
                shouldBeChoosenLst.add(".jpg");
                shouldBeChoosenLst.add(".mkv");
                shouldBeChoosenLst.add(".wmv");
                shouldBeChoosenLst.add(".rm");
                shouldBeChoosenLst.add(".rar");
                shouldBeChoosenLst.add(".mpg");
                shouldBeChoosenLst.add(".zip");
                shouldBeChoosenLst.add(".png");
                shouldBeChoosenLst.add(".apk");
                shouldBeChoosenLst.add(".flv");
                shouldBeChoosenLst.add(".mov");
                shouldBeChoosenLst.add(".txt");
                shouldBeChoosenLst.add(".srt");
                shouldBeChoosenLst.add(".ass");
                shouldBeChoosenLst.add(".gif");
                shouldBeChoosenLst.add(".mp3");
                shouldBeChoosenLst.add(".wmv");
                shouldBeChoosenLst.add(".3gp");
                shouldBeChoosenLst.add(".7z");
                shouldBeChoosenLst.add(".vob");
                shouldBeChoosenLst.add(".asf");
                shouldBeChoosenLst.add(".jpeg");
                shouldBeChoosenLst.add(".doc");
                shouldBeChoosenLst.add(".m4v");
                shouldBeChoosenLst.add(".mkv");
                shouldBeChoosenLst.add(".ssa");
                shouldBeChoosenLst.add(".bmp");
                shouldBeChoosenLst.add(".swf");
                shouldBeChoosenLst.add(".pdf");
                shouldBeChoosenLst.add(".mpeg");
                shouldBeChoosenLst.add(".iso");
                shouldBeChoosenLst.add(".ts");
                shouldBeChoosenLst.add(".dat");
                shouldBeChoosenLst.add(".m3u8");
                shouldBeChoosenLst.add(".webm");

                // Files already in the task are only flagged. Other files of at least 15360 bytes
                // are auto-selected when their lower-cased extension is listed, or when they have
                // a real extension whose category is not E_OTHER_CATEGORY. For example a
                // 20,000-byte "a.MKV" gives ".mkv" and is selected, while a 10,000-byte "a.mp4"
                // stays unselected.
                for (int i = 0; i < allFiles.size(); i++) {
                    BtSubFileInfo subFileInfo = allFiles.get(i);
                    String fileExt = XLFileTypeUtil.extractFileExt(subFileInfo.mFileName).toLowerCase();
                    if (isPreselected(subFileInfo.mFileIndex)) {
                        subFileInfo.selected = true;
                    } else if (subFileInfo.mFileSize >= (15 * 1024)) {

                        if (shouldBeChoosenLst.contains(fileExt)) {
                            selectedFiles.add(subFileInfo);
                        } else if (!TextUtils.isEmpty(fileExt) && !fileExt.equals(".")) {
                            XLFileTypeUtil.EFileCategoryType type = XLFileTypeUtil.getFileCategoryTypeByName(subFileInfo.mFileName);
                            if (type == XLFileTypeUtil.EFileCategoryType.E_BOOK_CATEGORY && subFileInfo.mFileSize < (15 * 1024)) {
                                continue;
                            }

                            if (type != XLFileTypeUtil.EFileCategoryType.E_OTHER_CATEGORY) {
                                selectedFiles.add(subFileInfo);
                            }
                        }
                    }
                }

                // This early flag covers only the case where every file was auto-selected;
                // refreshSelection below works out the final state anyway.
                if (allFiles.size() == selectedFiles.size()) {
                    setAllSelected(true);
                }

                fileList.setLayoutManager(new LinearLayoutManager(BtFileExplorerDialogActivity.this));
                fileList.setAdapter(adapter);
                // The preselection loop above used the taskId from the intent or the URL lookup;
                // from here on the parser's task id, or -1 when it is not positive, decides
                // between the update and create paths.
                taskId = result.mTaskId <= 0 ? -1 : result.mTaskId;
                refreshSelection();
                progressView.setVisibility(View.GONE);

                int preSelectedCount = countPreselected();
                // When every file is already in the task there is nothing to add, so the error
                // view replaces the select-all button.
                if (allFiles.size() == preSelectedCount) {
                    errorView.setVisibility(View.VISIBLE);
                    selectAllButton.setVisibility(View.GONE);
                } else {
                    errorView.setVisibility(View.GONE);
                    selectAllButton.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Background work posts messages 1 and 2 here, and all view updates happen in messageListener.
     */
    protected HandlerUtil.StaticHandler handler = new HandlerUtil.StaticHandler(messageListener);

    // A file is preselected when it already belongs to the existing task
    private boolean isPreselected(int fileIndex) {
        // A new task has no existing files, so nothing counts as preselected however
        // selectedIndexes was filled.
        if (taskId == -1) {
            return false;
        }
        for (int index : selectedIndexes) {
            if (fileIndex == index) {
                return true;
            }
        }

        return false;
    }

    /**
     * Shows the loading view and the mask, then gathers indexes off the UI thread, in allFiles
     * order, for files that are selected or already in the task, so the existing files stay part
     * of it. For example, files 0 to 4 with 1 in the task and 3 chosen give [1, 3].
     */
    protected final void createTask() {
        DownloadReporter.reportBtCreate("click");
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setTip("正在创建");
        maskView.setVisibility(View.VISIBLE);
        loadingView.show();
        TaskExecutor.execute(new Runnable() {
            public void run() {
                List<Long> indexes = new ArrayList<>();
                for (int i = 0; i < allFiles.size(); i++) {
                    BtSubFileInfo subFileInfo = allFiles.get(i);
                    if (selectedFiles.contains(subFileInfo) || isPreselected(subFileInfo.mFileIndex)) {
                        indexes.add((long) subFileInfo.mFileIndex);
                    }
                }
                long[] indexArray = new long[indexes.size()];
                int k = 0;
                for (long index : indexes) {
                    indexArray[k] = index;
                    k++;
                }
                createDownloadTask(indexArray);
            }
        });
    }

    protected String baseFolder;

    /**
     * Checks run in this order: "finish_only" closes; a non-empty info hash with the recycle bin
     * enabled links the task found by path to the one found by URL; report type 2074 closes. When
     * the front task's top activity differs from its base, the detail page, download center and
     * main tab cases may close early; otherwise the download center is opened.
     */
    protected final void navigateAfterCreate() {
        ActivityManager am = (ActivityManager) BrothersApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        // Only the front task is requested, and its first entry is read.
        List<ActivityManager.RunningTaskInfo> runningTaskInfoList = am.getRunningTasks(1);
        ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfoList.get(0);

        boolean topActivityIsBase = runningTaskInfo.baseActivity.equals(runningTaskInfo.topActivity);

        if ("finish_only".equals(quitWay)) {
            finish();
            return;
        }

        if (!TextUtils.isEmpty(infoHash) && RecycleBinHelper.isEnabled()) {
            String btFileUrl = btFilePath;
            if (!btFileUrl.startsWith("file://")) {
                btFileUrl = "file://" + btFileUrl;
            }

            DownloadTaskManager.getInstance();
            long localBtTaskId = DownloadTaskManager.getTaskIdByPath(btFilePath);
            DownloadTaskManager.getInstance();
            TaskInfo localBtTaskInfo = DownloadTaskManager.getTaskInfo(localBtTaskId);

            DownloadTaskManager.getInstance();
            long netBtTaskId = DownloadTaskManager.getTaskIdByUrl(btFileUrl);
            DownloadTaskManager.getInstance();
            TaskInfo netBtTaskInfo = DownloadTaskManager.getTaskInfo(netBtTaskId);

            // The task found by path receives the title of the task found by URL together with the
            // info hash, but only when both are present.
            if (localBtTaskInfo != null && netBtTaskInfo != null) {
                localBtTaskInfo.mBtTaskTitle = netBtTaskInfo.mTitle;
                localBtTaskInfo.mBtInfoHash = infoHash;
            }

        }

        if (reportType == 2074) {
            finish();
            return;
        }

        if (!topActivityIsBase) {

            // The success toast is shown only for a newly created task, not for an updated
            // selection.
            if (taskId == -1) {
                XLToast.showToast(this, "任务创建成功");
            }

            // Coming from the detail page of the same task, closing is enough to return to it.
            if (taskId == detailTaskId && taskId > 0) {
                finish();
                return;
            }

            if (TextUtils.equals("DownloadCenterActivity", topActivityName)) {
                finish();
                return;
            }

            // On the main tab screen it switches to the download tab if that tab is not already
            // showing, then closes; if the reference was cleared it falls through to the download
            // center.
            if (TextUtils.equals(MainTabActivity.class.getSimpleName(), topActivityName)) {
                Activity topActivity = null;
                if (activityRef != null) {
                    topActivity = activityRef.get();
                }

                if (topActivity != null && DownloadCenterHelper.isDownloadTabInMain()) {
                    if (!((MainTabActivity) topActivity).isDownloadTabShowing()) {
                        MainTabActivity.startWithTab(this, "download", null);
                    }

                    finish();
                    return;
                }
            }
        }

        DownloadLauncher.startDownloadCenter(this, 0L, reportEntry, null);
        overridePendingTransition(0, R.anim.dialog_activity_out);
        finish();
    }

    protected final void createDownloadTask(long[] indexes) {
        CreateTaskRunner createTaskRunner;
        if (taskId != -1) {
            createTaskRunner = new CreateTaskRunner(taskId, indexes, baseFolder);
        } else {
            Uri uri = null;
            if (!TextUtils.isEmpty(btFilePath)) {
                uri = Uri.parse("file://" + UriUtil.encodeURI(btFilePath));
            }

            if (uri == null) {
                return;
            }

            final String createOriginFrom = getIntent().getStringExtra("createOriginFrom");
            DownloadAdditionInfo additionInfo = new DownloadAdditionInfo();
            additionInfo.refUrl = getIntent().getStringExtra("refurl");
            additionInfo.website = getIntent().getStringExtra("website");

            if (TextUtils.isEmpty(createOriginFrom)) {
                // baseFolder is passed as both the task name and the folder, and an empty origin
                // falls back to the default manual origin.
                createTaskRunner = new CreateTaskRunner(uri, indexes, baseFolder, "manual/manual_downloadedlist(bt)", baseFolder, additionInfo);
            } else {
                createTaskRunner = new CreateTaskRunner(uri, indexes, baseFolder, createOriginFrom, baseFolder, additionInfo);
            }
        }

        DownloadTaskManager.getInstance();
        // If the service is not ready the runner is queued with runWithService; otherwise it runs
        // at once on this thread against the current service.
        if (!DownloadTaskManager.isServiceReady()) {

            DownloadTaskManager.getInstance();
            DownloadTaskManager.runWithService(new CreateTaskRunnable(createTaskRunner));
        } else {
            createTaskRunner.runCreate(DownloadService.getInstance());
        }
    }

    /**
     * Adapts a CreateTaskRunner to the TaskRunnable interface so DownloadTaskManager can run it
     * once the service is ready; run always returns true.
     */
    private static class CreateTaskRunnable implements TaskRunnable {

        private CreateTaskRunner createTaskRunner;


        public CreateTaskRunnable(CreateTaskRunner runnable) {
            createTaskRunner = runnable;
        }

        @Override
        public boolean run(DownloadService downloadService) {
            createTaskRunner.runCreate(downloadService);
            return true;
        }
    }
}
