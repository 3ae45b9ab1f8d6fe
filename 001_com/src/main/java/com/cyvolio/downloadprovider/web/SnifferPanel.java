package com.cyvolio.downloadprovider.web;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.SnifferReportInfo;
import com.cyvolio.downloadprovider.url.DownData;

import java.util.ArrayList;
import java.util.List;

/** The browser's list of the links sniffed from a page; a tap on one hands it to the listener. */
public class SnifferPanel {

    public interface Listener {
        void onItemClick(DownData data);
    }

    public int entryType;
    private final ListView listView;
    private final List<DownData> items = new ArrayList<DownData>();
    private Listener listener;
    private SnifferPageInfo pageInfo;
    private SnifferReportInfo reportInfo;

    public SnifferPanel(ThunderBrowserActivity activity) {
        listView = (ListView) activity.findViewById(R.id.browser_web_sniffer_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null && position < items.size()) {
                    listener.onItemClick(items.get(position));
                }
            }
        });
        hide();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setSnifferData(SnifferPageInfo pageInfo, List<DownData> list) {
        this.pageInfo = pageInfo;
        items.clear();
        items.addAll(list);
        List<String> names = new ArrayList<String>();
        for (DownData d : items) {
            names.add(d.fileName != null ? d.fileName : d.url);
        }
        listView.setAdapter(new ArrayAdapter<String>(listView.getContext(), android.R.layout.simple_list_item_1,
                names));
    }

    public void setReportInfo(SnifferReportInfo reportInfo) {
        this.reportInfo = reportInfo;
    }

    public void show() {
        listView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        listView.setVisibility(View.GONE);
    }
}
