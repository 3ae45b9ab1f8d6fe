package com.cyvolio.downloadprovider.cloudlist;

import android.view.animation.Animation;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** Once the edit panels have slid out, the list of that tab can be pulled to refresh again. */
class AnimationListener implements Animation.AnimationListener {
    private final CloudListMainFragment fragment;
    private final int position;

    AnimationListener(CloudListMainFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        switch (position) {
            case 0:
                fragment.thunderList.setPullMode(PullToRefreshBase.Mode.PULL_FROM_START);
                break;
            case 1:
                fragment.vodList.setPullMode(PullToRefreshBase.Mode.PULL_FROM_START);
                break;
            case 2:
                fragment.lixianList.setPullMode(PullToRefreshBase.Mode.PULL_FROM_START);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
