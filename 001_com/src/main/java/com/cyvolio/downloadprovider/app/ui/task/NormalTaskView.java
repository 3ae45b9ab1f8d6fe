/*
 * Renders one download task as a list row. bindTask stores a TaskInfo along with the edit-mode,
 * selection and APK-parsing flags, then refreshes the title, size line, type icon, progress bar,
 * operate button and status text in turn. Each refresh reads the shared taskInfo, selected,
 * editMode and apkInfoDisabled fields, and several write derived values back into the TaskInfo
 * (app name, size string, app version, install type) so later bindings can reuse them. When APK
 * parsing is allowed, APK files in state 3 are parsed from disk to show a label, a version and an
 * install, update or launch button. Touch handling passes taps inside the operate button on to it
 * outside edit mode, and keeps other touches on the row.
 */
package com.cyvolio.downloadprovider.app.ui.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyvolio.darkroom.util.apk.ApkInfo;
import com.cyvolio.darkroom.util.apk.ApkParser;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.ui.task.style.AccelerateButtonStyler;
import com.cyvolio.downloadprovider.download.util.ApkIconLoader;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.task.view.BaseViewGroup;
import com.cyvolio.downloadprovider.util.FileCategory;
import com.cyvolio.downloadprovider.util.LogUtil;

import java.io.File;
import java.math.BigDecimal;

/**
 * Inflates its layout into itself, so the child views live inside this group. Call bindTask before
 * anything that touches taskInfo, since every update method dereferences it.
 */
public class NormalTaskView extends BaseViewGroup
{
    /**
     * The child views are looked up once in initViews and reused across every bindTask call on
     * this view.
     */
    private TextView fileNameText;
    private TextView fileSizeText;
    private TextView downloadSpeedText;
    private ImageView operateButton;
    private ImageView thumbIcon;
    
    private SeekBar progressBar;
    
    /**
     * Copied in by bindTask. They decide drawables and text colours, and editMode also decides in
     * onInterceptTouchEvent whether the operate button receives touches.
     */
    private boolean selected;
    private boolean editMode;
    /**
     * The task currently shown. It is null until the first bindTask, and several update methods
     * write cached values back into it.
     */
    TaskInfo taskInfo;
    
    /**
     * Kept from the constructor for inflation, string lookups and APK parsing.
     */
    private Context context;
    
    /**
     * When true, no APK is parsed, and the cached mAppName, mAppVersion and mAppInstalledType
     * decide what is shown.
     */
    private boolean apkInfoDisabled;      //Apk 信息获取是否被禁用
    
    /**
     * Set through setListener. This class only stores it; the click listener is built from this
     * view.
     */
    NormalTaskViewListener listener;

    /**
     * Both constructors inflate the layout right away, so the child views exist before any
     * binding.
     */
    public NormalTaskView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * Same setup as the two-argument constructor, with a default style passed to the parent.
     */
    public NormalTaskView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }
    
    /** 
     * 计算文件大小 , double型 
     */
    private String formatFileSize(long fileSize) {
        // Picks the unit by comparing against 1,048,576,000, 1,024,000 and 1,000 bytes, then
        // divides by a power of 1024 and truncates. For example, 1,500,000 bytes is at least
        // 1,024,000, so it becomes 1,500,000 / 1,048,576 = 1.43, shown as 1.4MB.
        String fileSizeString = "";
        double value = 0;
        double tmp = 0;
        tmp = fileSize / (double)(1024*1024*1000);
        // The GB branch keeps two decimals: 2,147,483,648 bytes gives 2.0GB, and 1,060,000,000
        // bytes passes the threshold but gives 0.98GB.
        if(tmp >= 1){
            value = fileSize / (double)(1024*1024*1024);
            // new BigDecimal(double) keeps the exact binary value, and ROUND_DOWN truncates toward
            // zero instead of rounding, so 1.4999 is shown as 1.4, never 1.5.
            BigDecimal bd = new BigDecimal(value);
            value = bd.setScale(2,BigDecimal.ROUND_DOWN).doubleValue();
            fileSizeString = String.valueOf(Double.toString(value))+"GB";
        }else{
            // Between 1,024,000 bytes and the GB threshold the size is shown in MB with one
            // decimal, so exactly 1,024,000 bytes gives 0.9MB.
            tmp = fileSize / (double)(1024*1000);
            if(tmp >= 1){
                value = fileSize / (double)(1024*1024);
                BigDecimal bd = new BigDecimal(value);
                value = bd.setScale(1,BigDecimal.ROUND_DOWN).doubleValue();
                fileSizeString = String.valueOf(Double.toString(value))+"MB";
            }else{
                // From 1,000 bytes upward the value is shown in KB: 1,020,000 bytes gives 996.0KB,
                // and 1,023 bytes gives 0.9KB.
                tmp = fileSize / (double)(1000);
                if(tmp >= 1){
                    value = (double)fileSize / (double)1024;
                    BigDecimal bd = new BigDecimal(value);
                    LogUtil.log("NormalTaskView", "byteNum = "+fileSize+" f = "+value);
                    value = bd.setScale(1,BigDecimal.ROUND_DOWN).doubleValue();
                    fileSizeString = String.valueOf(Double.toString(value))+"KB";
                }else{
                    // Below 1,000 bytes, including zero and negative values, the raw count is
                    // printed, such as 512B or 0B.
                    fileSizeString  = String.valueOf(fileSize)+"B";

                }
            }
        }
        return fileSizeString;
    }
    
    /**
     * Status text for entrusted tasks. The speed is shown only when isPcTaskFinished holds and
     * none of the earlier checks matched; every other case falls back to the entrust string.
     */
    private String getEntrustedTaskText(TaskInfo taskInfo)
    {
        String text = "";
        
        // The checks run in order, so mPcAssitState 0 or 2 takes precedence over the reconnecting
        // and finished checks.
        if(taskInfo.mPcAssitState == 0)            
        {
            text = context.getString(R.string.entrust_entrust);
        }
        else if(taskInfo.mPcAssitState == 2)
        {
            // Within state 2, only error codes 102 and 103 switch to the failure tip.
            if(taskInfo.mPcAssitECode == 103 || taskInfo.mPcAssitECode == 102)
            {
               text = context.getString(R.string.entrust_tip_fail);
            }
            else 
                text = context.getString(R.string.entrust_entrust);
        }
        else if(taskInfo.isEnstrustedTaskReconning())
        {
            text = context.getString(R.string.entrust_entrust);
        }
        else if(taskInfo.isPcTaskFinished())
            text = formatFileSize(taskInfo.mDownloadSpeed) + "/s";
        else
            text = context.getString(R.string.entrust_entrust);
        
        return text;
    }
    
    /**
     * Appends a slash only when one is missing: "/sdcard/dl" becomes "/sdcard/dl/", and
     * "/sdcard/dl/" is returned as is. An empty path becomes "/", and a null path throws
     * NullPointerException from endsWith. Every file path in this class is built as
     * ensureTrailingSlash(mFilePath) + mFileName.
     */
    public static String ensureTrailingSlash(String folderPath) {
        String result = folderPath;
        if (!result.endsWith("/")) {
            result = result + "/";
        }
        return result;
    }
    
    /**
     * Places the given thumb drawable at the further of the two progress values and installs it on
     * the SeekBar. The horizontal position scales that progress to the bar's current width, so
     * before layout, when getWidth is 0, the thumb sits at x 0.
     */
    private void updateProgressThumb(int resId)
    {
        Drawable thumb = getResources().getDrawable(resId);
        int imageWidth = thumb.getIntrinsicWidth();
        int imageHeight = thumb.getIntrinsicHeight();
        LogUtil.log("TAG", "drawable.height = "+imageHeight);
        LogUtil.log("TAG", "drawable.width = "+imageWidth);
        
        // The thumb is centred vertically on the bar: a 30 px thumb on a 10 px bar gives top (30 -
        // 10) / 2 = 10, and a bar taller than the thumb makes top negative.
        int seekBarHeight = progressBar.getHeight();
        int seekBarWidth =  progressBar.getWidth();
        LogUtil.log("TAG", "seekBarHeight.height = "+seekBarHeight);
        
        // 计算bitmap和seekbar之间的关系
        int top = (imageHeight - seekBarHeight) / 2;

        int progress = 0;
        int max = progressBar.getMax();
        // Guards the scaling division below against a zero max.
        if (max == 0)
        {
            progress = 0;
        }
        else
        {
            // 找到两个进度中较大的那个
            int firstProgress = progressBar.getProgress();
            int secondProgress = progressBar.getSecondaryProgress();
            // Primary progress is the overall download and secondary is the original channel (as
            // set in updateProgressBar), so the thumb follows whichever is further.
            progress = firstProgress > secondProgress ? firstProgress : secondProgress;
            
            LogUtil.log("NormalTaskView", "firstProgress = "+firstProgress+" secondProgress = "+secondProgress+"progress = "+progress+" max = "+max);

            // Scales to pixels: with a 600 px bar, max 1,000,000 and progress 500,000, the thumb's
            // left edge lands at 300.
            progress = (int) (seekBarWidth * (progress * 1.0) / max);
        }
        
        // 表示那个图片实际显示区域
        // x轴的位置为进度值表示的位置，y轴的为bitmap控件中间的
        thumb.setBounds(progress, top, progress + imageWidth, top + imageHeight);
        progressBar.setThumb(thumb);
        // The offset is 70 percent of the thumb's intrinsic width, for example 14 px for a 20 px
        // thumb.
        progressBar.setThumbOffset(thumb.getIntrinsicWidth() * 7 / 10 );
    }

    /**
     * Hit test for the operate button, used only by onInterceptTouchEvent. The event coordinates
     * are relative to this view, while getLeft and the other edges are relative to the button's
     * parent, so the two agree when that parent is this view. All edges count as inside.
     */
    private boolean isTouchInOperateButton(MotionEvent event)
    {
        int operateButtonLeft = operateButton.getLeft();
        int operateButtonTop = operateButton.getTop();
        int operateButtonRight = operateButton.getRight();
        int operateButtonBottom = operateButton.getBottom();
        int x = (int) event.getX();
        int y = (int) event.getY();
        if ((x >= operateButtonLeft && x <= operateButtonRight)
                && (y >= operateButtonTop && y <= operateButtonBottom))
        {
            return true;
        }

        return false;
    }

    /**
     * Inflates the row layout with this view as root, finds the children and sets up the operate
     * button. It runs from both constructors, before any bindTask.
     */
    private void initViews()
    {
        View view = LayoutInflater.from(context).inflate(R.layout.normal_taskview, this);
        thumbIcon = (ImageView) view.findViewById(R.id.normal_task_thumb_icon);
        fileNameText = (TextView) view.findViewById(R.id.normal_task_file_name);
        fileSizeText = (TextView) view.findViewById(R.id.normal_task_file_size);
        downloadSpeedText = (TextView) view.findViewById(R.id.normal_task_download_speed);
        operateButton = (ImageView) view.findViewById(R.id.normal_task_operate_btn);
        progressBar = (SeekBar) view.findViewById(R.id.normal_task_progress_bar);
        
        // Done here so the button has a click listener even if setListener is never called.
        setupOperateButton();
    }


    /**
     * Styles the button and attaches a click listener built from this view. setListener calls this
     * again, and each call replaces the earlier listener.
     */
    private void setupOperateButton()
    {
        AccelerateButtonStyler.apply(operateButton);
        operateButton.setOnClickListener(new OperateClickListener(this));
    }
    
    /**
     * Chooses the title. Non-APK files show mFileName, while APK files may show a label read from
     * the package and cached in mAppName. Afterwards the title is dimmed when a task in state 3
     * has a file that cannot be reached.
     */
    private void updateFileName()
    {
        FileCategory fileCategory = LogUtil.getFileCategory(taskInfo.mFileName);
        // Any file the category helper does not report as software uses the raw file name.
        if (fileCategory != FileCategory.E_SOFTWARE_CATEGORY)
        {
            // Any exception from setText is swallowed and the previous text stays; the same
            // pattern repeats below.
            try {
            fileNameText.setText(taskInfo.mFileName);
            }
            catch (Exception e)
            {
            }
        }
        else
        {
            if (!apkInfoDisabled)
            {
                // Parsing is tried only in state 3, where the file is checked on disk elsewhere in
                // this class; other states keep the file name.
                if (taskInfo.mTaskState == 3)
                {
                    // Parses only when no name is cached yet, so the APK is read once per TaskInfo
                    // unless the label comes back null.
                    if ((taskInfo.mAppName == null) || (taskInfo.mAppName.equals("")))
                    {
                        // Reads the package at path + name. A null result or a null label falls
                        // back to mFileName and leaves mAppName empty, so the next bind parses
                        // again.
                        ApkInfo apkInfo = ApkParser.parse(
                                getContext(),
                                ensureTrailingSlash(taskInfo.mFilePath)
                                        + taskInfo.mFileName);
                        if (apkInfo != null)
                        {
                            CharSequence name = apkInfo.getLabel();
                            if (name != null)
                            {
                                // For example, a label "Notes" is shown as "Notes.apk".
                                name = name + ".apk";
                                try {
                                fileNameText.setText(name.toString());
                                }
                                catch (Exception e)
                                {
                                }
                                // Caching the label here makes later binds of this TaskInfo skip
                                // parsing and take the mAppName branch.
                                taskInfo.mAppName = name.toString();
                            }
                            else
                            {
                                try {
                                fileNameText.setText(taskInfo.mFileName);
                                }
                                catch (Exception e)
                                {
                                }
                            }
                        }
                        else
                        {
                            try {
                            fileNameText.setText(taskInfo.mFileName);
                            }
                            catch (Exception e)
                            {
                            }
                        }
                    }
                    else
                    {
                        try {
                        fileNameText.setText(taskInfo.mAppName);
                        }
                        catch (Exception e)
                        {
                        }
                    }
                }
                else
                {
                    try {
                    fileNameText.setText(taskInfo.mFileName);
                    }
                    catch (Exception e)
                    {
                    }
                }
            }
            else
            {
                // With parsing disabled, only the cached mAppName can replace the file name,
                // whatever the task state.
                if ((taskInfo.mAppName != null)
                        && (!taskInfo.mAppName.equals("")))
                {
                    try {
                    fileNameText.setText(taskInfo.mAppName);
                    }
                    catch (Exception e)
                    {
                    }
                }
                else
                {
                    try {
                    fileNameText.setText(taskInfo.mFileName);
                    }
                    catch (Exception e)
                    {
                    }
                }
            }
        }

        // 0xffffffff is opaque white, and 0x50FFFFFF is white at alpha 0x50, used to grey out a
        // state-3 task whose file cannot be reached.
        if (taskInfo.mTaskState == 3)
        {
            // Without an available SD card, the title in state 3 is always dimmed.
            if (!LogUtil.isSdCardAvailable())
            {
                fileNameText.setTextColor(0x50FFFFFF);
            }
            else
            {
                String path = ensureTrailingSlash(taskInfo.mFilePath)
                        + taskInfo.mFileName;
                File file = new File(path);
                // A missing file stays white while mIsOperating is set and is dimmed otherwise.
                if (!file.exists())
                {
                    if (taskInfo.mIsOperating)
                        fileNameText.setTextColor(0xffffffff);
                    else
                        fileNameText.setTextColor(0x50FFFFFF);
                }
                else
                {
                    fileNameText.setTextColor(0xffffffff);
                }
            }
        }
        else
        {
            // Every state other than 3 shows full white.
            fileNameText.setTextColor(0xffffffff);
        }
        
    }
    
    /**
     * Picks the row icon from the task type first, then from the file category. For APKs it tries
     * the package's own icon.
     */
    private void updateThumbIcon()
    {
        // Default for task types and categories that the checks below do not handle.
        int iconResId = R.drawable.bt_download_manager_other;     //其他文件
        
        // Types 1 and 7 override the category, whatever the file name is.
        if (taskInfo.mTaskType == 1)            //bt文件
        {
            iconResId = R.drawable.bt_download_manager_bt_icon;
        }
        else if (taskInfo.mTaskType == 7) //磁力链
        {
            iconResId = R.drawable.bt_download_manager_bt_magnet_icon;
        }
        else
        {
            //根据文件类型设置
            FileCategory category = LogUtil.getFileCategory(taskInfo.mFileName);
            // Categories without a case keep the default icon.
            switch (category)
            {
            case E_VIDEO_CATEGORY:
                iconResId = R.drawable.bt_download_manager_video;
                break;
            case E_MUSIC_CATEGORY:
                iconResId = R.drawable.bt_download_manager_music;
                break;
            case E_BOOK_CATEGORY:
                iconResId = R.drawable.bt_download_manager_text;
                break;
            case E_SOFTWARE_CATEGORY:
                iconResId = R.drawable.bt_download_manager_apk;
                break;
            case E_PICTURE_CATEGORY:
                iconResId = R.drawable.bt_download_manager_image;
                break;
            case E_ZIP_CATEGORY:
                iconResId = R.drawable.bt_download_manager_zip;
                break;
                
            case E_TORRENT_CATEGORY:
                iconResId = R.drawable.bt_nhpa_torrent;
                break;
            }
        }

        //如果是apk,使用apk 图标作为缩略图标，否则使用默认的缩略图标
        if (iconResId == R.drawable.bt_download_manager_apk)
        {
            // ApkIconLoader receives the whole TaskInfo and false. When it returns null, the
            // generic APK drawable is used.
            Drawable icon = ApkIconLoader.getInstance().loadIcon(taskInfo, false);
            if (icon != null)
            {
                thumbIcon.setImageDrawable(icon);
            }
            else
            {
                thumbIcon.setImageResource(iconResId);
            }
        }
        else
        {
            thumbIcon.setImageResource(iconResId);
        }
    }
    
    /**
     * Builds the second line: the size, downloaded over total, or version plus size for APKs in
     * state 3. It stores the formatted total in mFileSizeString and possibly the version in
     * mAppVersion.
     */
    private void updateFileSize()
    {
        LogUtil.log("NormalTaskView", "updateTaskSize begin");
        /*对于没有文件大小的任务,显示"未知大小"*/
        String content = null;

        // A zero size shows "0B" in state 3 and "未知大小" (unknown size) in every other state.
        if (taskInfo.mFileSize == 0)
        {
            if (taskInfo.mTaskState == 3)
                content = "0B";
            else
                content = "未知大小";
        }
        else
        {
            // For type 1 the size string is recomputed on every bind, before the cache check
            // below, so a type-1 APK in state 3 with a cached version never needs parsing.
            if (taskInfo.mTaskType == 1)
                taskInfo.mFileSizeString = formatFileSize(taskInfo.mFileSize);

            // State 3 shows only the total; other states show progress against it.
            if (taskInfo.mTaskState == 3)
            {
                FileCategory fileCategory = LogUtil
                        .getFileCategory(taskInfo.mFileName);
                if (fileCategory == FileCategory.E_SOFTWARE_CATEGORY)
                {
                    // If both the size string and the version are cached, nothing is parsed. For
                    // example, version "2.1" and "15.3MB" give "版本 : 2.1   15.3MB".
                    if ((taskInfo.mFileSizeString != null)
                            && (taskInfo.mAppVersion != null))
                    {
                        content = "版本 : " + taskInfo.mAppVersion + "   "
                                + taskInfo.mFileSizeString;
                    }
                    else
                    {
                        // Refreshed before parsing, so the cache check above can pass on the next
                        // bind once mAppVersion is also set.
                        taskInfo.mFileSizeString = formatFileSize(taskInfo.mFileSize);
                        content = taskInfo.mFileSizeString;
                        
                        
                        if (!apkInfoDisabled)
                        {
                            // Parsing needs the file on disk; when the file is missing, the plain
                            // size stays.
                            String path = ensureTrailingSlash(taskInfo.mFilePath) + taskInfo.mFileName;
                            File file = new File(path);
                            if (file != null && file.exists())
                            {
                                ApkInfo apkInfo = ApkParser.parse(context, path);
                                if (apkInfo != null)
                                {
                                    // Install states 2 to 5 add a version prefix. State 1 and any
                                    // value not listed leave the plain size.
                                    int appStatus = ApkParser.getInstallState(context, apkInfo);                                 
                                    if (appStatus != 1)
                                    {
                                               // States 2 and 4 prefix the package's versionName
                                               // when it is non-null. mAppVersion is written even
                                               // when it is null, and a null version means parsing
                                               // again next time.
                                               if (appStatus == 2)
                                               {
                                                   String version = apkInfo.getVersionName();
                                                   taskInfo.mAppVersion = version;
                                                   if (version != null)
                                                   {
                                                       content = "版本 : " + version + "   " + content;
                                                   }
                                               }                                               
                                               else if (appStatus == 3)
                                               {
                                                   // States 3 and 5 also look up the installed version,
                                                   // but use it only as a condition. The prefix shows
                                                   // the APK file's version, and only when both values
                                                   // are non-null.
                                                   String newVersion = ApkParser.getInstalledVersion(context, apkInfo.getPackageName());
                                                   String oldVersoin = apkInfo.getVersionName();
                                                   taskInfo.mAppVersion = oldVersoin;
                                                   if (newVersion != null && oldVersoin != null) 
                                                       {
                                                           content = "版本 : " + oldVersoin + "   " + content;
                                                       }
                                               }
                                               else if (appStatus == 4)
                                               {
                                                   String version = apkInfo.getVersionName();
                                                   taskInfo.mAppVersion = version;
                                                   if (version != null)
                                                   {
                                                       content = "版本 : " + version + "   " + content;
                                                   }

                                               }
                                               else if (appStatus == 5)
                                               {
                                                   String newVersion = ApkParser.getInstalledVersion(context, apkInfo.getPackageName());
                                                   String oldVersoin = apkInfo.getVersionName();
                                                   taskInfo.mAppVersion = oldVersoin;
                                                   if (newVersion != null && oldVersoin != null) 
                                                       {
                                                           content = "版本 : " + oldVersoin + "   " + content;
                                                       }
                                                   
                                               }
                                    }  
                                }
                            } 
                        }

                    }
                }
                else
                {
                    // Files that are not APKs in state 3 show only the freshly formatted total.
                    taskInfo.mFileSizeString = formatFileSize(taskInfo.mFileSize);
                    content = taskInfo.mFileSizeString;
                }

            }
            else
            {
                // Unfinished tasks show downloaded over total: 524,288 of 1,048,576 bytes gives
                // "512.0KB/1.0MB".
                taskInfo.mFileSizeString = formatFileSize(taskInfo.mFileSize);

               String downloadedSize =formatFileSize(taskInfo.mDownloadedSize);
                      
               content = downloadedSize + "/"
                        + taskInfo.mFileSizeString;
            }
        }
        fileSizeText.setText(content);

        // 不存在的文件用灰色显示
        if (taskInfo.mTaskState == 3)
        {
            // Same dimming rule as the title: no SD card, or a missing file while not operating,
            // gives alpha 0x50.
            if (!LogUtil.isSdCardAvailable())
            {
                fileSizeText.setTextColor(0x50FFFFFF);
            }
            else
            {
                String path = ensureTrailingSlash(taskInfo.mFilePath)
                        + taskInfo.mFileName;
                File file = new File(path);
                if (!file.exists())
                {
                    if (taskInfo.mIsOperating)
                        fileSizeText.setTextColor(0xffffffff);
                    else
                        fileSizeText.setTextColor(0x50FFFFFF);
                }
                else
                {
                    fileSizeText.setTextColor(0xffffffff);
                }
            }
        }
        else
        {
            fileSizeText.setTextColor(0xffffffff);
        }

        LogUtil.log("NormalTaskView", "updateTaskSize end");

    }
    
    /**
     * Fills the status line from mTaskState and then picks its colour. While mIsOperating is set,
     * most states show a transition message instead of their normal text.
     */
    private void updateStatusText() {
        String content = null;

        switch (taskInfo.mTaskState) {
            // States 0 and 1 show "正在暂停" while an operation is in progress.
            case 0:
                if (taskInfo.mIsOperating)
                    content = "正在暂停";
                else
                    content = "等待中";
                break;

            case 1:
            if (taskInfo.mIsOperating)
                content = "正在暂停";
            else
            {
                // A known size that is fully downloaded shows the verifying text instead of the
                // speed; a zero size never reaches that text.
                if ((taskInfo.mFileSize != 0)&&(taskInfo.mDownloadedSize >= taskInfo.mFileSize))
                    content = "正在校验";
                else
                {
                    // Entrusted tasks take their text from getEntrustedTaskText, then resource
                    // querying is checked, and otherwise the speed is shown, for example 153,600
                    // bytes per second as 150.0KB/s.
                    if (taskInfo.isEnstrustedTask())
                    {
                        content = getEntrustedTaskText(taskInfo);
                    }
                    else if (taskInfo.isQueryResources())
                    {
                        content = "连接资源中";
                    }
                    else
                        content = (formatFileSize(taskInfo.mDownloadSpeed) + "/s");
                }
            }
                break;

            case 2:
            if (taskInfo.mIsOperating)
                content = "正在开始";
            else
            {
                if (taskInfo.isEnstrustedTask())
                {
                    content = getEntrustedTaskText(taskInfo);
                }
                else
                    content = "暂停";
            }
            
            // The read-only check runs after the branch above, so in state 2 it replaces even the
            // operating and entrusted texts.
            if (LogUtil.isSdCardReadOnly())
            {
                content = "SD卡不可写";                
            }
                break;

            case 3: {
                // Starts empty, so a state-3 task whose file exists normally shows no status.
                content = "";
                // Checks run in order: the SD card, then a zero size, then the file itself.
                if (!LogUtil.isSdCardAvailable())
                {
                    content = "文件已移除";
                }
                else if (taskInfo.mFileSize == 0) {
                    content = "无效文件";
                }
                else
                {
                    FileCategory fileCategory = LogUtil
                            .getFileCategory(taskInfo.mFileName);
                    String path = ensureTrailingSlash(taskInfo.mFilePath)
                            + taskInfo.mFileName;
                    File file = new File(path);

                    // A directory only needs to exist. Regular APK files may also be parsed to
                    // detect a broken package.
                    if (file.isDirectory()) {
                        if (file.exists())
                        {
                            content = "";
                        }
                        else
                            content = "文件已移除";
                    }
                    else
                    {
                        if (file.exists()) {
                            if (fileCategory == FileCategory.E_SOFTWARE_CATEGORY) {                               
                                if (!apkInfoDisabled)
                                {
                                    ApkInfo apkInfo = ApkParser.parse(
                                            getContext(),
                                            ensureTrailingSlash(taskInfo.mFilePath)
                                                    + taskInfo.mFileName);
                                    if (apkInfo != null) {
                                        int appStatus = ApkParser.getInstallState(getContext(),
                                                apkInfo);
                                        // Install state 1 is the only one that produces a visible
                                        // message here; states 2 to 5 and unparsable files show
                                        // nothing.
                                        if (appStatus == 1) {
                                            content = "安装包错误";
                                        } else if (appStatus == 2) {
                                            content = "";
                                        } else if (appStatus == 3) {
                                            content = "";
                                        } else if (appStatus == 4) {
                                            content = "";
                                        } else if (appStatus == 5) {
                                            content = "";
                                        }
                                    }
                                    else
                                    {
                                        content = "";
                                    }
                                }
                                else
                                {
                                    content = "";
                                }
                            } else {
                                content = "";
                            }
                        }
                        else {

                            // A missing file reports removal only when no operation is running;
                            // while operating, the text stays empty.
                            if (!taskInfo.mIsOperating)
                                content = "文件已移除";
                        }
                    }
                }
                break;
            }

            case 4:

                // State 4 shows the failure reason for the error code, unless an operation is
                // running or the SD card is unavailable.
                if (taskInfo.mIsOperating)
                    content = "正在开始";
                else
                {
                    if (LogUtil.isSdCardAvailable())
                        content = getTaskFailedMessage();
                    else
                        content = "SD卡不可写";
                }
                break;

            // State 5 always shows "已删除" (deleted).
            case 5:
                content = "已删除";
                break;
        }
        
        // Red is used for an idle failed task or for any of the listed error texts. Otherwise the
        // text is white on a selected row, whose background bindTask paints blue, or the normal
        // colour.
        if (taskInfo.mTaskState == 4
                && taskInfo.mIsOperating == false)
        {
            downloadSpeedText.setTextColor(getResources().getColor(
                    R.color.task_failed_red));
        }
        else if(content.equals("文件已移除") || content.equals("安装包错误")
                || content.equals("SD卡不可写") || content.equals("无效文件")
                || content.equals("文件大于4G"))
        {
            downloadSpeedText.setTextColor(getResources().getColor(
                    R.color.task_failed_red));
        }
        else
        {
            if (selected)
            {
                downloadSpeedText.setTextColor(Color.WHITE);
            }
            else 
            {
                downloadSpeedText.setTextColor(getResources().getColor(
                        R.color.task_state_normal));
            }
        }
        
        downloadSpeedText.setText(content);
    }
    
    /**
     * Maps mTaskFailedCode to a message through a chain of equality checks. Many codes share
     * "下载异常", 112 and 3173 both give "空间不足", and any code not listed gives "未知错误". Code 15361
     * gives "种子丢失", and it is also the code for which updateOperateButton hides the retry button.
     */
    private String getTaskFailedMessage()
    {
        String errorMessage = "";
        if (taskInfo.mTaskFailedCode == 102)
        {
            errorMessage = "下载异常";
        }
        else if (taskInfo.mTaskFailedCode == 103)
        {
            errorMessage = "下载异常";
        }
        else if (taskInfo.mTaskFailedCode == 104)
        {
            errorMessage = "下载异常";
        }
        else if (taskInfo.mTaskFailedCode == 105)
        {
            errorMessage = "下载异常";
        }
        else if (taskInfo.mTaskFailedCode == 106)
        {
            errorMessage = "下载异常";
        }
        else if (taskInfo.mTaskFailedCode == 107)
        {
            errorMessage = "下载异常";
        }
        else if (taskInfo.mTaskFailedCode == 108)
        {
            errorMessage = "下载异常";
        }
        else if (taskInfo.mTaskFailedCode == 109)
        {
            errorMessage = "下载异常";
        }
        else if (taskInfo.mTaskFailedCode == 112 || taskInfo.mTaskFailedCode == 3173)
        {
            errorMessage = "空间不足";
        }
        else if (taskInfo.mTaskFailedCode == 113)
        {
            errorMessage = "下载异常";
        }
        else if (taskInfo.mTaskFailedCode == 130)
        {
            errorMessage = "链接失效";
        }
        else if (taskInfo.mTaskFailedCode == 15400)
        {
            errorMessage = "下载异常";
        }
        else if (taskInfo.mTaskFailedCode == 20482)
        {
            errorMessage = "链接失效";
        }
        else if (taskInfo.mTaskFailedCode == 15361)
        {
            errorMessage = "种子丢失";
        }
        else if (taskInfo.mTaskFailedCode == 40000)
        {
            errorMessage = "无网络";
        }
        else if(taskInfo.mTaskFailedCode == 10247)
        {
            errorMessage = "无效的ftp链接";
        }
        else if(taskInfo.mTaskFailedCode == 3674)
        {
            errorMessage = "SD卡读写错误 ";
        }
        else if(taskInfo.mTaskFailedCode == 4200)
        {
            errorMessage = "非法url";
        }
        else if(taskInfo.mTaskFailedCode == 4201)
        {
            errorMessage = "非法路径";
        }
        else if(taskInfo.mTaskFailedCode == 4202)
        {
            errorMessage = "非法文件名";
        }
        else if(taskInfo.mTaskFailedCode == 4216)
        {
           errorMessage = "任务已存在";
        }
        else if(taskInfo.mTaskFailedCode == 4222)
        {
            errorMessage = "文件已存在";
        }
        else if(taskInfo.mTaskFailedCode == 115)
        {
            errorMessage = "SD卡不支持";
        }
        else
            errorMessage = "未知错误";

        return errorMessage;
    }
    
    
    /**
     * Chooses the operate button background from edit mode, selection, task state and, for APKs in
     * state 3, the install state. Selected rows mostly use the hl_ variants.
     */
    private void updateOperateButton()
    {
        // Kept when nothing below replaces it, for example an unselected state-3 task with an
        // ordinary existing file, or an unselected state-5 task.
        int resId = R.drawable.bt_open_btn_selector;

        if (editMode)   //编辑模式
        {
            // Both branches reset visibility to VISIBLE first, so an INVISIBLE left by an earlier
            // bind of this view does not persist.
            operateButton.setVisibility(View.VISIBLE);
            resId = selected ? R.drawable.bt_item_task_selected
                     : R.drawable.bt_item_task_not_selected;
        }
        else            //非编辑模式
        {
            operateButton.setVisibility(View.VISIBLE);
            // A disabled view delivers no clicks while mIsOperating is set, and the drawables
            // below switch to their disabled variants under the same flag.
            if (taskInfo.mIsOperating)
            {
                operateButton.setEnabled(false);
            }
            else
                operateButton.setEnabled(true);
            
            switch (taskInfo.mTaskState)
            {
                // States 0 and 1 both show pause; state 2 shows resume.
                case 0:
                    if (selected)
                    {
                        if (taskInfo.mIsOperating)
                            resId = R.drawable.bt_pause_task_btn_disabled;
                        else
                            resId = R.drawable.hl_pause_task_btn_selector;
                    }
                    else
                    {
                        if (taskInfo.mIsOperating)
                            resId = R.drawable.bt_pause_task_btn_disabled;
                        else
                            resId = R.drawable.bt_pause_task_btn_selector;
                    }
                    break;
                    
                case 1:
                    
                    if (selected)
                    {
                        if (taskInfo.mIsOperating)
                            resId = R.drawable.bt_pause_task_btn_disabled;
                        else
                            resId = R.drawable.hl_pause_task_btn_selector;
                    }
                    else
                    {
                        if (taskInfo.mIsOperating)
                            resId = R.drawable.bt_pause_task_btn_disabled;
                        else
                            resId = R.drawable.bt_pause_task_btn_selector;
                    }
                    
                    break;
                    
                case 2:
                    if (selected)
                    {
                        if (taskInfo.mIsOperating)
                            resId = R.drawable.bt_resume_task_btn_disabled;
                        else
                            resId = R.drawable.hl_resume_task_btn_selector;
                    }
                    else
                    {
                        if (taskInfo.mIsOperating)
                            resId = R.drawable.bt_resume_task_btn_disabled;
                        else
                            resId = R.drawable.bt_resume_task_btn_selector;
                    }
                    break;
                    
                case 3:
                    /*文件存在*/
                    String path = ensureTrailingSlash(taskInfo.mFilePath)
                        + taskInfo.mFileName;
                    File file = new File(path);

                    // An existing directory keeps the default open drawable and switches to the
                    // highlighted one when selected.
                    if (file.exists()) {
                        if (file.isDirectory()) {
                            if (selected)
                            {
                                resId = R.drawable.hl_open_btn_selector;
                            }
                        }
                        else {
                            FileCategory fileCategory = LogUtil.getFileCategory(taskInfo.mFileName);
                            // For APKs, the file is parsed again when allowed and the install
                            // state is cached in mAppInstalledType. When parsing is disabled, that
                            // cached value is used instead.
                            if (fileCategory == FileCategory.E_SOFTWARE_CATEGORY) {
                                if (!apkInfoDisabled) {
                                    ApkInfo apkInfo = ApkParser.parse(getContext(),
                                            path);
                                    if (apkInfo != null) {
                                        int appStatus = ApkParser.getInstallState(getContext(),
                                                apkInfo);
                                        // Cached here so later binds with apkInfoDisabled can
                                        // choose the same drawable without parsing.
                                        taskInfo.mAppInstalledType = appStatus;
                                        // States 1, 2 and 5 show install, 3 shows update and 4
                                        // shows launch; update and launch have no highlighted
                                        // variant. Any other value gives 0, which clears the
                                        // background.
                                        if (appStatus == 1) {
                                            if (selected) {
                                                resId = R.drawable.hl_install_apk_selector;
                                            }
                                            else {
                                                resId = R.drawable.bt_install_apk_selector;
                                            }
                                        } else if (appStatus == 2) {
                                            if (selected) {
                                                resId = R.drawable.hl_install_apk_selector;
                                            }
                                            else {
                                                resId = R.drawable.bt_install_apk_selector;
                                            }
                                        } else if (appStatus == 3) {
                                                resId = R.drawable.bt_update_apk_selector;
                                        } else if (appStatus == 4) {
                                                resId = R.drawable.bt_luanch_btn_selector;
                                        } else if (appStatus == 5) {
                                            if (selected) {
                                                resId = R.drawable.hl_install_apk_selector;
                                            }
                                            else {
                                                resId = R.drawable.bt_install_apk_selector;
                                            }
                                        } else {
                                            resId = 0;
                                        }
                                    }
                                    else {
                                        // An APK that cannot be parsed still offers install.
                                        if (selected) {
                                            resId = R.drawable.hl_install_apk_selector;
                                        }
                                        else {
                                            resId = R.drawable.bt_install_apk_selector;
                                        }
                                    }
                                }
                                else {
                                    // Unlike the parsing branch, an unknown cached state falls
                                    // back to install instead of 0.
                                    int appStatus = taskInfo.mAppInstalledType;
                                    
                                    if (appStatus == 1) {
                                        if (selected) {
                                            resId = R.drawable.hl_install_apk_selector;
                                        }
                                        else {
                                            resId = R.drawable.bt_install_apk_selector;
                                        }
                                    } else if (appStatus == 2) {
                                        if (selected) {
                                            resId = R.drawable.hl_install_apk_selector;
                                        }
                                        else {
                                            resId = R.drawable.bt_install_apk_selector;
                                        }
                                    } else if (appStatus == 3) {
                                            resId = R.drawable.bt_update_apk_selector;
                                    } else if (appStatus == 4) {
                                            resId = R.drawable.bt_luanch_btn_selector;
                                    } else if (appStatus == 5) {
                                        if (selected) {
                                            resId = R.drawable.hl_install_apk_selector;
                                        }
                                        else {
                                            resId = R.drawable.bt_install_apk_selector;
                                        }
                                    } else {
                                        if (selected) {
                                            resId = R.drawable.hl_install_apk_selector;
                                        }
                                        else {
                                            resId = R.drawable.bt_install_apk_selector;
                                        }
                                    }
                                }
                            } else if (fileCategory == FileCategory.E_VIDEO_CATEGORY
                                    || fileCategory == FileCategory.E_MUSIC_CATEGORY) {
                                // Video and music files get play; other files keep open.
                                if (selected) {
                                    resId = R.drawable.hl_play_btn_selector;
                                }
                                else {
                                    resId = R.drawable.bt_play_btn_selector;
                                }
                            } else {
                                if (selected) {
                                    resId = R.drawable.hl_open_btn_selector;
                                }
                            }
                        }
                    } else {
                        // For a missing file, task types 0 and 4 offer redownload; other types
                        // hide the button.
                        if (taskInfo.mTaskType == 0 || taskInfo.mTaskType == 4) {
                            if (selected) {
                                resId = R.drawable.hl_redownload_btn_selector;
                            }
                            else {
                                resId = R.drawable.bt_redownload_btn_selector;
                            }
                        } else {
                            if (selected) {
                                resId = R.drawable.hl_open_btn_selector;
                            }
                            operateButton.setVisibility(View.INVISIBLE);
                        }
                    }
                    
                    // A zero-size task in state 3 hides the button, whatever was chosen above.
                    if (taskInfo.mFileSize == 0)
                    {
                        operateButton.setVisibility(View.INVISIBLE);
                    }
                    break;
                    
                case 4:
                    if (selected)
                    {
                        if (taskInfo.mIsOperating)
                            resId = R.drawable.bt_retry_btn_disabled;
                        else
                            resId = R.drawable.hl_retry_btn_selector;
                    }
                    else
                    {
                        if (taskInfo.mIsOperating)
                            resId = R.drawable.bt_retry_btn_disabled;
                        else
                            resId = R.drawable.bt_retry_btn_selector;
                    }
                    
                    // Code 15361 hides the retry button, although the drawable is still set.
                    if(taskInfo.mTaskFailedCode == 15361)
                        operateButton.setVisibility(View.INVISIBLE);
                    
                    break;
                    
                case 5:
                    if (selected)
                    {
                        resId = R.drawable.hl_open_btn_selector;
                    }
                    break;
                    
                // Unknown states clear the background with 0.
                default:
                    resId = 0;
                    break;
            }
        }

        operateButton.setBackgroundResource(resId);
    }
    
    /**
     * Button for entrusted tasks. Edit mode uses the selection drawables; otherwise one entrust
     * drawable is used whatever the state, disabled while mIsOperating is set.
     */
    private void updateEntrustedOperateButton()
    {
        int resId = R.drawable.bt_open_btn_selector;
        if (editMode)   //编辑模式
        {
            operateButton.setVisibility(View.VISIBLE);
            resId = selected ? R.drawable.bt_item_task_selected
                     : R.drawable.bt_item_task_not_selected; 
        }
        else            //非编辑模式
        {
            operateButton.setVisibility(View.VISIBLE);
            if (taskInfo.mIsOperating)
            {
                operateButton.setEnabled(false);
            }
            else
                operateButton.setEnabled(true);           
            resId = R.drawable.entrust_optbtn_selector; 
        }
        operateButton.setBackgroundResource(resId);
    }
    
    /**
     * The bar is GONE in state 3. Otherwise it uses a per-million scale, with the download as
     * primary progress and the original channel as secondary, and then picks a thumb drawable.
     */
    private void updateProgressBar()
    {        
        if (taskInfo.mTaskState != 3)
        {
            progressBar.setVisibility(View.VISIBLE);
            // A max of 1,000,000 matches the scale of getDownloadProgress and
            // getOriginalChannelProgress, and keeps max non-zero for the thumb calculations.
            progressBar.setMax(1000000);
            
            int[] percents = getProgressPercents();
            LogUtil.log("TAG", "percents[0]:" + percents[0] + "percents[1]:" + percents[1] + "percents[2]:" + percents[2]);
            // Both progress values must be set before the thumb calls below, which read them back
            // from the bar.
            progressBar.setProgress(percents[1]);
            progressBar.setSecondaryProgress(percents[0]);
            
            // P2P mode with high speed done, or high speed done alone, uses the enable thumb, and
            // P2P mode alone uses the disable thumb. Each applies only once the progress is past
            // half the light icon's width; before that, the thumb is transparent.
            if (taskInfo.mIsP2PMode && taskInfo.mIsHighSpeedDone)
            {
                if (isProgressPastThumb())
                {
                    updateProgressThumb(R.drawable.normal_taskprogress_thumb_p2p_enable);
                }
                else
                {
                    updateProgressThumb(R.drawable.normal_taskprogress_thumb_bg_transparent);
                }
               
            }
            else if (taskInfo.mIsP2PMode)
            {
                if (isProgressPastThumb())
                {
                    updateProgressThumb(R.drawable.normal_taskprogress_thumb_p2p_disable);
                }
                else
                {
                    updateProgressThumb(R.drawable.normal_taskprogress_thumb_bg_transparent);
                }
                
            }
            else if (taskInfo.mIsHighSpeedDone)
            {
                if (isProgressPastThumb())
                {
                    updateProgressThumb(R.drawable.normal_taskprogress_thumb_p2p_enable);
                }
                else
                {
                    updateProgressThumb(R.drawable.normal_taskprogress_thumb_bg_transparent);
                }
            }
            else
            {
                updateProgressThumb(R.drawable.normal_taskprogress_thumb_bg_transparent);
            }
            
            if (taskInfo.mTaskState == 2) // 暂停时,不显示thumb
            {
                // Runs after the choice above, so it replaces whichever thumb was installed.
                updateProgressThumb(R.drawable.normal_taskprogress_thumb_bg_transparent);
            }          
        }
        else
            progressBar.setVisibility(View.GONE);
    }

    /**
     * True once the further progress value, scaled to the bar's measured width, passes half the
     * light icon's width. For example, a 600 px bar at 10,000 of 1,000,000 is at 6 px, which is
     * not past half of a 20 px icon (10 px). Before measurement the width is 0, so the result is
     * false.
     */
    private boolean isProgressPastThumb()
    {
        Drawable thumb = getResources().getDrawable(R.drawable.progressbar_light_icon);
        int imageWidth = thumb.getIntrinsicWidth();
        
        int seekBarWidth =  progressBar.getMeasuredWidth();
        int progress = 0;
        // updateProgressBar sets max to 1,000,000 before calling this, so the division below has a
        // non-zero divisor.
        int max = progressBar.getMax();
        
        int firstProgress = progressBar.getProgress();
        int secondProgress = progressBar.getSecondaryProgress();
        progress = firstProgress > secondProgress ? firstProgress : secondProgress;
        
        int progressPosition = (int) (seekBarWidth * (progress * 1.0) / max);
        if (progressPosition > imageWidth/2)
            return true;
        
        return false;
    }
    
    //return[0] : orginal channel
    //return[1] : download progress 
    private int[] getProgressPercents()
    {
        // Has three slots, but only 0 and 1 are filled; slot 2 stays 0 and appears only in the
        // log.
        int[] percents = new int[3];
        
        percents[0] = getOriginalChannelProgress();
        percents[1] = getDownloadProgress();
        
        return percents;
    }
    
    /**
     * Original-channel bytes over the total, on a 0 to 1,000,000 scale: 300 of 1,200 bytes gives
     * 250,000. A size of 0 or less gives 0, and equal sizes give exactly 1,000,000.
     */
    private int getOriginalChannelProgress()
    {
        int percent = 0;

        if (taskInfo.mFileSize > 0L)
        {
            if (taskInfo.mOriginalChannelDownloadedSize == taskInfo.mFileSize) {
                percent = 1000000;
            }
            else {
                // The multiplication is done in long before dividing, so small ratios are not
                // truncated to 0. The product stays in range for downloaded sizes below about 9.2
                // terabytes, and a downloaded size above the total gives more than 1,000,000.
                percent = (int) (1000000L * taskInfo.mOriginalChannelDownloadedSize / taskInfo.mFileSize);
            }
        }

        LogUtil.log("NormalTaskView", "getTaskProgress percent = " + percent
                + " mTaskInfo.mOriginalChannelDownloadedSize = "
                + taskInfo.mOriginalChannelDownloadedSize
                + " mTaskInfo.mFileSize = " + taskInfo.mFileSize);

        return percent;
    }
    
    /**
     * Same scale as the original-channel value, computed from mDownloadedSize.
     */
    private int getDownloadProgress()
    {
        int percent = 0;
        if (taskInfo.mFileSize > 0L)
        {
            if (taskInfo.mDownloadedSize == taskInfo.mFileSize)
            {
         // 任务已完成的时候，认为进度条的进度为100%
                percent = 1000000;
            }
            else
            {
                // Integer division truncates: 999 of 1,000 bytes gives 999,000, and 1 of 3 gives
                // 333,333.
                percent = (int) (1000000L * taskInfo.mDownloadedSize / taskInfo.mFileSize);
            }
        }
        
        LogUtil.log("NormalTaskView", "getTaskProgress percent = " + percent
                + " mTaskInfo.mDownloadedSize = "
                + taskInfo.mDownloadedSize + " mTaskInfo.mFileSize = "
                + taskInfo.mFileSize);
        
        return percent;
    }
    
    /**
     * Exposes the bar itself. The next bindTask resets its visibility and, outside state 3, its
     * max, progress and thumb.
     */
    public SeekBar getProgressBar()
    {
        return progressBar;
    }
    
    /**
     * Stores the listener, then rebuilds the click handler and styling.
     */
    public void setListener(NormalTaskViewListener listener)
    {
        this.listener= listener;
        setupOperateButton();
    }
    
    /**
     * Copies the task and flags into fields before any update runs, because every update method
     * reads them. Calling it again on the same view repaints the whole row. Selected rows get an
     * opaque blue background and others a translucent dark one.
     */
    public void bindTask(TaskInfo task, boolean isInEditMode, boolean isSelected, boolean isApkInfoDisabled)
    {
        LogUtil.log("NormalTaskView", "update----- isSelected = "+isSelected);
        taskInfo = task;
        editMode = isInEditMode;
        selected = isSelected;
        
        apkInfoDisabled = isApkInfoDisabled;
        if (isSelected)
        {
            setBackgroundColor(0xFF00A6FF);
        }
        else
        {
            setBackgroundColor(0x33071B50);
        }

        // updateFileName and updateFileSize may write mAppName, mFileSizeString and mAppVersion
        // into the task, and the button update writes mAppInstalledType. With parsing enabled,
        // several of these calls can parse the same APK in a single bind.
        updateFileName();
        updateFileSize();
        updateThumbIcon();
        updateProgressBar();
        // Entrusted tasks use the simpler button, which ignores the task state.
        if (taskInfo.isEnstrustedTask())
            updateEntrustedOperateButton();
        else
            updateOperateButton();
        updateStatusText();
    }
    
    /**
     * Passes the event to the superclass unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        return super.dispatchTouchEvent(e);
    }
    
    /**
     * Outside edit mode, a touch inside the operate button is left to the superclass's decision,
     * so the button can receive it. Every other touch, and every touch in edit mode, is taken by
     * the row and handled in onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e)
    {
        if (!editMode)
        {
            if (isTouchInOperateButton(e))
            {
                return super.onInterceptTouchEvent(e);
            }
        }

        return true;

    }

    /**
     * ACTION_DOWN paints the selected blue as press feedback, and ACTION_CANCEL restores blue or a
     * translucent black depending on selected. ACTION_UP is not handled here, so the pressed
     * colour stays until a cancel or the next bindTask.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setBackgroundColor(0xFF00A6FF);
                LogUtil.log("NormalTaskView", "ACTION_DOWN-------- postCheckForLongClick");
                break;
            case MotionEvent.ACTION_CANCEL:
                if(selected)
                    setBackgroundColor(0xFF00A6FF);
                else 
                    setBackgroundColor(0x33000000);
                break;
        }
        return super.onTouchEvent(e);
    }
}
