// Stand-in for the shop's REST API server, used by the tests and by the start command (see README):
// accounts: login, register, profile, passwords, addresses, places, wish list, notify-me, push.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static server.ShopServer.*;

final class Accounts {
	static final String EMAIL = "^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", MOBILE = "^09\\d{9}$";
	static final String PASSWORD_LENGTH = "رمز عبور باید دست‌کم ۶ نویسه باشد", BAD_EMAIL = "ایمیل نامعتبر است", NO_FIRST_NAME = "نام را وارد کنید", NO_LAST_NAME = "نام خانوادگی را وارد کنید";
	static final long CODE_LIFETIME_MS = 10 * 60 * 1000;

	final Catalog catalog;
	final Map<Integer, User> users = new LinkedHashMap<>();
	final Map<String, Integer> sessions = new HashMap<>();
	/** Guests' carts, by their smartstore.customer cookie. */
	final Map<String, User> guests = new HashMap<>();
	final Map<Integer, JsonObject> countries = new LinkedHashMap<>(), states = new LinkedHashMap<>(), cities = new LinkedHashMap<>();
	final List<JsonObject> notifyRequests = new ArrayList<>(), pushRegistrations = new ArrayList<>();
	private final SecureRandom random = new SecureRandom();
	String lastCode;
	private int nextUser = 1, nextAddress = 1;

	static final class User {
		int id;
		String username, password, firstName, lastName, email, mobile, nationalCode, phone, prePhone, gender, dateOfBirth;
		Integer stateId, cityId;
		double rewardPoints;
		final List<JsonObject> addresses = new ArrayList<>();
		final Set<Integer> wishlist = new LinkedHashSet<>();
		String code;
		long codeTime;
		boolean codeVerified;
		final List<Checkout.Line> cart = new ArrayList<>();
		String discountCode;
		final List<String> giftCodes = new ArrayList<>();
		JsonObject choice;
	}

	Accounts(ShopServer s, JsonObject data) {
		catalog = s.catalog;
		for (JsonElement e : data.getAsJsonArray("countries"))
			countries.put(e.getAsJsonArray().get(0).getAsInt(), obj("id", e.getAsJsonArray().get(0), "name", e.getAsJsonArray().get(1)));
		for (JsonElement e : data.getAsJsonArray("states")) {
			JsonObject st = e.getAsJsonObject();
			states.put(integer(st, "id"), obj("id", st.get("id"), "name", st.get("name")));
			for (JsonElement c : st.getAsJsonArray("cities"))
				cities.put(c.getAsJsonArray().get(0).getAsInt(), obj("id", c.getAsJsonArray().get(0), "name", c.getAsJsonArray().get(1), "stateId", st.get("id")));
		}
		for (JsonElement e : data.getAsJsonArray("users")) {
			JsonObject x = e.getAsJsonObject();
			User u = create(string(x, "username"), string(x, "password"));
			u.firstName = str(x, "firstName");
			u.lastName = str(x, "lastName");
			u.mobile = str(x, "mobile");
			u.email = str(x, "email");
			u.gender = str(x, "gender");
			u.nationalCode = str(x, "nationalCode");
			u.stateId = x.has("stateId") ? integer(x, "stateId") : null;
			u.cityId = x.has("cityId") ? integer(x, "cityId") : null;
			u.rewardPoints = x.has("rewardPoints") ? decimal(x, "rewardPoints") : 0;
			if (x.has("addresses")) for (JsonElement a : x.getAsJsonArray("addresses")) u.addresses.add(address(a.getAsJsonObject(), nextAddress++));
		}
	}

	void routes(ShopServer s) {
		s.on("POST", "api/v3/account/login", this::login);
		s.on("POST", "api/v3/account/register", this::register);
		s.on("POST", "api/v3/account/logout", r -> {
			r.user();
			sessions.remove(r.cookies.get(AUTH));
			r.setCookies.add(AUTH + "=; expires=Thu, 01 Jan 1970 00:00:00 GMT; path=/");
			return null;
		});
		s.on("GET", "api/v3/profile", r -> userJson(r.user()));
		s.on("POST", "api/v3/customer", r -> editCustomer(r.user(), r.body()));
		s.on("POST", "api/v3/account/password/change", r -> {
			User u = r.user();
			JsonObject b = r.body();
			String current = str(b, "currentPassword") != null ? str(b, "currentPassword") : str(b, "oldPassword"), next = str(b, "newPassword");
			if (current == null || !current.equals(u.password)) throw invalid("model.CurrentPassword", "رمز عبور فعلی اشتباه است");
			if (next == null || next.length() < 6) throw invalid("model.NewPassword", PASSWORD_LENGTH);
			u.password = next;
			return null;
		});
		s.on("POST", "api/v3/account/password/forgot", r -> forgot(str(r.body(), "username")));
		s.on("POST", "api/v3/account/password/forgot/verification", r -> {
			User u = byCustomerId(r.body());
			checkCode(u, str(r.body(), "verificationCode"));
			u.codeVerified = true;
			return null;
		});
		s.on("POST", "api/v3/account/password/reset", r -> {
			JsonObject b = r.body();
			User u = byCustomerId(b);
			checkCode(u, str(b, "verificationCode"));
			if (!u.codeVerified) throw fail(103, "ابتدا کد تایید را وارد کنید");
			String next = str(b, "newPassword");
			if (next == null || next.length() < 6) throw invalid("model.NewPassword", PASSWORD_LENGTH);
			u.password = next;
			u.code = null;
			sessions.values().removeIf(id -> id == u.id);
			return null;
		});

		s.on("GET", "api/v3/address", r -> obj("addresses", tree(r.user().addresses), "userCanEditAddresses", true));
		s.on("POST", "api/v3/address", r -> {
			JsonObject a = address(r.body(), 0);
			a.addProperty("id", nextAddress++);
			r.user().addresses.add(a);
			return a;
		});
		s.on("GET", "api/v3/address/countries", r -> list(new ArrayList<>(countries.values()), 0, Integer.MAX_VALUE));
		s.on("GET", "api/v3/address/states", r -> list(new ArrayList<>(states.values()), 0, Integer.MAX_VALUE));
		s.on("GET", "api/v3/address/cities", r -> {
			List<JsonObject> in = new ArrayList<>();
			for (JsonObject c : cities.values()) if (string(c, "stateId").equals(r.query.get("stateId"))) in.add(c);
			return list(in, intOr(r.query.get("from"), 0), intOr(r.query.get("size"), Integer.MAX_VALUE));
		});
		s.on("POST", "api/v3/address/delete/{}", r -> {
			if (!r.user().addresses.remove(address(r.user(), r.id(0)))) throw notFound("آدرس پیدا نشد");
			return null;
		});
		s.on("POST", "api/v3/address/{}", r -> {
			List<JsonObject> list = r.user().addresses;
			int i = list.indexOf(address(r.user(), r.id(0)));
			list.set(i, address(r.body(), r.id(0)));
			return list.get(i);
		});

		s.on("GET", "api/WishList", r -> {
			JsonArray out = new JsonArray();
			for (int id : r.user().wishlist) out.add(favorite(catalog.product(id)));
			return out;
		});
		s.on("POST", "api/WishList", r -> {
			User u = r.user();
			String id = str(r.body(), "productId");
			u.wishlist.add(integer(catalog.product(intOr(id, -1)), "id"));
			return null;
		});
		// The app uses both api/WishList/Delete/{id} and api/WishList/Delete/productId?productId={id}.
		s.on("POST", "api/WishList/Delete/{}", r -> {
			String id = r.p(0).equalsIgnoreCase("productId") ? r.query.get("productId") : r.p(0);
			if (!r.user().wishlist.remove(intOr(id, -1))) throw notFound("این کالا در علاقه‌مندی‌ها نیست");
			return null;
		});

		s.on("POST", "bran", r -> {
			JsonObject b = r.body();
			catalog.product(intOr(str(b, "ProductId"), -1));
			boolean channel = false;
			if (b.has("NotificationMethod") && b.get("NotificationMethod").isJsonObject())
				for (Map.Entry<String, JsonElement> e : b.getAsJsonObject("NotificationMethod").entrySet())
					channel |= e.getValue().isJsonPrimitive() && !e.getValue().getAsString().trim().isEmpty();
			if (!channel) throw invalid("NotificationMethod", "ایمیل یا شماره موبایل را وارد کنید");
			b.addProperty("receivedAt", now());
			notifyRequests.add(b);
			log("notify-me request: " + b);
			return null;
		});
		s.on("POST", "api/v3/mobile/notification/token", r -> {
			pushRegistrations.add(obj("kind", "token", "headers", GSON.toJsonTree(r.headers), "query", GSON.toJsonTree(r.query), "body", r.text(),
					"userId", r.user == null ? null : r.user.id));
			return null;
		});
		s.on("POST", "api/v1/add", r -> push("add", r));
		s.on("POST", "api/v1/device/update", r -> push("device/update", r));
	}

	// --- users and sessions

	User create(String username, String password) {
		User u = new User();
		u.id = nextUser++;
		u.username = username;
		u.password = password;
		if (username.matches(MOBILE)) u.mobile = username;
		else u.email = username;
		users.put(u.id, u);
		return u;
	}

	/** By user name, e-mail or mobile; spaces and Persian digits are ignored. */
	User find(String name) {
		String n = clean(name);
		if (n.isEmpty()) return null;
		for (User u : users.values())
			if (n.equalsIgnoreCase(u.username) || n.equalsIgnoreCase(u.email) || n.equals(u.mobile)) return u;
		return null;
	}

	static String clean(String s) {
		if (s == null) return "";
		StringBuilder b = new StringBuilder();
		for (char c : s.toCharArray()) {
			if (Character.isWhitespace(c)) continue;
			if (c >= '۰' && c <= '۹') c = (char) ('0' + c - '۰');
			if (c >= '٠' && c <= '٩') c = (char) ('0' + c - '٠');
			b.append(c);
		}
		return b.toString();
	}

	User userOf(String token) {
		Integer id = token == null ? null : sessions.get(token);
		return id == null ? null : users.get(id);
	}

	String newSession(User u) {
		String token = String.format("%032x", new java.math.BigInteger(128, random));
		sessions.put(token, u.id);
		return token;
	}

	/** Whose cart a request holds: the logged-in user's, else the guest's of its cookie. */
	User shopper(Req r) {
		if (r.user != null) return r.user;
		String guest = r.cookies.get(GUEST);
		if (guest == null) throw new ApiError(401, null);
		return guests.computeIfAbsent(guest, k -> new User());
	}

	/** Logs the user in on the request's answer; the guest's cart lines join the user's cart. */
	private void logIn(Req r, User u) {
		r.setCookies.add(AUTH + "=" + newSession(u) + "; path=/; HttpOnly");
		User guest = guests.remove(r.cookies.getOrDefault(GUEST, ""));
		if (guest == null) return;
		for (Checkout.Line l : guest.cart) {
			Checkout.Line same = u.cart.stream().filter(c -> c.sku.equals(l.sku)).findFirst().orElse(null);
			if (same == null) u.cart.add(l);
			else same.quantity += l.quantity;
		}
	}

	static boolean complete(User u) { return !empty(u.firstName) && !empty(u.lastName) && !empty(u.mobile); }

	private Object login(Req r) {
		JsonObject b = r.body();
		String name = clean(str(b, "username")), password = str(b, "password");
		if (name.isEmpty()) throw invalid("model.Username", "نام کاربری را وارد کنید");
		if (empty(password)) throw invalid("model.Password", "رمز عبور را وارد کنید");
		User u = find(name);
		if (u == null || !u.password.equals(password)) throw invalid("model.Password", "نام کاربری یا رمز عبور اشتباه است");
		logIn(r, u);
		return obj("customerId", String.valueOf(u.id));
	}

	/** 400 for a bad user name or password, 500 (ServerError) for a taken user name. */
	private Object register(Req r) {
		JsonObject b = r.body();
		String name = clean(str(b, "username")), password = str(b, "password"), confirm = str(b, "confirmPassword");
		if (name.contains("@")) name = name.toLowerCase(Locale.ROOT);
		if (!name.matches(EMAIL) && !name.matches(MOBILE)) throw invalid("model.Username", "نام کاربری باید ایمیل یا شماره موبایل باشد");
		if (password == null || password.length() < 6) throw invalid("model.Password", PASSWORD_LENGTH);
		if (!password.equals(confirm)) throw invalid("model.ConfirmPassword", "رمز عبور و تکرار آن یکسان نیستند");
		if (find(name) != null) throw fail(100, "این نام کاربری قبلاً ثبت شده است");
		User u = create(name, password);
		log("registered user " + u.id + " " + name);
		logIn(r, u);
		return obj("customerId", String.valueOf(u.id));
	}

	JsonObject userJson(User u) {
		return obj("id", String.valueOf(u.id), "username", u.username, "firstName", u.firstName, "lastName", u.lastName, "email", u.email,
				"mobile", u.mobile, "nationalCode", u.nationalCode, "phone", u.phone, "prePhone", u.prePhone, "gender", u.gender,
				"dateOfBirth", u.dateOfBirth, "stateId", u.stateId == null ? null : String.valueOf(u.stateId),
				"stateName", u.stateId == null ? null : states.get(u.stateId).get("name"), "cityId", u.cityId == null ? null : String.valueOf(u.cityId),
				"cityName", u.cityId == null ? null : cities.get(u.cityId).get("name"), "rewardPoints", u.rewardPoints);
	}

	/** Only the keys sent change; errors name fields "model.Field". */
	private Object editCustomer(User u, JsonObject b) {
		Map<String, String> errors = new LinkedHashMap<>();
		String first = or(str(b, "firstname"), u.firstName), last = or(str(b, "lastname"), u.lastName);
		String nationalCode = clean(str(b, "nationalCode")), email = str(b, "email"), mobile = clean(str(b, "mobile")), birth = str(b, "dateOfBirth");
		if (empty(first)) errors.put("model.FirstName", NO_FIRST_NAME);
		if (empty(last)) errors.put("model.LastName", NO_LAST_NAME);
		if (!nationalCode.isEmpty() && !nationalCode.matches("\\d{10}")) errors.put("model.NationalCode", "کد ملی باید ۱۰ رقم باشد");
		if (email != null && !email.matches(EMAIL)) errors.put("model.Email", BAD_EMAIL);
		if (!mobile.isEmpty() && !mobile.matches(MOBILE)) errors.put("model.Mobile", "شماره موبایل باید ۱۱ رقم و با ۰۹ آغاز شود");
		if (birth != null && !birth.matches("\\d{4}-\\d{2}-\\d{2}.*")) errors.put("model.DateOfBirth", "تاریخ تولد نامعتبر است");
		Integer stateId = b.has("stateId") ? integer(b, "stateId") : null, cityId = b.has("cityId") ? integer(b, "cityId") : null;
		if (stateId != null && !states.containsKey(stateId)) errors.put("model.StateId", "استان نامعتبر است");
		Integer state = stateId != null ? stateId : u.stateId;
		if (stateId != null && cityId == null) errors.put("model.CityId", "شهر را انتخاب کنید");
		if (cityId != null && (!cities.containsKey(cityId) || state == null || integer(cities.get(cityId), "stateId") != state))
			errors.put("model.CityId", "شهر با استان انتخاب‌شده نمی‌خواند");
		if (!errors.isEmpty()) throw new ApiError(400, clientError(errors));
		u.firstName = first;
		u.lastName = last;
		if (!nationalCode.isEmpty()) u.nationalCode = nationalCode;
		if (email != null) u.email = email.toLowerCase(Locale.ROOT);
		if (!mobile.isEmpty()) u.mobile = mobile;
		if (birth != null) u.dateOfBirth = birth;
		String gender = str(b, "gender");
		if ("m".equalsIgnoreCase(gender) || "f".equalsIgnoreCase(gender)) u.gender = gender.toLowerCase(Locale.ROOT);
		if (str(b, "phone") != null) u.phone = clean(str(b, "phone"));
		if (str(b, "prePhone") != null) u.prePhone = clean(str(b, "prePhone"));
		if (stateId != null) u.stateId = stateId;
		if (cityId != null) u.cityId = cityId;
		return userJson(u);
	}

	/** Makes a six-digit code and "sends" it by writing it to the log. */
	private Object forgot(String name) {
		User u = find(name);
		if (u == null) throw invalid("model.Username", "کاربری با این مشخصات پیدا نشد");
		u.code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
		u.codeTime = System.currentTimeMillis();
		u.codeVerified = false;
		lastCode = u.code;
		boolean byEmail = clean(name).contains("@") || u.mobile == null;
		log((byEmail ? "E-MAIL to " + u.email : "SMS to " + u.mobile) + ": verification code " + u.code);
		return obj("customerId", String.valueOf(u.id));
	}

	private User byCustomerId(JsonObject b) {
		User u = users.get(intOr(str(b, "customerId"), -1));
		if (u == null) throw invalid("customerId", "کاربر پیدا نشد");
		return u;
	}

	private static void checkCode(User u, String code) {
		if (u.code == null || !u.code.equals(clean(code)) || System.currentTimeMillis() - u.codeTime > CODE_LIFETIME_MS)
			throw fail(103, "کد تایید نادرست یا منقضی شده است");
	}

	// --- addresses and places

	JsonObject address(User u, int id) {
		for (JsonObject a : u.addresses) if (integer(a, "id") == id) return a;
		throw notFound("آدرس پیدا نشد");
	}

	/** Checks an address as the app sends it; returns it as the app reads it. */
	JsonObject address(JsonObject b, int id) {
		Map<String, String> errors = new LinkedHashMap<>();
		boolean foreign = b.has("isForeign") && bool(b, "isForeign");
		String first = str(b, "firstname"), last = str(b, "lastname"), text = str(b, "address"), cell = clean(str(b, "cellphoneNumber"));
		String postal = clean(str(b, "postalCode")), email = str(b, "email"), phoneCode = clean(str(b, "phoneCode")), phone = clean(str(b, "phoneNumber"));
		if (empty(first)) errors.put("model.FirstName", NO_FIRST_NAME);
		if (empty(last)) errors.put("model.LastName", NO_LAST_NAME);
		if (empty(text)) errors.put("model.Address", "نشانی را وارد کنید");
		if (!cell.matches(foreign ? "^\\+?\\d{6,15}$" : MOBILE)) errors.put("model.CellPhoneNumber", "شماره موبایل نامعتبر است");
		if (email != null && !email.matches(EMAIL)) errors.put("model.Email", BAD_EMAIL);
		JsonObject country, state = null, city = null;
		if (foreign) {
			country = countries.get(intOr(str(b, "countryId"), -1));
			if (country == null || integer(country, "id") == 143) errors.put("model.CountryId", "کشور را انتخاب کنید");
		} else {
			country = countries.get(143);
			state = states.get(intOr(str(b, "stateId"), -1));
			city = cities.get(intOr(str(b, "cityId"), -1));
			if (!postal.matches("\\d{10}")) errors.put("model.PostalCode", "کد پستی باید ۱۰ رقم باشد");
			if (state == null) errors.put("model.StateId", "استان را انتخاب کنید");
			else if (city == null || !city.get("stateId").equals(state.get("id"))) errors.put("model.CityId", "شهر را انتخاب کنید");
			if (!phoneCode.isEmpty() && !phoneCode.matches("\\d{1,3}")) errors.put("model.PhoneCode", "پیش‌شماره نامعتبر است");
			if (!phone.isEmpty() && !phone.matches("\\d{4,8}")) errors.put("model.PhoneNumber", "شماره تلفن نامعتبر است");
		}
		if (!errors.isEmpty()) throw new ApiError(400, clientError(errors));
		return obj("id", id, "firstName", first, "lastName", last, "email", email, "countryId", string(country, "id"),
				"countryName", country.get("name"), "stateId", state == null ? null : string(state, "id"), "stateName", state == null ? null : state.get("name"),
				"cityId", city == null ? null : string(city, "id"), "cityName", city == null ? null : city.get("name"), "address", text,
				"postalCode", postal.isEmpty() ? null : postal, "phoneCode", phoneCode.isEmpty() ? null : phoneCode, "phoneNumber", phone.isEmpty() ? null : phone,
				"cellPhoneNumber", cell, "isForeign", foreign, "selected", false);
	}

	static JsonObject list(List<JsonObject> all, int from, int size) {
		int a = Math.min(Math.max(from, 0), all.size()), z = (int) Math.min((long) a + Math.max(size, 0), all.size());
		return obj("items", tree(all.subList(a, z)), "total", all.size());
	}

	static int intOr(String s, int fallback) {
		try {
			return Integer.parseInt(clean(s));
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	private static String or(String a, String b) { return a != null ? a : b; }

	// --- wish list, push

	JsonObject favorite(JsonObject p) {
		Catalog.Offer w = catalog.winner(p);
		int picture = p.getAsJsonArray("pictures").get(0).getAsInt();
		return obj("id", string(p, "id"), "name", p.get("name"), "seName", p.get("seName"),
				"defaultPictureModel", obj("pictureId", picture, "alternateText", p.get("name"), "imageUrl", Catalog.picture(picture), "title", p.get("name")),
				"productPrice", obj("price", w.available() ? money(w.offer) + " تومان" : "", "hasDiscount", w.offer < w.price, "discountPercent", w.percent(),
						"basePrice", w.price));
	}

	private Object push(String kind, Req r) {
		JsonObject rec = obj("kind", kind);
		parseQuery(r.text()).forEach(rec::addProperty);
		pushRegistrations.add(rec);
		return obj("success", true);
	}
}
