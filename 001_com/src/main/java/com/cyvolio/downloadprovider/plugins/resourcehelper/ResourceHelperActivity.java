/*
 * Shows a help screen listing four fixed items, each with a title, a description and an image.
 * onCreate finds the views, builds the items from string and drawable resources and sends them to
 * the handler made in the constructor with what 2000. updateData, given such a list, adds one
 * ResourceItemView per item to the container; items after the second start collapsed, and each
 * gets a click listener and an indicator bitmap tied to the placeholder icon. scrollUp sends the
 * same handler what 2001 with a target offset after 100 ms. Pause and resume are reported to
 * StatisticsReporter.
 */
package com.cyvolio.downloadprovider.plugins.resourcehelper;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.common.DrawableUtil;
import com.cyvolio.downloadprovider.model.protocol.report.StatisticsReporter;

import java.util.ArrayList;
import java.util.List;

public class ResourceHelperActivity extends Activity implements View.OnClickListener {
    /**
     * Created in the constructor so it exists before onCreate sends the item list to it.
     */
    Handler handler;
    ImageView placeholderIcon;
    private TextView closeButton;
    LinearLayout itemContainer;
    private TextView titleView;
    ScrollView scrollView;

    public ResourceHelperActivity() {
        this.handler = new ResourceHelperHandler(this);
    }

    /**
     * Static and given the activity to fill; a null or empty list adds nothing. Views are only
     * appended, so a second call with the same list adds a second set of items.
     */
    static void updateData(ResourceHelperActivity activity, List list) {
        TextUtils.isEmpty("updateData");
        if (list != null && list.size() > 0) {
            int size = list.size();
            TextUtils.isEmpty("updateData listSize=" + size);
            for (int i = 0; i < size; i++) {
                ResourceItem item = (ResourceItem) list.get(i);
                ResourceItemView itemView = new ResourceItemView(activity);
                itemView.setTitle(item.title);
                itemView.setDetail(item.detail);
                // Indexes 0 and 1 stay expanded; with the four items from onCreate, the third and
                // fourth start collapsed.
                if (i >= 2) {
                    itemView.collapse();
                }
                itemView.setOnClickListener(new ItemClickListener(activity));
                itemView.setIndicator(DrawableUtil.drawableToBitmap(activity.getResources().getDrawable(2130838288)), activity.placeholderIcon);
                activity.itemContainer.addView(itemView);
            }
        }
    }

    // status bar height plus title bar height
    static int getContentTop(ResourceHelperActivity activity) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int statusBarHeight = rect.top;
        // The status bar height cancels out, so the result equals the content view's top; e.g.
        // rect.top 50 and content top 120 gives 50 + (120 - 50) = 120.
        return statusBarHeight + (activity.getWindow().findViewById(android.R.id.content).getTop() - statusBarHeight);
    }

    static void scrollUp(ResourceHelperActivity activity) {
        TextUtils.isEmpty("scrollUp");
        int scrollY = activity.scrollView.getScrollY();
        TextUtils.isEmpty("current y=" + scrollY);
        // Targets 250 pixels below the current offset; from scrollY 400 the message carries 650 as
        // arg1 and -1 as arg2.
        int targetY = scrollY + 250;
        TextUtils.isEmpty("scrollTo y=" + targetY);
        activity.handler.sendMessageDelayed(activity.handler.obtainMessage(2001, targetY, -1), 100L);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; clicks from any other view using this listener are
        // ignored.
        switch (v.getId()) {
            case R.id.button_back:
                finish();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        TextUtils.isEmpty("onCreate");
        super.onCreate(savedInstanceState);
        TextUtils.isEmpty("initUI");
        setContentView(R.layout.resource_helper);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.titleView.setText(2131231610);
        this.closeButton = (TextView) findViewById(R.id.button_back);
        this.closeButton.setOnClickListener(this);
        this.itemContainer = (LinearLayout) findViewById(R.id.items_container);
        this.placeholderIcon = (ImageView) findViewById(R.id.iv_placeholder);
        this.scrollView = (ScrollView) findViewById(R.id.sv_resource);
        TextUtils.isEmpty("initData");
        // Items are added in fixed order, and that order decides which ones updateData collapses.
        List<ResourceItem> list = new ArrayList<>();
        ResourceItem item1 = new ResourceItem();
        item1.title = getString(R.string.resource_helper_item_title_1);
        item1.detail = new ResourceDetail(getString(R.string.resource_helper_item_desc_1), DrawableUtil.drawableToBitmap(getResources().getDrawable(R.drawable.res_helper_1)));
        ResourceItem item2 = new ResourceItem();
        item2.title = getString(R.string.resource_helper_item_title_2);
        item2.detail = new ResourceDetail(getString(R.string.resource_helper_item_desc_2), DrawableUtil.drawableToBitmap(getResources().getDrawable(R.drawable.res_helper_2)));
        ResourceItem item3 = new ResourceItem();
        item3.title = getString(R.string.resource_helper_item_title_3);
        item3.detail = new ResourceDetail(getString(R.string.resource_helper_item_desc_3), DrawableUtil.drawableToBitmap(getResources().getDrawable(R.drawable.res_helper_3)));
        ResourceItem item4 = new ResourceItem();
        item4.title = getString(R.string.resource_helper_item_title_4);
        item4.detail = new ResourceDetail(getString(R.string.resource_helper_item_desc_4), DrawableUtil.drawableToBitmap(getResources().getDrawable(R.drawable.res_helper_4)));
        list.add(item1);
        list.add(item2);
        list.add(item3);
        list.add(item4);
        this.handler.obtainMessage(2000, list).sendToTarget();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the call in onResume so the reporter sees each span this screen is in front.
        StatisticsReporter.getInstance().onPause(this);
    }

    @Override
    protected void onResume() {
        TextUtils.isEmpty("onResume");
        super.onResume();
        StatisticsReporter.getInstance().onResume(this);
    }
}
