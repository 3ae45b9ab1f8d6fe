package com.cyvolio.downloadprovider.member.payment.paymentfloat;

import com.cyvolio.downloadprovider.member.payment.bean.MixPriceParam;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The payment pages' shared mixed-offer price: the last one loaded (for the day count tdays; a
 * changed count marks it stale through needRefresh) and the listeners that hear each load with
 * the id of the request it answers.
 */
public class HttpSession {
    public interface MixPriceListener {
        void onMixPriceLoad(int errorCode, MixPriceParam mixPriceParam, int requestId);
    }

    /** A listener that hears nothing until it overrides what it wants. */
    public static class SimpleMixPriceListener implements MixPriceListener {
        @Override
        public void onMixPriceLoad(int errorCode, MixPriceParam mixPriceParam, int requestId) {
        }
    }

    public static final class Holder {
        private static final HttpSession INSTANCE = new HttpSession();

        private Holder() {
        }

        public static HttpSession getInstance() {
            return INSTANCE;
        }
    }

    public int tdays = -1;
    public boolean needRefresh;
    public MixPriceParam mixPriceParam;
    private final CopyOnWriteArrayList<MixPriceListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(MixPriceListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(MixPriceListener listener) {
        listeners.remove(listener);
    }

    public void notifyMixPriceLoad(int errorCode, int requestId) {
        for (MixPriceListener l : listeners) {
            l.onMixPriceLoad(errorCode, mixPriceParam, requestId);
        }
    }
}
