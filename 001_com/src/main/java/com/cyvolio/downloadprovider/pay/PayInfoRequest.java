package com.cyvolio.downloadprovider.pay;

import android.app.Activity;

import com.cyvolio.downloadprovider.member.pay.request.OrderResult;
import com.cyvolio.downloadprovider.member.pay.request.PayCallback;
import com.cyvolio.downloadprovider.member.pay.request.PaymentRequest;
import com.cyvolio.downloadprovider.member.pay.request.PriceResult;
import com.cyvolio.downloadprovider.member.pay.request.UpgradeResult;

/**
 * The older order screen's requests to the pay server, under the names it uses: each goes through
 * member.pay.request.PaymentRequest and its answer comes back to the PayRequestCallback. A plan
 * request takes the months, an upgrade request the days and the extra days; the two strings that
 * follow are passed as null by every caller.
 */
public class PayInfoRequest {
	/** The card type of a credit card order's answer (a wap order's is 1), as PaymentRequest answers. */
	private static final int TYPE_CREDIT = 2;

	private final PaymentRequest request = new PaymentRequest(true);

	public static String buildOrderUrl(String userId, int type, int months, String unused1, String unused2) {
		return PaymentRequest.buildOrderUrl(userId, type, months);
	}

	public static String buildUpgradeOrderUrl(String userId, int type, int days, int extraDays, String unused1,
			String unused2) {
		return PaymentRequest.buildMonthlyOrderUrl(userId, type, days, extraDays);
	}

	public void requestPriceList(String userId, PayRequestCallback callback, Activity activity) {
		request.queryPointCardPrice(userId, answerTo(callback), activity);
	}

	public void requestUpgradeInfo(String userId, PayRequestCallback callback, Activity activity) {
		request.queryUpgradeInfo(userId, answerTo(callback), activity);
	}

	public void requestClientOrder(String userId, int months, String unused1, String unused2,
			PayRequestCallback callback, Activity activity) {
		request.requestSafePay(userId, months, answerTo(callback), activity);
	}

	public void requestClientUpgradeOrder(String userId, int days, int extraDays, String unused1, String unused2,
			PayRequestCallback callback, Activity activity) {
		request.requestSafeMonthlyPay(userId, days, extraDays, answerTo(callback), activity);
	}

	public void requestWapOrder(String userId, int months, String unused1, String unused2,
			PayRequestCallback callback, Activity activity) {
		request.requestWapPay(userId, months, answerTo(callback), activity);
	}

	public void requestWapUpgradeOrder(String userId, int days, int extraDays, String unused1, String unused2,
			PayRequestCallback callback, Activity activity) {
		request.requestWapMonthlyPay(userId, days, extraDays, answerTo(callback), activity);
	}

	public void requestCreditOrder(String userId, int months, String unused1, String unused2,
			PayRequestCallback callback, Activity activity) {
		request.requestCreditPay(userId, months, answerTo(callback), activity);
	}

	public void requestCreditUpgradeOrder(String userId, int days, int extraDays, String unused1,
			String unused2, PayRequestCallback callback, Activity activity) {
		request.requestCreditMonthlyPay(userId, days, extraDays, answerTo(callback), activity);
	}

	/** Hands PaymentRequest's answers on to the screen's callback (none when it is null). */
	private static PayCallback answerTo(final PayRequestCallback callback) {
		if (callback == null) {
			return null;
		}
		return new PayCallback() {
			@Override
			public void onPriceResult(PriceResult result) {
				callback.onPriceListLoaded(new PriceListResult(result));
			}

			@Override
			public void onUpgradeResult(UpgradeResult result) {
				callback.onUpgradeInfoLoaded(new UpgradeInfoResult(result));
			}

			@Override
			public void onWebOrderResult(int cardType, OrderResult result) {
				if (cardType == TYPE_CREDIT) {
					callback.onCreditCardGetOrderResult(cardType, new PayOrderResult(result));
				} else {
					callback.onWapGetOrderResult(cardType, new PayOrderResult(result));
				}
			}

			@Override
			public void onClientOrderResult(OrderResult result) {
				callback.onClientPayInfoResult(new PayOrderResult(result));
			}
		};
	}
}
