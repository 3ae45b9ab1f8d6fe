/*
 * Builds the home-feed renewal reminder row: title, subtitle, renew button, close icon and
 * user-type badge. initViews picks one of two layouts from the home config's new-style flag,
 * inflates it into this view, and caches the children in a ViewHolder kept as the view tag. The
 * data constructor fills the texts and styles the button and badge from the current user type and
 * the day difference to the expire date. It then wires the click handlers: the row and renew
 * button report and launch renewal, while the close icon reports and notifies the listener. Only
 * that constructor sets data and click handlers.
 */
package com.cyvolio.downloadprovider.member.renewal.ui.homepage;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.config.AppComponents;
import com.cyvolio.downloadprovider.member.payment.PayUrlBuilder;
import com.cyvolio.downloadprovider.member.payment.external.PayFrom;
import com.cyvolio.downloadprovider.member.payment.external.PayUtil;
import com.cyvolio.downloadprovider.member.payment.manager.PayManager;
import com.cyvolio.downloadprovider.member.renewal.RenewalLauncher;
import com.cyvolio.downloadprovider.member.renewal.RenewalReporter;
import com.cyvolio.downloadprovider.member.renewal.data.RenewalRemindData;

public class ChoicenessVipRenewalRemindItemView extends RelativeLayout {

    /**
     * Set only by the data constructor. While it is null, the bubble id and aid-from values in
     * reports are empty strings.
     */
    private RenewalRemindData remindData;
    private ViewHolder holder; // cache the views to avoid invoke findViewById
    /**
     * Kept from the first initViews call and used by the click handlers to launch the renewal
     * page.
     */
    private Context context;
    private RenewalRemindListener listener;

    /**
     * Computed once per instance and passed as the source in every report and launch.
     */
    private final String renewFrom = PayUrlBuilder.getFrom(PayFrom.HOME_CHOICE_RENEW);
    /**
     * Set by initViews. It picks the layout and, in the data constructor, the button and badge
     * styles.
     */
    private boolean newStyle = false;

    public ChoicenessVipRenewalRemindItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public ChoicenessVipRenewalRemindItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * With null data, the layout is still inflated and clicks are still wired, but texts, button
     * style and badge keep their layout defaults.
     */
    public ChoicenessVipRenewalRemindItemView(Context ct, RenewalRemindData data, RenewalRemindListener iRenewalRemindListener) {
        super(ct);
        this.listener = iRenewalRemindListener;
        initViews(ct);
        if (data != null) {
            if (remindData == null) {
                remindData = data;
            }
            if (holder == null) {
                holder = (ViewHolder) this.getTag();
            }

            if (remindData != null) {

                // Each text is replaced only when non-empty, so empty fields keep the layout's
                // default text.
                if (!TextUtils.isEmpty(remindData.getTitle())) {
                    holder.titleView.setText(remindData.getTitle());
                }

                if (!TextUtils.isEmpty(remindData.getSubTitle())) {
                    holder.subTitleView.setText(remindData.getSubTitle());
                }

                if (!TextUtils.isEmpty(remindData.getButtonText())) {
                    holder.renewButton.setText(remindData.getButtonText());
                }
            }
            if (this.newStyle) {
                int userType = PayManager.getInstance().getUserType();
                long diffDays = PayUtil.getDiffDays(PayManager.getInstance().getExpireDate());

                // The new style uses a light red button with white text unless the user type is 5
                // or the day difference is negative. For example, type 3 with 10 days gives red,
                // while type 5, or any type at -2, gives the dark button with gold text.
                if (5 != userType
                        && diffDays >= 0) {
                    holder.renewButton.setBackgroundDrawable(ct.getResources().getDrawable(R.drawable.renew_red_light_btg));
                    holder.renewButton.setTextColor(Color.parseColor("#FFFFFF"));
                }  else {
                    holder.renewButton.setBackgroundDrawable(ct.getResources().getDrawable(R.drawable.renew_dark_black_bg));
                    holder.renewButton.setTextColor(Color.parseColor("#FFDA8C"));
                }
            } else {
                holder.renewButton.setBackgroundDrawable(ct.getResources().getDrawable(R.drawable.bg_sy_renew));
                holder.renewButton.setTextColor(Color.parseColor("#FFFFFF"));
            }

            // The badge shows only in the new style. Type 5 gets the svip icon whatever the days.
            // Otherwise a non-negative day difference gives the platinum icon for type 3 or the
            // normal icon for others, and a negative one gives the speed-up icon.
            if (holder != null && holder.userTypeIcon != null) {
                if (newStyle) {
                    holder.userTypeIcon.setVisibility(View.VISIBLE);
                    int userType = PayManager.getInstance().getUserType();
                    if (5 == userType) {
                        holder.userTypeIcon.setImageResource(R.drawable.renew_svip_style_old_ic);
                    } else if (PayUtil.getDiffDays(PayManager.getInstance().getExpireDate()) >= 0) {
                        if(3 == userType) {
                            holder.userTypeIcon.setImageResource(R.drawable.renew_baijin_style_old_ic);
                        } else {
                            holder.userTypeIcon.setImageResource(R.drawable.renew_normal_style_old_ic);
                        }
                    } else {
                        holder.userTypeIcon.setImageResource(R.drawable.renew_speedup_style_old_ic);
                    }
                } else {
                    holder.userTypeIcon.setVisibility(View.GONE);
                }
            }
        }
        if(holder == null) {
            holder = (ViewHolder) this.getTag();
        }
        // Both children share clickListener, which tells them apart by view id.
        holder.renewButton.setOnClickListener(clickListener);
        holder.deleteIcon.setOnClickListener(clickListener);
        // A tap elsewhere on the row reports "bar" and launches the same renewal page as the
        // button.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RenewalReporter.report("home_collect", "bar", getBubbleid(), getAidFrom(), renewFrom);
                RenewalLauncher.launch(context, PayFrom.HOME_CHOICE_RENEW, renewFrom, getBubbleid());
            }
        });
    }

    /**
     * With attachToRoot true, the inflated layout becomes a child of this view and rootView is
     * this view itself, so the lookups search its children.
     */
    private void initViews(final Context context) {
        if(this.context == null) {
            this.context = context;
        }
        // Read each time initViews runs, so a config change affects only items created afterwards.
        this.newStyle = AppComponents.getInstance().homeConfig.isRenewalNewStyle();
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(newStyle ? R.layout.choiceness_renewal_new_style_item : R.layout.choiceness_renewal_item,this,true);
        if(holder == null) {
            holder = new ViewHolder();
        }
        holder.titleView = (TextView) rootView.findViewById(R.id.item_main_title);
        holder.subTitleView = (TextView) rootView.findViewById(R.id.item_sub_title);
        holder.renewButton = (TextView) rootView.findViewById(R.id.item_btn_renew);
        holder.deleteIcon = (ImageView) rootView.findViewById(R.id.item_delete_icon);
        holder.userTypeIcon = (ImageView) rootView.findViewById(R.id.renew_user_type_iv);
        this.setTag(holder);
    }

    /**
     * This instance initializer runs before the constructor body, so the listener already exists
     * when the constructor attaches it.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Renew reports "renew" then launches. Delete reports "close" and leaves removal
                // to the listener, doing nothing more when no listener was given.
                case R.id.item_btn_renew:
                    RenewalReporter.report("home_collect", "renew", getBubbleid(), getAidFrom(), renewFrom);
                    RenewalLauncher.launch(context, PayFrom.HOME_CHOICE_RENEW, renewFrom, getBubbleid());
                    break;
                case R.id.item_delete_icon:
                    RenewalReporter.report("home_collect", "close", getBubbleid(), getAidFrom(), renewFrom);
                    if (listener != null) {
                        listener.onRemindClose();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Holds the inflated children. initViews fills it and stores it as the view tag.
     */
    private static final class ViewHolder {
        TextView titleView;
        TextView subTitleView;
        TextView renewButton;
        ImageView deleteIcon;
        ImageView userTypeIcon;
    }

    /**
     * Returns an empty string when no data was given.
     */
    private String getBubbleid() {
        if (remindData != null) {
            return remindData.getBubbleId();
        }
        return "";
    }

    /**
     * Needs both the data and its aid info; otherwise it returns an empty string.
     */
    private String getAidFrom() {
        if (remindData != null && remindData.getAidInfo() != null) {
            return remindData.getAidInfo().aidFrom;
        }
        return "";
    }
}
