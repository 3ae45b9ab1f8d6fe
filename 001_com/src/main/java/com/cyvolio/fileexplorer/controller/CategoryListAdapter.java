package com.cyvolio.fileexplorer.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvolio.fileexplorer.R;
import com.cyvolio.fileexplorer.model.FileCategoryHelper;

/** The grid of file kinds, each with how many files of it the storage holds. */
public class CategoryListAdapter extends BaseAdapter {
    private final Context context;
    private final FileCategoryHelper helper;

    public CategoryListAdapter(Context context, FileCategoryHelper helper) {
        this.context = context;
        this.helper = helper;
    }

    @Override
    public int getCount() {
        return helper.items.size();
    }

    @Override
    public Object getItem(int position) {
        return helper.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.category_item, parent, false);
        FileCategoryHelper.CategoryItem item = helper.items.get(position);
        FileCategoryHelper.CategoryInfo info = helper.getCategoryInfo(item.category);
        ((TextView) view.findViewById(R.id.category_item_title)).setText(context.getString(item.titleRes)
                + " (" + (info == null ? 0 : info.count) + ")");
        return view;
    }
}
