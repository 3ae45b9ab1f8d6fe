/*
 * Shows the details of one download task, chosen by a long "task_id" and a serialized TaskItemInfo
 * under "serial" in the intent extras; missing extras or an id of -1 finish the activity with a
 * toast. currentMode picks the page: TAB_SINGLE_REP (1) for a plain task run by DetailController,
 * and TAB_BT_REP (0) for a BT task, which also gets a BtTaskController fed by a loader over its
 * sub-tasks. The ScrollLayout page, the tab highlights, the title and edit bars, the menus and
 * back handling all branch on currentMode. For BT tasks the loader's first cursor and every later
 * one go through separate controller calls, chosen by firstLoad.
 */
package com.cyvolio.downloadprovider.task;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvolio.download.DownloadManager;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.util.DensityUtil;
import com.cyvolio.downloadprovider.app.ui.EditTitleBar;
import com.cyvolio.downloadprovider.app.ui.ScrollLayout;
import com.cyvolio.downloadprovider.commonview.TitleBar;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.commonview.dialog.DeleteConfirmDialog;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.service.downloads.account.DownloadAccountSync;
import com.cyvolio.downloadprovider.service.downloads.kernel.DownloadKernel;
import com.cyvolio.downloadprovider.task.bt.BtTaskController;
import com.cyvolio.downloadprovider.task.view.KeyLinearLayout;
import com.cyvolio.downloadprovider.task.view.TaskItemInfo;

public class TaskDetailActivity extends ThunderTask implements
        LoaderManager.LoaderCallbacks {
    /**
     * The task id is read with getLong and a default of -1, so callers must put a long under this
     * key.
     */
    public static final String TASK_ID = "task_id";

    static SharedPreferences sharedPrefs = null;

    static SharedPreferences.Editor prefsEditor = null;

    private ImageView deleteButtonIcon;

    private TextView deleteButtonText;

    /**
     * These mode values also serve as the ScrollLayout page indexes and the positions for
     * updateTabSelection; several branches test for BT mode with a literal 0.
     */
    final static private int TAB_SINGLE_REP = 1;

    final static private int TAB_BT_REP = 0;

    /**
     * Stays -1 until handleIntent switches mode; with -1, onBackPressed finishes at once and
     * showMenu opens nothing.
     */
    int currentMode = -1;

    public long taskId = -1;

    TitleBar titleBar = null;

    private View groupSelectView = null;

    private View commonInfoView = null;

    private View btFileListView = null;

    EditTitleBar editBar = null;

    private Animation editBarIn = null;

    private Animation editBarOut = null;

    private View.OnClickListener clickListener = null;

    TaskItemInfo taskInfo = null;

    private PopupWindow groupPopup = null;

    private PopupWindow menuPopup = null;

    private TextView menuFirst = null;

    private TextView menuSecond = null;

    private TextView menuThird = null;

    private TextView menuForth = null;

    BtTaskController btController = null;

    DetailController detailController = null;

    private ScrollLayout scrollLayout = null;

    DeleteConfirmDialog deleteDialog = null;

    /**
     * true means the next cursor is treated as the first load; updateBtCursor clears it and
     * resetFirstLoad sets it again.
     */
    private boolean firstLoad = true;

    private DownloadManager downloadManager = null;

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        updateBtCursor(loader, (Cursor) data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The download manager is fetched before init and handleIntent because applyTaskInfo
        // passes it to DetailController.init.
        downloadManager = DownloadKernel.getDownloadManager(this);
        init();
        handleIntent(this.getIntent());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (0 == currentMode || TAB_SINGLE_REP != currentMode) {
        } else {
        }

        // Each resume sets the pending-download state's current task id back to -1.
        PendingDownloadState.getInstance().setCurrentTaskId(-1L);

        LoginManager loginManager = LoginManager.getInstance();
        if (loginManager.isLogged()) {
            // While a user is logged in, each resume syncs the download account with the current
            // user id and session id.
            DownloadAccountSync.getInstance().syncAccount(loginManager.getUserId(),
                    loginManager.getSessionId());
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (0 == currentMode || TAB_SINGLE_REP != currentMode) {
        } else {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(detailController != null)
            detailController.release();

        // Destroying loader 0 stops further cursor deliveries to btController after the screen is
        // gone.
        this.getSupportLoaderManager().destroyLoader(0);
    }

    @Override
    public void onBackPressed() {
        boolean canBack = false;
        if (TAB_SINGLE_REP == currentMode) {
            // A controller returns true when it handled back itself; the activity finishes only
            // when the controller did not.
            canBack = !detailController.onBackPressed();
        } else if (0 == currentMode) {
            canBack = !btController.onBackPressed();
        } else {
            canBack = true;
        }

        if (canBack) {
            finishWithTip(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeated events from a held key are consumed, so one press opens the menu only once.
        if (event.getRepeatCount() > 0) {
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_MENU) {

            showMenu();

            // The menu key is always reported as handled, even when showMenu shows nothing.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (detailController != null) {
            detailController.onWindowFocusChanged(hasFocus);
        }
    }

    private void init() {
        // clickListener must exist before initViews, which gives it to the title bar, tabs and
        // edit bar.
        initClickListener();
        initAnimations();
        initViews();
    }

    private void handleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();

        if (bundle == null) {
            finishWithTip(true);
            return;
        }

        taskId = bundle.getLong(TASK_ID, -1);
        if(-1 != taskId) {
            taskInfo = (TaskItemInfo) bundle.getSerializable("serial");
            // applyTaskInfo runs before the mode switch because switchToTaskMode calls
            // detailController.refresh and BT mode's updateEditBar calls
            // btController.resetEditMode.
            applyTaskInfo(taskInfo);

            if (taskInfo.taskType == DownloadManager.TaskType.BT) {
                // The loader is started before the switch, and id 0 matches the one destroyed in
                // onDestroy.
                getSupportLoaderManager().initLoader(0, null, this);
                switchToBtMode(true);
            } else {
                switchToTaskMode(true);
            }
        }else {
            finishWithTip(true);
            return;
        }
    }

    private void applyTaskInfo(TaskItemInfo taskInfo) {

        // BT tasks get both controllers, the visible tab selector and a scrollable two-page
        // layout; other tasks get only DetailController, with scrolling turned off.
        if (taskInfo.taskType == DownloadManager.TaskType.BT) {
            groupSelectView.setVisibility(View.VISIBLE);
            scrollLayout.setScrollEnable(true);
            btController = new BtTaskController(TaskDetailActivity.this,
                    taskInfo);
            detailController = new DetailController(TaskDetailActivity.this);

            btController.setTaskId(taskId);
            detailController.init(taskInfo, this, downloadManager);

        } else {
            groupSelectView.setVisibility(View.GONE);
            scrollLayout.setScrollEnable(false);
            detailController = new DetailController(TaskDetailActivity.this);
            detailController.init(taskInfo, this, downloadManager);
        }
    }

    private void initViews() {
        // The layout must be set first so that findViewById below can find the views.
        setContentView(R.layout.task_detail_view);
        this.titleBar = new TitleBar(this);
        titleBar.backButton.setOnClickListener(clickListener);
        titleBar.menuButton.setOnClickListener(clickListener);
        // Hidden at first; updateEditBar later shows it in BT mode and makes it invisible in
        // single mode.
        titleBar.menuButton.setVisibility(View.GONE);

        titleBar.titleText.setText(R.string.task_detail_group_title);

        groupSelectView = findViewById(R.id.task_detail_group_select);
        commonInfoView = findViewById(R.id.task_detail_group_common_info);
        btFileListView = findViewById(R.id.task_detail_group_bt_file_list);
        deleteButtonText = (TextView) findViewById(R.id.common_delete_buttom_btn_text);
        deleteButtonIcon = (ImageView) findViewById(R.id.common_delete_buttom_btn_icon);

        commonInfoView.setOnClickListener(clickListener);
        btFileListView.setOnClickListener(clickListener);

        scrollLayout = (ScrollLayout) findViewById(R.id.task_detail_group_scroll_layout);
        scrollLayout.setOnScrollPageChangeListener(new ScrollPageChangeListener(this));

        editBar = new EditTitleBar(this);
        editBar.titleText.setGravity(Gravity.CENTER);
        editBar.cancelButton.setOnClickListener(clickListener);
        editBar.selectAllButton.setOnClickListener(clickListener);
    }

    private void initClickListener() {

        clickListener = new DetailClickListener(this);
    }

    private void initAnimations() {
        editBarIn = AnimationUtils.loadAnimation(this,
                R.anim.task_detail_editbar_in);
        editBarOut = AnimationUtils.loadAnimation(this,
                R.anim.task_detail_editbar_out);
        editBarIn.setAnimationListener(new DelBarAnimInListener(this));
        editBarOut.setAnimationListener(new DelBarAnimOutListener(this));

    }

    @SuppressLint({"InflateParams", "ClickableViewAccessibility"})
    final void showGroupPopup() {
        // The popup and its listeners are built once and then reused each time it opens.
        if (groupPopup == null) {
            KeyLinearLayout groupView = (KeyLinearLayout) LayoutInflater
                    .from(this).inflate(R.layout.task_detail_group_pw, null);
            View addView = groupView.findViewById(R.id.task_detail_group_add);
            addView.setOnClickListener(clickListener);

            View deleteView = groupView
                    .findViewById(R.id.task_detail_group_delete);
            deleteView.setOnClickListener(clickListener);

            // A focusable popup takes key events; the KeyLinearLayout key interceptor and touch
            // listener set below handle them.
            groupPopup = new PopupWindow(groupView,
                    DensityUtil.dip2px(this, 120), LayoutParams.WRAP_CONTENT, true);
            groupView.setKeyInterceptor(new GroupKeyInterceptor(this));
            groupView.setOnTouchListener(new GroupTouchListener(this));

            groupPopup.setAnimationStyle(R.style.PopupTopAnim);
            groupPopup.setOutsideTouchable(true);
        }
        if (!groupPopup.isShowing()) {
            // xOff lines the popup's right edge up with the menu button's right edge. At density
            // 2, 120dp is 240px; with a 96px button, xOff is 144, and the popup spans from -144 to
            // 96 relative to the button.
            int xOff = DensityUtil.dip2px(this, 120) - titleBar.menuButton.getWidth();
            // yOff adds half the gap between the title layout and the button, plus 2dp. For
            // example, a 100px title, an 80px button and density 2 give (100 - 80) / 2 + 4 = 14.
            int yOff = (titleBar.titleLayout.getHeight() - titleBar.menuButton.getHeight())
                    / 2 + DensityUtil.dip2px(this, 2);
            groupPopup.showAsDropDown(titleBar.menuButton, 0 - xOff, yOff);
        }
    }

    final void dismissGroupPopup() {
        if (groupPopup != null && groupPopup.isShowing()) {
            groupPopup.dismiss();
        }
    }

    final void onSelectClick() {
        dismissMenu();
        if (0 == currentMode || TAB_SINGLE_REP != currentMode) {
        } else {
        }
    }

    final void onDeleteClick() {
        dismissMenu();
        if (0 == currentMode) {
            // BT mode deletes the selected sub-entries at once through btController, while single
            // mode asks for confirmation in a dialog first.
            btController.deleteSelected();// 删除
        } else if (TAB_SINGLE_REP == currentMode) {
            showDeleteDialog();
        }
    }

    private void prepareShare() {
    }

    final void onShareClick() {
        dismissMenu();
        if (0 == currentMode) {
            if (taskInfo.taskStatus == 4) {
            }
        } else if (TAB_SINGLE_REP == currentMode) {
            prepareShare();
        }

    }

    final void onSettingClick() {
        dismissMenu();
        if (0 == currentMode) {
            if (taskInfo.taskStatus == 2) {
            } else if (taskInfo.taskStatus == 1) {
            }
        } else if (TAB_SINGLE_REP == currentMode) {
        }
    }

    final void exitPage(boolean withCheck) {
        finishWithTip(false);
    }

    private void showDeleteDialog() {
        // Any earlier dialog is closed first, so at most one delete dialog is held at a time.
        dismissDeleteDialog();

        deleteDialog = new DeleteConfirmDialog(this);
        deleteDialog.setTitleVisibility(View.VISIBLE);
        deleteDialog.setCheckBoxVisibility(View.VISIBLE);
        deleteDialog
                .setTitleText(getString(R.string.task_detail_group_delete_task));
        deleteDialog
                .setCheckBoxText(getString(R.string.delete_local_file));

        // The checkbox for deleting the local file starts checked.
        deleteDialog.setCheckBoxChecked(true);

        DeleteConfirmListener listener = new DeleteConfirmListener(this);
        deleteDialog.setConfirmListener(listener);

        deleteDialog.setCanceledOnTouchOutside(true);
        deleteDialog.show();
    }

    private void dismissDeleteDialog() {
        if (deleteDialog != null) {
            try {
                if (deleteDialog.isShowing()) {
                    deleteDialog.dismiss();
                }
                deleteDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint({"InflateParams", "ClickableViewAccessibility"})
    private void showMenu() {
        // While the BT page is in edit mode, the menu key opens nothing.
        if (0 == currentMode && btController.isInEditMode()) {
            return;
        }
        // The popup and its four item views are created once; their text and visibility are set
        // again every time it opens.
        if (menuPopup == null) {
            KeyLinearLayout menuView = (KeyLinearLayout) LayoutInflater.from(
                    this).inflate(R.layout.task_detail_menu_view, null);
            menuFirst = (TextView) menuView
                    .findViewById(R.id.task_detail_menu_first);
            menuSecond = (TextView) menuView
                    .findViewById(R.id.task_detail_menu_second);
            menuThird = (TextView) menuView
                    .findViewById(R.id.task_detail_menu_third);
            menuForth = (TextView) menuView
                    .findViewById(R.id.task_detail_menu_forth);
            menuFirst.setOnClickListener(clickListener);
            menuSecond.setOnClickListener(clickListener);
            menuThird.setOnClickListener(clickListener);
            menuForth.setOnClickListener(clickListener);

            menuPopup = new PopupWindow(menuView, LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT, true);

            menuView.setKeyInterceptor(new MenuKeyInterceptor(this));
            menuView.setOnTouchListener(new MenuTouchListener(this));

            menuPopup.setAnimationStyle(R.style.PopupBottomAnim);
            menuPopup.setOutsideTouchable(true);
        }
        if (!menuPopup.isShowing()) {
            if (0 == currentMode) {
                menuFirst.setVisibility(View.VISIBLE);
                menuFirst.setText(R.string.task_detail_group_add);
                menuSecond.setVisibility(View.VISIBLE);
                menuSecond.setText(R.string.del);
                // With status 8 the third and fourth items are hidden, so only add and delete
                // show; any other status also shows resume and pause.
                if (taskInfo.taskStatus == 8) {
                    menuThird.setVisibility(View.GONE);
                    menuThird.setText(R.string.task_detail_group_resume);
                    menuThird.setCompoundDrawablesWithIntrinsicBounds(0,
                            R.drawable.icon_start, 0, 0);
                    menuForth.setVisibility(View.GONE);
                    menuForth.setText(R.string.pause);
                } else {
                    menuThird.setVisibility(View.VISIBLE);
                    menuThird.setText(R.string.task_detail_group_resume);
                    menuThird.setCompoundDrawablesWithIntrinsicBounds(0,
                            R.drawable.icon_start, 0, 0);
                    menuForth.setVisibility(View.VISIBLE);
                    menuForth.setText(R.string.pause);
                }

                menuPopup.showAtLocation(scrollLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else if (TAB_SINGLE_REP == currentMode) {
                // Single mode hides the first, third and fourth items and leaves the second with
                // the delete text; this popup opens 48dp above the bottom.
                menuFirst.setVisibility(View.GONE);
                menuSecond.setText(R.string.del);
                menuThird.setVisibility(View.GONE);
                menuThird.setText(R.string.sett_share_setting);
                menuThird.setCompoundDrawablesWithIntrinsicBounds(0,
                        R.drawable.icon_share, 0, 0);
                menuForth.setVisibility(View.GONE);
                menuPopup.showAtLocation(scrollLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                        DensityUtil.dip2px(this, 48));
            }
        }
    }

    final void dismissMenu() {
        if (menuPopup != null && menuPopup.isShowing()) {
            menuPopup.dismiss();
        }
    }

    private void updateTabSelection(int position) {
        // Position 0, the BT page, highlights the file-list tab; any other position highlights the
        // common-info tab.
        if (position == 0) {
            commonInfoView.setSelected(false);
            btFileListView.setSelected(true);
        } else {
            commonInfoView.setSelected(true);
            btFileListView.setSelected(false);
        }
    }

    private void updateEditBar(int position) {
        // Both branches hide the edit bar immediately; the BT branch needs btController, because
        // it leaves edit mode and shows the menu button.
        if (TAB_SINGLE_REP == position) {
            hideEditBar(true);
            titleBar.menuButton.setVisibility(View.INVISIBLE);
        } else {
            hideEditBar(true);
            titleBar.menuButton.setVisibility(View.VISIBLE);
            this.titleBar.menuButton
                    .setImageResource(R.drawable.common_menu_icon_selector);
            btController.resetEditMode();
        }
    }

    final void switchToTaskMode(boolean immediately) {
        // Returns early when already in single mode, so a repeated switch does not refresh again.
        if (TAB_SINGLE_REP == currentMode) {
            return;
        }

        currentMode = TAB_SINGLE_REP;
        updateTabSelection(currentMode);
        updateEditBar(currentMode);
        // immediately picks setToScreen over snapToScreen for moving to the page.
        if (immediately) {
            scrollLayout.setToScreen(currentMode);
        } else {
            scrollLayout.snapToScreen(currentMode);
        }

        // Only the single-task page refreshes its controller when switching; the BT page relies on
        // loader callbacks.
        detailController.refresh();
    }

    void switchToBtMode(boolean immediately) {
        if (currentMode == TAB_BT_REP) {
            return;
        }

        currentMode = TAB_BT_REP;
        updateTabSelection(currentMode);
        updateEditBar(currentMode);
        if (immediately) {
            scrollLayout.setToScreen(currentMode);
        } else {
            scrollLayout.snapToScreen(currentMode);
        }

    }

    public void showEditBar(boolean immediately) {
        // Only the immediate path does anything; a call with false leaves the edit bar as it is.
        if (immediately) {
            editBar.barView.setVisibility(View.VISIBLE);
            editBar.barView.startAnimation(editBarIn);

        }

    }

    public void hideEditBar(boolean immediately) {
        // The immediate path cancels the in-animation and hides the bar at once; otherwise the
        // text is reset and the out-animation plays, and its listener handles the end.
        if (immediately) {
            editBarIn.cancel();
            editBar.barView.clearAnimation();
            editBar.barView.setVisibility(View.GONE);
            titleBar.titleLayout.setVisibility(View.VISIBLE);
        } else {
            editBar.titleText.setText("");
            editBar.selectAllButton.setText(R.string.batch_oper_select_all);
            titleBar.titleLayout.setVisibility(View.VISIBLE);
            editBar.barView.startAnimation(editBarOut);
        }
    }

    @Override
    protected void onCreateTask(boolean fromNewIntent, int taskId) {
    }

    public void updateSelection(String focusNum, boolean isZero) {
        String show = focusNum;
        // For example, isZero true with a null focusNum shows "0" formatted through select_num,
        // while isZero false shows focusNum unchanged.
        if (isZero) {
            if (show == null) {
                show = "0";
            }
            show = getString(R.string.select_num, show);
        }
        editBar.titleText.setText(show);
        // The label switches to cancel-select-all when every item is selected; when both counts
        // are 0 they are equal, so the cancel label also shows.
        if (btController.getSelectedCount() == btController.getTotalCount()) {
            editBar.selectAllButton.setText(R.string.batch_oper_cancle_select_all);
        } else {
            editBar.selectAllButton.setText(R.string.batch_oper_select_all);
        }
        if (btController.getSelectedCount() > 0) {
            updateDeleteButton(true);
        } else {
            updateDeleteButton(false);
        }
    }

    /** The edit bar's title: the selected count (formatted through select_num when isZero). */
    public void setEditBarTitle(String title, boolean isZero) {
        editBar.titleText.setText(isZero ? getString(R.string.select_num, title) : title);
    }

    public void updateDeleteButton(boolean isSelected) {
        // true switches the delete button to the "multi" text colour and the choose icon, and
        // false switches back to the plain ones.
        if (isSelected) {
            this.deleteButtonText
                    .setTextColor(getResources()
                            .getColor(
                                    R.color.common_delete_buttom_multi_text_selector));
            this.deleteButtonIcon
                    .setImageResource(R.drawable.common_delete_btn_choose_selector);
        } else {
            this.deleteButtonText
                    .setTextColor(getResources()
                            .getColor(
                                    R.color.common_delete_buttom_text_selector));
            this.deleteButtonIcon
                    .setImageResource(R.drawable.common_delete_icon_selector);
        }
    }

    public void finishWithTip(boolean isTipTaskId) {
        // The toast uses the application context, which outlives this activity after finish().
        finish();
        if (isTipTaskId) {
            XLToast.show(
                    getApplicationContext(),
                    XLToast.XLToastType.XLTOAST_TYPE_ALARM,
                    getApplicationContext().getString(
                            R.string.task_detail_group_invalid_taskid));
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        TaskCursorLoader loader = null;

        try {
            // The loader queries BT sub-tasks whose bt_parent_id equals taskId; for example,
            // taskId 57 gives the selection argument "57".
            Uri baseUri = DownloadKernel.getDownloadManager(this).getBtSubTaskUri();

            loader = new TaskCursorLoader(this, baseUri, null,
                    "bt_parent_id=?", new String[] { "" + taskId }, null);
        } catch (Exception e) {
            // On an exception, loader stays null and null is returned.
            e.printStackTrace();
        }

        return loader;
    }

    public void updateBtCursor(Loader<Cursor> loader, Cursor data) {

        // The first cursor goes through setCursor and onFirstLoadFinished, and each later one goes
        // through updateCursor and onCursorUpdated.
        if (firstLoad) {
            firstLoad = false;
            btController.setCursor(data);
            btController.onFirstLoadFinished();
        } else {
            btController.updateCursor(data);
            btController.onCursorUpdated();
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
        try {
            // When the loader is reset, loading stops; any exception is printed and not rethrown.
            if (loader != null) {
                loader.stopLoading();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resetFirstLoad(boolean ini) {
        // After this call, the next cursor delivered goes through the first-load path again.
        firstLoad = true;
    }

}
