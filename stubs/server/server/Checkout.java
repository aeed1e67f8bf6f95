// Stand-in for the shop's REST API server, used by the tests and by the start command (see README):
// cart, codes, reward points, checkout, orders. Placed orders stay unpaid (Pending).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static server.ShopServer.*;

/**
 * Keeps carts, discount and gift codes, shipping choices and orders in memory, and serves them as
 * the JSON routes that routes() registers. totals() does all the pricing in one pass: it adds up
 * lines that can be bought, applies the discount code, then shipping (free for non-foreign methods
 * once the amount left reaches freeShippingOver), then spends gift card balances in the order the
 * codes were applied, then reward points, which are never used for foreign orders. summary()
 * stores the chosen address, method and reward flag in u.choice, and placeOrder() needs that
 * choice first. placeOrder() then prices and validates again, deducts the shared gift balances and
 * the points, and clears the user's checkout state. setStatus() lets tests change an order's
 * status.
 */
final class Checkout {
	static final String MAX_QTY = "حداکثر تعداد مجاز برای این کالا ", EMPTY_CART = "سبد خرید شما خالی است", MIN_QTY = "تعداد باید دست‌کم ۱ باشد", NOT_IN_STOCK = "این کالا در حال حاضر موجود نیست";
	static final int PENDING = 10, COMPLETE = 30, CANCELLED = 40;

	final Catalog catalog;
	final Accounts accounts;
	final JsonObject data;
	final Map<String, JsonObject> discounts = new LinkedHashMap<>();
	final Map<String, Double> giftBalance = new LinkedHashMap<>();
	final List<Order> orders = new ArrayList<>();
	private int nextLine = 1, nextOrder = 1001;

	static final class Line {
		final int id;
		final String sku;
		int quantity;

		Line(int id, String sku, int quantity) {
			this.id = id;
			this.sku = sku;
			this.quantity = quantity;
		}
	}

	static final class Order {
		int id, status;
		Accounts.User user;
		JsonObject details;
		double total;
		String date, bank;
		boolean foreign;
	}

	/** Amounts in toman; converted to dollars on output when the foreign-sell cookie is set. */
	final class Totals {
		final boolean foreign;
		final JsonArray items = new JsonArray(), giftCards = new JsonArray();
		final List<String> warnings = new ArrayList<>();
		final Map<String, Double> giftUse = new LinkedHashMap<>();
		double subtotal, discount, shipping, redeemable, rewardsUsed, payment;
		int days;
		boolean problems;

		Totals(boolean foreign) { this.foreign = foreign; }

		Number cur(double toman) { return foreign ? num(Math.round(toman / catalog.dollarRate * 100) / 100.0) : num(toman); }
	}

	Checkout(ShopServer s, JsonObject data) {
		catalog = s.catalog;
		accounts = s.accounts;
		this.data = data;
		for (JsonElement e : data.getAsJsonArray("discounts")) discounts.put(string(e.getAsJsonObject(), "code").toUpperCase(Locale.ROOT), e.getAsJsonObject());
		for (JsonElement e : data.getAsJsonArray("giftCards")) giftBalance.put(string(e.getAsJsonObject(), "code").toUpperCase(Locale.ROOT), decimal(e.getAsJsonObject(), "amount"));
	}

	void routes(ShopServer s) {
		// The cart calls serve a guest too (accounts.shopper); the checkout calls need a login (r.user()).
		s.on("GET", "api/v5/cart", r -> {
			Accounts.User u = accounts.shopper(r);
			// An empty cart is answered as a server error, which the app shows as the empty basket.
			if (u.cart.isEmpty()) throw fail(102, EMPTY_CART);
			return cart(u, totals(u, r.foreign(), null, false));
		});
		s.on("GET", "api/v3/cart/count", r -> r.user == null && !r.cookies.containsKey(GUEST) ? 0 : accounts.shopper(r).cart.stream().mapToInt(l -> l.quantity).sum());
		s.on("POST", "api/v3/cart", this::add);
		s.on("POST", "api/v3/cart/discount", r -> {
			accounts.shopper(r).discountCode = null;
			return null;
		});
		s.on("POST", "api/v3/cart/discount/{}", r -> applyDiscount(accounts.shopper(r), r.p(0).trim().toUpperCase(Locale.ROOT)));
		s.on("POST", "api/v3/cart/gift/{}", r -> applyGift(accounts.shopper(r), r.p(0).trim().toUpperCase(Locale.ROOT)));
		s.on("POST", "api/v3/cart/delete/gift/{}", r -> {
			if (!accounts.shopper(r).giftCodes.remove(r.p(0).trim().toUpperCase(Locale.ROOT))) throw notFound("این کارت هدیه اعمال نشده است");
			return null;
		});
		s.on("POST", "api/v3/cart/delete/{}", r -> {
			accounts.shopper(r).cart.remove(line(accounts.shopper(r), r.id(0)));
			return null;
		});
		s.on("POST", "api/v3/cart/{}", r -> {
			Line l = line(accounts.shopper(r), r.id(0));
			JsonObject b = r.body();
			int q = b.has("quantity") ? integer(b, "quantity") : 0, max = catalog.offers.get(l.sku).max;
			if (q < 1) throw invalid("quantity", MIN_QTY);
			if (q > max) throw invalid("quantity", MAX_QTY + max + " عدد است");
			l.quantity = q;
			return null;
		});
		s.on("GET", "api/v3/checkout/validate", r -> {
			validate(r.user(), totals(r.user(), false, null, false));
			return obj("valid", true);
		});
		s.on("GET", "api/v4/checkout/shipmentmethod/{}", r -> {
			Accounts.User u = r.user();
			JsonObject a = accounts.address(u, r.id(0));
			Totals t = new Totals(r.foreign());
			JsonArray out = new JsonArray();
			for (JsonObject m : methods(a)) {
				boolean selected = u.choice != null ? integer(u.choice, "shippingMethodId") == integer(m, "id") : out.size() == 0;
				out.add(obj("id", m.get("id"), "name", m.get("name"), "description", m.get("description"), "price", t.cur(decimal(m, "price")), "selected", selected));
			}
			return out;
		});
		s.on("POST", "api/v5/checkout", r -> summary(r));
		s.on("GET", "api/v3/checkout/paymentMethods", r -> {
			r.user();
			JsonArray out = new JsonArray();
			for (JsonElement e : data.getAsJsonArray("banks")) {
				JsonObject b = e.getAsJsonObject();
				out.add(obj("name", b.get("name"), "paymentMethodSystemName", b.get("systemName"), "selected", out.size() == 0,
						"brandUrl", Catalog.picture(integer(b, "picture"))));
			}
			return out;
		});
		s.on("POST", "api/v3/checkout/placeOrder", this::placeOrder);
		s.on("GET", "api/v3/order/status/{}", r -> orderJson(order(r.user(), r.id(0))));
		s.on("GET", "api/v3/order", r -> {
			JsonArray out = new JsonArray();
			for (int i = orders.size() - 1; i >= 0; i--) if (orders.get(i).user == r.user()) out.add(orderJson(orders.get(i)));
			return out;
		});
		s.on("GET", "api/v3/order/{}", r -> {
			Order o = order(r.user(), r.id(0));
			JsonObject d = o.details.deepCopy();
			d.addProperty("orderStatus", o.status);
			return d;
		});
	}

	// --- cart

	private Line line(Accounts.User u, int id) {
		for (Line l : u.cart) if (l.id == id) return l;
		throw notFound("این کالا در سبد خرید نیست");
	}

	/** [{"sku","quantity"}], up to the offer's maximum. */
	private Object add(Req r) {
		Accounts.User u = accounts.shopper(r);
		JsonElement body = r.json();
		JsonArray items = body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
		if (body.isJsonObject()) items.add(body);
		for (JsonElement e : items) {
			JsonObject x = e.getAsJsonObject();
			Catalog.Offer o = catalog.offers.get(str(x, "sku"));
			int q = x.has("quantity") ? integer(x, "quantity") : 1;
			if (o == null) throw invalid("sku", "کالا پیدا نشد");
			if (!o.available()) throw invalid("sku", NOT_IN_STOCK);
			if (q < 1) throw invalid("quantity", MIN_QTY);
			Line l = u.cart.stream().filter(c -> c.sku.equals(o.sku)).findFirst().orElse(null);
			if ((l == null ? 0 : l.quantity) + q > o.max) throw invalid("quantity", MAX_QTY + o.max + " عدد است");
			if (l == null) u.cart.add(new Line(nextLine++, o.sku, q));
			else l.quantity += q;
		}
		return obj("count", u.cart.stream().mapToInt(l -> l.quantity).sum());
	}

	private Object applyDiscount(Accounts.User u, String code) {
		JsonObject d = discounts.get(code);
		if (d == null) throw invalid("discountCode", "کد تخفیف معتبر نیست");
		double subtotal = totals(u, false, null, false).subtotal;
		if (subtotal <= 0) throw invalid("discountCode", "سبد خرید خالی است");
		if (d.has("minTotal") && subtotal < decimal(d, "minTotal"))
			throw invalid("discountCode", "حداقل مبلغ سفارش برای این کد " + money(decimal(d, "minTotal")) + " تومان است");
		u.discountCode = code;
		return null;
	}

	private Object applyGift(Accounts.User u, String code) {
		Double balance = giftBalance.get(code);
		if (balance == null) throw invalid("giftCardCode", "کارت هدیه معتبر نیست");
		if (balance <= 0) throw invalid("giftCardCode", "اعتبار این کارت هدیه تمام شده است");
		if (u.giftCodes.contains(code)) throw invalid("giftCardCode", "این کارت هدیه قبلاً اعمال شده است");
		u.giftCodes.add(code);
		return null;
	}

	/** Prices, discount code, shipping, gift cards, then (if asked) reward points. */
	Totals totals(Accounts.User u, boolean foreign, JsonObject method, boolean useRewards) {
		Totals t = new Totals(foreign);
		for (Line l : u.cart) {
			Catalog.Offer o = catalog.offers.get(l.sku);
			List<String> errors = new ArrayList<>();
			if (!o.available()) errors.add(NOT_IN_STOCK);
			if (l.quantity > o.max) errors.add(MAX_QTY + o.max + " عدد است");
			if (errors.isEmpty()) t.subtotal += o.offer * l.quantity;
			t.problems |= !errors.isEmpty();
			t.days = Math.max(t.days, o.days);
			String[] v = o.valueInfo();
			JsonArray warning = new JsonArray();
			errors.forEach(m -> warning.add(obj("message", m, "forceRemove", !o.available())));
			t.items.add(obj("id", String.valueOf(l.id), "productId", String.valueOf(o.productId), "sku", o.sku, "productName", o.product.get("name"),
					"quantity", l.quantity, "maxAllowed", o.max, "discountPercent", String.valueOf(o.percent()), "unitPrice", t.cur(o.price),
					"priceWithDiscount", t.cur(o.offer), "totalPrice", t.cur(o.offer * l.quantity), "shortDescription", o.product.get("short"),
					"attributes", o.value == 0 ? new JsonArray() : tree(List.of(obj("attrTitle", v[0], "attrValueTitle", v[1], "colorCode", v[2]))),
					"warning", errors.isEmpty() ? null : obj("errors", warning, "forceRemove", !o.available()), "productSummary", o.summary()));
			errors.forEach(m -> t.warnings.add(string(o.product, "name") + ": " + m));
		}
		JsonObject d = u.discountCode == null ? null : discounts.get(u.discountCode);
		if (d != null && d.has("minTotal") && t.subtotal < decimal(d, "minTotal"))
			t.warnings.add("کد تخفیف " + u.discountCode + " برای سفارش‌های بالای " + money(decimal(d, "minTotal")) + " تومان است");
		else if (d != null && d.has("percent"))
			t.discount = Math.min(Math.round(t.subtotal * decimal(d, "percent") / 100), d.has("max") ? decimal(d, "max") : Double.MAX_VALUE);
		else if (d != null) t.discount = Math.min(decimal(d, "amount"), t.subtotal);
		double left = t.subtotal - t.discount;
		if (method != null)
			t.shipping = !bool(method, "foreign") && left >= decimal(data, "freeShippingOver") ? 0 : decimal(method, "price");
		left += t.shipping;
		for (String code : u.giftCodes) {
			double balance = giftBalance.get(code), use = Math.min(balance, left);
			left -= use;
			t.giftUse.put(code, use);
			t.giftCards.add(obj("id", t.giftCards.size() + 1, "code", code, "amount", t.cur(use), "remaining", t.cur(balance - use)));
		}
		t.redeemable = foreign ? 0 : Math.min(u.rewardPoints, left);
		t.rewardsUsed = useRewards ? t.redeemable : 0;
		t.payment = left - t.rewardsUsed;
		return t;
	}

	JsonObject cart(Accounts.User u, Totals t) {
		return obj("orderTotal", t.cur(t.subtotal), "weight", 0, "paymentTotal", t.cur(t.payment), "discountTotal", t.cur(t.discount),
				"giftCards", t.giftCards, "discountBox", u.discountCode == null ? null : obj("code", u.discountCode, "amount", t.cur(t.discount)),
				"rewardPoints", obj("rewardPointsBalance", u.rewardPoints, "redeemedRewardPoints", t.cur(t.redeemable), "usedRewardPoints", t.cur(t.rewardsUsed)),
				"warnings", tree(t.warnings), "items", t.items, "isForeign", t.foreign, "totalDeliveryTime", t.days,
				"totalDeliveryTimeTitle", t.days == 0 ? "" : "ارسال از " + t.days + " روز کاری آینده");
	}

	/** Incomplete profile: 101; empty cart or an item that cannot be bought: 102 (both as ServerError). */
	void validate(Accounts.User u, Totals t) {
		if (!Accounts.complete(u)) throw fail(101, "لطفاً اطلاعات حساب کاربری خود را کامل کنید");
		if (u.cart.isEmpty()) throw fail(102, EMPTY_CART);
		if (t.problems) throw fail(102, t.warnings.get(0));
	}

	// --- checkout

	List<JsonObject> methods(JsonObject address) {
		boolean foreign = bool(address, "isForeign");
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement e : data.getAsJsonArray("shippingMethods")) {
			JsonObject m = e.getAsJsonObject();
			if (bool(m, "foreign") != foreign) continue;
			if (m.has("cities") && (address.get("cityId") == null || !Catalog.ids(m.getAsJsonArray("cities")).contains(integer(address, "cityId")))) continue;
			out.add(m);
		}
		return out;
	}

	private JsonObject method(JsonObject address, int id) {
		for (JsonObject m : methods(address)) if (integer(m, "id") == id) return m;
		throw invalid("ShippingMethodId", "روش ارسال برای این آدرس در دسترس نیست");
	}

	/** {addressId, ShippingMethodId, useUserRewards}: keeps the choice, returns the summary. */
	private Object summary(Req r) {
		Accounts.User u = r.user();
		JsonObject b = r.body();
		int addressId = Accounts.intOr(str(b, "addressId"), -1), methodId = Accounts.intOr(str(b, "shippingMethodId"), -1);
		boolean rewards = b.has("useUserRewards") && bool(b, "useUserRewards");
		JsonObject a;
		try {
			a = accounts.address(u, addressId);
		} catch (ApiError e) {
			throw invalid("addressId", "آدرس را انتخاب کنید");
		}
		JsonObject m = method(a, methodId);
		if (u.cart.isEmpty()) throw fail(102, EMPTY_CART);
		u.choice = obj("addressId", addressId, "shippingMethodId", methodId, "useUserRewards", rewards);
		Totals t = totals(u, r.foreign(), m, rewards);
		JsonObject cart = cart(u, t);
		JsonArray warnings = new JsonArray();
		t.warnings.forEach(w -> warnings.add(obj("errors", tree(List.of(obj("message", w, "forceRemove", false))), "forceRemove", false)));
		cart.add("warnings", warnings);
		cart.add("shippingPrice", obj("price", t.cur(t.shipping), "text", t.shipping == 0 ? "رایگان" : t.foreign ? t.cur(t.shipping).toString() : money(t.shipping)));
		return obj("cartModel", cart, "address", paymentAddress(a), "shippingMethod", obj("id", m.get("id"), "name", m.get("name"),
				"description", m.get("description"), "price", t.cur(decimal(m, "price")), "selected", true), "isForeign", t.foreign);
	}

	static JsonObject paymentAddress(JsonObject a) {
		String where = bool(a, "isForeign") ? string(a, "countryName")
				: string(a, "stateName") + "، " + string(a, "cityName");
		return obj("id", a.get("id"), "fullName", string(a, "firstName") + " " + string(a, "lastName"),
				"fullAddress", where + "، " + string(a, "address"), "zipPostalCode", a.get("postalCode"), "mobile", a.get("cellPhoneNumber"));
	}

	/** {paymentMethod}: a Pending order, unpaid until a test's markPaid, even when nothing is left to pay. */
	private Object placeOrder(Req r) {
		Accounts.User u = r.user();
		String bank = null, system = str(r.body(), "paymentMethod");
		for (JsonElement e : data.getAsJsonArray("banks"))
			if (string(e.getAsJsonObject(), "systemName").equalsIgnoreCase(system)) bank = string(e.getAsJsonObject(), "name");
		if (bank == null) throw invalid("paymentMethod", "درگاه پرداخت را انتخاب کنید");
		if (u.choice == null) throw fail(104, "ابتدا آدرس و روش ارسال را انتخاب کنید");
		JsonObject a = accounts.address(u, integer(u.choice, "addressId")), m = method(a, integer(u.choice, "shippingMethodId"));
		Totals t = totals(u, r.foreign(), m, bool(u.choice, "useUserRewards"));
		validate(u, t);
		Order o = new Order();
		o.id = nextOrder++;
		o.user = u;
		o.status = PENDING;
		o.total = t.cur(t.payment).doubleValue();
		o.date = now();
		o.bank = bank;
		o.foreign = t.foreign;
		JsonArray items = new JsonArray();
		for (JsonElement e : t.items) {
			JsonObject i = e.getAsJsonObject();
			items.add(obj("id", i.get("productId"), "sku", i.get("sku"), "name", i.get("productName"), "quantity", i.get("quantity"),
					"price", i.get("priceWithDiscount"), "attributes", i.get("attributes")));
		}
		o.details = obj("orderId", o.id, "shipment", obj("address", a.deepCopy(), "method", m.get("name"), "shipmentPrice", t.cur(t.shipping).toString()),
				"orderTotal", t.cur(t.subtotal), "items", items, "totalPrice", t.cur(t.payment), "isForeign", t.foreign);
		orders.add(o);
		t.giftUse.forEach((code, use) -> giftBalance.merge(code, -use, Double::sum));
		u.rewardPoints -= t.rewardsUsed;
		u.cart.clear();
		u.giftCodes.clear();
		u.discountCode = null;
		u.choice = null;
		log("order " + o.id + " placed by user " + u.id + ": " + money(t.payment) + " via " + bank + ", status " + o.status);
		return orderJson(o);
	}

	private Order order(Accounts.User u, int id) {
		for (Order o : orders) if (o.id == id && o.user == u) return o;
		throw notFound("سفارش پیدا نشد");
	}

	JsonObject orderJson(Order o) {
		return obj("orderId", o.id, "orderNumber", String.valueOf(o.id), "orderStatus", o.status, "totalPrice", num(o.total), "orderDate", o.date,
				"isForeign", o.foreign, "bankName", o.bank);
	}

	void setStatus(int orderId, int status) {
		for (Order o : orders) if (o.id == orderId) {
			o.status = status;
			log("order " + orderId + " set to status " + status + " by a test");
			return;
		}
		throw new IllegalArgumentException("no order " + orderId);
	}
}
