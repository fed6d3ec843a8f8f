/*
 * Part of the stand-in backend (see StubServer): the requests of the app's main screen and account.
 */
package stubs;

import java.util.Map;

final class MainRoutes {
	static void register(final StubServer s) {
		// Login: LoginThread sends the 9-character id and the password joined in uid.
		s.on("2", "2", req -> {
			String uid = req.get("uid", "");
			Map<String, String> u = uid.length() < 9 ? null : s.find("users", "uid", uid.substring(0, 9));
			if (u == null || !u.get("password").equals(uid.substring(9))) {
				return StubServer.xml(StubServer.item("statusResult", "0", "sessionId", "0", "pic", "0",
						"statusMessage", "学号或密码错误"));
			}
			return StubServer.xml(StubServer.item("statusResult", "1", "sessionId", s.login(u.get("uid")),
					"pic", u.get("pic"), "statusMessage", "登录成功"));
		});
	}
}
