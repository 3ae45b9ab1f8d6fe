/*
 * Holds one edit range (start, end, minimum and maximum lengths) together with editing and
 * visibility flags. Changes to the range, the edit-start flag, visibility and the in-editing flag
 * are sent out as named property events through PropertyChangeSupport, which DynamicEditBar
 * listens to in order to redraw itself.
 */
package com.duanqu.qupai.effect;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class EditBarData {

  private long startTime;
  private long endTime;
  /**
   * Starts true, so a first setStartOrEndEditing(true) fires nothing: PropertyChangeSupport skips
   * events whose old and new values are equal.
   */
  private boolean startOrEndEditing = true;
  /**
   * DynamicEditBar sets this to the timeline quantum length; changing it fires no event.
   */
  private long duration;
  private boolean isVisible;
  private boolean isInEditing;
  private int id;

  private boolean expand;
  private long minTime;
  private long maxTime;


  public static final String EVENT_TIMELINE_EDIT_DURATION_CHANGE = "edit_duration_change";
  public static final String EVENT_TIMELINE_EDIT_DURATION_CHANGE_EXTEND = "edit_duration_change_extend";
  public static final String EVENT_TIMELINE_EDIT_DURATION_CHANGE_POSITION = "edit_duration_change_position";
  public static final String EVENT_TIMELINE_EDIT_START = "edit_start";
  public static final String EVENT_TIMELINE_EDIT_VISIBLE = "edit_visible";
  public static final String EVENT_TIMELINE_EDIT_RESET = "edit_reset";

  private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

  public void setStartAndEnd(long startTime, long endTime) {
    long oldStartTime = getStartTime();
    long oldEndTime = getEndTime();

    this.startTime = startTime;
    this.endTime = endTime;

    if (startTime != oldStartTime || endTime != oldEndTime) {
      // Reports the edge that moved: old and new start if the start changed (even when both
      // changed), else old and new end. E.g. 2000 to 5000 becoming 2000 to 6000 fires 5000 to
      // 6000; becoming 1000 to 6000 fires 2000 to 1000.
      long pos = startTime != oldStartTime ? oldStartTime : oldEndTime;
      long currentPos = startTime == oldStartTime ? endTime : startTime;
      firePropertyChange(EVENT_TIMELINE_EDIT_DURATION_CHANGE, pos, currentPos);
    }
  }

  public long getStartTime() {
    return startTime;
  }

  public long getEndTime() {
    return endTime;
  }

  public boolean isStartOrEndEditing() {
    return startOrEndEditing;
  }

  public void setStartOrEndEditing(boolean startOrEndEditing) {
    boolean oldIsEditing = isStartOrEndEditing();
    this.startOrEndEditing = startOrEndEditing;
    firePropertyChange(EVENT_TIMELINE_EDIT_START, oldIsEditing, startOrEndEditing);
  }

  public long getDuration() {
    return duration;
  }

  public void setDuration(long duration) {
    this.duration = duration;
  }

  public boolean isVisible() {
    return isVisible;
  }

  public void setIsVisible(boolean visible) {
    boolean oldValue = isVisible();
    // Starts false, so setting false first fires nothing.
    this.isVisible = visible;
    firePropertyChange(EVENT_TIMELINE_EDIT_VISIBLE, oldValue, visible);
  }

  public boolean isInEditing() {
    return isInEditing;
  }

  public void setIsInEditing(boolean isInEditing) {
    boolean oldValue = isInEditing();
    this.isInEditing = isInEditing;
    // This flag is reported under the reset event name.
    firePropertyChange(EVENT_TIMELINE_EDIT_RESET, oldValue, isInEditing);
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public boolean isExpand() {
    return expand;
  }

  public void setExpand(boolean expand) {
    this.expand = expand;
  }

  public long getMinTime() {
    return minTime;
  }

  public void setMinTime(long minTime) {
    this.minTime = minTime;
  }

  public long getMaxTime() {
    return maxTime;
  }

  public void setMaxTime(long maxTime) {
    this.maxTime = maxTime;
  }

  public void addPropertyChangeListener(String eventString , PropertyChangeListener listener) {
    propertyChangeSupport.addPropertyChangeListener(eventString , listener);
  }

  public void removePropertyChangeListener(String eventString ,PropertyChangeListener listener) {
    propertyChangeSupport.removePropertyChangeListener(eventString , listener);
  }

  private void firePropertyChange(String eventName , Object from , Object to){
    propertyChangeSupport.firePropertyChange(eventName , from , to);
  }

  public void clearPropertyListener(){
    // getPropertyChangeListeners also returns listeners registered by name, wrapped as proxies,
    // and removePropertyChangeListener accepts those proxies, so named registrations are removed
    // too.
    for (PropertyChangeListener listener : propertyChangeSupport.getPropertyChangeListeners()) {
      propertyChangeSupport.removePropertyChangeListener(listener);
    }
  }
}
