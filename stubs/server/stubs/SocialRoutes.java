/*
 * Part of the stand-in backend (see StubServer): the requests of the app's social area.
 * Friends server (fixed IP): the reply thread of a state, posting a reply, a friend's profile.
 * Comments: SMS comments (msgType 0) and MMS comments (msgType 1) of a code, with the pictures
 * and texts of the MMS comments and the event pictures (files under stubs/media). The portal's
 * video page that ResultActivity shows: the videos of table videos that have a title.
 * Tables: states (id, aname, content, dates), replies (wid, id, qname, content, dates),
 * users (profile: name, tel, school, grade, email, wx), smscomments (code, text),
 * mmscomments (code, title, pic, txt, text), events (pic, text).
 */
package stubs;

import java.time.LocalDate;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class SocialRoutes {
	/** Comments per page of usercomments.asp. */
	static final int PAGE = 10;

	static void register(StubServer s) {
		s.onPath("/system/GetfriendReply.asp", req -> {
			StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><states>");
			List<Map<String, String>> replies = s.findAll("replies", "wid", req.get("wid"));
			for (Map<String, String> r : replies) {
				sb.append("<state><content>").append(r.get("content")).append("</content><dates>").append(r.get("dates"))
						.append("</dates><id>").append(r.get("id")).append("</id><aname>").append(r.get("id"))
						.append("</aname></state>");
			}
			// a state without replies: the one item whose content is "false"
			if (replies.isEmpty()) sb.append("<state><content>false</content></state>");
			return sb.append("</states>").toString();
		});
		s.onPath("/system/GetfriendSend.asp", req -> {
			String content = req.get("content", "");
			if (s.find("states", "id", req.get("wid")) == null || content.isEmpty()) return "false";
			s.table("replies").add(StubServer.item("wid", req.get("wid"), "id", req.get("aname"), "qname",
					req.get("qname"), "content", content, "dates", LocalDate.now().toString()));
			return "true";
		});
		s.onPath("/userinfo/interface.asp", req -> {
			Map<String, String> u = s.find("users", "uid", req.get("stuid"));
			// "0" is the app's "no value"; an unknown id has no values
			return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><root><name>" + field(u, "name") + "</name><phone>"
					+ field(u, "tel") + "</phone><school>" + field(u, "school") + "</school><grade>" + field(u, "grade")
					+ "</grade><email>" + field(u, "email") + "</email><weixin>" + field(u, "wx") + "</weixin></root>";
		});
		s.onPath("/usercomments.asp", req -> comments(s, "smscomments", req));
		s.onPath("/media2/system/usercomments.asp", req -> comments(s, "mmscomments", req));
		Set<String> paths = new HashSet<String>();
		for (Map<String, String> c : s.table("mmscomments")) {
			if (c.get("pic") != null && paths.add(c.get("pic"))) s.onPath("/media2" + c.get("pic"), req -> file(c.get("pic")));
			if (c.get("txt") != null && paths.add(c.get("txt"))) {
				s.onPath("/media2" + c.get("txt"), req -> StubServer.bytes(c.get("text").getBytes("UTF-8"), "text/plain; charset=utf-8"));
			}
		}
		for (Map<String, String> e : s.table("events")) {
			String path = e.get("pic").replaceFirst("^http://[^/]+", "");
			if (paths.add(path)) s.onPath(path, req -> file(path));
		}
		s.onPath("/portal/system/videoshow.asp", req -> {
			StringBuilder sb = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><ul>");
			for (Map<String, String> v : s.table("videos")) {
				if (v.get("title") != null) sb.append("<li>").append(v.get("title")).append(" ").append(v.get("teacher")).append("</li>");
			}
			return StubServer.bytes(sb.append("</ul></body></html>").toString().getBytes("UTF-8"), "text/html; charset=utf-8");
		});
	}

	private static String field(Map<String, String> row, String name) {
		String v = row == null ? null : row.get(name);
		return v == null || v.isEmpty() ? "0" : v;
	}

	/** One page of the comments of a code: SMS ones as their text, MMS ones as title and file paths. */
	private static String comments(StubServer s, String table, StubServer.Req req) {
		List<Map<String, String>> all = s.findAll(table, "code", req.get("onecode"));
		int page = Integer.parseInt(req.get("page", "0"));
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><comments>");
		for (int i = page * PAGE; i < Math.min(all.size(), page * PAGE + PAGE); i++) {
			Map<String, String> c = all.get(i);
			sb.append("<comment>");
			if (table.equals("smscomments")) {
				sb.append(c.get("text"));
			} else {
				if (c.get("title") != null) sb.append("<title>").append(c.get("title")).append("</title>");
				if (c.get("pic") != null) sb.append("<piccomments>").append(c.get("pic")).append("</piccomments>");
				if (c.get("txt") != null) sb.append("<txtcomments>").append(c.get("txt")).append("</txtcomments>");
			}
			sb.append("</comment>");
		}
		return sb.append("<total>").append((all.size() + PAGE - 1) / PAGE).append("</total></comments>").toString();
	}

	/** A picture under stubs/media, by the last part of its path. */
	private static Object file(String path) throws Exception {
		byte[] data = StubServer.media(path.substring(path.lastIndexOf('/') + 1));
		return data == null ? null : StubServer.bytes(data, "image/png");
	}
}
