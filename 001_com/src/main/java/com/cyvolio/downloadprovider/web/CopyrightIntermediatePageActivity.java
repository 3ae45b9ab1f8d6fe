package com.cyvolio.downloadprovider.web;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cyvolio.downloadprovider.commonview.TitleBar;
import com.cyvolio.downloadprovider.task.ThunderTask;
import com.cyvolio.downloadprovider.url.DownData;
import com.cyvolio.downloadprovider.vod.VodPlayerParams;
import com.cyvolio.downloadprovider.vod.VodUtil;
import com.cyvolio.downloadprovider.web.core.JsParamsParser;
import com.cyvolio.downloadprovider.web.core.ThunderWebView;

/**
 * The page shown between a web page's request and what it asks for (CopyrightUtil): the copyright
 * page (intent_key_popup_url), else the page the resources come from (intent_key_source_url), under
 * a title bar whose right button goes on: opt type 902 adds the tasks of intent_key_add_tasks_json,
 * 901 plays intent_key_vod_params.
 */
public class CopyrightIntermediatePageActivity extends ThunderTask {
    public static final int OPT_PLAY = 901;
    public static final int OPT_ADD_TASKS = 902;

    ThunderWebView webView;
    TitleBar titleBar;
    private int optType;
    private String tasksJson;
    private VodPlayerParams vodParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new ThunderWebView(this);
        setContentView(webView);
        titleBar = new TitleBar(this);

        Intent intent = getIntent();
        optType = intent.getIntExtra("intent_key_opt_type", 0);
        tasksJson = intent.getStringExtra("intent_key_add_tasks_json");
        vodParams = (VodPlayerParams) intent.getSerializableExtra("intent_key_vod_params");
        String popupUrl = intent.getStringExtra("intent_key_popup_url");
        String page = TextUtils.isEmpty(popupUrl) ? intent.getStringExtra("intent_key_source_url") : popupUrl;

        titleBar.titleText.setText(page);
        titleBar.rightButton.setText(optType == OPT_PLAY ? "Play" : "Download");
        titleBar.rightButton.setVisibility(View.VISIBLE);
        titleBar.rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goOn();
            }
        });
        webView.loadPage(page);
    }

    /** Does what the page was opened for, then closes it. */
    void goOn() {
        if (optType == OPT_ADD_TASKS) {
            for (DownData data : JsParamsParser.parserAddTaskParams(tasksJson)) {
                createTask(data, null);
            }
        } else if (optType == OPT_PLAY) {
            VodUtil.getInstance().startMultiPlay(this, vodParams);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        webView.release();
        super.onDestroy();
    }
}
