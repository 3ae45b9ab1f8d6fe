/*
 * Fetches the resource square data as a box. getSquareInfo builds the request URL from a fixed
 * endpoint plus GroupUtil's common parameters and runs a BpDataLoader with a QuerySquareParser. On
 * completion it sets the box status and posts MSG_RESPONSE_SQUARE_INFO to mListener. getTestData
 * builds a QuerySquareResponse in the same shape as a parsed one.
 */
package com.cyvolio.downloadprovider.model.protocol.square;

import android.os.Handler;

import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader.IBpOnDataLoaderCompleteListener;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupInfo;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <li/>Description:资源广场业务
 */
public class QuerySquareInfoBox extends BpBox {

    /** 收到资源广场信息更新 */
    public static final int MSG_RESPONSE_SQUARE_INFO = 10;

    public QuerySquareInfoBox(Handler handler, Object userInfo) {
        super(handler, userInfo);
    }

    private static final boolean ISTEST = false;

    /**
     * 获取请求url
     */
    private String getRequestURL() {
        StringBuilder url = new StringBuilder();
        // Nothing follows the "?" except GroupUtil.getCommonRequestParam, so that call supplies
        // the entire query string.
        url.append("http://resgroup.m.download.example/querySquareInfo").append("?");
        url.append(GroupUtil.getCommonRequestParam());
        return url.toString();
    }
    
    /**
     * 获取测试数据，格式同接口
     */
    private Object getTestData() {
    	// The counts are fixed: 6 hot groups, 8 channels with IDs 1 to 8, and 4 site categories of
    	// 7 sites each, all with mRtn 0.
    	QuerySquareResponse resp = new QuerySquareResponse();
    	resp.mRtn = 0; // 0 成功, 非0 失败
    	resp.mHotGroupTitle = "热门群组测试";
    	resp.mHotGroupList = new ArrayList<GroupInfo>();
    	for (int i = 0; i < 6; i++) {
    		GroupInfo group = new GroupInfo();
    		// IDs step by 1000 per index from the current time, so the 6 groups get distinct IDs
    		// within one call.
    		group.mGroupID = System.currentTimeMillis() + i * 1000;
    		group.mGroupIntroduction = "测试群测试群测试群测试群测试群";
    		group.mGroupName = "测试群";
    		group.mGroupSlogan = "海量资源";
    		group.mIconURL = "";
    		group.mMaxMemberNum = 200;
    		group.mMemberNum = 10;
    		group.mPosterURL = "";
    		group.mResourceNum = 100;
    		resp.mHotGroupList.add(group);
    	}
    	
    	resp.mResourceChannelTitle = "频道测试";
    	resp.mResourceChannelList = new ArrayList<SquareResourceChannelInfo>();
    	for (int i = 0; i < 8; i++) {
    		SquareResourceChannelInfo sqInfo = new SquareResourceChannelInfo();
    		sqInfo.mChannelID = i + 1;
    		sqInfo.mChannelName = "电影";
    		sqInfo.mChannelURL = "";
    		resp.mResourceChannelList.add(sqInfo);
    	}
    	
    	resp.mRecommondSiteTitle = "推荐站点测试";
    	resp.mRecommondSiteCategoryList = new ArrayList<SquareSiteCategoryInfo>();
    	for (int i = 0; i < 4; i++) {
    		SquareSiteCategoryInfo siteCategoryInfo = new SquareSiteCategoryInfo();
    		siteCategoryInfo.mSiteType = "movie";
    		siteCategoryInfo.mSiteTitle = "电影";
    		siteCategoryInfo.mSiteList = new ArrayList<SquareSiteCategoryInfo.SquareSiteInfo>();
    		for (int j = 0; j < 7; j++) {
    			SquareSiteCategoryInfo.SquareSiteInfo siteInfo = new SquareSiteCategoryInfo.SquareSiteInfo();
    			siteInfo.mSiteName = "百度";
    			siteInfo.mSiteURL = "http://www.baidu.com";
    			siteCategoryInfo.mSiteList.add(siteInfo);
    		}
    		resp.mRecommondSiteCategoryList.add(siteCategoryInfo);
    	}
    	
        return resp;
    }

    /**
     * 获取资源广场信息更新
     */
    public int getSquareInfo() {
        String url = getRequestURL();
        BpDataLoader dataLoader = new BpDataLoader(url, "GET", null,
                null, null, new QuerySquareParser(), 10000, 10000);
        dataLoader.setBpOnDataLoaderCompleteListener(new IBpOnDataLoaderCompleteListener() {

            @Override
            public void onComplete(int rtn, Object data, Map<String, List<String>> responseHeaders,
                    BpDataLoader bpDataLoader) {
                // Status reflects only the loader's rtn. The server's own code travels separately
                // in the parsed response's mRtn, which receivers must check as well.
                if (rtn == 0) {
                    setStatus(3);
                } else {
                    setStatus(4);
                }
                // mListener is used without a null check, so it must be set before the load
                // completes. arg1 is rtn and obj is the data as the loader delivers it.
                mListener.obtainMessage(MSG_RESPONSE_SQUARE_INFO, rtn, -1, data).sendToTarget();
            }
        });
        // The loader is registered as the future before runBox starts the box, and runBox's result
        // is returned unchanged.
        this.setBpFuture(dataLoader);
        
        return runBox(this);
    }
}
