package com.bradedex.ddstudy;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bradedex.ddstudy.model.LoginRegBean;
import com.bradedex.ddstudy.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginThreadTest {
	private final List<Message> got = new ArrayList<Message>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			got.add(Message.obtain(msg));
		}
	};

	@Before
	public void setUp() throws Exception {
		TestHost.start();
		// as MainActivity does before any login
		UserSession.getInstance(RuntimeEnvironment.getApplication()).isLoggedIn();
	}

	private LoginRegBean login(String id, String password) throws Exception {
		new LoginThread(RuntimeEnvironment.getApplication(), handler, id, password).start();
		TestHost.waitFor(() -> !got.isEmpty());
		assertEquals(1001, got.get(0).what);
		return (LoginRegBean) got.get(0).obj;
	}

	@Test
	public void rightPasswordLogsInWithASession() throws Exception {
		LoginRegBean user = login("201300001", "123456");
		assertEquals("1", user.getFlag());
		assertEquals(32, user.getSessionId().length());
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		assertEquals("0", login("201300001", "654321").getFlag());
	}
}
