// Stand-in for the Qupai video SDK (outside code that no registry serves): a connection to the asset repository.
package com.duanqu.qupai.asset;

public class AssetRepositoryClient {
    private final AssetRepository repository;
    private boolean connected;

    public AssetRepositoryClient(AssetRepository repository) {
        this.repository = repository;
    }

    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public AssetRepository getRepository() {
        return connected ? repository : null;
    }
}
