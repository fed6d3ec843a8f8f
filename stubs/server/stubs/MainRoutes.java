/*
 * Part of the stand-in backend (see StubServer): the requests of the app's main screen and account.
 * Tables (stubs/data.txt):
 *   users     login, forgot password (gn=2 action 2, 7); register (action 9) adds a row
 *   versions  type, newversion, url: version check (gn=3)
 *   videos    mvrn (the code, without dashes) + the gate reply's tags (gn=1, any caller); a video of a
 *             book also has bid, chapter, cTitle, section, sTitle, title, teacher, time, picUrl,
 *             videoType: a book's videos (gn=8 action 3), a section's (action 7), the chapter tree
 *             (action 6). The micro-lesson key file of sourceType 3 (dataUrl, gId) is LessonRoutes'.
 *   books     bid, action (list 1 books, 4 exam papers), kemuId, categoryId, title, cont, picUrl, nj,
 *             km, priceFlag, subjectType, oprice, nprice, nDate, isSale, introMvrn: book list
 *             (gn=8 action 1, 4) and book info (action 2)
 *   cards     cardNo, jhm, name; uid once activated (gn=9&action=1, cardhistory.html)
 *   reports   the codes reported by the WeChat tab
 * Pictures of books and videos under http://img.example/ddimg/, of related rows (LessonRoutes' table
 * related) under http://img.example/thumb/, and the pages of picture lessons (videos of sourceType 2:
 * <url><twNo>_<level>_<n>.png, point1..point3 pages of levels 1..3, under http://media.example/pages/
 * and http://img.example/tw/) are generated placeholders.
 */
package stubs;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

final class MainRoutes {
	/** The tags of the gate reply (VideoInfoParser), in its order. */
	static final String[] GATE = { "sourceType", "vid", "url", "point1", "point2", "point3", "point4", "priceflag",
			"timeflag", "evalLevel", "twNo", "tryLookTime", "dataUrl", "gId", "toolbarType", "teacherPic", "stemPic",
			"grade", "hasFront", "hasBack", "hid", "listFlag", "maxVisitNum", "visitNum", "hasVideo", "adResource",
			"adAddress", "ptResource", "ptAddress" };
	/** The tags of a book's video (VideoListParser); priceFlag is the video's priceflag. */
	static final String[] VIDEO = { "vid", "mvrn", "title", "chapter", "cTitle", "section", "sTitle", "teacher", "time",
			"picUrl", "pageCount", "sizeCount", "priceFlag", "videoType" };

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
		// Forgot password: the password goes out by SMS to a known user.
		s.on("2", "7", req -> s.find("users", "uid", req.get("uid")) != null ? status("1", "密码已发送") : status("0", "学号不存在"));
		// Register.
		s.on("2", "9", req -> {
			String uid = req.get("uid", "");
			if (uid.length() != 9 || req.get("pwd", "").isEmpty() || !req.get("pwd").equals(req.get("repwd"))) {
				return status("0", "注册信息有误");
			}
			if (s.find("users", "uid", uid) != null) {
				return status("0", "该学号已注册");
			}
			s.table("users").add(StubServer.item("uid", uid, "password", req.get("pwd"), "name", uid, "tel",
					req.get("tel"), "grade", req.get("grade"), "district", req.get("qx"), "school", req.get("sc"),
					"wx", req.get("wx"), "qq", req.get("qq"), "email", req.get("email")));
			return status("1", "注册成功");
		});
		// Version check: flag 1 only when the server has a newer version than the one sent.
		s.on("3", null, req -> {
			Map<String, String> v = s.find("versions", "type", req.get("type"));
			boolean newer = v != null && compare(v.get("newversion"), req.get("version", "")) > 0;
			return StubServer.xml(StubServer.item("flag", newer ? "1" : "0", "url", v == null ? "0" : v.get("url"),
					"newversion", v == null ? "0" : v.get("newversion")));
		});
		// Gate: a code (dashed 4-4-4 or not) to its content; paid content asks guests to log in.
		s.on("1", null, req -> {
			Map<String, String> v = s.find("videos", "mvrn", req.get("mvrn", "").replace("-", ""));
			if (v == null) {
				return StubServer.xml(StubServer.item("vid", "0", "sourceType", "0", "hasVideo", "0"));
			}
			Map<String, String> out = StubServer.item();
			for (String tag : GATE) {
				if (v.containsKey(tag)) out.put(tag, v.get(tag));
			}
			if ("1".equals(v.get("priceflag")) && s.user(req.get("sid")) == null) out.put("timeflag", "2");
			return StubServer.xml(out);
		});
		// Book list: action 1 (books) or 4 (exam papers), subject and category ("0" = all), paged.
		for (String action : new String[] { "1", "4" }) {
			s.on("8", action, req -> {
				List<Map<String, String>> page = new ArrayList<Map<String, String>>();
				for (Map<String, String> b : s.findAll("books", "action", req.get("action"))) {
					if (matches(b, "kemuId", req.get("kemuId")) && matches(b, "categoryId", req.get("categoryId"))) {
						page.add(StubServer.item("bid", b.get("bid"), "title", b.get("title"), "cont", b.get("cont"),
								"picUrl", b.get("picUrl"), "nj", b.get("nj"), "km", b.get("km"), "priceFlag",
								b.get("priceFlag"), "subjectType", b.get("subjectType")));
					}
				}
				int no = Integer.parseInt(req.get("no", "10"));
				int from = Math.min(page.size(), (Integer.parseInt(req.get("page", "1")) - 1) * no);
				return StubServer.xml(page.subList(from, Math.min(page.size(), from + no)));
			});
		}
		// Book info; an unknown book has no item.
		s.on("8", "2", req -> {
			Map<String, String> b = s.find("books", "bid", req.get("bid"));
			List<Map<String, String>> items = new ArrayList<Map<String, String>>();
			if (b != null) {
				items.add(StubServer.item("title", b.get("title"), "nj", b.get("nj"), "xk", b.get("km"), "cont",
						b.get("cont"), "introPic", b.get("picUrl"), "videoCount",
						String.valueOf(s.findAll("videos", "bid", b.get("bid")).size()), "oprice", b.get("oprice"),
						"introMvrn", b.get("introMvrn"), "nprice", b.get("nprice"), "nDate", b.get("nDate"), "isSale",
						b.get("isSale")));
			}
			return StubServer.xml(items);
		});
		// A book's videos (action 3), or those of one section of it (action 7).
		s.on("8", "3", req -> videos(s, req.get("bid"), null, null));
		s.on("8", "7", req -> videos(s, req.get("bid"), req.get("chpid"), req.get("secid")));
		// Chapter tree of a book, from the chapters and sections of its videos.
		s.on("8", "6", req -> {
			StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><root>");
			String chapter = null;
			Set<String> sections = new HashSet<String>();
			for (Map<String, String> v : s.findAll("videos", "bid", req.get("bid"))) {
				if (!v.get("chapter").equals(chapter)) {
					if (chapter != null) sb.append("</sections></chapter>");
					chapter = v.get("chapter");
					sb.append("<chapter><chapterId>").append(chapter).append("</chapterId><chapterName>")
							.append(v.get("cTitle")).append("</chapterName><sections>");
				}
				if (sections.add(chapter + "/" + v.get("section"))) {
					sb.append("<section><sectionId>").append(v.get("section")).append("</sectionId><sectionName>")
							.append(v.get("sTitle")).append("</sectionName></section>");
				}
			}
			if (chapter != null) sb.append("</sections></chapter>");
			return sb.append("</root>").toString();
		});
		// Card activation: needs a session; each card once.
		s.on("9", "1", req -> {
			Map<String, String> user = s.user(req.get("sid"));
			Map<String, String> card = s.find("cards", "cardNo", req.get("cardNo"));
			if (user == null) return status("0", "请先登录");
			if (card == null || !card.get("jhm").equals(req.get("jhm"))) return status("0", "卡号或激活码错误");
			if (card.get("uid") != null) return status("0", "该卡已激活");
			card.put("uid", user.get("uid"));
			return status("1", "激活成功");
		});
		// Card history page of the session's user (cardhistory.html?<sessionId>).
		s.onPath("/cardhistory.html", req -> {
			Map<String, String> user = req.params.isEmpty() ? null : s.user(req.params.keySet().iterator().next());
			StringBuilder sb = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><table>");
			for (Map<String, String> c : s.findAll("cards", "uid", user == null ? null : user.get("uid"))) {
				sb.append("<tr><td>").append(c.get("cardNo")).append("</td><td>").append(c.get("name")).append("</td></tr>");
			}
			return StubServer.bytes(sb.append("</table></body></html>").toString().getBytes("UTF-8"), "text/html; charset=utf-8");
		});
		// The code reported when the WeChat tab is used.
		s.onPath("/bftest/currentId.php", req -> {
			s.table("reports").add(StubServer.item("code", req.get("code")));
			return "1";
		});
		// Placeholder pictures for the image URLs of books and videos, and of related rows.
		for (String table : new String[] { "books", "videos", "related" }) {
			for (Map<String, String> row : s.table(table)) {
				for (String field : new String[] { "picUrl", "teacherPic", "stemPic", "picurl" }) {
					String url = row.get(field);
					if (url != null && (url.startsWith("http://img.example/ddimg/") || url.startsWith("http://img.example/thumb/"))) {
						placeholder(s, url);
					}
				}
			}
		}
		// Placeholder pages for the picture lessons, named as ImagePagerActivity names them.
		for (Map<String, String> v : s.findAll("videos", "sourceType", "2")) {
			for (int level = 1; level <= 3; level++) {
				for (int n = 1; n <= Integer.parseInt(v.get("point" + level)); n++) {
					placeholder(s, v.get("url") + v.get("twNo") + "_" + level + "_" + n + ".png");
				}
			}
		}
	}

	private static void placeholder(StubServer s, String url) {
		String path = URI.create(url).getPath();
		try {
			s.onPath(path, req -> StubServer.bytes(picture(path), "image/png"));
		} catch (IllegalStateException twice) {
			// a picture used by several rows
		}
	}

	private static String status(String result, String message) {
		return StubServer.xml(StubServer.item("statusResult", result, "statusMessage", message));
	}

	private static boolean matches(Map<String, String> row, String field, String wanted) {
		return wanted == null || "0".equals(wanted) || wanted.equals(row.get(field));
	}

	private static String videos(StubServer s, String bid, String chapter, String section) {
		List<Map<String, String>> items = new ArrayList<Map<String, String>>();
		for (Map<String, String> v : s.findAll("videos", "bid", bid)) {
			if (chapter != null && (!chapter.equals(v.get("chapter")) || !section.equals(v.get("section")))) continue;
			Map<String, String> item = StubServer.item();
			for (String tag : VIDEO) {
				item.put(tag, v.get(tag.equals("priceFlag") ? "priceflag" : tag));
			}
			items.add(item);
		}
		return StubServer.xml(items);
	}

	/** Compares dotted version numbers. */
	private static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0);
			if (d != 0) return d;
		}
		return 0;
	}

	/** A small PNG in a colour of its own for each path. */
	private static byte[] picture(String path) throws Exception {
		BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.6f, 0.5f);
		for (int y = 0; y < img.getHeight(); y++) {
			for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}
}
