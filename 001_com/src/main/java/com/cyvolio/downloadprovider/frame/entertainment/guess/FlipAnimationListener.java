package com.cyvolio.downloadprovider.frame.entertainment.guess;

import android.view.View;
import android.view.animation.Animation;

import com.cyvolio.downloadprovider.model.protocol.guesslike.GuessLikeItem;

/** Half way through a cell's flip, puts the new guess in the cell and turns it back in. */
class FlipAnimationListener implements Animation.AnimationListener {
    private final GuessLikeActivity activity;
    private final int position;
    private final GuessLikeItem item;
    private final View child;
    private final Animation rotateIn;

    FlipAnimationListener(GuessLikeActivity activity, int position, GuessLikeItem item, View child, Animation rotateIn) {
        this.activity = activity;
        this.position = position;
        this.item = item;
        this.child = child;
        this.rotateIn = rotateIn;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.adapter.setData(position, item);
        activity.adapter.bindView(child, position);
        child.startAnimation(rotateIn);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
