// Stand-in for the Qupai video SDK (outside code that no registry serves): applies one kind of effect asset to the edited project.
package com.duanqu.qupai.effect;

import com.duanqu.qupai.asset.AssetID;
import com.duanqu.qupai.asset.AssetInfo;

public interface EffectService {
    int useEffect(AssetInfo info);

    int useEffect(AssetID id, boolean force);

    int useEffect(AssetID id);

    int useEffect(OverlayUIConfig config);

    void changeEffectRenderMode(boolean resetRenderMode);

    void setOverlayManager(OverlaysManage manage);

    AssetID getActivedEffect();
}
