/*
 * Shows a countdown badge with a rocket, a minutes:seconds timer and a safe or danger label, and
 * plays a fly-away animation when the count reaches zero. RocketView holds at most one
 * RocketPanel, created on the first setState and added as its child. The panel ticks its own count
 * through a TickTimer. After the exit animation it detaches itself and runs a callback that clears
 * the reference and hides the view. In landscape the view stays INVISIBLE while a countdown is
 * shown.
 */
package com.cyvolio.tdlive.view;

import android.animation.Animator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.tdlive.base.ViewUtil;
import com.cyvolio.tdlive.sdk.R;
import com.cyvolio.tdlive.util.AnimatorAdapter;
import com.cyvolio.tdlive.util.TickTimer;

public class RocketView extends FrameLayout {

    RocketPanel panel;

    public RocketView(Context context) {
        this(context, null);
    }

    public RocketView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RocketView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The layout is inflated here only for the editor preview. At runtime the view starts GONE,
     * and its content comes from the panel that setState creates.
     */
    private void initView(Context context) {
        if (isInEditMode()) {
            inflate(context, R.layout.xllive_view_rocket, this);
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    public void setState(int time, boolean safe) {
        if (panel == null) {
            // The callback runs after the exit animation detaches the panel's root, so the next
            // setState builds a fresh panel.
            panel = RocketPanel.create(getContext(), RocketView.this, new Runnable() {
                @Override
                public void run() {
                    panel = null;
                    setVisibility(GONE);
                }
            });
        }
        panel.update(time, safe);
        if (landscape)
        {
        	setVisibility(INVISIBLE);
        }else
        {
            setVisibility(VISIBLE);        	
        }
    }

    /**
     * Forcing zero seconds makes refreshDisplay start the exit animation at once, ending with the
     * same detach and hide as a natural finish. The label switches to danger while the exit plays.
     */
    public void dismiss() {
        if (panel != null) {
            panel.update(0, false);
        }
    }

	/**
	 * Only swaps between VISIBLE and INVISIBLE, so a GONE view with no countdown stays GONE.
	 */
	public void setLandscape(boolean isLandscape) {
		landscape = isLandscape;
		if (getVisibility() == INVISIBLE && !landscape)
		{
			setVisibility(VISIBLE);
		}else if (getVisibility() == VISIBLE && landscape)
		{
			setVisibility(INVISIBLE);
		}
	}

	private boolean landscape;

	static class RocketPanel implements Runnable {
        TextView timeText;
        TextView stateText;
        ImageView rocketImage;
        View timeLayout;
        View rootView;
        Runnable onHidden;

        TickTimer countdownTimer;

        int remainingSeconds;
        boolean safe;

        /**
         * The root is added with WRAP_CONTENT width and height. A null container leaves it
         * unattached.
         */
        static RocketPanel create(Context context, ViewGroup container, Runnable onHidden) {
            RocketPanel panel = new RocketPanel();
            panel.onHidden = onHidden;
            panel.rootView = View.inflate(context, R.layout.xllive_view_rocket, null);
            panel.rocketImage = (ImageView) ViewUtil.find(panel.rootView, R.id.rocket_img);
            panel.stateText = (TextView) ViewUtil.find(panel.rootView, R.id.rocket_state_tv);
            panel.timeText = (TextView) ViewUtil.find(panel.rootView, R.id.rocket_time_tv);
            panel.timeLayout = ViewUtil.find(panel.rootView, R.id.rocket_time_layout);

            if (container != null) {
                container.addView(panel.rootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return panel;
        }

        void update(int time, boolean safe) {
            remainingSeconds = time;
            this.safe = safe;

            // A timer starts only when none is running and the time is positive. A later update
            // just replaces the count that the running timer keeps decrementing.
            if (countdownTimer == null && remainingSeconds > 0) {
                countdownTimer = new TickTimer(this);
                countdownTimer.start();
            }

            refreshDisplay();
        }

        void refreshDisplay() {
            // Clamped so negatives never show. For example, 125 gives minutes 2 and seconds 5,
            // built as "02:05"; 100 minutes or more show three digits.
            if (remainingSeconds < 0) {
                remainingSeconds = 0;
            }
            int minutes = remainingSeconds / 60;
            int seconds = remainingSeconds % 60;
            StringBuilder builder = new StringBuilder();
            if (minutes < 10) {
                builder.append("0");
            }
            builder.append(minutes).append(":");
            if (seconds < 10) {
                builder.append("0");
            }
            builder.append(seconds);
            timeText.setText(builder.toString());
            if (safe) {
                stateText.setText("安全");
                stateText.setBackgroundResource(R.drawable.xllive_rocket_state_safe_bg);
            } else {
                stateText.setText("危险");
                stateText.setBackgroundResource(R.drawable.xllive_rocket_state_danger_bg);
            }

            // Zero can come from ticking down or from an update with zero; either one triggers the
            // exit.
            if (remainingSeconds <= 0) {
                playExitAnimation();
            }
        }

        void playExitAnimation() {
            if (countdownTimer != null) {
                countdownTimer.stop();
                countdownTimer = null;
            }

            // The rocket first backs off 20 px left and 10 px down over 400 ms, then flies right
            // and up. For a 41 px tall image the climb is 41 / 2 * 3 = 60 px, because of integer
            // division.
            rocketImage.animate().setDuration(400)
                    .translationX(-20).translationY(10)
                    .setListener(new AnimatorAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            rocketImage.clearAnimation();
                            // The listener is cleared so that the end of this second move does not
                            // rerun this callback and restart the flight.
                            rocketImage.animate().setDuration(1100)
                                    .translationX(rocketImage.getWidth() + 60)
                                    .translationY(-rocketImage.getHeight() / 2 * 3)
                                    .setListener(null)
                                    .start();
                        }
                    })
                    .start();

            stateText.animate().setDuration(1700).alpha(0f).start();
            // The 1700 ms fades outlast the 400 + 1100 ms rocket moves, so the root is removed
            // only after the rocket has left.
            timeLayout.animate().setDuration(1700).alpha(0f).setListener(new AnimatorAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    ViewUtil.detach(rootView);
                    if (onHidden != null) {
                        onHidden.run();
                    }
                }
            })
                    .start();
        }

        @Override
        public void run() {
            // Each tick from countdownTimer removes one second and redraws.
            remainingSeconds--;
            refreshDisplay();
        }
    }
}
