/*
 * Supplies the editor with downloadable MV items described by a server resource list.
 * loadServerMVList gets the JSON through getServerMVResource, which reads a SharedPreferences
 * cache. It fetches over the network when that cache is empty or, on this instance's first load,
 * stale. It then parses the items and turns each into a VideoEditBean whose resource URL fits the
 * display aspect ratio. The first-load flag is shared state: the fetch step reads it before
 * loadServerMVList clears it.
 */
package com.duanqu.qupaiui.editor.download;

import android.content.Context;
import android.text.TextUtils;

import com.duanqu.qupai.json.JSONSupport;
import com.duanqu.qupaiui.QupaiSDK;
import com.duanqu.qupaiui.dao.local.client.ConditionRelation;
import com.duanqu.qupaiui.dao.local.client.Conditions;
import com.duanqu.qupaiui.dao.local.client.WhereItem;
import com.duanqu.qupaiui.dao.local.client.WhereNode;
import com.duanqu.qupaiui.dao.local.database.DBHelper;
import com.duanqu.qupaiui.editor.VideoEditBean;
import com.duanqu.qupaiui.editor.VideoEditResources;
import com.duanqu.qupaiui.editor.mv.AspectResource;
import com.duanqu.qupaiui.editor.mv.IMVItemForm2;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.List;

public class ServerResourceManager {
    private static ServerResourceManager sInstance;
    private Context mContext;
    private static final String PREF_NAME = "edit_resource";
    private static final String MV_CACHE_KEY = "server_mv";
    private static final String MV_TIMESTAMP = "mv_timestamp";
    /**
     * True until the first loadServerMVList call; while true, a cache older than an hour is
     * refetched, afterwards any non-empty cache is used as is.
     */
    private boolean mIsFirstLoadServerMV = true;

    private ServerResourceManager(Context context) {
        // Only the application context is kept, so the singleton does not retain a reference to an
        // Activity passed in.
        mContext = context.getApplicationContext();
    }

    public static ServerResourceManager getInstance(Context context) {
        // The unsynchronized check skips the lock once created; the second check stops two threads
        // that both passed the first from each building an instance, and later context arguments
        // are ignored.
        if(sInstance == null) {
            synchronized (ServerResourceManager.class) {
                if(sInstance == null) {
                    sInstance = new ServerResourceManager(context);
                }
            }
        }
        return sInstance;
    }

    public List<VideoEditBean> loadServerMVList(float displayRatio) {
        // Must run before the flag is cleared below, because the staleness check inside reads it.
        String json = getServerMVResource();
        if(mIsFirstLoadServerMV) {
            mIsFirstLoadServerMV = false;
        }
        List<VideoEditBean> mvList = null;
        // A null or empty JSON string makes the method return null rather than an empty list.
        if(!TextUtils.isEmpty(json)) {
            JSONSupport jsonSupport = QupaiSDK.getJSONSupport();
            List<IMVItemForm2> mvForms = null;
            try {
                // A parse failure leaves mvForms null, which yields an empty list below.
                mvForms = jsonSupport.readListValue(json, new TypeReference<List<IMVItemForm2>>(){});
            } catch (Exception e) {
                e.printStackTrace();
            }
            List<VideoEditResources> existedMVList = getExistDownloadMVIds(new DBHelper<>(mContext));
            mvList = new ArrayList<>();
            // Beans are built only when both the parse and the query results are non-null;
            // otherwise the returned list is empty.
            if(mvForms != null && existedMVList != null) {
                for(IMVItemForm2 mvForm : mvForms) {
                    VideoEditBean bean = convertVideoEditBean(mvForm, displayRatio);
                    mvList.add(bean);
                }
            }
        }
        return mvList;
    }

    private String getServerMVResource() {
        long timestamp = getMVTimestamp();
        String json = getCacheMVJson();
        // refetch when nothing is cached, or on the first load once the cache is older than an hour
        if(TextUtils.isEmpty(json)
                || (mIsFirstLoadServerMV && (System.currentTimeMillis() - timestamp) > 3600000L)) {
            XunleiMvResourceRequest request = new XunleiMvResourceRequest("https://m.api.qupaicloud.com/api/res/type/3?packageName=cn.kuaipan.android&signature=YOUR_SIGNATURE");
            XunleiMvResourceResponse response = (XunleiMvResourceResponse) request.performConnect();
            try {
                // A null or failed response caches null and still stamps the time, so the next
                // call finds an empty cache and fetches again.
                json = (response != null && response.isResponseOk()) ? response.getResult() : null;
                cacheMVJson(json);
                setMVTimestamp(System.currentTimeMillis());
            } catch (Exception e) {
                e.printStackTrace();
                json = null;
            }
        }
        return json;
    }

    /**
     * Builds a tree that joins with AND the resourceType item, a Conditions.NE item on recommend,
     * and the isLocal item, then queries only the ID column.
     */
    private List<VideoEditResources> getExistDownloadMVIds(DBHelper<VideoEditResources> dbHelper) {
        WhereNode root = new WhereNode();
        root.relation = ConditionRelation.AND;

        WhereNode resourceNode = new WhereNode();
        resourceNode.relation = ConditionRelation.AND;

        WhereNode resourceTypeNode = new WhereNode();
        WhereItem rt = new WhereItem("resourceType", 7);
        resourceTypeNode.item = rt;

        WhereNode resType = new WhereNode();
        WhereItem type = new WhereItem(Conditions.NE, "recommend", 2);
        resType.item = type;
        resourceNode.left = resourceTypeNode;
        resourceNode.right = resType;

        WhereNode local = new WhereNode();
        WhereItem localItem = new WhereItem("isLocal", 1);
        local.item = localItem;
        root.left = resourceNode;
        root.right = local;

        return dbHelper.query(VideoEditResources.class, new String[]{"ID"}, root, null, null, null, null, null, false);
    }

    private VideoEditBean convertVideoEditBean(IMVItemForm2 itemForm, float displayRatio) {
        // Type 7 is the same resourceType value that getExistDownloadMVIds filters on.
        VideoEditBean bean = new VideoEditBean(7, itemForm.getId(), itemForm.getName(), null, 0, false);
        bean.isShow = true;
        bean._DownLoading = false;
        bean.isAutoDownload = false;
        bean.setRemoteIconURL(itemForm.getIcon());
        bean.setRemoteBannerURL(itemForm.getPreviewPic());
        bean.resourceUrl = getResourceUrlFromScaleType(displayRatio, itemForm);
        bean.isLocked = false;
        return bean;
    }

    private String getResourceUrlFromScaleType(float displayRatio, IMVItemForm2 itemForm) {
        String resourceUrl = null;
        int type = 1;

        // aspect codes: 1 = 1:1, 2 = 4:3 / 3:4, 3 = 16:9 / 9:16
        if(displayRatio == 1.0F) {
            type = 1;
        } else if(displayRatio == 1.7777778F || displayRatio == 0.5625F) {
            type = 3;
        } else if(displayRatio == 1.3333334F || displayRatio == 0.75F) {
            type = 2;
        }
        // Takes the first aspect entry whose code equals the chosen type.
        for(AspectResource item : itemForm.getAspectList()) {
            if(type == item.getAspect()) {
                resourceUrl = item.getDownload();
                break;
            }
        }
        // Used when nothing matched or the match had an empty download. Example: ratio 0.75 gives
        // type 2, and with entries listed as aspects 1 then 3 the aspect 1 URL is returned. An
        // empty list leaves null.
        if(TextUtils.isEmpty(resourceUrl) && itemForm.getAspectList().size() > 0) {
            resourceUrl = itemForm.getAspectList().get(0).getDownload();
        }
        return resourceUrl;
    }

    private void cacheMVJson(String json) {
        mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putString(MV_CACHE_KEY, json).apply();
    }

    private String getCacheMVJson() {
        return mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(MV_CACHE_KEY, null);
    }

    private void setMVTimestamp(long timestamp) {
        mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putLong(MV_TIMESTAMP, timestamp).apply();
    }

    private long getMVTimestamp() {
        // A missing timestamp reads as 0, so a cache with no stamp counts as stale on the first
        // load.
        return mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getLong(MV_TIMESTAMP, 0L);
    }
}
