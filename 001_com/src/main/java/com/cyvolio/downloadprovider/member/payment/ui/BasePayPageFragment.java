package com.cyvolio.downloadprovider.member.payment.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cyvolio.downloadprovider.member.payment.external.PayPriceManager;
import com.cyvolio.downloadprovider.member.payment.external.PayUtil;
import com.cyvolio.downloadprovider.member.payment.tab.PayTabConfig;
import com.cyvolio.downloadprovider.member.payment.ui.widget.PayMealAreaView;

/**
 * A page of the payment screen (PayActivity): one product (productId, its tab's PayTabConfig with
 * the meals) and one order type. The screen asks the page to pay, to update, whether to warn on
 * leaving; the page tells the screen its price, saving and order type. Price answers of
 * PayPriceManager reach onPriceLoaded while the page lives.
 */
public abstract class BasePayPageFragment extends Fragment {
    static final String ARG_PRODUCT_ID = "PRODUCT_ID";
    static final String ARG_ORDER_TYPE = "ORDER_TYPE";
    static final String ARG_REAL_ORDER_TYPE = "RealOrderType";
    static final String ARG_REFER_FROM = "REFER_FROM";

    protected int productId;
    protected PayUtil.OrderType orderType = PayUtil.OrderType.OPEN;
    protected int payMonth;
    protected String referFrom;
    protected PayTabConfig tabConfig;
    CharSequence backTip;
    boolean backTipAbandonsOffer;

    private final PayPriceManager.PriceListener priceListener = new PayPriceManager.PriceListener() {
        @Override
        public void onPriceLoaded(int errorCode, int requestId, String result) {
            if (isAlive()) {
                BasePayPageFragment.this.onPriceLoaded(errorCode, requestId, result);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            productId = args.getInt(ARG_PRODUCT_ID, 0);
            Object type = args.getSerializable(ARG_REAL_ORDER_TYPE);
            if (!(type instanceof PayUtil.OrderType)) {
                type = args.getSerializable(ARG_ORDER_TYPE);
            }
            if (type instanceof PayUtil.OrderType) {
                orderType = (PayUtil.OrderType) type;
            }
            referFrom = args.getString(ARG_REFER_FROM);
        }
        PayActivity activity = getPayActivity();
        tabConfig = activity != null ? activity.getTabConfig(productId) : null;
        if (tabConfig == null) {
            tabConfig = PayTabConfig.getDefaultConfig(false, productId, false);
        }
        PayPriceManager.Holder.getInstance().addListener(priceListener);
    }

    @Override
    public void onDestroy() {
        PayPriceManager.Holder.getInstance().removeListener(priceListener);
        super.onDestroy();
    }

    final PayActivity getPayActivity() {
        return getActivity() instanceof PayActivity ? (PayActivity) getActivity() : null;
    }

    // ---- what each page does ----

    /** Gets the page ready to pay (its month and reports); false when it cannot pay itself. */
    protected abstract boolean pay();

    protected abstract void loadPriceParam();

    protected abstract FragmentType getFragmentType();

    protected void refreshPage() {
    }

    protected void updatePage() {
    }

    protected int getTdays() {
        return 0;
    }

    protected void onVouchersLoaded(boolean success) {
    }

    protected boolean hasAbandonOffer() {
        return false;
    }

    protected boolean isRenewChecked() {
        return false;
    }

    protected PayUtil.OrderType getOrderType() {
        return orderType;
    }

    protected void onFragmentSwitched(boolean show) {
    }

    public int getPayMonth() {
        return payMonth;
    }

    protected View createGoToOpenView(View root) {
        return null;
    }

    /** Whether leaving asks first; a page that asks sets its tip with setBackTip. */
    protected boolean showBackTip() {
        return false;
    }

    protected boolean closeMealArea() {
        return false;
    }

    protected void onMealSelected() {
    }

    protected String getExt() {
        return null;
    }

    protected String getActivityId() {
        return null;
    }

    void onPageShown() {
    }

    protected void onPageHidden() {
    }

    boolean isLoading() {
        return false;
    }

    void onPriceLoaded(int errorCode, int requestId, String result) {
    }

    protected String getAbandonTitle() {
        return "放弃开通";
    }

    protected String getAbandonMessage() {
        return "确定要放弃开通" + PayUtil.getProductName(productId) + "吗？";
    }

    // ---- helpers for the pages ----

    final boolean isAlive() {
        return isAdded() && !isDetached() && !isRemoving() && getView() != null;
    }

    /** Whether this page is the one the screen shows (directly or inside the shown group). */
    final boolean isCurrentPage() {
        PayActivity activity = getPayActivity();
        return activity != null && activity.isCurrentPage(this);
    }

    final boolean isMixVisible() {
        return isAlive() && isCurrentPage();
    }

    /** A page inside the upgrade group links to the open page on its right; alone, on its left. */
    final boolean isAlignRight() {
        return getParentFragment() instanceof PageSwitcher;
    }

    final void showLoading() {
        PayActivity activity = getPayActivity();
        if (activity != null) {
            activity.showPageState(this, PayActivity.PAGE_LOADING);
        }
    }

    final void stopLoading() {
        PayActivity activity = getPayActivity();
        if (activity != null) {
            activity.showPageState(this, PayActivity.PAGE_SHOWN);
        }
    }

    final void showLoadFailed() {
        PayActivity activity = getPayActivity();
        if (activity != null) {
            activity.showPageState(this, PayActivity.PAGE_FAILED);
        }
    }

    /** The app has no voucher service: the user holds none, so the page hears no voucher load. */
    final void loadVouchers() {
    }

    final String getResouceString(int resId, Object... args) {
        return getString(resId, args);
    }

    final String getReportTag() {
        return getFragmentType().getValue();
    }

    final void setPayPrice(float price) {
        PayActivity activity = getPayActivity();
        if (activity != null) {
            activity.setPayPrice(this, price);
        }
    }

    final void showPriceDetail(float price, float saveAmount) {
        PayActivity activity = getPayActivity();
        if (activity != null) {
            activity.showPriceDetail(this, price, saveAmount);
        }
    }

    final void refreshMealArea() {
        View view = getView();
        View area = view == null ? null : view.findViewById(com.cyvolio.downloadprovider.R.id.pay_meal_area_view);
        if (area instanceof PayMealAreaView) {
            ((PayMealAreaView) area).refreshSelection();
        }
    }

    final void setBackTip(CharSequence tip, boolean abandonsOffer) {
        backTip = tip;
        backTipAbandonsOffer = abandonsOffer;
    }
}
