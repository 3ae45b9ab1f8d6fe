/*
 * Holds folder-details screen state as LiveData. Callbacks such as CachedFolderDetailsCallback
 * post a DetailsResult into detailsLiveData, and setEditMode keeps the editMode field and
 * editModeLiveData in step. markNewResources matches resources by resourceId to flag the ones not
 * present in an older list.
 */
package com.cyvolio.downloadprovider.download.collectionfolder;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.text.TextUtils;

import com.cyvolio.common.commonutil.CollectionUtil;

import java.util.List;

public class CollectionFolderDetailsViewModel extends ViewModel {
    boolean editMode;
    MutableLiveData<DetailsResult> detailsLiveData = new MutableLiveData();
    MutableLiveData<Object> eventLiveData = new MutableLiveData();
    MutableLiveData<Boolean> editModeLiveData = new MutableLiveData();

    /**
     * This is a non-static inner class, so an instance needs an enclosing view model, as in
     * model.new DetailsResult(...).
     */
    public final class DetailsResult extends ResponseBase2 {
        public CollectionFolderInfo folder;
        public List<CollectionFolderResourceInfo> resourceList;

        public DetailsResult(int code, String message, CollectionFolderInfo folder, List<CollectionFolderResourceInfo> resourceList) {
            super(code, message);
            this.folder = folder;
            this.resourceList = resourceList;
        }
    }

    public class ResponseBase2 {
        public int code;
        public String message;

        public ResponseBase2(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // postValue lets any thread call this; the field changes at once, while observers get the
        // value later on the main thread.
        this.editModeLiveData.postValue(Boolean.valueOf(editMode));
    }

    // Marks every resource of the new list whose id is absent from the old list as new.
    static void markNewResources(List<CollectionFolderResourceInfo> oldResources, List<CollectionFolderResourceInfo> newResources) {
        // If either list is null or empty, nothing is touched and every isNew keeps its previous
        // value.
        if (!(CollectionUtil.isEmpty(oldResources) || CollectionUtil.isEmpty(newResources))) {
            for (CollectionFolderResourceInfo collectionFolderResourceInfo : newResources) {
                // Each entry starts as new and is cleared on the first id match. Example: old ids
                // {a, b}, new ids {b, c} gives b false and c true.
                collectionFolderResourceInfo.isNew = true;
                for (CollectionFolderResourceInfo oldResource : oldResources) {
                    if (TextUtils.equals(collectionFolderResourceInfo.resourceId, oldResource.resourceId)) {
                        collectionFolderResourceInfo.isNew = false;
                        break;
                    }
                }
            }
        }
    }
}
