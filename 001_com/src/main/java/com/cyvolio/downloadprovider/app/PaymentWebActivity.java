/*
 * Runs a payment step in a WebView. onCreate reads the order parameters from the launching intent,
 * builds the title bar and loads the order URL, and handlePayResult parses the returned result
 * string. On status S it marks the order paid and reports it by pay way. Only while the screen is
 * resumed does it also open PaySuccessActivity with request code 3 and finish. When that screen
 * returns, onActivityResult refreshes the logged-in user and passes result 1 to the caller;
 * leaving by the back button or back key clears the paying flag and returns result 10 instead.
 */
package com.cyvolio.downloadprovider.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.util.DialogUtil;
import com.cyvolio.downloadprovider.util.LogUtil;

import java.net.URLDecoder;

public class PaymentWebActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so it is shared by every instance; it is true between onResume and onStop and is
     * checked before the success screen is started.
     */
    public static boolean isResumed = false;
    /**
     * 前一个页面所传递过来的值
     */
    private int monthNum = 0;
    private int payStyle;
    private String nowDate;
    private int fromWhere;
    private String payWay;
    /**
     * 页面布局相关
     */
    private TextView backButton;
    private TextView titleView;
    private WebView webView;
    private boolean paid = false;
    /**
     * 界面相关
     */
    boolean showingTips = false;
    LinearLayout webLayout;
    private LinearLayout tipsLayout;
    ImageView tipsImage;

    Handler handler = new PaymentWebHandler(this);

    final void showTips() {
        // The flag is set before the delayed message is posted, so it already holds the new state
        // by the time message 0 reaches the handler 100 ms later.
        showingTips = true;
        tipsLayout.setVisibility(View.VISIBLE);
        tipsImage.setVisibility(View.VISIBLE);
        handler.sendEmptyMessageDelayed(0, 100);
    }

    final void hideTips() {
        showingTips = false;
        handler.sendEmptyMessageDelayed(0, 100);
        tipsImage.setVisibility(View.GONE);
        tipsLayout.setVisibility(View.GONE);
    }

    /**
     * 按支付类型返回月数，或按每月31天折算的天数
     */
    private int getMonthCount(){
        // Example: monthNum 3 gives 3 when payStyle is 0 and 93 for any other style.
        return payStyle == 0 ? monthNum : monthNum * 31;
    }
    /**
     * 初始化界面
     */
    public void initViews() {
        setContentView(R.layout.payment_to_web);
        titleView = (TextView) findViewById(R.id.titlebar_title);
        // The default -1 that onCreate uses when the extra is absent matches none of the three
        // branches, so the layout's own title stays.
        if (payStyle == 0) {
            titleView.setText(R.string.update_title);
        } else if (payStyle == 1) {
            titleView.setText(R.string.rebuy_title);
        } else if (payStyle == 2) {
            titleView.setText(R.string.payment_title);
        }
        backButton = (TextView) findViewById(R.id.titlebar_left);
        titleView = (TextView) findViewById(R.id.titlebar_title);
        backButton = (TextView) findViewById(R.id.titlebar_left);
        backButton.setOnClickListener(this);
        webView = (WebView)findViewById(R.id.wv_payment);
        webLayout = (LinearLayout) findViewById(R.id.ll_payment_web);
        tipsLayout = (LinearLayout) findViewById(R.id.ll_payment_tips);
        tipsImage = (ImageView) findViewById(R.id.pb_payments_tips);
    }
    /**
     * 加载需要的进行支付的订单界面
     */
    public void loadOrderUrl(String orderUrl) {
        WebSettings webSettings = webView.getSettings();
        // JavaScript and the web client are set before loadUrl, so the first page already runs
        // with them; zoom is turned off.
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new PaymentWebViewClient(this));
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webView.requestFocus();
        webView.loadUrl(orderUrl);
        LogUtil.log("PaymentWebActivity", "url="+orderUrl);
    }
    /**
     * 处理支付结果
     */
    public void handlePayResult(String payResultStr) {
        // The decoded string must contain productname= followed by &orderamt=, and &status= must
        // be its last field, because the status is everything after that key. Example:
        // productname=VIP&orderamt=10&status=S gives productName VIP and status S.
        payResultStr = URLDecoder.decode(payResultStr);
        int productNamePos = payResultStr.indexOf("productname=");
        int orderAmountPos = payResultStr.indexOf("&orderamt=");
        String productName = payResultStr.substring(productNamePos+"productname=".length(),orderAmountPos );
        int statusPos = payResultStr.indexOf("&status=");
        String status = payResultStr.substring(statusPos+"&status=".length());
        if ("S".equals(status)) {
            paid = true;
            // The third argument of reportPayResult is 1 for wap and 2 for credit; any other
            // payWay is marked paid but not reported.
            if ("wap".equals(payWay)) {
                DialogUtil.reportPayResult(0, getMonthCount(), 1, fromWhere);
            } else if ("credit".equals(payWay)) {
                DialogUtil.reportPayResult(0, getMonthCount(), 2, fromWhere);
            }
            // If the result arrives while stopped, the order is still marked paid and reported,
            // but no success screen opens and this activity stays open.
            if (isResumed) {
                Intent paySucceedIntent = new Intent();
                String userName = LoginManager.getInstance().getUserName();
                LogUtil.log("PaymentWebActivity", "userName="+userName+"buytime="+monthNum+"productName="+productName);
                paySucceedIntent.putExtra("userName", userName);
                paySucceedIntent.putExtra("buytime", String.valueOf(monthNum));
                paySucceedIntent.putExtra("paystyle", payStyle);
                paySucceedIntent.putExtra("productname", productName);
                paySucceedIntent.putExtra("nowdate", nowDate);
                paySucceedIntent.setClass(this, PaySuccessActivity.class);
                // Request code 3 is the value onActivityResult matches to refresh user info.
                startActivityForResult(paySucceedIntent, 3);
                overridePendingTransition(R.anim.translate_between_interface_right_in, R.anim.translate_between_interface_left_out);
                finish();
            }
        }
    }

    /**
     * 处理回退结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);        
        switch (requestCode) {
        case 3:
            // The user info is refreshed before listeners are notified, so they see the new
            // values; result 1 is then passed up to the caller.
            LoginManager.getInstance().refreshUserInfo();
            LoginManager.getInstance().notifyUserInfoChanged();
            setResult(1);
            finish();
            break;
        default:
            break;
        }
    }
    /**
     * 操作
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.titlebar_left:
            // Same exit as the back key in onKeyDown: the paying state is cleared and result 10 is
            // returned.
            DialogUtil.setPaying(this, false);
            setResult(10);
            finish();
            overridePendingTransition(R.anim.translate_between_interface_left_in, R.anim.translate_between_interface_right_out);
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        monthNum = getIntent().getIntExtra("monthNum", 0);
        payStyle = getIntent().getIntExtra("paystyle", -1);
        nowDate = getIntent().getStringExtra("nowdate");
        fromWhere = getIntent().getIntExtra("fromwhere", 0);
        payWay = getIntent().getStringExtra("payway");
        LogUtil.log("PaymentWebActivity", "mBuyMonthNumStr="+monthNum);
        initViews();
        // initViews must run first because loadOrderUrl uses the webView that it finds; the URL
        // comes from the orderUrl extra.
        loadOrderUrl(getIntent().getStringExtra("orderUrl"));
    }
    /**
     * 按下返回键触发以下事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DialogUtil.setPaying(this, false);
            setResult(10);
            finish();
            overridePendingTransition(R.anim.translate_between_interface_left_in, R.anim.translate_between_interface_right_out);
        }
        // For the back key the activity is already finishing here, but the event is still passed
        // to the superclass.
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public void onResume() {
        isResumed = true;
        super.onResume();
    }
    @Override
    protected void onStop() {
        isResumed = false;
        super.onStop();
    }
}
