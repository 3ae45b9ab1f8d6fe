package com.cyvolio.downloadprovider.web.sniff.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.web.sniff.SniffSuffixTypeDataManager;
import com.cyvolio.shortvideolib.view.flowlayout.FlowLayout;

import java.util.List;

/** One type's row of the sniff settings: its name and a check box per known suffix, on when sniffed,
 * in rows that wrap at the screen's edge. */
public class SniffSuffixSettingItemView extends LinearLayout {
    private final TextView titleView;
    private final FlowLayout boxes;

    public SniffSuffixSettingItemView(Context context) {
        this(context, null);
    }

    public SniffSuffixSettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        addView(titleView);
        boxes = new FlowLayout(context);
        addView(boxes);
    }

    public void setSuffixData(SniffSuffixTypeDataManager.SuffixDataType type, List<SniffSuffixTypeDataManager.SuffixItem> items) {
        titleView.setText(type.name());
        boxes.removeAllViews();
        for (final SniffSuffixTypeDataManager.SuffixItem item : items) {
            CheckBox box = new CheckBox(getContext());
            box.setText(item.suffix);
            box.setChecked(item.enabled);
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean checked) {
                    SniffSuffixTypeDataManager.getInstance().setEnabled(item, checked);
                }
            });
            boxes.addView(box);
        }
    }
}
