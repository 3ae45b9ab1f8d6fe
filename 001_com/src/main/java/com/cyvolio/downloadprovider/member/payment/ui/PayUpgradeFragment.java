package com.cyvolio.downloadprovider.member.payment.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.member.payment.bean.IPayMeal;
import com.cyvolio.downloadprovider.member.payment.bean.MixPayMealItem;
import com.cyvolio.downloadprovider.member.payment.bean.UpgradePriceParam;
import com.cyvolio.downloadprovider.member.payment.external.PayUtil;
import com.cyvolio.downloadprovider.member.payment.ui.widget.PayMealAreaView;

import java.util.ArrayList;
import java.util.List;

/**
 * The page that upgrades the membership for the days it has left: one meal, priced by the days
 * (the upgrade price of the price server).
 */
public class PayUpgradeFragment extends BasePayPageFragment {
    private PayMealAreaView mealAreaView;
    private TextView titleView;
    private UpgradePriceParam upgradePriceParam;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pay_mix_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = (TextView) view.findViewById(R.id.upgrade_title);
        titleView.setText(PayUtil.getUpgradeTitle(PayUtil.OrderType.UPGRADE, productId));
        mealAreaView = (PayMealAreaView) view.findViewById(R.id.pay_meal_area_view);
        View goToOpen = view.findViewById(R.id.upgrade_group_go_to_open);
        if (goToOpen != null) {
            goToOpen.setVisibility(View.GONE);
        }
        loadPriceParam();
    }

    @Override
    protected void loadPriceParam() {
        Fragment parent = getParentFragment();
        UpgradePriceParam param = parent instanceof PayGroupFragment ? ((PayGroupFragment) parent).upgradePriceParam : null;
        PayActivity activity = getPayActivity();
        if (param == null && activity != null) {
            param = activity.getUpgradePriceParam(productId);
        }
        if (param == null || !param.isSuccess() || param.getTdays() <= 0) {
            showLoadFailed();
            return;
        }
        upgradePriceParam = param;
        titleView.setText(getResouceString(R.string.pay_group_upgrade_tdays, param.getTdays()));
        MixPayMealItem meal = new MixPayMealItem();
        meal.tdays = param.getTdays();
        meal.totalMoney = param.getPayCountOfDays(productId, meal.tdays);
        meal.month = 0;
        List<IPayMeal> meals = new ArrayList<>();
        meals.add(meal);
        mealAreaView.setPayMeals(meals, 0, -1);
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
            activity.setOrderType(this, PayUtil.OrderType.UPGRADE);
        }
    }

    @Override
    protected void refreshPage() {
        updatePage();
    }

    @Override
    protected boolean pay() {
        return upgradePriceParam != null;
    }

    @Override
    protected int getTdays() {
        return upgradePriceParam == null ? 0 : upgradePriceParam.getTdays();
    }

    @Override
    public int getPayMonth() {
        return getTdays();
    }

    @Override
    protected PayUtil.OrderType getOrderType() {
        return PayUtil.OrderType.UPGRADE;
    }

    @Override
    protected FragmentType getFragmentType() {
        return FragmentType.FT_UPGRADE_HIGH;
    }
}
