/*
 * A checkable meal row for mixed payment. It holds month, price and saving texts and a selection
 * flag that is shown only while checked. Children are bound in onFinishInflate, so the layout
 * needs those four ids, and setChecked before inflation would hit a null flag view.
 */
package com.cyvolio.downloadprovider.member.payment.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

public class MixMealItemView extends RelativeLayout implements Checkable {

    /**
     * These public text views are filled by whoever owns the row and are null before inflation
     * completes.
     */
    public TextView monthView;
    public TextView priceView;
    public TextView saveView;

    private ImageView selectFlagView;
    private boolean checked = false;
    private boolean needHideSubscript = true;

    public MixMealItemView(Context context) {
        this(context, null);
    }

    public MixMealItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MixMealItemView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Selected mirrors checked, which lets selector backgrounds react without extra code.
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
