/*
 * Part of the stand-in backend (see StubServer): the requests of the app's player area
 * (player.VideoPlayerActivity). Its related lists (gn=5) and its course, order and payment check
 * requests (gn=17, tables related, lessonbooks, lessonorders) are the lesson screens' and are
 * answered in LessonRoutes; here:
 *   gn=7&action=1&hid=H&type=T&uid=..&sid=..   a viewing record (RecordUploadThread, also sent by
 *                             the picture lessons): kept in table records
 *   /notify_url.jsp?out_trade_no=P&trade_status=TRADE_SUCCESS   the payment service's notice for the
 *                             player's orders (the notify_url of its order string): order P is paid
 */
package stubs;

import java.util.Map;

final class PlayerRoutes {
	static void register(final StubServer s) {
		s.on("7", "1", req -> {
			s.table("records").add(StubServer.item("hid", req.get("hid"), "type", req.get("type"), "uid", user(s, req)));
			return StubServer.xml(StubServer.item("statusResult", "1"));
		});
		s.onPath("/notify_url.jsp", req -> {
			Map<String, String> o = s.find("lessonorders", "purchaseId", req.get("out_trade_no"));
			if (o == null || !"TRADE_SUCCESS".equals(req.get("trade_status"))) return "fail";
			o.put("paid", "1");
			return "success";
		});
	}

	/** The user of the request: the session's, else the uid sent, else "" (a guest). */
	private static String user(StubServer s, StubServer.Req req) {
		Map<String, String> u = s.user(req.get("sid"));
		return u != null ? u.get("uid") : req.get("uid", "");
	}
}
