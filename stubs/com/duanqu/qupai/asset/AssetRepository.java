// Stand-in for the Qupai video SDK (outside code that no registry serves): the assets installed on the phone, by kind; none come with this stand-in, so every kind is empty until one is added.
package com.duanqu.qupai.asset;

import java.util.ArrayList;
import java.util.List;

public class AssetRepository {
    public enum Kind {
        FILTER,
        MUSIC,
        MV,
        OVERLAY,
        FONT
    }

    private final List<AssetInfo> assets = new ArrayList<AssetInfo>();
    private final List<Kind> kinds = new ArrayList<Kind>();

    public void add(Kind kind, AssetInfo info) {
        kinds.add(kind);
        assets.add(info);
    }

    public List<AssetInfo> find(Kind kind) {
        List<AssetInfo> out = new ArrayList<AssetInfo>();
        for (int i = 0; i < assets.size(); i++) {
            if (kinds.get(i) == kind) {
                out.add(assets.get(i));
            }
        }
        return out;
    }

    public AssetInfo find(AssetID id) {
        for (AssetInfo info : assets) {
            if (info.getAssetID().equals(id)) {
                return info;
            }
        }
        return null;
    }
}
