/*
 * Runs on the thread of the looper it was created on and applies the results that the cart's
 * worker threads and tasks post to ShoppingcarActivity. These are the loaded cart list, the points
 * rule, the settlement outcome and the delete outcome. Network and submit failures appear as short
 * toasts.
 */
package com.bradedex.ddstudy.shoppingcar;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.bradedex.ddstudy.order.SettlementBean;
import com.bradedex.ddstudy.points.PointsRuleBean;
import com.bradedex.ddstudy.points.PointsRuleTask;

import java.util.List;

final class ShoppingcarHandler extends Handler {
	final ShoppingcarActivity activity;

	ShoppingcarHandler(ShoppingcarActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case ShoppingcarLoadThread.MSG_NETWORK_FAILED:
			Toast.makeText(activity, "网络连接失败请重试", Toast.LENGTH_SHORT).show();
			break;
		case ShoppingcarLoadThread.MSG_SHOPPING_LIST:
			// Items are appended to normalItems and dabaoItems without clearing them first, which
			// is why the delete-success branch clears both lists before reloading.
			activity.beans = (List<ShoppingcarBean>) msg.obj;
			// split the cart into normal items and bundle items (pType 3)
			for (int i = 0; i < activity.beans.size(); i++) {
				// An item with pType "3" goes to the bundle list and any other value goes to the
				// normal list. For example, a cart with types "1", "3" and "2" gives two normal
				// rows and one bundle row.
				if (!((ShoppingcarBean) activity.beans.get(i)).getPType()
						.equals("3")) {
					activity.normalItems.add(activity.beans
							.get(i));
				} else {
					activity.dabaoItems.add(activity.beans
							.get(i));
				}
			}
			// Fresh adapters are built after each load, which also resets the static selection map
			// of ShoppingcarListAdapter to all false.
			activity.normalAdapter = new ShoppingcarListAdapter(activity,
					activity.normalItems);
			activity.normalListView.setAdapter(activity.normalAdapter);
			activity.dabaoAdapter = new DabaogoumaiListAdapter(activity,
					activity.dabaoItems);
			activity.dabaoListView.setAdapter(activity.dabaoAdapter);
			activity.refreshTotal();
			break;
		case PointsRuleTask.SUCCESS_WHAT:
			activity.pointsRule = (PointsRuleBean) msg.obj;
			if (activity.pointsRule != null) {
				Log.e("jfenBean-------", activity.pointsRule.toString() + "");
				activity.currentScore = activity.pointsRule.getMyScore();
				activity.maxScore = Float.parseFloat(activity.pointsRule
						.getMaxScore());
			}
			// When pointsRule is null, currentScore keeps its previous value and the text shows
			// that value.
			activity.pointsText.setText("现有积分：" + activity.currentScore);
			if (activity.pointsRule != null && activity.pointsRule.getUseScore().equals("1")) {
				activity.scoreInput.setEnabled(true);
				activity.scoreInput.setHint("请输入要使用的积分");
			} else {
				activity.scoreInput.setEnabled(false);
				activity.scoreInput.setHint("不支持积分使用");
			}
			break;
		case PointsRuleTask.FAILURE_WHAT:
			Toast.makeText(activity, "网络连接失败请重试", Toast.LENGTH_SHORT).show();
			break;
		// A settlement status of "1" puts statusMessage into orderId and opens the payment screen
		// with it and the show id. Any other status shows statusMessage as the toast text.
		case 87:
			activity.settlementBean = (SettlementBean) msg.obj;
			if (activity.settlementBean.getStatusResult().equals("1")) {
				Log.e("jiesuanbean-------", activity.settlementBean.toString()
						+ "");
				activity.orderId = activity.settlementBean.getStatusMessage();
				Intent zhifuIntent = new Intent(activity,
						ShoppingCarZhiFuActivity.class);
				zhifuIntent.putExtra("dingdanid", activity.orderId);
				zhifuIntent.putExtra("showid",
						activity.settlementBean.getShowId());
				activity.startActivity(zhifuIntent);
			} else {
				Toast.makeText(activity,
						activity.settlementBean.getStatusMessage(),
						Toast.LENGTH_SHORT).show();
			}
			break;
		case 88:
			Toast.makeText(activity, "提交失败请重试", Toast.LENGTH_SHORT).show();
			break;
		case 98:
			Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show();
			break;

		case 97:
			activity.cartResult = (CartResult) msg.obj;
			if (activity.cartResult.getStatusResult().equals("1")) {
				Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
				activity.normalItems.clear();
				activity.dabaoItems.clear();
				// The selected price and discount return to 0 together with the lists before
				// reloadCart fetches the cart again.
				activity.selectedPrice = 0.0f;
				activity.selectedDiscount = 0.0f;
				activity.reloadCart();
			} else {
				Toast.makeText(activity,
						activity.cartResult.getStatusMessage(),
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
