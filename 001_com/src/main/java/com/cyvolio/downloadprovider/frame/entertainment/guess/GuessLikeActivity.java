/*
 * Shows a three-by-three grid of suggested items that the user can swap out: a quick horizontal
 * swipe over a cell removes that one item, and a shake replaces the page. Items not yet shown wait
 * in the pendingItems queue; refreshGrid fills a whole page from its head, and flyItemToOverlay
 * refills one cell while a bitmap copy of the old cell animates away on an overlay view. Work is
 * scheduled by posting numbered messages to a GuessLikeHandler, and onItemsLoaded takes a loaded
 * list and, by its type, rebuilds the grid, merges into the queue, flies a swiped cell or marks
 * changed cells for flipping. While the shake dialog is open, a screen-bright wake lock is held;
 * when the screen stops, the swiped ids are sent as feedback and the shown list is saved.
 */
package com.cyvolio.downloadprovider.frame.entertainment.guess;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.util.DensityUtil;
import com.cyvolio.downloadprovider.androidutil.DeviceInfo;
import com.cyvolio.downloadprovider.util.NetworkHelper;
import com.cyvolio.downloadprovider.androidutil.VibratorUtil;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.commonview.TitleBar;
import com.cyvolio.downloadprovider.commonview.anim.AnimationFactory;
import com.cyvolio.downloadprovider.util.Rotate3dAnimation;
import com.cyvolio.downloadprovider.commonview.dialog.LoadingTipDialog;
import com.cyvolio.downloadprovider.commonview.dialog.ShakeDialog;
import com.cyvolio.downloadprovider.frame.entertainment.ui.ExGridView;
import com.cyvolio.downloadprovider.model.protocol.guesslike.GuessLikeFeedback;
import com.cyvolio.downloadprovider.model.protocol.guesslike.GuessLikeItem;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.downloadprovider.storage.PreferenceStore;
import com.cyvolio.downloadprovider.util.ImagePreloader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class GuessLikeActivity extends BaseActivity implements View.OnClickListener, ShakeListener {
    ExGridView gridView;
    /**
     * Sits over the cell being swiped and shows a snapshot of it, so the snapshot can fly away
     * while the real cell already shows its replacement.
     */
    View overlayView;
    /**
     * Created once, with the size of the first swiped cell; later calls only move its margins,
     * which relies on all cells having the same size.
     */
    private RelativeLayout.LayoutParams overlayLayoutParams;
    private Canvas overlayCanvas;
    private Bitmap overlayBitmap;
    View loadingView;
    /**
     * Items waiting to be shown. refreshGrid and flyItemToOverlay consume from index 0, and
     * addPendingItems appends to the end.
     */
    List<GuessLikeItem> pendingItems;
    /**
     * After a type 5 load this list is indexed by grid position, with null where the cell did not
     * change; flipItem searches it by id.
     */
    List<GuessLikeItem> displayedItems;
    /**
     * Shown when a swipe finds the queue empty, while more items are requested; it is set to null
     * once back finishes the activity.
     */
    LoadingTipDialog elideDialog;
    private ShakeDialog shakeDialog;
    GuessLikeHandler handler;
    GuessLikeAdapter adapter;
    private TitleBar titleBar;
    View noNetworkView;
    View loadingStateView;

    private final String idKey = "GuessLikeActivity_id";
    private final String hadElideKey = "GuessLikeActivity_had_elide";
    private final int pageSize = 9;
    private final String tag = "GuessLikeActivity";

    private final int typeFirst = 1;
    private final int typeSecond = 2;

    private int mode = typeSecond;

    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;

    private ShakeDetector shakeDetector;
    boolean useShakeAndElide = true;

    /**
     * 0 after a plain load or refresh, 1 after a swipe that had to wait for items, and 2 after a
     * shake with less than a page queued.
     */
    int actionType = 0;

    private View firstRowView, secondRowView, thirdRowView;

    /**
     * When true, onResume clears it and posts message 5.
     */
    protected boolean needsRefresh = false;
    /**
     * Ids swiped away since the last onStop, which sends them and then empties the set.
     */
    HashSet<String> elidedIds = new HashSet();
    Point touchDownPoint = new Point();// 按下点的坐标
    Point touchUpPoint = new Point();// 松开点的坐标
    /**
     * Set by the grid's touch handling; handleElide compares the time difference against 500.
     */
    long touchDownTime, touchUpTime;
    /**
     * Computed in onCreate from the screen width; half of each is the pivot used by the flip
     * animation.
     */
    int itemWidth, itemHeight;
    private Animation itemAnimation;
    private Animation overlayEnterAnimation;
    /**
     * Holds the entry animation followed by exactly one translation, and that last element is
     * swapped on every fly.
     */
    private AnimationSet overlayAnimation;
    final int elideDuration = 150;
    /**
     * The cell saved by handleElide so that case 7 of onItemsLoaded can fly that same cell once
     * new items have been added.
     */
    int elidePosition;

    /**
     * state 1 means the guide is waiting for a shake and -1 means it is finished; normal shake
     * handling runs only when it is null or -1.
     */
    GuideController guideController;

    /**
     * Takes a snapshot of the cell onto the overlay, rebinds the cell to the head of the queue,
     * and then starts both animations. It depends on onCreate having built overlayAnimation with a
     * translation as its last child.
     */
    final void flyItemToOverlay(View view, int position) {
        if (view != null && overlayView != null) {
            List<Animation> animations = overlayAnimation.getAnimations();
            // The last child is always the translation added in onCreate or by the previous call,
            // so the set keeps exactly one translation.
            animations.remove(animations.size() - 1);// 删除旧动画
            // Moves the overlay along the swipe vector: a press at (100,200) released at (400,210)
            // moves it 300 right and 10 down.
            TranslateAnimation translateAnimation = new TranslateAnimation(
                    Animation.ABSOLUTE, 0f, Animation.ABSOLUTE,
                    touchUpPoint.x - touchDownPoint.x, Animation.ABSOLUTE, 0f,
                    Animation.ABSOLUTE, touchUpPoint.y - touchDownPoint.y);
            overlayAnimation.addAnimation(translateAnimation);

            // Switching the cache off and on again forces a fresh snapshot of the cell's current
            // content instead of a stale cached one.
            view.setDrawingCacheEnabled(false);
            view.setDrawingCacheEnabled(true);
            Bitmap bitmap = view.getDrawingCache();
            if (bitmap != null) {
                // The overlay bitmap is allocated once and each snapshot is drawn into it at the
                // origin, so the overlay image stays apart from the view's cache, which is rebuilt
                // after the cell is rebound below.
                if (overlayBitmap == null) {
                    overlayBitmap = Bitmap.createBitmap(bitmap.getWidth(),
                            bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    overlayCanvas = new Canvas(overlayBitmap);
                }

                overlayCanvas.drawBitmap(bitmap, 0, 0, null);
                bitmap = overlayBitmap;
            }
            overlayView.setBackgroundDrawable(new BitmapDrawable(bitmap));
            if (overlayLayoutParams == null) {
                int width = view.getWidth(), height = view.getHeight();
                overlayLayoutParams = new RelativeLayout.LayoutParams(width,
                        height);
            }
            // Copies the swiped cell's position, so the snapshot starts exactly over the cell.
            overlayLayoutParams.leftMargin = view.getLeft();
            overlayLayoutParams.topMargin = view.getTop();
            overlayView.setLayoutParams(overlayLayoutParams);
            overlayView.setVisibility(View.VISIBLE);

            // The head of the queue takes the swiped position. With an empty queue the cell keeps
            // its old item but still plays both animations.
            if (pendingItems != null && pendingItems.size() > 0) {
                GuessLikeItem data = pendingItems.get(0);
                pendingItems.remove(0);
                adapter.setData(position, data);
                adapter.bindView(view, position);
            }
            // Cancels any animation still running on the cell so that the fly-out starts again
            // from the beginning.
            view.clearAnimation();
            view.startAnimation(itemAnimation);
            overlayView.startAnimation(overlayAnimation);
        }
    }

    // 找到id对应的item并做翻转动画
    static void flipItem(GuessLikeActivity activity, String id) {
        // The index in displayedItems is used directly as the grid child index, so only matches
        // among the current children are flipped.
        if (!TextUtils.isEmpty(id) && activity.displayedItems != null && activity.displayedItems.size() != 0) {
            int size = activity.displayedItems.size();
            GuessLikeItem target = null;
            int position = -1;
            for (int i = 0; i < size; i++) {
                GuessLikeItem item = activity.displayedItems.get(i);
                if (item != null && id.equals(item.id)) {
                    target = item;
                    position = i;
                    break;
                }
            }
            if (target != null && position != -1) {
                int childCount = activity.gridView.getChildCount();
                if (position >= 0 && position < childCount) {
                    View child = activity.gridView.getChildAt(position);
                    LinearInterpolator interpolator = new LinearInterpolator();
                    // The rotation turns 0 to 90 degrees about the cell centre, for example a
                    // pivot of (172,240) for a 344 by 481 cell; the second half turns 270 to 360,
                    // so the cell comes back facing forward.
                    Rotate3dAnimation rotateOut = AnimationFactory.createRotation(0.0F,
                            90.0F, activity.itemWidth / 2, activity.itemHeight / 2);
                    rotateOut.setDuration(150L);
                    rotateOut.setInterpolator(interpolator);
                    Rotate3dAnimation rotateIn = AnimationFactory.createRotation(270.0F,
                            360.0F, activity.itemWidth / 2, activity.itemHeight / 2);
                    rotateIn.setDuration(150L);
                    rotateIn.setInterpolator(interpolator);
                    // When the first half ends, its listener receives the position, the found
                    // item, the cell and the second half.
                    rotateOut.setAnimationListener(new FlipAnimationListener(activity, position, target, child, rotateIn));
                    child.startAnimation(rotateOut);
                }
            }
        }
    }

    /**
     * Type 2 and unknown types replace the queue and rebuild the page; 7 and 8 merge the list into
     * the queue before flying or rebuilding; 5 compares the list with the cells shown now.
     */
    static void onItemsLoaded(GuessLikeActivity activity, List<GuessLikeItem> list, int type) {
        switch (type) {
        case 2:
            activity.pendingItems = list;
            activity.refreshGrid();
            break;
        case 5: {
            activity.pendingItems.clear();
            activity.pendingItems.addAll(list);
            // Only min(cells shown, items loaded) positions are compared: with 9 shown and 12
            // loaded, 9 are compared and 3 stay queued after the removal loop.
            int count = activity.adapter.getCount();
            int size = activity.pendingItems.size();
            if (count > size) {
                count = size;
            }
            // 与当前显示相同的item记为null，不需要翻转
            List<GuessLikeItem> changedItems = new ArrayList<>();
            ImagePreloader preloader = ImagePreloader.getInstance();
            for (int i = 0; i < count; i++) {
                GuessLikeItem shown = activity.adapter.getData(i);
                GuessLikeItem loaded = activity.pendingItems.get(i);
                if (shown.id != null && shown.id.equals(loaded.id)) {
                    changedItems.add(null);
                } else {
                    changedItems.add(loaded);
                    // Only changed items are preloaded, and each gets its id and grid position, so
                    // the handler can tell which cell the image belongs to.
                    preloader.preload(loaded.imageUrl, activity.handler, loaded.id, i);
                }
            }
            // Drops the items that were just matched to positions, so the queue keeps only the
            // ones beyond the page.
            for (int i = 0; i < count; i++) {
                activity.pendingItems.remove(0);
            }
            // The list of changes by position replaces the displayed list, so a later flipItem for
            // an id finds its cell.
            activity.displayedItems = changedItems;
            break;
        }
        case 7:
            activity.addPendingItems(list);
            activity.flyItemToOverlay(activity.gridView.getChildAt(activity.elidePosition), activity.elidePosition);
            break;
        case 8:
            activity.addPendingItems(list);
            activity.refreshGrid();
            break;
        default:
            activity.pendingItems = list;
            activity.refreshGrid();
            break;
        }
    }

    /**
     * Stores under the same key string as idKey; getLastId returns an empty string when nothing
     * was stored.
     */
    static void saveLastId(String id) {
        PreferenceStore.getInstance().put("GuessLikeActivity_id", id);
    }

    /**
     * Appends only items whose id is neither queued nor on the grid. For example, with {a,b}
     * queued, c to k shown and {b,d} loaded, only d is added. Nothing happens if either list is
     * null.
     */
    final void addPendingItems(List<GuessLikeItem> list) {
        if (list != null && pendingItems != null) {
            HashSet<String> set = new HashSet();
            for (GuessLikeItem data : pendingItems) {
                set.add(data.id);
            }
            for (int i = 0, count = adapter.getCount(); i < count; i++) {
                GuessLikeItem data = adapter.getData(i);
                set.add(data.id);
            }
            for (GuessLikeItem data : list) {
                if (!set.contains(data.id)) {
                    pendingItems.add(data);
                }
            }
        }
    }

    static String getLastId() {
        String id = PreferenceStore.getInstance().getString("GuessLikeActivity_id");
        return id == null ? "" : id;
    }

    /**
     * Shows only the loading state and hides the grid, the error view and the loading view.
     */
    private void showLoadingState() {
        loadingStateView.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.GONE);
        noNetworkView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    // 快速横向滑过某个item时将其划走
    static boolean handleElide(GuessLikeActivity activity) {
        // A swipe counts when release minus press is under 500 and the horizontal travel is over
        // 100. Pressing at (50,400) and releasing at (250,420) 300 later gives the hit point
        // (150,410).
        if (activity.useShakeAndElide) {
            boolean quick = activity.touchUpTime - activity.touchDownTime < 500L;
            boolean farEnough = Math.abs(activity.touchUpPoint.x - activity.touchDownPoint.x) > 100;
            if (quick && farEnough) {
                int centerX = (activity.touchUpPoint.x + activity.touchDownPoint.x) / 2;
                int centerY = (activity.touchUpPoint.y + activity.touchDownPoint.y) / 2;
                int childCount = activity.gridView.getChildCount();
                int position = -1;
                for (int i = 0; i < childCount; i++) {
                    View child = activity.gridView.getChildAt(i);
                    int left = child.getLeft();
                    int top = child.getTop();
                    int bottom = child.getBottom();
                    int right = child.getRight();
                    // The bounds test is strict, so a midpoint that lies exactly on a cell edge,
                    // or in the gap between cells, hits nothing and returns false.
                    if (centerX > left && centerX < right && centerY > top && centerY < bottom) {
                        position = i;
                        break;
                    }
                }
                if (position != -1) {
                    String id = activity.adapter.getData(position).id;
                    activity.elidedIds.add(id);
                    // With items queued, the cell flies at once. Otherwise the dialog covers the
                    // wait, message 7 is posted and the position is kept for case 7.
                    if (activity.pendingItems != null && activity.pendingItems.size() > 0) {
                        activity.flyItemToOverlay(activity.gridView.getChildAt(position), position);
                    } else {
                        if (activity.elideDialog != null && !activity.elideDialog.isShowing() && !activity.isFinishing()) {
                            activity.elideDialog.setOwnerActivity(activity);
                            activity.elideDialog.show();
                        }
                        activity.handler.sendEmptyMessageDelayed(7, 0L);
                        activity.actionType = 1;
                        activity.elidePosition = position;
                    }
                    // The report is made in both branches, once for each swiped cell.
                    StatReporter.report(3401, "guess_like_elide", id);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shows the grid and the loading view, and hides the loading state and the error view.
     */
    static void showGrid(GuessLikeActivity activity) {
        activity.gridView.setVisibility(View.VISIBLE);
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.loadingStateView.setVisibility(View.GONE);
        activity.noNetworkView.setVisibility(View.GONE);
    }

    /**
     * Each queued image is started with a new Handler, no id, and the item's hashCode in place of
     * a position.
     */
    static void preloadPendingImages(GuessLikeActivity activity) {
        if (activity.pendingItems != null) {
            ImagePreloader preloader = ImagePreloader.getInstance();
            Handler imageHandler = new Handler();
            for (GuessLikeItem item : activity.pendingItems) {
                preloader.preload(item.imageUrl, imageHandler, null, item.hashCode());
            }
        }
    }

    /**
     * Picks one text and image pair when a network is reported available and another when it is
     * not, then hides every other state.
     */
    static void showErrorState(GuessLikeActivity activity) {
        activity.noNetworkView.setVisibility(View.VISIBLE);
        if (NetworkHelper.isNetworkAvailable(BrothersApplication.getInstance().getApplicationContext())) {
            ((TextView) activity.noNetworkView.findViewById(2131427696)).setText(2131231779);
            ((ImageView) activity.noNetworkView.findViewById(2131427695)).setImageResource(2130837823);
        } else {
            ((TextView) activity.noNetworkView.findViewById(2131427696)).setText(2131231778);
            ((ImageView) activity.noNetworkView.findViewById(2131427695)).setImageResource(2130837824);
        }
        activity.loadingStateView.setVisibility(View.GONE);
        activity.gridView.setVisibility(View.GONE);
        activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open dialog, the elide dialog before the shake dialog, and only
        // finishes when neither was closed.
        if (!dismissElideDialog() && !dismissShakeDialog()) {
            finish();
            elideDialog = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.btn_back:// 按钮：返回
            finish();
            break;
        case R.id.btn_refresh:
            showLoadingState();
            // Shows the loading state right away, then posts message 2 for a new load.
            handler.sendEmptyMessageDelayed(2, 0);
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guess_like_xluncher);
        handler = new GuessLikeHandler(this);
        titleBar = new TitleBar(this);
        titleBar.backButton.setOnClickListener(this);
        titleBar.titleText.setText(R.string.guess_like_desc);
        gridView = (ExGridView) findViewById(R.id.gridview_guesslike);
        overlayView = findViewById(R.id.overlay_guesslike);
        elideDialog = new LoadingTipDialog(this);
        String tip = getString(R.string.guess_like_elide_dialog_tip);
        elideDialog.setTip(tip);
        shakeDialog = new ShakeDialog(this);
        shakeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (wakeLock != null && wakeLock.isHeld()) {
                    wakeLock.release();
                }
            }
        });
        noNetworkView = findViewById(R.id.ly_no_network);
        findViewById(R.id.btn_refresh).setOnClickListener(this);
        loadingStateView = findViewById(R.id.loading_state);
        loadingView = findViewById(R.id.ll_loading);
        firstRowView = findViewById(R.id.rl_first_row);
        secondRowView = findViewById(R.id.rl_second_row);
        thirdRowView = findViewById(R.id.rl_third_row);

        // Starts in the loading state until the first message posted below has been handled.
        showLoadingState();

        int width = DeviceInfo.getScreenWidth();
        int paddingDeltaY = getResources().getDimensionPixelSize(R.dimen.guess_like_interval_border),
                verticalMargin = DensityUtil.dipToPx(getApplicationContext(), 30f),
                paddingDelta = DensityUtil.dipToPx(getApplicationContext(), 3f);
        // 一行3列，item宽高比为270:378
        int itemWidth = (width - paddingDeltaY * 4) / 3;
        int itemHeight = itemWidth * 378 / 270;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        // 每行下方的分割线位置
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Row n's divider sits at n*itemHeight + gap + (n-1)*verticalMargin - paddingDelta; with
        // 481, 12, 90 and 9 that gives 484, 1055 and 1626.
        params.topMargin = itemHeight + paddingDeltaY - paddingDelta;
        firstRowView.setLayoutParams(params);
        params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = itemHeight * 2 + paddingDeltaY + verticalMargin
                - paddingDelta;
        secondRowView.setLayoutParams(params);
        params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = itemHeight * 3 + paddingDeltaY + verticalMargin * 2
                - paddingDelta;
        thirdRowView.setLayoutParams(params);

        gridView.setOnItemClickListener(new GridItemClickListener(this));

        if (useShakeAndElide) {
            gridView.setOnTouchListener(new GridTouchListener(this));
        }
        itemAnimation = AnimationUtils.loadAnimation(this,
                R.anim.guess_like_item_fly_out);
        overlayEnterAnimation = AnimationUtils.loadAnimation(this,
                R.anim.guess_like_overlay_fly_in);
        // The set shares one interpolator, and its 500 duration is applied to each child
        // animation.
        overlayAnimation = new AnimationSet(true);
        overlayAnimation.setDuration(500L);
        overlayAnimation.addAnimation(overlayEnterAnimation);
        overlayAnimation.setAnimationListener(new FlyAnimationListener(this));
        // Both touch points are still at (0,0) here, so this first translation is zero; it only
        // reserves the last slot that flyItemToOverlay replaces.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, touchUpPoint.x
                - touchDownPoint.x, Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, touchUpPoint.y - touchDownPoint.y);
        overlayAnimation.addAnimation(translateAnimation);

        Intent intent = getIntent();
        // In shake mode the first load is requested with message 1. Otherwise the list passed in
        // the intent becomes the queue and message 3 is posted.
        useShakeAndElide = intent.getBooleanExtra("use_shake_and_elide", true);
        if (useShakeAndElide) {
            handler.sendEmptyMessageDelayed(1, 0);
            actionType = 0;
        } else {
            pendingItems = (List<GuessLikeItem>) intent.getSerializableExtra("list");
            handler.sendEmptyMessageDelayed(3, 0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (useShakeAndElide) {
            // The flag is cleared before posting, so each setting of it causes one type 5 refresh,
            // 50 after resuming.
            if (needsRefresh) {
                needsRefresh = false;
                handler.sendEmptyMessageDelayed(5, 50);
                actionType = 0;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStop releases the wake lock, so it is taken again here if the shake dialog is still
        // open.
        if (shakeDialog != null && shakeDialog.isShowing() && wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire();
        }
        if (useShakeAndElide) {
            // A new detector is created on each start, because onStop both stops and releases the
            // previous one.
            shakeDetector = new ShakeDetector(getApplicationContext());
            shakeDetector.setShakeListener(this);
            shakeDetector.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        if (useShakeAndElide) {
            shakeDetector.stop();
            shakeDetector.release();
        }
        // Sends the ids swiped during this visit and then clears them, so the next send contains
        // only new swipes.
        new GuessLikeFeedback(null).send("0", elidedIds.toArray(), true);
        elidedIds.clear();
        if (adapter != null) {
            GuessLikeFeedback.save(adapter.getDataList());
        }
    }

    @Override
    public final void onShake() {
        if (useShakeAndElide) {
            // A shake during the guide only ends the guide and records that in preferences; it
            // does not change items.
            if (guideController != null
                    && guideController.state == 1) {
                VibratorUtil.vibrate(this);// 震动
                GuideController controller = this.guideController;
                controller.state = -1;
                controller.animatedView.clearAnimation();
                controller.guideView.setVisibility(View.GONE);
                controller.hintView.setVisibility(View.GONE);
                PreferenceStore.getInstance().put("GuessLikeGuideController_had_guide", Boolean.valueOf(true));
                controller.update();
            } else if (guideController == null
                    || guideController.state == -1) {
                // 引导完成后才开始正常功能
                if (pendingItems == null || pendingItems.size() < pageSize) {
                    if (!handler.hasMessages(2) && !(elideDialog != null ? elideDialog.isShowing() : false)
                            && gridView.getVisibility() == View.VISIBLE) {
                        actionType = 2;
                        showShakeDialog();
                        handler.sendEmptyMessageDelayed(8, 50);
                        VibratorUtil.vibrate(this);
                        StatReporter.report(3401, "guess_like_shake", null);
                    }
                } else {
                    // With a full page queued, message 3 is delayed by 1000 so the shake dialog
                    // stays visible for that long. The hasMessages check stops repeated shakes
                    // from stacking requests.
                    if (!handler.hasMessages(3)) {
                        showShakeDialog();
                        handler.sendEmptyMessageDelayed(3, 1000);
                        VibratorUtil.vibrate(this);
                        StatReporter.report(3401, "guess_like_shake", null);
                    }
                }
            }
        }
    }

    /**
     * Takes exactly nine items from the head of the queue when it has that many. Otherwise it
     * takes them all and pads with blank items: 4 queued gives 4 items plus 5 blanks and an empty
     * queue.
     */
    final void refreshGrid() {
        if (adapter == null) {
            adapter = new GuessLikeAdapter(this, handler);
        }
        List<GuessLikeItem> datas = new ArrayList();
        if (pendingItems != null && pendingItems.size() >= pageSize) {
            while (datas.size() < pageSize) {
                datas.add(pendingItems.get(0));
                pendingItems.remove(0);
            }
        } else {
            int count = 0;
            if (pendingItems != null) {
                count = pendingItems.size();
                datas.addAll(pendingItems);
                pendingItems.clear();
            }
            // 不足一页时用空item补齐
            for (int i = count; i < pageSize; i++) {
                datas.add(new GuessLikeItem());
            }
        }
        adapter.setDataList(datas);
        gridView.setAdapter(adapter);

        // The guide is created on the first refresh and only updated while its state is -1.
        if (guideController == null) {
            View buttonView = findViewById(R.id.iv_center_guide);
            View textView = findViewById(R.id.tv_guide_draw_name);
            guideController = new GuideController(buttonView, textView);
        }
        if (guideController.state == -1) {
            guideController.update();
        }
    }

    private void showShakeDialog() {
        // Nothing happens when the dialog is already open, so the lock is acquired once for each
        // time the dialog is shown.
        if (shakeDialog != null && !shakeDialog.isShowing() && !isFinishing()) {
            shakeDialog.setOwnerActivity(this);
            shakeDialog.show();

            // The wake lock keeps the screen bright while the shake dialog is up. It is created
            // once, acquired on every show and released when the dialog closes or the screen stops.
            if (powerManager == null) {
                powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
                wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                        | PowerManager.ON_AFTER_RELEASE, tag);
            }
            wakeLock.acquire();
        }
    }

    /**
     * Returns true only if the dialog was open with an owner set, which showShakeDialog does; the
     * lock is released at once, and the isHeld checks keep onDismiss from releasing it a second
     * time.
     */
    final boolean dismissShakeDialog() {
        boolean result = false;
        if (shakeDialog != null && shakeDialog.getOwnerActivity() != null && shakeDialog.isShowing() && !isFinishing()) {
            shakeDialog.dismiss();
            result = true;

            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
        return result;
    }

    /**
     * Returns true only when an open elide dialog with an owner set was dismissed, which lets
     * onBackPressed stop there instead of finishing.
     */
    final boolean dismissElideDialog() {
        boolean result = false;
        if (elideDialog != null && elideDialog.getOwnerActivity() != null && elideDialog.isShowing() && !isFinishing()) {
            elideDialog.dismiss();
            result = true;
        }
        return result;
    }
}
