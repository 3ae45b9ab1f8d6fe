/*
 * Describes one request for a page of relax FunInfo data: the data type, gesture, category, base
 * id and block, all set at construction. doTask builds a GetDataHandler on the given looper and
 * works out the block to ask for. It then either reports no more data at once or asks
 * DownloadJsonData for that block, passing the handler. callBackWithWanted forwards a result to
 * the callback, and cancel clears the callback so later results are discarded.
 */
package com.cyvolio.downloadprovider.frame.relax.data;

import android.os.Handler;
import android.os.Looper;

import com.cyvolio.downloadprovider.frame.relax.RelaxDataManager;
import com.cyvolio.downloadprovider.frame.relax.RelaxDataManager.GuestureType;
import com.cyvolio.downloadprovider.frame.relax.RelaxDataManager.RelaxDataType;
import com.cyvolio.downloadprovider.model.protocol.relax.DownloadJsonData;
import com.cyvolio.downloadprovider.model.protocol.relax.FunInfo;
import com.cyvolio.downloadprovider.model.protocol.relax.RelaxLogUtil;

import java.util.List;

public class GetDataTask {
    static final String TAG = GetDataTask.class.getSimpleName();
    private Handler handler;
    private Looper looper;
    public GetDataCallBack mCallback;
    public long mBaseResBlock;
    public long mBaseResid;
    public int mCategory;
    public RelaxDataType mDataType;
    public GuestureType mGuesture;
    public long mRequestBlock;
    public int mWantSize;

    public interface GetDataCallBack {
        public static final int RESULT_ERROR = 2;
        public static final int RESULT_NO_MORE = 1;
        public static final int RESULT_OK = 0;

        void onGotData(int result, RelaxDataType relaxDataType, GuestureType guestureType, List<FunInfo> list);
    }

    public GetDataTask(RelaxDataType dataType, GuestureType guesture, int category, GetDataCallBack callback, long baseId, long baseBlock, int wantSize, Looper looper) {
        this.mDataType = dataType;
        this.mGuesture = guesture;
        this.mCategory = category;
        this.mCallback = callback;
        this.mBaseResid = baseId;
        this.mWantSize = wantSize;
        this.mBaseResBlock = baseBlock;
        this.looper = looper;
    }

    public void callBackWithWanted(int result, String str_category, RelaxDataType dataType, GuestureType gesture, List<FunInfo> list) {
        if (this.mCallback != null) {
            this.mCallback.onGotData(result, dataType, gesture, list);
            // For a RES result from a TOP gesture, the last-seen id is stored as the last item's
            // id minus one; for example, a last item with id 120 stores 119 for that category.
            if (dataType == RelaxDataType.RES && gesture == GuestureType.TOP && list != null && !list.isEmpty()) {
                RelaxDataManager.getInstance().setLastSeen(str_category, list.get(list.size() - 1).mId - 1);
            }
            new StringBuilder("relaxlog ").append(RelaxLogUtil.idStr(list));
        }
    }

    /**
     * Only drops the callback; a request already sent by doTask is not stopped, but its result no
     * longer reaches anyone.
     */
    public void cancel() {
        this.mCallback = null;
    }

    public void createHandler() {
        // Must run before any request is issued, since the handler is what doTask passes to
        // DownloadJsonData.
        this.handler = new GetDataHandler(this, this, this.looper);
    }

    public void doTask() {
        createHandler();
        // Type 1 with block 1 is used when there is no base id (below 1); otherwise type 0 and the
        // block one before (BOTTOM) or one after the base block.
        int type = 1;
        if (this.mBaseResid < 1) {
            this.mRequestBlock = 1;
        } else {
            type = 0;
            this.mRequestBlock = this.mGuesture.equals(GuestureType.BOTTOM) ? this.mBaseResBlock - 1 : this.mBaseResBlock + 1;
        }
        // A BOTTOM request from base block 1 works out to block 0, so result 1 (no more) is
        // reported with a null list and nothing is fetched; with no base id the block is 1, so a
        // request is still sent.
        if (this.mGuesture.equals(GuestureType.BOTTOM) && this.mRequestBlock <= 0) {
            callBackWithWanted(1, FunInfo.getCategoryStr(this.mCategory), this.mDataType, this.mGuesture, null);
        } else {
            DownloadJsonData.getResponse(this.handler, FunInfo.getCategoryStr(this.mCategory), this.mRequestBlock, type, this.mRequestBlock);
        }
    }

    /**
     * Only an id of exactly 0 counts here, while doTask treats any id below 1 as having no base.
     */
    public boolean isFirstGet() {
        return this.mGuesture == GuestureType.TOP && this.mBaseResid == 0;
    }
}
