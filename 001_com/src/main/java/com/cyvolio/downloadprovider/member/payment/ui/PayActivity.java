package com.cyvolio.downloadprovider.member.payment.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.common.pay.XLOnPayListener;
import com.cyvolio.common.pay.XLPayUtil;
import com.cyvolio.common.pay.param.XLAlipayParam;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.commonview.TitleBar;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.member.payment.MemberPaymentHelper;
import com.cyvolio.downloadprovider.member.payment.activity.PayActivityInfo;
import com.cyvolio.downloadprovider.member.payment.bean.MixPayMealItem;
import com.cyvolio.downloadprovider.member.payment.bean.UpgradePriceParam;
import com.cyvolio.downloadprovider.member.payment.external.PayPriceManager;
import com.cyvolio.downloadprovider.member.payment.external.PayUtil;
import com.cyvolio.downloadprovider.member.payment.manager.PayManager;
import com.cyvolio.downloadprovider.member.payment.tab.PayTabConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The payment screen that PaymentEntryActivity opens: one tab per member product (platinum and
 * super, or the fast-bird speed-up), each with its page of meals priced by the member price
 * server (pay.example/member/price). The pay button orders the shown page's meal through the pay
 * SDK, after a sign-in when nobody is signed in; the SDK stand-in pays no order, so the screen
 * says the payment was not completed and nobody becomes a member.
 */
public class PayActivity extends BaseActivity implements XLOnPayListener {
    static final int PAGE_LOADING = 0;
    static final int PAGE_SHOWN = 1;
    static final int PAGE_FAILED = 2;

    String reportSource;
    Bundle reportParams;
    boolean upgradeEnabled = true;

    private OperType operType = OperType.NORMAL;
    private String reportRefer;
    private final List<PayTabConfig> tabs = new ArrayList<>();
    private final SparseArray<UpgradePriceParam> upgradeParams = new SparseArray<>();
    private final SparseArray<PayActivityInfo> activityInfos = new SparseArray<>();
    private final SparseIntArray priceRequests = new SparseIntArray();
    private final SparseArray<BasePayPageFragment> pages = new SparseArray<>();
    private int currentTab;
    private PayUtil.OrderType currentOrderType = PayUtil.OrderType.OPEN;

    LinearLayout tabBar;
    TextView stateView;
    TextView priceView;
    TextView wardView;
    Button payButton;

    private final PayPriceManager.PriceListener priceListener = new PayPriceManager.PriceListener() {
        @Override
        public void onPriceLoaded(int errorCode, int requestId, String result) {
            onTabPriceLoaded(errorCode, requestId, result);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object type = getIntent().getSerializableExtra("OperType");
        if (type instanceof OperType) {
            operType = (OperType) type;
        }
        reportSource = getIntent().getStringExtra("From");
        if (reportSource == null) {
            reportSource = "unknown";
        }
        reportRefer = getIntent().getStringExtra("ReportRefer");
        reportParams = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();

        setContentView(R.layout.pay_activity);
        new TitleBar(this).titleText.setText(R.string.pay_title);
        tabBar = (LinearLayout) findViewById(R.id.pay_tabs);
        stateView = (TextView) findViewById(R.id.pay_page_state);
        priceView = (TextView) findViewById(R.id.pay_price);
        wardView = (TextView) findViewById(R.id.pay_ward);
        payButton = (Button) findViewById(R.id.pay_button);
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        stateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pages.get(currentTab) == null) {
                    loadPrices();
                }
            }
        });
        buildTabs();
        FragmentTransaction stale = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.size(); i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag("pay_tab_" + i);
            if (restored != null) {
                stale.remove(restored);
            }
        }
        stale.commitNow();
        PayPriceManager.Holder.getInstance().addListener(priceListener);
        XLPayUtil.getInstance().attachListener(this);
        loadPrices();
    }

    private void buildTabs() {
        if (operType == OperType.KUAI_NIAO) {
            tabs.add(PayTabConfig.getDefaultConfig(false, 204, false));
        } else {
            tabs.add(PayTabConfig.getDefaultConfig(false, 3, false));
            PayTabConfig superTab = PayTabConfig.getDefaultConfig(false, 5, false);
            PayManager payManager = PayManager.getInstance();
            if (operType == OperType.UPGRADE && payManager.isVipValid() && payManager.getVasType() < 5) {
                superTab.op = 1;
                currentTab = 1;
            }
            tabs.add(superTab);
        }
        for (int i = 0; i < tabs.size(); i++) {
            final int index = i;
            TextView tab = new TextView(this);
            tab.setText(PayUtil.getProductName(tabs.get(i).vasType));
            tab.setPadding(24, 16, 24, 16);
            tab.setGravity(android.view.Gravity.CENTER);
            tab.setBackgroundResource(R.drawable.pay_meal_item_bg);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        showTab(currentTab);
    }

    /** Asks the price server for every tab whose page is not there yet. */
    void loadPrices() {
        for (int i = 0; i < tabs.size(); i++) {
            if (pages.get(i) == null) {
                priceRequests.put(PayPriceManager.Holder.getInstance().requestPrice(tabs.get(i).vasType), i);
            }
        }
        showState(pages.get(currentTab) == null ? PAGE_LOADING : PAGE_SHOWN);
    }

    void onTabPriceLoaded(int errorCode, int requestId, String result) {
        int index = priceRequests.get(requestId, -1);
        if (index < 0 || isFinishing()) {
            return;
        }
        priceRequests.delete(requestId);
        PayTabConfig tab = tabs.get(index);
        JSONArray prices = null;
        JSONObject json = null;
        try {
            json = errorCode == 0 ? new JSONObject(result) : null;
            prices = json != null && json.optInt("result", -1) == 0 ? json.optJSONArray("prices") : null;
        } catch (JSONException e) {
            prices = null;
        }
        if (prices == null) {
            if (index == currentTab) {
                showState(PAGE_FAILED);
            }
            return;
        }
        tab.getPayMeals().clear();
        for (int month : tab.getShowMonthList()) {
            double price = prices.optDouble(month - 1, -1);
            if (price > 0) {
                MixPayMealItem meal = new MixPayMealItem();
                meal.month = month;
                meal.totalMoney = (float) price;
                meal.tdays = month * 31;
                tab.getPayMeals().add(meal);
            }
        }
        tab.useLocalConfig = false;
        upgradeParams.put(tab.vasType, UpgradePriceParam.parseFrom(result));
        activityInfos.put(tab.vasType, PayActivityInfo.parse(json.optJSONObject("activity")));
        createPage(index);
        if (index == currentTab) {
            showTab(index);
        }
    }

    private void createPage(int index) {
        PayTabConfig tab = tabs.get(index);
        boolean upgrade = tab.isUpgradeMode() && upgradeEnabled;
        Bundle args = new Bundle();
        args.putInt(BasePayPageFragment.ARG_PRODUCT_ID, tab.vasType);
        args.putSerializable(BasePayPageFragment.ARG_ORDER_TYPE, upgrade ? PayUtil.OrderType.UPGRADE : PayUtil.OrderType.OPEN);
        args.putString(BasePayPageFragment.ARG_REFER_FROM, reportRefer);
        args.putString("UPGRADE_FRAGMENT_PAY_FROM", reportSource);
        args.putInt("UPGRADE_FRAGMENT_PRICE_MODE", tab.mode);
        BasePayPageFragment page = upgrade ? new PayGroupFragment() : new PayOpenFragment();
        page.setArguments(args);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        BasePayPageFragment old = pages.get(index);
        if (old != null) {
            transaction.remove(old);
        }
        transaction.add(R.id.pay_page_container, page, "pay_tab_" + index);
        if (index != currentTab) {
            transaction.hide(page);
        }
        transaction.commitNowAllowingStateLoss();
        pages.put(index, page);
    }

    void showTab(int index) {
        currentTab = index;
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).setSelected(i == index);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < pages.size(); i++) {
            Fragment page = pages.valueAt(i);
            if (pages.keyAt(i) == index) {
                transaction.show(page);
            } else {
                transaction.hide(page);
            }
        }
        transaction.commitNowAllowingStateLoss();
        BasePayPageFragment page = pages.get(index);
        if (page == null) {
            priceView.setText("");
            wardView.setText("");
            showState(priceRequests.indexOfValue(index) >= 0 ? PAGE_LOADING : PAGE_FAILED);
        } else {
            showState(PAGE_SHOWN);
            page.updatePage();
        }
    }

    private void showState(int state) {
        stateView.setVisibility(state == PAGE_SHOWN ? View.GONE : View.VISIBLE);
        stateView.setText(state == PAGE_FAILED ? R.string.pay_load_failed : R.string.pay_loading);
        payButton.setEnabled(state == PAGE_SHOWN);
    }

    // ---- what the pages ask and tell ----

    PayTabConfig getTabConfig(int vasType) {
        for (PayTabConfig tab : tabs) {
            if (tab.vasType == vasType) {
                return tab;
            }
        }
        return null;
    }

    UpgradePriceParam getUpgradePriceParam(int productId) {
        return upgradeParams.get(productId);
    }

    PayActivityInfo getActivityInfo(int productId) {
        return activityInfos.get(productId);
    }

    /** The product (vas type) of the shown tab. */
    int getProductType() {
        return tabs.get(currentTab).vasType;
    }

    /** The signed-in user's own vas type. */
    int getVasType() {
        return PayManager.getInstance().getVasType();
    }

    /** With upgrading turned off, the upgrade tabs open the membership instead. */
    void updateTabs() {
        if (upgradeEnabled) {
            return;
        }
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).isUpgradeMode()) {
                tabs.get(i).op = 0;
                createPage(i);
            }
        }
        showTab(currentTab);
    }

    BasePayPageFragment currentPayPage() {
        BasePayPageFragment page = pages.get(currentTab);
        if (page instanceof PayGroupFragment) {
            return ((PayGroupFragment) page).currentFragment;
        }
        return page;
    }

    boolean isCurrentPage(BasePayPageFragment fragment) {
        return fragment != null && (fragment == pages.get(currentTab) || fragment == currentPayPage());
    }

    void showPageState(BasePayPageFragment fragment, int state) {
        if (isCurrentPage(fragment)) {
            showState(state);
        }
    }

    void setPayPrice(BasePayPageFragment fragment, float price) {
        if (isCurrentPage(fragment)) {
            priceView.setText(getString(R.string.pay_meal_price, price));
        }
    }

    void showPriceDetail(BasePayPageFragment fragment, float price, float saveAmount) {
        setPayPrice(fragment, price);
    }

    void setPayWard(BasePayPageFragment fragment, String ward) {
        if (isCurrentPage(fragment)) {
            wardView.setText(ward);
        }
    }

    void setOrderType(BasePayPageFragment fragment, PayUtil.OrderType orderType) {
        if (isCurrentPage(fragment)) {
            currentOrderType = orderType;
        }
    }

    // ---- paying ----

    void pay() {
        BasePayPageFragment page = currentPayPage();
        if (page == null || !page.pay()) {
            return;
        }
        LoginManager loginManager = LoginManager.getInstance();
        if (!loginManager.isLogged()) {
            loginManager.startLogin(this, null, 0);
            return;
        }
        XLAlipayParam param = new XLAlipayParam();
        param.mActivity = this;
        param.mUserId = (int) loginManager.getUserId();
        param.mMonth = page.getPayMonth();
        param.mOrderType = currentOrderType.toXLSdkOrderType();
        param.mVasType = page.productId;
        param.mSource = reportSource;
        param.mReferFrom = reportRefer;
        MemberPaymentHelper.setPaying(true);
        payButton.setEnabled(false);
        XLPayUtil.getInstance().userAliPay(param, page.productId);
    }

    private void onPayResult(int errCode) {
        MemberPaymentHelper.setPaying(false);
        payButton.setEnabled(true);
        if (errCode == 0) {
            PayUtil.sPaySucceeded = true;
            LoginManager.getInstance().refreshVipState();
            XLToast.showToast(this, getString(R.string.pay_paid));
            finish();
        } else {
            XLToast.showToast(this, getString(R.string.pay_unpaid));
        }
    }

    @Override
    public void onAliPay(int errCode, String errMsg, Object userData) {
        onPayResult(errCode);
    }

    @Override
    public void onWxPay(int errCode, String errMsg, Object userData) {
        onPayResult(errCode);
    }

    @Override
    public void onGetPrice(int errCode, String errMsg, Object userData) {
    }

    @Override
    public void onBackPressed() {
        BasePayPageFragment page = currentPayPage();
        if (page == null || !page.showBackTip()) {
            super.onBackPressed();
            return;
        }
        new AlertDialog.Builder(this).setTitle(page.getAbandonTitle())
                .setMessage(page.backTip != null ? page.backTip : page.getAbandonMessage())
                .setPositiveButton(R.string.pay_stay_continue, null)
                .setNegativeButton(R.string.pay_stay_leave, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MemberPaymentHelper.setPaymentPageShowing(true);
    }

    @Override
    protected void onPause() {
        MemberPaymentHelper.setPaymentPageShowing(false);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        PayPriceManager.Holder.getInstance().removeListener(priceListener);
        XLPayUtil.getInstance().detachListener(this);
        MemberPaymentHelper.setPaying(false);
        super.onDestroy();
    }
}
