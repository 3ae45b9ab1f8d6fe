// Stand-in for the Qupai video SDK (outside code that no registry serves): reads an overlay asset's
// animation (its JSON) for scenes, and finds an asset's files in the asset repository.
package com.duanqu.qupai.stage.android;

import android.content.Context;

import com.duanqu.qupai.asset.AssetID;
import com.duanqu.qupai.asset.AssetInfo;
import com.duanqu.qupai.asset.AssetRepository;
import com.duanqu.qupai.bean.DynamicImage;
import com.duanqu.qupai.json.JSONSupport;
import com.duanqu.qupai.stage.SceneFactory;

import java.io.File;
import java.io.IOException;

public class SceneFactoryClient implements SceneFactory.Client {
    private final AssetRepository repository;
    private final JSONSupport json;

    public SceneFactoryClient(Context context, AssetRepository repository, JSONSupport json) {
        this.repository = repository;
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

    @Override
    public String resolveAsset(AssetID id) {
        AssetInfo info = repository == null ? null : repository.find(id);
        return info == null ? null : info.getContentURIString();
    }
}
