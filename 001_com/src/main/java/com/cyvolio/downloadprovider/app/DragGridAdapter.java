package com.cyvolio.downloadprovider.app;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvolio.downloadprovider.model.SiteItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The sites of a NewDragGrid, one name a cell; a drop moves a site to where it fell (moveItem).
 * For a NavigateGridView, its sites, and a cell tapped goes to the grid's callback.
 */
class DragGridAdapter extends BaseAdapter {
    final Context context;
    List items = new ArrayList();
    private NavigateGridView grid;

    DragGridAdapter(Context context) {
        this.context = context;
    }

    DragGridAdapter(NavigateGridView grid) {
        this(grid.getContext());
        this.grid = grid;
    }

    @Override
    public int getCount() {
        if (grid != null) {
            items = grid.items;
        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        cell.setText(((SiteItem) items.get(position)).getName());
        cell.setPadding(8, 24, 8, 24);
        if (grid != null) {
            final SiteItem site = (SiteItem) items.get(position);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (grid.gridCallback != null) {
                        grid.gridCallback.onItemClick(site);
                    }
                }
            });
        }
        return cell;
    }

    /** A drop outside the cells (to -1) or on the same cell leaves the order. */
    void moveItem(int from, int to) {
        if (from < 0 || to < 0 || from >= items.size() || to >= items.size() || from == to) {
            return;
        }
        items.add(to, items.remove(from));
        notifyDataSetChanged();
    }
}
