/*
 * Holds one item described by a JSON string. setData fills either a group or a resource, never
 * both, plus the click type. isGroup, isResource, getGroupId and needJoin then read that state to
 * decide what to do. mStatus is set separately and rendered as a status string by
 * buildStatusJsonString.
 */
package com.cyvolio.downloadprovider.resourcegroup;

import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupInfo;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupResourceInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupJsUtil$GroupItemHolder {
    public static final String CLICK_BTN = "btn";
    public static final String CLICK_ITEM = "item";
    public static final int STATUS_JOIN = 1;
    public static final int STATUS_NOT_JOIN = 0;
    public static final int STATUS_UNKNOW = -1;
    public String mClickType = "item";
    public GroupInfo mGroup = null;
    public GroupResourceInfo mResource = null;
    public int mStatus = -1;

    public String buildStatusJsonString() {
        // 1 maps to "join" and 0 to "quit". Any other value, including the default -1, gives "0".
        return this.mStatus == 1 ? "join" : this.mStatus == 0 ? "quit" : "0";
    }

    public long getGroupId() {
        // The group's id is tried first, then the resource's. With neither set, the result is 0.
        return this.mGroup != null ? this.mGroup.mGroupID : this.mResource != null ? this.mResource.mGroupID : 0;
    }

    public boolean isGroup() {
        return this.mGroup != null;
    }

    public boolean isResource() {
        return this.mResource != null;
    }

    public boolean needJoin() {
        // Resources always need a join. Groups need one only when the button, not the item, was
        // clicked.
        if (isResource() || (isGroup() && "btn".equals(this.mClickType))) {
            return true;
        }
        return false;
    }

    public void setData(String params) {
        // Both are cleared first so that data from an earlier item never carries over.
        this.mGroup = null;
        this.mResource = null;
        try {
            JSONObject json = new JSONObject(params);
            // "click" is required. If it is missing, the exception is caught and printed, both
            // fields stay null and mClickType keeps its previous value.
            this.mClickType = json.getString("click");
            JSONObject groupInfo = json.optJSONObject("groupInfo");
            if (groupInfo != null) {
                this.mGroup = new GroupInfo();
                this.mGroup.mGroupID = groupInfo.optLong("groupId", 0);
                this.mGroup.mGroupName = groupInfo.optString("groupName", "");
                // A groupInfo object wins, so resourceInfo is read only when it is absent.
                return;
            }
            JSONObject resourceInfo = json.optJSONObject("resourceInfo");
            if (resourceInfo != null) {
                this.mResource = new GroupResourceInfo();
                // Unlike the group fields these keys are required. If either is missing, mResource
                // has already been created and keeps default values for the unread fields.
                this.mResource.mGroupID = resourceInfo.getLong("groupId");
                this.mResource.mDetailUrl = resourceInfo.getString("resourceUrl");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
