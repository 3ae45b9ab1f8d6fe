/*
 * Shows the details of one download task inside a FrameLayout, as one of two child pages hosted
 * through the inherited localActivityManager: a common-info page and a file-list page. The static
 * launch methods start it with a "task_id" extra. onCreate builds the views and listeners.
 * handleIntent then loads the TaskInfo and picks the first page by task type; it runs from
 * onCreate when taskManager already exists, or else from onTaskManagerReady. switchPage swaps
 * pages with slide animations and updates the tabs, title-bar buttons and edit bar. Page switches
 * and key events are held back while transitionState is non-zero, and the back key falls through
 * the child page, then the share popup, then exit to home.
 */
package com.cyvolio.downloadprovider.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.accelerate.AccelerateManager;
import com.cyvolio.downloadprovider.commonview.TitleBar;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.util.LogUtil;
import com.cyvolio.downloadprovider.util.ToastType;
import com.cyvolio.downloadprovider.util.ToastUtil;

public class TaskDetailGroup extends BaseActivityGroup {
    /**
     * Set to the most recently created group in onCreate and handed out by getInstance.
     */
    private static TaskDetailGroup instance = null;

    /**
     * Static, so it is shared by all instances: -1 after launch, or the caller's source after
     * launchReplacing.
     */
    private static int launchSource;
    private String previousPage = "";
    
    /**
     * Empty until the first switchPage, then "common_info" or "bt_list"; the same string is the
     * localActivityManager id of the hosted child activity.
     */
    String currentPage = "";
    TitleBar titleBar = null;
    private LinearLayout selectLayout = null;
    private LinearLayout commonInfoTab = null;
    private LinearLayout btFileListTab = null;
    private FrameLayout container = null;
    RelativeLayout editBar = null;
    private ImageView editBarBack = null;
    private TextView editBarText = null;
    private Button editBarEditButton = null;
    private Animation editBarInAnimation = null;
    private Animation editBarOutAnimation = null;
    private View.OnClickListener clickListener = null;
    TaskInfo taskInfo = null;
    private boolean intentHandled = false;
    private Animation.AnimationListener inAnimationListener = null;
    private Animation.AnimationListener outAnimationListener = null;
    /**
     * Zero means idle: switchPage only swaps pages and dispatchKeyEvent only forwards keys when
     * this is 0, and initListeners resets it to 0.
     */
    int transitionState = 0;
    /**
     * When true, switching to the file-list page shows the edit bar at once; showCommonInfo clears
     * it.
     */
    private boolean editBarPending = false;

    /**
     * Paired by index with shareIconIds; shiftShareItems trims both arrays together, so they must
     * keep the same length and order.
     */
    int[] shareTitleIds = {
            R.string.task_detail_group_share_weixin_friends,
            R.string.task_detail_group_share_weixin_friend,
            R.string.tencent_title,
            R.string.about_share_by_weibo,
            R.string.task_detail_group_share_qrcode
    };

    int[] shareIconIds = {
            R.drawable.share_weixin_friends,
            R.drawable.share_weixin_friend,
            R.drawable.share_tencent_weibo,
            R.drawable.share_sina_weibo,
            R.drawable.task_detail_qrcode
    };

    private ShareAdapter shareAdapter = null;
    private PopupWindow sharePopup = null;
    private ListView shareList = null;

    private AccelerateManager accelerateManager = null;

    /**
     * Reuses the given intent, or a new one when it is null. It targets activityClass and replaces
     * any flags with SINGLE_TOP. Every child therefore gets "task_id", and taskInfo must be loaded
     * before any page is switched.
     */
    private Intent buildIntent(Intent intent, Class activityClass) {
        android.content.Intent childIntent = intent == null ? new android.content.Intent() : intent;
        childIntent.setClass(this, activityClass);
        childIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        childIntent.putExtra("task_id", taskInfo.mTaskId);
        return childIntent;
    }

    /**
     * Opens the detail group for task taskId with request code 4097. An id of -1 shows an
     * invalid-task toast instead of launching.
     */
    public static void launch(Context context, int taskId) {
        launchSource = -1;
        if (taskId != -1) {
            android.content.Intent intent = new android.content.Intent();
            intent.putExtra("task_id", taskId);
            intent.setClass(context, TaskDetailGroup.class);
            ((Activity) context).startActivityForResult(intent, 4097);
            // When the caller is embedded in a parent activity, the slide transition is applied to
            // the parent; otherwise it is applied to the caller itself.
            android.app.Activity parent = ((Activity) context).getParent();
            if (parent != null) {
                parent.overridePendingTransition(R.anim.translate_between_interface_right_in, R.anim.translate_between_interface_left_out);
                return;
            } else {
                ((Activity) context).overridePendingTransition(R.anim.translate_between_interface_right_in, R.anim.translate_between_interface_left_out);
                return;
            }
        }
        ToastUtil.showToast(context.getApplicationContext(), ToastType.XLTOAST_TYPE_ALARM, context.getApplicationContext().getString(R.string.task_detail_group_invalid_taskid));
    }

    /**
     * Same as launch, but with CLEAR_TOP, and the calling activity is finished right after
     * starting the group so it leaves the back stack; source is kept in launchSource.
     */
    public static void launchReplacing(Context context, int taskId, int source) {
        launchSource = source;
        if (taskId != -1) {
            android.content.Intent intent = new android.content.Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("task_id", taskId);
            intent.setClass(context, TaskDetailGroup.class);
            ((Activity) context).startActivityForResult(intent, 4097);
            ((Activity) context).finish();
            android.app.Activity parent = ((Activity) context).getParent();
            if (parent != null) {
                parent.overridePendingTransition(R.anim.translate_between_interface_right_in, R.anim.translate_between_interface_left_out);
                return;
            } else {
                ((Activity) context).overridePendingTransition(R.anim.translate_between_interface_right_in, R.anim.translate_between_interface_left_out);
                return;
            }
        }
        ToastUtil.showToast(context.getApplicationContext(), ToastType.XLTOAST_TYPE_ALARM, context.getApplicationContext().getString(R.string.task_detail_group_invalid_taskid));
    }

    /**
     * Only the first call with a non-null intent loads the task. A missing id (-1) or an id the
     * task manager doesn't know sends the user home with the invalid-task toast. Later calls just
     * re-show the page for the task already loaded.
     */
    private void handleIntent(android.content.Intent intent, boolean fromTaskManager) {
        if (intent != null && !this.intentHandled) {
            this.intentHandled = true;
            int taskId = intent.getIntExtra("task_id", -1);
            if (-1 != taskId) {
                this.taskInfo = this.taskManager.getTaskInfo(taskId);
                if (this.taskInfo == null) {
                    exitToHome(true);
                    return;
                }
                // container is null only before initContentView, so pages are shown only once the
                // layout exists.
                if (this.container != null) {
                    updateSelectVisibility(this.taskInfo);
                    // Types 1 and 7 open on the file list and show the tab selector. For example,
                    // type 7 leads to showBtFileList, while type 2 leads to showCommonInfo.
                    if (1 == this.taskInfo.mTaskType || 7 == this.taskInfo.mTaskType) {
                        showBtFileList();
                        return;
                    } else {
                        showCommonInfo();
                        return;
                    }
                }
                return;
            }
            exitToHome(true);
            return;
        }
        // switchPage ignores a request for the page already current, so a repeat call with the
        // same task mostly refreshes the selector visibility.
        if (this.intentHandled && this.taskInfo != null && this.container != null) {
            updateSelectVisibility(this.taskInfo);
            if (1 == this.taskInfo.mTaskType || 7 == this.taskInfo.mTaskType) {
                showBtFileList();
            } else {
                showCommonInfo();
            }
        }
    }

    /**
     * The tab selector is only visible for task types that have a file list.
     */
    private void updateSelectVisibility(TaskInfo taskInfo) {
        if (1 == taskInfo.mTaskType || 7 == taskInfo.mTaskType) {
            this.selectLayout.setVisibility(View.VISIBLE);
        } else {
            this.selectLayout.setVisibility(View.GONE);
        }
    }

    /**
     * For common info, the edit bar is hidden at once, the right button becomes the share button
     * and the second right button is hidden. For the file list, a pending edit bar is shown, the
     * right button becomes edit, the second button appears and the child is told via onPageShown.
     */
    private void updateEditBarForPage(String page) {
        if (page.equals("common_info")) {
            hideEditBar(true);
            this.titleBar.rightButton.setVisibility(View.VISIBLE);
            this.titleBar.rightButton.setBackgroundResource(R.drawable.share_btn_selector);
            this.titleBar.secondRightButton.setVisibility(View.GONE);
        } else {
            if (this.editBarPending) {
                showEditBar(true);
            }
            this.titleBar.rightButton.setVisibility(View.VISIBLE);
            this.titleBar.rightButton.setBackgroundResource(R.drawable.detail_edit_selector);
            this.titleBar.secondRightButton.setVisibility(View.VISIBLE);
            Activity currentActivity = getCurrentActivity();
            if (currentActivity instanceof BTTaskDetailInfoActivity) {
                ((BTTaskDetailInfoActivity) currentActivity).onPageShown();
            }
        }
    }

    private void switchPage(String page, Class cls, android.content.Intent intent) {
        // Does nothing before the layout exists, for a null page, for the page already shown, or
        // while a transition is running.
        if (this.container != null && page != null && !this.currentPage.equals(page) && this.transitionState == 0) {
            this.previousPage = this.currentPage;
            this.currentPage = page;
            updateTabSelection(this.previousPage, this.currentPage);
            // Starting the child under the page id gives back its Window, whose decor view is what
            // gets placed into the container.
            android.view.Window startActivity = this.localActivityManager.startActivity(page, buildIntent(intent, cls));
            View decorView = startActivity.getDecorView();
            Animation[] animations = null;
            View childAt = this.container.getChildAt(0);
            // Animations run only when an old view exists and a previous page was shown, so the
            // very first page appears without animation; element 0 goes on the outgoing view,
            // element 1 on the incoming one.
            if (childAt != null && this.previousPage != null && this.previousPage.length() > 0) {
                animations = createTransitionAnimations();
                animations[0].setAnimationListener(this.inAnimationListener);
                childAt.startAnimation(animations[0]);
            }
            this.container.removeAllViews();
            if (animations != null && animations[1] != null) {
                animations[1].setAnimationListener(this.outAnimationListener);
                decorView.startAnimation(animations[1]);
            }
            this.container.addView(decorView);
            updateEditBarForPage(page);
            this.container.requestFocus();
        }
    }

    /**
     * "bt_list" selects the file-list tab; any other page selects the common-info tab.
     */
    private void updateTabSelection(String previousPage, String currentPage) {
        if (currentPage.equals("bt_list")) {
            this.commonInfoTab.setSelected(false);
            this.btFileListTab.setSelected(true);
        } else {
            this.commonInfoTab.setSelected(true);
            this.btFileListTab.setSelected(false);
        }
    }

    public static TaskDetailGroup getInstance() {
        return instance;
    }

    /**
     * initListeners must run first, because initContentView attaches clickListener to the buttons
     * and would otherwise attach null.
     */
    private void initialize() {
        initListeners();
        initContentView();
    }

    private void loadAnimations() {
        this.editBarInAnimation = AnimationUtils.loadAnimation(this, R.anim.task_detail_editbar_in);
        this.editBarOutAnimation = AnimationUtils.loadAnimation(this, R.anim.task_detail_editbar_out);
        this.editBarInAnimation.setAnimationListener(new EditBarInAnimationListener(this));
        this.editBarOutAnimation.setAnimationListener(new EditBarOutAnimationListener(this));
    }

    private void initListeners() {
        this.clickListener = new ClickListener(this);
        this.transitionState = 0;
        this.inAnimationListener = new InAnimationListener(this);
        this.outAnimationListener = new OutAnimationListener(this);
        loadAnimations();
    }

    /**
     * Leaving the file list, the old view slides out left and the new one comes in from the right;
     * leaving common info, the reverse. A missing animation resource leaves that element null.
     */
    private Animation[] createTransitionAnimations() {
        Animation[] animations = new Animation[2];
        try {
            if (this.previousPage.equals("bt_list")) {
                animations[0] = AnimationUtils.loadAnimation(this, R.anim.translate_between_interface_left_out);
                animations[1] = AnimationUtils.loadAnimation(this, R.anim.translate_between_interface_right_in);
            } else {
                animations[0] = AnimationUtils.loadAnimation(this, R.anim.translate_between_interface_right_out);
                animations[1] = AnimationUtils.loadAnimation(this, R.anim.translate_between_interface_left_in);
            }
        } catch (Resources.NotFoundException e) {
        }
        return animations;
    }

    /**
     * Needs setContentView to have run, since all views are looked up from the current layout.
     */
    private void initEditBar() {
        this.editBar = (RelativeLayout) findViewById(R.id.task_detail_group_editbar);
        this.editBarBack = (ImageView) findViewById(R.id.task_detail_group_editbar_back);
        this.editBarText = (TextView) findViewById(R.id.task_detail_group_editbar_text);
        this.editBarEditButton = (Button) findViewById(R.id.task_detail_group_editbar_editbtn);
        this.editBarBack.setOnClickListener(this.clickListener);
        this.editBarEditButton.setOnClickListener(this.clickListener);
    }

    private void initContentView() {
        setContentView(R.layout.task_detail_page_group);
        this.titleBar = new TitleBar(this);
        this.titleBar.leftButton.setOnClickListener(this.clickListener);
        this.titleBar.rightButton.setOnClickListener(this.clickListener);
        this.titleBar.secondRightButton.setOnClickListener(this.clickListener);
        // Both right-hand buttons start hidden; updateEditBarForPage makes them visible once a
        // page is shown.
        this.titleBar.rightButton.setBackgroundResource(R.drawable.detail_edit_selector);
        this.titleBar.rightButton.setVisibility(View.GONE);
        this.titleBar.secondRightButton.setVisibility(View.GONE);
        this.titleBar.title.setText(R.string.task_detail_group_title);
        this.selectLayout = (LinearLayout) findViewById(R.id.task_detail_group_select);
        this.commonInfoTab = (LinearLayout) findViewById(R.id.task_detail_group_common_info);
        this.btFileListTab = (LinearLayout) findViewById(R.id.task_detail_group_bt_file_list);
        this.commonInfoTab.setOnClickListener(this.clickListener);
        this.btFileListTab.setOnClickListener(this.clickListener);
        this.container = (FrameLayout) findViewById(R.id.task_detail_group_container);
        initEditBar();
    }
    
    // Keeps only the last three share entries.
    private void shiftShareItems(){
    	// Copies old index i+2 into new index i for i from 2 down to 0, so the new arrays hold the
    	// old entries 2, 3 and 4 of five. It must run only once, because a second call would read
    	// index 4 of a three-entry array.
    	int[] array1=shareTitleIds,array2=shareIconIds;    	
    	shareTitleIds=new int[3];
    	shareIconIds=new int[3];
    	for(int i=2;i>=0;i--){
    		shareTitleIds[i]=array1[i+5-3];
    		shareIconIds[i]=array2[i+5-3];
    	}
    }
    
    /**
     * Builds the popup on the first call only, which is also the one time the share lists are
     * trimmed. Later calls reuse it and just show it 3 dp below the right title-bar button if it
     * isn't already up.
     */
    final void showSharePopup() {
        if (this.sharePopup == null) {
        	shiftShareItems();
            View view = LayoutInflater.from(this).inflate(R.layout.task_detail_share_view, null);
            this.shareList = (ListView) view.findViewById(R.id.lv_share);
            this.shareAdapter = new ShareAdapter(this);
            this.shareList.setAdapter(this.shareAdapter);
            this.shareList.setOnItemClickListener(new ShareItemClickListener(this));
            this.sharePopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // A background drawable is set so that, together with setOutsideTouchable, a touch
            // outside the popup dismisses it.
            this.sharePopup.setBackgroundDrawable(new BitmapDrawable());
            this.sharePopup.setOutsideTouchable(true);
        }
        if (!this.sharePopup.isShowing()) {
            this.sharePopup.showAsDropDown(this.titleBar.rightButton, 0, LogUtil.dipToPx(this, 3.0f));
        }
    }

    /**
     * Returns true only when a showing popup was actually dismissed, which is how dispatchKeyEvent
     * knows the back key was used up.
     */
    final boolean dismissSharePopup() {
        if (this.sharePopup == null || !this.sharePopup.isShowing()) {
            return false;
        }
        this.sharePopup.dismiss();
        return true;
    }

    /**
     * When isCount is true, the text is a count formatted into the selection string, and null counts as
     * "0".
     */
    public void setTitle(String text, boolean isCount) {
        if (isCount) {
            if (text == null) {
                text = "0";
            }
            text = getString(R.string.task_detail_group_select_num, new Object[]{text});
        }
        this.editBarText.setText(text);
    }

    /**
     * Opens home focused on the current task when one is loaded. showToast adds the invalid-task toast.
     */
    public void exitToHome(boolean showToast) {
        // The share popup is closed before leaving, so it isn't left attached to this window.
        dismissSharePopup();
        if (this.taskInfo != null) {
            HomePageActivity.startWithTask(this, this.taskInfo.mTaskId);
        } else {
            HomePageActivity.start(this);
        }
        overridePendingTransition(R.anim.translate_between_interface_left_in, R.anim.translate_between_interface_right_out);
        if (showToast) {
            ToastUtil.showToast(getApplicationContext(), ToastType.XLTOAST_TYPE_ALARM, getApplicationContext().getString(R.string.task_detail_group_invalid_taskid));
        }
    }

    @Override
    protected void onTaskManagerReady() {
        super.onTaskManagerReady();
        // Covers the case where taskManager was not ready in onCreate; intentHandled keeps a
        // second run from reloading the task.
        handleIntent(getIntent(), true);
    }

    /**
     * immediate shows the bar at once. Otherwise it plays the in-animation, whose listener is expected to
     * finish the change.
     */
    public void showEditBar(boolean immediate) {
        if (immediate) {
            this.editBar.setVisibility(View.VISIBLE);
        } else {
            this.editBar.startAnimation(this.editBarInAnimation);
        }
    }

    public void hideEditBar(boolean immediate) {
        if (immediate) {
            this.editBar.setVisibility(View.GONE);
        } else {
            this.editBar.startAnimation(this.editBarOutAnimation);
        }
    }

    public TaskInfo getTaskInfo() {
        return this.taskInfo;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // While a page transition is running, every key event is swallowed by returning true.
        if (this.transitionState == 0) {
            boolean handled = getCurrentActivity().dispatchKeyEvent(keyEvent);
            // handled takes the result of dismissSharePopup inside the condition. An unhandled
            // back press with the popup open only closes the popup; with no popup open, it goes
            // home and returns true.
            if (!handled && KeyEvent.KEYCODE_BACK == keyEvent.getKeyCode() && keyEvent.getAction() == KeyEvent.ACTION_DOWN && !(handled = dismissSharePopup())) {
                exitToHome(false);
                return true;
            }
            return handled;
        }
        return true;
    }

    public void returnToHomePage() {
        HomePageActivity.returnHome();
    }

    public boolean isCommonInfoShowing() {
        return "common_info".equals(this.currentPage);
    }

    void showCommonInfo() {
        // Either branch leaves editBarPending false, so a later switch to the file list won't
        // reopen the edit bar by itself.
        if (this.editBar.getVisibility() == 0) {
            this.editBarPending = false;
        } else {
            this.editBarPending = false;
        }
        switchPage("common_info", TaskCommonInfoNew.class, null);
    }

    void showBtFileList() {
        // The child gets the full TaskInfo through a static setter before it starts, since
        // buildIntent adds only the id.
        BTTaskDetailInfoActivity.setTaskInfo(getTaskInfo());
        switchPage("bt_list", BTTaskDetailInfoActivity.class, null);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        instance = this;
        initialize();
        // taskManager may still be null here, in which case onTaskManagerReady does the loading
        // instead.
        if (this.taskManager != null) {
            handleIntent(getIntent(), false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
