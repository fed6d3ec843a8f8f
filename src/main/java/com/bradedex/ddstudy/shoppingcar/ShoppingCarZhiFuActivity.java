/*
 * Pays for one cart order. onCreate reads the order id from the intent and starts OrderDetailTask;
 * its 89 reply fills the views and keeps the OrderDetailBean. Only after that reply does the pay
 * button act: it builds the order string from the bean and calls Billing.pay on a new thread. The
 * returned string comes back as 901 and is shown through ResponseMessage.
 */
package com.bradedex.ddstudy.shoppingcar;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.bradedex.ddstudy.R;
import com.bradedex.ddstudy.order.OrderDetailBean;
import com.bradedex.ddstudy.order.OrderDetailTask;
import com.bradedex.ddstudy.util.ResponseMessage;
import com.bradedex.ddstudy.util.UserSession;

import java.net.URLEncoder;

import stubs.billing.Billing;

/**
 * 购物车订单支付：显示订单详情（OrderDetailTask，89/96），点击支付后把订单信息交给支付，结果以901返回
 */
public class ShoppingCarZhiFuActivity extends Activity implements View.OnClickListener {
	String orderId;
	String showId;
	OrderDetailBean orderDetail;
	TextView titleText;
	TextView contentText;
	TextView addTimeText;
	TextView payNumText;
	TextView priceText;
	private Button payButton;
	/**
	 * Created by the activity on the main thread with the default constructor, so messages are
	 * handled there and can touch the views.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 89 && msg.obj != null) {
				orderDetail = (OrderDetailBean) msg.obj;
				titleText.setText(orderDetail.getTitle());
				contentText.setText(orderDetail.getContent());
				addTimeText.setText(orderDetail.getAddTime());
				payNumText.setText("数量：" + orderDetail.getPayNum());
				priceText.setText("应付金额：" + orderDetail.getNetPrice() + "元");
			} else if (msg.what == 89 || msg.what == 96) {
				Toast.makeText(ShoppingCarZhiFuActivity.this, "网络连接失败请重试", Toast.LENGTH_SHORT).show();
			} else if (msg.what == 901) {
				Toast.makeText(ShoppingCarZhiFuActivity.this, new ResponseMessage((String) msg.obj).getMessage(),
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shoppingcarzhifu);
		orderId = getIntent().getStringExtra("dingdanid");
		showId = getIntent().getStringExtra("showid");
		titleText = (TextView) findViewById(R.id.shoppingcarzhifu_title_tv);
		contentText = (TextView) findViewById(R.id.shoppingcarzhifu_cont_tv);
		addTimeText = (TextView) findViewById(R.id.shoppingcarzhifu_addtime_tv);
		payNumText = (TextView) findViewById(R.id.shoppingcarzhifu_pnum_tv);
		priceText = (TextView) findViewById(R.id.shoppingcarzhifu_nprice_tv);
		payButton = (Button) findViewById(R.id.shoppingcarzhifu_zhifu_btn);
		payButton.setOnClickListener(this);
		new OrderDetailTask(this, handler, UserSession.getInstance(this).getSessionId(), orderId).start();
	}

	/** 订单信息，格式与确认订单页相同 */
	String getOrderInfo() {
		// Needs orderDetail to be non-null. Each value is wrapped in double quotes and the pairs
		// are joined with &; only notify_url is URL-encoded.
		return "partner=\"YOUR_PARTNER_ID\"&out_trade_no=\"" + orderId + "\"&subject=\"" + orderDetail.getTitle()
				+ "\"&body=\"" + orderDetail.getTitle() + "\"&total_fee=\"" + orderDetail.getNetPrice()
				+ "\"&notify_url=\"" + URLEncoder.encode("http://www.service-host.example:8080/payByUser/notify_url.jsp")
				+ "\"&service=\"mobile.securitypay.pay\"&_input_charset=\"UTF-8\"&payment_type=\"1\"&seller_id=\"YOUR_PARTNER_ID\"&it_b_pay=\"1m\"&sign_type=\"RSA\"";
	}

	@Override
	public void onClick(View v) {
		// orderDetail stays null until the 89 reply arrives, so taps before then do nothing.
		if (v == payButton && orderDetail != null) {
			// The string is built on the main thread before the worker starts, so the worker never
			// reads orderDetail.
			final String orderInfo = getOrderInfo();
			new Thread() {
				@Override
				public void run() {
					Message msg = Message.obtain();
					msg.what = 901;
					msg.obj = Billing.pay(ShoppingCarZhiFuActivity.this, orderInfo);
					handler.sendMessage(msg);
				}
			}.start();
		}
	}
}
