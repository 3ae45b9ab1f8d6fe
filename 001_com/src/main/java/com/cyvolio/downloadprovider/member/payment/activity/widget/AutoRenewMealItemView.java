/*
 * A checkable row that shows a meal's month, price and saving texts, plus a flag image that is
 * visible only while the row is checked. The child views are looked up in onFinishInflate, so the
 * inflated layout must contain all four ids. setChecked must not run before inflation finishes,
 * because selectFlagView is still null until then.
 */
package com.cyvolio.downloadprovider.member.payment.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

public class AutoRenewMealItemView extends RelativeLayout implements Checkable {

    /**
     * The three text views are public so the owner can fill them directly; they stay null until
     * onFinishInflate has run.
     */
    public TextView monthView;
    public TextView priceView;
    public TextView saveView;

    private ImageView selectFlagView;
    private boolean checked = false;
    private boolean needHideSubscript = true;

    public AutoRenewMealItemView(Context context) {
        this(context, null);
    }

    public AutoRenewMealItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoRenewMealItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        monthView = findViewById(R.id.meal_month);
        priceView = findViewById(R.id.meal_price);
        saveView = findViewById(R.id.meal_save);
        selectFlagView = findViewById(R.id.meal_select_flag_iv);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        // The checked state is copied into the view's selected state, so state-based drawables in
        // the layout follow the check mark.
        setSelected(this.checked);
        selectFlagView.setVisibility(this.checked ? VISIBLE : GONE);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!this.checked);
    }

    public void setIsNeedHideSubscript(boolean isNeedHideSubscript){
        this.needHideSubscript = isNeedHideSubscript;
    }
}
