/*
 * Bulk offline caching of relax data. The caller adds runs of consecutive blocks per category, and
 * doTask sends one DownloadJsonData request for each block through a LixianHandler on the given
 * looper. The static helpers take the task and work on its shared blocks list: they store a
 * block's FunInfo list and mark it loaded, count and check loaded blocks, gather image URLs and
 * write stored lists to RelaxDb. Progress goes to the listener until cancel clears it.
 */
package com.cyvolio.downloadprovider.frame.relax.data;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.frame.relax.RelaxDataManager.GuestureType;
import com.cyvolio.downloadprovider.frame.relax.dao.RelaxDb;
import com.cyvolio.downloadprovider.frame.relax.imageloader.ImageLoadCtrl;
import com.cyvolio.downloadprovider.frame.relax.imageloader.ImageLoadCtrl.LixianCachedProgress;
import com.cyvolio.downloadprovider.frame.relax.util.RelaxUtil;
import com.cyvolio.downloadprovider.model.protocol.relax.DownloadJsonData;
import com.cyvolio.downloadprovider.model.protocol.relax.FunInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class LixianTask {
    /**
     * Stays null until addCategoryBlockList is called, and the static helpers and doTask all read
     * it.
     */
    List<LixianBlock> blocks = null;
    private Handler handler;
    private Looper looper;
    public int mBlockSize;
    public boolean mDownPic;
    public LixianCachedProgress mProgressLisener = null;
    public GuestureType mType;

    public LixianTask(GuestureType type, int maxBlock, boolean downPic, LixianCachedProgress changeLisener, Looper looper) {
        this.mType = type;
        this.mBlockSize = maxBlock;
        this.mDownPic = downPic;
        this.mProgressLisener = changeLisener;
        this.looper = looper;
    }

    static int countLoadedBlocks(LixianTask task) {
        int count = 0;
        for (LixianBlock block : task.blocks) {
            count = block.loaded ? count + 1 : count;
        }
        return count;
    }

    // Blocks are keyed by category string followed by the block number.
    static void setBlockData(LixianTask task, String category, long blockNo, List<FunInfo> infos) {
        // Only the first block with a matching key is updated; if no block matches, the list is
        // dropped and nothing is marked loaded.
        String key = category + blockNo;
        for (LixianBlock block : task.blocks) {
            if (key.equals(block.key)) {
                block.infos = infos;
                block.loaded = true;
                break;
            }
        }
    }

    /**
     * Returns true for an empty block list, since no block is found unloaded.
     */
    static boolean isAllBlocksLoaded(LixianTask task) {
        boolean allLoaded;
        for (LixianBlock block : task.blocks) {
            if (!block.loaded) {
                allLoaded = false;
                return allLoaded;
            }
        }
        allLoaded = true;
        return allLoaded;
    }

    // Thumbnails of every block; full images only for category 0.
    static List<String> collectImageUrls(LixianTask task) {
        // The set removes URLs shared between items or blocks, so the returned list has no
        // duplicates and follows no fixed order.
        HashSet<String> urls = new HashSet<>();
        for (LixianBlock block : task.blocks) {
            for (FunInfo info : block.infos) {
                if (!TextUtils.isEmpty(info.mThumbnailUrl)) {
                    urls.add(info.mThumbnailUrl);
                }
                if (block.category == 0 && !TextUtils.isEmpty(info.mUrl)) {
                    urls.add(info.mUrl);
                }
            }
        }
        return new ArrayList<>(urls);
    }

    static void saveBlocksToDb(LixianTask task) {
        for (LixianBlock block : task.blocks) {
            // Blocks with a null or empty list are skipped, as are categories whose table index is
            // not positive.
            if (block.infos != null && !block.infos.isEmpty()) {
                int tableIdx = RelaxUtil.convertCategoryToTableIdx(block.category);
                if (tableIdx > 0) {
                    RelaxDb.getInstance().saveRelaxData(block.infos, tableIdx);
                }
            }
        }
    }

    public void addCategoryBlockList(int category, long nextBlock) {
        if (this.blocks == null) {
            this.blocks = new ArrayList();
        }
        // Appends mBlockSize consecutive blocks starting at nextBlock; for example, category 2
        // with nextBlock 10 and mBlockSize 3 adds blocks 10, 11 and 12. Repeated calls keep adding
        // to the same list.
        for (int i = 0; i < this.mBlockSize; i++) {
            this.blocks.add(new LixianBlock(category, nextBlock));
            nextBlock++;
        }
    }

    public void cancel() {
        this.mProgressLisener = null;
        // Besides dropping the progress listener, this pauses image downloads for the offline
        // cache through the shared ImageLoadCtrl.
        ImageLoadCtrl.getInstance().pauseDownloadLixianCache();
    }

    public void doTask() {
        this.handler = new LixianHandler(this, this, this.looper);
        // Without a prior addCategoryBlockList call nothing is requested; the handler is still
        // created.
        if (this.blocks != null) {
            // Type 0 is sent for BOTTOM and 1 for any other gesture, and the block number fills
            // both block arguments.
            int type = this.mType.equals(GuestureType.BOTTOM) ? 0 : 1;
            for (LixianBlock b : this.blocks) {
                DownloadJsonData.getResponse(this.handler, FunInfo.getCategoryStr(b.category), b.block, type, b.block);
            }
        }
    }

    public void onProgress(int cur, int total) {
        // After cancel the listener is null, so later progress is dropped.
        if (this.mProgressLisener != null) {
            this.mProgressLisener.lixianCacheCompleted(cur, total);
        }
    }
}
