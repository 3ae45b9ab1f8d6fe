/*
 * Switches a container between loading, error and content states. A tap on the refresh button
 * becomes a REFRESH message sent to the handler it was given. Only one of the progress and error
 * views is visible after each call.
 */
package com.cyvolio.downloadprovider.frame.entertainment;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.androidutil.NetHelper;
import com.cyvolio.downloadprovider.app.BrothersApplication;

public class ErrorViewController implements View.OnClickListener {
	/**
	 * Message what value for the handler given to the constructor; it must not clash with other
	 * what values that handler uses.
	 */
	public static final int REFRESH = 0x11111111;
	private View progressView;
	private View errorView;
	private Handler handler;

	public ErrorViewController(View containerView, Handler handler) {
		super();
		this.handler = handler;
		errorView = containerView.findViewById(R.id.errorView);
		// The container must hold refreshBtn, or setOnClickListener here throws on the null view.
		View refreshBtn = containerView.findViewById(R.id.refreshBtn);
		refreshBtn.setOnClickListener(this);
		progressView = containerView.findViewById(R.id.progress_load_root);
	}

	@Override
	public void onClick(View v) {
		// Progress is shown before the message is posted, so the user sees loading at once even
		// though the handler runs later.
		showProgress();
		handler.sendEmptyMessage(REFRESH);
	}

	public void showContent() {
		progressView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
	}

	public void showError() {
		errorView.setVisibility(View.VISIBLE);
		// Network state is read on each call: when connected the failure is reported as a fetch
		// error, otherwise as lost network, each with its own icon.
		if (NetHelper.isNetworkAvailable(BrothersApplication.getInstance().getApplicationContext())) {
			((TextView) errorView.findViewById(R.id.thunder_browser_error_page_title))
					.setText(R.string.thunder_browser_error_page_title_get_info_failed);
			((ImageView) errorView.findViewById(R.id.common_icon)).setImageResource(R.drawable.common_icon_error);
		} else {
			((TextView) errorView.findViewById(R.id.thunder_browser_error_page_title))
					.setText(R.string.thunder_browser_error_page_title_lost_network);
			((ImageView) errorView.findViewById(R.id.common_icon)).setImageResource(R.drawable.common_icon_net_error);
		}
		progressView.setVisibility(View.GONE);
	}

	public void showProgress() {
		progressView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
	}
}
