/*
 * Part of the stand-in backend (see StubServer): the requests of the app's shop area (personal
 * centre, profile, password, points, cart, recommendations and bundles, orders, payment notice).
 * Everything is keyed by the logged-in user of the session id (sid). Tables (stubs/data.txt):
 *   users         password (gn=11 action 5), profile tel, school, qq, email, wx and the spinner
 *                 positions gradeNo, districtNo (action 2, 3), points score (gn=14 action 5)
 *   pointsrule    useScore, maxScore: the points rule (gn=14 action 5)
 *   teachercards  cardNo, type (0 none, 1 percent, 2 amount off), price: card check (gn=6 action 1)
 *   recommends    bid, gid: the books recommended with book bid (gn=13), from table books
 *   bundles       pid, bid, pTitle, oPrice, nPrice, books (bids, comma-joined), useCard, picUrl:
 *                 the bundles offered with book bid (gn=12)
 *   cart          uid, pid, pType (1 book from table books, 3 bundle): list, add, delete
 *                 (gn=14 action 4, 1, 2)
 *   orders        oid, showId, uid, title, cont, addTime, pNum, nPrice, score, pids, paid: earlier
 *                 ones in the data; made by the cart's settlement (gn=14 action 6) and a book's
 *                 order (gn=15 action 2), read by gn=15 action 3; paid by the payment service's
 *                 notice /payByUser/notify_url.jsp; listed by orderhistory.html?<sid>
 */
package stubs;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class ShopRoutes {
	static void register(final StubServer s) {
		// Profile of the session's user; none for an unknown session.
		s.on("11", "2", req -> {
			Map<String, String> u = s.user(req.get("sid"));
			List<Map<String, String>> items = new ArrayList<Map<String, String>>();
			if (u != null) {
				items.add(StubServer.item("uname", u.get("name"), "tel", f(u, "tel"), "grade", u.getOrDefault("gradeNo", "0"),
						"school", f(u, "school"), "district", u.getOrDefault("districtNo", "0"), "qq", f(u, "qq"),
						"email", f(u, "email"), "wx", f(u, "wx"), "userScore", u.getOrDefault("score", "0")));
			}
			return StubServer.xml(items);
		});
		// Profile update (ProfileUpdateThread).
		s.on("11", "3", req -> {
			Map<String, String> u = s.user(req.get("sid"));
			if (u == null) return status("0", "请先登录");
			for (String k : new String[] { "tel", "school", "qq", "email", "wx" }) u.put(k, req.get(k, ""));
			u.put("gradeNo", req.get("grade", "0"));
			u.put("districtNo", req.get("district", "0"));
			return status("1", "更新成功");
		});
		// Change password: the old one must match.
		s.on("11", "5", req -> {
			Map<String, String> u = s.user(req.get("sid"));
			if (u == null) return status("0", "请先登录");
			if (!u.get("password").equals(req.get("oPwd"))) return status("0", "旧密码错误");
			u.put("password", req.get("nPwd"));
			return status("1", "修改成功");
		});
		// Teacher/student card check; an unknown card gives no discount.
		s.on("6", "1", req -> {
			Map<String, String> c = s.find("teachercards", "cardNo", req.get("cardno"));
			return StubServer.xml(StubServer.item("statusResult", c == null ? "0" : "1", "type",
					c == null ? "0" : c.get("type"), "price", c == null ? "0" : c.get("price")));
		});
		// Bundles offered with a book.
		s.on("12", "1", req -> {
			StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><root>");
			for (Map<String, String> b : s.findAll("bundles", "bid", req.get("bid"))) {
				sb.append("<dataList><pid>").append(b.get("pid")).append("</pid><pTitle>").append(b.get("pTitle"))
						.append("</pTitle><nPrice>").append(b.get("nPrice")).append("</nPrice><bookList>");
				for (String bid : b.get("books").split(",")) {
					Map<String, String> book = s.find("books", "bid", bid);
					sb.append("<book><gid>").append(bid).append("</gid><gtype>1</gtype><gClass>")
							.append(book.get("categoryId")).append("</gClass><gTitle>").append(book.get("title"))
							.append("</gTitle><oPrice>").append(book.get("oprice")).append("</oPrice><picUrl>")
							.append(book.get("picUrl")).append("</picUrl></book>");
				}
				sb.append("</bookList></dataList>");
			}
			return sb.append("</root>").toString();
		});
		// Books recommended with a book.
		s.on("13", "1", req -> {
			List<Map<String, String>> items = new ArrayList<Map<String, String>>();
			for (Map<String, String> r : s.findAll("recommends", "bid", req.get("bid"))) {
				Map<String, String> b = s.find("books", "bid", r.get("gid"));
				items.add(StubServer.item("bid", b.get("bid"), "title", b.get("title"), "oPrice", b.get("oprice"),
						"nPrice", b.get("nprice"), "isSale", b.get("isSale"), "picUrl", b.get("picUrl"), "bookType", "1"));
			}
			return StubServer.xml(items);
		});
		// Add to cart: pid and pType "_"-joined, a book (1) or a bundle (3); kept once.
		s.on("14", "1", req -> {
			Map<String, String> u = s.user(req.get("sid"));
			if (u == null) return status("0", "请先登录");
			String[] pids = req.get("pid", "").split("_"), types = req.get("pType", "").split("_");
			if (pids.length != types.length) return status("0", "商品不存在");
			for (int i = 0; i < pids.length; i++) {
				if (product(s, pids[i], types[i]) == null) return status("0", "商品不存在");
			}
			for (int i = 0; i < pids.length; i++) {
				if (inCart(s, u, pids[i]) == null) {
					s.table("cart").add(StubServer.item("uid", u.get("uid"), "pid", pids[i], "pType", types[i]));
				}
			}
			return status("1", "加入购物车成功");
		});
		// Delete from cart.
		s.on("14", "2", req -> {
			Map<String, String> u = s.user(req.get("sid"));
			if (u == null) return status("0", "请先登录");
			Map<String, String> row = inCart(s, u, req.get("pid"));
			if (row == null) return status("0", "商品不在购物车中");
			s.table("cart").remove(row);
			return status("1", "删除成功");
		});
		// Cart list.
		s.on("14", "4", req -> {
			Map<String, String> u = s.user(req.get("sid"));
			List<Map<String, String>> items = new ArrayList<Map<String, String>>();
			for (Map<String, String> c : s.findAll("cart", "uid", u == null ? null : u.get("uid"))) {
				Map<String, String> p = product(s, c.get("pid"), c.get("pType"));
				boolean book = c.get("pType").equals("1");
				items.add(StubServer.item("pType", c.get("pType"), "pid", c.get("pid"), "gid", c.get("pid"), "pClass",
						book ? p.get("categoryId") : "0", "pTitle", book ? p.get("title") : p.get("pTitle"), "oPrice",
						book ? p.get("oprice") : p.get("oPrice"), "nPrice", book ? p.get("nprice") : p.get("nPrice"),
						"isSale", book ? p.get("isSale") : "1", "picUrl", p.get("picUrl"), "useCard",
						book ? "1" : p.get("useCard")));
			}
			return StubServer.xml(items);
		});
		// Points rule and the user's points.
		s.on("14", "5", req -> {
			Map<String, String> u = s.user(req.get("sid"));
			Map<String, String> rule = s.table("pointsrule").get(0);
			return StubServer.xml(StubServer.item("useScore", rule.get("useScore"), "maxScore", rule.get("maxScore"),
					"userScore", u == null ? "0" : u.getOrDefault("score", "0")));
		});
		// Settle the cart: price as computed by the app (card discount included), less score/100.
		s.on("14", "6", req -> {
			Map<String, String> u = s.user(req.get("sid"));
			if (u == null) return status("0", "请先登录");
			List<Map<String, String>> cart = s.findAll("cart", "uid", u.get("uid"));
			if (cart.isEmpty()) return status("0", "购物车为空");
			String refused = checkScore(s, u, req.get("score", "0"));
			if (refused != null) return status("0", refused);
			StringBuilder titles = new StringBuilder(), pids = new StringBuilder();
			for (Map<String, String> c : cart) {
				Map<String, String> p = product(s, c.get("pid"), c.get("pType"));
				titles.append(titles.length() == 0 ? "" : "、").append(c.get("pType").equals("1") ? p.get("title") : p.get("pTitle"));
				pids.append(pids.length() == 0 ? "" : ",").append(c.get("pid"));
			}
			float amount = Float.parseFloat(req.get("price", "0")) - Integer.parseInt(req.get("score", "0")) / 100f;
			return order(s, u, titles.toString(), "购物车订单", cart.size(), amount, req.get("score", "0"), pids.toString());
		});
		// Order of one book (PaymentTask): price as computed by the app (card and points included).
		s.on("15", "2", req -> {
			Map<String, String> u = s.user(req.get("sid"));
			if (u == null) return status("0", "请先登录");
			Map<String, String> b = s.find("books", "bid", req.get("bid"));
			if (b == null) return status("0", "图书不存在");
			String refused = checkScore(s, u, req.get("score", "0"));
			if (refused != null) return status("0", refused);
			return order(s, u, b.get("title"), b.get("cont"), 1, Float.parseFloat(req.get("price", "0")),
					req.get("score", "0"), b.get("bid"));
		});
		// Order detail; none for another user's or an unknown order.
		s.on("15", "3", req -> {
			Map<String, String> o = userOrder(s, req.get("sid"), req.get("oid"));
			List<Map<String, String>> items = new ArrayList<Map<String, String>>();
			if (o != null) {
				items.add(StubServer.item("title", o.get("title"), "cont", o.get("cont"), "addTime", o.get("addTime"),
						"pNum", o.get("pNum"), "nPrice", o.get("nPrice")));
			}
			return StubServer.xml(items);
		});
		// The payment service's notice for the shop's orders: the order is paid, its points are
		// used and its products leave the cart.
		s.onPath("/payByUser/notify_url.jsp", req -> {
			Map<String, String> o = s.find("orders", "oid", req.get("out_trade_no"));
			if (o == null || !"TRADE_SUCCESS".equals(req.get("trade_status"))) return "fail";
			if (!"1".equals(o.get("paid"))) {
				o.put("paid", "1");
				Map<String, String> u = s.find("users", "uid", o.get("uid"));
				u.put("score", String.valueOf(Integer.parseInt(u.getOrDefault("score", "0")) - Integer.parseInt(o.get("score"))));
				for (String pid : o.get("pids").split(",")) {
					Map<String, String> row = inCart(s, u, pid);
					if (row != null) s.table("cart").remove(row);
				}
			}
			return "success";
		});
		// Purchase records page of the session's user (orderhistory.html?<sessionId>): paid orders.
		s.onPath("/orderhistory.html", req -> page(s, req, "orders"));
		// Points history page of the session's user (scorehistory.html?<sessionId>).
		s.onPath("/scorehistory.html", req -> page(s, req, "score"));
	}

	private static String f(Map<String, String> row, String field) {
		return row.getOrDefault(field, "");
	}

	private static String status(String result, String message) {
		return StubServer.xml(StubServer.item("statusResult", result, "statusMessage", message));
	}

	/** A book (type 1) or a bundle (type 3), or null. */
	private static Map<String, String> product(StubServer s, String pid, String type) {
		return "1".equals(type) ? s.find("books", "bid", pid) : "3".equals(type) ? s.find("bundles", "pid", pid) : null;
	}

	private static Map<String, String> inCart(StubServer s, Map<String, String> u, String pid) {
		for (Map<String, String> c : s.findAll("cart", "uid", u.get("uid"))) {
			if (c.get("pid").equals(pid)) return c;
		}
		return null;
	}

	/** Why the points cannot be used, or null: a whole number, at most the user's and the rule's. */
	private static String checkScore(StubServer s, Map<String, String> u, String score) {
		int n;
		try {
			n = Integer.parseInt(score);
		} catch (NumberFormatException e) {
			return "积分有误";
		}
		Map<String, String> rule = s.table("pointsrule").get(0);
		if (n < 0 || (n > 0 && !"1".equals(rule.get("useScore")))) return "积分有误";
		if (n > Integer.parseInt(u.getOrDefault("score", "0")) || n > Integer.parseInt(rule.get("maxScore"))) return "积分不足";
		return null;
	}

	/** A new unpaid order; the reply carries its id as statusMessage and its showId. */
	private static String order(StubServer s, Map<String, String> u, String title, String cont, int num, float amount,
			String score, String pids) {
		String no = String.valueOf(1001 + s.table("orders").size());
		float price = amount < 0.01f ? 0.01f : new BigDecimal(amount).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
		s.table("orders").add(StubServer.item("oid", "D" + no, "showId", "S" + no, "uid", u.get("uid"), "title", title,
				"cont", cont, "addTime", LocalDate.now().toString(), "pNum", String.valueOf(num), "nPrice",
				String.valueOf(price), "score", score, "pids", pids, "paid", "0"));
		return StubServer.xml(StubServer.item("statusResult", "1", "statusMessage", "D" + no, "showId", "S" + no));
	}

	private static Map<String, String> userOrder(StubServer s, String sid, String oid) {
		Map<String, String> u = s.user(sid), o = s.find("orders", "oid", oid);
		return u == null || o == null || !o.get("uid").equals(u.get("uid")) ? null : o;
	}

	/** The user's paid orders, or the user's points and the points each paid order used. */
	private static StubServer.Reply page(StubServer s, StubServer.Req req, String what) throws Exception {
		Map<String, String> u = req.params.isEmpty() ? null : s.user(req.params.keySet().iterator().next());
		StringBuilder sb = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>");
		if (u != null && what.equals("score")) sb.append("<p>").append(u.getOrDefault("score", "0")).append("</p>");
		sb.append("<table>");
		for (Iterator<Map<String, String>> it = s.findAll("orders", "uid", u == null ? null : u.get("uid")).iterator(); it.hasNext();) {
			Map<String, String> o = it.next();
			if (!"1".equals(o.get("paid")) || (what.equals("score") && "0".equals(o.get("score")))) continue;
			sb.append("<tr><td>").append(o.get("addTime")).append("</td><td>").append(o.get("title")).append("</td><td>")
					.append(what.equals("score") ? "-" + o.get("score") : o.get("nPrice")).append("</td></tr>");
		}
		return StubServer.bytes(sb.append("</table></body></html>").toString().getBytes("UTF-8"), "text/html; charset=utf-8");
	}
}
