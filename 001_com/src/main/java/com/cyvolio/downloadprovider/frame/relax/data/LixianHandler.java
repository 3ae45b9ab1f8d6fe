package com.cyvolio.downloadprovider.frame.relax.data;

import android.os.Looper;
import android.os.Message;

import com.cyvolio.downloadprovider.frame.relax.CommonHandler;
import com.cyvolio.downloadprovider.frame.relax.imageloader.ImageLoadCtrl;
import com.cyvolio.downloadprovider.model.protocol.relax.RequestFunResourceResponse;

import java.util.List;

/**
 * Collects the blocks of an offline download (message 1000 each); once all are in, keeps their
 * items in the relax database and fetches their pictures, whose progress goes to the task's
 * listener (without pictures, the items alone).
 */
final class LixianHandler extends CommonHandler<LixianTask> {
    LixianHandler(LixianTask task, LixianTask user, Looper looper) {
        super(user, looper);
    }

    @Override
    public void handle(LixianTask task, Message message) {
        if (message.what != 1000 || !(message.obj instanceof RequestFunResourceResponse)) {
            return;
        }
        RequestFunResourceResponse response = (RequestFunResourceResponse) message.obj;
        LixianTask.setBlockData(task, response.mGotCateGory, response.mGotBlock, response.mFunInfoList);
        if (!LixianTask.isAllBlocksLoaded(task) || task.mProgressLisener == null) {
            return;
        }
        LixianTask.saveBlocksToDb(task);
        List<String> urls = LixianTask.collectImageUrls(task);
        if (task.mDownPic && !urls.isEmpty()) {
            ImageLoadCtrl.getInstance().downloadLixianCache(urls, false, task.mProgressLisener);
        } else {
            int loaded = LixianTask.countLoadedBlocks(task);
            task.onProgress(loaded, loaded);
        }
    }
}
