package com.cyvolio.downloadprovider.frame;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvolio.downloadprovider.util.DensityUtil;

/**
 * The side menu of MainFragmentActivity: one row a page, each known by the id of its title string
 * (the ids showFragment selects). A tap shows the row's page; the selected row is highlighted,
 * and the resource group row carries a point until that page was once visited (the
 * "slide_point_resource_group" flag that showFragment writes; refresh reads it again).
 */
class MainMenuAdapter extends BaseAdapter implements View.OnClickListener {
    static final int[] TITLES = {2131230956, 2131230951, 2131230978, 2131230985};
    static final FragmentType[] TYPES = {FragmentType.Thunder, FragmentType.Movie, FragmentType.Group,
            FragmentType.CloudList};
    static final String PREFS = "com.cyvolio.downloadprovider.slideadapter";

    private final MainFragmentActivity activity;
    private int selectedItem = TITLES[0];
    private boolean groupVisited;

    MainMenuAdapter(MainFragmentActivity activity) {
        this.activity = activity;
        this.groupVisited = readGroupVisited();
    }

    private boolean readGroupVisited() {
        return activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("slide_point_resource_group", false);
    }

    /** Marks the row of this title string id; -1 marks none. */
    void setSelectedItem(int titleId) {
        selectedItem = titleId;
        notifyDataSetChanged();
    }

    void refresh() {
        groupVisited = readGroupVisited();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public Object getItem(int position) {
        return TYPES[position];
    }

    @Override
    public long getItemId(int position) {
        return TITLES[position];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        int padding = DensityUtil.dipToPx(activity, 14);
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setTextSize(16);
        String title = activity.getString(TITLES[position]);
        if (TYPES[position] == FragmentType.Group && !groupVisited) {
            title = title + "  \u25CF";
        }
        row.setText(title);
        boolean selected = TITLES[position] == selectedItem;
        row.setTextColor(selected ? Color.WHITE : Color.rgb(0xDD, 0xDD, 0xDD));
        row.setBackgroundColor(selected ? Color.rgb(0x1E, 0x88, 0xE5) : Color.TRANSPARENT);
        row.setTag(TYPES[position]);
        row.setOnClickListener(this);
        return row;
    }

    @Override
    public void onClick(View row) {
        activity.showFragment((FragmentType) row.getTag(), true);
    }
}
