/*
 * Tracks the overlays added to an editor and which one is being edited, and turns touches on each
 * overlay's edit view into selection and drag actions. Callbacks from the overlays (added,
 * removed, text editing, transform, time editing) update the shared currentEdit field and
 * reschedule one Runnable. If that Runnable is not cancelled within three seconds of the last
 * activity, it ends time editing of the current overlay when that editing is still open. All edit
 * views share one gesture listener: onDown decides whether a following scroll drags the current
 * overlay, and onSingleTapConfirmed switches or starts editing, stopping the player before
 * editTimeStart.
 */
package com.duanqu.qupai.effect;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class OverlayManageImpl implements  OverlaysManage{



    /**
     * Order matters: tap hit-testing walks this list from the front, so the earliest-added visible
     * overlay under the finger wins.
     */
    private List<OverlayUIController> controllers =
            new ArrayList<OverlayUIController>();
    private Player player;
    /**
     * Overlay selected for editing; null before any overlay is added and after the selected one is
     * removed. The delayed runnable and the gesture listener both read it.
     */
    OverlayUIController currentEdit;

    protected OverlayManageImpl(Player player){
        this.player = player;
    }

    @Override
    public void onOverlayRemoved(OverlayUIController controller) {
        // Clearing currentEdit here keeps the delayed runnable and tap handling from acting on a
        // removed overlay.
        controllers.remove(controller);
        if(controller==currentEdit)
            currentEdit = null;
    }

    @Override
    public void onOverlayAdded(OverlayUIController overlayController) {
        // The new overlay becomes the edited one, so the completion timer restarts against its
        // view.
        controllers.add(overlayController);
        currentEdit = overlayController;
        final View v = overlayController.getEditOverlayView();
        // Each overlay view gets its own detector, but they all share gestureListener, so its drag
        // state belongs to whichever view was pressed last.
        final GestureDetector detector = new GestureDetector(v.getContext(),
                gestureListener);
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                detector.onTouchEvent(event);

                // Returning true consumes every touch, so the view keeps receiving the move and up
                // events the detector needs to report scrolls and taps.
                return true;
            }
        });
        resetEditCompleted();
    }

    @Override
    public void onOverlayTextEditing(OverlayUIController overlayController) {
        // Marks the overlay's text as not completed and cancels the pending timer so it cannot end
        // editing while the user types; no new timer is posted here.
        overlayController.setTextEditCompleted(false);
        removeEditCallBack();
    }

    @Override
    public void onOverlayTransform(OverlayUIController overlayController) {
        // Each transform pushes the auto-complete deadline three seconds further out.
        resetEditCompleted();
    }
    @Override
    public void onOverlayTimeEditing(boolean isEditing) {
        // While the time range is being edited the timer stays cancelled; when that ends, a fresh
        // 3-second timer starts.
        if(isEditing)
            removeEditCallBack();
        else
            resetEditCompleted();

    }

    @Override
    public OverlayUIController getCurrentEditOverlay() {
        return currentEdit;
    }

    /**
     * Returns the live list rather than a copy, so callers see and can change the same state that
     * tap handling walks.
     */
    protected List<OverlayUIController> getOverlays(){
        return controllers;
    }
    /**
     * It rechecks currentEdit when it runs, so a selection change or removal during the delay is
     * taken into account.
     */
    private final Runnable completedEditImage  = new Runnable() {

        @Override
        public void run() {
            if(currentEdit!=null&&!currentEdit.isEditCompleted()){
                currentEdit.editTimeCompleted();
            }
        }
    };
    /**
     * Removing before posting restarts the countdown instead of stacking a second callback. For
     * example, a transform at 1 s and another at 2 s lead to one run at 5 s.
     */
    private void resetEditCompleted(){
        removeEditCallBack();
        postEditCallBack();
    }

    private void postEditCallBack(){
        // With no current overlay, nothing is scheduled.
        if(currentEdit!=null)
            currentEdit.getEditOverlayView().postDelayed(completedEditImage, 3000);

    }

    private void removeEditCallBack(){
        if(currentEdit!=null)
            currentEdit.getEditOverlayView().removeCallbacks(completedEditImage);

    }
    private final  MyOnGestureListener gestureListener = new MyOnGestureListener();

    private class MyOnGestureListener extends GestureDetector.SimpleOnGestureListener{
        /**
         * Last pointer position, which onScroll uses to turn absolute positions into per-event
         * deltas; zero means not yet anchored for this press.
         */
        float mPosX;
        float mPosY;
        /**
         * Set on every onDown: true only when an overlay is open for editing and the press lands
         * inside its content.
         */
        boolean shouldDrag  =  true;
        boolean shouldDrag(){
            return shouldDrag;
        }
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return super.onDoubleTapEvent(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            // Handles a press that started inside the open overlay. If it is still editing, a tap
            // on another visible overlay moves the selection; if its editing had completed, a new
            // edit session starts on it.
            if (shouldDrag){
                if (!currentEdit.isEditCompleted()) {
                    // switch to another tapped overlay, skipping the one being edited
                    for (OverlayUIController controller : controllers) {
                        if (controller.isVisible()&&controller.contentContains(event.getX(), event.getY())
                                && controller != currentEdit) {
                            // The old overlay ends its edit before currentEdit changes, so only
                            // one overlay is in edit mode at a time.
                            currentEdit.editTimeCompleted();
                            currentEdit = controller;
                            // The player is stopped and editTimeStart called only when the newly
                            // chosen overlay is not already being edited.
                            if (currentEdit.isEditCompleted()) {
                                player.stop();
                                currentEdit.editTimeStart();
                            }
                            break;

                        }

                    }

                } else {
                    player.stop();
                    currentEdit.editTimeStart();
                }
            }else{
                    // Handles a press outside the open overlay, or when none is open. It selects
                    // the first visible overlay under the tap, and sc records whether any overlay
                    // was hit.
                    boolean sc = false;
                    for (OverlayUIController controller : controllers) {
                        if (controller.isVisible()) {
                            if (controller.contentContains(event.getX(), event.getY())) {
                                if (currentEdit != null && controller != currentEdit
                                        && !currentEdit.isEditCompleted()) {
                                    currentEdit.editTimeCompleted();
                                }
                                currentEdit = controller;
                                if (currentEdit.isEditCompleted()) {
                                    player.stop();
                                    currentEdit.editTimeStart();
                                }
                                sc = true;
                                break;

                            }
                        }
                    }
                // A tap on empty space ends editing of the current overlay.
                if(!sc&&currentEdit!=null&&!currentEdit.isEditCompleted())
                    currentEdit.editTimeCompleted();

            }
            // Every confirmed tap restarts the 3-second completion timer for whichever overlay is
            // now current.
            resetEditCompleted();
            return super.onSingleTapConfirmed(event);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return super.onSingleTapUp(e);
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            float x, y;
            if (shouldDrag()) {
                // Because onDown zeroed the position, the first scroll of a press anchors at e1,
                // the down event; later scrolls use the previous e2. Example: a down at (100,200)
                // and a first scroll to (110,205) move the content by (10,5); a next scroll to
                // (115,205) moves it by (5,0).
                if (mPosX == 0 || mPosY == 0) {
                    mPosX = e1.getX();
                    mPosY = e1.getY();
                }
                x = e2.getX();
                y = e2.getY();

                currentEdit.moveContent(x - mPosX, y - mPosY);
                mPosX = x;
                mPosY = y;
            }
            new StringBuilder("onScroll shouldDrag : ").append(shouldDrag).append(" x : ").append(mPosX).append(" y : ").append(mPosY).append(" dx : ").append(distanceX).append(" dy : ").append(distanceY);

            // Returning false only informs the detector; whether the touch is consumed is decided
            // by the view's listener, which always returns true.
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // A long press only restarts the completion timer.
            resetEditCompleted();
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public boolean onDown(MotionEvent event) {
            new StringBuilder("onDown (").append(event.getX()).append(" : ").append(event.getY()).append(")");
            if (currentEdit != null) {
                // Decided on each down, so a scroll drags only when it begins on the content of
                // the overlay being edited.
                shouldDrag = !currentEdit.isEditCompleted() && currentEdit.contentContains(event.getX(), event.getY());
            } else
                shouldDrag = false;
            mPosX = 0;
            mPosY = 0;

            return false;
        }
    }
}
