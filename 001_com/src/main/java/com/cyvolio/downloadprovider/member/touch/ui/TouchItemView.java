/*
 * Home-page membership row that reads its TouchItemInfo from this view's tag and a product id from
 * the action button's tag, so whoever binds the row must set both tags before clicks arrive. The
 * close icon removes the item from TouchItemManager, reports a close click and then notifies the
 * optional child-click listener. The action button and the row body each report their own click
 * label, then run the same renewal call through renewTouchItem.
 */
package com.cyvolio.downloadprovider.member.touch.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.member.payment.external.PayFrom;
import com.cyvolio.downloadprovider.member.touch.TouchItemInfo;
import com.cyvolio.downloadprovider.member.touch.TouchRenewHelper;
import com.cyvolio.downloadprovider.member.touch.TouchStatReporter;
import com.cyvolio.downloadprovider.member.touch.manager.TouchItemManager;

/**
 * 首页的会员item
 */

public class TouchItemView extends RelativeLayout {

    // 主标题
    TextView mainTitle;
    // 副标题
    TextView subTitle;
    // 操作按钮
    TextView actionButton;
    // 图标
    ImageView icon;

    /**
     * Package-level callback, fired only after the close icon has removed the item, so the
     * container can refresh; when null, nobody is told.
     */
    private ItemChildClickListener childClickListener;

    public TouchItemView(Context context) {
        this(context, null);
    }

    public TouchItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchItemView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With attachToRoot true the layout's views are added as children of this view, and the
        // returned view is this same instance.
        final View view = LayoutInflater.from(context).inflate(R.layout.touch_item_view, this, true);
        mainTitle = view.findViewById(R.id.touch_main_title_tv);
        subTitle = view.findViewById(R.id.touch_sub_title_tv);
        actionButton = view.findViewById(R.id.touch_action_btn);
        icon = view.findViewById(R.id.touch_icon_iv);
        View closeIV = view.findViewById(R.id.touch_delete_icon_iv);
        closeIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Removal runs before the report and the callback, so the listener sees a manager
                // that no longer holds this item.
                TouchItemInfo itemInfo = (TouchItemInfo) getTag();
                TouchItemManager.getInstance().remove(itemInfo);
                TouchStatReporter.reportClick("home_collect", "close", itemInfo);

                if (childClickListener != null) {
                    childClickListener.onItemChildClick();
                }
            }
        });

        actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TouchItemInfo itemInfo = (TouchItemInfo) getTag();
                // The button and the row body send different labels, renew and bar, so the reports
                // can tell the two entry points apart even though both renew.
                TouchStatReporter.reportClick("home_collect", "renew", itemInfo);
                renewTouchItem(itemInfo);
            }
        });

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TouchItemInfo itemInfo = (TouchItemInfo) getTag();
                TouchStatReporter.reportClick("home_collect", "bar", itemInfo);
                renewTouchItem(itemInfo);
            }
        });
    }

    /**
     * Uses the HOME_CHOICE_RENEW source with the row's item and the product id held as a String on
     * the action button's tag; a tag of any other type fails the cast.
     */
    private void renewTouchItem(TouchItemInfo itemInfo) {
        String productId = (String) actionButton.getTag();

        TouchRenewHelper.renew(getContext(), PayFrom.HOME_CHOICE_RENEW, itemInfo, productId);
    }

    void setItemChildClickListener(ItemChildClickListener listener) {
        childClickListener = listener;
    }

    interface ItemChildClickListener {
        void onItemChildClick();
    }
}
