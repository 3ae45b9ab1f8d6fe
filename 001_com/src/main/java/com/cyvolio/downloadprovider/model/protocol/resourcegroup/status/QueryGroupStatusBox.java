/*
 * Asks the server which groups the logged-in user has joined, with their member status, and posts
 * the outcome to the handler as message 3105. queryGroupStatus builds a signed GET URL from login
 * data and sets up a loader with QueryGroupStatusParse and a completion listener. It registers the
 * loader with setBpFuture and then calls runBox.
 */
package com.cyvolio.downloadprovider.model.protocol.resourcegroup.status;

import android.os.Handler;

import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader.IBpOnDataLoaderCompleteListener;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupUtil;

import java.util.List;
import java.util.Map;

/**
 * 查询加入的圈子列表 (当前用户在所有圈子的成员状态)
 *
 */
public class QueryGroupStatusBox extends BpBox {

    public QueryGroupStatusBox(Handler handler, Object eventStartClient) {
        super(handler, eventStartClient);
    }

    private String getRequestURL() {
        StringBuilder urlSb = new StringBuilder();
        // The sign value comes from GroupUtil.signUrlParams applied to the URL as it stands after
        // timeStamp, so the signature covers every parameter appended before it.
        urlSb.append("http://groups.example/cgi-bin/queryJoinGroup?")
                .append(GroupUtil.getCommonRequestParam())
                .append("&userID=").append(LoginHelper.getInstance().getUserId())//用户ID
                .append("&sessionID=").append(LoginHelper.getInstance().getSessionId())//会话ID
                .append("&clientOperationID=").append(40)//操作ID
                .append("&timeStamp=").append(System.currentTimeMillis())//时间戳
                .append("&sign=" + GroupUtil.signUrlParams(urlSb.toString()));
        return urlSb.toString();
    }

    public int queryGroupStatus() {
        String requestURL = getRequestURL();
        BpDataLoader dataLoader = new BpDataLoader(requestURL, "GET", null, null, null, new QueryGroupStatusParse(), 10000, 10000);

        dataLoader.setBpOnDataLoaderCompleteListener(new IBpOnDataLoaderCompleteListener() {

            @Override
            public void onComplete(int code, Object result, Map<String, List<String>> response, BpDataLoader dataLoader) {
                // 3 marks success and 4 failure; the loader code travels as arg1, -1 as arg2 and
                // the result object as obj.
                if (code == 0) {
                    setStatus(3);
                } else {
                    setStatus(4);
                }

                mListener.obtainMessage(3105, code, -1, result).sendToTarget();
            }
        });

        setBpFuture(dataLoader);
        return runBox(this);
    }
}
