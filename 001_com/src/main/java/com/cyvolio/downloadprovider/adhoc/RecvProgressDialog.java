package com.cyvolio.downloadprovider.adhoc;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvolio.downloadprovider.commonview.dialog.XLBaseDialog;

/**
 * The progress of a send (id 1000) or a receive (id 1001): which file of how many, its name, the
 * bytes done of its size, the speed and a bar; while the group is being prepared it waits with a
 * spinner and a text instead. Its stop button tells the stop listener, which pauses the share.
 */
public class RecvProgressDialog extends XLBaseDialog {

	/** Told when the user stops the transfer from the dialog. */
	public interface StopListener {
		void onStop(DialogInterface dialog);
	}

	private final int id;
	private final TextView statusView;
	private final TextView fileNameView;
	private final TextView sizeView;
	private final TextView speedView;
	private final ProgressBar progressBar;
	private final View waitingView;
	private final TextView waitingTextView;
	private final View progressView;
	private StopListener stopListener;

	public RecvProgressDialog(Context context, int id) {
		super(context);
		this.id = id;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCanceledOnTouchOutside(false);
		float d = context.getResources().getDisplayMetrics().density;
		int pad = (int) (16 * d);

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		root.setPadding(pad, pad, pad, pad / 2);
		root.setMinimumWidth((int) (280 * d));

		LinearLayout waiting = new LinearLayout(context);
		waiting.setGravity(android.view.Gravity.CENTER_VERTICAL);
		waiting.addView(new ProgressBar(context), new LinearLayout.LayoutParams((int) (32 * d), (int) (32 * d)));
		waitingTextView = text(context, 15, Color.DKGRAY);
		waitingTextView.setPadding(pad / 2, 0, 0, 0);
		waiting.addView(waitingTextView);
		waitingView = waiting;
		root.addView(waiting);

		LinearLayout progress = new LinearLayout(context);
		progress.setOrientation(LinearLayout.VERTICAL);
		statusView = text(context, 17, Color.BLACK);
		fileNameView = text(context, 15, Color.DKGRAY);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setMax(100);
		sizeView = text(context, 13, Color.GRAY);
		speedView = text(context, 13, Color.GRAY);
		progress.addView(statusView);
		progress.addView(fileNameView);
		progress.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		progress.addView(sizeView);
		progress.addView(speedView);
		progressView = progress;
		root.addView(progress);

		TextView stopButton = text(context, 16, Color.rgb(0x1E, 0x90, 0xFF));
		stopButton.setText(id == 1000 ? "取消发送" : "取消接收");
		stopButton.setPadding(pad, pad / 2, pad, pad / 2);
		stopButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (stopListener != null) {
					stopListener.onStop(RecvProgressDialog.this);
				} else {
					dismiss();
				}
			}
		});
		LinearLayout bar = new LinearLayout(context);
		bar.setGravity(android.view.Gravity.END);
		bar.addView(stopButton);
		root.addView(bar);

		setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		setWaiting(true);
	}

	private static TextView text(Context context, int sp, int color) {
		TextView t = new TextView(context);
		t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
		t.setTextColor(color);
		return t;
	}

	public int getId() {
		return id;
	}

	public void setCallback(StopListener listener) {
		stopListener = listener;
	}

	public void setDismissListener(StopListener listener) {
		stopListener = listener;
	}

	public void setWaiting(boolean waiting) {
		waitingView.setVisibility(waiting ? View.VISIBLE : View.GONE);
		progressView.setVisibility(waiting ? View.GONE : View.VISIBLE);
	}

	public void setWaitingText(String text) {
		waitingTextView.setText(text);
	}

	public void setStatusText(String text) {
		statusView.setText(text);
	}

	public void setProgressTitle(String text) {
		setStatusText(text);
	}

	public void setFileName(String name) {
		fileNameView.setText(name);
	}

	public void setSizeText(String text) {
		sizeView.setText(text);
	}

	public void setSpeedText(String text) {
		speedView.setText(text);
	}

	public void setProgress(int percent) {
		progressBar.setProgress(percent);
	}
}
