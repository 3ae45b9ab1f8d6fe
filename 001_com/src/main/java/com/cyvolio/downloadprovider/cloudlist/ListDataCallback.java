package com.cyvolio.downloadprovider.cloudlist;

import com.cyvolio.downloadprovider.model.TaskCreateInfo;
import com.cyvolio.downloadprovider.task.ThunderTask;
import com.cyvolio.downloadprovider.url.DownData;
import com.cyvolio.downloadprovider.vod.VodPlayer;
import com.cyvolio.downloadprovider.vod.info.VodPlayInfo;
import com.cyvolio.downloadprovider.vod.protocol.StreamType;
import com.cyvolio.downloadprovider.vod.protocol.VideoFormat;
import com.cyvolio.downloadprovider.vod.protocol.VodPlayParam;

/**
 * What the lists ask of the screen: a tip (through the screen's handler), a download (made by the
 * hosting screen), a video to play, edit mode.
 */
class ListDataCallback implements ListDataListener {
    private final CloudListMainFragment fragment;

    ListDataCallback(CloudListMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(int type, String message) {
        fragment.uiHandler.obtainMessage(type, message).sendToTarget();
    }

    @Override
    public void onDownload(DownData data, TaskCreateInfo createInfo, boolean silent) {
        if (fragment.getActivity() instanceof ThunderTask) {
            ((ThunderTask) fragment.getActivity()).createLocalTask(data.url, data.fileName, data.fileSize,
                    data.refUrl, null, null, createInfo.from, createInfo, null);
        }
    }

    @Override
    public void onPlay(VodPlayInfo playInfo) {
        if (fragment.getActivity() == null) {
            return;
        }
        VodPlayParam param = new VodPlayParam();
        param.name = playInfo.title;
        param.cid = playInfo.cid;
        param.fileSize = playInfo.fileSize;
        param.url = playInfo.url;
        param.streamType = StreamType.normal;
        param.videoFormat = playInfo.format == null ? VideoFormat.flv : VideoFormat.valueOf(playInfo.format.name());
        VodPlayer.getInstance().play(fragment.getActivity(), param);
    }

    @Override
    public void onEditModeChanged(boolean editing, int position) {
        if (editing != fragment.editMode) {
            fragment.setEditMode(editing, fragment.currentTab);
        }
    }
}
