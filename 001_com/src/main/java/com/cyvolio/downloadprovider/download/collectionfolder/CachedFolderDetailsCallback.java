/*
 * Handles a fresh folder-details reply by checking it against the cached folder copy passed in at
 * construction. Only the first folder in the reply is used. If its resource count equals the
 * cached count, the fresh folder takes the cached cacheTime and is written to the database.
 * Otherwise it is flagged as changed, broadcast with the "update_collection_folder" action, and
 * its resources not in the cache are marked new. In every case a DetailsResult is posted to the
 * view model's detailsLiveData; an empty reply posts a null folder and null resources.
 */
package com.cyvolio.downloadprovider.download.collectionfolder;

import android.os.Bundle;

import com.cyvolio.common.commonutil.CollectionUtil;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.broadcast.BroadcastHelper;
import com.cyvolio.downloadprovider.database.core.DatabaseHelper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

final class CachedFolderDetailsCallback implements DetailsCallback {
    final CollectionFolderDetailsViewModel model;
    final CollectionFolderInfo cachedInfo;

    CachedFolderDetailsCallback(CollectionFolderDetailsViewModel model, CollectionFolderInfo cachedInfo) {
        this.model = model;
        this.cachedInfo = cachedInfo;
    }

    @Override
    public final void onResult(int code, String message, List<CollectionFolderInfo> folders) {
        CollectionFolderInfo folder;
        List<CollectionFolderResourceInfo> resources;
        if (CollectionUtil.isEmpty(folders)) {
            resources = null;
            folder = null;
        } else {
            folder = folders.get(0);
            resources = null;
            try {
                // A JSONException from either parse skips both branches, but the folder is still
                // posted. If this first parse fails, resources stays null; if only the cached
                // parse fails, the fresh list is posted unmarked.
                resources = CollectionFolderResourceInfo.fromJsonArray(new JSONArray(folder.resourcesJson));
                List<CollectionFolderResourceInfo> cachedResources = CollectionFolderResourceInfo.fromJsonArray(new JSONArray(this.cachedInfo.resourcesJson));
                // Only sizes are compared, so 3 cached and 3 fresh resources with different ids
                // count as unchanged and no broadcast is sent.
                if (CollectionUtil.size(resources) == CollectionUtil.size(cachedResources)) {
                    // The cached timestamp replaces the fresh one before insertOrReplace stores
                    // the folder.
                    folder.cacheTime = this.cachedInfo.cacheTime;
                    DatabaseHelper.getInstance().getDaoSession().getCollectionFolderInfoDao().insertOrReplace(folder);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_extra_action", "update_collection_folder");
                    folder.changed = true;
                    bundle.putParcelable("key_extra_collection_folder_info", folder);
                    BroadcastHelper.sendBroadcast(BrothersApplication.getInstance(), "action_collection_folder_data_changed", bundle);
                    // This sets isNew on the same list objects that are posted below, so observers
                    // see the marks.
                    CollectionFolderDetailsViewModel.markNewResources(cachedResources, resources);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.model.detailsLiveData.postValue(this.model.new DetailsResult(code, message, folder, resources));
    }
}
