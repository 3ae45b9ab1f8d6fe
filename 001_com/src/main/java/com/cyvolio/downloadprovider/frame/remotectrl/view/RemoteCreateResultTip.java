/*
 * Shows a full-width popup at the bottom of an activity after a remote task is created, and
 * remembers the device name and peer id. The constructor requires an Activity and attaches a click
 * listener that receives the tip. show schedules a DismissRunnable for AUTO_DISMISS_TIME
 * milliseconds later. dismiss clears the activity, the device fields and the handler, so after it
 * both show and startDownloadList do nothing.
 */
package com.cyvolio.downloadprovider.frame.remotectrl.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.frame.remotectrl.ui.RemoteDownloadListActivity;

public final class RemoteCreateResultTip extends PopupWindow
{
	public static final int AUTO_DISMISS_TIME = 3000;

	Activity activity = null;
	private View contentView;
	String devName = null;

	private Handler handler = null;
	String peerId = null;

	public RemoteCreateResultTip(Context context, String devname, String peerId)
	{
		super(context);
		this.handler = new Handler();

		// Only an Activity is accepted, because show anchors the popup on that activity's window
		// decor view; any other context throws at once.
		if ((context instanceof Activity))
			this.activity = ((Activity) context);
		else
		{
			throw new RuntimeException("U should pass activity, not application");
		}

		LayoutInflater inflater = LayoutInflater.from(context);
		this.contentView = inflater.inflate(R.layout.xl_remote_create_tip, null);
		this.contentView.setOnClickListener(new RemoteCreateResultTipClickListener(this));

		setBackgroundDrawable(new BitmapDrawable());
		setContentView(this.contentView);

		// The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full screen width and height of
		// the inflated content.
		setWidth(-1);
		setHeight(-2);
		setFocusable(false);

		this.devName = devname;
		this.peerId = peerId;
	}

	// Opens the remote download list for the device shown in the tip
	static void startDownloadList(RemoteCreateResultTip tip)
	{
		if (tip.hasActivity())
		{
			RemoteDownloadListActivity.start(tip.activity, tip.devName, tip.peerId);
		}
	}

	/**
	 * Turns false after dismiss, which is the guard show and startDownloadList rely on.
	 */
	final boolean hasActivity()
	{
		return this.activity != null;
	}

	public final void dismiss()
	{
		super.dismiss();
		this.activity = null;
		this.devName = null;
		this.peerId = null;
		if (this.handler != null)
		{
			this.handler.removeCallbacks(null);
			this.handler = null;
		}
	}

	public final void show()
	{
		if (hasActivity())
		{
			showAtLocation(this.activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
			// The handler is used only while the activity is set, so it is still non-null here;
			// dismiss nulls both together.
			this.handler.postDelayed(new DismissRunnable(this), AUTO_DISMISS_TIME);
		}
	}
}
