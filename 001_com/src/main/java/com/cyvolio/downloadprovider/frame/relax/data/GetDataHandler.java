package com.cyvolio.downloadprovider.frame.relax.data;

import android.os.Looper;
import android.os.Message;

import com.cyvolio.downloadprovider.frame.relax.CommonHandler;
import com.cyvolio.downloadprovider.frame.relax.util.RelaxUtil;
import com.cyvolio.downloadprovider.model.protocol.relax.FunInfo;
import com.cyvolio.downloadprovider.model.protocol.relax.RequestFunResourceResponse;

import java.util.List;

/**
 * Gets a block of the feed (message 1000, a RequestFunResourceResponse) for its task and hands the
 * task's caller at most the wanted number of items, RESULT_NO_MORE for an empty block.
 */
final class GetDataHandler extends CommonHandler<GetDataTask> {
    GetDataHandler(GetDataTask task, GetDataTask user, Looper looper) {
        super(user, looper);
    }

    @Override
    public void handle(GetDataTask task, Message message) {
        if (message.what != 1000 || !(message.obj instanceof RequestFunResourceResponse)) {
            return;
        }
        RequestFunResourceResponse response = (RequestFunResourceResponse) message.obj;
        task.mBaseResBlock = response.mGotBlock;
        List<FunInfo> list = RelaxUtil.cutListByType(response.mFunInfoList, task.mDataType, task.mGuesture, task.mWantSize);
        int result = list == null || list.isEmpty() ? GetDataTask.GetDataCallBack.RESULT_NO_MORE : GetDataTask.GetDataCallBack.RESULT_OK;
        task.callBackWithWanted(result, response.mGotCateGory, task.mDataType, task.mGuesture, list);
    }
}
