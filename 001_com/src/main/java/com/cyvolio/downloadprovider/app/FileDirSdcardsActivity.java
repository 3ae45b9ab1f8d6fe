/*
 * Lists the device's storage cards with available and total space and opens a directory browser
 * for whichever card is tapped. onCreate must call loadStorageInfo before initViews, because the
 * layout choice and the size text both read the paths and sizes it fills in. The primary card is
 * always shown; the secondary card appears only when its path is not null. A tap starts
 * FileManagerDirActivity with the card's path as the rootPath extra, and the transition animation
 * is set on the parent activity.
 */
package com.cyvolio.downloadprovider.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.util.LogUtil;

public class FileDirSdcardsActivity extends Activity implements OnClickListener {

	private RelativeLayout primarySdcardLayout;
	private RelativeLayout saveSdcardLayout;
	/**
	 * The size fields stay 0 when their card's path is null, so a missing card formats as zero.
	 */
	private long primaryAvailableSpace;
	private long primaryTotalSpace;
	private long saveAvailableSpace;
	private long saveTotalSpace;
	private TextView primaryContentText;
	private TextView saveContentText;
	private View slaveDivider;

	private String primarySdcardPath;
	private String saveSdcardPath;

	public void loadStorageInfo() {
		saveSdcardPath = LogUtil.getSecondarySdcardPath();
		primarySdcardPath = LogUtil.getPrimarySdcardPath();
		if (primarySdcardPath != null) {
			primaryTotalSpace = LogUtil.getTotalSize(primarySdcardPath);
			primaryAvailableSpace = LogUtil.getAvailableSize(primarySdcardPath);
		}
		if (saveSdcardPath != null) {
			saveTotalSpace = LogUtil.getTotalSize(saveSdcardPath);
			saveAvailableSpace = LogUtil.getAvailableSize(saveSdcardPath);
		}
	}

	public void initViews() {
		primarySdcardLayout = (RelativeLayout) findViewById(R.id.rl_primarysdcard);
		saveSdcardLayout = (RelativeLayout) findViewById(R.id.rl_savesdcard);
		slaveDivider = findViewById(R.id.slave_divline);
		/* 没有扩展卡 */
		if (saveSdcardPath == null) {
			showPrimarySdcard();

		} else {
			showPrimarySdcard();
			showSaveSdcard();
		}
	}

	/**
	 * 显示副卡（也就是扩展卡）
	 * 
	 */
	public void showSaveSdcard() {
		saveSdcardLayout.setVisibility(View.VISIBLE);
		slaveDivider.setVisibility(View.VISIBLE);
		saveSdcardLayout.setOnClickListener(this);
		saveContentText = (TextView) findViewById(R.id.tv_save_content);
		String total = LogUtil.formatSize(saveTotalSpace, 2);
		String available = LogUtil.formatSize(saveAvailableSpace, 2);
		// Produces text such as "<available>可用/<total>总计", with both sizes formatted to two
		// decimal places by LogUtil.formatSize.
		saveContentText.setText(available + "可用" + "/" + total + "总计");
	}

	/**
	 * 只显示主卡的时候，隐藏副卡， 显示在只显示主卡的后是主卡的位置
	 */

	public void showPrimarySdcard() {
		saveSdcardLayout.setVisibility(View.GONE);
		slaveDivider.setVisibility(View.GONE);
		primarySdcardLayout.setOnClickListener(this);
		primaryContentText = (TextView) findViewById(R.id.tv_primary_content);
		String total = LogUtil.formatSize(primaryTotalSpace, 2);
		String available = LogUtil.formatSize(primaryAvailableSpace, 2);
		primaryContentText.setText(available + "可用" + "/" + total + "总计");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_primarysdcard:
			// The path is read again at click time instead of reusing the field cached by
			// loadStorageInfo.
			String primarySdcard = LogUtil.getPrimarySdcardPath();
			Intent primaryIntent = new Intent();
			primaryIntent.putExtra("rootPath", primarySdcard);
			primaryIntent.setClass(this, FileManagerDirActivity.class);
			startActivity(primaryIntent);
			// The transition is set on the parent because FileExplorerGroup embeds this screen as
			// a tab through its LocalActivityManager.
			getParent()
					.overridePendingTransition(
							R.anim.translate_between_interface_right_in,
							R.anim.translate_between_interface_left_out);
			break;
		case R.id.rl_savesdcard:
			String saveSdcard = LogUtil.getSecondarySdcardPath();
			Intent saveSdcardIntent = new Intent();
			saveSdcardIntent.putExtra("rootPath", saveSdcard);
			saveSdcardIntent.setClass(this, FileManagerDirActivity.class);
			startActivity(saveSdcardIntent);
			getParent()
					.overridePendingTransition(
							R.anim.translate_between_interface_right_in,
							R.anim.translate_between_interface_left_out);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.file_manage_dir_two_sdcards);
		loadStorageInfo();
		initViews();
	}
}
