package com.cyvolio.downloadprovider.member.payment.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.member.payment.activity.widget.MixMealItemView;
import com.cyvolio.downloadprovider.member.payment.bean.IPayMeal;
import com.cyvolio.downloadprovider.member.payment.bean.MixPayMealItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The meals (plans) of a payment page, one checkable row each (months, price, saving), and the
 * auto-renew box below them. One meal is selected at a time; choosing a row tells the listener.
 */
public class PayMealAreaView extends LinearLayout {
    public interface OnPayMealItemSelectListener {
        void onPayMealItemSelected();
    }

    private final LinearLayout mealList;
    private final CheckBox renewBox;
    private final List<IPayMeal> meals = new ArrayList<>();
    private final List<MixMealItemView> rows = new ArrayList<>();
    private OnPayMealItemSelectListener selectListener;
    private int selected = -1;
    private String reportSource;

    public PayMealAreaView(Context context) {
        this(context, null);
    }

    public PayMealAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mealList = new LinearLayout(context);
        mealList.setOrientation(VERTICAL);
        addView(mealList);
        renewBox = new CheckBox(context);
        addView(renewBox);
    }

    public void setPayMealItemSelectListener(OnPayMealItemSelectListener listener) {
        selectListener = listener;
    }

    public void setPayReporter(String reportSource) {
        this.reportSource = reportSource;
    }

    public void setRenewText(CharSequence text) {
        renewBox.setText(text);
    }

    public boolean isRenewChecked() {
        return renewBox.isChecked();
    }

    /** Shows the meals; the one of selectedMonth is chosen, else the one of defaultMonth, else the first. */
    public void setPayMeals(List<IPayMeal> payMeals, int selectedMonth, int defaultMonth) {
        meals.clear();
        meals.addAll(payMeals);
        mealList.removeAllViews();
        rows.clear();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < meals.size(); i++) {
            final int index = i;
            IPayMeal meal = meals.get(i);
            MixMealItemView row = (MixMealItemView) inflater.inflate(R.layout.pay_meal_item, mealList, false);
            row.monthView.setText(monthText(meal));
            row.priceView.setText(getContext().getString(R.string.pay_meal_price, meal.getRealPayPrice()));
            row.saveView.setText(meal.getSaveAmount() > 0
                    ? getContext().getString(R.string.pay_meal_save, meal.getSaveAmount()) : "");
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                    if (selectListener != null) {
                        selectListener.onPayMealItemSelected();
                    }
                }
            });
            mealList.addView(row);
            rows.add(row);
        }
        int pick = indexOfMonth(selectedMonth);
        if (pick < 0) {
            pick = indexOfMonth(defaultMonth);
        }
        select(pick < 0 && !meals.isEmpty() ? 0 : pick);
    }

    private String monthText(IPayMeal meal) {
        if (meal.getRealPayMonth() <= 0 && meal instanceof MixPayMealItem) {
            return getContext().getString(R.string.pay_meal_days, ((MixPayMealItem) meal).tdays);
        }
        return getContext().getString(R.string.pay_meal_months, meal.getRealPayMonth());
    }

    private int indexOfMonth(int month) {
        for (int i = 0; i < meals.size(); i++) {
            if (meals.get(i).getLocateMonth() == month) {
                return i;
            }
        }
        return -1;
    }

    private void select(int index) {
        selected = index;
        refreshSelection();
    }

    /** Shows which row is chosen, with every row visible again. */
    public void refreshSelection() {
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).setChecked(i == selected);
            rows.get(i).setVisibility(VISIBLE);
        }
    }

    /** Leaves only the chosen row in view. */
    public void collapse() {
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).setVisibility(i == selected ? VISIBLE : GONE);
        }
    }

    public IPayMeal getSelectedMeal() {
        return selected >= 0 && selected < meals.size() ? meals.get(selected) : null;
    }

    public int getRealPayMonth() {
        IPayMeal meal = getSelectedMeal();
        return meal == null ? 0 : meal.getRealPayMonth();
    }

    public float getRealPayPrice() {
        IPayMeal meal = getSelectedMeal();
        return meal == null ? 0 : meal.getRealPayPrice();
    }

    public float getSaveAmount() {
        IPayMeal meal = getSelectedMeal();
        return meal == null ? 0 : meal.getSaveAmount();
    }

    /** The saving of the chosen meal as the pay button says it ("" when it saves nothing). */
    public String getPayWard() {
        float save = getSaveAmount();
        return save > 0 ? getContext().getString(R.string.pay_meal_save, save) : "";
    }

    public boolean isActivityMealSelected() {
        return !TextUtils.isEmpty(getActivityId());
    }

    public String getActivityId() {
        IPayMeal meal = getSelectedMeal();
        return meal instanceof MixPayMealItem ? ((MixPayMealItem) meal).activeId : null;
    }

    public String getExt() {
        IPayMeal meal = getSelectedMeal();
        return meal instanceof MixPayMealItem ? ((MixPayMealItem) meal).ext : null;
    }

    /** The area holds no voucher: the app has no voucher service. */
    public boolean hasVoucher() {
        return false;
    }
}
