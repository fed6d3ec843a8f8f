/*
 * Order confirmation screen for one book, whose id comes from the "bid" extra. onCreate binds the
 * views, attaches PriceTextWatcher to the card field and initialises the ImageLoader. onResume
 * starts BookInfoThread and, for a logged-in session, PointsRuleTask; both report through
 * OrderMessageHandler, which fills bookInfo, payableAmount and pointsInfo. PriceTextWatcher either
 * starts TeacherCardCheckTask or resets payableAmount from the book's price. Submitting turns
 * payableAmount into payAmount after any points deduction and starts PaymentTask.
 */
package com.bradedex.ddstudy.confirmationoforder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradedex.ddstudy.BookInfoThread;
import com.bradedex.ddstudy.R;
import com.bradedex.ddstudy.model.BooksInformationBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.bradedex.ddstudy.order.SettlementBean;
import com.bradedex.ddstudy.model.CardCheckBean;
import com.bradedex.ddstudy.order.SettlementParser;
import com.bradedex.ddstudy.points.PointsRuleBean;
import com.bradedex.ddstudy.points.PointsRuleTask;
import com.bradedex.ddstudy.util.UserSession;

import java.net.URLEncoder;

public class ConfirmationOfOrderActivity extends Activity implements
		View.OnClickListener {

	BooksInformationBean bookInfo;
	PointsRuleBean pointsInfo;
	SettlementBean settlement;
	CardCheckBean teacherCard;

	SettlementParser settlementParser;

	ImageView bookCover;
	TextView bookName;
	TextView bookCount;
	TextView bookDate;
	TextView originalPrice;
	TextView discountPrice;
	EditText studentCardInput;
	TextView payAmountView;
	private Button submitButton;
	View discountView;
	EditText pointsInput;
	TextView availablePointsView;
	/**
	 * Price before points are applied. It stays null until the book info or the card watcher sets
	 * it.
	 */
	Float payableAmount;
	/**
	 * Amount after the points deduction, computed in onClick and placed as total_fee by
	 * getOrderInfo.
	 */
	Float payAmount;
	String orderNo;
	String payResult;
	String bookId;
	ImageLoader imageLoader;
	
	TextWatcher emptyWatcher = new EmptyTextWatcher(this);
	TextWatcher cardWatcher = new PriceTextWatcher(this);
	Handler messageHandler = new OrderMessageHandler(this);
private TextView maxPointsView;

	/**
	 * Returns the signing parameter in the same key="value" form that getOrderInfo uses.
	 */
	static String getSignType() {
		return "sign_type=\"RSA\"";
	}

	/**
	 * Joins key="value" pairs with '&', each value wrapped in double quotes. Only notify_url is
	 * URL-encoded. total_fee is Float's string form, so 19.9f gives "19.9". bookInfo and payAmount
	 * must both be set.
	 */
	String getOrderInfo(String tradeNo) {
		StringBuilder builder = new StringBuilder().append("partner=\"").append("YOUR_PARTNER_ID")
				.append("\"&out_trade_no=\"").append(tradeNo).append("\"&subject=\"").append(bookInfo.getTitle())
				.append("\"&body=\"").append(bookInfo.getTitle()).append("\"&total_fee=\"").append(payAmount)
				.append("\"&notify_url=\"")
				.append(URLEncoder.encode("http://www.service-host.example:8080/payByUser/notify_url.jsp"))
				.append("\"&service=\"mobile.securitypay.pay").append("\"&_input_charset=\"UTF-8")
				.append("\"&payment_type=\"1").append("\"&seller_id=\"").append("YOUR_PARTNER_ID")
				.append("\"&it_b_pay=\"1m").append("\"");
		return new String(builder);
	}

    @Override
    public void onClick(View v) {
        if (v == submitButton) {
        	String str= pointsInput.getText().toString().trim();
        
        	Log.e("jifen----------",str);
        	// pointsInfo is set only by a PointsRuleTask result, and that task is started only for
        	// a logged-in session: until then no points are taken off.
        	payAmount = payableAmount;
        	if(pointsInfo != null && pointsInfo.getUseScore().equals("1")){
        		if(!(str.equals(""))){
        			// The comparison is strict, so an entry equal to or above the available
        			// balance leaves payAmount unchanged.
        			if(Float.parseFloat(str)<Float.parseFloat(pointsInfo.getMyScore())){
        			// Every 100 points take 1 off, so a payable amount of 20.0 with 500 points
        			// gives 15.0.
        			payAmount-=Float.parseFloat(str)/100;
        			// A deduction larger than the price is clamped: 3.0 with 500 points gives
        			// -2.0, which becomes 0.01.
        			if(payAmount<0)
        				payAmount=(float) 0.01;
        			}
        		}
        	}
        	Log.e("jiesuanjia -------------",""+payAmount);        	
        	// Started with no arguments; the task gets its data from this activity.
        	new PaymentTask(this).execute(new String[0]);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirmationoforder);
        // 获取从列表界面传来的图书id
        Intent intent = this.getIntent();
        // Null when the extra is absent; the log below uses String.valueOf, so null prints as
        // "null".
        this.bookId = intent.getStringExtra("bid");
        // 初始化视图、设置事件监听
        bookCover = (ImageView) this.findViewById(R.id.confirmationoforder_bookphoto_iv);
        bookName = (TextView) this.findViewById(R.id.confirmationoforder_bookname_tv);
        bookCount = (TextView) this.findViewById(R.id.confirmationoforder_bookcount_tv);
        bookDate = (TextView) this.findViewById(R.id.confirmationoforder_bookriqi_tv);
        originalPrice = (TextView) this.findViewById(R.id.confirmationoforder_bookyuanjia_tv);
        discountPrice = (TextView) this.findViewById(R.id.confirmationoforder_bookyouhuijia_tv);
        studentCardInput = (EditText) this.findViewById(R.id.confirmationoforder_shishengka_et);
        studentCardInput.addTextChangedListener(cardWatcher);
        payAmountView = (TextView) this.findViewById(R.id.confirmationoforder_bookjine_tv);
        submitButton = (Button) this.findViewById(R.id.confirmationoforder_tijiaodingdan_btn);
        submitButton.setOnClickListener(this);
        discountView = this.findViewById(R.id.confirmationoforder_view);
        pointsInput=(EditText)  this.findViewById(R.id.confirmationoforder_jifen_et);
        availablePointsView = (TextView)   this.findViewById(R.id.confirmationoforder_xianyoujifen_tv);
        maxPointsView=(TextView) this.findViewById(R.id.confirmationoforder_zuigaojifen_tv);
		// The singleton loader is initialised with default settings before OrderMessageHandler
		// asks it to display the cover.
		ImageLoaderConfiguration options = new ImageLoaderConfiguration.Builder(this).build();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(options);
        Log.e("confirmationOfOrderActivity-----", String.valueOf(bookId));
    }

    protected void onResume() {
		super.onResume();
		// Runs on every resume, and its result resets payableAmount.
		new BookInfoThread(this, messageHandler, bookId).start();
		// Points are fetched only for a logged-in session. Otherwise pointsInfo stays unset and
		// onClick applies no deduction.
		if (UserSession.getInstance(this).isLoggedIn()) {
			new PointsRuleTask(this, UserSession.getInstance(this)
					.getSessionId(), messageHandler).start();
		}
	}

}
