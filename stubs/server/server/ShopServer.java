// Stand-in for the shop's REST API server, used by the tests and by the start command (see README).
// In memory, seeded from stubs/server/shop.json; listens on 127.0.0.1 only.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The shop API: routes, cookies, error shapes, and the hooks tests call. */
public final class ShopServer {
	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	static final String AUTH = "GAJMARKET.AUTH", GUEST = "smartstore.customer", FOREIGN = "gajmarket.foreignsell";

	final Catalog catalog;
	final Accounts accounts;
	final Checkout checkout;
	private final List<Route> routes = new ArrayList<>();
	private HttpServer http;
	private ExecutorService pool;

	ShopServer(JsonObject data) {
		catalog = new Catalog(data);
		accounts = new Accounts(this, data);
		checkout = new Checkout(this, data);
		catalog.routes(this);
		accounts.routes(this);
		checkout.routes(this);
	}

	/** Starts a server seeded from the data file on 127.0.0.1; port 0 takes a free port. */
	public static ShopServer start(int port) throws Exception {
		ShopServer s = new ShopServer(loadData());
		s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		s.http.createContext("/", s::serve);
		s.pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "shop-server"); t.setDaemon(true); return t; });
		s.http.setExecutor(s.pool);
		s.http.start();
		log("listening on " + s.baseUrl());
		return s;
	}

	public static void main(String[] args) throws Exception {
		start(Integer.getInteger("shop.port", 8080));
		Thread.currentThread().join();
	}

	public int port() { return http.getAddress().getPort(); }

	public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	// --- hooks for tests

	/** Logs the user in as the app does and returns the cookie string the app would store. */
	public synchronized String login(String username, String password) {
		Accounts.User u = accounts.find(username);
		if (u == null || !u.password.equals(password)) throw new IllegalArgumentException("bad credentials: " + username);
		return AUTH + "=" + accounts.newSession(u) + ";" + GUEST + "=" + UUID.randomUUID() + ";";
	}

	/** The last verification code "sent" by SMS or e-mail (also written to the log). */
	public synchronized String lastSmsCode() { return accounts.lastCode; }

	/** Marks a placed order paid (Complete); no HTTP call can do this. */
	public synchronized void markPaid(int orderId) { checkout.setStatus(orderId, Checkout.COMPLETE); }

	/** Marks a placed order cancelled; no HTTP call can do this. */
	public synchronized void markCancelled(int orderId) { checkout.setStatus(orderId, Checkout.CANCELLED); }

	/** Sets the latest app version the splash screen compares with. */
	public synchronized void setLatestVersion(int version, boolean forceUpdate) {
		catalog.version.addProperty("version", version);
		catalog.version.addProperty("forceUpdate", forceUpdate);
	}

	/** Adds a record to the catalog as the data file's list ("categories", "manufacturers", "vendors", "products") holds it. */
	public synchronized void addToCatalog(String list, String json) { catalog.add(list, JsonParser.parseString(json).getAsJsonObject()); }

	public synchronized void setRewardPoints(String username, long points) { accounts.find(username).rewardPoints = points; }

	/**
	 * Reads server state as the given user sees it through a GET path, e.g. "api/v5/cart", "api/v3/address",
	 * "api/WishList", "api/v3/order", "api/v3/profile" (null username = guest).
	 */
	public synchronized JsonElement view(String username, String path) throws Exception {
		String[] pq = path.replaceFirst("^/", "").split("\\?", 2);
		Req r = new Req("GET", pq[0], parseQuery(pq.length > 1 ? pq[1] : null), new byte[0]);
		r.user = username == null ? null : accounts.find(username);
		Object out = dispatch(r);
		return out == null ? new JsonObject() : out instanceof JsonElement ? (JsonElement) out : GSON.toJsonTree(out);
	}

	/** Notify-me requests received at POST bran, and push registrations (token, add, device/update). */
	public synchronized List<JsonObject> notifyRequests() { return new ArrayList<>(accounts.notifyRequests); }

	public synchronized List<JsonObject> pushRegistrations() { return new ArrayList<>(accounts.pushRegistrations); }

	// --- routing

	/** Answers a request; null stands for an empty object, {}. */
	interface Handler { Object handle(Req r) throws Exception; }

	private record Route(String method, String[] parts, Handler handler) {
		boolean match(Req r) {
			String[] p = r.path.split("/");
			boolean rest = parts[parts.length - 1].equals("**");
			if (!method.equals(r.method) || (rest ? p.length < parts.length : p.length != parts.length)) return false;
			List<String> params = new ArrayList<>();
			for (int i = 0; i < parts.length; i++) {
				if (parts[i].equals("{}")) params.add(p[i]);
				else if (!parts[i].equals("**") && !parts[i].equalsIgnoreCase(p[i])) return false;
			}
			r.params = params;
			return true;
		}
	}

	/** Registers a route; "{}" is a path parameter, a last "**" takes any rest. The first match wins. */
	void on(String method, String pattern, Handler h) { routes.add(new Route(method, pattern.split("/"), h)); }

	Object dispatch(Req r) throws Exception {
		for (Route route : routes) if (route.match(r)) return route.handler().handle(r);
		if (r.method.equals("GET") && !r.path.startsWith("api/"))
			return new Raw(200, "text/html; charset=utf-8", ("<html><body><h1>" + r.path + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
		throw new ApiError(404, clientError("path", "not found: " + r.method + " /" + r.path));
	}

	private void serve(HttpExchange ex) {
		try (ex) {
			String raw = ex.getRequestURI().getRawPath().replaceFirst("^/+", "").replaceFirst("/+$", "");
			String path = URLDecoder.decode(raw, StandardCharsets.UTF_8);
			Req r = new Req(ex.getRequestMethod().toUpperCase(Locale.ROOT), path, parseQuery(ex.getRequestURI().getRawQuery()),
					ex.getRequestBody().readAllBytes());
			String cookieHeader = String.join(";", ex.getRequestHeaders().getOrDefault("Cookie", List.of()));
			for (String c : cookieHeader.split(";")) {
				int eq = c.indexOf('=');
				if (eq > 0) r.cookies.put(c.substring(0, eq).trim(), c.substring(eq + 1).trim());
			}
			r.headers = ex.getRequestHeaders();
			int status;
			String type = "application/json; charset=utf-8";
			byte[] body;
			synchronized (this) {
				r.user = accounts.userOf(r.cookies.get(AUTH));
				try {
					Object out = dispatch(r);
					status = 200;
					if (out instanceof Raw) {
						Raw x = (Raw) out;
						status = x.status();
						type = x.type();
						body = x.body();
					} else {
						body = (out == null ? "{}" : out instanceof JsonElement ? GSON.toJson((JsonElement) out) : GSON.toJson(out)).getBytes(StandardCharsets.UTF_8);
					}
				} catch (ApiError e) {
					status = e.status;
					body = e.body == null ? new byte[0] : GSON.toJson(e.body).getBytes(StandardCharsets.UTF_8);
				} catch (Exception e) {
					e.printStackTrace();
					status = 500;
					body = GSON.toJson(serverError(0, String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
				}
			}
			log(r.method + " /" + path + " -> " + status);
			r.setCookies.add(GUEST + "=" + r.cookies.getOrDefault(GUEST, UUID.randomUUID().toString()) + "; path=/; HttpOnly");
			for (String c : r.setCookies) ex.getResponseHeaders().add("Set-Cookie", c);
			ex.getResponseHeaders().set("Content-Type", type);
			boolean empty = status == 204 || body.length == 0;
			ex.sendResponseHeaders(status, empty ? -1 : body.length);
			if (!empty) try (OutputStream os = ex.getResponseBody()) { os.write(body); }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// --- request, errors, JSON helpers

	static final class Req {
		final String method, path;
		final Map<String, String> query, cookies = new HashMap<>();
		final byte[] raw;
		final List<String> setCookies = new ArrayList<>();
		List<String> params = new ArrayList<>();
		Map<String, List<String>> headers = new HashMap<>();
		Accounts.User user;

		Req(String method, String path, Map<String, String> query, byte[] raw) {
			this.method = method;
			this.path = path;
			this.query = query;
			this.raw = raw;
		}

		String p(int i) { return params.get(i); }

		int id(int i) {
			try {
				return Integer.parseInt(params.get(i));
			} catch (NumberFormatException e) {
				throw new ApiError(404, clientError("id", "شناسه نامعتبر است"));
			}
		}

		String text() { return new String(raw, StandardCharsets.UTF_8); }

		/** The JSON body; a JSON string holding JSON is read inside. */
		JsonElement json() {
			String s = text().trim();
			if (s.isEmpty()) return new JsonObject();
			try {
				JsonElement e = JsonParser.parseString(s);
				if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) e = JsonParser.parseString(e.getAsString());
				return e;
			} catch (RuntimeException ex) {
				throw new ApiError(400, clientError("body", "بدنه درخواست نامعتبر است"));
			}
		}

		JsonObject body() {
			JsonElement e = json();
			if (!e.isJsonObject()) throw new ApiError(400, clientError("body", "بدنه درخواست نامعتبر است"));
			return e.getAsJsonObject();
		}

		Accounts.User user() {
			if (user == null) throw new ApiError(401, null);
			return user;
		}

		boolean foreign() { return "true".equalsIgnoreCase(cookies.get(FOREIGN)); }
	}

	record Raw(int status, String type, byte[] body) {}

	static final class ApiError extends RuntimeException {
		final int status;
		final JsonElement body;

		ApiError(int status, JsonElement body) {
			super("HTTP " + status);
			this.status = status;
			this.body = body;
		}
	}

	/** ClientError: {"type","data":{field:[messages]}}. */
	static JsonObject clientError(Map<String, String> fields) {
		JsonObject data = new JsonObject();
		fields.forEach((k, v) -> {
			JsonArray a = new JsonArray();
			a.add(v);
			data.add(k, a);
		});
		return obj("type", "ValidationError", "data", data);
	}

	static JsonObject clientError(String field, String message) {
		Map<String, String> m = new LinkedHashMap<>();
		m.put(field, message);
		return clientError(m);
	}

	/** ServerError: {"type","data":{"messages":[{errorId,title,message}]}}. */
	static JsonObject serverError(int errorId, String message) {
		JsonArray messages = new JsonArray();
		messages.add(obj("errorId", errorId, "title", "خطا", "message", message));
		return obj("type", "BusinessError", "data", obj("messages", messages));
	}

	static ApiError invalid(String field, String message) { return new ApiError(400, clientError(field, message)); }

	static ApiError fail(int errorId, String message) { return new ApiError(500, serverError(errorId, message)); }

	static JsonObject found(JsonObject o, String messageIfMissing) {
		if (o == null) throw notFound(messageIfMissing);
		return o;
	}

	static ApiError notFound(String message) { return new ApiError(404, clientError("id", message)); }

	/** Builds a JsonObject from key/value pairs; null values are left out. */
	static JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) o.add((String) kv[i], tree(kv[i + 1]));
		return o;
	}

	static JsonElement tree(Object v) {
		if (v == null) return JsonNull.INSTANCE;
		if (v instanceof JsonElement) return (JsonElement) v;
		if (v instanceof Double || v instanceof Float) return new JsonPrimitive(num(((Number) v).doubleValue()));
		if (v instanceof Number) return new JsonPrimitive((Number) v);
		if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
		if (v instanceof Iterable) {
			JsonArray a = new JsonArray();
			for (Object x : (Iterable<?>) v) a.add(tree(x));
			return a;
		}
		return new JsonPrimitive(v.toString());
	}

	/** Whole amounts without ".0", for String and number fields alike. */
	static Number num(double v) { return v == Math.rint(v) && Math.abs(v) < 1e15 ? (Number) (long) v : (Number) v; }

	static String str(JsonObject o, String key) {
		for (Map.Entry<String, JsonElement> e : o.entrySet())
			if (e.getKey().equalsIgnoreCase(key) && !e.getValue().isJsonNull()) return e.getValue().getAsString().trim();
		return null;
	}

	static String string(JsonObject o, String key) { return o.get(key).getAsString(); }

	static int integer(JsonObject o, String key) { return o.get(key).getAsInt(); }

	static double decimal(JsonObject o, String key) { return o.get(key).getAsDouble(); }

	static boolean bool(JsonObject o, String key) { return o.get(key).getAsBoolean(); }

	static boolean empty(String s) { return s == null || s.trim().isEmpty(); }

	static String money(double v) { return String.format(Locale.US, "%,d", Math.round(v)); }

	static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")); }

	static void log(String s) { System.out.println("[shop] " + s); }

	static Map<String, String> parseQuery(String raw) {
		Map<String, String> m = new HashMap<>();
		if (raw == null) return m;
		for (String kv : raw.split("&")) {
			int eq = kv.indexOf('=');
			if (eq > 0) m.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return m;
	}

	/** The file named by -Dshop.data, else stubs/server/shop.json under the working folder (the project's). */
	static JsonObject loadData() throws Exception {
		Path file = Paths.get(System.getProperty("shop.data", "stubs/server/shop.json"));
		return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
	}
}
