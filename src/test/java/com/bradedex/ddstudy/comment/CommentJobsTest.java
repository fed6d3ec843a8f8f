/*
 * Robolectric tests for the SMS and MMS comment screens, each served by the StubServer that
 * TestHost starts before every test. Each test opens a screen through open with a "code" extra. It
 * waits for the adapter that the screen's background load sets, then reads rows back through the
 * adapter's own views. The SMS tests follow one comment from the list screen to the compose
 * screen, through the shadow SmsManager and its sent and delivery intents, and back to a reloaded
 * list. The MMS test checks row binding, view recycling and the send chooser.
 */
package com.bradedex.ddstudy.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradedex.ddstudy.R;
import com.bradedex.ddstudy.SMSCommentActivity;
import com.bradedex.ddstudy.TestHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CommentJobsTest {
	/**
	 * Handle to the server for this test; commentFormatAndEmptyOrFailedList adds rows to its
	 * smscomments table and later stops it so that no reply comes.
	 */
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		// Runs before every test, so each test begins with the server started.
		server = TestHost.start();
	}

	/**
	 * Builds the intent the comment screens read their code from and takes the activity through
	 * setup (create, start, resume, visible), so onCreate has already started its load when this
	 * returns.
	 */
	private static <T extends Activity> T open(Class<T> cls, String code) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
		intent.putExtra("code", code);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/**
	 * Renders every adapter position with a fresh view (null convertView) and collects the text of
	 * comments_lvitem_tv, so assertions compare the formatted text the user sees rather than the
	 * raw server data.
	 */
	private static List<String> shown(SMSCommentsActivity a) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < a.listView.getAdapter().getCount(); i++) {
			out.add(((TextView) a.listView.getAdapter().getView(i, null, a.listView).findViewById(R.id.comments_lvitem_tv)).getText().toString());
		}
		return out;
	}

	/** What Android's SMS service does once the message went out: fires the sent intent with RESULT_OK. */
	private static void smsResult(ShadowSmsManager.TextSmsParams sms, int code) {
		// The pending intent's saved intent is re-sent as an ordered broadcast carrying the given
		// result code, which lets the receiver read it through getResultCode; idling the main
		// looper delivers it before the caller checks toasts.
		Intent sent = shadowOf(sms.getSentIntent()).getSavedIntent();
		RuntimeEnvironment.getApplication().sendOrderedBroadcast(sent, null, null, null, code, null, null);
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	public void smsCommentsListThenWriteOneAndTheListReloads() throws Exception {
		// Code 1001001 has two stored comments, which must appear in server order with their
		// labels.
		SMSCommentsActivity list = open(SMSCommentsActivity.class, "1001001");
		TestHost.waitFor(() -> list.adapter != null);
		assertEquals("[观看收获:很大;讲解风格:喜欢;, 观看收获:一般;讲解风格:一般;]", shown(list).toString());
		// Once the list has loaded, the progress bar is hidden again.
		assertEquals(View.INVISIBLE, list.progressBar.getVisibility());

		list.findViewById(R.id.comment_send_btn).performClick();
		// The write button uses startActivityForResult, which is why the list later learns of the
		// send through receiveResult.
		ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(SMSCommentActivity.class.getName(), started.intent.getComponent().getClassName());
		SMSCommentActivity compose = Robolectric.buildActivity(SMSCommentActivity.class, started.intent).setup().get();
		// These clicks move both choices away from the defaults, which
		// smsSendFailureStaysAndDeliveryIsReported shows as 很大 and 喜欢, so the sent text proves
		// that the clicks took effect.
		compose.findViewById(R.id.rewardgroup_good).performClick();
		compose.findViewById(R.id.stylegroup_soso).performClick();
		compose.findViewById(R.id.btn).performClick();
		assertEquals("评论发送中,请稍后", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, compose.findViewById(R.id.pro_bar).getVisibility());
		ShadowSmsManager.TextSmsParams sms = TestHost.sendSms(); // the phone sends it to the backend's service number
		assertEquals("106900000000000", sms.getDestinationAddress());
		// The message body is code;reward;style;否; followed by a trailing semicolon, built from
		// the two checked options.
		assertEquals("1001001;较大;一般;否;", sms.getText());
		// Idling lets the sent receiver run; on success the screen toasts, finishes and records
		// the message through the content resolver, which is the insert checked next.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(ShadowToast.showedToast("短信发送成功"));
		assertTrue(compose.isFinishing());
		assertEquals("106900000000000", shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
				.getInsertStatements().get(0).getContentValues().getAsString("address"));

		// The result is RESULT_CANCELED, yet the progress bar shows a reload starting, so the
		// reload does not depend on the result code.
		shadowOf(list).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
		assertEquals(View.VISIBLE, list.progressBar.getVisibility());
		// The new comment is appended as the third row, with the choices made in the compose
		// screen.
		TestHost.waitFor(() -> list.items.size() == 3);
		assertEquals("观看收获:较大;讲解风格:一般;", shown(list).get(2));
	}

	@Test
	public void smsSendFailureStaysAndDeliveryIsReported() throws Exception {
		// Opened directly with no clicks, so the message carries the default choices.
		SMSCommentActivity compose = open(SMSCommentActivity.class, "1001001");
		compose.findViewById(R.id.btn).performClick();
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("1001001;很大;喜欢;否;", sms.getText());
		// A generic failure toasts, and the screen stays open so the user can send again.
		smsResult(sms, SmsManager.RESULT_ERROR_GENERIC_FAILURE);
		assertEquals("短信发送失败", ShadowToast.getTextOfLatestToast());
		assertTrue(!compose.isFinishing());
		// The delivery intent is a plain broadcast; its receiver reports receipt even after the
		// earlier send failure.
		RuntimeEnvironment.getApplication().sendBroadcast(shadowOf(sms.getDeliveryIntent()).getSavedIntent());
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("对方接收成功", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Three comments for code 1001002, each with text of a different shape.
	 */
	@Test
	public void commentFormatAndEmptyOrFailedList() throws Exception {
		// only "a,b,c" gets the labels; other text is shown as it is
		server.table("smscomments").add(StubServer.item("code", "1001002", "text", "讲得真好"));
		// This text has a comma but only two parts, not three, so it is shown unlabelled.
		server.table("smscomments").add(StubServer.item("code", "1001002", "text", "好,喜欢"));
		// text with an entity reference reaches the handler in several pieces: still one comment
		server.table("smscomments").add(StubServer.item("code", "1001002", "text", "图&amp;文"));
		SMSCommentsActivity a = open(SMSCommentsActivity.class, "1001002");
		TestHost.waitFor(() -> a.adapter != null);
		// The entity pieces are joined and unescaped into a single row.
		assertEquals("[讲得真好, 好,喜欢, 图&文]", shown(a).toString());
		// a code without comments: an empty list, no error
		SMSCommentsActivity none = open(SMSCommentsActivity.class, "999");
		TestHost.waitFor(() -> none.adapter != null);
		assertEquals(0, none.items.size());
		// no reply: the network error toast
		server.stop();
		SMSCommentsActivity failed = open(SMSCommentsActivity.class, "1001001");
		TestHost.waitFor(() -> "网络错误，请稍后尝试".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.INVISIBLE, failed.progressBar.getVisibility());
	}

	@Test
	public void mmsCommentsShowPictureTitleTextAndSendThroughTheChooser() throws Exception {
		// Each MMS row binds a picture, a title and a text, each with its own prefix.
		MMSCommentsActivity a = open(MMSCommentsActivity.class, "1001001");
		TestHost.waitFor(() -> a.adapter != null);
		ListView list = a.listView;
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("标题：好课", ((TextView) first.findViewById(R.id.mms_title)).getText().toString());
		assertEquals("文本：讲得很清楚", ((TextView) first.findViewById(R.id.mms_text)).getText().toString());
		// The first row has a picture, decoded into a BitmapDrawable.
		assertTrue(((ImageView) first.findViewById(R.id.mms_pic)).getDrawable() instanceof BitmapDrawable);
		View second = list.getAdapter().getView(1, null, list);
		assertEquals("标题：练习", ((TextView) second.findViewById(R.id.mms_title)).getText().toString());
		assertEquals("文本：无", ((TextView) second.findViewById(R.id.mms_text)).getText().toString());
		// The second row has no picture, so only a background placeholder is set.
		assertNotNull(((ImageView) second.findViewById(R.id.mms_pic)).getBackground());
		// the first row recycled for the second: its picture goes
		assertNull(((ImageView) list.getAdapter().getView(1, first, list).findViewById(R.id.mms_pic)).getDrawable());

		a.findViewById(R.id.comment_send_btn).performClick();
		// The send button wraps an image/jpeg ACTION_SEND in a chooser, with sms_body prefilled
		// with the code and a semicolon.
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		assertEquals("1001001;", send.getStringExtra("sms_body"));
		// The close button finishes the screen.
		a.findViewById(R.id.comment_close_btn).performClick();
		assertTrue(a.isFinishing());
	}
}
