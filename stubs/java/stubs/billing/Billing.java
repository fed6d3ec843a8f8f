/*
 * Stand-in for the payment SDK (a mobile pay SDK, which no registry serves): the pay
 * tasks hand it the signed order string and get back the SDK's result string,
 * resultStatus={code};memo={text};result={text}. It answers "unpaid" (6001, the code for a payment
 * the user did not complete); only a test's own call to setPaidForTest(true) makes it answer paid
 * (9000) and, as the payment service would, notifies the order's notify_url. No money moves and no
 * key is needed.
 */
package stubs.billing;

import android.app.Activity;

public final class Billing {

	private static volatile boolean paid = false;

	private Billing() {
	}

	/** Blocks like the SDK's pay call; call it off the main thread. */
	public static String pay(Activity activity, String orderInfo) {
		if (paid) {
			notifyMerchant(orderInfo);
			return "resultStatus={9000};memo={paid};result={" + orderInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={unpaid};result={}";
	}

	/**
	 * As the payment service does after a payment: a GET to the order's notify_url (URL-encoded in the
	 * order string) with its out_trade_no and trade_status=TRADE_SUCCESS; failures are ignored.
	 */
	private static void notifyMerchant(String orderInfo) {
		try {
			java.util.regex.Matcher url = java.util.regex.Pattern.compile("notify_url=\"([^\"]*)\"").matcher(orderInfo);
			java.util.regex.Matcher no = java.util.regex.Pattern.compile("out_trade_no=\"([^\"]*)\"").matcher(orderInfo);
			if (url.find() && no.find()) {
				java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
						java.net.URLDecoder.decode(url.group(1), "UTF-8") + "?out_trade_no="
								+ java.net.URLEncoder.encode(no.group(1), "UTF-8") + "&trade_status=TRADE_SUCCESS")
						.openConnection();
				c.getResponseCode();
				c.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** For tests only: make the stand-in answer paid (true) or unpaid (false, the default). */
	public static void setPaidForTest(boolean value) {
		paid = value;
	}
}
