/*
 * Effect service that refuses every asset: useEffect always returns -1, and the base is built with
 * null.
 */
package com.duanqu.qupai.effect;

import com.duanqu.qupai.asset.AssetID;

class UnsupportEffectService extends SimpleEffectService {
    UnsupportEffectService() {
        super(null);
    }
    @Override
    public int useEffect(AssetID assetID, boolean on)   { return -1; }

}
