/*
 * Draws one draggable range bar over the editing timeline and keeps it in step with an EditBarData
 * range and the Timeline's visible window. setData binds the data, sizes and places the bar, and
 * subscribes to the data's visibility, edit-start and range events and to the timeline's quantum
 * change; clearListener removes those subscriptions. Times map to pixels on one linear scale,
 * offset so that the middle of the current quantum sits at screen centre. Dragging a start or end
 * handle turns pixel deltas into time and writes the new range back to the data, whose change
 * event redraws the bar; while a handle stays near the window edge, the timeline auto-scrolls.
 * Finishing an edit hides the bar and leaves a mask over the range, keyed by the root view's hash
 * code.
 */
package com.duanqu.qupai.effect;

import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.duanqu.qupai.widget.EditBarMaskView;
import com.duanqu.qupainilui.R;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * 时间线上的可拖动编辑条，视为一个独立的时间线滑动条
 * 有它自己的实体属性 （因为其startTime 和endTime 会变，view 的位置和宽度也会随之伸缩）
 * 同时跟随 Timeline 的滑动和 quantum 变化更新自身位置
 */
class DynamicEditBar {

  private EditBarData data;
  private final PropertyChangeListener quantumChangeListener = new PropertyChangeListener() {
    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
      updateEditIndicatorWhenQuantumChange();
    }
  };
  private final PropertyChangeListener editStartOrEndListener = new PropertyChangeListener() {
    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
      // The new value is the flag passed to EditBarData.setStartOrEndEditing.
      // PropertyChangeSupport skips events whose old and new values are equal, so repeating the
      // same flag does not run editStart or editCompleted again.
      boolean isStartEditing = (Boolean) evt.getNewValue();
      if (isStartEditing) {
        editStart();
      } else {
        editCompleted();
      }
    }
  };
  private final PropertyChangeListener editBarDurationChangeListener = new PropertyChangeListener() {
    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
      EditBarData sourceData = (EditBarData) evt.getSource();

      updateEditIndicator(sourceData);
    }
  };
  private final PropertyChangeListener editVisibleListener = new PropertyChangeListener() {
    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
      boolean visible = (boolean) evt.getNewValue();
      setVisibility(visible);
    }
  };
  private final OffsetStartAndEndTask offsetStartAndEndTask = new OffsetStartAndEndTask();
  private EditBarMaskView maskView;
  private Timeline timeline;
  /**
   * Pixel width of the whole timeline duration; it is computed once, in the constructor.
   */
  private float maxDurationWidth;
  private int screenWidth;
  private long quantumDuration;
  /**
   * Padding in pixels (15dp) added on each side of the bar beyond its time range, so the edit view
   * is the range width plus twice this.
   */
  private float extraWidth;
  private int defaultWidth;
  private int minWidth;
  private int maxWidth;
  private View root;
  private FrameLayout edit;
  private View start;
  private View end;
  private boolean editable;

  DynamicEditBar( EditorUIConfig configration, EditBarMaskView maskView, Timeline timeline) {
    root = FrameLayout.inflate(configration.getActivity(), R.layout.qupai_editor_timeline_slider, null);
    edit = (FrameLayout) root.findViewById(R.id.edit_dynamic);
    start = root.findViewById(R.id.start);
    end = root.findViewById(R.id.end);


    edit.setBackgroundResource(configration.getTimelineEditUIBackground());
    start.setBackgroundResource(configration.getTimelineEditUIStart());
    end.setBackgroundResource(configration.getTimelineEditUIEnd());

    extraWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, configration.getActivity().getResources().getDisplayMetrics());
    this.maskView = maskView;
    this.timeline = timeline;
    screenWidth =  configration.getActivity().getResources().getDisplayMetrics().widthPixels;

    // Captured once, so later quantum changes reposition the bar using the timeline's new quantum
    // start but this original quantum length.
    quantumDuration = this.timeline.getQuantumDuration();
    maxDurationWidth = getMaxScrollDistance();

    root.setTag(this);

  }

  public void setData(EditBarData editBarData){
    this.data = editBarData;
    long startTime = editBarData.getStartTime();
    long endTime = editBarData.getEndTime();
    defaultWidth = (int) computeWidthByDuration(endTime - startTime);
    minWidth = (int) computeWidthByDuration(data.getMinTime());
    maxWidth = (int) computeWidthByDuration(data.getMaxTime());
    // Stores the quantum length, not the range length, and fires no event.
    data.setDuration(quantumDuration);
    float x = computeWidthByTime(startTime);
    // The left edge sits extraWidth before the start time's x, matching the padded width set
    // below.
    edit.setX(x - extraWidth);
    ((FrameLayout.LayoutParams) edit.getLayoutParams()).width = defaultWidth + (int) (2 * extraWidth);

    data.addPropertyChangeListener(EditBarData.EVENT_TIMELINE_EDIT_VISIBLE , editVisibleListener);
    data.addPropertyChangeListener(EditBarData.EVENT_TIMELINE_EDIT_START , editStartOrEndListener);
    data.addPropertyChangeListener(EditBarData.EVENT_TIMELINE_EDIT_DURATION_CHANGE , editBarDurationChangeListener);
    // clearListener is the only place these four listeners are detached.
    timeline.addPropertyChangeListener("change_timeline_quantum" , quantumChangeListener);
  }

  final void updateEditIndicatorWhenQuantumChange() {
    updateEditIndicator(data);
  }

  private void updateEditIndicator() {
    updateEditIndicator(data);
  }

  final void updateEditIndicator(EditBarData data) {
    //调整了  动态editbar 的长度
    long startTime = data.getStartTime();
    long endTime = data.getEndTime();
    float x = computeWidthByTime(startTime);

    edit.setX(x - extraWidth);
    //通过了 duration 去调整了 位置
    int editWidth = ((int) computeWidthByTime(endTime)) - ((int) x) + ((int) (2 * extraWidth));
    ((FrameLayout.LayoutParams) edit.getLayoutParams()).width = editWidth;
    // Changing LayoutParams.width in place does not by itself trigger a layout pass; this request
    // makes the new width take effect.
    end.requestLayout();
  }

  public boolean isEditCompleted() {
    // editable starts false, so this returns true until editStart has run.
    return !editable;
  }
  public EditBarData getData() {
    return data;
  }


  public void setVisibility(boolean isVisibility) {
    root.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
  }

  void editCompleted() {
    editable = false;
    start.setVisibility(View.GONE);
    end.setVisibility(View.GONE);
    edit.setOnTouchListener(null);
    edit.setVisibility(View.GONE);
    end.setOnTouchListener(null);
    setVisibility(false);

    long[] dataMaskRange = new long[]{data.getStartTime(), data.getEndTime()};

    // editStart hides the mask stored under this same key.
    maskView.addEditMask(root.hashCode(),dataMaskRange);
  }

  void editStart() {
    editable = true;
    setVisibility(true);
    edit.setVisibility(View.VISIBLE);
    start.setVisibility(View.VISIBLE);
    end.setVisibility(View.VISIBLE);
    start.setOnTouchListener(new MyOnTouchListener(true));
    end.setOnTouchListener(new MyOnTouchListener(false));
    editable = true;
    maskView.hide(root.hashCode());
    // Redraws so the bar matches the data's current range before the user drags a handle.
    updateEditIndicator();
  }

  private void seekToPosition(long position) {
    timeline.setProgress(position);
  }

  /**
   * Adds the time's pixel offset to screenWidth/2 and subtracts the offset of the quantum midpoint
   * (quantumStart + quantumDuration/2), which puts that midpoint at screen centre. E.g. screen
   * 1080, quantumStart 10000, quantumDuration 10000, 0.108 px per unit: time 15000 gives 540 +
   * 1620 - 1620 = 540, and time 10000 gives 0. Times outside 0..duration return 0.
   */
  private float computeWidthByTime(long time) {
    long quantumStart = timeline.getQuantumStart();
    long quantumEnd = timeline.getQuantumEnd();

    float x = 0f;

    if (time <= timeline.getDuration() && time >= 0) {
      float minScrollDistance = computeWidthByDuration((quantumStart - (-quantumDuration / 2)));
      x = (screenWidth / 2 + computeWidthByDuration(time)) - minScrollDistance;
    }

    return x;
  }

  private float computeWidthByDuration(long duration) {
    return (maxDurationWidth / timeline.getDuration()) * duration;
  }

  /**
   * Thumbnails needed for the whole duration when one quantum shows getThumbnailLengthOneshot of
   * them, rounded up; e.g. 8 per quantum, duration 30000 and quantum 10000 give 24.
   */
  private int getThumbnailItemCount() {
    return (int) Math.ceil(timeline.getThumbnailLengthOneshot() * ((float)timeline.getDuration() / quantumDuration));
  }

  /**
   * One screen width per getThumbnailLengthOneshot thumbnails; the example above gives 1080 * 24 /
   * 8 = 3240 pixels on a 1080-pixel screen.
   */
  private float getMaxScrollDistance() {
    return ((float) screenWidth * getThumbnailItemCount()) / timeline.getThumbnailLengthOneshot();
  }

  /**
   * Inverse of computeWidthByDuration, but it recomputes the full width from the timeline's
   * current values instead of using the cached one; the cast truncates toward zero.
   */
  private long computeTimeByWidth(float distance) {
    return (long) ((timeline.getDuration() / getMaxScrollDistance()) * distance);
  }

  /**
   * Moves only the dragged edge by the time equivalent of distanceX, clamping the start at 0 or
   * the end at the timeline duration. A zero distance does nothing, which is how the auto-scroll
   * loop stops.
   */
  private void offsetStartAndEndTimeByDrag(float distanceX, boolean isOffsetStart) {
    if (distanceX != 0) {

      long offsetTime = computeTimeByWidth(distanceX);
      long start = data.getStartTime();
      long end = data.getEndTime();

      long defaultStart = start;
      long defaultEnd = end;

      if (isOffsetStart) {
        defaultStart += offsetTime;
        if (defaultStart <= 0) {
          defaultStart = 0;
        }
      } else {
        defaultEnd += offsetTime;
        if (defaultEnd >= timeline.getDuration()) {
          defaultEnd = timeline.getDuration();
        }
      }

      //编辑区间不能短于最小时长
      if (defaultEnd - defaultStart >= data.getMinTime()) {
        // A move that breaks the minimum is dropped whole rather than clamped; e.g. range 2000 to
        // 5000 with minimum 2000: a start drag of +1500 gives 3500 to 5000, only 1500 long, so
        // nothing changes and no auto-scroll is scheduled.
        long curProgress = timeline.getProgress();
        long progressOffset = isInThresHold(isOffsetStart ? defaultStart : defaultEnd);
        //拖到了可见区间的边缘，需要滚动时间线
        if (progressOffset != 0) {
          seekToPosition(curProgress + progressOffset);
          // Any queued task is removed before posting, so only one is pending; ACTION_UP
          // removes it.
          resetOffsetStartAndEndTask(isOffsetStart);
        }

        // Fires the range-change event, whose listener here calls updateEditIndicator to redraw
        // the bar.
        data.setStartAndEnd(defaultStart, defaultEnd);

      }
    }
  }

  private void resetOffsetStartAndEndTask(boolean isOffsetStart) {
    removeOffsetStartAndEndTask();
    postOffsetStartAndEndTask(isOffsetStart);
  }

  private void removeOffsetStartAndEndTask() {
    edit.removeCallbacks(offsetStartAndEndTask);
  }

  private void postOffsetStartAndEndTask(boolean isOffsetStart) {
    offsetStartAndEndTask.setOffsetStart(isOffsetStart);
    // The task runs once, 500 ms later, on the edit view's handler. It posts itself again only
    // through this method.
    edit.postDelayed(offsetStartAndEndTask, 500);
  }

  private long getThresoldTime(){
    // The edge margin is a quarter of the quantum length.
    return quantumDuration / 4;
  }

  /**
   * Returns how far a time lies inside the margin at either end of the visible quantum: negative
   * on the left, positive on the right, else 0. E.g. quantum 10000 to 20000 with margin 2500:
   * 11000 gives -1500, 18000 gives 500, 15000 gives 0.
   */
  private long isInThresHold(long timelinePosition) {
    long offsetTime = 0;

    long quantumStart = timeline.getQuantumStart();
    long quantumEnd = timeline.getQuantumEnd();

    long thresoldTime = getThresoldTime();

    if(timelinePosition < (quantumStart + thresoldTime)){
      offsetTime = timelinePosition - (quantumStart + thresoldTime);
    }
    else if(timelinePosition > quantumEnd - thresoldTime){
      offsetTime = timelinePosition - (quantumEnd - thresoldTime);
    }

    return offsetTime;
  }

  View getEditView() {

    return root;
  }

  /**
   * Nudges the dragged edge by AUTO_OFFSET_DISTANCE pixels toward the margin it is in. The drag
   * method then scrolls the timeline and, if the edge is still in the margin, schedules the next
   * step. The loop ends when the edge leaves the margin, when the minimum-length check rejects the
   * move, or when the touch ends.
   */
  private class OffsetStartAndEndTask implements Runnable {

    private boolean isOffsetStart;

    void setOffsetStart(boolean isOffsetStart) {
      this.isOffsetStart = isOffsetStart;
    }

    @Override
    public void run() {
      float offsetInterval = AUTO_OFFSET_DISTANCE;


      long quantumStart = timeline.getQuantumStart();
      long quantumEnd = timeline.getQuantumEnd();
      long thresoldTime = getThresoldTime();

      long timeParam = isOffsetStart ? data.getStartTime() : data.getEndTime();

      if (timeParam <= quantumStart + thresoldTime) {
        offsetInterval = -AUTO_OFFSET_DISTANCE;
      } else if (timeParam >= quantumEnd - thresoldTime) {
        offsetInterval = AUTO_OFFSET_DISTANCE;
      } else {
        offsetInterval = 0;
      }
      offsetStartAndEndTimeByDrag(offsetInterval, isOffsetStart);
    }
  }

  /**
   * Pixels moved per auto-scroll step, turned into time through computeTimeByWidth.
   */
  private static final float AUTO_OFFSET_DISTANCE = 20;

  private class MyOnTouchListener implements View.OnTouchListener {
    /**
     * Chooses whether drags on this handle move the range start or the range end.
     */
    private final boolean touchOnStart;
    private float mLastTouchX;

    MyOnTouchListener(boolean touchOnStart) {
      this.touchOnStart = touchOnStart;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
      switch (event.getAction()) {

        case MotionEvent.ACTION_DOWN: {
          data.setIsInEditing(true);
          timeline.setIsOnEditing(true);
          // Raw screen coordinates are used, so the handle moving during the drag does not skew
          // the deltas.
          mLastTouchX = event.getRawX();
          break;
        }
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP: {
          // Any pending auto-scroll is stopped before the editing flags are cleared and the
          // timeline seeks to the released edge.
          removeOffsetStartAndEndTask();
          data.setIsInEditing(false);
          timeline.setIsOnEditing(false);
          seekToPosition(touchOnStart ? data.getStartTime() : data.getEndTime());
          updateEditIndicator(data);
          break;
        }
        case MotionEvent.ACTION_MOVE: {
          // The delta is measured from the previous event, not from ACTION_DOWN, so each move
          // applies only the new motion.
          float distanceX = event.getRawX() - mLastTouchX;
          mLastTouchX = event.getRawX();
          offsetStartAndEndTimeByDrag(distanceX, touchOnStart);
          break;
        }
      }

      // Consuming every event, ACTION_DOWN included, keeps the later MOVE and UP events coming to
      // this handle.
      return true;
    }
  }

  /**
   * setData must have run first, since this dereferences data; it detaches exactly the four
   * listeners setData added.
   */
  void clearListener(){
    data.removePropertyChangeListener(EditBarData.EVENT_TIMELINE_EDIT_VISIBLE , editVisibleListener);
    data.removePropertyChangeListener(EditBarData.EVENT_TIMELINE_EDIT_START , editStartOrEndListener);
    data.removePropertyChangeListener(EditBarData.EVENT_TIMELINE_EDIT_DURATION_CHANGE , editBarDurationChangeListener);
    timeline.removePropertyChangeListener("change_timeline_quantum" , quantumChangeListener);
  }
}
