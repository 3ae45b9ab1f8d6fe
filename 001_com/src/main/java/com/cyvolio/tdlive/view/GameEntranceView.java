/*
 * Shows a game-entrance banner whose content and visibility follow the status of each
 * GameEntranceMessage passed to updateInfo. Status 1 loads the cover image first, and only when
 * that succeeds does it show the background and text and start an animation cycle. In that cycle
 * the posted runnables call coverImage.starAction, and actionListener reacts to the cover's state
 * changes. A true state waits 4 s and then turns the star off. A false state slides the three text
 * lines in and then waits 6 s to turn it back on. The flag actionRunning and the two runnables are
 * the shared state, and stopStarAction clears both.
 */
package com.cyvolio.tdlive.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.tdlive.im.GameEntranceMessage;
import com.cyvolio.tdlive.sdk.R;
import com.cyvolio.tdlive.util.ImageLoader;

import java.util.List;

public class GameEntranceView extends FrameLayout {
    /**
     * Set by startStarAction and cleared only by stopStarAction, so repeated status-1 updates
     * don't start a second star cycle.
     */
    private boolean actionRunning = false;
    ImageView bgImage;
    ClickActionImageView coverImage;
    View infoLayout;
    /**
     * Posted at once by startStarAction, and 4000 ms after the cover reports a started state.
     */
    Runnable starOffRunnable = new Runnable() {
        @Override
        public void run() {
            coverImage.starAction(false);
        }
    };
    /**
     * Posted 6000 ms after the last text line finishes sliding in.
     */
    Runnable starOnRunnable = new Runnable() {
        @Override
        public void run() {
            coverImage.starAction(true);
        }
    };
    private TextView msg1View;
    private TextView msg2View;
    private TextView msg3View;
    /**
     * onReset moves the text back off to the left so that the next animateIn has something to
     * slide.
     */
    private ClickActionImageView.ActionStateListener actionListener = new ClickActionImageView.ActionStateListener() {
        @Override
        public void onStateChanged(boolean start) {
            if (start) {
                postDelayed(starOffRunnable, 4000);
            } else {
                animateIn();
            }
        }

        @Override
        public void onReset(boolean start) {
            resetTranslation();
        }
    };

    public GameEntranceView(@NonNull Context context) {
        this(context, null);
    }

    public GameEntranceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameEntranceView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Outside edit mode, child views are inflated lazily on the first updateInfo call, so the
        // view fields stay null until then.
        if (isInEditMode()) {
            initViews(context);
        }
    }

    private void initViews(Context context) {
        inflate(context, R.layout.xllive_view_game_entrance, this);
        bgImage = (ImageView) findViewById(R.id.bg_img);
        infoLayout = findViewById(R.id.info_layout);
        msg1View = (TextView) findViewById(R.id.msg1_tv);
        msg2View = (TextView) findViewById(R.id.msg2_tv);
        msg3View = (TextView) findViewById(R.id.msg3_tv);
        coverImage = (ClickActionImageView) findViewById(R.id.cover_img);
        coverImage.setCallBack(actionListener);
        resetTranslation();
    }

    /**
     * Returns true for status 1 and 2; status 3 and any other value return false, and unknown
     * statuses change nothing on screen.
     */
    public boolean updateInfo(final GameEntranceMessage message) {
        if (bgImage == null) {
            initViews(getContext());
        }
        boolean hasValidData = false;

        switch (message.status) {
            case 1:
                hasValidData = true;
                final String backgroundImg = message.backgroud_img;
                // The text is bound straight away, but the view is made visible and the cycle
                // started only if the cover loads; a failed cover load hides the whole view.
                ImageLoader.with(getContext()).load(coverImage, message.default_img, new ImageLoader.LoadCallback<ClickActionImageView>() {
                    @Override
                    public void onSuccess(ClickActionImageView imageView, String url, Bitmap finalBitmap, ImageLoader.LoadInfo loadInfo) {
                        ImageLoader.with(getContext()).load(bgImage, backgroundImg);
                        bgImage.setVisibility(View.VISIBLE);
                        infoLayout.setVisibility(View.VISIBLE);
                        setVisibility(View.VISIBLE);

                        startStarAction();
                    }

                    @Override
                    public void onFailure(ClickActionImageView imageView, String url, Drawable errorDrawable) {
                        setVisibility(GONE);
                    }
                });
                bindText(msg1View, message.text1, false);
                bindText(msg2View, message.text2, false);
                // Only the third line puts a line break between its two coloured runs.
                bindText(msg3View, message.text3, true);
                break;

            case 2:
                hasValidData = true;
                // Status 2 shows the cover alone and freezes it with stopStarAction.
                bgImage.setVisibility(GONE);
                infoLayout.setVisibility(GONE);
                stopStarAction();
                ImageLoader.with(getContext()).load(coverImage, message.default_img, new ImageLoader.LoadCallback<ClickActionImageView>() {
                    @Override
                    public void onSuccess(ClickActionImageView imageView, String url, Bitmap finalBitmap, ImageLoader.LoadInfo loadInfo) {
                        setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailure(ClickActionImageView imageView, String url, Drawable errorDrawable) {
                        setVisibility(GONE);
                    }
                });
                break;
            case 3:
                stopStarAction();
                setVisibility(GONE);
                break;
        }
        return hasValidData;
    }

    private void bindText(TextView textView, List<GameEntranceMessage.TextItem> textItems, boolean lineBreak) {
        // Needs at least two items; with fewer the line is hidden, and any items after the second
        // are ignored.
        if (textItems == null || textItems.size() < 2) {
            textView.setVisibility(View.GONE);
            return;
        }
        GameEntranceMessage.TextItem item1 = textItems.get(0);
        GameEntranceMessage.TextItem item2 = textItems.get(1);
        // Builds two font runs with fallback colours, e.g. items "A" and "B" with no colours set
        // would yield <font color="#ffffff">A</font><font color="#f8de05">B</font>, with <br>
        // between them when lineBreak is true.
        String txt = lineBreak ?
                String.format("<font color=\"%s\">%s</font><br><font color=\"%s\">%s</font>", item1.getColor("#ffffff"), item1.getContent(""), item2.getColor("#f8de05"), item2.getContent("")) :
                String.format("<font color=\"%s\">%s</font><font color=\"%s\">%s</font>", item1.getColor("#ffffff"), item1.getContent(""), item2.getColor("#f8de05"), item2.getContent(""));
        textView.setText(Html.fromHtml(txt));
        textView.setVisibility(View.VISIBLE);
    }

    final void startStarAction() {
        if (!actionRunning) {
            actionRunning = true;
            // Pending runnables are cleared before posting so that only one star chain is ever
            // queued.
            removeCallbacks(starOffRunnable);
            removeCallbacks(starOnRunnable);
            post(starOffRunnable);
        }
    }

    private void stopStarAction() {
        actionRunning = false;
        removeCallbacks(starOffRunnable);
        removeCallbacks(starOnRunnable);
        // coverImage is null if the view is detached before the first updateInfo inflated it.
        if (coverImage != null) {
            coverImage.staticShow();
        }
    }

    final void resetTranslation() {
        // Each line is shifted left by its own last measured width, which is zero before the first
        // layout pass.
        msg1View.setTranslationX(-msg1View.getMeasuredWidth());
        msg2View.setTranslationX(-msg2View.getMeasuredWidth());
        msg3View.setTranslationX(-msg3View.getMeasuredWidth());
    }

    final void animateIn() {
        // The lines slide in staggered at 0, 30 and 60 ms; only the third carries the end listener
        // that schedules starOnRunnable.
        msg1View.animate().translationX(0).translationY(0).setDuration(200).start();
        msg2View.animate().translationX(0).translationY(0).setDuration(180).setStartDelay(30).start();
        msg3View.animate().translationX(0).translationY(0).setDuration(180).setStartDelay(60)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        postDelayed(starOnRunnable, 6000);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                }).start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the queued runnables so that they can't run against a detached view.
        stopStarAction();
    }
}
