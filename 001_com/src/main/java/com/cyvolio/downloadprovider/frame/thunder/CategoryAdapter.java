package com.cyvolio.downloadprovider.frame.thunder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

/** The movie categories of the title's popup; a tap shows that category and closes the popup. */
class CategoryAdapter extends BaseAdapter {
    private final MovieActivity activity;

    CategoryAdapter(MovieActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return MovieActivity.getCategories().size();
    }

    @Override
    public MovieCategory getItem(int position) {
        return (MovieCategory) MovieActivity.getCategories().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.frame_channels_flow_item, parent, false);
        }
        final MovieCategory category = getItem(position);
        TextView name = (TextView) convertView.findViewById(R.id.frame_channels_flow_title);
        name.setText(category.name);
        name.setTextColor(category == activity.currentCategory ? 0xFF5FAFF5 : 0xFF212121);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.categoryPopup.dismiss();
                MovieActivity.selectCategory(activity, category);
            }
        });
        return convertView;
    }
}
