// Stand-in for the Qupai video SDK (outside code that no registry serves): reads an overlay asset's animation (its JSON) for scenes.
package com.duanqu.qupaiui.render;

import android.content.Context;

import com.duanqu.qupai.asset.AssetRepository;
import com.duanqu.qupai.bean.DynamicImage;
import com.duanqu.qupai.json.JSONSupport;
import com.duanqu.qupai.stage.android.SceneFactoryClient;

import java.io.File;
import java.io.IOException;

public class SceneFactoryClientImpl implements SceneFactoryClient {
    private final JSONSupport json;

    public SceneFactoryClientImpl(Context context, AssetRepository repository, JSONSupport json) {
        this.json = json;
    }

    @Override
    public DynamicImage readDIYAnimation(String path) {
        try {
            return json.readValue(new File(path), DynamicImage.class);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
