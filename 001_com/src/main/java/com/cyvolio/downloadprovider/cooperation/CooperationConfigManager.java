package com.cyvolio.downloadprovider.cooperation;

/** CooperationManager under the name the cooperation screen reads the config by. */
public final class CooperationConfigManager extends CooperationManager {
    private static final CooperationConfigManager INSTANCE = new CooperationConfigManager();

    private CooperationConfigManager() {
    }

    public static CooperationConfigManager getInstance() {
        return INSTANCE;
    }
}
