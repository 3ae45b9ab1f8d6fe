package com.cyvolio.downloadprovider.member.payment.external;

import android.net.Uri;

import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.network.http.HttpRequestManager;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Asks the member price server (pay.example/member/price) for a product's prices; each request
 * gets an id, and the listeners hear (errorCode, id, answer) on the main thread: 0 and the
 * server's JSON, or the HTTP error and null.
 */
public final class PayPriceManager {
    static final String PRICE_URL = "http://pay.example/member/price";

    public interface PriceListener {
        void onPriceLoaded(int errorCode, int requestId, String result);
    }

    public static final class Holder {
        private static final PayPriceManager INSTANCE = new PayPriceManager();

        private Holder() {
        }

        public static PayPriceManager getInstance() {
            return INSTANCE;
        }
    }

    private final CopyOnWriteArrayList<PriceListener> listeners = new CopyOnWriteArrayList<>();
    private int lastRequestId;

    private PayPriceManager() {
    }

    public void addListener(PriceListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(PriceListener listener) {
        listeners.remove(listener);
    }

    /** The month prices of a product (vas type). */
    public int requestPrice(int productId) {
        return request(productId, PayUtil.OrderType.OPEN.toXLSdkOrderType());
    }

    /** The price of upgrading to the product for the days left. */
    public int requestUpgradePrice(int productId, int sdkOrderType, Object userData) {
        return request(productId, sdkOrderType);
    }

    private synchronized int request(int productId, int orderType) {
        final int requestId = ++lastRequestId;
        String url = Uri.parse(PRICE_URL).buildUpon()
                .appendQueryParameter("type", String.valueOf(productId))
                .appendQueryParameter("ordertype", String.valueOf(orderType))
                .appendQueryParameter("userid", String.valueOf(LoginManager.getInstance().getUserId()))
                .build().toString();
        HttpRequestManager.getInstance().request(url, new HttpRequestManager.ResponseListener() {
            @Override
            public void onResponse(String response) {
                notifyListeners(0, requestId, response);
            }

            @Override
            public void onError(int errorCode) {
                notifyListeners(errorCode == 0 ? -1 : errorCode, requestId, null);
            }
        });
        return requestId;
    }

    private void notifyListeners(int errorCode, int requestId, String result) {
        for (PriceListener l : listeners) {
            l.onPriceLoaded(errorCode, requestId, result);
        }
    }
}
