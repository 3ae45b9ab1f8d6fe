/*
 * Shows the confirmation page after a membership payment and fills it once in onCreate from intent
 * extras: the user name, the bought length, the product name, a start date and a pay style. The
 * pay style picks the step texts, the title and how the end date is worked out. The title bar's
 * back, the confirm button and the hardware back key all leave through finishAndNavigate. That
 * method flags member info as changed, returns result 1 and opens a next screen chosen by the
 * payment_src extra. That extra and the accelerate task id are read in onCreate but used only when
 * leaving.
 */
package com.cyvolio.downloadprovider.member.pay.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.commonview.SimpleTitleBar;
import com.cyvolio.downloadprovider.member.login.ui.UserCenterNewActivity;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.task.TaskDetailActivity;
import com.cyvolio.downloadprovider.util.DialogUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PaySuccessActivity extends BaseActivity implements OnClickListener {

    private Button confirmButton;
    private TextView userNameView, buyTimeView, memberTypeView, dateView, endDateView, noticeView;
    private TextView stepOneView, stepTwoView, stepThreeView, stepFourView;
    private SimpleTitleBar titleBar;

    private String nowDate = "";
    private int paymentSrc;
    /**
     * -1 means there is no task to accelerate, matching the getIntExtra default below.
     */
    private int accelerateTaskId = -1;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back:
        case R.id.payment_confirm_button:
            finishAndNavigate();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_succeed);

        titleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
        titleBar.setOnBackClickListener(this);
        confirmButton = (Button) findViewById(R.id.payment_confirm_button);
        confirmButton.setOnClickListener(this);

        userNameView = (TextView) findViewById(R.id.payment_userName);
        buyTimeView = (TextView) findViewById(R.id.payment_buyTime);
        memberTypeView = (TextView) findViewById(R.id.payment_member_type);

        dateView = (TextView) findViewById(R.id.payment_date);
        endDateView = (TextView) findViewById(R.id.payment_end_date);
        noticeView = (TextView) findViewById(R.id.payment_member_notice);

        stepOneView = (TextView) findViewById(R.id.secure_payment);
        stepTwoView = (TextView) findViewById(R.id.get_virtual_beans);
        stepThreeView = (TextView) findViewById(R.id.memberTypeNotice);
        stepFourView = (TextView) findViewById(R.id.memberLevelEffect);
        // Normalised to empty so that the later equals and replace calls never see null.
        nowDate = getIntent().getStringExtra("nowdate");
        if (nowDate == null) {
            nowDate = "";
        }

        // A missing extra gives -1, which the switch below skips, leaving the step texts, title
        // and end date as the layout defines them.
        int payStyle = getIntent().getIntExtra("paystyle", -1);
        String userNameStr = getIntent().getStringExtra("userName");
        String buyTimeStr = getIntent().getStringExtra("buytime");
        String productName = getIntent().getStringExtra("productname");

        userNameView.setText(userNameStr);
        buyTimeView.setText(buyTimeStr);

        //根据产品名设置会员类型
        if( (productName!=null) && (!"".equals(productName))){

            if(productName.contains("白金会员")){
                memberTypeView.setText(R.string.platinum_member_tip);
            }else if(productName.contains("钻石会员") || !productName.contains("白金会员")){
                memberTypeView.setText(R.string.dimond_member_tip);
            }
        }


        String todayCN;
        // The start date is the nowdate extra with dashes turned into dots. Pay style 0 or an
        // empty extra instead shows today's date, formatted in the same dotted pattern.
        if ((!"".equals(nowDate)) && payStyle != 0) {
            todayCN = nowDate.replace("-", ".");
            dateView.setText("(" + todayCN + "-");
        } else {
            // 当前时间
            DateFormat formate = new SimpleDateFormat("yyyy.MM.dd");
            // This local shadows the field, so the field keeps the received value and the cases
            // below still read the extra.
            String nowDate = formate.format(new Date());
            todayCN = nowDate;
            dateView.setText("(" + todayCN + "-");
        }

        int days = 0;
        switch (payStyle) {
        case -1:
        	break;
        case 0:
            stepOneView.setText(R.string.standard_member_type_notice);
            stepTwoView.setText(R.string.levelEffect);
            stepThreeView.setText(R.string.getBokeyHint);
            stepFourView.setText(R.string.put_you_downloading_speed);

            noticeView.setText(R.string.member_notice_info_standard);
            // Style 0 ends the range on the received date itself, with dots for dashes and no
            // months added.
            if (nowDate != null) {
                String ds = nowDate.replace("-", ".");
                endDateView.setText(ds + ")");
            }
            titleBar.setTitle(R.string.standard_payment_finished);
            break;
        case 1:
            stepOneView.setText(R.string.secure_payment);
            stepTwoView.setText(R.string.get_virtual_beans);
            stepThreeView.setText(R.string.memberTypeNotice);
            stepFourView.setText(R.string.memberLevelEffect);

            // buytime is parsed as a whole number of months, and each month is counted as 31 days.
            // So "6" asks calculateEndDate for 186 days past nowDate. A non-numeric value makes
            // parseInt throw NumberFormatException.
            days=0;
            if (buyTimeStr != null) {
                days = Integer.parseInt(buyTimeStr);
            }

            String endDate = DialogUtils.calculateEndDate(nowDate, days * 31);
            endDateView.setText(endDate + ")");

            titleBar.setTitle(R.string.recommend_payment_finished);
            break;
        case 2:
            // Uses the same 31-day month count as style 1, but passes null as the start instead of
            // the received date. The step texts keep their layout values.
            String endDateMessage = DialogUtils.calculateEndDate(null, Integer.parseInt(buyTimeStr) * 31);
            endDateView.setText(endDateMessage + ")");
            titleBar.setTitle(R.string.sms_payment_finished);
            break;
        case 3:
            // Fills the same texts, end date and title as style 1.
            stepOneView.setText(R.string.secure_payment);
            stepTwoView.setText(R.string.get_virtual_beans);
            stepThreeView.setText(R.string.memberTypeNotice);
            stepFourView.setText(R.string.memberLevelEffect);

            days=0;
            if (buyTimeStr != null) {
                days = Integer.parseInt(buyTimeStr);
            }

            String finishDate = DialogUtils.calculateEndDate(nowDate, days * 31);
            endDateView.setText(finishDate + ")");

            titleBar.setTitle(R.string.recommend_payment_finished);
            break;
        }

        // Read last but needed only by finishAndNavigate. The default of 0 sends the user to the
        // user center.
        this.paymentSrc = getIntent().getIntExtra("payment_src", 0);
        accelerateTaskId = getIntent().getIntExtra("accelerate_task_id", -1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key leaves through the same path as the buttons, and the event still goes on to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAndNavigate();
        }

        return super.onKeyDown(keyCode, event);
    }

    private final void finishAndNavigate() {
        // The flag, the result and finish all come before any next screen starts. A paymentSrc
        // other than 0, 1 or 2 just closes this page with result 1.
        DownloadService.setMemberInfoChanged(true);
        setResult(1);
        finish();
        if (this.paymentSrc == 0) {
            Intent goVip = new Intent(PaySuccessActivity.this, UserCenterNewActivity.class);
            startActivity(goVip);
        } else if (this.paymentSrc == 1) {
            Intent goDetail = new Intent(this, TaskDetailActivity.class);
            startActivity(goDetail);
            // 判断是不是加速来源
            if (accelerateTaskId != -1) {
                // 可以加速
                DownloadService.getInstance().accelerateTask(accelerateTaskId, null);
            }
        } else if (this.paymentSrc==2 ) {
            Intent goMember = new Intent(this, UserCenterNewActivity.class);
            startActivity(goMember);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
