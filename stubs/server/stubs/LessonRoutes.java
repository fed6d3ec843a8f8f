/*
 * Part of the stand-in backend (see StubServer): the requests of the app's lesson area (micro-lesson
 * player, picture lessons, their download and avatar services). The gn=5 lists answer the player
 * screen too.
 *
 * Tables (stubs/data.txt):
 *   related      of=<vid> list=<action 1|2|3> + the item's picurl, flag, mvrn, title, teacher, time, bid, vid
 *   lessons      (MainRoutes' table of micro-lesson key files) rows with media=<file in stubs/media> and
 *                size=<bytes> have their url served here, encoded with their enkey and enPos
 *   lessonbooks  bid=.. vids=<vid,vid,..> name, subject, grade, bookinfo, price, pic, videoNum
 *   lessonorders (made by the order request) purchaseId, showId, bid, price, uid, paid
 */
package stubs;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class LessonRoutes {
	static void register(StubServer s) {
		// Related / recommended lists (VideoItemParser): action 1 related, 2 front questions, 3 labelled
		// recommendations. An unknown vid gets an empty list.
		s.on("5", null, req -> {
			List<Map<String, String>> items = new ArrayList<Map<String, String>>();
			for (Map<String, String> r : s.findAll("related", "of", req.get("vid"))) {
				if (!r.get("list").equals(req.get("action"))) continue;
				items.add(StubServer.item("picurl", r.get("picurl"), "flag", r.get("flag"), "mvrn", r.get("mvrn"),
						"title", r.get("title"), "teacher", r.get("teacher"), "time", r.get("time"), "bid", r.get("bid"),
						"vid", r.get("vid")));
			}
			return StubServer.xml(items);
		});

		// The key file of a micro-lesson (<dataUrl>?cNo=<gId>&pt=android, like MainRoutes'
		// /weike/lessondata.php): JSON enkey, enPos and the address of its video.
		s.onPath("/vk/key.php", req -> {
			Map<String, String> f = s.find("lessons", "gId", req.get("cNo"));
			if (f == null) return null;
			return "{\"enkey\":\"" + f.get("enkey") + "\",\"enPos\":\"" + f.get("enPos") + "\",\"url\":\"" + f.get("url")
					+ "\"}";
		});
		// The stored video of a micro-lesson (the url of its row in lessons): the media file padded with an ISO-BMFF 'free' box to the row's size, every byte
		// XOR-encoded with (byte) enkey unless enPos is 0 (the file format the app decodes).
		for (Map<String, String> f : s.table("lessons")) {
			if (f.get("media") != null) {
				s.onPath(URI.create(f.get("url")).getPath(), req -> StubServer.bytes(lessonBytes(f), "video/mp4"));
			}
		}

		// Pay information of the book that holds the video (BookInfoParser).
		s.on("17", "1", req -> {
			Map<String, String> b = bookOf(s, req.get("vid"));
			if (b == null) return StubServer.xml(new ArrayList<Map<String, String>>());
			return StubServer.xml(StubServer.item("statusResult", "1", "name", b.get("name"), "subject",
					b.get("subject"), "grade", b.get("grade"), "bookinfo", b.get("bookinfo"), "price", b.get("price"),
					"pic", b.get("pic"), "videoNum", b.get("videoNum"), "bookId", b.get("bid")));
		});
		// A new order for a book (PurchaseStatusParser): its purchaseId is the trade number.
		s.on("17", "2", req -> {
			if (s.find("lessonbooks", "bid", req.get("bid")) == null) {
				return StubServer.xml(StubServer.item("statusResult", "0"));
			}
			List<Map<String, String>> orders = s.table("lessonorders");
			String n = String.valueOf(orders.size() + 1);
			Map<String, String> user = s.user(req.get("sid"));
			orders.add(StubServer.item("purchaseId", "LO" + n, "showId", n, "bid", req.get("bid"), "price",
					req.get("price"), "uid", user == null ? "" : user.get("uid"), "paid", "0"));
			return StubServer.xml(StubServer.item("statusResult", "1", "purchaseId", "LO" + n, "showId", n));
		});
		// The payment service's notice that an order is paid (notify_url of the order string).
		s.onPath("/notify/notify_url.jsp", req -> {
			Map<String, String> o = s.find("lessonorders", "purchaseId", req.get("out_trade_no"));
			if (o == null || !"TRADE_SUCCESS".equals(req.get("trade_status"))) return "fail";
			o.put("paid", "1");
			return "success";
		});
		// Whether an order is paid: only a paid one is named in the reply.
		s.on("17", "3", req -> {
			Map<String, String> o = s.find("lessonorders", "purchaseId", req.get("purchaseId"));
			if (o == null || !"1".equals(o.get("paid"))) return StubServer.xml(StubServer.item("statusResult", "0"));
			return StubServer.xml(StubServer.item("statusResult", "1", "purchaseId", o.get("purchaseId"), "showId",
					o.get("showId")));
		});

		// Avatars named by the users' pic (DownService saves them for the personal centre).
		Set<String> avatars = new HashSet<String>();
		for (Map<String, String> u : s.table("users")) {
			String pic = u.get("pic");
			if (pic != null && pic.startsWith("http://img.example/avatar/") && avatars.add(pic)) {
				s.onPath(pic.substring("http://img.example".length()),
						req -> StubServer.bytes(StubServer.media("avatar.png"), "image/png"));
			}
		}
	}

	private static Map<String, String> bookOf(StubServer s, String vid) {
		for (Map<String, String> b : s.table("lessonbooks")) {
			if (vid != null && Arrays.asList(b.get("vids").split(",")).contains(vid)) return b;
		}
		return null;
	}

	static byte[] lessonBytes(Map<String, String> f) throws Exception {
		byte[] media = StubServer.media(f.get("media"));
		int size = Math.max(media.length, Integer.parseInt(f.get("size")));
		byte[] out = Arrays.copyOf(media, size);
		int pad = size - media.length;
		if (pad >= 8) {
			out[media.length] = (byte) (pad >>> 24);
			out[media.length + 1] = (byte) (pad >>> 16);
			out[media.length + 2] = (byte) (pad >>> 8);
			out[media.length + 3] = (byte) pad;
			System.arraycopy("free".getBytes("US-ASCII"), 0, out, media.length + 4, 4);
		}
		if (Integer.parseInt(f.get("enPos")) != 0) {
			byte key = (byte) Integer.parseInt(f.get("enkey"));
			for (int i = 0; i < out.length; i++) out[i] ^= key;
		}
		return out;
	}
}
