/*
 * Shows a dialog with three entries (QR scan, link task, BT task) that each open another screen
 * and then report which entry was chosen. Each entry's handler is given the dialog. The static
 * start methods launch their activity first and then call dismissWithResult with code 0, 1 or 2,
 * while dismissWithoutAction reports -1. The shared dismissListener receives at most one report,
 * because it is cleared after it is called. onCreate builds the views and places the window at the
 * top of the screen.
 */
package com.cyvolio.downloadprovider.task.create;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.androidutil.DipPixelUtil;
import com.cyvolio.downloadprovider.businessutil.SettingStateController;
import com.cyvolio.downloadprovider.commonview.dialog.XLBaseDialog;
import com.cyvolio.downloadprovider.app.CameraActivity;
import com.cyvolio.downloadprovider.util.helper.DeviceHelper;

import java.io.File;

public class CreateHomepageDialog extends XLBaseDialog {

	public final static String LAST_TORRENT_OPEN_PATH = "last_torrent_open_path";
	
	public interface OnDialogDismissListener {
		public void onDismiss(CreateHomepageDialog dlg, int whichButton, boolean btChange);
	};
	
	String lastTorrentPath = null;
	private TextView qrcodeView = null;
	private TextView linkView = null;
	private TextView btView = null;
	private OnDialogDismissListener dismissListener = null;

	public CreateHomepageDialog(Context context) {
		this(context, R.style.bt_create_dialog);
	}
 
	public CreateHomepageDialog(Context context, int theme) {
		super(context, theme);
	}
 
 
	/**
	 * The listener is cleared after its call, so a second call (for example a start method
	 * followed by a dismiss) sends no further callback until a new listener is set.
	 */
	final void dismissWithResult(int whichButton, boolean btChange) {
		if (null != dismissListener) {
			dismissListener.onDismiss(this, whichButton, btChange);
			dismissListener = null;
		}	
	}

	/**
	 * The code -1 means no entry was chosen, apart from the 0, 1 and 2 used by the start methods,
	 * and false because no task screen was opened.
	 */
	static void dismissWithoutAction(CreateHomepageDialog dialog) {
		dialog.dismissWithResult(-1, false);
	}

	static void startQrcodeScan(CreateHomepageDialog dialog) {
		Intent intent = new Intent();
		intent.setClass(dialog.getContext(), CameraActivity.class);
		CameraActivity.fromWhere = 2;
		dialog.getContext().startActivity(intent);
		// btChange is false here but true for the link and BT entries.
		dialog.dismissWithResult(0, false);
	}

	static void startCreateUrlTask(CreateHomepageDialog dialog) {
		Intent intent = new Intent();
		intent.setClass(dialog.getContext(), CreateUrlTask.class);
		dialog.getContext().startActivity(intent);
		dialog.dismissWithResult(1, true);
	}

	static void startCreateBtTask(CreateHomepageDialog dialog) {
		String lastPath = SettingStateController.getInstance().getLastTorrentOpenPath();
		// If the saved file no longer exists, lastTorrentPath keeps the value it already had. Only
		// an exception from the File check resets it to null.
		if (lastPath != null) {
			try {
				if (new File(lastPath).exists()) {
					dialog.lastTorrentPath = lastPath;
				}
			} catch (Exception e) {
				dialog.lastTorrentPath = null;
			}
		}
		Intent intent = new Intent();
		intent.setClass(dialog.getContext(), CreateBtTask.class);
		if (dialog.lastTorrentPath != null) {
			// This key has the same text as LAST_TORRENT_OPEN_PATH.
			intent.putExtra("last_torrent_open_path", dialog.lastTorrentPath);
		}
		dialog.getContext().startActivity(intent);
		dialog.dismissWithResult(2, true);
	}
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_create_homepage);
        
		qrcodeView = (TextView)findViewById(R.id.tv_create_homepage_qrcode);
		linkView = (TextView)findViewById(R.id.tv_create_homepage_link);
		btView = (TextView)findViewById(R.id.tv_create_homepage_bt);

		qrcodeView.setOnClickListener(new QrcodeClickListener(this));
		linkView.setOnClickListener(new LinkClickListener(this));
		btView.setOnClickListener(new BtClickListener(this));
		
		/**
		 * 设置对话框其他属性
		 */ 
		this.setCancelable(true);
		this.setCanceledOnTouchOutside(true);
		
		Window window = this.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// The window is anchored to the top and centred horizontally, spans the full screen width,
		// and is pushed down 48dp (converted to pixels for the device) by lp.y.
		lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		
		lp.width = DeviceHelper.getScreenWidth(getContext().getApplicationContext());
		lp.height = LayoutParams.WRAP_CONTENT;
		// Clearing FLAG_FULLSCREEN and adding FLAG_FORCE_NOT_FULLSCREEN keeps the window out of
		// fullscreen mode while this dialog shows.
		lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		lp.flags |= WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
		lp.y = DipPixelUtil.dip2px(getContext(), 48.0f);
		
		lp.windowAnimations = R.style.DialogAnim;
		
		window.setAttributes(lp);
		
		/**
		 * 设置销毁侦听器
		 */ 
		this.setOnDismissListener(new DialogDismissListener(this));
	}
	
	/**
	 * Replaces any earlier listener. Only the listener set when a result is reported is called.
	 */
	public void setDimissListener(OnDialogDismissListener listener) {
		dismissListener = listener;
	}
}
