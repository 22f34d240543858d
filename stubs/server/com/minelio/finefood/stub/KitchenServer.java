/*
 * Stand-in for the app's server, which can't be had: a small working replacement written from
 * the app's calls. State lives in memory, seeded from stubs/seed.json (orders on days relative to
 * today); every answer is computed from that state and what the app sent, and changes are kept.
 * The app reaches it through the JVM settings http.proxyHost / http.proxyPort: it answers by path
 * whatever the host, "/chef/<name>.vhtml" for the endpoints and any other path for stored files.
 */
package com.minelio.finefood.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Answers the app's "/chef/<name>.vhtml" calls from a JSON document kept in memory and reloaded
 * from the seed file by reset. Any change the app makes therefore lasts only until the next reset
 * or the end of the process. Uploaded photos and the update package sit in the same memory, and
 * each endpoint runs under the object's lock.
 */
public class KitchenServer {

	static final String[] WEEK = { "周一", "周二", "周三", "周四", "周五", "周六", "周日" };
	static final File SEED = new File("stubs/seed.json");

	interface Endpoint {
		Object answer(Map<String, String> p, byte[] file) throws Exception;
	}

	private final HttpServer server;
	private final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();
	private final Gson gson = new Gson();
	private JsonObject db;
	private LocalDate today;

	public KitchenServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		register();
		reset();
	}

	public static void main(String[] args) throws Exception {
		KitchenServer s = new KitchenServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		s.start();
		System.out.println("stand-in server on port " + s.port());
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** Back to the seeded state. */
	public synchronized void reset() throws IOException {
		db = JsonParser.parseString(new String(Files.readAllBytes(SEED.toPath()), StandardCharsets.UTF_8))
				.getAsJsonObject();
		today = LocalDate.now();
		files.clear();
		for (JsonElement e : db.getAsJsonArray("images")) {
			JsonObject img = e.getAsJsonObject();
			files.put(img.get("path").getAsString(), png(Integer.parseInt(img.get("rgb").getAsString(), 16)));
		}
		// doUpdate serves this short text rather than an installable package, so a download of the
		// update succeeds but the downloaded file cannot be installed.
		files.put("update/MinelioFineFood.apk", "not a package of this app".getBytes(StandardCharsets.UTF_8));
	}

	/** Sets a stored value, as the platform's staff would (for instance the server's version). */
	public synchronized void set(String key, String value) {
		db.addProperty(key, value);
	}

	public synchronized JsonObject kitchenOf(long userId) {
		return find(db.getAsJsonArray("kitchens"), k -> k.get("loginId").getAsLong() == userId);
	}

	public synchronized String orderStatus(String ordersNo) {
		return str(order(ordersNo), "status");
	}

	/** Changes an order behind the app's back, as the buyer's own app would. */
	public synchronized void changeOrder(String ordersNo, String key, String value) {
		order(ordersNo).addProperty(key, value);
	}

	public synchronized JsonObject dish(String sku) {
		return find(db.getAsJsonArray("dishes"), d -> d.get("foodSku").getAsString().equals(sku));
	}

	/** The income of a cook's finished orders between two days, both included. */
	public synchronized String income(long cookId, String from, String to) {
		Map<String, String> range = new HashMap<String, String>();
		range.put("startTime", from);
		range.put("endTime", to);
		double sum = 0;
		for (JsonObject o : inRange(cookId, range)) {
			sum += typeOf(o) == 1 ? total(o) : 0;
		}
		return money(sum);
	}

	public synchronized int dishCount(long cookId) {
		return dishesOf(cookId).size();
	}

	// ---------------------------------------------------------------- transport

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		byte[] body = readAll(ex.getRequestBody());
		byte[] out;
		String type = "application/json; charset=UTF-8";
		int code = 200;
		if (path.endsWith(".vhtml")) {
			String name = path.substring(path.lastIndexOf('/') + 1, path.length() - ".vhtml".length());
			Map<String, String> params = new HashMap<String, String>();
			byte[] file = parseBody(ex.getRequestHeaders().getFirst("Content-Type"), body, params);
			Endpoint ep = endpoints.get(name);
			Object answer;
			try {
				synchronized (this) {
					answer = ep == null ? status(404, "no such endpoint: " + name) : ep.answer(params, file);
				}
			} catch (Exception e) {
				answer = status(500, "server error: " + e);
			}
			if (answer instanceof byte[]) {
				out = (byte[]) answer;
				type = "application/octet-stream";
			} else {
				out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
			}
		} else {
			synchronized (this) {
				out = files.get(path.substring(1));
			}
			if (out == null) {
				code = 404;
				out = new byte[0];
			}
			type = path.endsWith(".png") ? "image/png" : "application/octet-stream";
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		for (int n; (n = in.read(b)) > 0;) {
			buf.write(b, 0, n);
		}
		return buf.toByteArray();
	}

	/** Fills params from a form or multipart body; returns the uploaded file's bytes, if any. */
	private static byte[] parseBody(String contentType, byte[] body, Map<String, String> params)
			throws IOException {
		if (contentType != null && contentType.startsWith("multipart/form-data")) {
			String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
			String text = new String(body, StandardCharsets.ISO_8859_1);
			byte[] file = null;
			for (String part : text.split(Pattern.quote(boundary))) {
				int split = part.indexOf("\r\n\r\n");
				if (split < 0) {
					continue;
				}
				String head = part.substring(0, split);
				String value = part.substring(split + 4, part.length() - 2);
				String name = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
				if (head.contains("filename=")) {
					file = value.getBytes(StandardCharsets.ISO_8859_1);
				} else {
					params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
				}
			}
			return file;
		}
		for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			// A bare key stands for a null value.
			params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
					eq < 0 ? null : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return null;
	}

	// ---------------------------------------------------------------- helpers

	static Map<String, Object> status(int status, String message) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("status", status);
		m.put("message", message);
		return m;
	}

	static Map<String, Object> ok(Object result) {
		Map<String, Object> m = status(200, "ok");
		m.put("result", result);
		return m;
	}

	static JsonObject find(JsonArray array, Predicate<JsonObject> test) {
		for (JsonElement e : array) {
			if (test.test(e.getAsJsonObject())) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	static List<JsonObject> filter(JsonArray array, Predicate<JsonObject> test) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonElement e : array) {
			if (test.test(e.getAsJsonObject())) {
				out.add(e.getAsJsonObject());
			}
		}
		return out;
	}

	static <T> List<T> page(List<T> rows, Map<String, String> p) {
		int no = Math.max(1, intOf(p.get("pageNo"), 1));
		int size = Math.max(1, intOf(p.get("pageSize"), 10));
		int from = Math.min(rows.size(), (no - 1) * size);
		return new ArrayList<T>(rows.subList(from, Math.min(rows.size(), from + size)));
	}

	static int intOf(String s, int dflt) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return dflt;
		}
	}

	static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	static boolean given(String v) {
		return v != null && !v.isEmpty() && !"null".equals(v);
	}

	static String money(double v) {
		return String.format("%.2f", v);
	}

	long userId(Map<String, String> p, String key) {
		return intOf(p.get(key), -1);
	}

	static String weekName(LocalDate d) {
		return WEEK[d.getDayOfWeek().getValue() - 1];
	}

	/** A small one-colour PNG, the placeholder of the seeded photos. */
	public static byte[] png(int rgb) throws IOException {
		int w = 32, h = 32;
		byte[] raw = new byte[h * (w * 3 + 1)];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int i = y * (w * 3 + 1) + 1 + x * 3;
				raw[i] = (byte) (rgb >> 16);
				raw[i + 1] = (byte) (rgb >> 8);
				raw[i + 2] = (byte) rgb;
			}
		}
		Deflater deflater = new Deflater();
		deflater.setInput(raw);
		deflater.finish();
		byte[] compressed = new byte[raw.length + 64];
		int compressedLength = deflater.deflate(compressed);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		chunk(out, "IHDR", new byte[] { 0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0 });
		chunk(out, "IDAT", Arrays.copyOf(compressed, compressedLength));
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		out.write(ByteBuffer.allocate(4).putInt(data.length).array());
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		out.write(t);
		out.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}

	// ---------------------------------------------------------------- orders

	LocalDate dayOf(JsonObject order) {
		return today.plusDays(order.get("day").getAsInt());
	}

	List<JsonObject> ordersOf(long cookId) {
		List<JsonObject> list = filter(db.getAsJsonArray("orders"), o -> o.get("cookId").getAsLong() == cookId);
		// Newest first.
		Collections.sort(list, (a, b) -> Integer.compare(b.get("day").getAsInt(), a.get("day").getAsInt()));
		return list;
	}

	double total(JsonObject order) {
		double sum = 0;
		for (JsonElement e : order.getAsJsonArray("items")) {
			JsonObject it = e.getAsJsonObject();
			sum += Double.parseDouble(dish(it.get("sku").getAsString()).get("price").getAsString())
					* it.get("number").getAsInt();
		}
		return sum;
	}

	/** 0 not eaten (status 0 or 5), 1 finished (8), 2 refunded (4), 3 other (unpaid or cancelled). */
	static int typeOf(JsonObject order) {
		String s = order.get("status").getAsString();
		return "0".equals(s) || "5".equals(s) ? 0 : "8".equals(s) ? 1 : "4".equals(s) ? 2 : 3;
	}

	List<JsonObject> inRange(long cookId, Map<String, String> p) {
		LocalDate from = given(p.get("startTime")) ? parseDay(p.get("startTime")) : LocalDate.MIN;
		LocalDate to = given(p.get("endTime")) ? parseDay(p.get("endTime")) : LocalDate.MAX;
		return filter(toArray(ordersOf(cookId)), o -> !dayOf(o).isBefore(from) && !dayOf(o).isAfter(to));
	}

	/** "yyyy-M-d", padded or not. */
	static LocalDate parseDay(String s) {
		String[] ymd = s.trim().split("-");
		return LocalDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
	}

	static JsonArray toArray(List<JsonObject> list) {
		JsonArray a = new JsonArray();
		for (JsonObject o : list) {
			a.add(o);
		}
		return a;
	}

	List<Map<String, Object>> items(JsonObject order, String numberKey) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (JsonElement e : order.getAsJsonArray("items")) {
			JsonObject it = e.getAsJsonObject();
			JsonObject d = dish(it.get("sku").getAsString());
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("title", d.get("dishName").getAsString());
			m.put(numberKey, it.get("number").getAsString());
			m.put("price", d.get("price").getAsString());
			out.add(m);
		}
		return out;
	}

	Map<String, Object> allRow(JsonObject o) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("id", str(o, "id"));
		m.put("ordersNo", str(o, "ordersNo"));
		m.put("xmlId", "x" + str(o, "id"));
		m.put("buyId", str(o, "buyId"));
		m.put("buyName", str(o, "buyName"));
		m.put("buyPhone", str(o, "buyPhone"));
		m.put("status", str(o, "status"));
		m.put("serviceStatus", str(o, "status"));
		m.put("payStatus", "1".equals(str(o, "status")) ? "0" : "1");
		m.put("total", money(total(o)));
		m.put("totalStr", "¥" + money(total(o)));
		m.put("createDate", dayOf(o).toString());
		m.put("createTime", str(o, "time"));
		Map<String, Object> address = new LinkedHashMap<String, Object>();
		address.put("otherName", str(o, "buyName"));
		address.put("otherPhone", str(o, "buyPhone"));
		address.put("detailsAddress", str(o, "address"));
		m.put("ordersAddress", address);
		m.put("ordersItemList", items(o, "number"));
		return m;
	}

	Map<String, Object> dayRow(JsonObject o) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("id", o.get("id").getAsInt());
		m.put("orderCode", str(o, "ordersNo"));
		m.put("buyerId", o.get("buyId").getAsInt());
		m.put("buyername", str(o, "buyName"));
		m.put("phone", str(o, "buyPhone"));
		m.put("totalPrice", money(total(o)));
		m.put("orderStatus", str(o, "status"));
		m.put("xmlid", "x" + str(o, "id"));
		m.put("address", str(o, "address"));
		m.put("cartType", o.get("day").getAsInt() > 0 ? "2" : "1");
		m.put("reserveTime", dayOf(o).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
		m.put("reserveWeek", String.valueOf(dayOf(o).getDayOfWeek().getValue()));
		m.put("orderFoodItem", items(o, "numbers"));
		return m;
	}

	Map<String, Object> pageOf(List<?> rows, Map<String, String> p) {
		Map<String, Object> r = new LinkedHashMap<String, Object>();
		r.put("pageSize", Math.max(1, intOf(p.get("pageSize"), 10)));
		r.put("list", page(rows, p));
		return r;
	}

	List<Map<String, Object>> dayRows(long cookId, int day) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (JsonObject o : ordersOf(cookId)) {
			if (o.get("day").getAsInt() == day && !"1".equals(str(o, "status")) && !"13".equals(str(o, "status"))) {
				rows.add(dayRow(o));
			}
		}
		return rows;
	}

	JsonObject order(String ordersNo) {
		return find(db.getAsJsonArray("orders"), o -> o.get("ordersNo").getAsString().equals(ordersNo));
	}

	Object setOrderStatus(Map<String, String> p, String from, String to, String done) {
		JsonObject o = order(String.valueOf(p.get("ordersNo")));
		if (o == null) {
			return status(500, "没有这个订单");
		}
		if (!from.contains(str(o, "status"))) {
			return status(500, "订单状态已改变");
		}
		o.addProperty("status", to);
		return status(200, done);
	}

	// ---------------------------------------------------------------- dishes

	List<JsonObject> dishesOf(long cookId) {
		return filter(db.getAsJsonArray("dishes"), d -> d.get("cookId").getAsLong() == cookId);
	}

	boolean onDay(JsonObject d, String week) {
		return week != null && !week.isEmpty() && Arrays.asList(str(d, "week").split(",")).contains(week);
	}

	Map<String, Object> dishRow(JsonObject d, String... keys) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (String k : keys) {
			JsonElement e = d.get(k);
			m.put(k, e == null ? null : e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber() ? e.getAsNumber() : e.isJsonPrimitive() ? e.getAsString() : e);
		}
		return m;
	}

	int stockOf(JsonObject d, String week) {
		JsonObject stock = d.getAsJsonObject("stock");
		return stock.has(week) ? stock.get(week).getAsInt() : d.get("maxNums").getAsInt();
	}

	void setWeek(JsonObject d, List<String> days) {
		List<String> ordered = new ArrayList<String>();
		for (String w : WEEK) {
			if (days.contains(w)) {
				ordered.add(w);
			}
		}
		d.addProperty("week", String.join(",", ordered));
		JsonObject stock = d.getAsJsonObject("stock");
		for (String w : WEEK) {
			if (!ordered.contains(w)) {
				stock.remove(w);
			} else if (!stock.has(w)) {
				stock.addProperty(w, d.get("maxNums").getAsInt());
			}
		}
	}

	static List<String> split(String s) {
		List<String> out = new ArrayList<String>();
		if (s != null) {
			for (String x : s.split(",")) {
				if (!x.trim().isEmpty()) {
					out.add(x.trim());
				}
			}
		}
		return out;
	}

	String photoUrl(String path) {
		return "http://kitchenimg.example/" + path;
	}

	// ---------------------------------------------------------------- endpoints

	private void register() {
		// -------- account and kitchen record
		endpoints.put("dologin", (p, f) -> {
			JsonObject a = find(db.getAsJsonArray("accounts"), x -> x.get("loginName").getAsString().equals(p.get("loginName"))
					&& x.get("password").getAsString().equals(p.get("password")));
			if (a == null) {
				return status(500, "用户名或密码错误");
			}
			Map<String, Object> r = new LinkedHashMap<String, Object>();
			r.put("userId", a.get("userId").getAsLong());
			r.put("careFirstOrderMedia", a.get("careFirstOrderMedia").getAsInt());
			return ok(r);
		});
		endpoints.put("dozhutitle", (p, f) -> {
			JsonObject k = kitchenOf(userId(p, "loginId"));
			return k == null ? status(501, "还没有厨房") : ok(k);
		});
		endpoints.put("doregister", (p, f) -> {
			long id = userId(p, "loginId");
			if (find(db.getAsJsonArray("accounts"), a -> a.get("userId").getAsLong() == id) == null) {
				return status(500, "没有这个账号");
			}
			return kitchenOf(id) == null ? status(200, "可以申请") : status(300, "已有申请");
		});
		endpoints.put("dochufangtese", (p, f) -> ok(db.get("1".equals(p.get("dictId")) ? "styles" : "tags")));
		endpoints.put("docaibiaoqian", (p, f) -> ok(db.get("tags")));
		endpoints.put("dotijiaoshenqing", (p, f) -> {
			long id = userId(p, "loginId");
			if (kitchenOf(id) != null) {
				return status(500, "您已经提交过申请");
			}
			JsonObject k = new JsonObject();
			k.addProperty("id", db.getAsJsonArray("kitchens").size() + 1);
			k.addProperty("loginId", id);
			k.addProperty("loginName", p.get("loginName"));
			k.addProperty("mediaId", intOf(p.get("mediaId"), 0));
			k.addProperty("status", 0);
			k.addProperty("operateStatus", 1);
			for (String key : new String[] { "cookPhoto", "tablePhoto", "healthPhoto", "kitchenPhoto" }) {
				k.addProperty(key, given(p.get(key)) ? p.get(key) : "");
			}
			db.getAsJsonArray("kitchens").add(k);
			update(k, p);
			return status(200, "提交成功，请等待审核");
		});
		endpoints.put("dobianjigerenchufang", (p, f) -> {
			JsonObject k = kitchenOf(userId(p, "loginId"));
			if (k == null) {
				return status(500, "没有这个厨房");
			}
			update(k, p);
			return status(200, "保存成功");
		});
		endpoints.put("dokaiguan", (p, f) -> {
			JsonObject k = kitchenOf(userId(p, "loginId"));
			if (k == null || !("0".equals(p.get("status")) || "1".equals(p.get("status")))) {
				return status(500, "状态有误");
			}
			k.addProperty("operateStatus", Integer.parseInt(p.get("status")));
			return status(200, "ok");
		});
		endpoints.put("dophone", (p, f) -> {
			if (f == null || f.length == 0) {
				return Collections.singletonMap("status", "false");
			}
			String name = given(p.get("fileName")) ? p.get("fileName") : "p" + (files.size() + 1);
			String dir = given(p.get("dirOne")) ? p.get("dirOne") : "0";
			String path = p.get("dirTwo") + "/" + dir + "/" + name + ".jpg";
			files.put(path, f);
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("status", "true");
			// The food screens show the path as it comes, the kitchen screens behind a host.
			m.put("imgUrl", "foods".equals(p.get("dirTwo")) ? photoUrl(path) : path);
			m.put("imgPath", path);
			return m;
		});
		endpoints.put("doVersion", (p, f) -> Collections.singletonMap("version", str(db, "version")));
		endpoints.put("doUpdate", (p, f) -> files.get("update/MinelioFineFood.apk"));

		// -------- home counters
		endpoints.put("dozhudingdan", (p, f) -> {
			long id = userId(p, "loginId");
			List<JsonObject> all = ordersOf(id);
			double todayIncome = 0, totalIncome = 0;
			int todayCount = 0, tomorrowCount = 0;
			for (JsonObject o : all) {
				int day = o.get("day").getAsInt();
				todayCount += day == 0 && typeOf(o) != 3 ? 1 : 0;
				tomorrowCount += day == 1 && typeOf(o) != 3 ? 1 : 0;
				if (typeOf(o) == 1) {
					totalIncome += total(o);
					todayIncome += day == 0 ? total(o) : 0;
				}
			}
			Map<String, Object> r = new LinkedHashMap<String, Object>();
			r.put("cookId", id);
			r.put("foodCount", String.valueOf(filter(toArray(dishesOf(id)), d -> d.get("salesStatus").getAsInt() == 0).size()));
			r.put("orderCount", String.valueOf(todayCount));
			r.put("reserveOrderCount", String.valueOf(tomorrowCount));
			r.put("todayIncome", money(todayIncome));
			r.put("totalIncome", money(totalIncome));
			r.put("totalOrders", String.valueOf(all.size()));
			return ok(r);
		});

		// -------- orders
		endpoints.put("doquanbushuliang", (p, f) -> {
			int[] counts = new int[4];
			for (JsonObject o : inRange(userId(p, "loginId"), p)) {
				counts[typeOf(o)]++;
			}
			Map<String, Object> r = new LinkedHashMap<String, Object>();
			r.put("unconfirmedCount", String.valueOf(counts[0]));
			r.put("completeCount", String.valueOf(counts[1]));
			r.put("refundCount", String.valueOf(counts[2]));
			r.put("otherCount", String.valueOf(counts[3]));
			return ok(r);
		});
		endpoints.put("doquanbu", (p, f) -> {
			int type = intOf(p.get("type"), 0);
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			for (JsonObject o : inRange(userId(p, "loginId"), p)) {
				if (typeOf(o) == type) {
					rows.add(allRow(o));
				}
			}
			return ok(pageOf(rows, p));
		});
		endpoints.put("doqueren", (p, f) -> setOrderStatus(p, "0", "5", "确认成功"));
		endpoints.put("doquxiao", (p, f) -> setOrderStatus(p, "0,5", "4", "取消成功，已退款"));
		endpoints.put("dojinri", (p, f) -> ok(pageOf(dayRows(userId(p, "loginId"), 0), p)));
		endpoints.put("doyuding", (p, f) -> ok(pageOf(dayRows(userId(p, "loginId"), 1), p)));
		endpoints.put("doquanbuxiangqing", (p, f) -> {
			JsonObject o = given(p.get("orderCode")) ? order(p.get("orderCode")) : null;
			if (o == null) {
				return status(404, "没有这个订单");
			}
			Map<String, Object> r = allRow(o);
			r.put("goodsTotalStr", money(total(o)));
			@SuppressWarnings("unchecked")
			Map<String, Object> address = (Map<String, Object>) r.get("ordersAddress");
			Map<String, Object> other = new LinkedHashMap<String, Object>();
			other.put("就餐时间", dayOf(o) + " " + str(o, "time"));
			// What the buyer left blank is left out.
			if (given(str(o, "require"))) {
				other.put("就餐要求", str(o, "require"));
			}
			if (given(str(o, "note"))) {
				other.put("留言", str(o, "note"));
			}
			address.put("other", other);
			return ok(r);
		});
		endpoints.put("doyaocai", (p, f) -> {
			Map<String, Integer> portions = new LinkedHashMap<String, Integer>();
			for (JsonObject o : ordersOf(userId(p, "loginId"))) {
				if (o.get("day").getAsInt() == 0 && typeOf(o) == 0) {
					for (JsonElement e : o.getAsJsonArray("items")) {
						String sku = e.getAsJsonObject().get("sku").getAsString();
						portions.merge(sku, e.getAsJsonObject().get("number").getAsInt(), Integer::sum);
					}
				}
			}
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			for (Map.Entry<String, Integer> e : portions.entrySet()) {
				JsonObject d = dish(e.getKey());
				Map<String, Object> m = dishRow(d, "id", "cookId", "dishName", "price", "foodSku");
				m.put("foodPhoto", photoUrl(str(d, "foodPhoto")));
				m.put("maxNums", String.valueOf(e.getValue()));
				rows.add(m);
			}
			return ok(rows);
		});
		endpoints.put("doyaocaixiangxi", (p, f) -> {
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			for (JsonObject o : ordersOf(userId(p, "loginId"))) {
				if (o.get("day").getAsInt() == 0 && typeOf(o) == 0 && o.toString().contains("\"" + p.get("foodSku") + "\"")) {
					rows.add(dayRow(o));
				}
			}
			return ok(pageOf(rows, p));
		});

		// -------- income
		endpoints.put("incomeDetail", (p, f) -> {
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			double sum = 0;
			for (JsonObject o : inRange(userId(p, "userId"), p)) {
				if (typeOf(o) == 1) {
					Map<String, Object> m = new LinkedHashMap<String, Object>();
					m.put("ordersNo", str(o, "ordersNo"));
					m.put("exeOkDateStr", dayOf(o) + " " + str(o, "time"));
					m.put("splitMoney", money(total(o)));
					rows.add(m);
					sum += total(o);
				}
			}
			Map<String, Object> pagination = new LinkedHashMap<String, Object>();
			pagination.put("list", page(rows, p));
			pagination.put("pageSize", 10);
			pagination.put("totalPage", (rows.size() + 9) / 10);
			Map<String, Object> r = new LinkedHashMap<String, Object>();
			r.put("cookId", String.valueOf(userId(p, "userId")));
			r.put("totalMoney", money(sum));
			r.put("pagination", pagination);
			return ok(r);
		});
		endpoints.put("orderDetail", (p, f) -> {
			JsonObject o = given(p.get("ordersNo")) ? order(p.get("ordersNo")) : null;
			if (o == null || o.get("cookId").getAsLong() != userId(p, "userId")) {
				return status(404, "没有这个订单");
			}
			Map<String, Object> r = new LinkedHashMap<String, Object>();
			r.put("money", money(total(o)));
			r.put("ordersNo", str(o, "ordersNo"));
			r.put("date", dayOf(o) + " " + str(o, "time"));
			List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> it : items(o, "number")) {
				Map<String, Object> m = new LinkedHashMap<String, Object>();
				m.put("foodName", it.get("title"));
				m.put("number", it.get("number"));
				items.add(m);
			}
			r.put("ordersItem", items);
			return ok(r);
		});

		// -------- dishes, schedule and stock
		endpoints.put("docaipinall", (p, f) -> {
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			for (JsonObject d : dishesOf(userId(p, "loginId"))) {
				Map<String, Object> m = dishRow(d, "id", "foodSku", "dishName", "price", "maxNums", "description",
						"cookId", "mediaId", "salesStatus", "productPK", "goodsPK", "goodsArray");
				m.put("id", str(d, "id"));
				m.put("foodPhoto", photoUrl(str(d, "foodPhoto")));
				rows.add(m);
			}
			return ok(pageOf(rows, p));
		});
		endpoints.put("docaishangxia", (p, f) -> {
			JsonObject d = dish(String.valueOf(p.get("foodSku")));
			if (d == null || !("0".equals(p.get("status")) || "1".equals(p.get("status")))) {
				return status(500, "操作失败");
			}
			d.addProperty("salesStatus", Integer.parseInt(p.get("status")));
			return status(200, "0".equals(p.get("status")) ? "菜品上架成功" : "菜品下架成功");
		});
		endpoints.put("docaibianji", (p, f) -> {
			JsonObject d = dish(String.valueOf(p.get("foodSku")));
			if (d == null) {
				return status(404, "没有这个菜品");
			}
			Map<String, Object> food = dishRow(d, "foodSku", "dishName", "price", "maxNums", "description", "cooking",
					"week", "cookId", "mediaId");
			food.put("id", str(d, "id"));
			food.put("salesStatus", str(d, "salesStatus"));
			food.put("foodPhoto", photoUrl(str(d, "foodPhoto")));
			Map<String, Object> goodsInfo = new LinkedHashMap<String, Object>();
			goodsInfo.put("goodsArray", d.get("goodsArray"));
			Map<String, Object> productInfo = new LinkedHashMap<String, Object>();
			productInfo.put("idType", "6");
			productInfo.put("productPk", str(d, "productPK"));
			productInfo.put("title", str(d, "dishName"));
			Map<String, Object> r = new LinkedHashMap<String, Object>();
			r.put("fileName", "dish" + str(d, "id"));
			r.put("food", food);
			r.put("goodsInfo", goodsInfo);
			r.put("productInfo", productInfo);
			return ok(r);
		});
		endpoints.put("docaibianjibaocun", (p, f) -> {
			JsonObject d = dish(String.valueOf(p.get("foodSku")));
			if (d == null || d.get("cookId").getAsLong() != userId(p, "loginId")) {
				return status(500, "没有这个菜品");
			}
			if (given(p.get("maxNums")) && (intOf(p.get("maxNums"), -1) < 0)) {
				return status(500, "份数有误");
			}
			for (String key : new String[] { "dishName", "price", "maxNums", "description", "cooking" }) {
				if (p.get(key) != null) {
					d.addProperty(key, p.get(key));
				}
			}
			if (given(p.get("foodPhoto"))) {
				d.addProperty("foodPhoto", p.get("foodPhoto").replace(photoUrl(""), ""));
			}
			if (p.containsKey("week")) {
				setWeek(d, split(p.get("week")));
			}
			return status(200, "保存成功");
		});
		endpoints.put("docaitianjia", (p, f) -> {
			List<JsonObject> goods = filter(db.getAsJsonArray("goods"),
					g -> !given(p.get("keyword")) || g.get("name").getAsString().contains(p.get("keyword")));
			if (goods.isEmpty()) {
				return ok(null);
			}
			Map<String, Object> r = new LinkedHashMap<String, Object>();
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			for (JsonObject g : goods) {
				Map<String, Object> m = dishRow(g, "id", "name", "sgoodsSellerPrice", "categoryId", "sgoodsPk", "goodsArray");
				m.put("picture", Collections.singletonMap("url", str(g, "thumb")));
				rows.add(m);
			}
			r.put("dataList", rows);
			return ok(r);
		});
		endpoints.put("docaitianjiazhanshi", (p, f) -> {
			JsonObject g = find(db.getAsJsonArray("goods"), x -> x.get("id").getAsString().equals(p.get("goodsSku")));
			if (g == null) {
				return status(404, "没有这个商品");
			}
			Map<String, Object> dataMap = dishRow(g, "categoryId", "sgoodsPk");
			dataMap.put("id", str(g, "id"));
			dataMap.put("goodsId", str(g, "id"));
			dataMap.put("goodsPk", str(g, "sgoodsPk"));
			dataMap.put("sgoodsId", str(g, "id"));
			dataMap.put("memberId", "1");
			Map<String, Object> goodsInfo = new LinkedHashMap<String, Object>();
			goodsInfo.put("productType", "6");
			goodsInfo.put("dataMap", dataMap);
			Map<String, Object> productInfo = new LinkedHashMap<String, Object>();
			productInfo.put("name", str(g, "name"));
			productInfo.put("pictureList", Collections.singletonList(Collections.singletonMap("thumb_1", str(g, "thumb"))));
			productInfo.put("goodsArray", g.get("goodsArray"));
			Map<String, Object> r = new LinkedHashMap<String, Object>();
			r.put("goodsInfo", goodsInfo);
			r.put("productInfo", productInfo);
			return ok(r);
		});
		endpoints.put("docaiadd", (p, f) -> {
			long cook = userId(p, "loginId");
			if (!given(p.get("title")) || !given(p.get("priceF"))) {
				return status(500, "菜品名称和价格不能为空");
			}
			JsonArray dishes = db.getAsJsonArray("dishes");
			int id = 1;
			for (JsonElement e : dishes) {
				id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
			}
			JsonObject d = new JsonObject();
			d.addProperty("id", id);
			d.addProperty("cookId", cook);
			d.addProperty("mediaId", intOf(p.get("mediaId"), 0));
			d.addProperty("foodSku", "SKU" + id);
			d.addProperty("dishName", p.get("title"));
			d.addProperty("price", p.get("priceF"));
			d.addProperty("maxNums", String.valueOf(intOf(p.get("maxNums"), 0)));
			d.addProperty("description", p.get("desc"));
			String pic = String.valueOf(p.get("goodsPic"));
			d.addProperty("foodPhoto", pic.replace(photoUrl(""), ""));
			d.addProperty("salesStatus", 0);
			d.addProperty("cooking", p.get("menus"));
			d.addProperty("productPK", p.get("productPk"));
			d.addProperty("goodsPK", p.get("sgoodsPk"));
			d.add("goodsArray", given(p.get("goodsArray")) ? JsonParser.parseString(p.get("goodsArray")) : new JsonArray());
			d.add("stock", new JsonObject());
			setWeek(d, split(p.get("weekArr")));
			dishes.add(d);
			return status(200, "添加成功");
		});
		endpoints.put("doriqi", (p, f) -> {
			Map<String, String> days = new LinkedHashMap<String, String>();
			LocalDate d = LocalDate.now(ZoneOffset.ofHours(8));
			for (int i = 0; i < 7; i++) {
				days.put(d.plusDays(i).toString(), weekName(d.plusDays(i)));
			}
			return ok(days);
		});
		endpoints.put("doyudingcaipin", (p, f) -> {
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			for (JsonObject d : dishesOf(userId(p, "loginId"))) {
				if (onDay(d, p.get("week"))) {
					Map<String, Object> m = dishRow(d, "id", "cookId", "mediaId", "foodSku", "dishName", "price", "maxNums",
							"salesStatus");
					m.put("foodPhoto", photoUrl(str(d, "foodPhoto")));
					m.put("foodStock", stockOf(d, p.get("week")));
					rows.add(m);
				}
			}
			return ok(rows);
		});
		endpoints.put("doyudingdelete", (p, f) -> {
			JsonObject d = dish(String.valueOf(p.get("foodSku")));
			if (d == null || !onDay(d, p.get("week"))) {
				return status(500, "没有这个排期");
			}
			List<String> days = split(str(d, "week"));
			days.remove(p.get("week"));
			setWeek(d, days);
			return status(200, "删除成功");
		});
		endpoints.put("doyudingxuanze", (p, f) -> {
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			for (JsonObject d : dishesOf(userId(p, "loginId"))) {
				Map<String, Object> m = dishRow(d, "id", "foodSku", "dishName", "price", "mediaId", "cookId", "salesStatus",
						"description");
				m.put("maxNums", d.get("maxNums").getAsInt());
				m.put("foodPhoto", photoUrl(str(d, "foodPhoto")));
				rows.add(m);
			}
			return ok(rows);
		});
		endpoints.put("doyudingxuanzetianjia", (p, f) -> {
			List<String> skus = split(p.get("foodSkus"));
			String week = p.get("week");
			if (skus.isEmpty() || !Arrays.asList(WEEK).contains(week)) {
				return status(500, "没有选择菜品");
			}
			for (JsonObject d : dishesOf(userId(p, "loginId"))) {
				List<String> days = split(str(d, "week"));
				days.remove(week);
				if (skus.contains(str(d, "foodSku"))) {
					days.add(week);
				}
				setWeek(d, days);
			}
			return status(200, "添加成功");
		});
		endpoints.put("dokucun", (p, f) -> {
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			for (JsonObject d : dishesOf(userId(p, "loginId"))) {
				if (onDay(d, p.get("week"))) {
					Map<String, Object> m = dishRow(d, "foodSku", "dishName", "cookId", "mediaId");
					m.put("id", str(d, "id"));
					m.put("foodStock", String.valueOf(stockOf(d, p.get("week"))));
					rows.add(m);
				}
			}
			return ok(rows);
		});
		endpoints.put("dokucunbaocun", (p, f) -> {
			String week = p.get("week");
			JsonObject values = JsonParser.parseString(String.valueOf(p.get("jsonData"))).getAsJsonObject();
			for (Map.Entry<String, JsonElement> e : values.entrySet()) {
				int n = intOf(e.getValue().getAsString(), -1);
				JsonObject d = dish(e.getKey());
				if (d == null || !onDay(d, week) || n < 0 || n > 999 || !e.getValue().getAsString().trim().matches("\\d+")) {
					return status(500, "库存必须是0到999的整数");
				}
			}
			for (Map.Entry<String, JsonElement> e : values.entrySet()) {
				dish(e.getKey()).getAsJsonObject("stock").addProperty(week, Integer.parseInt(e.getValue().getAsString().trim()));
			}
			return status(200, "保存成功");
		});
	}

	/** Sets the fields sent; a photo not sent again, or a sex of "null", keeps the stored value. */
	private void update(JsonObject k, Map<String, String> p) throws Exception {
		for (String key : new String[] { "realName", "address", "kitchenName", "mobile", "cookManifesto", "adeptStyle",
				"serviceType", "weeks", "workTime", "deliveryTime", "onlyReserve" }) {
			if (p.containsKey(key) && p.get(key) != null) {
				k.addProperty(key, p.get(key));
			}
		}
		for (String key : new String[] { "cookPhoto", "tablePhoto", "healthPhoto", "kitchenPhoto" }) {
			if (given(p.get(key))) {
				k.addProperty(key, p.get(key));
			}
		}
		for (String key : new String[] { "sex", "province", "city", "district" }) {
			if (given(p.get(key))) {
				k.addProperty(key, Integer.parseInt(p.get(key)));
			}
		}
		if (given(p.get("birth"))) {
			k.addProperty("birthday", new SimpleDateFormat("yyyy-MM-dd").parse(p.get("birth")).getTime());
		}
		if (!k.has("serviceType")) {
			k.addProperty("serviceType", "");
		}
	}
}
