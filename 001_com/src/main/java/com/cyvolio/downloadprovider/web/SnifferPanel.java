package com.cyvolio.downloadprovider.web;

import android.view.View;

import com.cyvolio.downloadprovider.app.SnifferReportInfo;
import com.cyvolio.downloadprovider.url.DownData;

import java.util.List;

/**
 * The browser's list of the links sniffed from a page, under the name the browser uses: the
 * drawer itself is the first commit's SnifferListController; a tap on a link hands it to the
 * listener.
 */
public class SnifferPanel {

    public interface Listener {
        void onItemClick(DownData data);
    }

    public int entryType;
    final SnifferListController controller;
    private Listener listener;

    public SnifferPanel(ThunderBrowserActivity activity) {
        controller = new SnifferListController(activity);
        controller.setOnListItemClicked(new SnifferListController$OnListItemClicked() {
            @Override
            public void onListItemClicked(View view, int position, Object item) {
                if (listener != null) {
                    listener.onItemClick((DownData) item);
                }
            }
        });
        hide();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setSnifferData(SnifferPageInfo pageInfo, List<DownData> list) {
        controller.mEntry = entryType;
        controller.loadData(pageInfo, list);
    }

    public void setReportInfo(SnifferReportInfo reportInfo) {
        controller.setDataType(reportInfo == null ? 0 : reportInfo.dataSource);
    }

    public void show() {
        controller.showSniffer();
    }

    public void hide() {
        controller.dismissSniffer();
    }
}
