package com.cyvolio.downloadprovider.frame.thunder;

import android.os.Handler;
import android.os.Message;

import java.util.List;

/**
 * The movie screen's answers: the categories (kept, and the first one shown on its "new" tab), a
 * page of movies (merged into the shown category and tab), a booking (the movie's new state);
 * a failed categories or page answer shows the error state.
 */
class MovieHandler extends Handler {
    static final int MSG_MOVIES = 6428521;
    static final int MSG_BOOK = 6428522;

    private final MovieActivity activity;

    MovieHandler(MovieActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case MovieRequest.MSG_CATEGORIES:
                if (msg.obj == null || ((List) msg.obj).isEmpty()) {
                    activity.showErrorState();
                    return;
                }
                MovieActivity.setMovieList((List) msg.obj);
                MovieDataManager.getInstance().saveCategories();
                activity.currentCategory = (MovieCategory) MovieActivity.getCategories().get(0);
                activity.switchTab("new", false, true);
                break;
            case MSG_MOVIES:
                if (msg.obj == null) {
                    activity.showErrorState();
                    return;
                }
                MovieActivity.mergePage(activity, (MoviePage) msg.obj);
                activity.showContent();
                activity.refreshList();
                break;
            case MSG_BOOK:
                if (msg.arg1 != -1) {
                    MovieActivity.updateMovieState(((MovieItem) msg.obj).id, msg.arg1);
                    activity.refreshList();
                }
                break;
            default:
                break;
        }
    }
}
