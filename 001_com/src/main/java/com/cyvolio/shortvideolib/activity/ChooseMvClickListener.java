/*
 * Toggles the MV chooser container against the bottom operation bar on each click, so that only
 * one of the two is visible afterwards.
 */
package com.cyvolio.shortvideolib.activity;

import android.view.View;

class ChooseMvClickListener
        implements View.OnClickListener
{
    final VideoPublishLocal3Activity activity;

    ChooseMvClickListener(VideoPublishLocal3Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // INVISIBLE counts as hidden here too, so a click in that state opens the chooser.
        if (this.activity.mMvChooseContainer.getVisibility() != View.VISIBLE)
        {
            this.activity.mBottomOpBar.setVisibility(View.GONE);
            this.activity.mMvChooseContainer.setVisibility(View.VISIBLE);
            return;
        }
        this.activity.mBottomOpBar.setVisibility(View.VISIBLE);
        this.activity.mMvChooseContainer.setVisibility(View.GONE);
    }
}
