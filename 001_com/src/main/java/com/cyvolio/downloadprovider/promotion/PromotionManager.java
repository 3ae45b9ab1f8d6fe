package com.cyvolio.downloadprovider.promotion;

import java.util.concurrent.CopyOnWriteArrayList;

/** Hands the promotion list's answers (PromotionProtocolManager) on to the screens that listen. */
public final class PromotionManager implements OnPromotionOprateCallback {
    private static final PromotionManager INSTANCE = new PromotionManager();
    private final CopyOnWriteArrayList<OnPromotionOprateCallback> listeners = new CopyOnWriteArrayList<>();

    private PromotionManager() {
    }

    public static PromotionManager getInstance() {
        return INSTANCE;
    }

    public void addListener(OnPromotionOprateCallback listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(OnPromotionOprateCallback listener) {
        listeners.remove(listener);
    }

    @Override
    public void onRequestPromotionInfo(int result, int type) {
        for (OnPromotionOprateCallback l : listeners) {
            l.onRequestPromotionInfo(result, type);
        }
    }
}
