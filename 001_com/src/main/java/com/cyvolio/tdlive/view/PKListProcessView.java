/*
 * Shows host and guest scores as text with a "票" suffix and a progress bar whose filled part is
 * the host's share of the total.
 */
package com.cyvolio.tdlive.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvolio.tdlive.sdk.R;

public class PKListProcessView extends FrameLayout {

    private TextView hostScoreView;
    private TextView guestScoreView;
    private ProgressBar progressBar;

    public PKListProcessView(@NonNull Context context) {
        super(context);
    }

    public PKListProcessView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PKListProcessView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child views are looked up only after inflation, so setProgress must not be called
        // before this has run.
        hostScoreView = (TextView) findViewById(R.id.host_score);
        guestScoreView = (TextView) findViewById(R.id.guest_score);
        progressBar = (ProgressBar) findViewById(R.id.pk_progress);
    }

    public void setProgress(int hostScore, int gusetScore) {
        // With both scores at zero the bar sits at its midpoint (50 of 100). Otherwise host 30 and
        // guest 10 give max 40 and progress 30, so the bar is three quarters full.
        if (hostScore == 0 && gusetScore == 0) {
            progressBar.setMax(100);
            progressBar.setProgress(50);
        } else {
            progressBar.setMax(hostScore + gusetScore);
            progressBar.setProgress(hostScore);
        }
        hostScoreView.setText("" + hostScore + "票");
        guestScoreView.setText("" + gusetScore + "票");
    }
}
