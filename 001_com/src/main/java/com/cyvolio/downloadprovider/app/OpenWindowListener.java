package com.cyvolio.downloadprovider.app;

import java.util.ArrayList;

/** The files a page of ThunderWebView lists for download (DownData each): the page opens them in a list of their own. */
public interface OpenWindowListener {
    void onOpenDownloadList(String url, ArrayList downDataList);

    void onOpenPageDownloadList(String pageUrl, ArrayList downDataList);
}
