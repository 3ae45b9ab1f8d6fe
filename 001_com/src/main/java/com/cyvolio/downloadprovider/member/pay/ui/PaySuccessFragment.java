/*
 * Fills in the page shown after a payment. On the first onCreateView it inflates the layout, binds
 * the views, fills them from the fragment arguments, and then reads "payment_src" and
 * "accelerate_task_id". Later calls reuse the cached root. initData picks the captions, the start
 * date and the end date by "paystyle": 0 is a renewal, 1, 3 and 4 are repeat purchases, and 2 is a
 * first activation. The back key, the back icons and the OK button all hand the stored source and
 * task id to PayUtil.jumpAfterPaySuccess.
 */
package com.cyvolio.downloadprovider.member.pay.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.frame.BaseFragment;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.util.PayUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PaySuccessFragment extends BaseFragment implements
        View.OnClickListener {
    private ImageView backButton;
    private TextView titleView;
    private Button okButton;
    private TextView accountView;
    private TextView buyTimeNumView;
    private TextView productView;
    private TextView beginTimeView;
    private TextView endTimeView;
    private TextView buyTimeValueView;
    private TextView paySuccessView;
    private TextView successAccountView;
    private TextView successTimeView;
    private TextView successProductView;
    TextView validateView;
    /**
     * The defaults 0 and -1 stay in place when no arguments are given, and exitPayment then passes
     * them on unchanged.
     */
    private int paymentSrc = 0;
    /**
     * Never null after initData, because a missing "nowdate" becomes ""; the empty value then
     * selects today's date as the start.
     */
    private String nowDate = "";
    private int accelerateTaskId = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The layout is inflated and filled only once; later calls skip this block and return the
        // same mPageRoot.
        if (mPageRoot == null) {
            mPageRoot = (ViewGroup) inflater.inflate(
                    R.layout.payment_success, container, false);
            // initViews must run before initData, because initData writes into the views that
            // initViews binds.
            initViews();
            initData();
            if (getArguments() != null) {
                paymentSrc = getArguments().getInt("payment_src", 0);
                accelerateTaskId = getArguments().getInt(
                        "accelerate_task_id", -1);
            }
        }
        // The cached root may still be attached to an earlier container, and Android throws
        // IllegalStateException when a view that already has a parent is added again, so it is
        // detached first.
        ViewParent viewParent = mPageRoot.getParent();
        if (viewParent != null && viewParent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) viewParent;
            viewGroup.removeView(mPageRoot);
        }
        return mPageRoot;
    }

    /**
     * Binds every view and routes clicks on the back icon and the OK button to this fragment's
     * onClick.
     */
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_payment_back);
        titleView = (TextView) findViewById(R.id.tv_payment_title);
        backButton.setOnClickListener(this);
        okButton = (Button) findViewById(R.id.btn_success_ok);
        okButton.setOnClickListener(this);
        accountView = (TextView) findViewById(R.id.tv_account_value);
        buyTimeNumView = (TextView) findViewById(R.id.tv_buytime_Num);
        productView = (TextView) findViewById(R.id.tv_product_value);
        beginTimeView = (TextView) findViewById(R.id.tv_begin_time);
        endTimeView = (TextView) findViewById(R.id.tv_end_time);
        buyTimeValueView = (TextView) findViewById(R.id.tv_buytime_value);
        paySuccessView = (TextView) findViewById(R.id.tv_paysuccess);
        successAccountView = (TextView) findViewById(R.id.tv_success_account);
        successTimeView = (TextView) findViewById(R.id.tv_success_time);
        successProductView = (TextView) findViewById(R.id.tv_success_product);
        validateView = (TextView) findViewById(R.id.tv_success_validate);
    }

    @SuppressLint("SimpleDateFormat")
    private void initData() {
        // With no arguments, every view keeps the text from its layout.
        if (getArguments() != null) {
            nowDate = getArguments().getString("nowdate");
            // The default of -1 matches no case in the switch below, so only the account, the
            // duration, the product and the start date get filled.
            int payStyle = getArguments().getInt("paystyle", -1);
            String userName = getArguments().getString("userName");
            String buyTime = getArguments().getString("buytime", "");
            String productName = getArguments().getString("productname");
            if (nowDate == null) {
                nowDate = "";
            }
            accountView.setText(userName);
            buyTimeNumView.setText(buyTime);
            LoginCallback loginCallback = new LoginCallback(this);
            LoginManager.getInstance().addListener(loginCallback);
            if (!TextUtils.isEmpty(productName)) {
                productView.setText(productName);
            }
            // The two date views together read "(start-end)". The start is today formatted as
            // yyyy.MM.dd when nowDate is empty or the payment is a renewal; otherwise it is
            // nowDate with each '-' turned into '.'.
            if ("".equals(nowDate) || payStyle == 0) {
                SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd");
                Date date = new Date();
                // 没有日期 或者续费的时候 需要用当前时间
                String nowDateTemp = sf.format(date);
                beginTimeView.setText("(" + nowDateTemp + "-");
            } else {
                beginTimeView.setText("("
                        + nowDate
                                .replace("-",
                                        ".")
                        + "-");
            }
            switch (payStyle) {
                case 0: {
                    // 续费成功
                    paySuccessView.setText(R.string.update_success);
                    successAccountView.setText(R.string.update_username);
                    successTimeView.setText(R.string.update_time);
                    successProductView.setText(R.string.update_name);
                    buyTimeValueView.setText(R.string.days);
                    // For a renewal the end date is nowDate itself in dotted form; an empty
                    // nowDate leaves just ")".
                    if (nowDate != null) {
                        String nowTime = nowDate.replace("-", ".");
                        endTimeView.setText(nowTime + ")");
                    }
                    titleView.setText(R.string.update_success_title);
                    break;
                }
                case 1: {
                    // 重新购买
                    paySuccessView.setText(R.string.rebuy_success);
                    successAccountView.setText(R.string.rebuy_username);
                    successTimeView.setText(R.string.rebuy_time);
                    successProductView.setText(R.string.rebuy_name);
                    int day = 0;
                    if (buyTime != null) {
                        // buyTime must be a decimal integer string, since Integer.parseInt throws
                        // NumberFormatException for anything else, the "" default included.
                        day = Integer.parseInt(buyTime);
                    }
                    // Despite its name, month holds days: each purchased unit counts as 31 days,
                    // so a buyTime of "3" gives 93 days added to nowDate.
                    int month = day * 31;
                    String thirdDate = PayUtil.getAddDateByDay(nowDate, month);
                    endTimeView.setText(thirdDate + ")");
                    titleView.setText(R.string.rebuy_success_title);
                    break;
                }
                case 2: {
                    // 首次开通
                    int month = Integer.parseInt(buyTime) * 31;
                    String thirdDate = PayUtil
                            .getAddDateByDay((String) null, month);
                    endTimeView.setText(thirdDate + ")");
                    titleView.setText(R.string.open_success_title);
                    break;
                }
                // Same captions and end-date arithmetic as case 1.
                case 3: {
                    // 重新购买
                    paySuccessView.setText(R.string.rebuy_success);
                    successAccountView.setText(R.string.rebuy_username);
                    successTimeView.setText(R.string.rebuy_time);
                    successProductView.setText(R.string.rebuy_name);
                    int day = 0;
                    if (buyTime != null) {
                        day = Integer.parseInt(buyTime);
                    }
                    int month = day * 31;
                    String thirdDate = PayUtil.getAddDateByDay(nowDate, month);
                    endTimeView.setText(thirdDate + ")");
                    titleView.setText(R.string.rebuy_success_title);
                    break;
                }
                // Same captions and end-date arithmetic as case 1.
                case 4: {
                    // 重新购买
                    paySuccessView.setText(R.string.rebuy_success);
                    successAccountView.setText(R.string.rebuy_username);
                    successTimeView.setText(R.string.rebuy_time);
                    successProductView.setText(R.string.rebuy_name);
                    int day = 0;
                    if (buyTime != null) {
                        day = Integer.parseInt(buyTime);
                    }
                    int month = day * 31;
                    String thirdDate = PayUtil.getAddDateByDay(nowDate, month);
                    endTimeView.setText(thirdDate + ")");
                    titleView.setText(R.string.rebuy_success_title);
                    break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // All three ids leave the payment flow and then finish the host activity.
        switch (id) {
            case R.id.simple_title_left:
            case R.id.iv_payment_back:
            case R.id.btn_success_ok:
                exitPayment();
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        exitPayment();
        return true;
    }

    /**
     * Uses the source and task id that onCreateView read from the arguments, or their defaults of
     * 0 and -1.
     */
    private final void exitPayment() {
        PayUtil.jumpAfterPaySuccess(getActivity(),
                paymentSrc, accelerateTaskId);
    }
}
