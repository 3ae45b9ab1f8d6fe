package com.cyvolio.tdlive.sdk;

import android.app.Activity;

import com.cyvolio.common.pay.XLOnPayListener;
import com.cyvolio.common.pay.XLPayUtil;
import com.cyvolio.common.pay.param.XLAlipayParam;
import com.cyvolio.common.pay.param.XLWxPayParam;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Buys live coins through the app's pay SDK (XLPayUtil): channel 0 pays with WeChat, any other
 * with Alipay. The SDK tells how the order ended, and every PayListener hears it as
 * onPayResult(channel, code, message, order id, extra, coins); code 0 is paid.
 */
public class PayManager {

    public interface PayListener {
        void onPayResult(int payType, int errorCode, String errorDesc, String tradeId, String prepayId, int pid);
    }

    private static PayManager instance;

    private final CopyOnWriteArrayList<PayListener> listeners = new CopyOnWriteArrayList<PayListener>();

    /** What one order was for, handed through the pay SDK and back. */
    static class Order {
        final int payType;
        final int coins;
        final String orderId;

        Order(int payType, int coins, String orderId) {
            this.payType = payType;
            this.coins = coins;
            this.orderId = orderId;
        }
    }

    private PayManager() {
        XLPayUtil.getInstance().attachListener(new XLOnPayListener() {
            @Override
            public void onAliPay(int errCode, String errMsg, Object userData) {
                finished(errCode, errMsg, userData);
            }

            @Override
            public void onWxPay(int errCode, String errMsg, Object userData) {
                finished(errCode, errMsg, userData);
            }

            @Override
            public void onGetPrice(int errCode, String errMsg, Object userData) {
            }
        });
    }

    public static synchronized PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    public void addListener(PayListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PayListener listener) {
        listeners.remove(listener);
    }

    public void addPayListener(PayListener listener) {
        addListener(listener);
    }

    public void removePayListener(PayListener listener) {
        removeListener(listener);
    }

    /** Starts an order of coinNum coins for product productId, paid on the given channel. */
    public void pay(Activity activity, int payType, int productId, String paySource, int coinNum, String extra) {
        Order order = new Order(payType, coinNum, productId + "-" + System.currentTimeMillis());
        if (payType == 0) {
            XLWxPayParam param = new XLWxPayParam();
            XLPayUtil.getInstance().userWxPay(param, order);
        } else {
            XLAlipayParam param = new XLAlipayParam();
            XLPayUtil.getInstance().userAliPay(param, order);
        }
    }

    private void finished(int errCode, String errMsg, Object userData) {
        if (!(userData instanceof Order)) {
            return;
        }
        Order order = (Order) userData;
        for (PayListener l : listeners) {
            l.onPayResult(order.payType, errCode, errMsg, order.orderId, "", order.coins);
        }
    }
}
