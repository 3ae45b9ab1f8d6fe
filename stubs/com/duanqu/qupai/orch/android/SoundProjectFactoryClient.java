// Stand-in for the Qupai video SDK (outside code that no registry serves): makes a project's sound description: the music asset and how loud the clips' own sound is.
package com.duanqu.qupai.orch.android;

import com.duanqu.qupai.asset.AssetRepository;
import com.duanqu.qupai.orch.SoundProjectFactory;

public class SoundProjectFactoryClient {
    private final AssetRepository repository;

    public SoundProjectFactoryClient(AssetRepository repository) {
        this.repository = repository;
    }

    public SoundProjectFactory.SoundOptions newSoundOptions() {
        return new SoundProjectFactory.SoundOptions();
    }

    public AssetRepository getAssetRepository() {
        return repository;
    }
}
