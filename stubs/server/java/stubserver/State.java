// Part of the shop server replacement (see ShopServer.java): its in-memory state, seeded from seed.json.
package stubserver;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.function.ToLongFunction;

/** The shop's state in memory: the data model (read from seed.json) and the look-ups every area shares. */
final class State {

    static class Row { int id; }

    static final class User extends Row {
        String user_name, mobile, password, nick_name = "", birthday = "", image = "", email = "";
        int sex = 2;
        BigDecimal money = BigDecimal.ZERO, integral = BigDecimal.ZERO; // balance, voucher balance
        int defaultAddress;
        List<Integer> collect = new ArrayList<>();
        String thirdType, thirdUid;
    }
    static final class Category extends Row { int parent; String name, image; }
    static final class AttrValue extends Row { String name; BigDecimal price = BigDecimal.ZERO; boolean def; }
    static final class Attr extends Row { String name; List<AttrValue> values = new ArrayList<>(); }
    static final class Reply { String user_name = "", content; long time; }
    static final class Review extends Row {
        int userId, orderId; String content; int rank; boolean hide; long time;
        List<Reply> replies = new ArrayList<>();
    }
    static final class Goods extends Row {
        int cat, type, sales, stock;
        String name, sn, keywords = "", intro = "", spec = "";
        BigDecimal price;
        boolean promote, freeShipping;
        List<String> album = new ArrayList<>();
        List<Attr> attrs = new ArrayList<>();
        List<Review> reviews = new ArrayList<>();
    }
    static final class CartLine extends Row { int userId, goodsId, num; List<Integer> attrs = new ArrayList<>(); }
    static final class Region extends Row { int parent; String name; }
    static final class Address extends Row { int userId, province, city, district; String name, tel, detail; }
    static final class BonusType extends Row { String name; BigDecimal money, min; int startDays, endDays; long start, end; }
    static final class Bonus extends Row { int typeId, userId, orderId; }
    static final class Shipping extends Row { String name, desc, code; BigDecimal fee, freeFrom; }
    static final class OrderLine { int goodsId, num; String name, thumb, attrText = ""; BigDecimal price; List<Integer> attrs = new ArrayList<>(); }
    static final class Trace { String time, station; }
    static final class Order extends Row {
        String sn, consignee, mobile, address, payName = "", invoiceNo = "";
        int userId, status, shippingId, bonusId, backId;
        long time;
        boolean deleted;
        BigDecimal shippingFee = BigDecimal.ZERO, bonus = BigDecimal.ZERO, integral = BigDecimal.ZERO;
        List<OrderLine> lines = new ArrayList<>();
        List<Trace> traces = new ArrayList<>();

        BigDecimal goodsAmount() { return State.goodsAmount(lines); }
        /** What the buyer pays: goods + freight - coupon - voucher, never below 0. */
        BigDecimal moneyPaid() { return goodsAmount().add(shippingFee).subtract(bonus).subtract(integral).max(BigDecimal.ZERO); }
    }
    static final class BackGoods { int goodsId, number; String name, img; BigDecimal price; }
    static final class BackMsg { String type, message; long time; }
    static final class BackCase extends Row {
        int orderId, userId;
        String type, status, courier = "", invoiceNo = "";
        long time;
        BigDecimal refund = BigDecimal.ZERO;
        List<BackGoods> goods = new ArrayList<>();
        List<BackMsg> replies = new ArrayList<>();

        boolean open() { return "0".equals(status) || "1".equals(status) || "2".equals(status) || "5".equals(status); }
    }
    static final class Record extends Row { int userId; String type, payment, note = ""; BigDecimal amount; boolean paid; long time; }
    static final class Post extends Row { int userId; String title, content; long time; List<String> images = new ArrayList<>(); Set<Integer> likes = new HashSet<>(); }
    static final class PostComment extends Row { int postId, parentId, userId; String content; long time; Set<Integer> likes = new HashSet<>(); }
    static final class Article extends Row { String title, content; long time; }
    static final class Feedback extends Row { int userId; String title, content; List<String> files = new ArrayList<>(); }
    static final class Version { int code; String name, notes, type, file; }

    List<User> users = new ArrayList<>();
    List<Category> categories = new ArrayList<>();
    List<Goods> goods = new ArrayList<>();
    List<String> hotWords = new ArrayList<>(), words = new ArrayList<>();
    List<Region> regions = new ArrayList<>();
    List<Address> addresses = new ArrayList<>();
    List<CartLine> cart = new ArrayList<>();
    List<BonusType> bonusTypes = new ArrayList<>();
    List<Bonus> bonuses = new ArrayList<>();
    List<Shipping> shippings = new ArrayList<>();
    List<Order> orders = new ArrayList<>();
    List<BackCase> backs = new ArrayList<>();
    List<Record> records = new ArrayList<>();
    List<Post> posts = new ArrayList<>();
    List<PostComment> postComments = new ArrayList<>();
    List<Article> articles = new ArrayList<>();
    List<Feedback> feedbacks = new ArrayList<>();
    Version version;
    String about;
    BigDecimal voucherRate = BigDecimal.ZERO; // share of the goods amount a voucher may pay

    /** Not seeded: sessions, SMS codes, uploaded files and the server's own address. */
    transient Map<String, Integer> sessions = new HashMap<>();
    transient Set<String> expiredKeys = new HashSet<>();
    transient Map<String, String> smsCodes = new HashMap<>();
    transient Set<String> verified = new HashSet<>();
    transient Map<String, byte[]> uploads = new LinkedHashMap<>();
    transient String base;

    static State load(String base) {
        try (Reader in = new InputStreamReader(ShopServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            State s = new Gson().fromJson(in, State.class);
            s.base = base;
            long day = 24 * 3600;
            for (BonusType t : s.bonusTypes) {
                t.start = now() + t.startDays * day;
                t.end = now() + t.endDays * day;
            }
            return s;
        } catch (java.io.IOException e) {
            throw new IllegalStateException("seed.json", e);
        }
    }

    /** An answer other than success: code 0 unless a session code is meant. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        Fail(String msg) { this(0, msg); }
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    // ---- sessions ----
    String login(User u) {
        String key = UUID.randomUUID().toString().replace("-", "");
        sessions.put(key, u.id);
        return key;
    }

    User user(String key) {
        if (key == null || key.isEmpty()) throw new Fail(-220, "请先登录");
        if (expiredKeys.contains(key)) throw new Fail(-210, "登录已过期，请重新登录");
        Integer id = sessions.get(key);
        if (id == null) throw new Fail(-220, "登录信息无效，请重新登录");
        return byId(users, id);
    }

    void expireSessions() {
        expiredKeys.addAll(sessions.keySet());
        sessions.clear();
    }

    // ---- look-ups ----
    static <T extends Row> T byId(List<T> list, int id) {
        for (T t : list) if (t.id == id) return t;
        return null;
    }

    static <T> T first(List<T> list, Predicate<T> p) {
        for (T t : list) if (p.test(t)) return t;
        return null;
    }

    static <T> List<T> all(List<T> list, Predicate<T> p) {
        List<T> out = new ArrayList<>();
        for (T t : list) if (p.test(t)) out.add(t);
        return out;
    }

    /** Newest first; rows of the same second by id, the later one first. */
    static <T extends Row> Comparator<T> newest(ToLongFunction<T> time) {
        return Comparator.comparingLong(time).thenComparingInt((T r) -> r.id).reversed();
    }

    static int nextId(List<? extends Row> list) {
        int max = 0;
        for (Row r : list) max = Math.max(max, r.id);
        return max + 1;
    }

    Goods goods(int id) {
        Goods g = byId(goods, id);
        if (g == null) throw new Fail("商品不存在或已下架");
        return g;
    }

    Order order(User u, int id) {
        Order o = byId(orders, id);
        if (o == null || o.userId != u.id || o.deleted) throw new Fail("订单不存在");
        return o;
    }

    Address address(User u, int id) {
        Address a = byId(addresses, id);
        if (a == null || a.userId != u.id) throw new Fail("地址不存在");
        return a;
    }

    AttrValue attrValue(Goods g, int valueId) {
        for (Attr a : g.attrs) for (AttrValue v : a.values) if (v.id == valueId) return v;
        throw new Fail("商品属性不存在");
    }

    /** Unit price of a goods with the chosen attribute values. */
    BigDecimal unitPrice(Goods g, List<Integer> attrs) {
        BigDecimal p = g.price;
        for (int id : attrs) p = p.add(attrValue(g, id).price);
        return p;
    }

    String attrText(Goods g, List<Integer> attrs) {
        StringBuilder sb = new StringBuilder();
        for (int id : attrs) sb.append(sb.length() == 0 ? "" : " ").append(attrValue(g, id).name);
        return sb.toString();
    }

    String regionName(int id) {
        Region r = byId(regions, id);
        return r == null ? "" : r.name;
    }

    String area(Address a) {
        return (regionName(a.province) + " " + regionName(a.city) + " " + regionName(a.district)).trim();
    }

    String fullAddress(Address a) { return area(a) + " " + a.detail; }

    Shipping shipping(int id) {
        Shipping s = byId(shippings, id);
        return s == null ? shippings.get(0) : s;
    }

    BonusType bonusType(Bonus b) { return byId(bonusTypes, b.typeId); }

    boolean afterSaleOpen(Order o) {
        BackCase c = byId(backs, o.backId);
        return c != null && c.open();
    }

    static BigDecimal goodsAmount(List<OrderLine> lines) {
        BigDecimal sum = BigDecimal.ZERO;
        for (OrderLine l : lines) sum = sum.add(l.price.multiply(BigDecimal.valueOf(l.num)));
        return sum;
    }

    /** A page of the shop's site, as the app's web views load it. */
    String pageUrl(String path) { return base + "/shopapi/index.php/" + path; }

    /** Good reviews (4 or 5 stars) in per cent; 100 without reviews. */
    static int goodRate(Goods g) {
        if (g.reviews.isEmpty()) return 100;
        int good = 0;
        for (Review r : g.reviews) if (r.rank >= 4) good++;
        return good * 100 / g.reviews.size();
    }

    // ---- formats ----
    static String money(BigDecimal v) { return v.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    static long now() { return System.currentTimeMillis() / 1000; }

    /** Absolute URL of a picture: seeded names are served under /images/, uploads under /upload/. */
    String img(String name) {
        if (name == null || name.isEmpty()) return "";
        if (name.startsWith("http://") || name.startsWith("https://")) return name;
        return base + (name.startsWith("/") ? "" : "/images/") + name;
    }

    /** Page of a list (1-based), empty past the end. */
    static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        if (from >= list.size()) return new ArrayList<>();
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    /** Integers found in an attribute string such as "[12, 34]" or "12,34". */
    static List<Integer> ids(String s) {
        List<Integer> out = new ArrayList<>();
        if (s == null) return out;
        for (String part : s.split("[^0-9]+")) if (!part.isEmpty()) out.add(Integer.parseInt(part));
        return out;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }
}
