/*
 * Lists picture folders in a grid with a normal mode and a select mode. loadPictureDirs starts a
 * loader for the picture category, which posts msgDirsLoaded to the handler. handleMessage puts
 * the result through SortedFileList into selectedDirs, moves pinned-prefix folders according to
 * the current sort, and refreshes the grid or empty view. The mode sets which title-bar and
 * bottom-bar buttons show and the title text; justShare also hides the delete button. Folders
 * reload on every resume, after onItemsLoaded and after one specific activity result.
 */
package com.cyvolio.downloadprovider.frame.filemanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.frame.filemanager.data.FileDataListener;
import com.cyvolio.downloadprovider.frame.filemanager.data.FileDataManager;
import com.cyvolio.downloadprovider.frame.filemanager.data.FileItem;
import com.cyvolio.downloadprovider.frame.filemanager.data.FileManagerHelper;
import com.cyvolio.downloadprovider.frame.filemanager.data.SortConfig;
import com.cyvolio.downloadprovider.frame.filemanager.data.SortType;
import com.cyvolio.downloadprovider.frame.filemanager.loader.CategoryDirLoader;
import com.cyvolio.downloadprovider.frame.filemanager.sort.SortedFileList;
import com.cyvolio.downloadprovider.frame.filemanager.ui.FileListMessages;
import com.cyvolio.downloadprovider.frame.filemanager.ui.FileManagerBottomBar;
import com.cyvolio.downloadprovider.ui.TitleBar;
import com.cyvolio.downloadprovider.util.FileCategoryType;
import com.cyvolio.downloadprovider.util.IdGenerator;
import com.cyvolio.downloadprovider.commonview.XLToast;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PhotoDirBrowserActivity extends FileManagerBaseActivity {
    protected static final int msgRequestCode = IdGenerator.nextId();
    protected BaseAdapter adapter;
    int screenWidth;
    private GridView photoGrid;
    private TitleBar titleBar;
    String tag;
    /**
     * A per-instance message code from IdGenerator; a message carrying it makes handleMessage call
     * refreshList.
     */
    private final int msgRefresh;
    private final int modeNormal;
    private final int modeSelect;
    /**
     * Holds modeNormal (0) or modeSelect (1); it starts at 0 and changes only through setMode and
     * onCreate.
     */
    int mode;
    /**
     * Holds every loaded folder, not just chosen ones; FileManagerHelper.getSelectedCount counts
     * the selected entries within it.
     */
    List selectedDirs;
    int selectedIndex;
    private FileManagerBottomBar bottomBar;
    private View emptyView;
    private View gridLayout;
    private FileDataListener fileChangeListener;

    public PhotoDirBrowserActivity() {
        tag = getClass().getSimpleName();
        msgRefresh = IdGenerator.nextId();
        modeNormal = 0;
        modeSelect = 1;
        mode = 0;
        selectedDirs = new ArrayList();
        selectedIndex = -1;
        fileChangeListener = new PhotoDirDataListener(this);
    }

    /**
     * Stores the mode first, because updateSelectionState reads the field to pick the title.
     */
    private void setMode(int mode) {
        this.mode = mode;
        if (PhotoDirBrowserActivity.this.mode == modeNormal) {
            bottomBar.actionButton.setVisibility(View.GONE);
            titleBar.rightButton.setVisibility(View.VISIBLE);
            // Share mode overrides normal mode and keeps the delete button hidden.
            if (justShare) {
                titleBar.rightButton.setVisibility(View.GONE);
            }
        } else if (PhotoDirBrowserActivity.this.mode == modeSelect) {
            bottomBar.actionButton.setVisibility(View.VISIBLE);
            titleBar.rightButton.setVisibility(View.GONE);
        }
        updateSelectionState();
    }

    /**
     * Launches this activity with the "just_share" extra set to true.
     */
    public static void startShareMode(Context context) {
        Intent it = new Intent(context, PhotoDirBrowserActivity.class);
        it.putExtra("just_share", true);
        context.startActivity(it);
    }

    final void updateSelectionState() {
        String countText;
        if (this.mode == modeNormal) {
            titleBar.titleText.setText(R.string.fileexplorer_photo);
        } else if (this.mode == modeSelect) {
            // Example: with 3 folders selected, the count 3 goes into the title and the action
            // button is enabled; with 0 the button is disabled.
            int count = FileManagerHelper.getSelectedCount((Collection) selectedDirs);
            countText = "已经选择了" + count + "个文件夹";
            titleBar.titleText.setText(countText);
            if (count > 0) {
                bottomBar.actionButton.setEnabled(true);
            } else {
                bottomBar.actionButton.setEnabled(false);
            }
        }
    }

    private void loadPictureDirs() {
        // The loader is keyed by the picture category's ordinal and reports back through the
        // shared handler as CategoryDirLoader.msgDirsLoaded.
        new CategoryDirLoader(FileCategoryType.E_PICTURE_CATEGORY.ordinal()).load(handler);
    }

    final void refreshList() {
        adapter.notifyDataSetChanged();
        // An empty list shows the empty view and hides the delete button in either mode.
        if (selectedDirs.size() == 0) {
            titleBar.rightButton.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            gridLayout.setVisibility(View.GONE);
        } else {
            if (mode == modeNormal) {
                titleBar.rightButton.setVisibility(View.VISIBLE);
            } else {
                titleBar.rightButton.setVisibility(View.GONE);
            }
            // Checked after the mode decision so that share mode always wins.
            if (justShare) {
                titleBar.rightButton.setVisibility(View.GONE);
            }
            emptyView.setVisibility(View.GONE);
            gridLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Moves folders whose lower-cased name starts with a pinned prefix to the front for ascending
     * name sort, or to the end for descending name sort; for other sorts they stay where they
     * are.
     */
    private void sortPinnedDirs() {
        FileItem dir;
        // Prefixes are walked from last to first. With ascending sort, each later pass inserts at
        // index 0 ahead of earlier ones. Example: prefixes [p0, p1]: pass 1 moves p1 folders to
        // the front, then pass 0 puts p0 folders ahead of them.
        for (int i = FileItem.pinnedPrefixes.length - 1; i >= 0; i--) {
            for (int j = 0; j < selectedDirs.size(); j++) {
                FileItem finfo = (FileItem) selectedDirs.get(j);
                String name = finfo.getName();
                // Only the folder name is lower-cased, so a prefix must be lower-case to match;
                // folders with a null name are skipped.
                if (name != null && name.toLowerCase().startsWith(FileItem.pinnedPrefixes[i])) {
                    dir = (FileItem) selectedDirs.remove(j);
                    if (SortConfig.currentSort == SortType.SORT_BY_NAME_ASC) {
                        selectedDirs.add(0, dir);
                    } else if (SortConfig.currentSort == SortType.SORT_BY_NAME_DES) {
                        selectedDirs.add(dir);
                    } else {
                        // For other sorts the item goes back at the index it came from, so its
                        // position is unchanged.
                        selectedDirs.add(j, dir);
                    }
                }
            }
        }
    }

    @Override
    protected final void handleMessage(Message msg) {
        if (msg.what == msgRefresh) {
            refreshList();
        } else if (msg.what == FileListMessages.msgListUpdate) {
            // nothing to do here for this message
        } else {
            // The list is refilled in place rather than replaced, so the selectedDirs field keeps
            // the same List instance.
            if (msg.what == CategoryDirLoader.msgDirsLoaded) {
                hideLoadingView();
                List dirs = (List) msg.obj;
                SortedFileList sortedList = new SortedFileList();
                sortedList.addAll(dirs);
                selectedDirs.clear();
                selectedDirs.addAll(sortedList);
                sortPinnedDirs();
                refreshList();
            }
        }
        // The base class also sees every message, including the ones handled above.
        super.handleMessage(msg);
    }

    @Override
    protected final void onSortChanged(SortType sortId) {
        SortedFileList pinnedList = new SortedFileList();
        pinnedList.addAll(selectedDirs);
        pinnedList.sortBy(sortId);
        selectedDirs.clear();
        selectedDirs.addAll(pinnedList);
        sortPinnedDirs();
    }

    @Override
    protected final void onItemsLoaded(List dirs) {
        dismissProgressDialog();
        // Reloads the folders and returns to normal mode after the base class reports items
        // loaded.
        loadPictureDirs();
        setMode(modeNormal);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Folders reload only when the request code is 36864 and the result code is 32768.
        if (requestCode == 36864 && resultCode == 32768) {
            loadPictureDirs();
        }
    }

    private void doBottomBarClickAction() {
        int pictureNumber = FileManagerHelper.getSelectedCount((Collection) selectedDirs);
        // The toast does not end the method; in select mode processSelected still runs after it.
        if (pictureNumber == 0) {
            XLToast.show(this, "请至少选择一个目录");
        }
        if (mode == modeSelect) {
            processSelected((Collection) selectedDirs);
        }
    }

    @Override
    public void onBackPressed() {
        // In select mode, back clears the selection and returns to normal mode instead of leaving
        // the activity.
        if (mode == modeNormal) {
            super.onBackPressed();
            return;
        }
        FileManagerHelper.clearSelection(selectedDirs);
        setMode(modeNormal);
        refreshList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_filemanager_photo_dir_browser_activity);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Screen width in pixels, kept in a package-visible field.
        screenWidth = dm.widthPixels;
        titleBar = new TitleBar(this);
        titleBar.rightButton.setBackgroundResource(R.drawable.filemanager_delete_selector);
        titleBar.rightButton.setVisibility(View.VISIBLE);
        titleBar.rightButton.setOnClickListener(new PhotoDirDeleteClickListener(this));
        titleBar.titleText.setText(R.string.fileexplorer_photo);
        bottomBar = new FileManagerBottomBar(this);
        FileManagerBottomBar bar = bottomBar;
        PhotoDirBottomBarClickListener br = new PhotoDirBottomBarClickListener(this);
        bar.actionButton.setOnClickListener(br);
        mode = modeNormal;
        emptyView = findViewById(R.id.emptyRl);
        gridLayout = findViewById(R.id.grid_layout);
        photoGrid = (GridView) findViewById(R.id.photo_dir_grid);
        adapter = new PhotoDirGridAdapter(this, PhotoDirBrowserActivity.this);
        photoGrid.setAdapter(adapter);
        photoGrid.setOnItemClickListener(new PhotoDirItemClickListener(this));
        photoGrid.setOnItemLongClickListener(new PhotoDirItemLongClickListener(this));
        setMode(modeNormal);
        // Sorting here runs on the list while it is still empty, before any load has posted
        // results; it sets the order used by later onSortChanged calls only through SortConfig, if
        // the base class stores it.
        onSortChanged(SortType.SORT_BY_NAME_ASC);
        refreshList();
        // These lines override the empty-state choice refreshList just made, so the grid shows
        // instead of the empty view until loaded data arrives.
        gridLayout.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        if (justShare) {
            titleBar.rightButton.setVisibility(View.GONE);
        }
        // Paired with removeListener in onDestroy on the same FileDataManager instance.
        FileDataManager.getInstance().addListener(fileChangeListener);
    }

    @Override
    protected void onDestroy() {
        FileDataManager.getInstance().removeListener(fileChangeListener);
        // imageLoader is released only if the base class created one.
        if (imageLoader != null) {
            imageLoader.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, so folders changed while the screen was away appear once
        // msgDirsLoaded arrives.
        loadPictureDirs();
        super.onResume();
    }
}
