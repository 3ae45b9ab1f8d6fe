/*
 * Holds the editor's timeline state: total duration, cursor progress, the visible quantum window,
 * play and editing flags, and the list of overlay segments with the index of the one being edited.
 * Setters publish changes through a PropertyChangeSupport keyed by the EVENT_ names, so views
 * register per event with addPropertyChangeListener. clearPropertyListener detaches those
 * listeners together and also clears each segment's own listeners. Several setters fire only when
 * the value changes, and two fire before the field is updated, so listeners reading the getters
 * then still see the old value.
 */
package com.duanqu.qupai.effect;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

//时间线数据
class Timeline {

    static final int MAX_DURATION_ONESHOT = 15 * 1000;       //15秒
    static final String EVENT_TIMELINE_QUANTUM = "change_timeline_quantum";//QuP右下角的时间线改变事件
    static final String EVENT_TIMELINE_SET_CURSOR_PROGRESS = "cursor_progress"; //改变时间线上的进度
    static final String EVENT_TIMELINE_ON_EDITING = "timeline_editing"; //时间线是否在编辑中
    static final String EVENT_TIMELINE_OVERLAY_EDIT = "timeline_overlay_edit";//Overlay From To编辑的时候
    static final String EVENT_TIMELINE_ADD_EDIT_ITEM = "add_edit_item"; //时间线添加Overlay Segment
    static final String EVENT_TIMELINE_REMOVE_EDIT_ITEM = "remove_edit_item";   //时间线删除Overlay Segment
    static final String EVENT_TIMELINE_PAUSE_OR_PLAY = "pause_or_play";     //视频播放的事件
    private long quantumDuration;//右下角时间线的时间
    private long progress;
    private long quantumStart;
    private long quantumEnd;
    private long duration;                 //全部时长
    private boolean isOnEditing;
    private boolean isOnOverlayTab;
    private boolean isVideoPlayPaused;
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    private int displayWidth;
    private int displayHeight;
    private int thumbnailLengthOneshot = 8;
    private int currentEditOverlayIndex = -1; //当前正在编辑的Overlay 不在编辑状态时为-1
    private List<EditBarData> editBarDataList = new ArrayList<>(); //所有添加的Overlay Segment 集合

    public int getCurrentEditOverlayIndex() {
        return currentEditOverlayIndex;
    }

    /**
     * indexOf gives -1 for a segment not in the list, which leaves no segment under edit.
     */
    void setCurrentEditOverlayIndex(EditBarData currentEditOverlay) {
        this.currentEditOverlayIndex = editBarDataList.indexOf(currentEditOverlay);
    }

    int getThumbnailLengthOneshot() {
        return thumbnailLengthOneshot;
    }

    void setThumbnailLengthOneshot(int thumbnailLengthOneshotMS) {
        this.thumbnailLengthOneshot = thumbnailLengthOneshotMS;
    }

    /**
     * Range-checked so that -1, or an index beyond the list, yields null rather than an exception.
     */
    EditBarData getCurrentEditOverlay() {

        return currentEditOverlayIndex >= 0
                && currentEditOverlayIndex < editBarDataList.size() ? editBarDataList.get(currentEditOverlayIndex) : null;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        // Held as a float for the comparison below, so the event reports a Float old value and a
        // Long new value.
        float oldValue = getProgress();
        //当进度到达结尾时 防止因为误差无法响应 Done事件
        if (progress >= getDuration() - 50) {
            // Example: with duration 15000, a progress of 14960 is within 50 ms of the end and
            // becomes 15000.
            progress = getDuration();
        }

        this.progress = progress;

        // Fires only on an actual change, checked after the snap to the end.
        if (oldValue != progress) {
            firePropertyChange(EVENT_TIMELINE_SET_CURSOR_PROGRESS, oldValue, progress);

        }
    }

    long getQuantumDuration() {
        return quantumDuration;
    }

    void setQuantumDuration(long quantumDuration) {
        this.quantumDuration = quantumDuration;
    }

    /**
     * Both bounds are stored before any event. If both change only one event fires, reporting the
     * new end, and the start is reported only when the end is unchanged. Example: going from
     * (0,3000) to (1000,4000) fires old value 3000, new value 4000.
     */
    void setQuantumStartAndEnd(long start, long end) {
        long oldQ0 = getQuantumStart();
        long oldQ1 = getQuantumEnd();

        this.quantumEnd = end;
        this.quantumStart = start;
        if (oldQ1 != quantumEnd || oldQ0 != quantumStart) {//如果值没有改变 就不通知了

            if (oldQ1 != quantumEnd) {
                firePropertyChange(EVENT_TIMELINE_QUANTUM, oldQ1, quantumEnd);
            } else {
                firePropertyChange(EVENT_TIMELINE_QUANTUM, oldQ0, quantumStart);
            }
        }
    }

    boolean isVideoPlayPaused() {
        return isVideoPlayPaused;
    }

    void setVideoPlayPaused(boolean isVideoPlayPaused) {

        // Fired before assigning, so listeners reading isVideoPlayPaused see the previous state;
        // PropertyChangeSupport skips the event when old and new are equal.
        firePropertyChange(EVENT_TIMELINE_PAUSE_OR_PLAY, isVideoPlayPaused(), isVideoPlayPaused);
        this.isVideoPlayPaused = isVideoPlayPaused;
    }

    boolean isOnEditing() {
        return isOnEditing;
    }

    void setIsOnEditing(boolean isOnEditing) {
        boolean old = isOnEditing();
        this.isOnEditing = isOnEditing;
        // Unlike the pause and tab setters, this one assigns first and then fires
        // EVENT_TIMELINE_OVERLAY_EDIT.
        firePropertyChange(EVENT_TIMELINE_OVERLAY_EDIT, old, isOnEditing);

    }

    long getQuantumEnd() {
        return quantumEnd;
    }

    long getQuantumStart() {
        return quantumStart;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    boolean isOnOverlayTab() {
        return isOnOverlayTab;
    }

    void setIsOnOverlayTab(boolean isOnOverlayTab) {
        // Fires EVENT_TIMELINE_ON_EDITING before storing the flag, as setVideoPlayPaused does.
        firePropertyChange(EVENT_TIMELINE_ON_EDITING, isOnOverlayTab(), isOnOverlayTab);
        this.isOnOverlayTab = isOnOverlayTab;

    }

    void addEditbar2Timeline(EditBarData editBarData) {
        editBarDataList.add(editBarData);

        // The old value is a newly built EditBarData and the new value is the added item, so
        // listeners take the segment from the new value.
        firePropertyChange(EVENT_TIMELINE_ADD_EDIT_ITEM, new EditBarData(), editBarData);
    }

    void removeEditbarFromTimeline(int overlayID) {
        // An unknown id leaves the list and the index alone and fires nothing.
        EditBarData item = findDataById(overlayID);

        if (item != null) {
            // The index is checked before removal; removing another item ahead of the current one
            // shifts currentEditOverlayIndex down so it stays on the same entry.
            if (editBarDataList.indexOf(item) == currentEditOverlayIndex) { //如果删除的是当前编辑的overlay
                currentEditOverlayIndex = -1;
            } else if (editBarDataList.indexOf(item) < currentEditOverlayIndex) {
                currentEditOverlayIndex--;
            }
            editBarDataList.remove(item);
            // The removed item is sent as the new value.
            firePropertyChange(EVENT_TIMELINE_REMOVE_EDIT_ITEM, new EditBarData(), item);
        }
    }

    /**
     * Linear scan returning the first segment with a matching id, or null.
     */
    private EditBarData findDataById(int id) {
        Iterator<EditBarData> iterator = editBarDataList.iterator();
        while (iterator.hasNext()) {
            EditBarData item = iterator.next();
            if (id == item.getId()) {
                return item;
            }
        }

        return null;
    }

    /**
     * Returns the live list, so changes made through it bypass the events and the index
     * bookkeeping.
     */
    List<EditBarData> getEditBarDataList() {
        return editBarDataList;
    }

    /**
     * True as soon as any segment reports its start or end under edit; false for an empty list.
     */
    public boolean hasOverlayInTimeEditing() {

        for (EditBarData item : getEditBarDataList()) {

            if (item.isStartOrEndEditing()) return true;
        }

        return false;
    }

    void addPropertyChangeListener(String event, PropertyChangeListener propertyChangeListener) {
        propertyChangeSupport.addPropertyChangeListener(event, propertyChangeListener);
    }

    void removePropertyChangeListener(String event, PropertyChangeListener propertyChangeListener) {
        propertyChangeSupport.removePropertyChangeListener(event, propertyChangeListener);
    }

    private void firePropertyChange(String event, Object old, Object newValue) {
        propertyChangeSupport.firePropertyChange(event, old, newValue);
    }

    void clearPropertyListener() {
        //时间线控制面板
        for (PropertyChangeListener e : propertyChangeSupport.getPropertyChangeListeners()) {
            // Every listener here is added under an event name, so getPropertyChangeListeners
            // returns each wrapped in a PropertyChangeListenerProxy, which
            // removePropertyChangeListener unwraps to detach it from that event.
            propertyChangeSupport.removePropertyChangeListener(e);
        }
        //每个时间线上Item的Listener
        clearAllItemPropertyListeners();
    }

    /**
     * Segments keep their own listeners, which clearing this timeline's support does not reach.
     */
    void clearAllItemPropertyListeners() {
        for (EditBarData e : editBarDataList) {
            e.clearPropertyListener();
        }
    }

    int getDisplayWidth() {
        return displayWidth;
    }

    void setDisplayWidth(int displayWidth) {
        this.displayWidth = displayWidth;
    }

    int getDisplayHeight() {
        return displayHeight;
    }

    void setDisplayHeight(int displayHeight) {
        this.displayHeight = displayHeight;
    }
}
