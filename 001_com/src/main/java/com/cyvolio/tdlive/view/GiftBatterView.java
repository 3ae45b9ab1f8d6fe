/*
 * Shows a repeat-send countdown with three pulsing balls. Each call to startBatterBallAnim makes
 * the view visible, starts the pulses if they are idle and restarts a 3-second timer. The timer
 * rewrites the countdown text on every 100 ms tick. If no new call arrives before the timer ends,
 * the view stops itself and notifies the listener.
 */
package com.cyvolio.tdlive.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.tdlive.sdk.R;

public class GiftBatterView extends RelativeLayout {

    /**
     * Each ball grows from 1.0x to 1.5x while fading from 0.8 to 0 alpha.
     */
    private static final float SCALE_VALUES[] = {1.0f, 1.5f};
    private static final float ALPHA_VALUES[] = {0.8f, 0.0f};
    private View ball1;
    private AnimatorSet ball1Anim;
    private View ball2;
    private AnimatorSet ball2Anim;
    private View ball3;
    private AnimatorSet ball3Anim;
    /**
     * Bound in onFinishInflate; createTimer runs there, so countDownTimer is null for an instance
     * never inflated from XML.
     */
    TextView timeText;

    BatterFinishListener listener;
    private CountDownTimer countDownTimer;

    public GiftBatterView(Context context) {
        this(context, null, 0);
    }

    public GiftBatterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftBatterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(BatterFinishListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ball1 = findViewById(R.id.batter_ball1_tv);
        ball2 = findViewById(R.id.batter_ball2_tv);
        ball3 = findViewById(R.id.batter_ball3_tv);
        timeText = (TextView) findViewById(R.id.time_tv);
        createTimer();
    }

    private void createTimer() {
        countDownTimer = new CountDownTimer(3000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows the remaining time in tenths of a second, e.g. 2950 ms left gives 2950 /
                // 100 = 29.
                timeText.setText("连送\n" + (millisUntilFinished / 100) + "s");
            }

            @Override
            public void onFinish() {
                // Runs only when the full 3000 ms pass without a restart, since each start call
                // cancels and restarts the timer.
                stopBatterBallAnim();
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
    }

    public void startBatterBallAnim() {
        setVisibility(VISIBLE);
        // The animator sets are built lazily once and reused on every later start.
        if (ball1Anim == null) {
            ball1Anim = createBallAnimator(ball1, 0);
        }

        if (ball2Anim == null) {
            // Start delays of 0, 300 and 600 ms stagger the three pulses across one 900 ms cycle.
            ball2Anim = createBallAnimator(ball2, 300);
        }
        if (ball3Anim == null) {
            ball3Anim = createBallAnimator(ball3, 600);
        }
        // The pulses are restarted only when the first set is idle, so repeated calls during a run
        // keep the stagger intact and only reset the timer.
        if (!ball1Anim.isRunning()) {
        	synchronized (GiftBatterView.class) {
        		if (!ball1Anim.isRunning()) {
        			ball1Anim.start();
        		}
        		ball2Anim.start();
        		ball3Anim.start();
			}
        }
        if (countDownTimer != null) {
            // Cancelling before starting resets the countdown to the full 3 s on every call.
            countDownTimer.cancel();
            countDownTimer.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer so that the listener isn't called after the view is detached.
        stopBatterBallAnim();
    }

    public void stopBatterBallAnim() {
        setVisibility(GONE);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Only running sets are cancelled, and the sets are kept for reuse by the next start.
        if (ball1Anim != null && ball1Anim.isRunning()) {
            ball1Anim.cancel();
        }
        if (ball2Anim != null && ball2Anim.isRunning()) {
            ball2Anim.cancel();
        }
        if (ball3Anim != null && ball3Anim.isRunning()) {
            ball3Anim.cancel();
        }
    }

    private static AnimatorSet createBallAnimator(View ballView, long delay) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(ballView, "scaleX", SCALE_VALUES);
        // Repeats are set on each child animator because the set would otherwise play only once.
        scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);

        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(ballView, "scaleY", SCALE_VALUES);
        scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(ballView, "alpha", ALPHA_VALUES);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);

        animatorSet.play(scaleXAnimator).with(scaleYAnimator).with(alphaAnimator);
        // setDuration on the set overrides each child's duration with 900 ms.
        animatorSet.setDuration(900)
                .setStartDelay(delay);
        return animatorSet;
    }


    /**
     * Called from the timer's onFinish, after the view has already hidden itself.
     */
    public interface BatterFinishListener {
        void onFinish();
    }
}
