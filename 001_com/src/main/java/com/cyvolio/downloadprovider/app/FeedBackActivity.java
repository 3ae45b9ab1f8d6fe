/*
 * Collects free-text feedback and sends it through FeedBackProtocol when the network is up. After
 * sending it shows a thank-you toast and closes the screen two seconds later through a delayed
 * handler message. The back button closes the screen at once.
 */
package com.cyvolio.downloadprovider.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.util.FeedBackProtocol;
import com.cyvolio.downloadprovider.util.Util;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener{

	private FeedBackProtocol	protocal;
	private Button				mBtnBack;
	private Button				mBtnSubmit;
	private EditText			mEditText;
	private Handler				mHandler;

	private final int	feedBackType	= 1;		// 请求类别，目前默认都传1

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bt_feedback);
		protocal = new FeedBackProtocol();
		mBtnBack = (Button) findViewById(R.id.bt_feedback_btn_back);
		mBtnSubmit = (Button) findViewById(R.id.bt_feedback_btn_submit);
		mEditText = (EditText) findViewById(R.id.bt_feedback_content);
		mBtnBack.setOnClickListener(this);
		mBtnSubmit.setOnClickListener(this);
		
		// Any message closes the activity; it is used only for the delayed finish after a submit.
		mHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				finish();
			}
		};
	}

	@Override
	public void onClick(View v) {
		// The submit button is matched by reference and the back button by view id.
		if((v == mBtnSubmit)){
			// Empty or whitespace-only text stops the submit with a prompt.
			if((mEditText.getText() == null) || ("".equals(mEditText.getText().toString().trim()))){
				Util.showToast(this, "请先输入您的建议!", 1000);
				return;
			}
			if(Util.isNetworkAvailable(this)){
				// Every field except the text is fixed: nulls, "000", the product id resource, the
				// loopback address and type 1; the thank-you toast is shown without waiting for
				// any reply.
				protocal.sendFeedBack(null, null, mEditText.getText().toString(),
						"000", getResources().getString(R.string.bt_product_id),
						"127.0.0.1", feedBackType, null, null);
				Util.showToast(this, "提交成功,非常感谢您的建议!", 1000);
				mHandler.sendEmptyMessageDelayed(0, 2000);
			}else{
				Util.showToast(this, "当前网络不可用,请先检查网络!", 1000);
			}
		}else if(v.getId() == R.id.bt_feedback_btn_back){
			finish();
		}
	}

}
