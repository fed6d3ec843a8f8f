/*
 * Shows the cart and its total. onCreate wires the two lists, the card-number field and the settle
 * button, then starts the cart load and the points-rule request, whose results go to
 * ShoppingcarHandler. totalPrice holds the running total: refreshTotal rebuilds it from beans, and
 * a 10-character card number instead zeroes it and starts TeacherCardCheckTask. Settling sends the
 * card number, the score and the current total to SettlementTask.
 */
package com.bradedex.ddstudy.shoppingcar;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bradedex.ddstudy.R;
import com.bradedex.ddstudy.model.CardCheckBean;
import com.bradedex.ddstudy.order.SettlementBean;
import com.bradedex.ddstudy.order.SettlementTask;
import com.bradedex.ddstudy.points.PointsRuleBean;
import com.bradedex.ddstudy.points.PointsRuleTask;
import com.bradedex.ddstudy.util.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车：普通商品和点播大包两个列表，长按删除，师生卡优惠，使用积分，结算
 */
public class ShoppingcarActivity extends Activity implements View.OnClickListener, TextWatcher {
	/** 接收各线程结果的Handler */
	Handler handler = new ShoppingcarHandler(this);
	List beans = new ArrayList();
	List normalItems = new ArrayList();
	List dabaoItems = new ArrayList();
	ShoppingcarListAdapter normalAdapter;
	DabaogoumaiListAdapter dabaoAdapter;
	ListView normalListView;
	ListView dabaoListView;
	PointsRuleBean pointsRule;
	String currentScore;
	float maxScore;
	TextView pointsText;
	EditText scoreInput;
	SettlementBean settlementBean;
	String orderId;
	CartResult cartResult;
	float selectedPrice;
	float selectedDiscount;
	EditText cardNoInput;
	CardCheckBean teacherCard;
	int teacherCardState;
	float itemPrice;
	float itemPayPrice;
	/**
	 * Boxed and starting at 0; onClick sends String.valueOf of it, such as "28.0".
	 */
	Float totalPrice = Float.valueOf(0.0F);
	/**
	 * Static, so each onCreate points it at that activity's total view.
	 */
	static TextView totalText;
	private Button settleButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shoppingcar);
		normalListView = (ListView) findViewById(R.id.shoppingcar_listview);
		dabaoListView = (ListView) findViewById(R.id.shoppingcar_dabao_listview);
		pointsText = (TextView) findViewById(R.id.shoppingcar_jifen_tv);
		scoreInput = (EditText) findViewById(R.id.shoppingcar_jifen_et);
		cardNoInput = (EditText) findViewById(R.id.shoppingcar_shishengka_et);
		totalText = (TextView) findViewById(R.id.shoppingcar_heji_tv);
		settleButton = (Button) findViewById(R.id.shoppingcar_jiesuan_btn);
		normalListView.setOnItemClickListener(new ShoppingcarItemClickListener(this));
		normalListView.setOnItemLongClickListener(new ShoppingcarItemLongClickListener(this));
		// dabaoListView gets only a long-click listener, and a different one from
		// normalListView's.
		dabaoListView.setOnItemLongClickListener(new ShoppingcarDeleteLongClickListener(this));
		cardNoInput.addTextChangedListener(this);
		settleButton.setOnClickListener(this);
		reloadCart();
		new PointsRuleTask(this, UserSession.getInstance(this).getSessionId(), handler).start();
	}

	/** 重新获取购物车列表 */
	void reloadCart() {
		new ShoppingcarLoadThread(this, handler, UserSession.getInstance(this).getSessionId()).start();
	}

	/** 合计：优惠商品按优惠价，其余按原价 */
	void refreshTotal() {
		totalPrice = Float.valueOf(0.0F);
		// For example, a sale item with youhuijia 8 and a normal item with yuanjia 20 give 28.0,
		// shown after the 合计 label.
		for (int i = 0; i < beans.size(); i++) {
			ShoppingcarBean bean = (ShoppingcarBean) beans.get(i);
			totalPrice = Float.valueOf(totalPrice.floatValue()
					+ (bean.getIsSale().equals("1") ? bean.getYouhuijia() : bean.getYuanjia()));
		}
		totalText.setText("合计：" + String.valueOf(totalPrice) + "元");
	}

	/** 删除确认框，isDabao为true时删除点播大包列表中的商品 */
	static void showDeleteDialog(ShoppingcarActivity activity, int position, Boolean isDabao) {
		// The dialog only wires the listeners; ShoppingcarDeleteConfirmListener gets the activity,
		// isDabao and position for the delete.
		new AlertDialog.Builder(activity).setTitle("删除").setMessage("确定从购物车删除吗？")
				.setPositiveButton("确定", new ShoppingcarDeleteConfirmListener(activity, isDabao, position))
				.setNegativeButton("取消", new ShoppingcarDialogCancelListener(activity)).create().show();
	}

	@Override
	public void onClick(View v) {
		if (v == settleButton) {
			String score = scoreInput.getText().toString().trim();
			// An empty score is sent as "0". totalPrice is sent as it stands at the tap, which is
			// 0.0 right after a 10-character card number was entered, until something sets it
			// again.
			new SettlementTask(this, handler, UserSession.getInstance(this).getSessionId(),
					cardNoInput.getText().toString().trim(), score.equals("") ? "0" : score,
					String.valueOf(totalPrice)).start();
		}
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// 师生卡号为10位时查询优惠，否则恢复原合计
		if (editable.length() == 10) {
			totalPrice = Float.valueOf(0.0F);
			// Runs on every edit, so each change that lands on exactly 10 characters starts
			// another check. Any other length, empty included, goes back to refreshTotal.
			new TeacherCardCheckTask(this).execute(new String[0]);
		} else {
			refreshTotal();
		}
	}

	/**
	 * Empty, because only afterTextChanged is needed from TextWatcher.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
