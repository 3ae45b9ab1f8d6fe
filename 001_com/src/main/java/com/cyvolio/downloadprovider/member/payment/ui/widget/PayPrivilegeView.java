/*
 * Shows the membership privilege tip for a pay type and lets the user tap it to toggle a
 * description panel. onFinishInflate binds the child views and shows the two super speed-up
 * privilege lines only when that feature is enabled. It installs the toggle listener unless
 * descriptions are to be hidden. A tap flips the expanded flag, and refreshDescription then syncs
 * the panel and the arrow icon. setPrivilegeType sets the tip text and also calls
 * refreshDescription, so it relies on onFinishInflate having bound the views first.
 */
package com.cyvolio.downloadprovider.member.payment.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.SuperSpeedUpManager;
import com.cyvolio.downloadprovider.member.payment.MemberPaymentHelper;
import com.cyvolio.downloadprovider.member.payment.PayReporter;

public class PayPrivilegeView extends LinearLayout {
    private TextView privilegeTv;
    private View descriptionView;

    /**
     * Starts false, so the description stays collapsed until the first tap. setPrivilegeType does
     * not reset it.
     */
    private boolean expanded;

    public PayPrivilegeView(Context context) {
        this(context, null);
    }

    public PayPrivilegeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayPrivilegeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are looked up here rather than in the constructors because they exist only once
        // the layout is inflated.
        privilegeTv = (TextView) findViewById(R.id.pay_privilege_tv);
        descriptionView = findViewById(R.id.pay_privilege_description_view);
        View superSpeedUpPrivilegeTv = findViewById(R.id.super_speedup_privilege_tv);
        superSpeedUpPrivilegeTv.setVisibility(SuperSpeedUpManager.isSuperSpeedUpEnabled() ? VISIBLE : GONE);
        View superSpeedUpPrivilegeTv1 = findViewById(R.id.super_speedup_privilege1_tv);
        superSpeedUpPrivilegeTv1.setVisibility(SuperSpeedUpManager.isSuperSpeedUpEnabled() ? VISIBLE : GONE);
        // When descriptions are hidden, no listener is set, so expanded stays false and tapping
        // the tip does nothing.
        if (!MemberPaymentHelper.shouldHideDescription()) {
            privilegeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    expanded = !expanded;
                    // Only a change to expanded is reported; collapsing is not.
                    if (expanded) {
                       PayReporter.reportPrivilegeExpand();
                    } 
                    refreshDescription();
                }
            });
        }
    }

    private void refreshDescription() {
        // The hide check is repeated so the panel stays gone whenever descriptions are hidden,
        // whatever the flag says.
        descriptionView.setVisibility(expanded && !MemberPaymentHelper.shouldHideDescription() ? VISIBLE : GONE);
        if (!MemberPaymentHelper.shouldHideDescription()) {
            // Puts the arrow on the right of the text: up while expanded, down while collapsed.
            privilegeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(expanded ? R.drawable.ic_pay_arrow_up : R.drawable.ic_pay_arrow_down), null);
        }
    }

    public final void setPrivilegeType(int type) {
        int resId;
        String content;
        // Types 3 and 4 share the platinum tip, 204 has its own, 2 clears the text, and 5 plus any
        // unlisted type get the svip tip. For example, type 7 falls to default and shows the svip
        // tip.
        switch (type) {
            case 2:
                content = null;
                break;
            case 5:
                resId = R.string.pay_svip_privilege_tip;
                content = getResources().getString(resId);
                break;
            case 3:
            case 4:
                resId = R.string.pay_platinum_privilege_tip;
                content = getResources().getString(resId);
                break;
            case 204:
                resId = R.string.pay_kn_privilege_tip;
                content = getResources().getString(resId);
                break;
            default:
                resId = R.string.pay_svip_privilege_tip;
                content = getResources().getString(resId);
                break;
        }
        privilegeTv.setText(content);
        refreshDescription();
    }
}
