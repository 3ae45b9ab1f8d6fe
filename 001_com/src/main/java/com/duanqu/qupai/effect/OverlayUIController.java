/*
 * Contract for one on-screen overlay as the overlay manager drives it. It covers entering and
 * leaving time editing, text, colours and font, moving, rotating and scaling content, hit-testing
 * a point, visibility, animation and display time range. The manager routes taps and schedules
 * completion through isEditCompleted, contentContains, isVisible and getEditOverlayView.
 */
package com.duanqu.qupai.effect;

import android.view.View;

public interface OverlayUIController {
    void editTimeStart();
    void editTimeCompleted();
    void setText(String text);
    void setTextColor(int color);
    void setTextStrokeColor(int color);
    int getDefaultTextColor();
    int getDefaultTextStrokeColor();
    void moveContent(float tx,float ty);
    void rotateContent(float rotation);
    void scaleContent(float scaleX,float scaleY);
    void startAnimation();
    void stopAnimation();
    void removeOverlay();
    boolean isEditCompleted();

    void setTextEditCompleted(boolean isCompleted);
    boolean contentContains(float x,float y);
    View getEditOverlayView();

    boolean isTextOnly();

    void setVisibility(boolean visibility);

    boolean isVisible();

    void setFontId(long fontId);
    long getFontId();

    void setStartAndEnd(long start,long end);

    CharSequence getText();

    int getTextStrokeColor();

    int getTextColor();

    void pauseAnimation();

    long getOverlayId();
    String getOverlayUri();




}
