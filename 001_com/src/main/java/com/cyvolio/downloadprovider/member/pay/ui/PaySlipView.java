/*
 * Shows a row of four purchase-length options and keeps one of them highlighted. Each option is a
 * title and an icon that share a tag index from 0 to 3. Every tap on either view of a pair goes
 * through onClick, which restyles all eight views, records the index and reports it to the slip
 * listener and, as a month count, to the buy-time listener. The row starts on the second option,
 * and taps can be switched off without changing the current choice.
 */
package com.cyvolio.downloadprovider.member.pay.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

public class PaySlipView extends RelativeLayout implements OnClickListener {
    private Context context;
    private OnPaySlipListener listener;
    private OnBuyTimeChangedListener buyTimeListener;
    /** The months of the four options, as the older order screen's add and minus buttons step them. */
    private static final int[] OPTION_MONTHS = {1, 2, 6, 12};
    /**
     * Starts at 0 so that the constructor's pick of index 1 counts as a change and actually
     * restyles the views.
     */
    private int selectedIndex = 0;// 选中的index，只有四个选项，0、1、2、3
    /**
     * When false, taps are ignored entirely, so the highlighted option stays as it was and no
     * listener is told anything.
     */
    private boolean clickEnabled = true;
    private TextView[] titleViews = new TextView[4];
    private ImageView[] iconViews = new ImageView[4];

    public PaySlipView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        initViews();
    }

    public PaySlipView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.pay_slip_layout, this);

        this.titleViews[0] = (TextView) findViewById(R.id.title1);
        this.titleViews[1] = (TextView) findViewById(R.id.title2);
        this.titleViews[2] = (TextView) findViewById(R.id.title3);
        this.titleViews[3] = (TextView) findViewById(R.id.title4);
        this.iconViews[0] = (ImageView) findViewById(R.id.icon1);
        this.iconViews[1] = (ImageView) findViewById(R.id.icon2);
        this.iconViews[2] = (ImageView) findViewById(R.id.icon3);
        this.iconViews[3] = (ImageView) findViewById(R.id.icon4);
        for (int i = 0; i < iconViews.length; i++) {
            // The tag is an autoboxed Integer, which onClick casts back to read the option index.
            iconViews[i].setTag(i);
            iconViews[i].setOnClickListener(this);
        }
        for (int i = 0; i < titleViews.length; i++) {
            titleViews[i].setTag(i);
            titleViews[i].setOnClickListener(this);
        }
        // Runs before any listener can be set, so this initial pick of the second option (2
        // months) reaches neither listener. It must differ from selectedIndex's starting 0, or the
        // restyling loops would be skipped and no icon would show as selected.
        onClick(iconViews[1]);
    }

    public final void setOnSlipListener(OnPaySlipListener paySlipListener) {
        listener = paySlipListener;
    }

    public final void setSlipEnabled(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
    }

    /** Told the months of each newly chosen option; the price is 0: the slip holds no prices. */
    public interface OnBuyTimeChangedListener {
        void onBuyTimeChanged(int monthNum, double price);
    }

    public final void setOnBuyTimeChangedListener(OnBuyTimeChangedListener listener) {
        buyTimeListener = listener;
    }

    /**
     * Alias of setSlipEnabled; both write the same flag.
     */
    public final void setSlideEnabled(boolean enabled) {
        setSlipEnabled(enabled);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title1:
        case R.id.title2:
        case R.id.title3:
        case R.id.title4:
        case R.id.icon1:
        case R.id.icon2:
        case R.id.icon3:
        case R.id.icon4:
            if (clickEnabled) {
                // For example, tapping title3 gives tag 2, so the buy-time listener hears
                // OPTION_MONTHS[2], which is 6 months.
                int index = (Integer) v.getTag();
                // Re-tapping the current option falls through without restyling or notifying.
                if (selectedIndex != index) {
                    // 更新icon显示
                    for (int i = 0; i < iconViews.length; i++) {
                        iconViews[i].setSelected(i == index);
                    }
                    // 更新title显示
                    for (int i = 0; i < titleViews.length; i++) {
                        // The chosen title gets one fixed colour and the other three share a
                        // second one.
                        titleViews[i].setTextColor(i == index ? -14671318 : -7039329);
                    }
                    selectedIndex = index;
                    if (listener != null) {
                        listener.onSelected(selectedIndex);
                    }
                    if (buyTimeListener != null) {
                        buyTimeListener.onBuyTimeChanged(OPTION_MONTHS[selectedIndex], 0);
                    }
                }
            }
            break;
        default:
            break;
        }
    }
}
