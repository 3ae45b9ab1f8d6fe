/*
 * Hosts up to two upgrade payment pages as child fragments and passes the payment-page callbacks
 * on to whichever one is showing. Once the view exists it takes the upgrade price cached by the
 * hosting PayActivity, or else requests it from PayPriceManager. showUpgradePages then adds the
 * pages, shows the chosen one and hides the rest in one transaction. Queries such as getTdays,
 * getOrderType or hasAbandonOffer are answered by currentFragment, with a neutral fallback while
 * it is null or not alive. switchPage swaps which page is visible.
 */
package com.cyvolio.downloadprovider.member.payment.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.SuperSpeedUpReporter;
import com.cyvolio.downloadprovider.member.payment.bean.UpgradePriceParam;
import com.cyvolio.downloadprovider.member.payment.external.PayPriceManager;
import com.cyvolio.downloadprovider.member.payment.external.PayUtil;

import java.util.HashMap;
import java.util.Map;

public class PayGroupFragment extends BasePayPageFragment implements PageSwitcher {

    /**
     * Id of the upgrade price request; it is set only when no cached price was found.
     */
    int priceRequestId;

    // 当前展示的页面
    BasePayPageFragment currentFragment;
    /**
     * Price used to build the pages; PayMixFragment reads this field directly so it need not
     * request the price again.
     */
    UpgradePriceParam upgradePriceParam;

    // 默认展示的页面类型
    FragmentType upgradeType = FragmentType.FT_UPGRADE_OPEN;

    /**
     * Pages keyed by type; each page's fragment tag equals its type value, which the show/hide
     * loops compare against.
     */
    Map<FragmentType, BasePayPageFragment> fragmentsByType = new HashMap<>(2);

    /**
     * Source of the payment; the two banner sources make the low (mix) page the default.
     */
    private String payFrom = "";
    /**
     * Price mode from the arguments; 3 puts the mix page in place of the high upgrade page.
     */
    int priceMode = 0;

    @Override
    protected final boolean pay() {
        // The group places no order itself, so it always reports false.
        return false;
    }

    @Override
    protected final void refreshPage() {
        // Refreshes every live page, hidden ones included, so a later switch shows fresh data.
        for (BasePayPageFragment fragment : fragmentsByType.values()) {
            if (fragment != null && fragment.isAlive()) {
                fragment.refreshPage();
            }
        }
    }

    @Override
    protected final void loadPriceParam() {
        UpgradePriceParam param = null;
        if ((PayActivity) getActivity() != null) {
            param = ((PayActivity) getActivity()).getUpgradePriceParam(productId);
        }
        if (param != null) {
            showUpgradePages(param);
        } else {
            // Without a cached price, a request is sent and its id is kept in priceRequestId.
            priceRequestId = PayPriceManager.Holder.getInstance().requestUpgradePrice(productId, orderType.toXLSdkOrderType(), null);
        }
    }

    /**
     * Builds the pages from the price. The open page is always added, so a failed price still
     * leaves one page. Example: priceMode 3 with a banner payFrom adds open and mix pages and
     * shows the mix page. priceMode 0 adds the high page and shows it whatever payFrom is.
     * priceMode 3 with another source keeps the open page shown.
     */
    final void showUpgradePages(UpgradePriceParam param) {
        upgradePriceParam = param;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        addPage(transaction, new PayOpenFragment(), FragmentType.FT_UPGRADE_OPEN);
        if (upgradePriceParam != null && upgradePriceParam.isSuccess() && upgradePriceParam.getTdays() > 0) {
            if (priceMode == 3) {
                addPage(transaction, new PayMixFragment(), FragmentType.FT_UPGRADE_LOW);
            } else {
                addPage(transaction, new PayUpgradeFragment(), FragmentType.FT_UPGRADE_HIGH);
                upgradeType = FragmentType.FT_UPGRADE_HIGH;
            }
            boolean isLowMode = SuperSpeedUpReporter.PAY_FROM_BANNER.equals(payFrom) || SuperSpeedUpReporter.PAY_FROM_BANNER_GUIDE.equals(payFrom);
            // The banner rule never overrides a high page that has already been chosen.
            if (isLowMode && upgradeType != FragmentType.FT_UPGRADE_HIGH) {
                upgradeType = FragmentType.FT_UPGRADE_LOW;
            }
        }

        // Only the page whose tag matches upgradeType becomes currentFragment; every other page is
        // hidden.
        for (BasePayPageFragment fragment : fragmentsByType.values()) {
            if (upgradeType.getValue().equals(fragment.getTag())) {
                transaction.show(fragment);
                currentFragment = fragment;
            } else {
                transaction.hide(fragment);
            }
        }
        // Putting the adds on the back stack lets a back navigation in the child manager undo this
        // transaction.
        transaction.addToBackStack("fragment_upgrade");

        transaction.commit();
        // Lets the newly chosen page push its price state to the activity.
        updatePage();
    }

    @Override
    protected final int getTdays() {
        if (currentFragment != null && currentFragment.isAlive()) {
            return currentFragment.getTdays();
        }
        return 0;
    }

    @Override
    protected final void onVouchersLoaded(boolean success) {
        for (BasePayPageFragment fragment : fragmentsByType.values()) {
            if (fragment != null && fragment.isAlive()) {
                fragment.onVouchersLoaded(success);
            }
        }
    }

    @Override
    protected final boolean hasAbandonOffer() {
        if (currentFragment != null && currentFragment.isAlive()) {
            return currentFragment.hasAbandonOffer();
        }
        return false;
    }

    @Override
    protected final FragmentType getFragmentType() {
        if (currentFragment != null && currentFragment.isAlive()) {
            return currentFragment.getFragmentType();
        }
        return FragmentType.UNKNOWN;
    }

    @Override
    protected final boolean isRenewChecked() {
        if (currentFragment != null && currentFragment.isAlive()) {
            return currentFragment.isRenewChecked();
        }
        return false;
    }

    @Override
    protected final PayUtil.OrderType getOrderType() {
        if (currentFragment != null && currentFragment.isAlive()) {
            return currentFragment.getOrderType();
        }
        return null;
    }

    /**
     * The group is never switched itself, so nothing happens here.
     */
    @Override
    protected final void onFragmentSwitched(boolean show) {
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        Bundle args = getArguments();
        if (args != null) {
            // Missing keys fall back to "unknown" and 0; without arguments at all, payFrom stays
            // an empty string.
            payFrom = args.getString("UPGRADE_FRAGMENT_PAY_FROM", "unknown");
            priceMode = args.getInt("UPGRADE_FRAGMENT_PRICE_MODE", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pay_group_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Loading waits for the view because the pages are added into the container in the
        // inflated layout.
        loadPriceParam();
    }

    /**
     * Gives each page its own copy of the group's arguments with the page type added. Only the
     * open page is marked with the real order type OPEN. The type value serves as both the map key
     * and the fragment tag.
     */
    private void addPage(FragmentTransaction transaction, BasePayPageFragment payFragment, FragmentType tag) {
        Bundle bundle = getArguments();
        bundle = new Bundle(bundle);
        if (tag == FragmentType.FT_UPGRADE_OPEN) {
            bundle.putSerializable("RealOrderType", PayUtil.OrderType.OPEN);
        }
        bundle.putString("UPGRADE_FRAGMENT_TYPE", tag.getValue());
        payFragment.setArguments(bundle);
        fragmentsByType.put(tag, payFragment);
        transaction.add(R.id.pay_group_fragment_container, payFragment, tag.getValue());
    }

    @Override
    public final int getPayMonth() {
        if (currentFragment != null && currentFragment.isAlive()) {
            return currentFragment.getPayMonth();
        }
        return 0;
    }

    @Override
    protected final View createGoToOpenView(View root) {
        return null;
    }

    /**
     * Shows every page except the current one and makes it current; the old page gets
     * onFragmentSwitched(false) and is hidden. With open current and mix hidden, the mix page is
     * shown and the open page is hidden. A current page must already have been set by
     * showUpgradePages.
     */
    @Override
    public final void switchPage() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        BasePayPageFragment currentPage = currentFragment;
        for (BasePayPageFragment payFragment : fragmentsByType.values()) {
            if (currentPage.getTag().equals(payFragment.getTag())) {
                payFragment.onFragmentSwitched(false);
                transaction.hide(payFragment);
            } else {
                payFragment.onFragmentSwitched(true);
                transaction.show(payFragment);
                currentFragment = payFragment;
            }
        }
        transaction.commit();
        updatePage();
    }

    @Override
    protected final boolean showBackTip() {
        // Unlike the other delegating methods, this one skips the isAlive check.
        if (currentFragment != null) {
            return currentFragment.showBackTip();
        }
        return false;
    }

    @Override
    protected final void updatePage() {
        if (currentFragment != null && currentFragment.isAlive()) {
            currentFragment.updatePage();
        }
    }
}
