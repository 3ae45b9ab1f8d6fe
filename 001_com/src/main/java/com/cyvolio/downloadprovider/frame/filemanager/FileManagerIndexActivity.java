/*
 * Shows the storage index screen. Each resume reads the primary and saved storage paths, shows
 * each storage card with its total and free size or hides it, and refreshes the type grid. If
 * neither card has a nonzero total, it swaps the grid for a no-storage layout. onCreate registers
 * a media broadcast receiver, a mount listener and a data listener, then starts a scan of the
 * storage dirs. It initializes the data manager first only on the first creation in the process.
 * onDestroy unregisters all three listeners and drops queued sdcard-update messages.
 */
package com.cyvolio.downloadprovider.frame.filemanager;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.frame.filemanager.data.FileDataListener;
import com.cyvolio.downloadprovider.frame.filemanager.data.FileDataManager;
import com.cyvolio.downloadprovider.frame.filemanager.data.FileManagerHelper;
import com.cyvolio.downloadprovider.frame.filemanager.data.StorageMountListener;
import com.cyvolio.downloadprovider.frame.filemanager.ui.FileTyperGridView;
import com.cyvolio.downloadprovider.frame.filemanager.ui.SDCardItemView;
import com.cyvolio.downloadprovider.ui.TitleBar;
import com.cyvolio.downloadprovider.util.IdGenerator;
import com.cyvolio.downloadprovider.util.StorageUtil;

public class FileManagerIndexActivity extends Activity {
    /**
     * Message codes are taken once at class load from IdGenerator; onDestroy removes pending
     * messages carrying msgSdcardUpdate.
     */
    public static final int msgRefreshStorage = IdGenerator.nextId();
    public static final int msgRefreshStorageDone = IdGenerator.nextId();
    public static final int msgMediaChanged = IdGenerator.nextId();
    public static final int msgSdcardUpdate = IdGenerator.nextId();
    FileDataManager fileDataManager;
    TitleBar titleBar;
    SDCardItemView primarySdcardItem;
    SDCardItemView savedSdcardItem;
    com.cyvolio.downloadprovider.util.CallbackHandler handler;
    FileTyperGridView typeGrid;
    private ViewGroup noSdcardLayout;
    private ViewGroup typeLayout;
    private String primarySdcardPath;
    private String savedSdcardPath;
    private Context activityContext;
    private FileManagerIndexHandlerCallback messageHandler;
    protected String className = getClass().getSimpleName();
    /**
     * These listener objects are built with the activity and kept in fields, so the same instances
     * passed to register and add in onCreate can be passed to unregister and remove in onDestroy.
     */
    private final BroadcastReceiver mediaReceiver = new FileManagerIndexMediaReceiver(this);
    private FileDataListener dataListener = new FileManagerIndexDataListener(this);
    private StorageMountListener mediaListener = new FileManagerIndexMountListener(this);

    /**
     * Called from onResume; it touches the layout fields, so it needs onCreate to have run
     * findViewById first.
     */
    final void refreshSdcardInfo() {
        primarySdcardPath = StorageUtil.getPrimarySdcardPath();
        savedSdcardPath = StorageUtil.getSavedSdcardPath();
        // With no path at all it returns early and leaves both card views as they were; only the
        // grid and no-storage layouts change.
        if (TextUtils.isEmpty(primarySdcardPath) && TextUtils.isEmpty(savedSdcardPath)) {
            typeLayout.setVisibility(View.GONE);
            noSdcardLayout.setVisibility(View.VISIBLE);
            return;
        }
        typeLayout.setVisibility(View.VISIBLE);
        noSdcardLayout.setVisibility(View.GONE);
        // Totals start at 0, so a missing path counts as zero size in the final check below.
        long totalsize1 = 0;
        long totalsize2 = 0;
        if (!TextUtils.isEmpty(primarySdcardPath)) {
            totalsize1 = StorageUtil.getTotalSize(primarySdcardPath);
            // A zero total is treated like a missing card. INVISIBLE hides it but keeps its layout
            // space, unlike GONE.
            if (0 != totalsize1) {
                long freesize1 = StorageUtil.getAvailableSize(primarySdcardPath);
                primarySdcardItem.setSizeInfo(totalsize1, freesize1);
                primarySdcardItem.setTitle(getString(R.string.primary_sdcard));
                primarySdcardItem.setVisibility(View.VISIBLE);
                primarySdcardItem.setPath(primarySdcardPath);
            } else {
                primarySdcardItem.setVisibility(View.INVISIBLE);
            }
        } else {
            primarySdcardItem.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(savedSdcardPath)) {
            totalsize2 = StorageUtil.getTotalSize(savedSdcardPath);
            if (0 != totalsize2) {
                long freesize2 = StorageUtil.getAvailableSize(savedSdcardPath);
                savedSdcardItem.setSizeInfo(totalsize2, freesize2);
                savedSdcardItem.setTitle(getString(R.string.saved_sdcard));
                savedSdcardItem.setVisibility(View.VISIBLE);
                savedSdcardItem.setPath(savedSdcardPath);
            } else {
                savedSdcardItem.setVisibility(View.INVISIBLE);
            }
        } else {
            savedSdcardItem.setVisibility(View.INVISIBLE);
        }
        // Example: the primary path is found but its total is 0, and the saved path is empty. Both
        // totals stay 0, so the no-storage layout replaces the grid even though a path string
        // existed.
        if (totalsize1 == 0 && totalsize2 == 0) {
            typeLayout.setVisibility(View.GONE);
            noSdcardLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Kept so that registerReceiver here and unregisterReceiver in onDestroy use the same
        // context.
        activityContext = this;
        setContentView(R.layout.frame_filemanager_fragment);
        messageHandler = new FileManagerIndexHandlerCallback(this, (byte) 0);
        handler = new com.cyvolio.downloadprovider.util.CallbackHandler(messageHandler);
        fileDataManager = FileDataManager.getInstance();
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("android.intent.action.MEDIA_MOUNTED");
        intentfilter.addAction("android.intent.action.MEDIA_UNMOUNTED");
        intentfilter.addAction("android.intent.action.MEDIA_EJECT");
        intentfilter.addAction("android.intent.action.MEDIA_REMOVED");
        intentfilter.addAction("android.intent.action.MEDIA_BAD_REMOVAL");
        // Media broadcasts carry a file: URI for the mount point. A filter with no data scheme
        // matches only intents without data, so these actions would never arrive without this
        // line.
        intentfilter.addDataScheme("file");
        activityContext.registerReceiver(mediaReceiver, intentfilter);
        FileManagerHelper.addMountListener(mediaListener);
        titleBar = new TitleBar(this);
        titleBar.leftButton.setVisibility(View.VISIBLE);
        titleBar.titleText.setText(R.string.frame_download_index_filemanager_primary);
        titleBar.titleText.setGravity(Gravity.CENTER);
        titleBar.leftButton.setOnClickListener(new FileManagerIndexBackClickListener(this));
        titleBar.rightButton.setVisibility(View.VISIBLE);
        titleBar.rightButton.setBackgroundResource(R.drawable.bt_btn_refresh_selector);
        titleBar.rightButton.setOnClickListener(new FileManagerIndexRefreshClickListener(this));
        noSdcardLayout = (ViewGroup) findViewById(R.id.filemanager_nosdcard_layout);
        typeLayout = (ViewGroup) findViewById(R.id.filemanager_type_layout);
        primarySdcardItem = (SDCardItemView) findViewById(R.id.sdcard_item_inner);
        savedSdcardItem = (SDCardItemView) findViewById(R.id.sdcard_item_outer);
        primarySdcardItem.setStorageKey("primarySDcard");
        savedSdcardItem.setStorageKey("slaverSDCard");
        typeGrid = (FileTyperGridView) findViewById(R.id.filemanage_type_grid);
        // The static flag on BrothersApplication lasts for the process. The first creation sets
        // it, initializes the data manager and scans with true; every later creation skips
        // initialize and scans with false.
        if (!BrothersApplication.fileManagerInitialized) {
            BrothersApplication.fileManagerInitialized = true;
            fileDataManager.initialize();
            fileDataManager.scan(FileManagerHelper.getStorageDirs(), true);
        } else {
            fileDataManager.scan(FileManagerHelper.getStorageDirs(), false);
        }
        fileDataManager.addListener(dataListener);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        activityContext.unregisterReceiver(mediaReceiver);
        FileManagerHelper.removeMountListener(mediaListener);
        fileDataManager.removeListener(dataListener);
        // Drops queued msgSdcardUpdate messages so the callback does not get them after the
        // activity is destroyed.
        handler.removeMessages(msgSdcardUpdate);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Runs on every return to the screen, so mounts or size changes that happened while it was
        // in the background are shown.
        refreshSdcardInfo();
        typeGrid.refresh();
        super.onResume();
    }
}
