// Stand-in for the shop's REST API server, used by the tests and by the start command (see README):
// catalog: home, menu, categories, brands, products, links, search, pictures, PDF preview.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static server.ShopServer.*;

final class Catalog {
	final JsonObject data, home, version;
	final Map<Integer, JsonObject> categories = new LinkedHashMap<>(), brands = new LinkedHashMap<>(),
			products = new LinkedHashMap<>(), vendors = new LinkedHashMap<>();
	final Map<String, Offer> offers = new LinkedHashMap<>();
	final Map<Integer, List<Offer>> offersOf = new LinkedHashMap<>();
	final Map<Integer, List<JsonObject>> reviews = new LinkedHashMap<>();
	final Map<Integer, JsonObject> specAttrOfValue = new LinkedHashMap<>();
	final double dollarRate;
	private final long started = System.currentTimeMillis();

	/** One seller's offer of a product (or of one variant value): what a cart line holds. */
	final class Offer {
		final JsonObject product, o;
		final int id, productId, value, max, days;
		final String sku, status;
		final double price, offer;

		Offer(JsonObject product, JsonObject o, int index) {
			this.product = product;
			this.o = o;
			productId = integer(product, "id");
			id = productId * 100 + index + 1;
			sku = string(o, "sku");
			value = o.has("value") ? integer(o, "value") : 0;
			max = integer(o, "max");
			days = integer(o, "days");
			status = string(o, "status");
			price = decimal(o, "price");
			offer = decimal(o, "offer");
		}

		boolean available() { return status.equals("available"); }

		int percent() { return price <= 0 ? 0 : (int) Math.round((price - offer) * 100 / price); }

		String[] valueInfo() {
			if (value == 0) return new String[]{"", "", null, ""};
			JsonObject v = variant(product);
			JsonArray t = v.getAsJsonObject("values").getAsJsonArray(String.valueOf(value));
			return new String[]{string(v, "title"), t.get(0).getAsString(), t.get(1).isJsonNull() ? null : t.get(1).getAsString(), string(v, "type")};
		}

		JsonObject summary() {
			String[] v = valueInfo();
			JsonObject vendor = vendors.get(integer(o, "vendor"));
			return obj("attributeName", v[0], "attributeValue", v[1], "attributeValueId", value == 0 ? "" : String.valueOf(value),
					"attributeControlType", v[3], "deliveryTime", String.valueOf(days), "deliveryTimeTitle", "ارسال از " + days + " روز کاری آینده",
					"productName", string(product, "name"), "productGroupId", String.valueOf(productId), "productSimpleId", String.valueOf(id),
					"vendorId", string(vendor, "id"), "vendorName", string(vendor, "name"), "vendorUrl", string(vendor, "url"));
		}

		/** The offer as the product's associatedProducts (buy box) hold it. */
		JsonObject json() {
			return obj("id", id, "sku", sku, "name", string(product, "name"), "price", price, "priceWithOffer", offer,
					"discountPercent", percent(), "availabilityStatus", status, "stock", available(), "foreignPrice", foreignPrice(offer),
					"productSimpleSummary", summary());
		}
	}

	Catalog(JsonObject data) {
		this.data = data;
		home = data.getAsJsonObject("home");
		version = data.getAsJsonObject("appVersion");
		dollarRate = decimal(data, "dollarRate");
		for (JsonElement e : data.getAsJsonArray("specs"))
			for (JsonElement v : e.getAsJsonObject().getAsJsonArray("items")) specAttrOfValue.put(v.getAsJsonArray().get(0).getAsInt(), e.getAsJsonObject());
		for (String list : List.of("categories", "manufacturers", "vendors", "products"))
			for (JsonElement e : data.getAsJsonArray(list)) add(list, e.getAsJsonObject());
	}

	/** Adds a record as the data file's list ("categories", "manufacturers", "vendors" or "products") holds it. */
	void add(String kind, JsonObject p) {
		int id = integer(p, "id");
		switch (kind) {
			case "categories": categories.put(id, p); return;
			case "manufacturers": brands.put(id, p); return;
			case "vendors": vendors.put(id, p); return;
			case "products": break;
			default: throw new IllegalArgumentException("no list " + kind);
		}
		products.put(id, p);
		List<Offer> list = new ArrayList<>();
		JsonArray os = p.getAsJsonArray("offers");
		for (int i = 0; i < os.size(); i++) list.add(new Offer(p, os.get(i).getAsJsonObject(), i));
		// Per variant value the first offer wins the buy box: available, then value order, then cheaper.
		List<String> values = p.has("variant") ? new ArrayList<>(variant(p).getAsJsonObject("values").keySet()) : List.of();
		list.sort(Comparator.comparing((Offer o) -> !o.available()).thenComparing(o -> values.indexOf(String.valueOf(o.value))).thenComparingDouble(o -> o.offer));
		list.forEach(o -> offers.put(o.sku, o));
		offersOf.put(id, list);
		List<JsonObject> rs = new ArrayList<>();
		if (p.has("reviews")) for (JsonElement r : p.getAsJsonArray("reviews")) {
			JsonObject x = r.getAsJsonObject();
			rs.add(obj("customerId", "0", "name", string(x, "name"), "title", string(x, "title"), "reviewText", string(x, "text"),
					"answerText", x.has("answer") ? string(x, "answer") : null, "rate", integer(x, "rate"), "createdDate", string(x, "date")));
		}
		reviews.put(id, rs);
	}

	void routes(ShopServer s) {
		s.on("GET", "api/v3/mobile/version", r -> version);
		s.on("GET", "api/v3/catalog/slider", r -> {
			JsonObject x = home.getAsJsonObject("slider");
			return obj("isActive", true, "autoPlay", x.get("autoPlay"), "autoPlayDelay", x.get("autoPlayDelay"), "slides", links(x.getAsJsonArray("slides")));
		});
		s.on("GET", "api/v3/catalog/shortcuts", r -> links(home.getAsJsonArray("shortcuts")));
		s.on("GET", "api/v5/catalog/gajaneh", r -> gajaneh());
		s.on("GET", "api/v3/catalog/gajaneh", r -> gajaneh());
		s.on("GET", "api/v3/catalog/widgets", r -> {
			JsonObject out = new JsonObject();
			home.getAsJsonObject("widgets").entrySet().forEach(e -> out.add(e.getKey(), links(e.getValue().getAsJsonArray())));
			return out;
		});
		s.on("GET", "api/v5/catalog/productsliders", r -> productSliders());
		s.on("GET", "api/v3/catalog/productsliders", r -> productSliders());
		s.on("GET", "api/v3/catalog/manufacturers", r -> tree(ids(home.getAsJsonArray("brands")).stream().map(id -> brandItem(brand(id))).collect(Collectors.toList())));
		s.on("GET", "api/v3/catalog/menu", r -> menu());
		s.on("POST", "api/v3/catalog/menu", r -> {
			JsonObject m = resolve(str(r.body(), "link"));
			return m == null ? new Raw(200, "application/json; charset=utf-8", "null".getBytes(StandardCharsets.UTF_8)) : m;
		});
		s.on("GET", "api/v3/catalog/subcategories/{}", r -> {
			category(r.id(0));
			return tree(children(r.id(0)).stream().map(c -> obj("id", c.get("id"), "name", c.get("name"), "seName", c.get("seName"),
					"imageUrl", picture(600 + integer(c, "id")), "thumbnailUrl", picture(600 + integer(c, "id")))).collect(Collectors.toList()));
		});
		s.on("GET", "api/v3/category/{}", r -> {
			JsonObject c = category(r.id(0));
			return obj("id", c.get("id"), "name", c.get("name"), "seName", c.get("seName"), "parentId", c.get("parentId"));
		});
		s.on("GET", "api/v3/manufacturer/{}", r -> {
			JsonObject m = brand(r.id(0));
			return obj("id", m.get("id"), "name", m.get("name"), "seName", m.get("seName"), "description", m.get("description"), "imageUrl", picture(integer(m, "picture")));
		});
		s.on("GET", "api/v3/manufacturer/{}/widgets", r -> links(brand(r.id(0)).has("widgets") ? brand(r.id(0)).getAsJsonArray("widgets") : new JsonArray()));
		s.on("POST", "aardvark/suggestion", r -> suggest(str(r.body(), "SuggestionTerm")));
		s.on("POST", "aardvark", r -> search(r.body()));
		s.on("GET", "api/v5/product/{}", r -> product(r.id(0), r.user));
		s.on("GET", "api/v3/picture/product/{}/list", r -> images(product(r.id(0))));
		s.on("GET", "api/v5/product/{}/attributes", r -> {
			JsonArray out = new JsonArray(), fs = product(r.id(0)).has("features") ? product(r.id(0)).getAsJsonArray("features") : new JsonArray();
			for (int i = 0; i < fs.size(); i++)
				out.add(obj("title", fs.get(i).getAsJsonArray().get(0), "value", fs.get(i).getAsJsonArray().get(1), "displayOrder", i));
			return out;
		});
		s.on("GET", "api/v3/product/{}/reviews", r -> tree(reviews.get(integer(product(r.id(0)), "id"))));
		s.on("POST", "api/v3/product/{}/reviews", r -> addReview(r.id(0), r.user(), r.body()));
		s.on("GET", "api/v5/product/{}/productslider", r -> relatedSliders(product(r.id(0))));
		s.on("GET", "api/v5/product/{}/variants/attributes", r -> variantAttributes(product(r.id(0))));
		s.on("GET", "api/v3/product/{}/taaghche", r -> {
			JsonObject p = product(r.id(0)), t = p.getAsJsonObject("taaghche");
			return t == null ? new Raw(204, "application/json", new byte[0]) : obj("taaghcheLink", t.get("link"), "taaghcheProductId", t.get("id"));
		});
		s.on("GET", "api/v3/product/{}/preview", r -> {
			JsonObject p = product(r.id(0));
			if (!p.has("preview")) throw notFound("این کالا پیش‌نمایش ندارد");
			return new Raw(200, "application/pdf", pdf("Preview: " + string(p, "seName")));
		});
		s.on("GET", "api/v3/picture/**", r -> new Raw(200, "image/png", PNG));
	}

	// --- lookups

	JsonObject product(int id) { return found(products.get(id), "کالا پیدا نشد"); }

	JsonObject category(int id) { return found(categories.get(id), "دسته‌بندی پیدا نشد"); }

	JsonObject brand(int id) { return found(brands.get(id), "برند پیدا نشد"); }

	List<JsonObject> children(int parentId) {
		return categories.values().stream().filter(c -> integer(c, "parentId") == parentId).collect(Collectors.toList());
	}

	/** The product's categories and all their ancestors. */
	Set<Integer> categoryPath(JsonObject p) {
		Set<Integer> out = new HashSet<>();
		for (int id : ids(p.getAsJsonArray("categories")))
			for (JsonObject c = categories.get(id); c != null; c = categories.get(integer(c, "parentId"))) out.add(integer(c, "id"));
		return out;
	}

	JsonObject variant(JsonObject p) {
		return p.has("variant") ? data.getAsJsonObject("variants").getAsJsonObject(string(p, "variant")) : null;
	}

	Offer winner(JsonObject p) { return offersOf.get(integer(p, "id")).get(0); }

	static List<Integer> ids(JsonArray a) {
		List<Integer> out = new ArrayList<>();
		if (a != null) for (JsonElement e : a) out.add(e.getAsInt());
		return out;
	}

	static String picture(int id) { return "api/v3/picture/" + id; }

	String foreignPrice(double toman) { return String.format(Locale.US, "%.2f", toman / dollarRate); }

	// --- home

	/** Slides, shortcuts, widgets: title or picture, link, and the link resolved (mappedLink). */
	JsonArray links(JsonArray list) {
		JsonArray out = new JsonArray();
		for (JsonElement e : list) {
			JsonObject x = e.getAsJsonObject(), o = obj("title", x.get("title"), "link", x.get("link"), "displayOrder", out.size(), "mappedLink", mapped(string(x, "link")));
			if (x.has("picture")) {
				o.addProperty("imageUrl", picture(integer(x, "picture")));
				o.addProperty("size", list.size() == 1 ? "large" : "small");
			}
			out.add(o);
		}
		return out;
	}

	JsonElement items(JsonArray productIds) { return tree(ids(productIds).stream().map(id -> item(product(id))).collect(Collectors.toList())); }

	/** Seconds left of the timed offer, which restarts each period. */
	JsonObject remainingTime() {
		long period = integer(home.getAsJsonObject("gajaneh"), "seconds");
		return obj("totalSecond", period - (System.currentTimeMillis() - started) / 1000 % period);
	}

	JsonObject gajanehOf(JsonObject p) {
		JsonObject g = home.getAsJsonObject("gajaneh");
		return ids(g.getAsJsonArray("products")).contains(integer(p, "id"))
				? obj("discountPercent", g.get("discountPercent"), "remainingTime", remainingTime()) : null;
	}

	JsonObject gajaneh() { return obj("gajanehItems", items(home.getAsJsonObject("gajaneh").getAsJsonArray("products")), "remainingTime", remainingTime()); }

	JsonObject productSliders() {
		JsonObject out = new JsonObject(), ps = home.getAsJsonObject("productSliders");
		for (String k : ps.keySet()) {
			JsonArray list = new JsonArray();
			for (JsonElement e : ps.getAsJsonArray(k))
				list.add(obj("title", e.getAsJsonObject().get("title"), "link", e.getAsJsonObject().get("link"), "items", items(e.getAsJsonObject().getAsJsonArray("products"))));
			out.add(k, list);
		}
		return out;
	}

	/** home.model.Manufacture */
	JsonObject brandItem(JsonObject m) {
		return obj("id", m.get("id"), "name", m.get("name"), "title", m.get("name"), "displayOrder", m.get("id"), "link", m.get("seName"),
				"iconUrl", picture(integer(m, "picture")));
	}

	/** Top menus (tabs), their rows, and two levels under them; a category with no children has no subMenu: it opens itself. */
	JsonArray menu() {
		JsonArray tops = new JsonArray();
		for (JsonObject top : children(0)) {
			JsonArray mids = new JsonArray();
			for (JsonObject mid : children(integer(top, "id"))) {
				JsonArray bottoms = new JsonArray();
				for (JsonObject b : children(integer(mid, "id"))) {
					JsonArray items = new JsonArray();
					for (JsonObject leaf : children(integer(b, "id")))
						items.add(obj("title", leaf.get("name"), "link", leaf.get("seName"), "mappedLink", obj("entity", "category", "key", leaf.get("id"))));
					bottoms.add(obj("id", b.get("id"), "title", b.get("name"), "link", b.get("seName"),
							"mappedLink", obj("entity", "category", "key", b.get("id")), "subMenu", items.size() == 0 ? null : items));
				}
				mids.add(obj("id", mid.get("id"), "title", mid.get("name"), "subMenu", bottoms));
			}
			tops.add(obj("title", top.get("name"), "id", top.get("id"), "subMenu", mids));
		}
		return tops;
	}

	// --- links

	/** A site link to {entity, key[, query.object]}: "" home, search?q=, seNames (top categories: parent-category). */
	JsonObject resolve(String link) {
		if (link == null) return null;
		String s = link.trim().replaceFirst("^[a-zA-Z]+://[^/]*", "").replaceFirst("^/+", ""), q = null;
		int qi = s.indexOf('?');
		if (qi >= 0) {
			q = s.substring(qi + 1);
			s = s.substring(0, qi);
		}
		s = URLDecoder.decode(s.replaceFirst("/+$", ""), StandardCharsets.UTF_8);
		if (s.isEmpty()) return obj("entity", "home", "key", 0);
		if (s.equalsIgnoreCase("search")) {
			String term = parseQuery(q).getOrDefault("q", "");
			return obj("entity", "search", "key", 0, "query", obj("object",
					obj("size", 30, "from", 0, "query_term", term, "filters", new JsonArray(), "sort_location", 1)));
		}
		for (JsonObject c : categories.values())
			if (string(c, "seName").equalsIgnoreCase(s))
				return obj("entity", integer(c, "parentId") == 0 ? "parent-category" : "category", "key", c.get("id"));
		for (JsonObject m : brands.values()) if (string(m, "seName").equalsIgnoreCase(s)) return obj("entity", "manufacturer", "key", m.get("id"));
		for (JsonObject p : products.values()) if (string(p, "seName").equalsIgnoreCase(s)) return obj("entity", "product", "key", p.get("id"));
		return null;
	}

	JsonObject mapped(String link) {
		JsonObject m = resolve(link);
		return m == null ? null : obj("entity", m.get("entity"), "key", m.get("key"));
	}

	// --- products

	/** data.models.Product as lists show it. */
	JsonObject item(JsonObject p) {
		Offer w = winner(p);
		return obj("id", p.get("id"), "name", p.get("name"), "sku", w.sku, "seName", p.get("seName"), "price", w.price, "priceWithOffer", w.offer,
				"discountPercent", w.percent(), "availabilityStatus", w.status, "stock", w.available(), "finished", !w.available(),
				"foreignPrice", foreignPrice(w.offer), "gajaneh", gajanehOf(p));
	}

	/** The product page: buy box (associatedProducts), brand, breadcrumb, favourite flag. */
	JsonObject product(int id, Accounts.User u) {
		JsonObject p = product(id), o = item(p);
		Offer w = winner(p);
		JsonArray crumbs = new JsonArray();
		List<JsonObject> chain = new ArrayList<>();
		for (JsonObject c = categories.get(ids(p.getAsJsonArray("categories")).get(0)); c != null; c = categories.get(integer(c, "parentId"))) chain.add(0, c);
		for (int i = 0; i < chain.size(); i++) crumbs.add(obj("id", chain.get(i).get("id"), "title", chain.get(i).get("name"), "displayOrder", i, "isSeperator", false));
		o.addProperty("shortDescription", string(p, "short"));
		o.addProperty("fullDescription", string(p, "full"));
		o.addProperty("hasPreviewFile", p.has("preview"));
		o.addProperty("isFavorite", u != null && u.wishlist.contains(id));
		o.addProperty("reviewsCount", reviews.get(id).size());
		o.addProperty("buyBoxWinnerId", String.valueOf(w.id));
		o.addProperty("displayOrder", id);
		o.add("manufacturers", tree(List.of(brandItem(brand(integer(p, "manufacturer"))))));
		o.add("breadcrump", crumbs);
		// Only the offers that can be bought; the app takes a value with none as unavailable.
		o.add("associatedProducts", tree(offersOf.get(id).stream().filter(Offer::available).map(Offer::json).collect(Collectors.toList())));
		o.add("productSimpleSummary", w.summary());
		if (gajanehOf(p) != null) o.add("remainingTime", remainingTime());
		return o;
	}

	/** One ProductImage per variant value, or one with all pictures. */
	JsonArray images(JsonObject p) {
		List<Integer> pics = ids(p.getAsJsonArray("pictures"));
		JsonArray out = new JsonArray();
		Set<Integer> seen = new HashSet<>();
		if (!p.has("variant")) return (JsonArray) tree(List.of(obj("sku", winner(p).sku, "images", tree(pics.stream().map(String::valueOf).collect(Collectors.toList())))));
		for (Offer o : offersOf.get(integer(p, "id")))
			if (seen.add(o.value)) out.add(obj("sku", o.sku, "images", tree(List.of(String.valueOf(pics.get((seen.size() - 1) % pics.size()))))));
		return out;
	}

	/** One entry per offer of a variant value, holding that one value; the app drops the repeats. */
	JsonArray variantAttributes(JsonObject p) {
		JsonObject v = variant(p);
		JsonArray out = new JsonArray();
		if (v == null) return out;
		for (Offer o : offersOf.get(integer(p, "id"))) {
			JsonArray t = v.getAsJsonObject("values").getAsJsonArray(String.valueOf(o.value));
			JsonObject value = obj("value", o.value, "title", t.get(0), "colorCode", t.get(1).isJsonNull() ? null : t.get(1));
			out.add(obj("attId", integer(p, "variant"), "title", v.get("title"), "type", v.get("type"), "values", tree(List.of(value))));
		}
		return out;
	}

	/** Other products near the product's first category (under its parent), and other products of its brand. */
	JsonArray relatedSliders(JsonObject p) {
		JsonObject cat = categories.get(ids(p.getAsJsonArray("categories")).get(0)), brand = brand(integer(p, "manufacturer"));
		int near = integer(cat, integer(cat, "parentId") == 0 ? "id" : "parentId");
		JsonArray out = new JsonArray();
		slider(out, p, "کالاهای مشابه", cat.get("seName"), x -> categoryPath(x).contains(near));
		slider(out, p, "دیگر کالاهای " + string(brand, "name"), brand.get("seName"), x -> x.get("manufacturer").equals(p.get("manufacturer")));
		return out;
	}

	private void slider(JsonArray out, JsonObject self, String title, JsonElement link, Predicate<JsonObject> include) {
		List<JsonObject> items = products.values().stream().filter(x -> x != self && include.test(x)).map(this::item).collect(Collectors.toList());
		if (!items.isEmpty()) out.add(obj("title", title, "link", link, "items", tree(items)));
	}

	JsonObject addReview(int id, Accounts.User u, JsonObject b) {
		product(id);
		int rate = b.has("rate") ? integer(b, "rate") : 0;
		if (rate < 1 || rate > 5) throw invalid("model.Rating", "امتیاز باید بین ۱ تا ۵ باشد");
		if (empty(str(b, "reviewText"))) throw invalid("model.ReviewText", "متن دیدگاه را وارد کنید");
		String name = empty(u.firstName) ? u.username : (u.firstName + " " + (u.lastName == null ? "" : u.lastName)).trim();
		JsonObject review = obj("customerId", String.valueOf(u.id), "name", name, "title", str(b, "title") == null ? "" : str(b, "title"),
				"reviewText", str(b, "reviewText"), "rate", rate, "createdDate", now());
		reviews.get(id).add(review);
		return review;
	}

	// --- search

	private static final class Filter {
		String kind;
		final Set<Integer> ids = new HashSet<>();
	}

	/**
	 * A filter names categories, manufacturers or attributes in a key or value and holds ids, e.g.
	 * {"nested":{"path":"categories","query":{"terms":{"categories.id":[5]}}}}; {"term":{"stock":true}}: in stock only.
	 */
	private List<Filter> filters(JsonElement e) {
		List<Filter> out = new ArrayList<>();
		if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) {
			Filter f = new Filter();
			scan(x, f);
			if (f.kind != null && !f.kind.equals("none")) out.add(f);
		}
		return out;
	}

	private void scan(JsonElement e, Filter f) {
		if (e.isJsonObject()) for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
			if (x.getKey().equalsIgnoreCase("stock") && x.getValue().isJsonPrimitive()) f.kind = x.getValue().getAsBoolean() ? "stock" : "none";
			kind(x.getKey(), f);
			scan(x.getValue(), f);
		}
		else if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) scan(x, f);
		else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) f.ids.add(e.getAsInt());
		else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
			kind(e.getAsString(), f);
			if (e.getAsString().matches("\\d+")) f.ids.add(Integer.parseInt(e.getAsString()));
		}
	}

	private static void kind(String s, Filter f) {
		String k = s.toLowerCase(Locale.ROOT);
		if (f.kind == null)
			for (String name : new String[]{"categor", "manufacturer", "attribute"}) if (k.startsWith(name)) f.kind = name;
	}

	private static String norm(String s) {
		return s == null ? "" : s.toLowerCase(Locale.ROOT).replace('ي', 'ی').replace('ك', 'ک').replace('\u200c', ' ').trim();
	}

	private boolean matches(JsonObject p, String term, List<Filter> fs, String skip) {
		if (!norm(term).isEmpty()) {
			StringBuilder hay = new StringBuilder(string(p, "name") + " " + string(p, "short") + " "
					+ string(brand(integer(p, "manufacturer")), "name"));
			for (int c : categoryPath(p)) hay.append(' ').append(string(categories.get(c), "name"));
			String h = norm(hay.toString());
			for (String tok : norm(term).split("\\s+")) if (!h.contains(tok)) return false;
		}
		for (Filter f : fs) {
			if (f.kind.equals(skip)) continue;
			switch (f.kind) {
				case "categor":
					if (categoryPath(p).stream().noneMatch(f.ids::contains)) return false;
					break;
				case "manufacturer":
					if (!f.ids.contains(integer(p, "manufacturer"))) return false;
					break;
				case "attribute":
					// Values of one attribute are alternatives; every attribute with a chosen value must match.
					List<Integer> specs = ids(p.getAsJsonArray("specs"));
					Map<JsonObject, List<Integer>> byAttr = f.ids.stream().filter(specAttrOfValue::containsKey).collect(Collectors.groupingBy(specAttrOfValue::get));
					for (List<Integer> alternatives : byAttr.values()) if (alternatives.stream().noneMatch(specs::contains)) return false;
					break;
				default:
					if (!winner(p).available()) return false;
			}
		}
		return true;
	}

	/** Term, filters, sort keys, paging; each aggregation ignores its own filter. */
	JsonObject search(JsonObject b) {
		String term = str(b, "query_term");
		List<Filter> fs = filters(b.get("filters"));
		int from = b.has("from") ? integer(b, "from") : 0, size = b.has("size") ? integer(b, "size") : 30;
		Comparator<JsonObject> order = Comparator.comparing(p -> -integer(p, "id"));
		if (b.has("sort_cheapest")) order = Comparator.comparingDouble(p -> winner(p).offer);
		else if (b.has("sort_most_expensive")) order = Comparator.comparingDouble(p -> -winner(p).offer);
		else if (b.has("sort_location") && !norm(term).isEmpty())
			order = Comparator.comparing((JsonObject p) -> !norm(string(p, "name")).contains(norm(term))).thenComparing(order);
		List<JsonObject> hits = products.values().stream().filter(p -> matches(p, term, fs, null))
				.sorted(Comparator.comparing((JsonObject p) -> !winner(p).available()).thenComparing(order)).collect(Collectors.toList());
		JsonArray results = new JsonArray(), prices = new JsonArray();
		for (JsonObject p : hits.subList(Math.min(from, hits.size()), Math.min(from + size, hits.size()))) {
			Offer w = winner(p);
			JsonArray variants = new JsonArray();
			for (Offer o : offersOf.get(integer(p, "id")))
				if (o.value != 0) {
					String[] v = o.valueInfo();
					variants.add(obj("attrId", p.get("variant"), "attrName", v[0], "attrValueId", o.value, "attrValueName", v[1], "attrValueColor", v[2]));
				}
			results.add(obj("id", p.get("id"), "name", p.get("name"), "seName", p.get("seName"), "price", w.price, "stock", w.available(), "variantValues", variants));
			if (w.offer < w.price)
				prices.add(obj("ProductId", p.get("id"), "DiscountPercentage", w.percent(), "OldPrice", w.price, "Price", w.offer));
		}
		Map<Integer, Integer> cats = new TreeMap<>(), makers = new TreeMap<>(), specs = new TreeMap<>();
		products.values().stream().filter(p -> matches(p, term, fs, "categor"))
				.forEach(p -> ids(p.getAsJsonArray("categories")).forEach(c -> cats.merge(c, 1, Integer::sum)));
		products.values().stream().filter(p -> matches(p, term, fs, "manufacturer")).forEach(p -> makers.merge(integer(p, "manufacturer"), 1, Integer::sum));
		products.values().stream().filter(p -> matches(p, term, fs, "attribute"))
				.forEach(p -> ids(p.getAsJsonArray("specs")).forEach(v -> specs.merge(v, 1, Integer::sum)));
		JsonArray attributes = new JsonArray();
		for (JsonElement e : data.getAsJsonArray("specs")) {
			JsonArray items = new JsonArray();
			for (JsonElement v : e.getAsJsonObject().getAsJsonArray("items")) {
				int vid = v.getAsJsonArray().get(0).getAsInt();
				if (specs.containsKey(vid)) items.add(obj("id", vid, "title", v.getAsJsonArray().get(1), "count", specs.get(vid)));
			}
			if (items.size() > 0)
				attributes.add(obj("attId", e.getAsJsonObject().get("attId"), "attName", e.getAsJsonObject().get("attName"), "items", items, "selectedItems", new JsonArray()));
		}
		JsonArray catAgg = new JsonArray(), makerAgg = new JsonArray();
		cats.forEach((id, n) -> catAgg.add(obj("id", id, "title", categories.get(id).get("name"), "count", n)));
		makers.forEach((id, n) -> makerAgg.add(obj("id", id, "title", brands.get(id).get("name"), "count", n)));
		return obj("searchResult", results, "total", hits.size(), "prices", prices,
				"aggregations", obj("categories", catAgg, "attributes", attributes, "manufacturers", makerAgg));
	}

	JsonObject suggest(String term) {
		String t = norm(term);
		List<JsonObject> cats = new ArrayList<>(), makers = new ArrayList<>(), items = new ArrayList<>();
		if (!t.isEmpty()) {
			categories.values().stream().filter(c -> norm(string(c, "name")).contains(t)).limit(5)
					.forEach(c -> cats.add(obj("id", c.get("id"), "name", c.get("name"), "seName", c.get("seName"))));
			brands.values().stream().filter(m -> norm(string(m, "name")).contains(t)).limit(5).forEach(m -> makers.add(brandItem(m)));
			products.values().stream().filter(p -> matches(p, term, List.of(), null)).limit(10).forEach(p -> items.add(item(p)));
		}
		return obj("categories", tree(cats), "manufacture", tree(makers), "products", tree(items));
	}

	// --- media

	/** A 16x16 solid green PNG (made with zlib and CRC32), served for every picture id and size. */
	static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mPoOyNFEmIY1TCqYfhqAAA4dnQQvdxgwwAAAABJRU5ErkJggg==");

	/** A one-page PDF showing one line of (ASCII) text. */
	static byte[] pdf(String text) {
		String stream = "BT /F1 18 Tf 30 100 Td (" + text.replaceAll("[()\\\\]", "") + ") Tj ET";
		String[] objects = {
				"<< /Type /Catalog /Pages 2 0 R >>",
				"<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
				"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 400 200] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
				"<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
				"<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
		StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
		List<Integer> offsets = new ArrayList<>();
		for (int i = 0; i < objects.length; i++) {
			offsets.add(pdf.length());
			pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
		}
		int xref = pdf.length();
		pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
		for (int off : offsets) pdf.append(String.format(Locale.US, "%010d 00000 n \n", off));
		pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
		return pdf.toString().getBytes(StandardCharsets.US_ASCII);
	}
}
