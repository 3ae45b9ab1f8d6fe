/*
 * Shows picture directories as a grid of thumbnails labelled with their file counts, and lets the
 * user open, delete or inspect them. Each onResume, onFilesChanged call or matching activity
 * result starts a new CategoryDirScanner, whose result list is handled in handleMessage. That list
 * replaces the contents of dirList, which PhotoGridAdapter reads directly. mode switches between
 * normal (0) and selecting (1); selecting shows a check selector on each cell and the bottom bar,
 * and back leaves it. Menu actions in DirActionListener act on the entry at selectedPosition, and
 * justShare keeps the title-bar delete icon hidden.
 */
package com.cyvolio.downloadprovider.filemanager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.businessutil.XLFileTypeUtil;
import com.cyvolio.downloadprovider.util.DebugLog;
import com.cyvolio.downloadprovider.common.DensityUtil;
import com.cyvolio.downloadprovider.util.JsCallbackHelper;
import com.cyvolio.downloadprovider.commonview.TitleBar;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.filemanager.explorer.CategoryDirScanner;
import com.cyvolio.downloadprovider.filemanager.loader.ItemLoaderBuilder;
import com.cyvolio.downloadprovider.filemanager.loader.IItemLoader;
import com.cyvolio.downloadprovider.filemanager.model.DirItem;
import com.cyvolio.downloadprovider.filemanager.model.FileChangeEvent;
import com.cyvolio.downloadprovider.filemanager.model.FileSelectionManager;
import com.cyvolio.downloadprovider.filemanager.model.FileTypeConfig;
import com.cyvolio.downloadprovider.filemanager.model.SelectableItem;
import com.cyvolio.downloadprovider.filemanager.ui.BottomBar;
import com.cyvolio.downloadprovider.filemanager.ui.FileOperationMenu;
import com.cyvolio.downloadprovider.filemanager.util.FileList;
import com.cyvolio.downloadprovider.filemanager.util.ThumbnailCache;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;

import java.util.ArrayList;
import java.util.List;

public class PhotoDirBrowserActivity extends FileManagerBaseActivity {
    public static final String EXTRA_LOADER = "loader";
    public static final String EXTRA_TYPE = "type";
    protected static final int msgBase = JsCallbackHelper.generateId();
    private BottomBar bottomBar;
    private View emptyView;
    private View gridLayout;
    private int screenWidth;
    protected BaseAdapter adapter;
    String logTag = getClass().getSimpleName();
    private final int MSG_REFRESH = JsCallbackHelper.generateId();
    private final int MODE_NORMAL = 0;
    private final int MODE_SELECTING = 1;
    private TitleBar titleBar;
    private GridView gridView;
    /**
     * 0 means normal browsing and 1 means selecting. The code compares against these literals
     * rather than against MODE_NORMAL and MODE_SELECTING.
     */
    int mode = 0;
    List<DirItem> dirList = new ArrayList();
    /**
     * This is the index into dirList of the entry the menu actions apply to, and -1 means none.
     * Each action also checks it against the current size, because a rescan can shrink the list.
     */
    int selectedPosition = -1;
    private FileSelectionManager.ChangeListener mediaListener = new PhotoDirChangeListener(this);

    final class PhotoGridAdapter extends BaseAdapter {
        private ThumbnailCache thumbnailCache = new ThumbnailCache();
        private Context context;
        private LayoutInflater inflater;
        private int itemWidth;
        private int itemHeight;

        final class ViewHolder {
            ImageView image;
            TextView name;
            TextView selector;

            ViewHolder() {
            }
        }

        public PhotoGridAdapter(Context context) {
            this.context = context;
            this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
            // Each cell is half of the screen width minus 20dp, with a 222:172 width-to-height
            // ratio. For example, a 1080 px screen where 20dp is 60 px gives (1080 - 60) / 2 = 510
            // px wide and 510 * 172 / 222 = 395 px high after integer division. screenWidth must
            // already be set, which is why initViews reads the display metrics before creating
            // this adapter.
            this.itemWidth = (PhotoDirBrowserActivity.this.screenWidth - DensityUtil.dip2px(this.context, 20.0f)) / 2;
            this.itemHeight = (this.itemWidth * 172) / 222;
        }

        @Override
        public int getCount() {
            DebugLog.i(PhotoDirBrowserActivity.this.logTag, "getCount:" + PhotoDirBrowserActivity.this.dirList.size());
            return PhotoDirBrowserActivity.this.dirList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the DirItem; code that needs the directory reads
            // dirList.
            return Integer.valueOf(position);
        }

        @Override
        public long getItemId(int position) {
            return (long) position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            DebugLog.i(PhotoDirBrowserActivity.this.logTag, "getView:" + position + " " + PhotoDirBrowserActivity.this.dirList.get(position));
            // Recycled cells keep their holder in the tag and the fixed size set at inflation, so
            // for them only bindView has to run.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = this.inflater.inflate(R.layout.frame_filemanager_photo_dir_browser_item, null);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.image);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.selector = (TextView) convertView.findViewById(R.id.selector);
                convertView.setTag(holder);
                convertView.setLayoutParams(new AbsListView.LayoutParams(this.itemWidth, this.itemHeight));
            }
            bindView(holder, position);
            return convertView;
        }

        private void bindView(ViewHolder holder, int position) {
            DirItem item = PhotoDirBrowserActivity.this.dirList.get(position);
            // The label is the name followed by the file count in parentheses, so a directory
            // named Camera with 12 files shows Camera(12).
            String itemName = item.getName() + "(" + item.fileCount + ")";
            DebugLog.i(PhotoDirBrowserActivity.this.logTag, "getView name:" + itemName);
            holder.name.setText(itemName);
            Bitmap bitmap = this.thumbnailCache.loadThumbnail(this.context, item, new PhotoDirThumbnailListener(this), null, this.itemWidth, this.itemHeight);
            // When loadThumbnail returns null, the default picture is set, so a recycled cell does
            // not keep the previous directory's image.
            if (bitmap != null) {
                holder.image.setImageBitmap(bitmap);
            } else {
                holder.image.setImageResource(R.drawable.filemanager_photo_dir_default);
            }
            // The selector is hidden in normal mode. In selecting mode it is shown and its
            // selected state mirrors item.selected, so notifyDataSetChanged is enough to redraw
            // the checks.
            if (PhotoDirBrowserActivity.this.mode == 0) {
                holder.selector.setVisibility(View.INVISIBLE);
            } else if (PhotoDirBrowserActivity.this.mode == 1) {
                holder.selector.setVisibility(View.VISIBLE);
                holder.selector.setSelected(item.selected);
            }
        }
    }

    final class DirActionListener implements FileOperationMenu.SelectionChangedListener {
        @Override
        public void onOpen() {
            if (PhotoDirBrowserActivity.this.selectedPosition != -1 && PhotoDirBrowserActivity.this.selectedPosition < PhotoDirBrowserActivity.this.dirList.size()) {
                DirItem item = PhotoDirBrowserActivity.this.dirList.get(PhotoDirBrowserActivity.this.selectedPosition);
                if (item != null) {
                    // Builds a loader for the picture category over this directory and opens
                    // TypedFileExplorerActivity with it, passing the directory name.
                    IItemLoader params = ItemLoaderBuilder.builde(XLFileTypeUtil.EFileCategoryType.E_PICTURE_CATEGORY, item);
                    TypedFileExplorerActivity.start(PhotoDirBrowserActivity.this, params, XLFileTypeUtil.EFileCategoryType.E_PICTURE_CATEGORY, item.getName(), false);
                    StatReporter.reportClick(6001, "longClickOpenfile", "PICTURE_DIR");
                }
            }
        }

        @Override
        public void onDelete() {
            if (PhotoDirBrowserActivity.this.selectedPosition != -1 && PhotoDirBrowserActivity.this.selectedPosition < PhotoDirBrowserActivity.this.dirList.size()) {
                DirItem item = PhotoDirBrowserActivity.this.dirList.get(PhotoDirBrowserActivity.this.selectedPosition);
                // Clearing all selections and then marking only this entry leaves exactly one
                // selected item. The list passed to deleteSelectedFiles then carries just the
                // directory at selectedPosition, even if others were checked in selecting mode.
                FileTypeConfig.clearSelection(PhotoDirBrowserActivity.this.dirList);
                FileTypeConfig.markSelected((SelectableItem) item);
                PhotoDirBrowserActivity.this.deleteSelectedFiles(PhotoDirBrowserActivity.this.dirList);
                StatReporter.reportClick(6001, "longClickDelete", "PICTURE_DIR");
            }
        }

        @Override
        public void onShare() {
        }

        @Override
        public void onRename() {
        }

        @Override
        public void onDetail() {
            if (PhotoDirBrowserActivity.this.selectedPosition != -1 && PhotoDirBrowserActivity.this.selectedPosition < PhotoDirBrowserActivity.this.dirList.size()) {
                DirItem item = PhotoDirBrowserActivity.this.dirList.get(PhotoDirBrowserActivity.this.selectedPosition);
                PhotoDirBrowserActivity.this.showDetail(item.getPath(), true, XLFileTypeUtil.EFileCategoryType.E_PICTURE_CATEGORY.ordinal());
                StatReporter.reportClick(6001, "longClickDetail", "PICTURE_DIR");
            }
        }
    }

    /**
     * Stores justShare under the just_share extra for the new activity.
     */
    public static void start(Context context, boolean justShare) {
        Intent it = new Intent(context, PhotoDirBrowserActivity.class);
        it.putExtra("just_share", justShare);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_filemanager_photo_dir_browser_activity);
        initViews();
        FileSelectionManager.getInstance().addListener(this.mediaListener);
    }

    @Override
    protected void onResume() {
        // Rescans on every resume, so directories added or removed elsewhere appear when the user
        // returns.
        loadPhotoDirs();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        FileSelectionManager.getInstance().removeListener(this.mediaListener);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // In selecting mode, back only leaves selection: it clears every mark, returns to mode 0
        // and redraws, and the activity stays open.
        if (this.mode == 0) {
            super.onBackPressed();
            return;
        }
        FileTypeConfig.clearSelection(this.dirList);
        setMode(0);
        refreshList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A rescan happens only for this request code together with this result code; any other
        // result is ignored here.
        if (requestCode == 36864 && resultCode == 32768) {
            loadPhotoDirs();
        }
    }

    private void initViews() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        this.screenWidth = outMetrics.widthPixels;
        this.titleBar = new TitleBar(this);
        this.titleBar.rightIcon.setImageResource(R.drawable.common_delete_icon_selector);
        this.titleBar.rightIcon.setVisibility(View.VISIBLE);
        this.titleBar.rightIcon.setOnClickListener(new PhotoDirRightIconClickListener(this));
        this.titleBar.titleText.setText(R.string.fileexplorer_photo);
        this.bottomBar = new BottomBar(this);
        this.bottomBar.setOnBarClickListener(new PhotoDirBottomBarClickListener(this));
        this.mode = 0;
        this.emptyView = findViewById(R.id.emptyRl);
        this.gridLayout = findViewById(R.id.grid_layout);
        this.gridView = (GridView) findViewById(R.id.photo_dir_grid);
        this.adapter = new PhotoGridAdapter(this);
        this.gridView.setAdapter(this.adapter);
        this.gridView.setOnItemClickListener(new PhotoDirItemClickListener(this));
        this.gridView.setOnItemLongClickListener(new PhotoDirItemLongClickListener(this));
        setMode(0);
        // dirList is still empty here, so the sort has no entries to move. Later scan results are
        // only reordered by reorderTopDirs, not re-sorted.
        sortFiles(SelectableItem.SortBy.SORT_BY_NAME_ASC);
        refreshList();
        // refreshList has just shown the empty view because dirList has no entries yet. These two
        // lines undo that, so the placeholder does not appear before the first scan result
        // arrives.
        this.gridLayout.setVisibility(View.VISIBLE);
        this.emptyView.setVisibility(View.GONE);
        if (justShare) {
            this.titleBar.rightIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Any value other than 0 or 1 only updates the title. Mode 1 shows the bottom bar and hides
     * the delete icon. Mode 0 does the reverse, except that justShare keeps the icon hidden.
     */
    final void setMode(int mode) {
        this.mode = mode;
        if (this.mode == 0) {
            this.bottomBar.barView.setVisibility(View.GONE);
            this.titleBar.rightIcon.setVisibility(View.VISIBLE);
            if (justShare) {
                this.titleBar.rightIcon.setVisibility(View.GONE);
            }
        } else if (this.mode == 1) {
            this.bottomBar.barView.setVisibility(View.VISIBLE);
            this.titleBar.rightIcon.setVisibility(View.GONE);
        }
        updateTitle();
    }

    final void updateTitle() {
        boolean enabled = true;
        if (this.mode == 0) {
            this.titleBar.titleText.setText(R.string.fileexplorer_photo);
        } else if (this.mode == 1) {
            // In selecting mode the title shows the selected count. The bottom bar is enabled only
            // while at least one directory is selected, and both setEnabled on its view and
            // setBarEnabled are set to the same value.
            int selectCount = FileTypeConfig.getSelectedCount(this.dirList);
            this.titleBar.titleText.setText("\u5df2\u7ecf\u9009\u62e9\u4e86" + selectCount + "\u4e2a\u6587\u4ef6\u5939");
            if (selectCount > 0) {
                this.bottomBar.barView.setEnabled(true);
            } else {
                this.bottomBar.barView.setEnabled(false);
            }
            BottomBar bar = this.bottomBar;
            if (selectCount <= 0) {
                enabled = false;
            }
            bar.setBarEnabled(enabled);
        }
    }

    private void loadPhotoDirs() {
        // A new scanner is created on each call and started with this.handler. Its result is
        // handled in handleMessage under MSG_SCAN_FINISHED, with a List of DirItem in obj.
        new CategoryDirScanner(XLFileTypeUtil.EFileCategoryType.E_PICTURE_CATEGORY.ordinal()).start(this.handler);
    }

    final void refreshList() {
        // The adapter is notified first, then visibility follows the list. An empty list shows the
        // empty view and hides the delete icon in either mode; otherwise the icon shows only in
        // mode 0 and never with justShare.
        this.adapter.notifyDataSetChanged();
        if (this.dirList.size() == 0) {
            this.titleBar.rightIcon.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
            this.gridLayout.setVisibility(View.GONE);
            return;
        }
        if (this.mode == 0) {
            this.titleBar.rightIcon.setVisibility(View.VISIBLE);
        } else {
            this.titleBar.rightIcon.setVisibility(View.GONE);
        }
        if (justShare) {
            this.titleBar.rightIcon.setVisibility(View.GONE);
        }
        this.emptyView.setVisibility(View.GONE);
        this.gridLayout.setVisibility(View.VISIBLE);
    }

    final void doBottomBarClickAction() {
        int selectCount = FileTypeConfig.getSelectedCount(this.dirList);
        DebugLog.i(this.logTag, "doBottomBarClickAction:" + selectCount);
        // With nothing selected a warning toast is shown. In selecting mode, dirList is then
        // passed to deleteSelectedFiles.
        if (selectCount == 0) {
            XLToast.show(getApplicationContext(), XLToast.XLToastType.XLTOAST_TYPE_ALARM, "\u8bf7\u81f3\u5c11\u9009\u62e9\u4e00\u4e2a\u76ee\u5f55");
        }
        if (this.mode == 1) {
            deleteSelectedFiles(this.dirList);
        }
    }

    @Override
    protected void sortFiles(SelectableItem.SortBy sortBy) {
        // Sorting goes through a FileList copy because sortBy is called on FileList. The sorted
        // entries are copied back into the same dirList object the adapter reads, then the
        // prefixed directories are moved again so the sort does not scatter them.
        FileList<DirItem> sortedFiles = new FileList<>();
        sortedFiles.addAll(this.dirList);
        sortedFiles.sortBy(sortBy);
        this.dirList.clear();
        this.dirList.addAll(sortedFiles);
        reorderTopDirs();
    }

    @Override
    protected void refresh() {
        super.refresh();
    }

    @Override
    protected void onFilesChanged(List<FileChangeEvent> list) {
        // The event list is not inspected: any change shows the loading indicator, triggers a full
        // rescan and drops selection mode.
        showLoading();
        loadPhotoDirs();
        setMode(0);
    }

    @Override
    protected void handleMessage(Message msg) {
        if (msg.what == this.MSG_REFRESH) {
            refreshList();
        } else if (msg.what != 1100) {
            if (msg.what == CategoryDirScanner.MSG_SCAN_FINISHED) {
                hideLoading();
                // The scanner's order is kept: the list is copied through a FileList without
                // calling sortBy, so only reorderTopDirs changes it before the grid is redrawn.
                List<DirItem> dirInfos = (List) msg.obj;
                DebugLog.i(this.logTag, "handleMessage: find dir:" + dirInfos.size());
                FileList<DirItem> sortedFiles = new FileList<>();
                sortedFiles.addAll(dirInfos);
                this.dirList.clear();
                this.dirList.addAll(sortedFiles);
                reorderTopDirs();
                refreshList();
            } else if (msg.what == FileManagerBaseActivity.MSG_REFRESH_LIST) {
                refreshList();
            }
        }
        super.handleMessage(msg);
    }

    // Moves directories whose names start with one of the known prefixes to the front
    // (ascending order) or the end (descending order) of the list.
    private void reorderTopDirs() {
        // Prefixes are walked from last to first so that, in ascending order, the first prefix
        // ends up frontmost. With prefixes p0 and p1, the p1 directories go to index 0 first and
        // the p0 directories are then inserted before them. Within one prefix, each match found
        // later is inserted ahead of earlier ones, so their relative order is reversed.
        for (int i = DirItem.topDirPrefixes.length - 1; i >= 0; i--) {
            for (int j = 0; j < this.dirList.size(); j++) {
                String dirName = this.dirList.get(j).getName();
                // Only the name is lowercased, so a prefix containing capital letters never
                // matches.
                if (dirName != null && dirName.toLowerCase().startsWith(DirItem.topDirPrefixes[i])) {
                    DirItem item = this.dirList.remove(j);
                    if (SelectableItem.currentSortBy == SelectableItem.SortBy.SORT_BY_NAME_ASC) {
                        this.dirList.add(0, item);
                    } else if (SelectableItem.currentSortBy == SelectableItem.SortBy.SORT_BY_NAME_DES) {
                        this.dirList.add(item);
                    }
                }
            }
        }
    }
}
