/*
 * Feedback view model for feed ads whose submit handler ignores both the feedback item and the
 * event.
 */
package com.cyvolio.downloadprovider.homepage.recommend.model;

import com.cyvolio.downloadprovider.ad.feedback.AdFeedbackViewModel;
import com.cyvolio.downloadprovider.feedback.model.FeedbackItem;

public class FeedAdFeedbackViewModel extends AdFeedbackViewModel {

    @Override
    public final void onFeedbackSubmit(FeedbackItem item, int event) {
    }
}
