// Stand-in for the Qupai video SDK (outside code that no registry serves): a group of assets.
package com.duanqu.qupai.asset;

public class AssetGroup {
    private final int groupId;

    public AssetGroup(int groupId) {
        this.groupId = groupId;
    }

    public int getGroupId() {
        return groupId;
    }
}
