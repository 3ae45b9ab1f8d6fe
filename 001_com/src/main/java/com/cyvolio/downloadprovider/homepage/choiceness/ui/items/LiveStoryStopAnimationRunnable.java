/*
 * Ends the holder's animation. It hides the overlay and animation views, shows the state icon in
 * its selected state, then stops the animation drawable.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.ui.items;

import android.view.View;

final class LiveStoryStopAnimationRunnable implements Runnable {
    final ChoicenessLiveStoryItemView.LiveStoryHolder holder;

    LiveStoryStopAnimationRunnable(ChoicenessLiveStoryItemView.LiveStoryHolder liveStoryHolder) {
        this.holder = liveStoryHolder;
    }

    @Override
    public final void run() {
        this.holder.overlayView.setVisibility(View.GONE);
        this.holder.stateIcon.setSelected(true);
        this.holder.stateIcon.setVisibility(View.VISIBLE);
        this.holder.animationView.setVisibility(View.GONE);
        this.holder.animationDrawable.stop();
    }
}
