/*
 * Looks up the typed card on a worker thread, then on the UI thread turns the book's price into
 * the payable amount shown in payAmountView. doInBackground stores the parsed card in
 * activity.teacherCard and returns 0, or returns 1 if the fetch or parse threw; onPostExecute
 * branches on that code.
 */
package com.bradedex.ddstudy.confirmationoforder;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.bradedex.ddstudy.player.CardCheckParser;
import com.bradedex.ddstudy.util.HttpUtil;

import java.math.BigDecimal;

/**
 * 查询师生卡（gn=6&action=1），按卡类型计算应付金额：1按折扣，2减去优惠金额，0不优惠
 */
final class TeacherCardCheckTask extends AsyncTask {
	final ConfirmationOfOrderActivity activity;

	TeacherCardCheckTask(ConfirmationOfOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] objects) {
		try {
			String xml = HttpUtil
					.fetchString("http://www.cartservice.example:8080/payByUsertianjin/Client_requestGate.action?gn=6&action=1&cardno="
							+ activity.studentCardInput.getText().toString().trim());
			CardCheckParser cardCheckParser = new CardCheckParser();
			cardCheckParser.parse(xml);
			activity.teacherCard = cardCheckParser.getCard();
			return Integer.valueOf(0);
		} catch (Exception e) {
			Log.e("是否选择师生卡------", "teacher card check error!!!!!!!");
			return Integer.valueOf(1);
		}
	}

	@Override
	protected final void onPostExecute(Object integerObj) {
		if (((Integer) integerObj).intValue() == 0) {
			// The sale price is used only when isSale is exactly "1"; any other value uses the
			// regular price.
			float price = Float.parseFloat(activity.bookInfo.getIsSale().equals("1")
					? activity.bookInfo.getNPrice() : activity.bookInfo.getPrice());
			switch (activity.teacherCard.getType()) {
			case 1:
				// The card value acts as a percentage: a price of 30 at 80 gives 24.0.
				price = price * activity.teacherCard.getPrice() / 100.0F;
				break;
			case 2:
				// A fixed reduction: 30 less 5 gives 25.0.
				price = price - activity.teacherCard.getPrice();
				break;
			default:
				break;
			}
			// Only a negative result is raised to 0.01; a reduction equal to the price leaves 0.0.
			if (price < 0.0F)
				price = 0.01F;
			// Rounded half-up to two decimals before it is shown.
			activity.payableAmount = Float.valueOf((float) new BigDecimal(price)
					.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
			activity.payAmountView.setText("应付金额：" + activity.payableAmount);
		} else {
			Toast.makeText(activity, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}
}
