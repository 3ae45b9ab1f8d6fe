/*
 * Issues two GET queries to the weibo service, one for a user's counts and one for how many new
 * items can be refreshed, each parsed by its own parser. Both methods return -1 without any
 * request when no DownloadService instance exists. Otherwise they register the loader with
 * setBpFuture and return runBox's value. Their listeners set status 3 on loader code 0 and 4
 * otherwise, then wrap the result, runner id and mUserData in a BpToken. They post it under
 * MSG_GET_USERINFO or MSG_GET_REFRESHNUM when a handler exists.
 */
package com.cyvolio.downloadprovider.model.protocol.resourceweibo;

import android.os.Handler;

import com.cyvolio.downloadprovider.androidutil.AndroidConfig;
import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.BpToken;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader.IBpOnDataLoaderCompleteListener;
import com.cyvolio.downloadprovider.service.DownloadService;

import java.util.List;
import java.util.Map;

/**
 * 粉呗的一些接口调用
 * 
 */
public class ResourceWeiboBox extends BpBox {
    private static final String TAG = "ResourceWeiboBox";
    /**
     * 通过用户id获取用户信息
     */
    public static final int MSG_GET_USERINFO = 20000;
    /**
     * 获取用户刷新数量
     */
    public static final int MSG_GET_REFRESHNUM = 20001;
    /**
     * 获取用户信息接口
     */
    private static final String USER_INFO_BASE_URL = "http://weibo.example/cgi-bin/wb_user";
    /**
     * 获取刷新数量接口
     */
    private static final String REFRESH_NUM_BASE_URL = "http://weibo.example/cgi-bin/wb_resource";

    public ResourceWeiboBox(Handler handler, Object eventStartClient) {
        super(handler, eventStartClient);
    }

    /**
     * 获取用户信息
     */
    public int getUserInfo(String userId) {
        if (DownloadService.getInstance() == null) {
            return -1;
        }
        String peerId = AndroidConfig.getPeerid();
        String url = USER_INFO_BASE_URL + "?";
        // Parameters go in as given: userId 42 and peer id P give
        // wb_user?user_id=42&peer_id=P&type=user_info, and with both null the URL is
        // wb_user?&type=user_info.
        if (userId != null) {
            url = USER_INFO_BASE_URL + "?" + "user_id=" + userId + "&";
        }
        if (peerId != null) {
            url += "peer_id=" + peerId;
        }
        url += "&type=user_info";
        BpDataLoader dataLoader = new BpDataLoader(url, "GET", null,
                new ResourceWeiboUserInfoParser());
        dataLoader.setBpOnDataLoaderCompleteListener(new IBpOnDataLoaderCompleteListener() {
            @Override
            public void onComplete(int code, Object result,
                    Map<String, List<String>> response, BpDataLoader loader) {
                int status = 4;
                if (code == 0) {
                    status = 3;
                }
                setStatus(status);
                BpToken token = new BpToken();
                token.mResult = result;
                token.mRunnerId = getRunnerId();
                token.mUserData = mUserData;
                // When no handler was given nothing is posted, but the status is still set.
                if (mListener != null) {
                    mListener.obtainMessage(MSG_GET_USERINFO, code, -1, token)
                            .sendToTarget();
                }
            }

        });
        setBpFuture(dataLoader);
        return runBox(this);
    }

    /**
     * 获取用户最新微博可刷新数量
     */
    public int getUserRefreshNum(String userId, String lastId) {
        if (DownloadService.getInstance() == null) {
            return -1;
        }
        String peerId = AndroidConfig.getPeerid();
        String url = REFRESH_NUM_BASE_URL + "?";
        // Same layout as getUserInfo; lastId is appended as is, so a null lastId becomes the text
        // null, as in last_id=null.
        if (userId != null) {
            url += "user_id=" + userId + "&";
        }
        if (peerId != null) {
            url += "peer_id=" + peerId;
        }
        url += "&type=refresh_num&last_id=" + lastId;
        BpDataLoader dataLoader = new BpDataLoader(url, "GET", null,
                new ResourceWeiboRefreshNumParser());
        dataLoader.setBpOnDataLoaderCompleteListener(new IBpOnDataLoaderCompleteListener() {

            @Override
            public void onComplete(int code, Object result,
                    Map<String, List<String>> response, BpDataLoader loader) {
                int status = 4;
                if (code == 0) {
                    status = 3;
                }
                setStatus(status);
                // A fresh token per reply carries the runner id and mUserData as they are at
                // completion time.
                BpToken token = new BpToken();
                token.mResult = result;
                token.mRunnerId = getRunnerId();
                token.mUserData = mUserData;
                if (mListener != null) {
                    mListener.obtainMessage(MSG_GET_REFRESHNUM, code, -1,
                            token).sendToTarget();
                }
            }
        });
        setBpFuture(dataLoader);
        return runBox(this);
    }

}
