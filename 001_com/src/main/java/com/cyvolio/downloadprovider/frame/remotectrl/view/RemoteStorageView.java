/*
 * Bottom-anchored, full-width popup showing a remote device's available storage, or a no-disk or
 * offline message, in one text view beside a progress bar. It neither takes focus nor receives
 * touches. show and dismiss act only while an activity is held and not finishing. dismiss always
 * releases the activity, and the text setters read strings through that activity.
 */
package com.cyvolio.downloadprovider.frame.remotectrl.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.commonutil.ConvertUtil;

public class RemoteStorageView extends PopupWindow
{
	private Activity activity = null;
	private ProgressBar progressBar;
	private TextView storageNum;

	public RemoteStorageView(Context context)
	{
		super(context);

		if ((context instanceof Activity))
			this.activity = ((Activity) context);
		else
		{
			// An Activity is required because show anchors on its decor view and every text setter
			// loads strings from it.
			throw new RuntimeException("U should pass activity, not application");
		}

		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.storage_view, null);

		this.progressBar = ((ProgressBar) view.findViewById(R.id.storage_progress));
		// Set to zero here; no method of this class changes it later.
		this.progressBar.setProgress(0);
		this.storageNum = ((TextView) view.findViewById(R.id.storage_num));
		// Must run after activity is assigned above, since setStorageText reads the label through
		// it.
		setStorageText(0L);

		setBackgroundDrawable(new BitmapDrawable());
		setContentView(view);

		setWidth(-1);
		setHeight(-2);
		setFocusable(false);
		setTouchable(false);
	}

	private boolean isAvailable()
	{
		return (this.activity != null) && (!this.activity.isFinishing());
	}

	public void dismiss()
	{
		if (isAvailable())
			super.dismiss();
		// Cleared even when the popup was not dismissed, so any later show does nothing.
		this.activity = null;
	}

	public void setStorageText(long value)
	{
		StringBuilder sb = new StringBuilder();
		sb.append(this.activity.getString(R.string.storage_available));
		// The size comes from ConvertUtil.convertFileSize and is appended straight after the
		// localized label, with no separator added here.
		sb.append(ConvertUtil.convertFileSize(value, 2));
		this.storageNum.setText(sb.toString());
	}

	public void show()
	{
		if (isAvailable())
			showAtLocation(this.activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}

	public void showNoDisk()
	{
		this.storageNum.setText(this.activity.getString(R.string.storage_no_disk));
	}

	public void showOffline()
	{
		this.storageNum.setText(this.activity.getString(R.string.storage_offline));
	}
}
