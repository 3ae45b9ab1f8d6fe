package com.cyvolio.downloadprovider.cloudlist;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;

import com.cyvolio.downloadprovider.common.MessageCallback;
import com.cyvolio.downloadprovider.common.MessageHandler;
import com.cyvolio.downloadprovider.lixian.protocol.LixianListRequest;
import com.cyvolio.downloadprovider.lixian.protocol.LixianRequestInfo;
import com.cyvolio.downloadprovider.lixian.protocol.LixianTask;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.model.TaskCreateInfo;
import com.cyvolio.downloadprovider.url.DownData;
import com.cyvolio.downloadprovider.util.NetworkUtil;
import com.cyvolio.downloadprovider.util.Util;
import com.cyvolio.downloadprovider.util.FileCategory;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The cloud list's lixian tab: the signed-in user's tasks of the offline space, from the offline
 * server (the first page, as the offline screen asks for it). A tap takes a task into the local
 * downloads.
 */
public class CloudLixianList extends CloudSimpleList<LixianTask> implements MessageCallback {
    static final int PAGE_SIZE = 30;

    private final MessageHandler handler = new MessageHandler(this);

    public CloudLixianList(Context context, AttributeSet attrs) {
        super(context, attrs);
        filterType = FilterType.video;
    }

    @Override
    void load() {
        LoginManager login = LoginManager.getInstance();
        if (!login.isLoggedIn()) {
            // Loaded again by the next init, once the user has signed in.
            initialized = false;
            showEntries(new ArrayList<LixianTask>());
            return;
        }
        int ip = 0;
        String[] parts = NetworkUtil.getLocalIp().split("\\.");
        for (int i = 0; parts.length == 4 && i < 4; i++) {
            ip = ip * 256 + Integer.parseInt(parts[i]);
        }
        new LixianListRequest(handler, new LixianRequestInfo(login.getUserId(), login.getUserName(),
                login.getUserToken(), ip, login.getUserType())).load(0, PAGE_SIZE);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        if (msg.what != LixianListRequest.MSG_LIXIAN_LIST) {
            return;
        }
        if (msg.arg1 != 0 && taskListener != null) {
            taskListener.onMessage(0, getContext().getString(com.cyvolio.downloadprovider.R.string.lixian_loaf_fail));
        }
        showEntries(msg.arg1 == 0 ? (List<LixianTask>) msg.obj : new ArrayList<LixianTask>());
    }

    @Override
    String idOf(LixianTask entry) {
        return String.valueOf(entry.taskId);
    }

    @Override
    String titleOf(LixianTask entry) {
        return entry.taskName;
    }

    @Override
    String detailOf(LixianTask entry) {
        return Util.convertFileSize(entry.fileSize, 2);
    }

    @Override
    boolean isVideo(LixianTask entry) {
        return entry.taskType == 5 || Util.getFileCategory(entry.taskName) == FileCategory.E_VIDEO_CATEGORY;
    }

    @Override
    boolean canEdit() {
        return false;
    }

    @Override
    void open(LixianTask entry) {
        if (taskListener == null || entry.url == null) {
            return;
        }
        try {
            String url = URLDecoder.decode(entry.url, "UTF-8");
            if (entry.taskType == 5) {
                url = "magnet:?xt=urn:btih:" + url.substring(url.lastIndexOf('/') + 1);
            }
            DownData data = new DownData();
            data.fileName = entry.taskName;
            data.fileSize = entry.fileSize;
            data.url = url;
            data.originUrl = url;
            taskListener.onDownload(data, new TaskCreateInfo(3, url, null), false);
        } catch (java.io.UnsupportedEncodingException | IllegalArgumentException e) {
            taskListener.onMessage(0, getContext().getString(com.cyvolio.downloadprovider.R.string.lixian_loaf_fail));
        }
    }
}
