/*
 * Upgrade page that offers a combined mix meal beside a plain upgrade by days. It takes the
 * upgrade price from the parent PayGroupFragment or requests it from PayPriceManager.
 * applyUpgradeParam then asks the shared HttpSession for the mix price, reusing its cached value
 * unless the day count changed. The listener registered in onCreate builds the meal list when the
 * reply with the matching request id arrives. After that the meal area view drives the price
 * display, the reports and pay, and onDestroy removes the listener.
 */
package com.cyvolio.downloadprovider.member.payment.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.common.base.XLLog;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.activity.PayActivityInfo;
import com.cyvolio.downloadprovider.member.payment.activity.PayActivityUtil;
import com.cyvolio.downloadprovider.member.payment.bean.IPayMeal;
import com.cyvolio.downloadprovider.member.payment.bean.MixPayMealItem;
import com.cyvolio.downloadprovider.member.payment.bean.MixPriceParam;
import com.cyvolio.downloadprovider.member.payment.bean.UpgradePriceParam;
import com.cyvolio.downloadprovider.member.payment.SmbFileData;
import com.cyvolio.downloadprovider.member.payment.external.PayPriceManager;
import com.cyvolio.downloadprovider.member.payment.external.PayUtil;
import com.cyvolio.downloadprovider.member.payment.network.BaseJsonRequest;
import com.cyvolio.downloadprovider.member.payment.paymentfloat.HttpSession;
import com.cyvolio.downloadprovider.member.payment.paymentfloat.MixPriceResponseListener;
import com.cyvolio.downloadprovider.member.payment.paymentfloat.MixPriceErrorListener;
import com.cyvolio.downloadprovider.member.payment.tab.PayTabConfig;
import com.cyvolio.downloadprovider.member.payment.ui.widget.PayMealAreaView;

import java.util.ArrayList;

import org.json.JSONObject;

public class PayMixFragment extends BasePayPageFragment {
    private static final String TAG = "PayMixFragment";

    /**
     * Static and shared by every instance, so each mix request gets a new id; the first one is
     * 1001.
     */
    private static int requestCounter = 1000;
    private PayMealAreaView mealAreaView;
    private PayActivityInfo activityParam;

    /**
     * Month of the preselected meal: -1 before any mix reply, then the mix meal's month, or 0 when
     * there is no mix price.
     */
    private int selectedMonth = -1;
    private boolean mixLoading = false;
    /**
     * Ensures the show event is reported at most once per fragment.
     */
    private boolean hasReported = false;

    private int priceRequestId;
    private int mixRequestId;
    private UpgradePriceParam upgradePriceParam;
    private MixPriceParam mixPriceParam;
    private TextView titleView;

    /**
     * HttpSession notifies every registered listener, so replies for other request ids, such as
     * another instance's, are ignored.
     */
    private HttpSession.MixPriceListener mixPriceListener = new HttpSession.SimpleMixPriceListener() {
        @Override
        public final void onMixPriceLoad(int errorCode, MixPriceParam mixPriceParam, int requestId) {
            if (requestId == mixRequestId) {
                XLLog.d(TAG, "onMixPriceLoad errorCode = " + errorCode + "#fragment = " + PayMixFragment.this.toString());
                PayMixFragment.this.mixPriceParam = mixPriceParam;
                stopLoading();

                // This reads upgradePriceParam without a null check; it relies on
                // applyUpgradeParam, which issued the request, having set it.
                MixPriceParam mixParam = PayMixFragment.this.mixPriceParam;
                UpgradePriceParam upgradeParam = PayMixFragment.this.upgradePriceParam;
                PayTabConfig tabConfig = PayMixFragment.this.tabConfig;

                // With no meals in the tab config, the page shows the load failure instead of a
                // list.
                if (tabConfig.getPayMeals().size() <= 0) {
                    showLoadFailed();
                } else {
                    tabConfig.clearSelection();

                    ArrayList<IPayMeal> items = new ArrayList<>();
                    MixPayMealItem mixMeal;
                    // The mix meal comes first when a mix price exists, with an ext of the form
                    // actid=…&pid=….
                    if (mixParam != null) {
                        mixMeal = new MixPayMealItem();
                        mixMeal.tdays = upgradeParam.getTdays();
                        mixMeal.totalMoney = mixParam.getTotalMoney();
                        mixMeal.month = mixParam.getMonth();
                        mixMeal.activeId = mixParam.getActiveid();
                        mixMeal.ext = new StringBuffer().append("actid=").append(mixParam.getActid()).append("&pid=").append(mixParam.getPid()).toString();
                        items.add(mixMeal);
                        selectedMonth = mixMeal.month;
                    } else {
                        selectedMonth = 0;
                    }

                    // The plain upgrade meal is always added, priced for the upgrade days with
                    // month 0. Example: a mix month of 12 gives items [mix(12), plain(0)] with 12
                    // preselected.
                    mixMeal = new MixPayMealItem();
                    mixMeal.tdays = upgradeParam.getTdays();
                    mixMeal.totalMoney = upgradeParam.getPayCountOfDays(productId, mixMeal.tdays);
                    mixMeal.month = 0;
                    items.add(mixMeal);

                    // The default month comes from the activity info, or -1 without one.
                    mealAreaView.setPayMeals(items, selectedMonth, activityParam != null ? activityParam.getDefaultMonth() : -1);
                    mixLoading = false;
                }

                if ((PayActivity) getActivity() != null && !hasReported) {
                    PayActivity activity = (PayActivity) getActivity();
                    // The show event is reported only when the activity's product is this page's
                    // and this page is the current one.
                    if (activity.getProductType() == productId && isCurrentPage()) {
                        hasReported = true;
                        XLLog.d(TAG, "PayOpenFragment onPriceLoad---" + activity.getVasType());
                        String activityId = getExtActId();
                        SmbFileData.reportShow(activity.reportSource,
                                activity.getProductType(),
                                PayUtil.OrderType.UPGRADE,
                                getTdays(),
                                getReportTag(),
                                activityId,
                                mixLoading, PayUtil.OrderType.UPGRADE, true, getMonth());
                    }
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registered in onCreate and removed in onDestroy, so replies still arrive while the view
        // is being recreated.
        HttpSession.Holder.getInstance().addListener(this.mixPriceListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pay_mix_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Activity info is needed for the default month and for the abandon-offer checks.
        activityParam = ((PayActivity) getActivity()).getActivityInfo(productId);

        titleView = (TextView) view.findViewById(R.id.upgrade_title);
        titleView.setText(PayUtil.getUpgradeTitle(orderType, productId));

        mealAreaView = (PayMealAreaView) view.findViewById(R.id.pay_meal_area_view);
        // On a meal choice, the selection is refreshed, payMonth is taken from the view, and the
        // price and activity state are updated.
        mealAreaView.setPayMealItemSelectListener(new PayMealAreaView.OnPayMealItemSelectListener() {
            @Override
            public final void onPayMealItemSelected() {
                resetMealSelection();
                payMonth = mealAreaView.getRealPayMonth();

                updatePage();
            }
        });
        mealAreaView.setRenewText(Html.fromHtml(getResouceString(R.string.pay_auto_renew_tip_acount, PayUtil.getRenewName(productId))));
        mealAreaView.setPayReporter(((PayActivity) getActivity()).reportSource);

        // Price loading runs last because applyUpgradeParam writes into titleView.
        loadPriceParam();
    }

    /**
     * Reports the pay event for the selected meal and always returns true. The activity fields are
     * filled only when an activity meal is selected. Passing closeMealArea() as an argument also
     * collapses the meal area.
     */
    @Override
    protected final boolean pay() {
        String reportSource = ((PayActivity) getActivity()).reportSource;
        int productType = ((PayActivity) getActivity()).getProductType();
        ((PayActivity) getActivity()).getVasType();
        PayUtil.OrderType orderType = this.orderType;
        SmbFileData.ActivityReportInfo activityInfo = new SmbFileData.ActivityReportInfo();
        if (this.mealAreaView.isActivityMealSelected()) {
            activityInfo.actId = getExtActId();
            activityInfo.activityFlag = 1;
            activityInfo.activityId = this.mealAreaView.getActivityId();
        }
        int activityFlag = activityInfo.activityFlag;
        SmbFileData.reportPay(reportSource, productType, PayUtil.OrderType.UPGRADE, getTdays(), productId, orderType, payMonth, referFrom, "5.71.2.3495", getReportTag(), closeMealArea(), activityInfo.actId, activityFlag, mixLoading,
                ((PayActivity) getActivity()).reportParams.getString("taskid"), this.mealAreaView.isRenewChecked());

        return true;
    }

    @Override
    protected final void loadPriceParam() {
        // Reuses the parent group's cached price when there is one; otherwise it sends a request.
        Fragment parent = this.getParentFragment();
        UpgradePriceParam temp = null;
        if (parent instanceof PayGroupFragment) {
            temp = ((PayGroupFragment) parent).upgradePriceParam;
        }
        if (temp != null) {
            XLLog.e(TAG, "get upgradeParam from cache!");
            applyUpgradeParam(temp);
        } else {
            priceRequestId = PayPriceManager.Holder.getInstance().requestUpgradePrice(productId, orderType.toXLSdkOrderType(), null);
        }
    }

    /**
     * Replies for other ids are ignored. A reply that cannot be parsed shows the failure and
     * reports "pullfail", with 1 for a local tab config and 2 otherwise. A reply that parses but
     * fails, or has zero days, turns off upgrading in the activity and rebuilds its tabs.
     */
    final void onPriceLoaded(int errorCode, int requestId, String result) {
        if (requestId == priceRequestId) {
            UpgradePriceParam upgradeParam = UpgradePriceParam.parseFrom(result);

            XLLog.d(TAG, "onPriceLoad errorCode = " + errorCode);

            if (upgradeParam == null) {
                showLoadFailed();
                if ((PayActivity) getActivity() != null) {
                    SmbFileData.reportPriceLoad("pullfail",
                            ((PayActivity) getActivity()).getProductType(),
                            ((PayActivity) getActivity()).getVasType(),
                            tabConfig.useLocalConfig ? 1 : 2);
                }
            } else {
                if (upgradeParam.isSuccess() && upgradeParam.getTdays() > 0) {
                    this.applyUpgradeParam(upgradeParam);
                } else {
                    if ((PayActivity) getActivity() != null) {
                        ((PayActivity) getActivity()).upgradeEnabled = false;
                        ((PayActivity) getActivity()).updateTabs();
                    }
                }
            }
        }
    }

    /**
     * Stores the price, titles the page with its days and starts the mix price load.
     */
    private void applyUpgradeParam(UpgradePriceParam upgradeParam) {
        upgradePriceParam = upgradeParam;

        titleView.setText(String.format(this.getResouceString(R.string.pay_group_upgrade_tdays),
                upgradePriceParam.getTdays()));

        if ((PayActivity) getActivity() != null) {
            this.showLoading();
            HttpSession session = HttpSession.Holder.getInstance();
            int days = this.upgradePriceParam.getTdays();
            boolean changeTdays = false;
            // A change in days marks the shared cache stale. Example: session 30 and new 31 set
            // needRefresh, so the cached mix price is dropped below.
            if (session.tdays != days) {
                session.tdays = days;
                changeTdays = true;
            }
            if (changeTdays) {
                HttpSession.Holder.getInstance().needRefresh = true;
            }
            XLLog.d(TAG, "getMixPayPrice start");
            // The id is assigned before the cache check so the cached notification below still
            // matches in the listener.
            mixRequestId = ++requestCounter;
            HttpSession mixSession = HttpSession.Holder.getInstance();
            int requestId = mixRequestId;
            // 天数变化后丢弃缓存的价格
            if (mixSession.needRefresh) {
                mixSession.mixPriceParam = null;
                mixSession.needRefresh = false;
            }
            if (mixSession.mixPriceParam != null) {
                // A cached mix price is delivered through the listener at once, skipping the
                // network.
                mixSession.notifyMixPriceLoad(0, requestId);
                return;
            }
            // The request carries the user id and session id as a Cookie header; both callbacks
            // report to the shared session with this request id.
            BaseJsonRequest request = new BaseJsonRequest(BaseJsonRequest.IMethod.GET,
                    "https://activity.vip.example/iface/?action=getUpInfo&actid=vip2018upopensuper");
            StringBuilder builder = new StringBuilder();
            builder.append("userid=");
            builder.append(LoginHelper.getInstance().userInfo.getUserId());
            builder.append(";sessionid=");
            builder.append(LoginHelper.getInstance().getSessionId());
            request.addHeader("Cookie", builder.toString());
            builder.setLength(0);
            request.execute(new MixPriceResponseListener(mixSession, requestId), new MixPriceErrorListener(mixSession, requestId));
        }
    }

    /**
     * Does nothing before the meal area is bound. Otherwise it pushes the real price, refreshes
     * the area for activity or voucher meals, reports the mix meal, shows the price detail, then
     * gives the activity the pay ward and order type.
     */
    @Override
    protected final void updatePage() {
        if (mealAreaView != null) {
            float realPrice = mealAreaView.getRealPayPrice();
            if ((PayActivity) getActivity() != null) {
                setPayPrice(realPrice);
                if (this.mealAreaView.isActivityMealSelected() || this.mealAreaView.hasVoucher()) {
                    refreshMealArea();
                }
                updateMixInfo();
            }
            showPriceDetail(mealAreaView.getRealPayPrice(), mealAreaView.getSaveAmount());

            if ((PayActivity) getActivity() != null) {
                ((PayActivity) getActivity()).setPayWard(this, mealAreaView.getPayWard());
                ((PayActivity) getActivity()).setOrderType(this, orderType);
            }
        }
    }

    private void updateMixInfo() {
        // The selected meal is reported only while the mix meal is visible.
        if (isMixVisible()) {
            PayMixReporter.report(mealAreaView.getSelectedMeal());
        }
    }

    /**
     * With a new-user offer, the tip is a fixed message whose first nine characters take the
     * orange accent colour and the rest the secondary colour. Otherwise product ids 3, 5 and 204
     * get their own tips and any other id gets a generic tip with the product name. It always
     * returns true.
     */
    @Override
    protected final boolean showBackTip() {
        CharSequence sequence;
        if (hasAbandonOffer()) {
            SpannableStringBuilder ssb = new SpannableStringBuilder("首月12元，仅一次限时优惠，是否要放弃优惠？");
            int length = ssb.length();
            sequence = ssb;
            ssb.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.task_card_accent_color_orange)), 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.commonui_text_color_secondary)), 9, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            int pid = productId;
            sequence = (pid == 3 ? getString(R.string.pay_open_platinum_back_tip)
                    : pid == 5 ? getString(R.string.pay_open_super_back_tip)
                    : pid == 204 ? getString(R.string.pay_open_kuainiao_back_tip)
                    : getString(R.string.pay_open_back_tip, PayUtil.getProductName(productId)));
        }
        setBackTip(sequence, hasAbandonOffer());
        return true;
    }

    @Override
    protected final int getTdays() {
        // -1 until a mix price has arrived.
        return mixPriceParam != null ? mixPriceParam.getTdays() : -1;
    }

    @Override
    protected final boolean closeMealArea() {
        // Collapses the meal area and always returns false.
        mealAreaView.collapse();
        return false;
    }

    @Override
    protected final void onVouchersLoaded(boolean success) {
        XLLog.d(TAG, "PayOpenFragment onGetVouchers===" + success);
        // Vouchers matter only after a successful load on a live page.
        if (success && this.isAlive()) {
            updatePage();
            this.loadVouchers();
        }
    }

    @Override
    protected final void onMealSelected() {
        resetMealSelection();
    }

    private void resetMealSelection() {
        mealAreaView.refreshSelection();
        updateMixInfo();
    }

    @Override
    protected final String getExt() {
        return mealAreaView.getExt();
    }

    @Override
    protected final String getActivityId() {
        return mealAreaView.getActivityId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HttpSession.Holder.getInstance().removeListener(this.mixPriceListener);
    }

    /**
     * Defaults to 1 month when there is no mix price.
     */
    private int getMonth() {
        return (mixPriceParam != null) ? mixPriceParam.getMonth() : 1;
    }

    /**
     * Reads actid from the meal ext parsed as JSON. It returns null when ext is empty or fails to
     * parse, and an empty string when the key is absent.
     */
    private String getExtActId() {
        String ext = mealAreaView.getExt();
        if (!TextUtils.isEmpty(ext)) {
            try {
                JSONObject json = new JSONObject(ext);
                return json.optString("actid");
            } catch (Exception e) { }
        }
        return null;
    }

    @Override
    final void onPageShown() {
        resetMealSelection();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible on a live page refreshes the price and reloads vouchers.
        if (isVisibleToUser && this.isAlive()) {
            updatePage();
            loadVouchers();
        }
    }

    @Override
    protected final void onPageHidden() {
        super.onPageHidden();
        updatePage();
    }

    @Override
    final boolean isLoading() {
        return mixLoading;
    }

    @Override
    protected final void refreshPage() {
        updatePage();
    }

    @Override
    public final int getPayMonth() {
        // Gives the upgrade days once the price is known; before that it falls back to the meal
        // area's month.
        return (upgradePriceParam != null ?
                upgradePriceParam.getTdays() : mealAreaView.getRealPayMonth());
    }

    @Override
    protected final boolean hasAbandonOffer() {
        // True only for activity info whose type is a new-user offer.
        return activityParam != null && PayActivityUtil.isNewUserOffer(activityParam.getActivityType());
    }

    @Override
    protected final String getAbandonTitle() {
        if (hasAbandonOffer()) {
            return "放弃优惠";
        } else {
            return super.getAbandonTitle();
        }
    }

    @Override
    protected final String getAbandonMessage() {
        if (hasAbandonOffer()) {
            return "要放弃新人专属优惠吗？";
        } else {
            return super.getAbandonMessage();
        }
    }

    @Override
    protected final View createGoToOpenView(View root) {
        TextView view = (TextView) root.findViewById(R.id.upgrade_group_go_to_open);
        if (view != null) {
            // isAlignRight decides the side: right-aligned text followed by ">", or "<" before
            // left-aligned text, both centred vertically. It returns null when the layout has no
            // such view.
            boolean disableGroupUpgrade = isAlignRight();
            StringBuffer buffer = new StringBuffer();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            if (disableGroupUpgrade) {
                buffer.append(getResouceString(R.string.pay_group_go_to_open));
                buffer.append(">");
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else {
                buffer.append("<");
                buffer.append(getResouceString(R.string.pay_group_go_to_open));
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
            view.setLayoutParams(params);
            view.setText(buffer.toString());
            return view;
        }
        return null;
    }

    @Override
    protected final FragmentType getFragmentType() {
        return FragmentType.FT_UPGRADE_LOW;
    }

    @Override
    protected final boolean isRenewChecked() {
        if (mealAreaView == null) {
            return false;
        }
        return this.mealAreaView.isRenewChecked();
    }

    @Override
    protected final void onFragmentSwitched(boolean show) {
        XLLog.v("onFragmentSwitch Mix","show = " + show);
        // A switch is reported only when this page is hidden while right-aligned and the activity
        // is present.
        if (!show) {
            if (isAlignRight()) {
                PayActivity activity = (PayActivity) getActivity();
                if (activity != null) {
                    SmbFileData.reportSwitch(activity.reportSource, activity.getProductType(), PayUtil.OrderType.UPGRADE, getTdays(), PayUtil.OrderType.UPGRADE, mealAreaView.isRenewChecked(), getMonth());
                }
            }
        }
    }

    @Override
    protected final PayUtil.OrderType getOrderType() {
        return PayUtil.OrderType.UPGRADE;
    }
}
