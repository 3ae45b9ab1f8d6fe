// Stand-in for the pay server (billing), which is not rebuilt: the price queries answer the member
// prices that the stand-in server holds (pay.example/member/price, through PayPriceRequest); every
// other query and order answers unavailable, so no order is placed or paid and no card is activated.
package com.cyvolio.downloadprovider.member.pay.request;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.member.pay.core.PayPriceRequest;
import com.cyvolio.downloadprovider.member.pay.core.PriceFetcher;
import com.cyvolio.downloadprovider.member.pay.data.PriceListResult;

public class PaymentRequest {
	/** The answer's code: the pay service can't be reached. */
	public static final int CODE_UNAVAILABLE = -1;
	private static final String MESSAGE = "payment service unavailable";
	private static final String ORDER_URL = "http://pay.example/order";

	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public PaymentRequest(boolean async) {
	}

	public static String buildOrderUrl(String userId, int cardType, int months) {
		return Uri.parse(BpUrlLoader.toServerUrl(ORDER_URL)).buildUpon().appendQueryParameter("userid", userId)
				.appendQueryParameter("cardtype", String.valueOf(cardType))
				.appendQueryParameter("months", String.valueOf(months)).build().toString();
	}

	public static String buildMonthlyOrderUrl(String userId, int cardType, int days, int extraDays) {
		return Uri.parse(buildOrderUrl(userId, cardType, 0)).buildUpon()
				.appendQueryParameter("days", String.valueOf(days))
				.appendQueryParameter("extra", String.valueOf(extraDays)).build().toString();
	}

	public void requestSafePay(String userId, int months, PayCallback callback, Activity activity) {
		answerClientOrder(callback);
	}

	public void requestSafeMonthlyPay(String userId, int days, int extraDays, PayCallback callback, Activity activity) {
		answerClientOrder(callback);
	}

	public void requestWapPay(String userId, int months, PayCallback callback, Activity activity) {
		answerWebOrder(1, callback);
	}

	public void requestWapMonthlyPay(String userId, int days, int extraDays, PayCallback callback, Activity activity) {
		answerWebOrder(1, callback);
	}

	public void requestCreditPay(String userId, int months, PayCallback callback, Activity activity) {
		answerWebOrder(2, callback);
	}

	public void requestCreditMonthlyPay(String userId, int days, int extraDays, PayCallback callback, Activity activity) {
		answerWebOrder(2, callback);
	}

	public void queryPointCardPrice(String userId, final PayCallback callback, Activity activity) {
		if (callback != null) {
			new PayPriceRequest(null, new PriceFetcher.PriceListener() {
				@Override
				public void onPriceList(PriceListResult result) {
					callback.onPriceResult(new PriceResult(result.result == 0 ? 0 : CODE_UNAVAILABLE, result.prices,
							result.discountPeriod ? 1 : 0));
				}
			}).request(0);
		}
	}

	public void querySingleProductPrice(String userId, PayCallback callback, Activity activity) {
		queryPointCardPrice(userId, callback, activity);
	}

	public void queryUpgradeInfo(String userId, final PayCallback callback, Activity activity) {
		post(new Runnable() {
			@Override
			public void run() {
				callback.onUpgradeResult(new UpgradeResult(CODE_UNAVAILABLE, 0, 0, 0));
			}
		}, callback);
	}

	/** Turns a prepaid card into membership: no card is ever accepted; answers the refusal. */
	public String activateCard(String cardNumber, String password) {
		return MESSAGE;
	}

	private void answerClientOrder(final PayCallback callback) {
		post(new Runnable() {
			@Override
			public void run() {
				callback.onClientOrderResult(new OrderResult(CODE_UNAVAILABLE, MESSAGE, null));
			}
		}, callback);
	}

	private void answerWebOrder(final int cardType, final PayCallback callback) {
		post(new Runnable() {
			@Override
			public void run() {
				callback.onWebOrderResult(cardType, new OrderResult(CODE_UNAVAILABLE, MESSAGE, null));
			}
		}, callback);
	}

	private void post(Runnable answer, PayCallback callback) {
		if (callback != null) {
			mHandler.post(answer);
		}
	}
}
