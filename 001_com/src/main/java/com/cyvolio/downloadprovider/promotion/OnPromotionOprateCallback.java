package com.cyvolio.downloadprovider.promotion;

public interface OnPromotionOprateCallback {
    void onRequestPromotionInfo(int i, int i2);
}
