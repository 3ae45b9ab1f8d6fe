package com.cyvolio.downloadprovider.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.protocol.stat.ChannelStatReporter;
import com.cyvolio.downloadprovider.url.DownData;

import java.util.ArrayList;
import java.util.List;

/**
 * The browser's list of the links found on a page (its "browser_web_sniffer_list"), each by file
 * name; shown once there are links. A report of where the links came from is sent when it shows.
 */
class SnifferPanel {
    private final ListView listView;
    private final ArrayAdapter<DownData> adapter;
    private final List<DownData> items = new ArrayList<DownData>();
    private SnifferReportInfo report;

    SnifferPanel(BaseActivity activity, View root) {
        listView = (ListView) root.findViewById(R.id.browser_web_sniffer_list);
        adapter = new ArrayAdapter<DownData>(activity, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                DownData data = getItem(position);
                row.setText(data.fileName != null ? data.fileName : data.url);
                return row;
            }
        };
        listView.setAdapter(adapter);
    }

    void setItemListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    void setItems(List list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    void setReport(SnifferReportInfo report) {
        this.report = report;
    }

    void show() {
        listView.setVisibility(View.VISIBLE);
        if (report != null) {
            ChannelStatReporter.reportSnifferPage(report.dataSource, report.resId);
        }
    }

    void hide() {
        listView.setVisibility(View.GONE);
    }
}
