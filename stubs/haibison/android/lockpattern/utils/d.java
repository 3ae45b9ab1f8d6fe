// Stand-in for the lock-pattern library's background task (not served by a registry), named as its
// callers name it: an AsyncTask that shows a progress view while it runs.
package haibison.android.lockpattern.utils;

import android.os.AsyncTask;
import android.view.View;

public abstract class d<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    private final View progressView;

    public d(View progressView) {
        this.progressView = progressView;
    }

    @Override
    protected void onPreExecute() {
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCancelled() {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }
}
