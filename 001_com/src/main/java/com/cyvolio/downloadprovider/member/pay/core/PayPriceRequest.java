package com.cyvolio.downloadprovider.member.pay.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.member.pay.data.PriceListResult;
import com.cyvolio.downloadprovider.member.pay.data.PriceResult;
import com.cyvolio.downloadprovider.member.pay.taobao.PriceCenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * Asks the pay server for the member prices of one order type (0: open or upgrade, 1: renew, 2:
 * the discount period only). The answer is kept in PriceCenter, then the handler gets
 * MSG_PRICE_LIST with the PriceListResult and the listener hears it; a failed request answers
 * result -1.
 */
public class PayPriceRequest {
    public static final int MSG_PRICE_LIST = 1;
    private static final String PRICE_URL = "http://pay.example/member/price";

    private final Handler handler;
    private final PriceFetcher.PriceListener listener;

    public PayPriceRequest(Handler handler, PriceFetcher.PriceListener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    public void request(int type) {
        final BpUrlLoader loader = new BpUrlLoader(PRICE_URL + "?type=" + type + "&userid="
                + LoginManager.getInstance().getUserId());
        loader.setBpOnUrlLoaderCompleteListener(new BpUrlLoader.IBpOnUrlLoaderCompleteListener() {
            @Override
            public void onComplete(int respCode, Map<String, List<String>> respHeaders, byte[] respBody, BpUrlLoader l) {
                PriceListResult result = null;
                if (respCode == 200 && respBody != null) {
                    try {
                        result = parse(new JSONObject(new String(respBody, "UTF-8")));
                    } catch (Exception e) {
                        result = null;
                    }
                }
                deliver(result != null ? result : failed());
            }
        });
        loader.setBpOnUrlLoaderErrorListener(new BpUrlLoader.IBpOnUrlLoaderErrorListener() {
            @Override
            public void onError(int errCode, BpUrlLoader l) {
                deliver(failed());
            }
        });
        new Thread(loader, "PayPriceRequest").start();
    }

    private static PriceListResult failed() {
        PriceListResult result = new PriceListResult();
        result.result = -1;
        return result;
    }

    static PriceListResult parse(JSONObject json) throws JSONException {
        PriceListResult result = new PriceListResult();
        result.result = json.getInt("result");
        JSONArray prices = json.optJSONArray("prices");
        if (prices != null) {
            result.prices = new double[prices.length()];
            for (int i = 0; i < prices.length(); i++) {
                result.prices[i] = prices.getDouble(i);
            }
        }
        result.discountPeriod = json.optInt("discount", 0) == 1;
        JSONObject upgrade = json.optJSONObject("upgrade");
        if (upgrade != null) {
            result.upgrade = new PriceResult();
            result.upgrade.result = upgrade.getInt("result");
            result.upgrade.payPrice = upgrade.optInt("payPrice");
            result.upgrade.unitPrice = upgrade.optDouble("unitPrice");
        }
        return result;
    }

    private void deliver(final PriceListResult result) {
        if (result.result == 0) {
            PriceCenter.getInstance().setPriceList(result);
        }
        if (handler != null) {
            Message.obtain(handler, MSG_PRICE_LIST, result).sendToTarget();
        }
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onPriceList(result);
                }
            });
        }
    }
}
