/*
 * Callback for the data-consumption prompt: only a true answer makes the activity build its views
 * through callInitViews, and false does nothing.
 */
package com.cyvolio.shortvideolib.activity;

class DataConsumptionConfirmedCallback
        implements VideoPublishLocal3Activity.OnDataConsumptionClicked
{
    final VideoPublishLocal3Activity activity;

    DataConsumptionConfirmedCallback(VideoPublishLocal3Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(boolean onContinue)
    {
        if (onContinue) {
            VideoPublishLocal3Activity.callInitViews(this.activity);
        }
    }
}
