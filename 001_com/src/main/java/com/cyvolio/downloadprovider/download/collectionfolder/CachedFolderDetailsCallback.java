package com.cyvolio.downloadprovider.download.collectionfolder;

import android.os.Bundle;

import com.cyvolio.common.commonutil.CollectionUtil;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.broadcast.BroadcastHelper;
import com.cyvolio.downloadprovider.database.core.DatabaseHelper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Callback for a details request; cachedInfo is the folder as it was before the request and is the
 * baseline for change detection.
 */
final class CachedFolderDetailsCallback implements DetailsCallback {
    final CollectionFolderDetailsViewModel model;
    final CollectionFolderInfo cachedInfo;

    CachedFolderDetailsCallback(CollectionFolderDetailsViewModel collectionFolderDetailsViewModel, CollectionFolderInfo collectionFolderInfo) {
        this.model = collectionFolderDetailsViewModel;
        this.cachedInfo = collectionFolderInfo;
    }

    @Override
    public final void onResult(int i, String str, List<CollectionFolderInfo> list) {
        CollectionFolderInfo collectionFolderInfo;
        List<CollectionFolderResourceInfo> list3;
        // An empty or null result still posts a DetailsResult, with null folder and null resource
        // list.
        if (CollectionUtil.isEmpty(list)) {
            list3 = null;
            collectionFolderInfo = null;
        } else {
            // Only the first returned folder is used; any others are ignored.
            collectionFolderInfo = list.get(0);
            list3 = null;
            try {
                list3 = CollectionFolderResourceInfo.fromJsonArray(new JSONArray(collectionFolderInfo.resourcesJson));
                List<CollectionFolderResourceInfo> fromJsonArray = CollectionFolderResourceInfo.fromJsonArray(new JSONArray(this.cachedInfo.resourcesJson));
                // Only the resource counts are compared. A list with the same size but different
                // items is treated as unchanged and just stored with the old cacheTime.
                if (CollectionUtil.size(list3) == CollectionUtil.size(fromJsonArray)) {
                    // Keeping the cached cacheTime means an unchanged folder does not look freshly
                    // fetched.
                    collectionFolderInfo.cacheTime = this.cachedInfo.cacheTime;
                    DatabaseHelper.getInstance().getDaoSession().getCollectionFolderInfoDao().insertOrReplace(collectionFolderInfo);
                } else {
                    // When the size differs, the folder is broadcast as changed instead of being
                    // written here, and new resources are flagged.
                    Bundle bundle = new Bundle();
                    bundle.putString("key_extra_action", "update_collection_folder");
                    collectionFolderInfo.changed = true;
                    bundle.putParcelable("key_extra_collection_folder_info", collectionFolderInfo);
                    BroadcastHelper.sendBroadcast(BrothersApplication.getInstance(), "action_collection_folder_data_changed", bundle);
                    CollectionFolderDetailsViewModel.markNewResources(fromJsonArray, list3);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.model.detailsLiveData.postValue(this.model.new DetailsResult(i, str, collectionFolderInfo, list3));
    }
}
