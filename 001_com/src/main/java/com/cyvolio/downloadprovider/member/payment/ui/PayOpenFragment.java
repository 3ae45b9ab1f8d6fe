package com.cyvolio.downloadprovider.member.payment.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.member.payment.activity.PayActivityInfo;
import com.cyvolio.downloadprovider.member.payment.external.PayUtil;
import com.cyvolio.downloadprovider.member.payment.ui.widget.PayMealAreaView;

/**
 * The page that opens (or renews) a membership: the tab's month meals with their prices, the
 * recommended month chosen first. Paying takes the chosen meal's months.
 */
public class PayOpenFragment extends BasePayPageFragment {
    private PayMealAreaView mealAreaView;
    private FragmentType fragmentType = FragmentType.FT_OPEN;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null && FragmentType.FT_UPGRADE_OPEN.getValue().equals(args.getString("UPGRADE_FRAGMENT_TYPE"))) {
            fragmentType = FragmentType.FT_UPGRADE_OPEN;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pay_mix_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.upgrade_title)).setText(PayUtil.getUpgradeTitle(PayUtil.OrderType.OPEN, productId));
        mealAreaView = (PayMealAreaView) view.findViewById(R.id.pay_meal_area_view);
        mealAreaView.setPayMealItemSelectListener(new PayMealAreaView.OnPayMealItemSelectListener() {
            @Override
            public void onPayMealItemSelected() {
                payMonth = mealAreaView.getRealPayMonth();
                updatePage();
            }
        });
        mealAreaView.setRenewText(Html.fromHtml(getResouceString(R.string.pay_auto_renew_tip_acount, PayUtil.getRenewName(productId))));
        View goToOpen = view.findViewById(R.id.upgrade_group_go_to_open);
        if (goToOpen != null) {
            goToOpen.setVisibility(View.GONE);
        }
        loadPriceParam();
    }

    @Override
    protected void loadPriceParam() {
        if (tabConfig.getPayMeals().isEmpty()) {
            showLoadFailed();
            return;
        }
        PayActivity activity = getPayActivity();
        PayActivityInfo info = activity != null ? activity.getActivityInfo(productId) : null;
        mealAreaView.setPayMeals(tabConfig.getPayMeals(), tabConfig.recommendMonth, info != null ? info.getDefaultMonth() : -1);
        payMonth = mealAreaView.getRealPayMonth();
        updatePage();
    }

    @Override
    protected void updatePage() {
        if (mealAreaView == null) {
            return;
        }
        setPayPrice(mealAreaView.getRealPayPrice());
        showPriceDetail(mealAreaView.getRealPayPrice(), mealAreaView.getSaveAmount());
        PayActivity activity = getPayActivity();
        if (activity != null) {
            activity.setPayWard(this, mealAreaView.getPayWard());
            activity.setOrderType(this, PayUtil.OrderType.OPEN);
        }
    }

    @Override
    protected void refreshPage() {
        updatePage();
    }

    @Override
    protected boolean pay() {
        payMonth = mealAreaView == null ? 0 : mealAreaView.getRealPayMonth();
        return payMonth > 0;
    }

    @Override
    protected PayUtil.OrderType getOrderType() {
        return PayUtil.OrderType.OPEN;
    }

    @Override
    protected FragmentType getFragmentType() {
        return fragmentType;
    }

    @Override
    protected boolean isRenewChecked() {
        return mealAreaView != null && mealAreaView.isRenewChecked();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updatePage();
        }
    }
}
