/*
 * Stand-in for the app's backend (not app code). A JDK HttpServer on 127.0.0.1 that receives every
 * request of the app through the JVM proxy setting (absolute URLs with the app's own host names),
 * dispatches on the path and on gn/action, and computes each reply from the request and its data.
 * Data comes from stubs/data.txt (one row a line: table, then field=value pairs separated by tabs);
 * changes are kept in memory, per server. Started in-process by RunApp and the tests, or on its own:
 *   java stubs.StubServer [port]
 * The routes of each area of the app are in MainRoutes, PlayerRoutes, LessonRoutes, ShopRoutes and
 * SocialRoutes.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StubServer {

	/** One request: host, path and the parameters of the query and of a form body. */
	public static class Req {
		public String method, host, path;
		public final Map<String, String> params = new LinkedHashMap<String, String>();
		public byte[] body;

		public String get(String name) {
			return params.get(name);
		}

		public String get(String name, String dflt) {
			String v = params.get(name);
			return v == null ? dflt : v;
		}
	}

	/** A reply: its body and content type. */
	public static class Reply {
		public final byte[] body;
		public final String type;

		public Reply(byte[] body, String type) {
			this.body = body;
			this.type = type;
		}
	}

	public interface Route {
		/** A String (sent as UTF-8 text), a Reply, or null for 404. */
		Object handle(Req req) throws Exception;
	}

	public static final String GATE = "/payByUsertianjin/Client_requestGate.action";

	private final HttpServer http;
	private final Map<String, Route> gate = new HashMap<String, Route>();
	private final Map<String, Route> paths = new HashMap<String, Route>();
	private final Map<String, List<Map<String, String>>> tables = new LinkedHashMap<String, List<Map<String, String>>>();
	private final Map<String, String> sessions = new HashMap<String, String>();
	/** Every request received, in order ("host path?query"), for tests. */
	public final List<String> log = new ArrayList<String>();

	public StubServer(int port) throws IOException {
		load(new File(System.getProperty("stubs.data", "stubs/data.txt")));
		MainRoutes.register(this);
		PlayerRoutes.register(this);
		LessonRoutes.register(this);
		ShopRoutes.register(this);
		SocialRoutes.register(this);
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::serve);
		http.start();
	}

	/** Starts a server on a free port and points the JVM's HTTP proxy at it. */
	public static StubServer startAsProxy() throws IOException {
		StubServer s = new StubServer(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(s.port()));
		return s;
	}

	public static void main(String[] args) throws IOException {
		StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
		System.out.println("stand-in server on 127.0.0.1:" + s.port() + " (use it as HTTP proxy)");
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	// ---- routes

	/** A gate request (Client_requestGate.action) with this gn and action (null: any action). */
	public void on(String gn, String action, Route r) {
		if (gate.put(gn + "/" + action, r) != null) throw new IllegalStateException("twice: gn=" + gn + " action=" + action);
	}

	/** Any other request by its path. */
	public void onPath(String path, Route r) {
		if (paths.put(path, r) != null) throw new IllegalStateException("twice: " + path);
	}

	private void serve(HttpExchange ex) throws IOException {
		Object out;
		Req req = new Req();
		try {
			URI uri = ex.getRequestURI();
			req.method = ex.getRequestMethod();
			req.host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
			req.path = uri.getRawPath();
			parse(uri.getRawQuery(), req.params);
			req.body = ex.getRequestBody().readAllBytes();
			String ct = ex.getRequestHeaders().getFirst("Content-Type");
			if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) {
				parse(new String(req.body, StandardCharsets.UTF_8), req.params);
			}
			synchronized (log) {
				log.add(req.host + " " + req.path + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery()));
			}
			Route r = GATE.equals(req.path)
					? (gate.containsKey(req.get("gn") + "/" + req.get("action"))
							? gate.get(req.get("gn") + "/" + req.get("action")) : gate.get(req.get("gn") + "/null"))
					: paths.get(req.path);
			synchronized (this) {
				out = r == null ? null : r.handle(req);
			}
		} catch (Exception e) {
			e.printStackTrace();
			out = new Reply(("error: " + e).getBytes(StandardCharsets.UTF_8), "text/plain");
			ex.sendResponseHeaders(500, 0);
			send(ex, (Reply) out);
			return;
		}
		if (out == null) {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		Reply reply = out instanceof Reply ? (Reply) out
				: new Reply(out.toString().getBytes(StandardCharsets.UTF_8), "text/xml; charset=utf-8");
		ex.getResponseHeaders().set("Content-Type", reply.type);
		ex.sendResponseHeaders(200, reply.body.length == 0 ? -1 : reply.body.length);
		send(ex, reply);
	}

	private static void send(HttpExchange ex, Reply reply) throws IOException {
		try (OutputStream os = ex.getResponseBody()) {
			os.write(reply.body);
		}
	}

	private static void parse(String query, Map<String, String> into) {
		if (query == null || query.isEmpty()) return;
		for (String pair : query.split("&")) {
			if (pair.isEmpty()) continue;
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(decode(k), decode(v));
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	// ---- data

	private void load(File f) throws IOException {
		for (String line : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) {
			if (line.trim().isEmpty() || line.startsWith("#")) continue;
			String[] cells = line.split("\t");
			Map<String, String> row = new LinkedHashMap<String, String>();
			for (int i = 1; i < cells.length; i++) {
				int eq = cells[i].indexOf('=');
				row.put(cells[i].substring(0, eq), cells[i].substring(eq + 1));
			}
			table(cells[0]).add(row);
		}
	}

	/** The rows of a table (created empty when it has none). */
	public List<Map<String, String>> table(String name) {
		List<Map<String, String>> t = tables.get(name);
		if (t == null) tables.put(name, t = new ArrayList<Map<String, String>>());
		return t;
	}

	/** The first row of the table whose field has this value, or null. */
	public Map<String, String> find(String table, String field, String value) {
		for (Map<String, String> row : table(table)) {
			if (value != null && value.equals(row.get(field))) return row;
		}
		return null;
	}

	/** All rows of the table whose field has this value. */
	public List<Map<String, String>> findAll(String table, String field, String value) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : table(table)) {
			if (value != null && value.equals(row.get(field))) out.add(row);
		}
		return out;
	}

	// ---- sessions

	/** A new session id for this user. */
	public String login(String uid) {
		String sid = UUID.randomUUID().toString().replace("-", "");
		sessions.put(sid, uid);
		return sid;
	}

	/** The user row of a session id, or null. */
	public Map<String, String> user(String sid) {
		return sid == null ? null : find("users", "uid", sessions.get(sid));
	}

	/**
	 * The SMS gateway of the comment service number: an SMS comment "code;reward;style;no;" is
	 * stored as an SMS comment of its code (see SocialRoutes). Returns whether the number is ours.
	 */
	public boolean sms(String to, String text) {
		String[] f = text.split(";");
		if (!to.equals("106900000000000") || f.length < 4) return false;
		table("smscomments").add(item("code", f[0], "text", f[1] + "," + f[2] + "," + f[3]));
		return true;
	}

	// ---- replies

	/** An item of fields given as name, value, name, value, ... */
	public static Map<String, String> item(String... kv) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		for (int i = 0; i + 1 < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
		return m;
	}

	/** The XML the app's parsers read: a root holding one dataList element per item. */
	public static String xml(List<Map<String, String>> items) {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><root>");
		for (Map<String, String> it : items) {
			sb.append("<dataList>");
			for (Map.Entry<String, String> e : it.entrySet()) {
				sb.append('<').append(e.getKey()).append('>').append(e.getValue() == null ? "" : e.getValue())
						.append("</").append(e.getKey()).append('>');
			}
			sb.append("</dataList>");
		}
		return sb.append("</root>").toString();
	}

	public static String xml(Map<String, String> one) {
		List<Map<String, String>> l = new ArrayList<Map<String, String>>();
		l.add(one);
		return xml(l);
	}

	/** A reply of raw bytes (media, files). */
	public static Reply bytes(byte[] data, String type) {
		return new Reply(data, type);
	}

	/** The bytes of a file under stubs/media, or null. */
	public static byte[] media(String name) throws IOException {
		File f = new File("stubs/media", name);
		return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
	}

}
