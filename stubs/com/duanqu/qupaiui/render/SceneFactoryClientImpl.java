// Stand-in for the Qupai video SDK (outside code that no registry serves): the UI's scene factory client, the SDK's own.
package com.duanqu.qupaiui.render;

import android.content.Context;

import com.duanqu.qupai.asset.AssetRepository;
import com.duanqu.qupai.json.JSONSupport;
import com.duanqu.qupai.stage.android.SceneFactoryClient;

public class SceneFactoryClientImpl extends SceneFactoryClient {
    public SceneFactoryClientImpl(Context context, AssetRepository repository, JSONSupport json) {
        super(context, repository, json);
    }
}
