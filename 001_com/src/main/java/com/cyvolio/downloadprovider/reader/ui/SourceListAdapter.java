package com.cyvolio.downloadprovider.reader.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvolio.downloadprovider.reader.model.ChapterRefUrlModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The sites a chapter can be read from, one row each (its name); a tap tells the bar's handler
 * which one was chosen (SOURCE_CHANGE, obj the site's address) and hides the bar.
 */
class SourceListAdapter extends BaseAdapter {
    private final XLReaderSourceBar bar;
    private final Context context;
    private final List<ChapterRefUrlModel> refs = new ArrayList<ChapterRefUrlModel>();

    SourceListAdapter(XLReaderSourceBar bar, Context context) {
        this.bar = bar;
        this.context = context;
    }

    /** Shows these sites; null shows none. */
    public void setRefs(List<ChapterRefUrlModel> newRefs) {
        refs.clear();
        if (newRefs != null) {
            refs.addAll(newRefs);
        }
        notifyDataSetChanged();
    }

    /** The row of the site with this address; -1 when none has it. */
    public int indexOfUrl(String url) {
        for (int i = 0; url != null && i < refs.size(); i++) {
            if (url.equals(refs.get(i).refUrl)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return refs.size();
    }

    @Override
    public ChapterRefUrlModel getItem(int position) {
        return refs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        final ChapterRefUrlModel ref = getItem(position);
        row.setText(ref.name);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bar.handler != null) {
                    bar.handler.obtainMessage(XLReaderSourceBar.SOURCE_CHANGE, ref.refUrl).sendToTarget();
                }
                bar.setVisibility(View.GONE);
            }
        });
        return row;
    }
}
