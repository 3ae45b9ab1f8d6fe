/*
 * Renders a floating download indicator that the user can drag inside its parent and that springs
 * to the nearer horizontal edge on release. It shows an icon, a circular progress bar, the
 * combined download speed, an optional accelerated-speed label and a badge counting unfinished
 * tasks, all read from the task managers by refreshTaskInfo. The view switches between a compact
 * normal shape and a wider downloading shape through animateToDownloading and animateToNormal,
 * which resize child layout params frame by frame. The shared animating flag rejects a second
 * transition while one runs, FloatWindowState decides which shape and shadow apply, and colors
 * follow the VIP tier reported by FloatWindowResources.
 */
package com.cyvolio.downloadprovider.download.floatwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.androidutil.DipPixelUtil;
import com.cyvolio.common.androidutil.ScreenUtil;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.config.AppComponents;
import com.cyvolio.downloadprovider.util.StatusBarHelper;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskSpeedSummary;
import com.cyvolio.downloadprovider.download.freetrial.FreeTrialChecker;
import com.cyvolio.downloadprovider.download.freetrial.FreeTrialManager;
import com.cyvolio.downloadprovider.download.freetrial.FreeTrialStore;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.SuperSpeedUpManager;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.SuperSpeedUpReporter;
import com.cyvolio.downloadprovider.download.tasklist.task.TaskListManager;
import com.cyvolio.downloadprovider.download.util.SpeedFormatter;
import com.cyvolio.downloadprovider.member.payment.MemberPaymentHelper;

/**
 * The update and animation methods dereference child views that are looked up only in
 * onFinishInflate, so an instance must come from layout inflation, as create does; a constructor
 * call alone leaves those child fields null.
 */
public class DownloadInfoView extends FrameLayout {
   /**
    * Set during a drag once the translation differs from its value at touch down by more than 10
    * px on either axis. It is reset on each ACTION_DOWN and blocks the click in the gesture
    * listener.
    */
   private boolean moved;
   /**
    * Left margin of the icon container in pixels, in the normal and downloading shapes; both
    * transitions animate between these two values.
    */
   public int iconMarginLeftNormal;
   public int iconMarginLeftDownloading;
   public Resources resources;
   /**
    * Icon edge length in pixels: the large size is used in the normal shape, the small size while
    * downloading.
    */
   public float iconSizeSmall;
   public float iconSizeLarge;
   /**
    * Badge widths in pixels. The wide width is used once the count exceeds 99 and the badge reads
    * 99+.
    */
   private float pauseNumWidth;
   private float pauseNumWidthWide;
   /**
    * Right margins applied to the speed view by updatePauseNum, so there is room beside it for the
    * normal or the wide badge.
    */
   private int pauseNumMarginNormal;
   private int pauseNumMarginWide;
   /**
    * True from the start of a shape transition until its end listener clears it. Both transitions
    * return at once while it is set, and refreshTaskInfo then leaves the icon size and badge
    * alone.
    */
   public boolean animating;
   /**
    * True between a touch down and the matching up or cancel event.
    */
   boolean dragging;
   /**
    * Set by the transitions and by setDownloadingUiState. refreshTaskInfo forces the small icon
    * only while this is true.
    */
   public boolean downloading;
   private TextView downloadSpeedView;
   FlashProgressView progressBar;
   View speedTipLayout;
   public ImageView normalIcon;
   public View speedInfoView;
   public View iconContainer;
   public View expandView;
   TextView pauseNumView;
   public View shadowView;
   private GestureDetector gestureDetector;
   private OnClickListener clickListener;
   private View speedRoot;
   private TextView accelSpeedView;
   /**
    * Applied to the unit part of the speed text so that it is drawn at 11 sp, next to the 13 sp
    * number.
    */
   private AbsoluteSizeSpan speedSpan = new AbsoluteSizeSpan(DipPixelUtil.sp2pix(11.0F));
   /**
    * The click is delivered only from a confirmed single tap, so a double tap does not count, and
    * only when the touch did not turn into a drag.
    */
   private GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
      public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
         if (DownloadInfoView.this.clickListener != null && !DownloadInfoView.this.moved) {
            DownloadInfoView.this.clickListener.onClick(DownloadInfoView.this);
         }

         return true;
      }
   };
   /**
    * Hold the most recent edge-snap animators, which are created again on each release.
    */
   private ObjectAnimator toRightAnimator;
   private ObjectAnimator toLeftAnimator;
   /**
    * Status bar height in pixels, used as the smallest vertical translation allowed during a drag.
    */
   private int statusBarHeight;
   private Context context;

   /**
    * Inflates the window layout without a parent, so the root gets no layout params from a parent.
    * The cast requires the layout's root element to be this class.
    */
   public static DownloadInfoView create(Context context) {
      return (DownloadInfoView)LayoutInflater.from(context).inflate(R.layout.layout_download_floatwindow, (ViewGroup)null);
   }

   public DownloadInfoView(Context context) {
      this(context, (AttributeSet)null);
   }

   public DownloadInfoView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   /**
    * Converts the fixed dp sizes to pixels and reads the dimension resources once, so the touch
    * and animation code works only with pixel values.
    */
   public DownloadInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.resources = context.getResources();
      this.iconMarginLeftNormal = DipPixelUtil.dip2px(11.5F);
      this.iconMarginLeftDownloading = DipPixelUtil.dip2px(10.0F);
      this.iconSizeSmall = (float)DipPixelUtil.dip2px(16.0F);
      this.iconSizeLarge = (float)DipPixelUtil.dip2px(25.0F);
      this.pauseNumWidth = (float)DipPixelUtil.dip2px(20.0F);
      this.pauseNumWidthWide = (float)DipPixelUtil.dip2px(30.0F);
      this.pauseNumMarginNormal = (int)this.resources.getDimension(R.dimen.float_window_pause_num_margin);
      this.pauseNumMarginWide = (int)this.resources.getDimension(R.dimen.float_window_pause_num_margin2);
      // The detector is built with the application context, and the touch listener below feeds it
      // every event.
      this.gestureDetector = new GestureDetector(context.getApplicationContext(), this.gestureListener);
      this.statusBarHeight = StatusBarHelper.getStatusBarHeight(context);
      this.context = context;
      // Drags the window inside its parent and snaps it to the nearest side on release
      this.setOnTouchListener(new OnTouchListener() {
         // The touch offset inside the view and the view's translation, both captured at
         // ACTION_DOWN and used for every later move.
         float downX;
         float downY;
         float startX;
         float startY;

         // The action codes are the MotionEvent constants: 0 down, 1 up, 2 move, 3 cancel.
         // Returning true consumes the whole stream, so this view keeps receiving the move and up
         // events, and each event is also passed to the gesture detector after the switch.
         public final boolean onTouch(View view, MotionEvent motionEvent) {
            float x = motionEvent.getRawX();
            float y = motionEvent.getRawY();
            switch(motionEvent.getAction()) {
            case 0:
               DownloadInfoView.this.moved = false;
               DownloadInfoView.this.dragging = true;
               // Tells the shared window state that a touch has started.
               FloatWindowState.getInstance().onTouchDown();
               this.downX = motionEvent.getX();
               this.downY = motionEvent.getY();
               this.startX = DownloadInfoView.this.getTranslationX();
               this.startY = DownloadInfoView.this.getTranslationY();
               break;
            case 1:
            case 3:
               DownloadInfoView.this.dragging = false;
               // Snaps to whichever side holds the view's centre. With a 1080 px screen and a 150
               // px view, a translation of 400 puts the centre at 475, which is under 540, so the
               // view slides to the left margin; a translation of 500 puts it at 575, which snaps
               // right.
               if (DownloadInfoView.this.isOnRightSide()) {
                  float fromTrans = DownloadInfoView.this.getTranslationX();
                  float marginLeft = DownloadInfoView.this.getContext().getResources().getDimension(R.dimen.float_window_margin_left);
                  // The right-hand target places the view's right edge one margin away from the
                  // screen edge: screen width minus margin minus view width.
                  int toTrans = (int)((float)ScreenUtil.getScreenWidth(DownloadInfoView.this.getContext()) - marginLeft - (float)DownloadInfoView.this.getWidth());
                  String tag = FloatWindowState.TAG;
                  (new StringBuilder(" toRight:  from  ")).append(fromTrans).append("  toTrans:   ").append(toTrans);
                  DownloadInfoView.this.toRightAnimator = ObjectAnimator.ofFloat(DownloadInfoView.this, "translationX", new float[]{fromTrans, (float)toTrans});
                  DownloadInfoView.this.toRightAnimator.setDuration(200L);
                  DownloadInfoView.this.toRightAnimator.start();
               } else {
                  float fromTrans = DownloadInfoView.this.getTranslationX();
                  int toTrans = (int)DownloadInfoView.this.getContext().getResources().getDimension(R.dimen.float_window_margin_left);
                  String tag = FloatWindowState.TAG;
                  (new StringBuilder(" to Left\uff1a from  ")).append(fromTrans).append("  toTrans:   ").append(toTrans);
                  DownloadInfoView.this.toLeftAnimator = ObjectAnimator.ofFloat(DownloadInfoView.this, "translationX", new float[]{fromTrans, (float)toTrans});
                  DownloadInfoView.this.toLeftAnimator.setDuration(200L);
                  DownloadInfoView.this.toLeftAnimator.start();
               }

               // Only a real drag is reported. The cast of getContext to Activity requires the
               // view to have been created with an Activity context.
               FloatWindowState state = FloatWindowState.getInstance();
               if (DownloadInfoView.this.moved) {
                  Activity activity = (Activity)DownloadInfoView.this.getContext();
                  DownloadReporter.reportFloatWindowDrag(state.getReportStatus(), FloatWindowState.getReportType(), ReportPageHelper.getReportFrom(activity));
               }
               break;
            case 2:
               ViewGroup parent = (ViewGroup)DownloadInfoView.this.getParent();
               // The raw screen position minus the touch offset inside the view keeps the finger
               // over the same point of the view. A view grabbed 20 px from its left edge with the
               // finger at raw x 320 gets a translation of 300, which treats the parent's origin
               // as the screen origin.
               int transX = (int)(x - this.downX);
               int transY = (int)(y - this.downY);
               // The distance is measured from the translation at touch down. With startX 300, a
               // new translation of 305 gives 5 and does not count as a move, while 315 does; once
               // set, moved stays true until the next down.
               float dx = Math.abs(this.startX - (float)transX);
               float dy = Math.abs(this.startY - (float)transY);
               if (dx > 10.0F || dy > 10.0F) {
                  DownloadInfoView.this.moved = true;
               }

               // Clamps x to the range from 0 to parent width minus view width. The upper bound is
               // checked last, so it wins when the view is wider than its parent.
               if (transX < 0) {
                  transX = 0;
               }

               int maxX = parent.getWidth() - DownloadInfoView.this.getWidth();
               if (transX > maxX) {
                  transX = maxX;
               }

               // Keeps the top edge below the status bar and the bottom edge above the navigation
               // bar height reported for the Activity. The lower limit is applied last if the two
               // limits cross.
               if (transY < DownloadInfoView.this.statusBarHeight) {
                  transY = DownloadInfoView.this.statusBarHeight;
               }

               int maxY = parent.getHeight() - DownloadInfoView.this.getHeight()
                       - ScreenUtil.getRealNavigationBarHeight((Activity)DownloadInfoView.this.getContext());
               if (transY > maxY) {
                  transY = maxY;
               }

               DownloadInfoView.this.setTranslationX((float)transX);
               DownloadInfoView.this.setTranslationY((float)transY);
            }

            DownloadInfoView.this.gestureDetector.onTouchEvent(motionEvent);
            return true;
         }
      });
   }

   /**
    * Stores the listener instead of handing it to View. The onTouch handler consumes every event,
    * so clicks arrive only through the gesture listener above.
    */
   public void setOnClickListener(OnClickListener l) {
      this.clickListener = l;
   }

   /**
    * Only records the flag; the layout is left unchanged until the next refresh or transition.
    */
   public void setDownloadingUiState(boolean downloading) {
      this.downloading = downloading;
   }

   /**
    * Compares the view's horizontal centre with the screen's centre using integer halves, and a
    * tie counts as the right side. For example, a 151 px view at translation 465 gives 465 + 75 =
    * 540, which is on the right of a 1080 px screen.
    */
   public final boolean isOnRightSide() {
      return this.getTranslationX() + (float)(this.getWidth() / 2) >= (float)(ScreenUtil.getScreenWidth(this.getContext()) / 2);
   }

   /**
    * Binds the child views once the layout is inflated and sizes the speed area for the current
    * window mode before the first layout pass.
    */
   protected void onFinishInflate() {
      super.onFinishInflate();
      this.downloadSpeedView = (TextView)this.findViewById(R.id.float_window_download_speed);
      this.progressBar = (FlashProgressView)this.findViewById(R.id.float_circle_progress_bar);
      this.speedTipLayout = this.findViewById(R.id.float_speed_tip_layout);
      this.normalIcon = (ImageView)this.findViewById(R.id.float_normal_icon);
      this.speedInfoView = this.findViewById(R.id.float_window_speed_info);
      this.iconContainer = this.findViewById(R.id.float_icon_container);
      this.expandView = this.findViewById(R.id.float_expand);
      this.pauseNumView = (TextView)this.findViewById(R.id.float_pause_num);
      this.shadowView = this.findViewById(R.id.float_shadow);
      this.speedRoot = this.findViewById(R.id.float_window_speed_root);
      this.accelSpeedView = (TextView)this.findViewById(R.id.float_window_download_accel_speed);
      int padding = DipPixelUtil.dip2px(10.0F);
      // The right and bottom padding are one pixel smaller than the left and top padding.
      this.speedRoot.setPadding(padding, padding, padding - 1, padding - 1);
      FloatWindowState.getInstance();
      MarginLayoutParams lp = (MarginLayoutParams)this.speedInfoView.getLayoutParams();
      // The downloading mode uses separate width and height dimensions, while the normal mode is a
      // square whose side is the normal width.
      if (FloatWindowState.isDownloadingMode()) {
         lp.width = (int)this.resources.getDimension(R.dimen.float_window_downloading_width);
         lp.height = (int)this.resources.getDimension(R.dimen.float_window_downloading_height);
      } else {
         lp.width = (int)this.resources.getDimension(R.dimen.float_window_normal_width);
         lp.height = lp.width;
      }

      // Runs after the children are bound, because the posted theme code touches them.
      this.applyVipTheme();
   }

   /**
    * Returns the requested layout height from the params, which can be a layout constant, rather
    * than the measured size; 0 when the view or its params are missing.
    */
   public int getSpeedContainerheight() {
      if (this.speedInfoView != null) {
         ViewGroup.LayoutParams lp = this.speedInfoView.getLayoutParams();
         if (lp != null) {
            return lp.height;
         }
      }

      return 0;
   }

   /**
    * Returns the requested layout width of the speed area, or 0 when the view or its params are
    * missing.
    */
   public int getSpeedContainerWidth() {
      if (this.speedInfoView != null) {
         ViewGroup.LayoutParams lp = this.speedInfoView.getLayoutParams();
         if (lp != null) {
            return lp.width;
         }
      }

      return 0;
   }

   /**
    * Returns the expand view's requested width, which the transitions animate between 0 and the
    * normal icon margin.
    */
   public int getExpandWidth() {
      if (this.expandView != null) {
         ViewGroup.LayoutParams lp = this.expandView.getLayoutParams();
         if (lp != null) {
            return lp.width;
         }
      }

      return 0;
   }

   /**
    * Returns the icon container's current left margin, which the transitions move between the
    * normal and downloading values; 0 when its params are missing.
    */
   public int getIconLeftMargin() {
      if (this.expandView != null) {
         MarginLayoutParams lp = (MarginLayoutParams)this.iconContainer.getLayoutParams();
         if (lp != null) {
            return lp.leftMargin;
         }
      }

      return 0;
   }

   /**
    * Returns the shadow's current background, which the transitions and theme swap between the
    * normal and downloading shadows.
    */
   public Drawable getShadowDrawble() {
      return this.shadowView != null ? this.shadowView.getBackground() : null;
   }

   /**
    * This is the measured width, so it is 0 before the first layout pass.
    */
   public int getIconWidth() {
      return this.normalIcon != null ? this.normalIcon.getWidth() : 0;
   }

   /**
    * Pulls a speed summary across all tasks and updates the speed text, the accelerated-speed
    * label, the progress ring and the unfinished-task badge in one pass. It is meant to be called
    * repeatedly and holds no state of its own beyond the views.
    */
   public final void refreshTaskInfo() {
      DownloadTaskManager.getInstance();
      TaskSpeedSummary info2 = DownloadTaskManager.getSpeedSummary(false);
      long dsize = info2.speed;
      String[] speed = SpeedFormatter.formatSpeedParts(dsize);
      SpannableString ss;
      String msg;
      // A speed below 1 shows the connecting status string at 12 sp in place of a number.
      if (dsize < 1L) {
         msg = this.context.getString(R.string.download_item_task_status_linking);
         this.downloadSpeedView.setTextSize(12.0F);
         this.downloadSpeedView.setText(msg);
      } else {
         this.downloadSpeedView.setTextSize(13.0F);
         // If the formatter returned "1.5" and "MB/s", msg becomes "1.5 MB/s" and the span covers
         // index 4 to the end, so only the unit shrinks. Flag 17 is
         // Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
         msg = speed[0] + " " + speed[1];
         ss = new SpannableString(msg);
         ss.setSpan(this.speedSpan, msg.indexOf(speed[1]), msg.length(), 17);
         this.downloadSpeedView.setText(ss);
      }

      String accelTxt;
      // Accelerated speed label: trial hints for trial tasks, otherwise the extra speed
      if (isAccelEnabled()) {
         boolean isSuperTask = false;
         // An id of -1 means the super speed-up feature has no trial task, and the lookup then
         // falls back to the free-trial manager.
         long withAccelTask = SuperSpeedUpManager.SuperSpeedUpInstance.getInstance().getTrialTaskId();
         if (withAccelTask == -1L) {
            withAccelTask = FreeTrialManager.getInstance().getTrialTaskId();
         } else if (!MemberPaymentHelper.isSuperVip()) {
            isSuperTask = true;
         }

         // With no trial task id, the label shows the extra speed as "+" plus the formatted value
         // only while downloading; otherwise it is blank.
         if (withAccelTask == -1L && !FreeTrialStore.Holder.getInstance().isTrialTask(withAccelTask)) {
            if (info2 == null || info2.speed < 1L) {
               this.setAccelSpeedTxt("");
            } else if (info2.accelSpeed > 100L && (MemberPaymentHelper.isVip() || FreeTrialChecker.hasTrialAccel())) {
               accelTxt = "+" + SpeedFormatter.formatSpeed(info2.accelSpeed);
               this.setAccelSpeedTxt(accelTxt);
            } else {
               this.setAccelSpeedTxt("");
            }
         } else if (!FreeTrialStore.Holder.getInstance().isTrialStarted(withAccelTask)) {
            accelTxt = isSuperTask ? "\u8d85\u7ea7\u8bd5\u7528" : (!MemberPaymentHelper.isVip() && !MemberPaymentHelper.isSuperVip() ? "\u52a0\u901f\u8bd5\u7528" : "");
            this.setAccelSpeedTxt(accelTxt);
         } else if (FreeTrialChecker.isTrialUsedUp(withAccelTask)) {
            msg = isSuperTask ? SuperSpeedUpReporter.getTrialEndText() : "\u5f00\u901a\u4f1a\u5458";
            this.setAccelSpeedTxt(msg);
         } else if (FreeTrialStore.Holder.getInstance().isTrialTask(withAccelTask)) {
            if (info2 == null || info2.speed < 1L) {
               this.setAccelSpeedTxt("");
            } else if (info2.accelSpeed > 100L && (MemberPaymentHelper.isVip() || FreeTrialChecker.hasTrialAccel())) {
               accelTxt = "+" + SpeedFormatter.formatSpeed(info2.accelSpeed);
               this.setAccelSpeedTxt(accelTxt);
            } else {
               this.setAccelSpeedTxt("");
            }
         } else {
            this.setAccelSpeedTxt("");
         }
      }

      // The fraction downloaded, for example 1 MB of 100 MB gives 0.01. It stays 0 when either
      // size is 0 or less.
      float progress = 0.0F;
      if (info2.downloadedSize > 0L && info2.totalSize > 0L) {
         progress = (float)info2.downloadedSize * 1.0F / (float)info2.totalSize;
      }

      // Any download of more than 50 bytes shows at least 5 percent, so the example's 0.01 becomes
      // 0.05. This also applies when the total size is unknown and the ratio was left at 0.
      if (info2.downloadedSize > 50L && progress < 0.05F) {
         progress = 0.05F;
      }

      FloatWindowState.getInstance();
      // While the window rests in the downloading shape, the icon is forced to the small size.
      if (FloatWindowState.isDownloadingMode() && !this.animating && this.downloading) {
         this.normalIcon.getLayoutParams().width = (int)this.iconSizeSmall;
         this.normalIcon.getLayoutParams().height = (int)this.iconSizeSmall;
         this.normalIcon.requestLayout();
      }

      this.progressBar.setProgress(progress);
      TaskListManager.getInstance();
      // The badge counts unfinished tasks from the task list's status counts.
      int num = TaskListManager.getStatusCount().getUnfinishedUnIllegalCount();
      // The badge is visible only when the count is positive, no transition is running and the
      // window is in the normal shape.
      if (num > 0) {
         if (!this.animating) {
            FloatWindowState.getInstance();
            if (!FloatWindowState.isDownloadingMode()) {
               this.pauseNumView.setVisibility(View.VISIBLE);
            } else {
               this.pauseNumView.setVisibility(View.GONE);
            }
         } else {
            this.pauseNumView.setVisibility(View.GONE);
         }
      } else {
         this.pauseNumView.setVisibility(View.GONE);
      }

      String numText = String.valueOf(num);
      this.pauseNumView.setText(numText);
      MarginLayoutParams lp = (MarginLayoutParams)this.pauseNumView.getLayoutParams();
      // Counts above 99 read 99+ in the wider badge; for example, 150 shows 99+ and 42 shows 42 at
      // the normal width.
      if (num > 99) {
         this.pauseNumView.setText("99+");
         lp.width = (int)this.pauseNumWidthWide;
      } else {
         lp.width = (int)this.pauseNumWidth;
      }

   }

   /**
    * Refreshes the badge and also shifts the speed area with a right margin, so the badge has room
    * beside it. Hidden cases, with no unfinished tasks or the downloading mode, clear that margin
    * to 0.
    */
   public final void updatePauseNum() {
      MarginLayoutParams speedParams = (MarginLayoutParams)this.speedInfoView.getLayoutParams();
      TaskListManager.getInstance();
      int num = TaskListManager.getStatusCount().getUnfinishedUnIllegalCount();
      if (num > 0) {
         FloatWindowState.getInstance();
         if (!FloatWindowState.isDownloadingMode()) {
            this.pauseNumView.setVisibility(View.VISIBLE);
            this.pauseNumView.setText(String.valueOf(num));
            ViewGroup.LayoutParams lp = this.pauseNumView.getLayoutParams();
            if (num > 99) {
               this.pauseNumView.setText("99+");
               speedParams.setMargins(0, 0, this.pauseNumMarginWide, 0);
               lp.width = (int)this.pauseNumWidthWide;
               this.pauseNumView.requestLayout();
            } else {
               speedParams.setMargins(0, 0, this.pauseNumMarginNormal, 0);
               lp.width = (int)this.pauseNumWidth;
               this.pauseNumView.requestLayout();
            }

            return;
         }
      }

      this.pauseNumView.setVisibility(View.GONE);
      speedParams.setMargins(0, 0, 0, 0);
   }

   /**
    * Lets outside code set or clear the transition guard that both transitions check.
    */
   public void setAnimating(boolean animating) {
      this.animating = animating;
   }

   /**
    * Morphs the window from the normal shape to the downloading shape, then hands back to
    * animateToNormal if the shared state left downloading mode meanwhile. The toTrans argument is
    * used only when the view sits on the right side, where it first slides to that translation.
    */
   public final void animateToDownloading(float toTrans) {
      if (!this.animating) {
         boolean isRight = this.isOnRightSide();
         int speedWidthFrom = (int)this.resources.getDimension(R.dimen.float_window_normal_width);
         int speedHeightFrom = (int)this.resources.getDimension(R.dimen.float_window_normal_height);
         int speedWidthTo = (int)this.resources.getDimension(R.dimen.float_window_downloading_width);
         int speedHeightTo = (int)this.resources.getDimension(R.dimen.float_window_downloading_height);
         String tag = FloatWindowState.TAG;
         int totalWidth = (int)this.resources.getDimension(R.dimen.float_window_normal_total_width);
         int totalHeight = (int)this.resources.getDimension(R.dimen.float_window_normal_total_height);
         float marginLeft = this.getContext().getResources().getDimension(R.dimen.float_window_margin_left);
         // The animation always starts from the normal sizes, whatever the current layout params
         // hold.
         this.speedInfoView.getLayoutParams().height = speedHeightFrom;
         this.speedInfoView.getLayoutParams().width = speedWidthFrom;
         this.getLayoutParams().height = totalHeight;
         this.getLayoutParams().width = totalWidth;
         // On the right side the root is first moved so that its full normal width sits one margin
         // from the right screen edge.
         if (isRight) {
            this.setTranslationX((float)((int)((float)ScreenUtil.getScreenWidth(this.getContext()) - marginLeft - (float)totalWidth)));
         }

         // The shadow is hidden while sizes change and restored by the end listener with the
         // downloading background.
         this.shadowView.setVisibility(View.INVISIBLE);
         this.shadowView.setBackgroundResource(FloatWindowResources.getDownloadingShadowRes());
         this.animating = true;
         this.downloading = true;
         this.setAlpha(1.0F);
         this.normalIcon.getLayoutParams().width = (int)this.iconSizeLarge;
         this.normalIcon.getLayoutParams().height = (int)this.iconSizeLarge;
         this.progressBar.setVisibility(View.GONE);
         this.speedTipLayout.setVisibility(View.GONE);
         this.pauseNumView.setVisibility(View.GONE);
         AnimatorSet set = new AnimatorSet();
         // The progress ring fades in while the icon shrinks from the large to the small size;
         // alphaAnim animates size, not alpha.
         Animator progressAlpha = ObjectAnimator.ofFloat(this.progressBar, "alpha", new float[]{0.0F, 1.0F});
         ValueAnimator alphaAnim = ValueAnimator.ofInt((int)this.iconSizeLarge, (int)this.iconSizeSmall);
         alphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public final void onAnimationUpdate(ValueAnimator animation) {
               Integer size = (Integer)animation.getAnimatedValue();
               DownloadInfoView.this.normalIcon.getLayoutParams().width = size;
               DownloadInfoView.this.normalIcon.getLayoutParams().height = size;
            }
         });
         ValueAnimator speedWidthAnim = ValueAnimator.ofInt(speedWidthFrom, speedWidthTo);
         speedWidthAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public final void onAnimationUpdate(ValueAnimator animation) {
               Integer height = (Integer)animation.getAnimatedValue();
               DownloadInfoView.this.speedInfoView.getLayoutParams().width = height;
               DownloadInfoView.this.speedInfoView.requestLayout();
               String tag = FloatWindowState.TAG;
               (new StringBuilder(" update speedView width:  ")).append(height);
            }
         });
         ValueAnimator speedHeightAnim = ValueAnimator.ofInt(speedHeightFrom, speedHeightTo);
         speedHeightAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public final void onAnimationUpdate(ValueAnimator animation) {
               Integer height = (Integer)animation.getAnimatedValue();
               DownloadInfoView.this.speedInfoView.getLayoutParams().height = height;
            }
         });
         // Moves the icon container's left margin from the normal value to the downloading value.
         ValueAnimator marginAnim = ValueAnimator.ofInt(this.iconMarginLeftNormal, this.iconMarginLeftDownloading);
         marginAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public final void onAnimationUpdate(ValueAnimator animation) {
               Integer margin = (Integer)animation.getAnimatedValue();
               ((MarginLayoutParams)DownloadInfoView.this.iconContainer.getLayoutParams()).setMargins(margin, 0, 0, 0);
            }
         });
         // Narrows the expand view from the normal icon margin down to 0, so it takes no space in
         // the downloading shape.
         ValueAnimator anim = ValueAnimator.ofInt(this.iconMarginLeftNormal, 0);
         anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public final void onAnimationUpdate(ValueAnimator animation) {
               Integer width = (Integer)animation.getAnimatedValue();
               DownloadInfoView.this.expandView.getLayoutParams().width = width;
            }
         });
         tag = FloatWindowState.TAG;
         (new StringBuilder(" transX ")).append(this.getTranslationX()).append("   toTrans ").append(toTrans);
         // Used only on the right side, where it runs before the size changes.
         Animator translationX = ObjectAnimator.ofFloat(this, "translationX", new float[]{this.getTranslationX(), toTrans});
         // When the slide ends, the progress ring and speed tip appear and the root takes the
         // downloading width, so the size animations that follow have room.
         translationX.addListener(new AnimatorListenerAdapter() {
            public final void onAnimationEnd(Animator animator) {
               super.onAnimationEnd(animator);
               String tag = FloatWindowState.TAG;
               DownloadInfoView.this.progressBar.setVisibility(View.VISIBLE);
               DownloadInfoView.this.speedTipLayout.setVisibility(View.VISIBLE);
               DownloadInfoView.this.getLayoutParams().width = (int)DownloadInfoView.this.resources.getDimension(R.dimen.float_window_downloading_total_width);
               DownloadInfoView.this.requestLayout();
            }

            public final void onAnimationStart(Animator animator, boolean isReverse) {
            }
         });
         translationX.setDuration(300L);
         // The size, fade and margin animators start together. No duration is set, so each uses
         // the animator default.
         AnimatorSet.Builder builder = set.play(speedWidthAnim);
         builder.with(progressAlpha).with(alphaAnim).with(speedHeightAnim).with(anim).with(marginAnim);
         // On the right side the group waits for the slide. On the left side nothing slides, and
         // the root is widened and the ring and tip shown at once.
         if (isRight) {
            builder.after(translationX);
         } else {
            this.getLayoutParams().width = (int)this.resources.getDimension(R.dimen.float_window_downloading_total_width);
            this.progressBar.setVisibility(View.VISIBLE);
            this.speedTipLayout.setVisibility(View.VISIBLE);
         }

         set.addListener(new AnimatorListenerAdapter() {
            public final void onAnimationStart(Animator animation) {
               super.onAnimationStart(animation);
            }

            // Writes the exact final sizes and margins, clears animating and shows the downloading
            // shadow. If FloatWindowState has meanwhile left downloading mode, it starts the
            // reverse transition toward state.normalTranslationX; animating is cleared first, so
            // that call passes its guard.
            public final void onAnimationEnd(Animator animation) {
               super.onAnimationEnd(animation);
               DownloadInfoView.this.getLayoutParams().width = (int)DownloadInfoView.this.resources.getDimension(R.dimen.float_window_downloading_total_width);
               DownloadInfoView.this.getLayoutParams().height = (int)DownloadInfoView.this.resources.getDimension(R.dimen.float_window_downloading_total_height);
               DownloadInfoView.this.requestLayout();
               ((MarginLayoutParams)DownloadInfoView.this.iconContainer.getLayoutParams()).setMargins(DownloadInfoView.this.iconMarginLeftDownloading, 0, 0, 0);
               DownloadInfoView.this.normalIcon.getLayoutParams().width = (int)DownloadInfoView.this.iconSizeSmall;
               DownloadInfoView.this.normalIcon.getLayoutParams().height = (int)DownloadInfoView.this.iconSizeSmall;
               DownloadInfoView.this.expandView.getLayoutParams().width = 0;
               DownloadInfoView.this.expandView.requestLayout();
               DownloadInfoView.this.progressBar.setAlpha(1.0F);
               DownloadInfoView.this.animating = false;
               DownloadInfoView.this.pauseNumView.setVisibility(View.GONE);
               DownloadInfoView.this.shadowView.setVisibility(View.VISIBLE);
               DownloadInfoView.this.shadowView.setBackgroundResource(FloatWindowResources.getDownloadingShadowRes());
               FloatWindowState state = FloatWindowState.getInstance();
               if (!FloatWindowState.isDownloadingMode()) {
                  DownloadInfoView.this.animateToNormal(state.normalTranslationX);
               }

            }
         });
         set.start();
      }
   }

   /**
    * Refreshes the badge's text, width and the speed margin, then pops the badge in by scaling it
    * from 0 to full size around its current centre over 200 ms.
    */
   public final void animatePauseNumIn() {
      this.updatePauseNum();
      ObjectAnimator sX = ObjectAnimator.ofFloat(this.pauseNumView, "scaleX", new float[]{0.0F, 1.0F});
      ObjectAnimator sY = ObjectAnimator.ofFloat(this.pauseNumView, "scaleY", new float[]{0.0F, 1.0F});
      this.pauseNumView.setPivotX((float)(this.pauseNumView.getWidth() / 2));
      this.pauseNumView.setPivotY((float)(this.pauseNumView.getHeight() / 2));
      AnimatorSet set = new AnimatorSet();
      set.play(sX).with(sY);
      set.setDuration(200L);
      set.start();
   }

   /**
    * Morphs the window from the downloading shape back to the normal shape and ends by popping the
    * badge in. On the right side it then slides to toTrans after the size changes; on the left
    * side toTrans is not used.
    */
   public final void animateToNormal(float toTrans) {
      if (!this.animating) {
         boolean isRight = this.isOnRightSide();
         int speedWidthFrom = (int)this.resources.getDimension(R.dimen.float_window_normal_width);
         int speedWidthTo = (int)this.resources.getDimension(R.dimen.float_window_downloading_width);
         int speedHeightFrom = (int)this.resources.getDimension(R.dimen.float_window_normal_height);
         int speedHeightTo = (int)this.resources.getDimension(R.dimen.float_window_downloading_height);
         // The animation always starts from the downloading sizes of the speed area.
         this.speedInfoView.getLayoutParams().height = speedHeightTo;
         this.speedInfoView.getLayoutParams().width = speedWidthTo;
         int totalWidth = (int)this.resources.getDimension(R.dimen.float_window_downloading_total_width);
         float marginLeft = this.getContext().getResources().getDimension(R.dimen.float_window_margin_left);
         // On the right side the root is placed so that its downloading width sits one margin from
         // the right screen edge.
         if (isRight) {
            this.setTranslationX((float)((int)((float)ScreenUtil.getScreenWidth(this.getContext()) - marginLeft - (float)totalWidth)));
         }

         // During the transition the root keeps the downloading width with the normal height, so
         // the shrinking speed area fits inside.
         ViewGroup.LayoutParams rlp = this.getLayoutParams();
         rlp.width = (int)this.resources.getDimension(R.dimen.float_window_downloading_total_width);
         rlp.height = (int)this.resources.getDimension(R.dimen.float_window_normal_total_height);
         this.requestLayout();
         this.normalIcon.getLayoutParams().width = (int)this.iconSizeSmall;
         this.normalIcon.getLayoutParams().height = (int)this.iconSizeSmall;
         String tag = FloatWindowState.TAG;
         this.shadowView.setVisibility(View.INVISIBLE);
         this.shadowView.setBackgroundResource(FloatWindowResources.getNormalShadowRes());
         this.animating = true;
         this.downloading = false;
         this.progressBar.setVisibility(View.VISIBLE);
         this.speedTipLayout.setVisibility(View.VISIBLE);
         this.pauseNumView.setVisibility(View.GONE);
         this.setAlpha(1.0F);
         AnimatorSet set = new AnimatorSet();
         ValueAnimator alphaAnim = ValueAnimator.ofInt((int)this.iconSizeSmall, (int)this.iconSizeLarge);
         alphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public final void onAnimationUpdate(ValueAnimator animation) {
               Integer size = (Integer)animation.getAnimatedValue();
               DownloadInfoView.this.normalIcon.getLayoutParams().width = size;
               DownloadInfoView.this.normalIcon.getLayoutParams().height = size;
            }
         });
         // The progress ring fades out while the icon grows back to the large size.
         ObjectAnimator progressAlpha = ObjectAnimator.ofFloat(this.progressBar, "alpha", new float[]{1.0F, 0.0F});
         ValueAnimator speedWidthAnim = ValueAnimator.ofInt(speedWidthTo, speedWidthFrom);
         speedWidthAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public final void onAnimationUpdate(ValueAnimator animation) {
               Integer height = (Integer)animation.getAnimatedValue();
               DownloadInfoView.this.speedInfoView.getLayoutParams().width = height;
               DownloadInfoView.this.speedInfoView.requestLayout();
            }
         });
         ValueAnimator speedHeightAnim = ValueAnimator.ofInt(speedHeightTo, speedHeightFrom);
         speedHeightAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public final void onAnimationUpdate(ValueAnimator animation) {
               Integer height = (Integer)animation.getAnimatedValue();
               DownloadInfoView.this.speedInfoView.getLayoutParams().height = height;
            }
         });
         ValueAnimator marginAnim = ValueAnimator.ofInt(this.iconMarginLeftDownloading, this.iconMarginLeftNormal);
         marginAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public final void onAnimationUpdate(ValueAnimator animation) {
               Integer margin = (Integer)animation.getAnimatedValue();
               ((MarginLayoutParams)DownloadInfoView.this.iconContainer.getLayoutParams()).setMargins(margin, 0, 0, 0);
               DownloadInfoView.this.iconContainer.requestLayout();
            }
         });
         // Widens the expand view from 0 back to the normal icon margin.
         ValueAnimator anim = ValueAnimator.ofInt(0, this.iconMarginLeftNormal);
         anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public final void onAnimationUpdate(ValueAnimator animation) {
               Integer width = (Integer)animation.getAnimatedValue();
               DownloadInfoView.this.expandView.getLayoutParams().width = width;
            }
         });
         Animator translationX = ObjectAnimator.ofFloat(this, "translationX", new float[]{this.getTranslationX(), toTrans});
         // In the right-side case this listener ends the transition, because the slide is the last
         // animator to run.
         translationX.addListener(new AnimatorListenerAdapter() {
            public final void onAnimationEnd(Animator animator) {
               super.onAnimationEnd(animator);
               DownloadInfoView.this.animating = false;
            }
         });
         translationX.setDuration(300L);
         // Fades the speed text out with the ring. The end listener sets its alpha back to 1 so
         // the text shows again next time.
         ObjectAnimator speedTxtAnimator = ObjectAnimator.ofFloat(this.downloadSpeedView, "alpha", new float[]{1.0F, 0.0F});
         AnimatorSet.Builder builder = set.play(progressAlpha);
         builder.with(speedWidthAnim).with(alphaAnim).with(speedHeightAnim).with(anim).with(marginAnim).with(speedTxtAnimator);
         // On the right side the slide plays after the size group. On the left side the slide is
         // never started and the view keeps its position.
         if (isRight) {
            builder.before(translationX);
         }

         // A duration set on the set applies to every child animator, the slide included, so each
         // runs for 300 ms.
         set.setDuration(300L);
         set.addListener(new AnimatorListenerAdapter() {
            public final void onAnimationStart(Animator animation) {
               super.onAnimationStart(animation);
            }

            public final void onAnimationEnd(Animator animation) {
               super.onAnimationEnd(animation);
               String tag = FloatWindowState.TAG;
               DownloadInfoView.this.progressBar.setVisibility(View.GONE);
               DownloadInfoView.this.downloadSpeedView.setAlpha(1.0F);
               DownloadInfoView.this.speedTipLayout.setVisibility(View.GONE);
               DownloadInfoView.this.getLayoutParams().width = (int)DownloadInfoView.this.resources.getDimension(R.dimen.float_window_normal_total_width);
               DownloadInfoView.this.getLayoutParams().height = (int)DownloadInfoView.this.resources.getDimension(R.dimen.float_window_normal_total_height);
               DownloadInfoView.this.requestLayout();
               ((MarginLayoutParams)DownloadInfoView.this.iconContainer.getLayoutParams()).setMargins(DownloadInfoView.this.iconMarginLeftNormal, 0, 0, 0);
               // The flag is cleared here only on the left side. On the right side the slide is
               // still pending, and its own end listener clears the flag.
               if (!DownloadInfoView.this.isOnRightSide()) {
                  DownloadInfoView.this.animating = false;
               }

               DownloadInfoView.this.normalIcon.getLayoutParams().width = (int)DownloadInfoView.this.iconSizeLarge;
               DownloadInfoView.this.normalIcon.getLayoutParams().height = (int)DownloadInfoView.this.iconSizeLarge;
               DownloadInfoView.this.normalIcon.requestLayout();
               DownloadInfoView.this.shadowView.setVisibility(View.VISIBLE);
               DownloadInfoView.this.shadowView.setBackgroundResource(FloatWindowResources.getNormalShadowRes());
               // Finishes by refreshing the badge and scaling it in from zero.
               DownloadInfoView.this.animatePauseNumIn();
            }
         });
         set.start();
      }
   }

   /**
    * Picks backgrounds, the icon and text colors from three tiers: super VIP first, then the BjVip
    * tier, then the default. The work is posted, so it runs later on the view's message queue and
    * reads the tier at that moment.
    */
   public final void applyVipTheme() {
      this.post(new Runnable() {
         public final void run() {
            DownloadInfoView.this.speedInfoView.setBackgroundResource(FloatWindowResources.isSuperVip() ? R.drawable.float_circle_super_vip_bg : (FloatWindowResources.isBjVip() ? R.drawable.float_circle_bj_vip_bg : R.drawable.float_circle_bg));
            DownloadInfoView.this.progressBar.invalidate();
            DownloadInfoView.this.normalIcon.setImageResource(FloatWindowResources.isSuperVip() ? R.drawable.float_icon_super_vip : (FloatWindowResources.isBjVip() ? R.drawable.float_icon_bj_vip : R.drawable.float_icon_normal));
            DownloadInfoView.this.downloadSpeedView.setTextColor(FloatWindowResources.isSuperVip() ? Color.parseColor("#FFDA8D") : (FloatWindowResources.isBjVip() ? Color.parseColor("#CB2E0E") : Color.parseColor("#FFFFFF")));
            DownloadInfoView.this.pauseNumView.setTextColor(FloatWindowResources.isSuperVip() ? Color.parseColor("#C78400") : (FloatWindowResources.isBjVip() ? Color.parseColor("#D36820") : Color.parseColor("#1AA3FF")));
            DownloadInfoView.this.pauseNumView.setBackgroundResource(FloatWindowResources.isSuperVip() ? R.drawable.float_pause_num_super_vip_bg : (FloatWindowResources.isBjVip() ? R.drawable.float_pause_num_bj_vip_bg : R.drawable.float_pause_num_bg));
            DownloadInfoView.this.accelSpeedView.setTextColor(FloatWindowResources.isSuperVip() ? Color.parseColor("#CCFFDA8D") : (FloatWindowResources.isBjVip() ? Color.parseColor("#CCCB2E0E") : Color.parseColor("#FFFFFF")));
            FloatWindowState.getInstance();
            // The shadow follows the current window mode rather than the VIP tier.
            if (FloatWindowState.isDownloadingMode()) {
               DownloadInfoView.this.shadowView.setBackgroundResource(FloatWindowResources.getDownloadingShadowRes());
            } else {
               DownloadInfoView.this.shadowView.setBackgroundResource(FloatWindowResources.getNormalShadowRes());
            }

         }
      });
   }

   /**
    * Shows the label only when the config enables accelerated speed and the text is non-empty.
    * TextUtils.isEmpty treats null as empty, and in every hidden case the text is cleared and the
    * view is GONE.
    */
   private void setAccelSpeedTxt(String speedTxt) {
      if (!isAccelEnabled()) {
         this.accelSpeedView.setText("");
         this.accelSpeedView.setVisibility(View.GONE);
      } else {
         if (!TextUtils.isEmpty(speedTxt)) {
            this.accelSpeedView.setText(speedTxt);
            this.accelSpeedView.setVisibility(View.VISIBLE);
         } else {
            this.accelSpeedView.setText("");
            this.accelSpeedView.setVisibility(View.GONE);
         }

      }
   }

   /**
    * Reads the download config on every call, so a config change takes effect at the next refresh.
    */
   private static boolean isAccelEnabled() {
      return AppComponents.getInstance().downloadConfig.isShowAccelSpeed();
   }
}
