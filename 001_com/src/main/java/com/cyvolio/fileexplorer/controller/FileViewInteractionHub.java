package com.cyvolio.fileexplorer.controller;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvolio.common.androidutil.XLFileProvider;
import com.cyvolio.fileexplorer.R;
import com.cyvolio.fileexplorer.apptag.FileConstant;
import com.cyvolio.fileexplorer.apptag.FileTypeUtil;
import com.cyvolio.fileexplorer.privatefile.FileOpHelper;
import com.cyvolio.fileexplorer.privatefile.PrivateFolderPaths;
import com.cyvolio.fileexplorer.model.ClipboardManager;
import com.cyvolio.fileexplorer.model.CompressTask;
import com.cyvolio.fileexplorer.model.CurrentFileState;
import com.cyvolio.fileexplorer.model.DecompressState;
import com.cyvolio.fileexplorer.model.DeleteCallback;
import com.cyvolio.fileexplorer.model.DeleteTask;
import com.cyvolio.fileexplorer.model.DeleteWithCallbackTask;
import com.cyvolio.fileexplorer.model.DisplaySettings;
import com.cyvolio.fileexplorer.model.FavoriteManager;
import com.cyvolio.fileexplorer.model.FileBrowserHost;
import com.cyvolio.fileexplorer.model.FileCategoryHelper;
import com.cyvolio.fileexplorer.model.FileCategoryListener;
import com.cyvolio.fileexplorer.model.FileInfo;
import com.cyvolio.fileexplorer.model.FileInfoUtils;
import com.cyvolio.fileexplorer.model.FileOperationManager;
import com.cyvolio.fileexplorer.model.FileSortHelper;
import com.cyvolio.fileexplorer.model.FileWithExt;
import com.cyvolio.fileexplorer.model.HistoryEntry;
import com.cyvolio.fileexplorer.model.MediaScanHelper;
import com.cyvolio.fileexplorer.model.MimeTypeUtil;
import com.cyvolio.fileexplorer.model.NavigationHistory;
import com.cyvolio.fileexplorer.model.SafeBoxHelper;
import com.cyvolio.fileexplorer.smb.SmbHelper;
import com.cyvolio.fileexplorer.smb.StreamService;
import com.cyvolio.fileexplorer.stat.StatTracker;
import com.cyvolio.fileexplorer.storage.StorageHelper;
import com.cyvolio.fileexplorer.view.DialogHelper.CommentDialogBuilder;
import com.cyvolio.fileexplorer.view.FileCategoryFragment;
import com.cyvolio.fileexplorer.view.FilePropertyDialog;
import com.cyvolio.fileexplorer.view.MenuListFragment;
import com.cyvolio.fileexplorer.view.TextInputDialog;
import com.cyvolio.fileexplorer.view.ViewLargeActivity;
import com.cyvolio.fileexplorer.view.search.SearchDetailActivity;
import com.cyvolio.fileexplorer.widget.EditableGridView;
import com.cyvolio.fileexplorer.widget.EditableListView;
import com.cyvolio.fileexplorer.widget.PathGallery;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;

/**
 * One hub serves one host screen. It is also the operation callback handed to its
 * FileOperationManager and the click listener of its PathGallery.
 */
public class FileViewInteractionHub implements FileOperationManager.OperationCallback, PathGallery.OnPathItemClickListener {
    /**
     * Because this is always true, the null check on host in the constructor never throws.
     */
    private static final boolean assertionsOff = true;
    /**
     * Told when copy, move and rename finish, and passed on to DeleteTask. It may be null: the
     * copy, move and rename paths check for null before calling it.
     */
    public FileCategoryListener operationListener;
    public FileSortHelper sortHelper;
    /**
     * The folder now shown. navigateTo keeps it inside rootPath.
     */
    public String currentPath;
    /**
     * The lower bound for navigation: navigateTo replaces any path that does not start with this
     * string.
     */
    public String rootPath;
    /**
     * Set only by setRootPath and read only by isAtHome.
     */
    public String homePath;
    /**
     * Passed to FileOpener and ViewLargeActivity. openFile turns null or empty into "".
     */
    public String viewRootPath;
    /**
     * Stack of HistoryEntry values (path, first visible position, top offset). saveScrollPosition
     * pushes onto it and popHistoryTo pops from it.
     */
    public NavigationHistory history;
    /**
     * Only Pick is tested here: it makes a file click call host.onPick instead of opening the
     * file. The field starts null, which acts like View.
     */
    public Mode mode;
    Context context;
    public FileBrowserHost host;
    ListView listView;
    /**
     * Selects per-screen behaviour. The values tested in this class are 1, 2, 5, 6, 7 and 10.
     */
    int viewType;
    /**
     * Stays null for view types 5, 6 and 7, because the constructor never looks it up for them.
     */
    private PathGallery pathGallery;
    private EditableGridView gridView;
    /**
     * Runs copy, move, compress and delete work and reports back to this hub.
     */
    private FileOperationManager fileOperator;

    /**
     * Takes the context from the host. For view type 5 it wires no views at all. For every other
     * type it routes list clicks, and grid clicks when a grid exists, to onListItemClick. It then
     * sets the default sort: date for types 5, 6 and 1, size for type 7, and FileSortHelper's own
     * default for the rest.
     */
    public FileViewInteractionHub(FileBrowserHost host, int viewType) {
        if (!assertionsOff && host == null) {
            throw new AssertionError();
        }
        this.host = host;
        this.viewType = viewType;
        this.context = host.getContext();
        if (5 != this.viewType) {
            // view types 6 and 7 have no path gallery
            if (this.viewType != 6 && this.viewType != 7) {
                // The gallery lives in the action bar's custom view when the host has an action
                // bar, and otherwise in the host's own layout.
                ActionBar actionBar = this.host.getHostActionBar();
                if (actionBar != null) {
                    pathGallery = (PathGallery) actionBar.getCustomView().findViewById(R.id.path_gallery);
                } else {
                    pathGallery = (PathGallery) this.host.findView(
                            R.id.path_gallery);
                }
                // Both branches must find a PathGallery, or this call fails.
                pathGallery.setPathItemClickListener(this);
            }
            // The host layout must contain a ListView with the platform list id. For every type
            // except 5 this view is required, not optional.
            listView = (ListView) this.host.findView(android.R.id.list);
            listView.setLongClickable(true);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onListItemClick(position);
                }
            });

            // The grid is optional: screens without R.id.grid_view keep gridView null, and
            // handleBack skips it.
            gridView = (EditableGridView) this.host.findView(R.id.grid_view);
            if (gridView != null) {
                gridView.setLongClickable(true);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        onListItemClick(position);
                    }
                });
            }
        }

        this.sortHelper = new FileSortHelper(context, this.viewType);
        if (5 == this.viewType
                || 6 == this.viewType
                || 1 == this.viewType) {
            sortHelper.setSortMethod(FileSortHelper.SortMethod.date);
        } else if (7 == this.viewType) {
            sortHelper.setSortMethod(FileSortHelper.SortMethod.size);
        }
        // The history starts empty, so the first saveScrollPosition pushes unconditionally.
        this.fileOperator = new FileOperationManager(context, this);
        this.history = new NavigationHistory();
    }


    /**
     * True for the platform pick, get-content and open-document actions, and also for the
     * ringtone-picker, set-wallpaper and send actions. The constant is on the left of equals, so a
     * null action gives false.
     */
    public static boolean isPickAction(String action) {
        return Intent.ACTION_PICK.equals(action) || Intent.ACTION_GET_CONTENT.equals(action)
                || Intent.ACTION_OPEN_DOCUMENT.equals(action) ||
                "android.intent.action.RINGTONE_PICKER".equals(action) ||
                "android.intent.action.SET_WALLPAPER".equals(action) ||
                "android.intent.action.SEND".equals(action);
    }

    /**
     * Matches exactly one custom action string. Null gives false.
     */
    public static boolean isPickFolderAction(String action) {
        return "miui.intent.action.PICK_FOLDER".equals(action);
    }

    /**
     * With an action bar, the bar in the custom view is toggled and the copy in the layout is
     * always hidden, so at most one navigation bar shows.
     */
    public final void setNavigationBarVisible(boolean visible) {
        ActionBar actionBar = host.getHostActionBar();
        if (actionBar != null) {
            actionBar.getCustomView().findViewById(
                    R.id.navigation_bar).setVisibility(visible ? View.VISIBLE : View.GONE);
            host.findView(R.id.navigation_bar).setVisibility(View.GONE);
        } else {
            // Without an action bar, the layout's bar must exist, because the result of findView
            // is not checked here.
            host.findView(R.id.navigation_bar).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Does nothing when root has no refresh_progress child.
     */
    public static void setRefreshProgressVisible(View root, boolean visible) {
        View progress = root.findViewById(R.id.refresh_progress);
        if (progress != null) {
            progress.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Passing true shows the empty view with the generic "no file" text.
     */
    public static void showEmptyView(View view, boolean bool) {
        setEmptyView(view, bool, R.string.no_file);
    }

    /**
     * The message text is set even when the view is hidden, so it is ready for the next time it
     * shows. Does nothing when there is no empty_view.
     */
    public static void setEmptyView(View view, boolean isEmpty, int emptyMessageId) {
        View emptyView = view.findViewById(R.id.empty_view);
        if (emptyView != null) {
            emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            ((TextView) emptyView.findViewById(R.id.empty_message)).setText(emptyMessageId);
        }
    }

    private void showToastResource(int resourceId) {
        showToast(context.getResources().getString(resourceId));
    }

    private void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the simple loading indicator. Like showOperationProgress it needs context to be an
     * Activity, and the indicator stays up until LoadingHelper.dismiss runs, for example in
     * onRefresh.
     */
    private void showProgress(int messageId) {
        LoadingHelper.getInstance().showLoading(context.getString(messageId), (Activity) context);
    }

    /**
     * Shows the LoadingHelper progress dialog, which the delete-on-share path feeds with
     * updateProgress.
     */
    private void showOperationProgress(int messageId) {
        LoadingHelper.getInstance().showProgressDialog(context.getString(messageId), (Activity) context);
    }

    /**
     * Makes path the new navigation bound and then shows it. For the type-2 screen SafeBoxHelper
     * is also given the new root. homePath is left unchanged.
     */
    public final void setCurrentPath(String path) {
        this.rootPath = path;
        if (2 == viewType) {
            SafeBoxHelper.getInstance(context).setRootPath(path);
        }
        navigateTo(path);
    }

    /**
     * A null path is ignored. rootPath must already be set. The bound is a plain string prefix
     * test: with root "/storage/a", "/storage/b" becomes "/storage/a", while "/storage/ab" is
     * kept. The gallery then shows the host's display form of the path, and the list is reloaded.
     */
    public final void navigateTo(String path) {
        if (path != null) {
            if (!path.startsWith(rootPath)) {
                path = rootPath;
            }
            this.currentPath = path;
            pathGallery.setPath(host.getDisplayPath(currentPath));
            refreshView();
        }
    }

    /**
     * Leaves list or grid edit mode and returns true when one was active, so the back key is
     * consumed. Otherwise it returns false.
     */
    public final boolean handleBack() {
        if (listView instanceof EditableListView && ((EditableListView) listView).isEditMode()) {
            ((EditableListView) listView).exitEditMode();
            return true;
        }
        if (this.gridView != null) {
            EditableGridView gridView = this.gridView;
            // The grid counts as editing only when it has an action-mode callback and its edit
            // state is active.
            boolean editing = gridView.actionModeCallback != null && gridView.editModeState.active;
            if (editing) {
                this.gridView.exitEditMode();
                return true;
            }
        }
        return false;
    }

    /**
     * A reload also ends any edit mode, so selections do not survive a refresh.
     */
    public final void refreshView() {
        host.loadFileList(currentPath, sortHelper);
        handleBack();
    }

    /**
     * name must not be null, since it is trimmed. Blank names are rejected, for example " ". So
     * are names holding any of : / * ? < > | \ (for example "a:b"), and the names "." and "..".
     * The toast uses folder or file wording. Returns true when the name was rejected.
     */
    private boolean isInvalidName(String name, boolean isFolder) {
        if (TextUtils.isEmpty(name.trim())) {
            if (isFolder) {
                showToast(context.getString(R.string.folder_name_empty));
            } else {
                showToast(context.getString(R.string.name_empty));
            }
            return true;
        }
        if (name.matches(".*[:/\\*?<>|\\\\].*") || name.equals(".") || name.equals("..")) {
            if (isFolder) {
                showToast(context.getString(R.string.folder_name_illegal));
            } else {
                showToast(context.getString(R.string.file_name_invalid));
            }
            return true;
        }
        return false;
    }

    /**
     * Adds a separator only when the parent lacks a trailing "/": "/sdcard" + "x" and "/sdcard/" +
     * "x" both give "/sdcard/x".
     */
    public static String joinPath(String parentPath, String fileName) {
        return (parentPath.endsWith("/") ? new StringBuilder().append(parentPath) : new StringBuilder().append(parentPath).append(File.separator)).append(fileName).toString();
    }

    /**
     * Unreadable files only get a toast. Readable ones go to FileOpener as a one-item list at
     * index 0, together with their extension and viewRootPath. When no activity can handle the
     * file, the exception is caught and nothing opens.
     */
    private void openFile(FileInfo fileInfo) {
        try {
            if (fileInfo.canRead) {
                String viewRoot = !TextUtils.isEmpty(viewRootPath) ? viewRootPath : "";
                Context context = this.context;
                String filePath = fileInfo.filePath;
                String fileExt = FileTypeUtil.getExtension(filePath);
                List<FileWithExt> files = new ArrayList<>();
                files.add(new FileWithExt(filePath, fileExt));
                FileOpener.openFiles(context, files, 0, "", this, viewRoot);
            } else {
                Toast.makeText(this.context, R.string.toast_file_not_can_read, Toast.LENGTH_SHORT)
                        .show();
            }
        } catch (ActivityNotFoundException e) {
            new StringBuilder("fail to view file: ").append(e.toString());
        }
    }

    /**
     * Records where the list was scrolled for currentPath. top is the pixel offset of the first
     * child view, or 0 when the list has no children.
     */
    public final void saveScrollPosition() {
        int top;
        ListView listView = this.listView;
        View childAt = listView.getChildAt(0);
        if (childAt == null) {
            top = 0;
        } else {
            top = childAt.getTop();
        }
        if (this.currentPath != null) {
            NavigationHistory navigationHistory = this.history;
            HistoryEntry historyEntry = new HistoryEntry(this.currentPath, this.listView.getFirstVisiblePosition(), top);
            int size = navigationHistory.stack.size();
            // An empty stack takes the first entry without any checks.
            if (size <= 0) {
                navigationHistory.stack.push(historyEntry);
                return;
            }
            HistoryEntry lastEntry = navigationHistory.stack.peek();
            String path = historyEntry.path;
            // only record entries that go deeper than the last one; the same path replaces it
            if (path.startsWith(lastEntry.path)) {
                HistoryEntry topEntry = navigationHistory.stack.peek();
                if (historyEntry.path.equals(topEntry.path)) {
                    navigationHistory.stack.pop();
                }
                navigationHistory.stack.push(historyEntry);
            }
        }
    }

    /**
     * Pops until the top entry's path equals path. If path is not on the stack at all, the stack
     * ends up empty.
     */
    public final void popHistoryTo(String path) {
        NavigationHistory navigationHistory = this.history;
        // Matches paths with equals, so "/a/" and "/a" count as different paths.
        while (!navigationHistory.stack.isEmpty() && !path.equals(navigationHistory.stack.peek().path)) {
            navigationHistory.stack.pop();
        }
    }

    /**
     * False while currentPath is null.
     */
    public final boolean isAtHome() {
        return this.currentPath != null && this.currentPath.equals(this.homePath);
    }

    /**
     * Steps in order: leave edit mode; with no rootPath, give up; at the root, cancel a pending
     * paste, or else drop a pending decompress; otherwise let the host handle back. A pending
     * paste is checked before a pending decompress.
     */
    public final boolean onBackKeyPressed() {
        if (handleBack()) {
            return true;
        }

        boolean isClipboardNotEmpty = ClipboardManager.getInstance().hasFiles();
        boolean isDecompressStateNotEmpty = DecompressState.getInstance().isActive();
        // Without a root there is nothing to compare against, so the key is left to the caller.
        if (this.rootPath == null) {
            return false;
        }

        boolean isRootPath = this.rootPath.equals(this.currentPath);
        if (isClipboardNotEmpty && isRootPath) {
            finishPaste();
            return true;
        }
        if (isDecompressStateNotEmpty && isRootPath) {
            // Clearing archiveInfo ends the decompress state. The host is then told so it can
            // update its operation UI.
            DecompressState.getInstance().archiveInfo = null;
            this.host.onOperationStateChanged();
            return true;
        }

        handleBack();
        // The host's answer decides whether the key was consumed.
        return this.host.onBack();
    }

    @Override
    public final void onRefresh() {
        LoadingHelper.getInstance().dismiss();
        ClipboardManager.getInstance().hasFiles();
        DecompressState.getInstance().isActive();
        this.host.onOperationStateChanged();
        refreshView();
    }

    @Override
    public final void onPathItemClick(String path, boolean onNewWindow) {
        if (1 == this.viewType) {
            ((FileCategoryFragment) this.host).needRefresh = true;
        }
        MenuListFragment.needsRescan = true;
        if (path != null) {
            if (onNewWindow) {
                MediaScanHelper.scanNewPath(this.context, path);
            } else {
                MediaScanHelper.scanPath(this.context, path);
            }
        }
    }

    /**
     * Position is as the host counts it. The host decides what an out-of-range position returns.
     */
    public final FileInfo getFileInfo(int i) {
        return this.host.getItem(i);
    }

    @Override
    public final void onPathSelected(String path) {
        String realPath = this.host.getRealPath(path);
        if (!this.currentPath.equals(realPath)) {
            navigateTo(realPath);
        }
    }

    /**
     * Adds or removes every entry in the background. When removing, only paths FavoriteManager
     * already contains are removed. With showFeedback false, as the delete flows call it, no
     * progress or toast appears.
     */
    public final void setFavorite(final ArrayList<FileInfo> favoriteArrayList, final boolean setFavorite, final boolean showFeedback) {
        new AsyncTask() {
            @Override
            protected final void onPreExecute() {
                if (showFeedback) {
                    FileViewInteractionHub.this.showProgress(setFavorite ? R.string.operation_add_fav : R.string.operation_del_fav);
                }
            }

            @Override
            protected final Object doInBackground(Object[] params) {
                FavoriteManager favoriteManager = FavoriteManager.getInstance(context);
                // When there is no FavoriteManager the loop is skipped, but onPostExecute still
                // reloads and notifies.
                if (favoriteManager != null) {
                    Iterator<FileInfo> it = favoriteArrayList.iterator();
                    while (it.hasNext()) {
                        FileInfo favoriteFileInfo = it.next();
                        if (setFavorite) {
                            favoriteManager.add(favoriteFileInfo.fileName, favoriteFileInfo.filePath);
                        } else if (favoriteManager.contains(favoriteFileInfo.filePath)) {
                            favoriteManager.remove(favoriteFileInfo.filePath);
                        }
                    }
                }
                return null;
            }

            @Override
            protected final void onPostExecute(Object result) {
                // Reloads the manager after the background edits and then tells the host, so
                // favourite marks in the list are redrawn.
                FavoriteManager.getInstance(FileViewInteractionHub.this.context).reload();
                FileViewInteractionHub.this.host.notifyFileChanged();
                if (showFeedback) {
                    LoadingHelper.getInstance().dismiss();
                    if (setFavorite) {
                        FileViewInteractionHub.this.showToastResource(R.string.ui_main_toast_favorite_added);
                    } else {
                        FileViewInteractionHub.this.showToastResource(R.string.ui_main_toast_favorite_removed);
                    }
                }
            }
        }.execute(new Object[0]);
    }

    /**
     * Asks for an archive name, prefilled by DecompressState from the selection. The archive is
     * written into currentPath by a CompressTask on the thread pool, and the task reports through
     * fileOperator.
     */
    public final void compressFiles(final ArrayList<FileInfo> fileInfoArrayList) {
        Context context = this.context;
        String title = this.context.getString(R.string.compress_title);
        String message = this.context.getString(R.string.compress_message);
        DecompressState.getInstance();
        String defaultName = DecompressState.getDefaultName(fileInfoArrayList);
        TextInputDialog.PathFilter listener = new TextInputDialog.PathFilter() {
            @Override
            public final boolean accept(String newFileName) {
                // Returns false only for an invalid name. An existing archive shows an error
                // dialog but still returns true, so the input is accepted and no compression
                // starts.
                boolean accepted = false;
                if (!FileViewInteractionHub.this.isInvalidName(newFileName, false)) {
                    DecompressState.getInstance();
                    // The typed name is turned into the archive file name by DecompressState
                    // before the existence check.
                    String archiveName = DecompressState.getArchiveName(newFileName);
                    String archivePath = FileInfoUtils.makePath(FileViewInteractionHub.this.currentPath, archiveName);
                    if (new File(archivePath).exists()) {
                        new CommentDialogBuilder(FileViewInteractionHub.this.context).setMessageId(R.string.compress_fail).setPositiveButton(R.string.confirm, null).create().show();
                    } else {
                        FileViewInteractionHub.this.showProgress(R.string.operation_compressing);
                        FileOperationManager fileOperationManager = FileViewInteractionHub.this.fileOperator;
                        new CompressTask(fileOperationManager, fileInfoArrayList, archivePath).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                    accepted = true;
                }
                return accepted;
            }
        };

        new TextInputDialog(context, title, message, defaultName, listener).show();

    }

    /**
     * Asks fileOperator to refresh currentPath, with null as the second argument, and then updates
     * the host's operation UI. It does not reload the list itself.
     */
    public final void refreshFileList() {
        this.fileOperator.refreshPath(this.currentPath, null);
        this.host.onOperationStateChanged();
    }

    /**
     * Only marks the files on the clipboard as a copy. The real copy happens in pasteFiles. That
     * is why the success toast and onCopyFinished come before any bytes move.
     */
    public final void copyFiles(ArrayList<FileInfo> files) {
        ClipboardManager.getInstance().setFiles(files, false);

        this.host.onOperationStateChanged();
        showToastResource(R.string.copy_success);
        if (this.operationListener != null) {
            this.operationListener.onCopyFinished();
        }
    }

    /**
     * Marks the files as a move. fileOperator prepares them only while its moveStarted flag is
     * still false, which sets the flag. The list is then reloaded.
     */
    public final void moveFiles(ArrayList<FileInfo> files) {
        ClipboardManager.getInstance().setFiles(files, true);
        FileOperationManager fileOperationManager = this.fileOperator;
        if (!fileOperationManager.moveStarted) {
            fileOperationManager.moveStarted = true;
            fileOperationManager.prepareFiles(files);
        }

        this.host.onOperationStateChanged();
        showToastResource(R.string.move_success);
        if (this.operationListener != null) {
            this.operationListener.onMoveFinished();
        }
        this.refreshView();
    }

    /**
     * Refuses when any entry is a folder, or when there are more than 500 entries. Otherwise it
     * sends all files through a chooser, with one shared MIME type and read access to their
     * content URIs.
     */
    public final void sendFiles(Context context, ArrayList<FileInfo> fileInfoArrayList) {
        boolean hasFolder = false;
        for (FileInfo fileInfo : fileInfoArrayList) {
            hasFolder = hasFolder || fileInfo.isDir;
        }
        if (hasFolder) {
            new CommentDialogBuilder(this.context)
                    .setMessageId(R.string.error_info_cant_send_folder)
                    .setPositiveButton(R.string.confirm, null).create().show();
            return;
        }
        if (fileInfoArrayList.size() > 500) {
            showToast(host.getContext().getString(R.string.can_not_send_with_too_many));
            return;
        }

        ArrayList<Uri> uris = new ArrayList<>();
        String totalMimeType = null;
        for (FileInfo fileInfo : fileInfoArrayList) {
            if (!fileInfo.isDir) {
                String currentExt = FileTypeUtil.getExtension(fileInfo.fileName);
                if (fileInfo.extension != null && TextUtils.isEmpty(currentExt)) {
                    currentExt = fileInfo.extension;
                }

                String currentMimeType = MimeTypeUtil.getMimeTypeByExtension(currentExt);
                if (currentMimeType.equals("*/*")) {
                    currentMimeType = MimeTypeUtil.getMimeTypeByPath(context, fileInfo.filePath);
                }

                // mixed types fall back to a shared major type, or to */*
                if (TextUtils.isEmpty(totalMimeType)) {
                    totalMimeType = currentMimeType;
                } else if (!totalMimeType.equals(currentMimeType)) {
                    String currentMajorType = totalMimeType.substring(0, totalMimeType.indexOf("/") + 1);
                    if (currentMimeType.startsWith(currentMajorType)) {
                        totalMimeType = currentMajorType + "*";
                    } else {
                        totalMimeType = "*/*";
                    }
                }

                uris.add(XLFileProvider.getUriFromPath(context, fileInfo.filePath));
            }
        }

        Intent intent = null;
        // Folders were refused earlier, so the list is empty only when the input was empty. In
        // that case no intent is built and nothing is sent.
        if (uris.size() != 0) {
            boolean sendMultiple = uris.size() > 1;
            // One file uses ACTION_SEND with a single stream extra; several files use
            // ACTION_SEND_MULTIPLE with a list extra.
            intent = new Intent(sendMultiple ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
            intent.setType(totalMimeType);

            if (sendMultiple) {
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            } else {
                intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
            }

            // From Android N on, the receiving app needs the read grant to open the content URIs.
            // setFlags replaces any flags already set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }

        if (null != intent) {
            Intent chooser = Intent.createChooser(intent, host.getContext().getString(R.string.operation_send));
            try {
                host.startActivity(chooser);
            } catch (ActivityNotFoundException e) {
                new StringBuilder("fail to view file: ").append(e.toString());
            }
        }
    }

    /**
     * Opens a name dialog prefilled with the current name. Type-2 share entries (storageType 2)
     * are renamed through SmbHelper. All others are renamed on disk, followed by a media scan of
     * both paths and the listener call. An invalid name keeps the dialog open by returning false.
     * An unchanged name returns true and does nothing.
     */
    public final void renameFile(final FileInfo info) {
        Context context = this.context;
        String title = this.context.getString(R.string.operation_rename);
        String message = this.context.getString(R.string.operation_rename_message);
        String fileName = info.fileName;
        final boolean isDir = info.isDir;
        TextInputDialog dialog = new TextInputDialog(context, title, message, fileName, isDir, new TextInputDialog.PathFilter() {
            @Override
            public final boolean accept(String newName) {
                if (!FileViewInteractionHub.this.isInvalidName(newName, info.isDir)) {
                    if (!info.fileName.equals(newName)) {
                        boolean result;
                        if (2 == FileViewInteractionHub.this.viewType && info.storageType == 2) {
                            result = SmbHelper.rename(info, newName);
                            if (result) {
                                FileViewInteractionHub.this.refreshView();
                            } else {
                                Context context = FileViewInteractionHub.this.context;
                                // The failure text is a format string, filled with the old name.
                                String messageFormat = FileViewInteractionHub.this.context.getString(R.string.rename_failed);
                                Object[] formatArgs = new Object[1];
                                formatArgs[0] = info.fileName;
                                new CommentDialogBuilder(context).setMessage(String.format(messageFormat, formatArgs)).setPositiveButton(R.string.confirm, null).create().show();
                            }
                        } else {
                            String oldPath = info.filePath;
                            // The new path keeps the old parent folder, so a rename never moves
                            // the file.
                            String newPath = FileInfoUtils.makePath(FileInfoUtils.getParentPath(oldPath), newName);
                            result = FileOperationManager.renameTo(new File(info.filePath), newPath, false);
                            if (result) {
                                // The FileRenameTask runs on its own thread with the old path, new
                                // path and new name, while the scans below start right away.
                                Thread thread = new Thread(new FileRenameTask(FileViewInteractionHub.this, oldPath, newPath, newName));
                                thread.start();
                                FileViewInteractionHub.this.scanMediaFile(oldPath);
                                FileViewInteractionHub.this.scanMediaFile(newPath);
                                if (FileViewInteractionHub.this.operationListener != null) {
                                    FileViewInteractionHub.this.operationListener.onRenamed(oldPath, newPath);
                                }
                            } else {
                                new CommentDialogBuilder(FileViewInteractionHub.this.context).setMessage(FileViewInteractionHub.this.context.getString(R.string.fail_to_rename)).setPositiveButton(R.string.confirm, null).create().show();
                            }
                        }
                        // Leaves edit mode whatever the outcome. The success toast comes only when
                        // the rename worked.
                        FileViewInteractionHub.this.handleBack();
                        if (result) {
                            FileViewInteractionHub.this.showToastResource(R.string.rename_success);
                        }
                    }
                    return true;
                }
                return false;
            }
        });
        // Files get selectNameOnly set; folders do not.
        dialog.selectNameOnly = !info.isDir;
        dialog.show();
    }

    /**
     * A directory reloads the list and is rescanned as a path. A file is handed to
     * MediaScannerConnection, and type 2 reloads at once. After a rename the old path no longer
     * exists, so it takes the file branch.
     */
    private void scanMediaFile(String filePath) {
        if (new File(filePath).isDirectory()) {
            this.refreshView();
            MediaScanHelper.scanPath(this.context, filePath);
            return;
        }
        if (2 == this.viewType) {
            refreshView();
        }
        MediaScannerConnection.scanFile(this.context, new String[]{filePath}, null, new MediaScannerConnection.OnScanCompletedListener() {

            public final void onScanCompleted(String path, Uri uri) {
                // The scan callback does not arrive on the main thread, so type 1 posts its reload
                // through runOnUiThread. That needs context to be an Activity.
                if (1 == FileViewInteractionHub.this.viewType) {
                    ((Activity) FileViewInteractionHub.this.context).runOnUiThread(new Runnable() {
                        public final void run() {
                            FileViewInteractionHub.this.refreshView();
                        }
                    });
                }
            }
        });
    }

    /**
     * The list is copied first, so later changes to the caller's list do not change what gets
     * deleted. Confirming starts the progress dialog, a DeleteWithCallbackTask with callback and
     * fromParam, silent favourite removal, and a StatTracker report under "fm_home" with
     * filterName.
     */
    public final void deleteFiles(List<FileInfo> list, long fromParam, final DeleteCallback callback, final String filterName) {
        final ArrayList<FileInfo> deleteFiles = new ArrayList<>(list);
        int size = deleteFiles.size();
        // One entry uses the single-file text; any other count uses the plural text with the
        // count.
        new CommentDialogBuilder(this.context).setTitleId(R.string.operation_delete_confirm_message).setWarning().setMessage(size == 1 ? this.context.getString(R.string.delete_file) : this.context.getString(R.string.delete_files, new Object[]{Integer.valueOf(size)})).setPositiveButton(R.string.delete_dialog_button, new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialog, int which) {
                FileViewInteractionHub.this.showOperationProgress(R.string.operation_deleting);
                FileOperationManager fileOperationManager = FileViewInteractionHub.this.fileOperator;
                new DeleteWithCallbackTask(fileOperationManager, deleteFiles, callback, fromParam).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                FileViewInteractionHub.this.setFavorite(deleteFiles, false, false);
                StatTracker.report("fm_home", filterName, fromParam);
            }
        }).setNegativeButton(R.string.cancel, null).create().show();
    }

    /**
     * Asks for confirmation with a message that counts files and folders. Type-2 screens on a
     * network share delete in a local AsyncTask. All others hand a DeleteTask to fileOperator and
     * also remove the entries from favourites.
     */
    public final void confirmDelete(final ArrayList<FileInfo> fileInfoArrayList) {

        final ArrayList<FileInfo> favoriteArrayList = new ArrayList<>(fileInfoArrayList);
        new CommentDialogBuilder(this.context).setTitleId(R.string.operation_delete_confirm_message)
                .setWarning().setMessage(buildDeleteMessage(fileInfoArrayList))
                .setPositiveButton(R.string.delete_dialog_button, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        // paths starting with "//" are on a network share
                        if (2 == FileViewInteractionHub.this.viewType
                                && FileViewInteractionHub.this.currentPath.startsWith("//")) {
                            new AsyncTask() {
                                protected final Object doInBackground(Object[] params) {
                                    // The total size is set before any delete, so each published
                                    // fileSize moves the dialog's progress bar.
                                    long totalSize = LoadingHelper.getInstance().calculateTotalSize(favoriteArrayList);
                                    LoadingHelper.getInstance().setTotalSize(totalSize);
                                    boolean allDeleted = true;
                                    for (FileInfo fileInfo : favoriteArrayList) {
                                        // Once one delete fails, && skips SmbHelper.delete for the
                                        // remaining entries, but their sizes are still published.
                                        allDeleted = allDeleted && SmbHelper.delete(fileInfo.filePath);
                                        publishProgress(new Long[]{fileInfo.fileSize});
                                    }
                                    return allDeleted;
                                }

                                protected final void onProgressUpdate(Object[] values) {
                                    Long[] progresses = (Long[]) values;
                                    LoadingHelper.getInstance().updateProgress(progresses[0].longValue());
                                }

                                protected final void onPreExecute() {
                                    FileViewInteractionHub.this.showOperationProgress(R.string.operation_deleting);
                                }

                                protected final void onPostExecute(Object result) {
                                    Boolean isSuccess = (Boolean) result;
                                    // onRefresh dismisses the progress dialog and reloads. The
                                    // error dialog follows only when some delete failed.
                                    FileViewInteractionHub.this.onRefresh();
                                    if (!isSuccess.booleanValue()) {
                                        new CommentDialogBuilder(FileViewInteractionHub.this.context).setMessage(FileViewInteractionHub.this.context.getString(R.string.delete_file_error)).setPositiveButton(R.string.confirm, null).create().show();
                                    }
                                }
                            }.execute(new Object[0]);
                            return;
                        }
                        FileViewInteractionHub.this.showOperationProgress(R.string.operation_deleting);
                        FileOperationManager fileOperationManager = FileViewInteractionHub.this.fileOperator;
                        FileCategoryListener onOperationCompleted = FileViewInteractionHub.this.operationListener;
                        // startTask receives the listener, which may be null.
                        fileOperationManager.startTask(new DeleteTask(fileOperationManager, favoriteArrayList, onOperationCompleted));
                        FileViewInteractionHub.this.setFavorite(favoriteArrayList, false, false);
                    }
                }).setNegativeButton(R.string.cancel, null).create().show();
    }

    /**
     * Builds the confirmation text. Folders only: a folder prefix plus a single- or multi-folder
     * line. Mixed: the prefix plus plural lines for files and then folders, so 2 files and 1
     * folder give prefix + files(2) + folders(1). Files only: the single-file text or the count
     * text. An empty list takes the last branch with a count of 0.
     */
    private String buildDeleteMessage(ArrayList<FileInfo> fileInfoArrayList) {
        int folderCount = 0;
        for (FileInfo fileInfo : fileInfoArrayList) {
            folderCount = fileInfo.isDir ? folderCount + 1 : folderCount;
        }

        int fileCount = fileInfoArrayList.size() - folderCount;
        final StringBuilder deleteMessage = new StringBuilder();
        if (folderCount > 0) {
            deleteMessage.append(this.context.getString(R.string.operation_delete_confirm_message_folder));
            if (fileCount == 0) {
                if (folderCount == 1) {
                    deleteMessage.append(this.context.getString(R.string.delete_folder));
                } else {
                    deleteMessage.append(this.context.getString(R.string.delete_folders, new Object[]{Integer.valueOf(folderCount)}));
                }
            } else {
                deleteMessage.append(this.context.getResources().getQuantityString(R.plurals.delete_files_confirm, fileCount, new Object[]{Integer.valueOf(fileCount)}));
                deleteMessage.append(this.context.getResources().getQuantityString(R.plurals.delete_folders_confirm, folderCount, new Object[]{Integer.valueOf(folderCount)}));
            }
        } else if (fileCount == 1) {
            deleteMessage.append(this.context.getString(R.string.delete_file));
        } else {
            deleteMessage.append(this.context.getString(R.string.delete_files, new Object[]{Integer.valueOf(fileCount)}));
        }
        return deleteMessage.toString();
    }

    public final void showFileProperties(FileInfo fileInfo) {
        // The dialog gets currentPath as its base, or the file's own path when no folder is shown,
        // as on category screens.
        new FilePropertyDialog(
                this.context, fileInfo,
                this.currentPath != null ? this.currentPath : fileInfo.filePath).show();
    }

    /**
     * Does nothing when the clipboard is empty. Otherwise it starts the paste into currentPath,
     * and then always clears the clipboard and updates the host, even when a move did not start
     * because currentPath was empty.
     */
    public final void pasteFiles() {
        if (ClipboardManager.getInstance().hasFiles()) {
            if (10 == viewType) {
                ArrayList<FileInfo> fileInfoArrayList = new ArrayList<>();
                fileInfoArrayList.addAll(ClipboardManager.getInstance().files);
                // For type 10, FileOpHelper does the paste and receives 1 for a copy and 0 for a
                // move.
                FileOpHelper.startPaste(!ClipboardManager.getInstance().isMove ? 1 : 0, (Activity) context, fileInfoArrayList, currentPath, this, null);
            } else {
                // fileOperator needs the files before moveTo or copyTo can use them.
                fileOperator.prepareFiles(ClipboardManager.getInstance().files);
                if (ClipboardManager.getInstance().isMove) {
                    ClipboardManager.getInstance();
                    if (!TextUtils.isEmpty(currentPath)) {
                        showOperationProgress(R.string.operation_moving);
                        fileOperator.moveTo(currentPath);
                    }
                } else {
                    ArrayList<FileInfo> clipboardFiles = ClipboardManager.getInstance().files;
                    if (clipboardFiles.size() <= 0 || !clipboardFiles.get(0).filePath.startsWith("smb://") || !currentPath.startsWith("//")) {
                        showOperationProgress(R.string.operation_pasting);
                    } else {
                        showProgress(R.string.operation_pasting);
                    }
                    fileOperator.copyTo(currentPath, false);
                }
            }
            ClipboardManager.getInstance().clear();
            host.onOperationStateChanged();
        }
    }

    /**
     * Cancels the operator first. For a pending move, moveTo(null) follows. The list is then
     * reloaded and the clipboard emptied.
     */
    public final void finishPaste() {
        fileOperator.cancel();
        if (ClipboardManager.getInstance().isMove) {
            fileOperator.moveTo(null);
        }
        refreshView();
        ClipboardManager.getInstance().clear();
        host.onOperationStateChanged();
    }

    private void sortBy(FileSortHelper.SortMethod sortMethod) {
        // Re-sorting is skipped when the method is unchanged.
        if (sortHelper.sortMethod != sortMethod) {
            sortHelper.setSortMethod(sortMethod);
            host.onSortChanged(sortHelper);
        }
    }

    /**
     * Handles sort choices, new folder, hidden-file toggle, refresh and search. It returns true
     * for every item, including ids it does not know.
     */
    public final boolean onMenuItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.sort_name) {
            item.setChecked(true);
            sortBy(FileSortHelper.SortMethod.name);
        } else if (itemId == R.id.sort_size) {
            item.setChecked(true);
            sortBy(FileSortHelper.SortMethod.size);
        } else if (itemId == R.id.sort_date) {
            item.setChecked(true);
            sortBy(FileSortHelper.SortMethod.date);
        } else if (itemId == R.id.sort_type) {
            item.setChecked(true);
            sortBy(FileSortHelper.SortMethod.type);
        } else if (itemId == R.id.new_folder) {
            new TextInputDialog(
                    this.context,
                    this.context.getString(R.string.operation_create_folder),
                    this.context.getString(R.string.operation_create_folder_message),
                    this.context.getString(R.string.new_folder_name),
                    new TextInputDialog.PathFilter() {
                        @Override
                        public final boolean accept(String folderName) {
                            // createFolder's result decides whether the dialog accepts the name.
                            return createFolder(folderName);
                        }
                    }).show();
        } else if (itemId == R.id.show_hide) {
            // The flag is global in DisplaySettings. After the toggle the item reads "hide" while
            // system files are shown and "show" while they are hidden.
            DisplaySettings.getInstance().showSystemFiles = !DisplaySettings.getInstance().showSystemFiles;
            refreshView();
            item.setTitle(
                    DisplaySettings.getInstance().showSystemFiles ? R.string.operation_hide_sys : R.string.operation_show_sys);
        } else if (itemId == R.id.refresh) {
            refreshView();
        } else if (itemId == R.id.search) {
            SearchDetailActivity.start(this.context);
        }
        return true;
    }

    /**
     * A null item or an empty path is ignored. Files open by kind: picked in Pick mode, streamed
     * or cached from a share, shown in the viewer when they are pictures, otherwise opened
     * externally. Folders open in a new activity for types 1 and 6, open inside the hub for type
     * 2, and do nothing for other types.
     */
    public final void onListItemClick(int position) {
        FileInfo fileInfo = this.host.getItem(position);
        if (fileInfo != null && !TextUtils.isEmpty(fileInfo.filePath)) {
            // skip entries that no longer exist
            if (2 == this.viewType) {
                try {
                    if (fileInfo.storageType == 2) {
                        SmbFile smbFile;
                        if (this.currentPath != null) {
                            smbFile = new SmbFile("smb:" + joinPath(this.currentPath, fileInfo.fileName));
                        } else {
                            smbFile = new SmbFile(fileInfo.filePath);
                        }

                        if (!smbFile.exists()) {
                            return;
                        }
                    } else {
                        File file;
                        if (this.currentPath != null) {
                            file = new File(joinPath(this.currentPath, fileInfo.fileName));
                        } else {
                            file = new File(fileInfo.filePath);
                        }

                        if (!file.exists()) {
                            return;
                        }
                    }
                } catch (MalformedURLException e) {
                    // A malformed URL or share error is only printed; the click then goes on as if
                    // the file exists.
                    e.printStackTrace();
                } catch (SmbException e) {
                    e.printStackTrace();
                }
            }

            // Saved before opening anything, so the scroll position for this folder can be
            // restored later.
            saveScrollPosition();
            if (!fileInfo.isDir) {
                if (this.mode == Mode.Pick) {
                    this.host.onPick(fileInfo);
                } else if (fileInfo.filePath.startsWith("smb://")) {
                    String smbFilePath = fileInfo.filePath;
                    try {
                        SmbFile smbFile = new SmbFile(smbFilePath);
                        Context context = this.context;

                        try {
                            DecompressState.getInstance();
                            // Archives on a share are refused with the "not supported" toast.
                            if (DecompressState.isArchive(smbFile.getPath())) {
                                Toast.makeText(context, context.getString(R.string.online_not_support),
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                String fileExt = FileTypeUtil.getExtension(smbFile.getPath());
                                String mimeType = MimeTypeUtil.getMimeTypeByExtension(fileExt);
                                String extension = FileTypeUtil.getExtension(smbFile.getName());
                                Intent intent;
                                // An extension with no known MIME type cannot be opened from a
                                // share.
                                if (TextUtils.equals(mimeType, "*/*")) {
                                    Toast.makeText(context, context.getString(R.string.online_not_support),
                                            Toast.LENGTH_SHORT).show();
                                } else if (mimeType.startsWith("audio/") || mimeType.startsWith("video/") ||
                                        (!TextUtils.isEmpty(extension) && "flac/ogg".contains(extension.toLowerCase()))) {
                                    // media is streamed through the local stream service
                                    intent = new Intent(context, StreamService.class);
                                    // The service gets the share path; the viewer is then pointed
                                    // at a local HTTP URL whose last segment is the encoded name
                                    // from StreamService.getFileName.
                                    intent.putExtra("filePath", smbFile.getPath());
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startService(intent);

                                    Uri smbFileUri = Uri.parse("http://127.0.0.1:7878/" +
                                            Uri.encode(StreamService.getFileName(smbFile.getPath())));
                                    Intent smbIntent = new Intent(Intent.ACTION_VIEW);
                                    smbIntent.setDataAndType(smbFileUri, mimeType);
                                    smbIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // Starts the viewer only when some app resolves the intent;
                                    // otherwise it shows the "no app" toast.
                                    if (FileOpener.canResolve(context, smbIntent)) {
                                        context.startActivity(smbIntent);
                                    } else {
                                        Toast.makeText(context, R.string.error_open_file_failed_no_app_found,
                                                Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // other files are copied to the cache before opening
                                    String externalCacheDir = null;
                                    // The cache root is the external cache dir plus "/tmp/", or a
                                    // relative fallback when there is no external cache.
                                    File cacheDir = context.getExternalCacheDir();
                                    if (cacheDir != null) {
                                        externalCacheDir = cacheDir.getAbsolutePath() + "/tmp/";
                                    }

                                    if (externalCacheDir == null) {
                                        externalCacheDir = "sdcard/FileExplorer/tmp/";
                                    }
                                    externalCacheDir += smbFile.getParent().substring("smb://".length());

                                    PrivateFolderPaths.ensureDir(externalCacheDir);
                                    externalCacheDir += smbFile.getName();
                                    File cacheFile = new File(externalCacheDir);

                                    // SmbFileCacheTask gets the share file and its cache target
                                    // and runs on the thread pool.
                                    SmbFileCacheTask cacheTask = new SmbFileCacheTask(context, smbFile, cacheFile);
                                    cacheTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (FileConstant.PICTURE_EXTENSIONS.contains(FileTypeUtil.getExtension(fileInfo.fileName).toLowerCase())) {
                    openCategoryFile(fileInfo);
                } else {
                    openFile(fileInfo);
                }
            } else if (this.viewType == 6) {
                FileInfoUtils.openFolder((Activity) this.context, fileInfo.filePath);
            } else {
                // Only 1 and 2 are handled here, since 6 was caught above; any other type ignores
                // folder clicks.
                switch (this.viewType) {
                    default:
                        break;
                    case 1:
                        FileInfoUtils.openFolder((Activity) this.context, fileInfo.filePath);
                        break;
                    case 2:
                        // Type 2 browses inside the hub: it joins the folder name to currentPath
                        // and navigates, so the rootPath bound applies.
                        navigateTo(joinPath(this.currentPath, fileInfo.fileName));
                        break;
                }
            }
        }
    }

    /**
     * Pictures go to the large viewer: CurrentFileState is given a title, the host's full file
     * list and the chosen file. Other files go to openFile, and null or folder arguments are
     * ignored.
     */
    public final void openCategoryFile(FileInfo fileInfo) {
        if (fileInfo != null && !fileInfo.isDir) {
            if (FileConstant.PICTURE_EXTENSIONS.contains(FileTypeUtil.getExtension(fileInfo.fileName).toLowerCase())) {
                List<FileInfo> currentFileList = host.getAllFiles();
                List<FileInfo> currentTempFiles = currentFileList;
                FileCategoryHelper.FileCategory fileCategory = host.getCategory();
                String title = "";
                if (1 == viewType) {
                    // For type 1 the picture title is set first. This stays the result when the
                    // host has no category.
                    CurrentFileState.getInstance().update(context.getResources().getString(R.string.category_picture), currentTempFiles, fileInfo);
                    if (fileCategory != null) {
                        if (fileCategory == FileCategoryHelper.FileCategory.Bluetooth) {
                            CurrentFileState.getInstance().update(context.getResources().getString(R.string.category_bluetooth), currentTempFiles, fileInfo);
                        } else if (fileCategory == FileCategoryHelper.FileCategory.Picture) {
                            CurrentFileState.getInstance().update(context.getResources().getString(R.string.category_picture), currentTempFiles, fileInfo);
                        } else {
                            // Categories other than Bluetooth and Picture get an empty title.
                            CurrentFileState.getInstance().update(title, currentTempFiles, fileInfo);
                        }
                    }
                } else {
                    // use the parent folder's name as the title
                    int index = fileInfo.filePath.lastIndexOf('/');
                    if (index > 0) {
                        // Searching back from index on the shorter substring finds the slash
                        // before the parent folder.
                        int parentIndex = fileInfo.filePath.substring(0, index).lastIndexOf('/', index);
                        if (parentIndex > 0 && parentIndex < index) {
                            title = fileInfo.filePath.substring(parentIndex + 1, index);
                        }
                    }
                    CurrentFileState.getInstance().update(title, currentTempFiles, fileInfo);
                }
                ViewLargeActivity.start(context, viewRootPath);
            } else {
                openFile(fileInfo);
            }
        }
    }

    /**
     * Returns the picked file as a content URI with read permission and RESULT_OK. When no URI can
     * be made, it returns result 0 (RESULT_CANCELED). The activity finishes in both cases, unless
     * the URI cannot be parsed, in which case it stays open.
     */
    public final void setPickResult(String pickFilepath, Activity activity) {
        try {
            Uri uri = XLFileProvider.getUriFromPath(context, pickFilepath);
            if (uri != null) {
                Intent result = Intent.parseUri(uri.toString(), 0);
                result.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.setResult(Activity.RESULT_OK, result);
            } else {
                activity.setResult(0);
            }

            activity.finish();
        } catch (URISyntaxException e) {
        }
    }

    /**
     * Like setPickResult, but a null or missing file gives result 0, and the URI is taken from the
     * activity itself.
     */
    public static void setFilePickResult(File file, Activity activity) {
        try {
            if (file == null || !file.exists()) {
                activity.setResult(0);
            } else {
                Intent result = Intent.parseUri(XLFileProvider.getUriFromPath(activity, file.getAbsolutePath()).toString(), 0);
                result.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.setResult(Activity.RESULT_OK, result);
            }

            activity.finish();
        } catch (URISyntaxException e) {
        }
    }

    /**
     * Returns true when the folder was made, which the new-folder dialog uses to accept the name.
     * Invalid names fail without a dialog. Other failures show an error dialog.
     */
    private boolean createFolder(String folderName) {
        if (isInvalidName(folderName, true)) {
            return false;
        }
        String folderPath = FileInfoUtils.makePath(currentPath, folderName);
        // paths starting with "//" are on a network share
        if (currentPath.startsWith("//")) {
            if (SmbHelper.mkdir(folderPath)) {
                refreshView();
                return true;
            }
            new CommentDialogBuilder(context).setMessage(context.getString(R.string.fail_to_create_folder_unknown))
                    .setPositiveButton(R.string.confirm, null).create().show();
            return false;
        }
        SafeBoxHelper safeBoxHelper = SafeBoxHelper.getInstance(context);
        StorageHelper.Volume volume = SafeBoxHelper.findVolume(safeBoxHelper.volumes, folderPath);
        // The folder is made only when the path does not exist and at least one block is free.
        // With no matching volume the block size is 0, so any non-negative free space passes.
        long blockSize = volume != null ? new StatFs(volume.path).getBlockSize() : 0L;
        long availableSize = safeBoxHelper.getAvailableBytes(folderPath);
        if (!new File(folderPath).exists() && blockSize <= availableSize) {
            // Type-10 screens skip the media scan, both in makeFolder and after it.
            boolean skipMediaScan = viewType == 10;
            if (PrivateFolderPaths.makeFolder(folderPath, skipMediaScan)) {
                // The new folder is added to the host's list directly instead of reloading it, and
                // the list scrolls to the last row.
                host.addFile(FileInfoUtils.getFileInfo(FileInfoUtils.makePath(currentPath, folderName)));
                listView.setSelection(listView.getCount() - 1);
                new StringBuilder("doCreateFolder: ").append(currentPath);
                if (!skipMediaScan) {
                    MediaScanHelper.scanNewPath(context, currentPath);
                }
                host.notifyFileChanged();
                return true;
            }
            new CommentDialogBuilder(context).setMessage(context.getString(R.string.fail_to_create_folder_unknown))
                    .setPositiveButton(R.string.confirm, null).create().show();
            return false;
        }
        // Reached when the path already exists or there is no free block.
        new CommentDialogBuilder(context).setMessage(context.getString(R.string.fail_to_create_folder))
                .setPositiveButton(R.string.confirm, null).create().show();
        return false;
    }

    @Override
    public final void onFilesSelected(List<FileInfo> allSelectedFiles) {

    }

    /** The page this hub works for (its statistics name). */
    public String pageName;

    /** The root of the files shown (the private folder): the list starts there. */
    public final void setRootPath(String path) {
        // Sets the bound, home and shown folder to path without reloading, unlike setCurrentPath,
        // which also navigates.
        this.rootPath = path;
        this.homePath = path;
        this.currentPath = path;
    }

    public final boolean isAtRootPath() {
        // False while rootPath is null.
        return rootPath != null && rootPath.equals(currentPath);
    }

    public static String makePath(String parentPath, String fileName) {
        return joinPath(parentPath, fileName);
    }

    /** The back key, as the screens name it. */
    public final boolean onBackPressed() {
        return onBackKeyPressed();
    }

    /**
     * Same as finishPaste, under the name the screens use.
     */
    public final void cancelPaste() {
        finishPaste();
    }

    public final void showLoading(View frame, boolean show) {
        setRefreshProgressVisible(frame, show);
    }

    /**
     * Updates only the gallery text, without navigating or reloading. It is a no-op for types that
     * have no gallery.
     */
    public final void updateNavigationBar(String path) {
        if (pathGallery != null) {
            pathGallery.setPath(host.getDisplayPath(path));
        }
    }

    /** Unpacks the archive chosen to unpack into the folder shown, then reloads the list. */
    public final void decompressFiles() {
        // The pending archive is read and cleared at once, so a second call does not unpack it
        // again. It unpacks into currentPath as a ZIP on the thread pool, and onRefresh then
        // dismisses the dialog and reloads.
        final String archive = DecompressState.getInstance().pendingArchive;
        final String target = currentPath;
        DecompressState.getInstance().pendingArchive = null;
        if (archive == null || target == null) {
            return;
        }
        showOperationProgress(R.string.operation_decompressing);
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try (java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(new java.io.FileInputStream(archive))) {
                    // The target's canonical path plus a separator; every entry's output must
                    // start with it.
                    String root = new File(target).getCanonicalPath() + File.separator;
                    for (java.util.zip.ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                        File out = new File(target, entry.getName());
                        // Entries whose canonical path falls outside the target, such as "../x",
                        // are skipped and not written.
                        if (!out.getCanonicalPath().startsWith(root)) {
                            continue;
                        }
                        if (entry.isDirectory()) {
                            out.mkdirs();
                            continue;
                        }
                        // Parent folders are made first, because entries may arrive without their
                        // directory entries.
                        out.getParentFile().mkdirs();
                        try (java.io.OutputStream os = new java.io.FileOutputStream(out)) {
                            byte[] buffer = new byte[8192];
                            // read returns -1 at the end of each entry, which ends the copy for
                            // that file.
                            for (int n; (n = zip.read(buffer)) > 0; ) {
                                os.write(buffer, 0, n);
                            }
                        }
                    }
                } catch (java.io.IOException e) {
                    // An IOException stops the remaining entries; files already written stay, and
                    // onPostExecute still runs.
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                onRefresh();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Lets code in the same package call the private createFolder for a given hub.
     */
    static boolean createNewFolder(FileViewInteractionHub hub, String folderName) {
        return hub.createFolder(folderName);
    }

    /**
     * Only Pick changes behaviour in this class; View and PICK_FOLDER are not tested here.
     */
    public enum Mode {
        View,
        Pick,
        PICK_FOLDER
    }
}
