/*
 * Comment screen that collects a rating and a style choice from two radio groups and sends
 * submit-button clicks to WxShareClickListener. It also acts as the WeChat API event handler.
 * onCreate builds the views, gives rewardText and styleText an initial value, reads the intent's
 * "code" extra and registers the API. Both the launch intent and any later intent from onNewIntent
 * go to the API, which reports responses to onResp.
 */
package com.bradedex.ddstudy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxCommentActivity extends Activity implements IWXAPIEventHandler {
	RadioButton veryGoodButton;
	RadioButton goodButton;
	RadioButton sosoButton;
	RadioButton badButton;
	RadioButton veryBadButton;
	RadioButton likeButton;
	RadioButton styleSosoButton;
	RadioButton dislikeButton;
	private ClipboardManager clipboardManager;
	private RadioGroup rewardGroup;
	String rewardText;
	String styleText;
	String extraText;
	String comment;
	String code;
	private TextView titleView;
	private Button submitButton;
	private RadioGroup styleGroup;
	IWXAPI api;

	/**
	 * 在给定前缀后追加当前时间戳，前缀为空时只返回时间戳
	 */
	static String appendTimestamp(String prefix) {
		// A null prefix yields only the millisecond count; a prefix such as "wx" yields "wx"
		// followed by that count.
		return prefix == null ? String.valueOf(System.currentTimeMillis())
				: new StringBuilder(String.valueOf(prefix)).append(System.currentTimeMillis()).toString();
	}
	
	/**
	 * 微信接口返回结果的回调方法
	 * @param resp 返回结果的信息
	 */
	public final void onResp(BaseResp resp) {
		// The initial 0 never reaches the toast, because the default branch covers every errCode
		// not matched above.
		int result = 0;

		// Each branch picks a string resource id, and the int overload of Toast.makeText resolves
		// it to text.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = R.string.errcode_deny;
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = R.string.errcode_cancel;
			break;
		case BaseResp.ErrCode.ERR_OK:
			result = R.string.errcode_success;
			break;
		default:
			// Any other SDK error code shows the unknown-error message.
			result = R.string.errcode_unknown;
			break;
		}
		// 显示返回结果
		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
	}

	/**
	 * Required by IWXAPIEventHandler; requests arriving from WeChat are ignored.
	 */
	public final void onReq(BaseReq req) {
	}

	/**
	 * 页面创建时进行一些参数的初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_smscomment);
		titleView = (TextView) findViewById(R.id.ddstudy_smscomment_title);
		titleView.setText("请对本视频 给出评论");
		rewardGroup = (RadioGroup) findViewById(R.id.ddstudy_smscomment_rewardgroup);
		veryGoodButton = (RadioButton) findViewById(R.id.rewardgroup_verygood);
		goodButton = (RadioButton) findViewById(R.id.rewardgroup_good);
		sosoButton = (RadioButton) findViewById(R.id.rewardgroup_soso);
		badButton = (RadioButton) findViewById(R.id.rewardgroup_bad);
		veryBadButton = (RadioButton) findViewById(R.id.rewardgroup_verybad);
		// Seeded from the very-good option, so rewardText holds a label even if the user never
		// changes the rating.
		rewardText = veryGoodButton.getText().toString();
		rewardGroup.setOnCheckedChangeListener(new WxRewardListener(this));
		styleGroup = (RadioGroup) findViewById(R.id.ddstudy_smscomment_stylegroup);
		likeButton = (RadioButton) findViewById(R.id.stylegroup_like);
		styleSosoButton = (RadioButton) findViewById(R.id.stylegroup_soso);
		dislikeButton = (RadioButton) findViewById(R.id.stylegroup_dislike);
		// Seeded the same way from the like option for the style group.
		styleText = likeButton.getText().toString();
		styleGroup.setOnCheckedChangeListener(new WxStyleListener(this));

		extraText = "";
		submitButton = (Button) findViewById(R.id.btn);
		submitButton.setOnClickListener(new WxShareClickListener(this));
		// getStringExtra returns null when the intent has no "code" extra.
		code = this.getIntent().getStringExtra("code");
		clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		api = WXAPIFactory.createWXAPI(this, "");
		api.registerApp("");
		// Handing the launch intent to the API lets a response that started this activity reach
		// onResp.
		api.handleIntent(this.getIntent(), this);
	}

	/**
	 * 接收到新的intent时的处理方法
	 */
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this newest intent instead of the one that
		// created the activity.
		setIntent(intent);
		api.handleIntent(intent, this);
	}
}
