package com.cyvolio.downloadprovider.member.pay.protocol;

import android.app.Activity;

import com.cyvolio.downloadprovider.member.pay.request.OrderResult;
import com.cyvolio.downloadprovider.member.pay.request.UpgradeResult;

/**
 * The renewal screen's requests to the pay server, under the names it uses: each goes through
 * member.pay.request.PaymentRequest (its price list, upgrade query and web orders) and the answer
 * comes back to this package's PayCallback.
 */
public class PaymentRequest {
	private final com.cyvolio.downloadprovider.member.pay.request.PaymentRequest request =
			new com.cyvolio.downloadprovider.member.pay.request.PaymentRequest(true);

	public static String getOrderUrl(String userId, int payKey, int months) {
		return com.cyvolio.downloadprovider.member.pay.request.PaymentRequest.buildOrderUrl(userId, payKey, months);
	}

	public static String getDayOrderUrl(String userId, int payKey, int days, int extraDays) {
		return com.cyvolio.downloadprovider.member.pay.request.PaymentRequest.buildMonthlyOrderUrl(userId, payKey,
				days, extraDays);
	}

	/** The price list of a membership bought or renewed. */
	public void requestPay(String userId, PayCallback callback, Activity activity) {
		request.queryPointCardPrice(userId, answerTo(callback), activity);
	}

	/** What upgrading the membership costs. */
	public void requestUpgrade(String userId, PayCallback callback, Activity activity) {
		request.queryUpgradeInfo(userId, answerTo(callback), activity);
	}

	public void requestPayByMonth(String userId, int months, PayCallback callback, Activity activity) {
		request.requestWapPay(userId, months, answerTo(callback), activity);
	}

	public void requestRenewByMonth(String userId, int months, PayCallback callback, Activity activity) {
		request.requestWapPay(userId, months, answerTo(callback), activity);
	}

	public void requestUpgradeByMonth(String userId, int months, PayCallback callback, Activity activity) {
		request.requestWapPay(userId, months, answerTo(callback), activity);
	}

	public void requestPayByMonthAndDays(String userId, int months, int days, PayCallback callback,
			Activity activity) {
		request.requestWapMonthlyPay(userId, days, 0, answerTo(callback), activity);
	}

	public void requestRenewByMonthAndDays(String userId, int months, int days, PayCallback callback,
			Activity activity) {
		request.requestWapMonthlyPay(userId, days, 0, answerTo(callback), activity);
	}

	public void requestUpgradeByMonthAndDays(String userId, int months, int days, PayCallback callback,
			Activity activity) {
		request.requestWapMonthlyPay(userId, days, 0, answerTo(callback), activity);
	}

	/** Hands the pay server's answers on to the screen's callback (none when it is null). */
	private static com.cyvolio.downloadprovider.member.pay.request.PayCallback answerTo(final PayCallback callback) {
		if (callback == null) {
			return null;
		}
		return new com.cyvolio.downloadprovider.member.pay.request.PayCallback() {
			@Override
			public void onPriceResult(com.cyvolio.downloadprovider.member.pay.request.PriceResult result) {
				callback.onPriceLoaded(new PriceResult(result));
			}

			@Override
			public void onUpgradeResult(UpgradeResult result) {
				callback.onUpgradeInfo(new UpgradePriceResult(result));
			}

			@Override
			public void onWebOrderResult(int cardType, OrderResult result) {
				callback.onPayResult(cardType, new PayResult(result));
			}

			@Override
			public void onClientOrderResult(OrderResult result) {
				callback.onPayResult(0, new PayResult(result));
			}
		};
	}
}
