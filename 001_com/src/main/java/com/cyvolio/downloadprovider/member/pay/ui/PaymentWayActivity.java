/*
 * Lets the user choose between online payment, which opens PaymentOrderActivity with the same
 * paystyle and nowdate, and card activation, which opens ActivationActivity. Both clicks report a
 * statistic first and then pass "from" on as 3 only when this screen was opened with 3, otherwise
 * as 0. With from 3 the screen finishes after starting the next one; otherwise it stays on the
 * back stack. Each resume reports that the screen was shown.
 */
package com.cyvolio.downloadprovider.member.pay.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.commonview.SimpleTitleBar;
import com.cyvolio.downloadprovider.member.activation.ui.ActivationActivity;
import com.cyvolio.downloadprovider.model.protocol.stat.ChannelStatReporter;

/**
 * 选择支付方式
 */
public class PaymentWayActivity extends BaseActivity implements View.OnClickListener{
	private SimpleTitleBar titleBar;		// 顶部标题
	private RelativeLayout payOnlineLayout;	// 在线支付布局
	private RelativeLayout activateLayout;	// 卡密布局

	private int payStyle = -1;				// 购买类型
	private int fromWhere;					// 从哪里进入购买界面的
	private String nowDate = "";			// 当天日期

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payway_activity);
		payStyle = getIntent().getIntExtra("paystyle", -1);
		nowDate = getIntent().getStringExtra("nowdate");
		// The default 1 differs from the 0 that onClick forwards for any value other than 3.
		fromWhere = getIntent().getIntExtra("from", 1);
		titleBar = (SimpleTitleBar) findViewById(R.id.payway_titlebar);
		titleBar.setTitle(R.string.payway_title);
		titleBar.setBackClickListener(this);
		payOnlineLayout = (RelativeLayout)findViewById(R.id.payway_online_wrapper);
		payOnlineLayout.setOnClickListener(this);
		activateLayout = (RelativeLayout) findViewById(R.id.payway_activate_layout);
		activateLayout.setOnClickListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.payway_online_wrapper: // 在线支付
			ChannelStatReporter.reportPayWayClick();
			intent = new Intent(PaymentWayActivity.this, PaymentOrderActivity.class);
			intent.putExtra("paystyle", payStyle);
			intent.putExtra("nowdate", nowDate);
				if(fromWhere == 3) {
					intent.putExtra("from", 3);
				}else{
					intent.putExtra("from", 0);
				}
			startActivity(intent);
			// break reaches finish() at the end of onClick, removing this screen; return keeps it
			// so back leads here again.
			if(fromWhere == 3) {
				break;
			} else {
				return;
			}
		case R.id.payway_activate_layout: // 卡密充值
			ChannelStatReporter.reportPayWayClick();
			intent = new Intent(PaymentWayActivity.this, ActivationActivity.class);
				if(fromWhere == 3) {
					intent.putExtra("from", 3);
				} else {
					intent.putExtra("from", 0);
				}
			startActivity(intent);
			if(fromWhere == 3) {
				break;
			} else{
				return;
			}
		// The title-bar back click falls through to finish().
		case R.id.simple_title_bar_back:
			break;
		default:
			return;
		}
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		ChannelStatReporter.reportPayWayShow();
	}
}
