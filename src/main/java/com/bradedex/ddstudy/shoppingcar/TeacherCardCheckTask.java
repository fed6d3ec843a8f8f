/*
 * Checks the teacher card number typed in the activity against the cart service and, if the check
 * succeeds, prices the cart with that card. The network call and the parse run in doInBackground,
 * which stores the card and a state flag on the activity and returns 0 on success or 1 on any
 * exception. onPostExecute then runs on the UI thread, adds each item's pay price to
 * activity.totalPrice according to the card type, and shows the result in the total text.
 */
package com.bradedex.ddstudy.shoppingcar;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.bradedex.ddstudy.player.CardCheckParser;
import com.bradedex.ddstudy.util.HttpUtil;

import java.math.BigDecimal;

final class TeacherCardCheckTask extends AsyncTask {
	final ShoppingcarActivity activity;

	TeacherCardCheckTask(ShoppingcarActivity activity) {
		this.activity = activity;
	}

	/**
	 * Any exception from the fetch, the parse or getCard yields 1 and teacherCardState 0;
	 * otherwise teacherCard is set and teacherCardState is 1.
	 */
	private Integer queryTeacherCard() {

		int i = 0;
		try {
			String xml = HttpUtil
					.fetchString("http://www.cartservice.example:8080/payByUsertianjin/Client_requestGate.action?gn=6&action=1&cardno="
							+ this.activity.cardNoInput.getText().toString()
									.trim());
			CardCheckParser cardCheckParser = new CardCheckParser();
			cardCheckParser.parse(xml);
			this.activity.teacherCard = cardCheckParser.getCard();
			activity.teacherCardState = 1;
			i = 0;
		} catch (Exception e) {
			Log.e("是否选择师生卡------", "teacher card check error!!!!!!!");
			this.activity.teacherCardState = 0;
			i = 1;
		}
		return i;
	}

	// 如果为0为正常
	@Override
	protected final Object doInBackground(Object[] objects) {
		return queryTeacherCard();
	}

	@Override
	protected final void onPostExecute(Object integerObj) {
		Integer integer = (Integer) integerObj;
        super.onPostExecute(integer);
		// Every bean in activity.beans is priced, normal and bundle items alike. Each pay price is
		// added to the value totalPrice already holds, because the task does not reset it.
		if (integer.intValue() == 0) {
			// Card types other than 0, 1 and 2 add nothing, yet the total text is still written.
			switch (this.activity.teacherCard.getType()) {
			default:
				break;

			case 0:
				// no discount: every item is paid at its own price
				for (int i = 0; i < this.activity.beans.size(); i++) {
					// The base price is the discounted price for isSale "1" items and the original
					// price otherwise; the other two card types choose the base price the same
					// way.
					if (((ShoppingcarBean) this.activity.beans.get(i))
							.getIsSale().equals("1")) {
						this.activity.itemPrice = ((ShoppingcarBean) this.activity.beans
								.get(i)).getYouhuijia();
						((ShoppingcarBean) this.activity.beans.get(i))
								.getUseCard().equals("1");
					} else {
						this.activity.itemPrice = ((ShoppingcarBean) this.activity.beans
								.get(i)).getYuanjia();
						((ShoppingcarBean) this.activity.beans.get(i))
								.getUseCard().equals("1");
					}
					this.activity.itemPayPrice = this.activity.itemPrice;
					this.activity.totalPrice = Float
							.valueOf(this.activity.totalPrice.floatValue()
									+ this.activity.itemPayPrice);
				}
				break;

			case 1:
				for (int i = 0; i < this.activity.beans.size(); i++) {
					if (((ShoppingcarBean) this.activity.beans.get(i))
							.getIsSale().equals("1")) {
						this.activity.itemPrice = ((ShoppingcarBean) this.activity.beans
								.get(i)).getYouhuijia();
						Log.e("shishengkafukuanjine---------01", "" + String.valueOf(this.activity.itemPrice));
						if (((ShoppingcarBean) this.activity.beans.get(i))
								.getUseCard().equals("1")) {
							// The card price acts as a percentage of the base price: a 50.0 item
							// with card price 80 pays 50 * 80 / 100 = 40.0. Items whose useCard is
							// not "1" pay the full base price.
							this.activity.itemPayPrice = (this.activity.itemPrice * this.activity.teacherCard
									.getPrice()) / 100.0F;
							Log.e("dazhe01---------", "" + String.valueOf(this.activity.itemPayPrice));
						} else {
							this.activity.itemPayPrice = this.activity.itemPrice;
						}
					} else {
						this.activity.itemPrice = ((ShoppingcarBean) this.activity.beans
								.get(i)).getYuanjia();
						Log.e("shishengkafukuanjine---------02", "" + String.valueOf(this.activity.itemPrice));
						if (((ShoppingcarBean) this.activity.beans.get(i))
								.getUseCard().equals("1")) {
							this.activity.itemPayPrice = (this.activity.itemPrice * this.activity.teacherCard
									.getPrice()) / 100.0F;
						} else {
							this.activity.itemPayPrice = this.activity.itemPrice;
						}
					}
					this.activity.totalPrice = Float
							.valueOf(this.activity.totalPrice.floatValue()
									+ this.activity.itemPayPrice);
				}
				Log.e("zhekoujia---------------", ""
						+ String.valueOf(activity.totalPrice));
				break;

			case 2:
				for (int i = 0; i < this.activity.beans.size(); i++) {
					if (((ShoppingcarBean) this.activity.beans.get(i))
							.getIsSale().equals("1")) {
						this.activity.itemPrice = ((ShoppingcarBean) this.activity.beans
								.get(i)).getYouhuijia();
						if (((ShoppingcarBean) this.activity.beans.get(i))
								.getUseCard().equals("1")) {
							// The card price is subtracted from each card-eligible item: a 30.0
							// item with card price 5 pays 25.0, while a 3.0 item pays -2.0, which
							// lowers the total.
							this.activity.itemPayPrice = this.activity.itemPrice
									- this.activity.teacherCard.getPrice();
						} else {
							this.activity.itemPayPrice = this.activity.itemPrice;
						}
					} else {
						this.activity.itemPrice = ((ShoppingcarBean) this.activity.beans
								.get(i)).getYuanjia();
						if (((ShoppingcarBean) this.activity.beans.get(i))
								.getUseCard().equals("1")) {
							this.activity.itemPayPrice = this.activity.itemPrice
									- this.activity.teacherCard.getPrice();
							Log.e("shishengka---", ""
									+ String.valueOf(this.activity.itemPayPrice)
									+ "----------");
						} else {
							this.activity.itemPayPrice = this.activity.itemPrice;
						}
					}
					Log.e("zongjia--------------1", ""
							+ String.valueOf(this.activity.totalPrice));
					this.activity.totalPrice = Float.valueOf(this.activity.totalPrice
							.floatValue() + this.activity.itemPayPrice);
					// After each item the running total is rounded half up to two decimals through
					// BigDecimal, starting from the float's exact binary value. For example,
					// 25.1f, stored slightly above 25.1, becomes 25.10.
					BigDecimal bigDecimal = new BigDecimal(
							this.activity.totalPrice.floatValue());
					this.activity.totalPrice = Float.valueOf((float) bigDecimal
							.setScale(2, BigDecimal.ROUND_HALF_UP)
							.doubleValue());
				}
				Log.e("zongjia--------------2", ""
						+ String.valueOf(activity.totalPrice));
				break;
			}
			// A negative total, which subtraction can produce, is replaced by 0.01. For example,
			// items of 3.0 and 1.0 with card price 5 sum to -6.0 and display 0.01.
			if (this.activity.totalPrice < 0.0F)
				this.activity.totalPrice = 0.01F;
			ShoppingcarActivity.totalText.setText("合计：" + String.valueOf(this.activity.totalPrice)
					+ "元");
		} else {
			Toast.makeText(this.activity, "网络异常，请稍后重试", Toast.LENGTH_SHORT)
					.show();
		}

	}
}
