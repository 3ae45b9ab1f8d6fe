/*
 * Shows the result of a payment from intent extras: "nowdate", "paystyle", "userName", "buytime"
 * and "productname". onCreate sets the layout, binds the views in initViews and then fills them in
 * fillData, so the two must run in that order. paystyle selects the wording and the end date: 0
 * for upgrade, 1 for renewal, 2 for opening. The title-bar back, the OK button and the back key
 * all mark the payment as successful through DialogUtil, set result 1, and finish with a
 * slide-out.
 */
package com.cyvolio.downloadprovider.app;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.util.DialogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener
{
	private String orderDate = "";
	private TextView titleView;
	private TextView leftButton;
	private Button okButton;
	private TextView accountValue;
	private TextView buyTimeNum;
	private TextView productValue;
	private TextView beginTime;
	private TextView endTime;
	private TextView buyTimeValue;
	private TextView paySuccessText;
	private TextView successAccount;
	private TextView successTime;
	private TextView successProduct;

	public void initViews()
	{
		titleView = (TextView) findViewById(R.id.titlebar_title);
		leftButton = (TextView) findViewById(R.id.titlebar_left);
		leftButton.setOnClickListener(this);
		okButton = (Button) findViewById(R.id.btn_success_ok);
		okButton.setOnClickListener(this);
		accountValue = (TextView) findViewById(R.id.tv_account_value);
		buyTimeNum = (TextView) findViewById(R.id.tv_buytime_Num);
		productValue = (TextView) findViewById(R.id.tv_product_value);
		beginTime = (TextView) findViewById(R.id.tv_begin_time);
		endTime = (TextView) findViewById(R.id.tv_end_time);
		buyTimeValue = (TextView) findViewById(R.id.tv_buytime_value);
		paySuccessText = (TextView) findViewById(R.id.tv_paysuccess);
		successAccount = (TextView) findViewById(R.id.tv_success_account);
		successTime = (TextView) findViewById(R.id.tv_success_time);
		successProduct = (TextView) findViewById(R.id.tv_success_product);
	}

	public void fillData()
	{
		// A missing date becomes "", so the equals check and replace calls below never see null.
		orderDate = getIntent().getStringExtra("nowdate");
		if(orderDate == null){
			orderDate = "";
		}
		// Defaults to -1 when absent. No switch case matches -1, so only the shared fields are
		// filled and the begin date is today.
		int payStyle = getIntent().getIntExtra("paystyle", -1);
		String userName = getIntent().getStringExtra("userName");
		String buyTime = getIntent().getStringExtra("buytime");
		String productName = getIntent().getStringExtra("productname");

		accountValue.setText(userName);
		buyTimeNum.setText(buyTime);
		// Names containing the platinum-member text are replaced by a fixed label, other non-null
		// names are shown unchanged, and a null name leaves the field as the layout set it.
		if(productName != null && !"".equals(productName) && productName.contains("白金会员")){
			productValue.setText("星河白金会员");
		}else if(productName != null && !productName.contains("白金会员")){
			productValue.setText(productName);
		}

		SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
		
		// The order date, with dashes turned into dots to match the yyyy.MM.dd format (a-b-c
		// becomes a.b.c), starts the range only when it is present and paystyle is not 0. Upgrades
		// and missing dates start from today.
		if(!"".equals(orderDate) && payStyle != 0){
			beginTime.setText("(" + orderDate.replace("-", ".") + "-");
		}else{
			String today = format.format(new Date());
			beginTime.setText("(" + today + "-");
		}

		switch (payStyle)
		{
		//升级
		case 0:
			paySuccessText.setText(R.string.update_success);
			successAccount.setText(R.string.update_username);
			successTime.setText(R.string.update_time);
			successProduct.setText(R.string.update_name);
			buyTimeValue.setText(R.string.days);			
			String endStr = "";
			// orderDate is never null by this point, so for an upgrade the end date is always the
			// order date itself, which is blank when the extra was missing.
			if(orderDate != null){
				endStr = orderDate.replace("-", ".");
				endTime.setText(endStr + ")");
			}
			titleView.setText(R.string.update_success_title);
			break;
		case 1:
			paySuccessText.setText(R.string.rebuy_success);
			successAccount.setText(R.string.rebuy_username);
			successTime.setText(R.string.rebuy_time);
			successProduct.setText(R.string.rebuy_name);
			// buytime is a month count turned into days at 31 per month. For example, "3" gives 93
			// days after orderDate, and a null buytime gives 0. A non-numeric value throws
			// NumberFormatException.
			int month = 0;
			if (buyTime != null)
			{
				month = Integer.parseInt(buyTime);
			}
			String endDate = DialogUtil.getDateAfterDays(orderDate,month*31);
			endTime.setText(endDate + ")");
			titleView.setText(R.string.rebuy_success_title);
			break;

		case 2:
			// This case passes null as the start date and parses buytime directly. For example,
			// "12" gives 372 days, while a null or non-numeric buytime throws
			// NumberFormatException.
			String endDates = DialogUtil.getDateAfterDays(null,Integer.parseInt(buyTime)*31);
			endTime.setText(endDates + ")");
			titleView.setText(R.string.open_success_title);
			break;
		}
	}

	@Override
	public void onClick(View v)
	{
		// Both buttons take the same exit path, so a change to one should be made to the other and
		// to onKeyDown as well.
		switch (v.getId())
		{
		case R.id.titlebar_left:
			DialogUtil.markPaySuccess(PaySuccessActivity.this,true);
			setResult(1);
			finish();
			overridePendingTransition(R.anim.translate_between_interface_left_in, R.anim.translate_between_interface_right_out);
			break;
		case R.id.btn_success_ok:
			DialogUtil.markPaySuccess(PaySuccessActivity.this,true);
			setResult(1);
			finish();
			overridePendingTransition(R.anim.translate_between_interface_left_in, R.anim.translate_between_interface_right_out);
			break;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_success);
		initViews();
		fillData();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// After handling back, super.onKeyDown still runs for every key, including back.
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			DialogUtil.markPaySuccess(PaySuccessActivity.this,true);
			setResult(1);
			finish();
			overridePendingTransition(R.anim.translate_between_interface_left_in, R.anim.translate_between_interface_right_out);
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
