/*
 * Shows how many red packets are pending and the smallest number of seconds left among them.
 * Packets are kept by id in a map. run is the Runnable handed to a CountdownTimer created on the
 * first add; it decrements every entry and removes those at zero or below, and the timer is
 * stopped once the map empties. Tapping the view toasts the current minimum, and in landscape the
 * view stays INVISIBLE rather than VISIBLE.
 */
package com.cyvolio.tdlive.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvolio.tdlive.base.ToastUtil;
import com.cyvolio.tdlive.base.ViewFinder;
import com.cyvolio.tdlive.sdk.R;
import com.cyvolio.tdlive.util.CountdownTimer;

import java.util.ArrayList;
import java.util.HashMap;

public class RedPackageCountDownView extends FrameLayout implements View.OnClickListener, Runnable {

	private HashMap<String, RedPackageInfo> redPackages;
	private CountdownTimer countDownTimer;

	private TextView countText;
	private TextView countDownText;

	private boolean landscape;

	class RedPackageInfo {
		String packageId;
		int remainingSeconds;
	}

	public RedPackageCountDownView(Context context) {
		super(context);
		init(context);
	}

	public RedPackageCountDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RedPackageCountDownView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	@SuppressLint("NewApi")
	public RedPackageCountDownView(Context context, AttributeSet attrs, int defStyle, int styleRes) {
		super(context, attrs, defStyle, styleRes);
		init(context);
	}

	private void init(final Context context) {
		// Visible in the layout editor preview; at runtime it stays hidden until a packet is
		// added.
		if (isInEditMode()) {
			setVisibility(View.VISIBLE);
		} else {
			setVisibility(View.GONE);
		}
		setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// The tag holds the minimum seconds written by refreshView; it is null until the first
		// refresh with a packet, so early taps show nothing.
		if (countDownText != null && countDownText.getTag() != null) {
			ToastUtil.showToast(getContext(), "还剩" + countDownText.getTag().toString()
					+ "秒就能领取红包咯");
		}
	}

	@Override
	public void run() {
		if (redPackages == null || redPackages.isEmpty()) {
			return;
		}

		// Expired entries are gathered first and removed after the loop, since removing from the
		// map while iterating its values would throw. Example: A at 1 and B at 5 become 0 and 4,
		// so A is removed and the view shows 4s with a count of 1.
		ArrayList<RedPackageInfo> removeList = new ArrayList<RedPackageCountDownView.RedPackageInfo>();
		for (RedPackageInfo rpi : redPackages.values()) {
			rpi.remainingSeconds--;
			if (rpi.remainingSeconds <= 0) {
				removeList.add(rpi);
			}
		}

		for (RedPackageInfo rpi : removeList) {
			removeRedPackage(rpi.packageId);
		}

		refreshView();
	}
	
	public void addRedPackage(String packageId, int remainingSeconds) {
		if (countDownTimer == null) {
			countDownTimer = new CountdownTimer(this);
			countDownTimer.start();
		}
		if (redPackages == null) {
			redPackages = new HashMap<String, RedPackageCountDownView.RedPackageInfo>();
		}
		RedPackageInfo rpi = new RedPackageInfo();
		rpi.remainingSeconds = remainingSeconds;
		rpi.packageId = packageId;
		// Adding an existing id replaces its entry and seconds, so the count does not grow; a
		// value of 0 or less is removed on the next tick.
		redPackages.put(packageId, rpi);
		refreshView();
	}
	
	public void removeRedPackage(String packageId) {
		if (redPackages != null) {
			redPackages.remove(packageId);
			// The timer is stopped and dropped when the last packet goes, and the next add creates
			// a new one.
			if (redPackages.isEmpty() && countDownTimer != null) {
				countDownTimer.stop();
				countDownTimer = null;
			}
			refreshView();
		}
	}

	private void refreshView() {
		if (countText == null) {
			// The layout is inflated into this view on the first refresh only.
			inflate(getContext(), R.layout.xllive_view_redpackage_count_down, this);
			countText = (TextView) ViewFinder.findView(this, R.id.count);
			countDownText = (TextView) ViewFinder.findView(this, R.id.count_down);
		}
		if (redPackages == null || redPackages.isEmpty()) {
			setVisibility(View.GONE);
		} else {
			// Smallest remaining seconds across all packets; for example, 30, 12 and 45 give 12s.
			int minTime = Integer.MAX_VALUE;
			for (RedPackageInfo rpi : redPackages.values()) {
				minTime = (rpi.remainingSeconds < minTime ? rpi.remainingSeconds : minTime);
			}
			countDownText.setTag(minTime);
			countDownText.setText(minTime + "s");
			countText.setText(redPackages.size() + "");
			if (landscape) {
				setVisibility(View.INVISIBLE);
			} else {
				setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Only swaps VISIBLE and INVISIBLE; a GONE view stays GONE until refreshView shows it.
	 */
	public void setLandscape(boolean landscape) {
		this.landscape = landscape;
		if (getVisibility() == View.INVISIBLE && !landscape) {
			setVisibility(View.VISIBLE);
		} else if (getVisibility() == View.VISIBLE && landscape) {
			setVisibility(View.INVISIBLE);
		}
	}
}
