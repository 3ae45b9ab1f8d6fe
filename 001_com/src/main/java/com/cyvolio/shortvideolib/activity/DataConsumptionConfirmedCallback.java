package com.cyvolio.shortvideolib.activity;

/**
 * Goes on only when the user confirmed the data-use prompt.
 */
class DataConsumptionConfirmedCallback
        implements VideoPublishLocal3Activity.OnDataConsumptionClicked
{
    final VideoPublishLocal3Activity activity;

    DataConsumptionConfirmedCallback(VideoPublishLocal3Activity paramVideoPublishLocal3Activity)
    {
        this.activity = paramVideoPublishLocal3Activity;
    }

    @Override
    public void onClick(boolean paramBoolean)
    {
        if (paramBoolean) {
            VideoPublishLocal3Activity.callInitViews(this.activity);
        }
    }
}
