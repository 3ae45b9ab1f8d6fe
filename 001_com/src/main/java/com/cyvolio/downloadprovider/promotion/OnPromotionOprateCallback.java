/*
 * Callback that receives a result code and a type once promotion info is requested.
 */
package com.cyvolio.downloadprovider.promotion;

public interface OnPromotionOprateCallback {
    void onRequestPromotionInfo(int result, int type);
}
