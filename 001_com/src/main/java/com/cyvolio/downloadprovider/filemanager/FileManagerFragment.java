/*
 * Shows the file manager home screen: a grid of file-type categories, up to two storage cards
 * (primary and secondary) with their capacity, or a no-storage panel when neither card reports any
 * space. onCreateView wires things up in a fixed order: it creates the handler, fetches the
 * FileSelectionManager singleton, registers the storage listener and the FileTypeConfig observer,
 * builds the views and starts a category scan, then adds the change listener. onDestroy undoes
 * each of these registrations. onResume re-reads storage paths and sizes whenever the screen
 * returns. A MSG_REFRESH_TYPES message that reschedules itself can keep the grid labels refreshing
 * every 300 ms.
 */
package com.cyvolio.downloadprovider.filemanager;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.util.JsCallbackHelper;
import com.cyvolio.downloadprovider.util.StorageUtil;
import com.cyvolio.downloadprovider.commonview.TitleBar;
import com.cyvolio.downloadprovider.filemanager.model.FileSelectionManager;
import com.cyvolio.downloadprovider.filemanager.model.FileTypeConfig;
import com.cyvolio.downloadprovider.filemanager.model.FileTypeObserver;
import com.cyvolio.downloadprovider.filemanager.ui.FileTyperGridView;
import com.cyvolio.downloadprovider.filemanager.ui.SDCardItemView;
import com.cyvolio.downloadprovider.frame.BaseFragment;
import com.cyvolio.downloadprovider.util.StorageStateNotifier;

public class FileManagerFragment extends BaseFragment {
    /**
     * These message ids are obtained from JsCallbackHelper.generateId when the class is loaded,
     * not written as literals.
     */
    public static final int MSG_SD_CHANGED_A = JsCallbackHelper.generateId();
    public static final int MSG_SD_CHANGED_B = JsCallbackHelper.generateId();
    public static final int MSG_SD_CHANGED_C = JsCallbackHelper.generateId();
    public static final int MSG_REFRESH_TYPES = JsCallbackHelper.generateId();
    private View rootView;
    FileTyperGridView typeGrid;
    private SDCardItemView primarySdcardItem;
    private String primarySdcardPath;
    private String savedSdcardPath;
    private SDCardItemView savedSdcardItem;
    /**
     * It is created once in the constructor and reused, so the instance given to register in
     * registerMediaReceiver is the same one given to unregister in onDestroy.
     */
    private final StorageStateNotifier.Listener mediaListener;
    FileSelectionManager categoryModel;
    private FileSelectionManager.ChangeListener categoryObserver;
    private FileTypeObserver typeObserver;
    /**
     * It is bound to messageHandler, so every message sent to refreshHandler is processed by
     * MessageHandlerCallback.handleMessage.
     */
    JsCallbackHelper.SafeHandler refreshHandler;
    TitleBar titleBar;
    private ViewGroup typeLayout;
    private ViewGroup noSdcardLayout;
    private MessageHandlerCallback messageHandler;
    protected String logTag;

    private class MessageHandlerCallback implements JsCallbackHelper.MessageCallback {
        private MessageHandlerCallback() {
        }

        @Override
        public void handleMessage(Message message) {
            // Refresh the type grid and schedule the next refresh
            if (message.what == FileManagerFragment.MSG_REFRESH_TYPES) {
                FileManagerFragment.this.typeGrid.refreshLabels();
                // Re-posting from inside the handler turns this into a 300 ms loop that lasts
                // until onDestroy removes pending MSG_REFRESH_TYPES messages. Without that removal
                // it would keep calling typeGrid after the fragment is destroyed.
                FileManagerFragment.this.refreshHandler.sendMessageDelayed(FileManagerFragment.this.refreshHandler.obtainMessage(FileManagerFragment.MSG_REFRESH_TYPES), 300);
            }
        }
    }

    public FileManagerFragment() {
        this.logTag = getClass().getSimpleName();
        this.mediaListener = new FileManagerMediaListener(this);
        this.categoryObserver = new FileManagerChangeListener(this);
        this.typeObserver = new FileManagerTypeObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = LayoutInflater.from(this.mActivity).inflate(R.layout.frame_filemanager_fragment, null);
        this.messageHandler = new MessageHandlerCallback();
        this.refreshHandler = new JsCallbackHelper.SafeHandler(this.messageHandler);
        // categoryModel must be assigned before initViews, which calls reset and scanCategories on
        // it, and before the listener is added below.
        this.categoryModel = FileSelectionManager.getInstance();
        registerMediaReceiver();
        FileTypeConfig.addObserver(this.typeObserver);
        initViews();
        this.categoryModel.addListener(this.categoryObserver);
        return this.rootView;
    }

    @Override
    public void onResume() {
        refreshSdcardInfo();
        this.typeGrid.refreshLabels();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        unregisterMediaReceiver();
        FileTypeConfig.removeObserver(this.typeObserver);
        this.categoryModel.removeListener(this.categoryObserver);
        this.refreshHandler.removeMessages(MSG_REFRESH_TYPES);
        super.onDestroy();
    }

    private void initViews() {
        this.titleBar = new TitleBar(this.rootView);
        this.titleBar.leftView.setVisibility(View.VISIBLE);
        this.titleBar.titleText.setText(R.string.frame_download_index_filemanager_primary);
        this.titleBar.leftView.setOnClickListener(new FileManagerLeftClickListener(this));
        this.titleBar.rightIcon.setVisibility(View.VISIBLE);
        this.titleBar.rightIcon.setImageResource(R.drawable.bt_btn_refresh_selector);
        this.titleBar.rightIcon.setOnClickListener(new FileManagerRefreshClickListener(this));
        this.noSdcardLayout = (ViewGroup) this.rootView.findViewById(R.id.filemanager_nosdcard_layout);
        this.typeLayout = (ViewGroup) this.rootView.findViewById(R.id.filemanager_type_layout);
        this.primarySdcardItem = (SDCardItemView) this.rootView.findViewById(R.id.sdcard_item_inner);
        this.savedSdcardItem = (SDCardItemView) this.rootView.findViewById(R.id.sdcard_item_outer);
        this.primarySdcardItem.setType("primarySDcard");
        this.savedSdcardItem.setType("slaverSDCard");
        this.typeGrid = (FileTyperGridView) this.rootView.findViewById(R.id.filemanage_type_grid);
        // fileManagerInitialized is a static flag on the application class. Only the first
        // fragment created in the process resets the model and scans with the second argument
        // true; every later creation rescans with it false and does not reset.
        if (BrothersApplication.fileManagerInitialized) {
            this.categoryModel.scanCategories(FileTypeConfig.getFileTypes(), false, true);
            return;
        }
        BrothersApplication.fileManagerInitialized = true;
        this.categoryModel.reset();
        this.categoryModel.scanCategories(FileTypeConfig.getFileTypes(), true, true);
    }

    /**
     * This is called from onResume, so sizes are re-read each time the screen comes back. A card
     * is shown only when its path is non-empty and its total size is non-zero. Otherwise it is
     * made INVISIBLE, which, unlike GONE, keeps its space in the layout.
     */
    final void refreshSdcardInfo() {
        this.primarySdcardPath = StorageUtil.getPrimarySdcardPath();
        this.savedSdcardPath = StorageUtil.getSecondarySdcardPath();
        // When neither path is set, the size queries are skipped and only the no-storage panel
        // shows.
        if (TextUtils.isEmpty(this.primarySdcardPath) && TextUtils.isEmpty(this.savedSdcardPath)) {
            this.typeLayout.setVisibility(View.GONE);
            this.noSdcardLayout.setVisibility(View.VISIBLE);
            return;
        }
        long primaryTotal;
        long savedTotal;
        long available;
        this.typeLayout.setVisibility(View.VISIBLE);
        this.noSdcardLayout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(this.primarySdcardPath)) {
            primaryTotal = StorageUtil.getTotalSize(this.primarySdcardPath);
            if (0 != primaryTotal) {
                available = StorageUtil.getAvailableSize(this.primarySdcardPath);
                this.primarySdcardItem.setCapacity(primaryTotal, available);
                this.primarySdcardItem.setSDCardName(getResouceString(R.string.primary_sdcard));
                this.primarySdcardItem.setVisibility(View.VISIBLE);
                this.primarySdcardItem.setMountPath(this.primarySdcardPath);
            } else {
                this.primarySdcardItem.setVisibility(View.INVISIBLE);
            }
        } else {
            primaryTotal = 0;
            this.primarySdcardItem.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(this.savedSdcardPath)) {
            savedTotal = StorageUtil.getTotalSize(this.savedSdcardPath);
            if (0 != savedTotal) {
                available = StorageUtil.getAvailableSize(this.savedSdcardPath);
                this.savedSdcardItem.setCapacity(savedTotal, available);
                this.savedSdcardItem.setSDCardName(getResouceString(R.string.saved_sdcard));
                this.savedSdcardItem.setVisibility(View.VISIBLE);
                this.savedSdcardItem.setMountPath(this.savedSdcardPath);
            } else {
                this.savedSdcardItem.setVisibility(View.INVISIBLE);
            }
        } else {
            savedTotal = 0;
            this.savedSdcardItem.setVisibility(View.INVISIBLE);
        }
        // Paths can exist and still report zero size. For example, a primary path with total 0 and
        // an empty secondary path leave both totals at 0, so the no-storage panel replaces the
        // type grid even though the layout was made visible above.
        if (primaryTotal == 0 && savedTotal == 0) {
            this.typeLayout.setVisibility(View.GONE);
            this.noSdcardLayout.setVisibility(View.VISIBLE);
        }
    }

    private void registerMediaReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.MEDIA_MOUNTED");
        intentFilter.addAction("android.intent.action.MEDIA_UNMOUNTED");
        intentFilter.addAction("android.intent.action.MEDIA_EJECT");
        intentFilter.addAction("android.intent.action.MEDIA_REMOVED");
        intentFilter.addAction("android.intent.action.MEDIA_BAD_REMOVAL");
        intentFilter.addDataScheme("file");
        // Only the listener is handed to StorageStateNotifier here, and unregisterMediaReceiver
        // removes that same instance.
        StorageStateNotifier.register(this.mediaListener);
    }

    private void unregisterMediaReceiver() {
        StorageStateNotifier.unregister(this.mediaListener);
    }
}
