// Part of the shop server replacement (see ShopServer.java): the catalogue, cart and favourites endpoints.
package stubserver;

import static stubserver.MiscApi.esc;
import static stubserver.State.m;
import static stubserver.State.money;

import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.ShopServer.Handler;
import stubserver.ShopServer.Reply;
import stubserver.ShopServer.Req;
import stubserver.State.CartLine;
import stubserver.State.Category;
import stubserver.State.Fail;
import stubserver.State.Goods;
import stubserver.State.User;

/** Catalogue (categories, search, filters, goods details and pages), cart and favourites. */
final class GoodsApi {
    private static final Comparator<Goods> BY_SALES = Comparator.comparingInt((Goods g) -> g.sales).reversed();

    private final State st;

    GoodsApi(State st) { this.st = st; }

    void addTo(Map<String, Handler> r) {
        r.put("first/classify", this::classify);
        r.put("first/keywords", q -> Reply.ok("获取成功", st.hotWords));
        r.put("first/relatedwords", this::relatedWords);
        r.put("first/index", this::index);
        r.put("goods/goodsInfo", this::goodsInfo);
        r.put("goods/cartlist", this::cartList);
        r.put("goods/cartnum", this::cartNum);
        r.put("goods/addcart", this::addCart);
        r.put("goods/charnum", this::changeNum);
        r.put("goods/delcart", this::deleteCart);
        r.put("goods/collectlist", this::collectList);
        r.put("goods/collect", this::collect);
        r.put("goods/qcollect", this::cancelCollect);
        r.put("goods_index", this::homePage);
        r.put("*", this::goodsPage);
        r.put("type/*", this::categoryPage);
        r.put("goods/intro/*", this::introPage);
        r.put("goods/spec/*", this::specPage);
    }

    // ---- catalogue ----

    private boolean inCategory(Goods g, int catId) {
        Category c = State.byId(st.categories, g.cat);
        return g.cat == catId || (c != null && c.parent == catId);
    }

    /** Level 1: top categories; level 2: the sub-categories of prent_id and its best-selling goods as banners. */
    private Reply classify(Req q) {
        int parent = q.s("type").equals("1") ? q.i("prent_id") : 0;
        List<Object> classify = new ArrayList<>();
        for (Category c : st.categories) {
            if (c.parent == parent) classify.add(m("classify_id", c.id, "parent_id", String.valueOf(c.parent),
                    "classify_name", c.name, "goods_img", st.img(c.image)));
        }
        List<Object> product = new ArrayList<>();
        if (parent != 0) {
            List<Goods> best = State.all(st.goods, g -> inCategory(g, parent));
            best.sort(BY_SALES);
            for (Goods g : State.page(best, 1, 3)) {
                product.add(m("goods_name", g.name, "goods_thumb", st.img(g.album.get(0)), "goods_img", st.img(g.album.get(0))));
            }
        }
        return Reply.ok("获取成功", m("classify", classify, "product", product));
    }

    private Reply relatedWords(Req q) {
        String kw = q.s("keyword").trim().toLowerCase();
        Set<String> out = new LinkedHashSet<>();
        if (!kw.isEmpty()) {
            for (String w : st.words) if (w.toLowerCase().contains(kw)) out.add(w);
            for (Goods g : st.goods) if (g.name.toLowerCase().contains(kw)) out.add(g.name);
        }
        return Reply.ok("获取成功", State.page(new ArrayList<>(out), 1, 10));
    }

    private boolean matches(Goods g, String keyword) {
        String kw = keyword.trim().toLowerCase();
        return kw.isEmpty() || g.name.toLowerCase().contains(kw) || g.keywords.toLowerCase().contains(kw);
    }

    private Reply index(Req q) {
        return q.s("type").equals("fitrate") ? filterInfo(q) : search(q);
    }

    /** Goods per page of the goods list: small, as the catalogue is (a category holds two or three goods). */
    private static final int PAGE_SIZE = 2;

    /** Goods list: keyword, category (cat_id), home/QR category (c), filters (filtrate JSON), sort (order), pages of PAGE_SIZE. */
    private Reply search(Req q) {
        int cat = q.i("cat_id", 0);
        int c = q.i("c", 0);
        Map<String, String> f = q.s("filtrate").isEmpty() ? new HashMap<>()
                : ShopServer.GSON.fromJson(q.s("filtrate"), new TypeToken<Map<String, String>>() { }.getType());
        BigDecimal lo = null, hi = null;
        String range = f.getOrDefault("price_range", "");
        if (range.contains("-")) {
            lo = new BigDecimal(range.substring(0, range.indexOf('-')).trim());
            hi = new BigDecimal(range.substring(range.indexOf('-') + 1).trim());
        }
        List<Goods> found = new ArrayList<>();
        for (Goods g : st.goods) {
            if (!matches(g, q.s("keyword"))) continue;
            if (cat != 0 && !inCategory(g, cat)) continue;
            if (c != 0 && !inCategory(g, c)) continue;
            if (f.containsKey("classify") && !inCategory(g, Integer.parseInt(f.get("classify")))) continue;
            if (f.containsKey("is_fare") && g.freeShipping != f.get("is_fare").equals("1")) continue;
            if (f.containsKey("is_promotion") && g.promote != f.get("is_promotion").equals("1")) continue;
            if (lo != null && (g.price.compareTo(lo) < 0 || g.price.compareTo(hi) > 0)) continue;
            found.add(g);
        }
        switch (q.s("order")) {
            case "sales": found.sort(BY_SALES); break;
            case "price": case "price_asc": found.sort(Comparator.comparing((Goods g) -> g.price)); break;
            case "price_desc": found.sort(Comparator.comparing((Goods g) -> g.price).reversed()); break;
            case "good": found.sort(Comparator.comparingInt((Goods g) -> State.goodRate(g)).reversed()); break;
            case "new": found.sort(Comparator.comparingInt((Goods g) -> g.id).reversed()); break;
            default: break;
        }
        int page = q.i("page", 1);
        List<Object> rows = new ArrayList<>();
        List<Goods> shown = State.page(found, page, PAGE_SIZE);
        for (Goods g : shown) {
            rows.add(m("goods_id", String.valueOf(g.id), "image", st.img(g.album.get(0)), "title", g.name,
                    "is_promotion", g.promote ? "1" : "0", "price", money(g.price), "pro_price", money(g.price),
                    "good", String.valueOf(State.goodRate(g)), "sell_num", String.valueOf(g.sales), "goods_number", String.valueOf(g.stock),
                    "interge", "0"));
        }
        return Reply.ok("获取成功", m("count", String.valueOf(found.size()),
                "page_count", String.valueOf((found.size() + PAGE_SIZE - 1) / PAGE_SIZE), "page", String.valueOf(page),
                "page_size", String.valueOf(PAGE_SIZE),
                "goods_type", shown.isEmpty() ? "" : String.valueOf(shown.get(0).type), "goods", rows));
    }

    /** Filter drawer: price range and sub-categories of what the keyword/category finds. */
    private Reply filterInfo(Req q) {
        int cat = q.i("classify_id", 0);
        String type = q.s("goods_type");
        BigDecimal lo = null, hi = null;
        Set<Integer> cats = new LinkedHashSet<>();
        for (Goods g : st.goods) {
            if (!matches(g, q.s("keyword")) || (cat != 0 && !inCategory(g, cat))) continue;
            if (!type.isEmpty() && !type.equals(String.valueOf(g.type))) continue;
            lo = lo == null || g.price.compareTo(lo) < 0 ? g.price : lo;
            hi = hi == null || g.price.compareTo(hi) > 0 ? g.price : hi;
            cats.add(g.cat);
        }
        List<Object> classify = new ArrayList<>();
        for (int id : cats) classify.add(m("cat_id", String.valueOf(id), "cat_name", State.byId(st.categories, id).name));
        String range = lo == null ? "0-0"
                : lo.setScale(0, RoundingMode.FLOOR).toPlainString() + "-" + hi.setScale(0, RoundingMode.CEILING).toPlainString();
        return Reply.ok("获取成功", m("price_range", range, "classify", classify));
    }

    private Reply goodsInfo(Req q) {
        Goods g = st.goods(q.i("goods_id"));
        User u = q.s("key").isEmpty() ? null : q.user();
        List<Object> attrs = new ArrayList<>();
        for (State.Attr a : g.attrs) {
            List<Object> values = new ArrayList<>();
            for (State.AttrValue v : a.values) {
                values.add(m("attr_value_id", String.valueOf(v.id), "attr_value_name", v.name,
                        "attr_value_price", money(v.price), "default", v.def ? "1" : "0"));
            }
            attrs.add(m("attr_id", String.valueOf(a.id), "attr_name", a.name, "attr_value", values));
        }
        List<Object> comments = new ArrayList<>();
        List<State.Review> reviews = new ArrayList<>(g.reviews);
        reviews.sort(State.newest(rv -> rv.time));
        for (State.Review rv : reviews) {
            User by = State.byId(st.users, rv.userId);
            List<Object> replies = new ArrayList<>();
            for (State.Reply rp : rv.replies) replies.add(m("user_name", rp.user_name, "add_time", rp.time, "content", rp.content));
            comments.add(m("comment_id", String.valueOf(rv.id), "user_name", rv.hide || by == null ? "匿名用户" : by.nick_name,
                    "headimg", rv.hide || by == null ? "" : st.img(by.image), "comment_time", rv.time,
                    "comment_content", rv.content, "comment_rank", rv.rank,
                    "comment_replynum", String.valueOf(rv.replies.size()), "commentss", replies));
        }
        List<String> album = new ArrayList<>();
        for (String a : g.album) album.add(st.img(a));
        String page = st.pageUrl("");
        return Reply.ok("获取成功", m("goods_id", String.valueOf(g.id), "goods_name", g.name, "goods_sn", g.sn,
                "shop_price", money(g.price), "sales", String.valueOf(g.sales), "album", album, "attribute", attrs,
                "is_shipping", g.freeShipping ? "1" : "0", "is_real", "1",
                "is_attention", u != null && u.collect.contains(g.id) ? 1 : 0,
                "infourl", page + "goods/intro/" + g.id, "infoattrweb", page + "goods/spec/" + g.id,
                "shareTitle", g.name, "shareContent", g.name + " 仅售￥" + money(g.price), "shareIcon", album.get(0),
                "shareUrl", page + g.id, "comment", comments));
    }

    // ---- cart ----

    private CartLine line(User u, int recId) {
        CartLine l = State.byId(st.cart, recId);
        if (l == null || l.userId != u.id) throw new Fail("购物车中没有该商品");
        return l;
    }

    private Reply cartList(Req q) {
        User u = q.user();
        List<Object> rows = new ArrayList<>();
        for (CartLine l : st.cart) {
            if (l.userId != u.id) continue;
            Goods g = st.goods(l.goodsId);
            rows.add(m("rec_id", String.valueOf(l.id), "goods_id", String.valueOf(g.id), "goods_name", g.name,
                    "goods_img", st.img(g.album.get(0)), "goods_price", money(st.unitPrice(g, l.attrs)),
                    "number", l.num, "attrvalue_id", l.attrs.toString()));
        }
        return Reply.ok("获取成功", rows);
    }

    static int cartCount(State st, User u) {
        int n = 0;
        for (CartLine l : st.cart) if (l.userId == u.id) n += l.num;
        return n;
    }

    private Reply cartNum(Req q) {
        return Reply.ok("获取成功", m("number", cartCount(st, q.user())));
    }

    /** Puts goods into a user's cart, adding to the line with the same goods and attribute values. */
    static void putInCart(State st, User u, Goods g, List<Integer> chosen, int num) {
        List<Integer> attrs = new ArrayList<>(chosen);
        attrs.sort(null);
        Set<Integer> attrIds = new LinkedHashSet<>();
        for (int id : attrs) {
            st.attrValue(g, id);
            for (State.Attr a : g.attrs) for (State.AttrValue v : a.values) if (v.id == id && !attrIds.add(a.id)) throw new Fail("每个属性只能选择一个");
        }
        CartLine l = State.first(st.cart, x -> x.userId == u.id && x.goodsId == g.id && x.attrs.equals(attrs));
        int total = num + (l == null ? 0 : l.num);
        if (total > g.stock) throw new Fail("库存不足");
        if (l == null) {
            l = new CartLine();
            l.id = State.nextId(st.cart);
            l.userId = u.id;
            l.goodsId = g.id;
            l.attrs = new ArrayList<>(attrs);
            st.cart.add(l);
        }
        l.num = total;
    }

    private Reply addCart(Req q) {
        User u = q.user();
        int num = q.i("num");
        if (num < 1) throw new Fail("请选择购买数量");
        putInCart(st, u, st.goods(q.i("goods_id")), State.ids(q.s("attrvalue_id")), num);
        return Reply.ok("加入购物车成功", null);
    }

    private Reply changeNum(Req q) {
        CartLine l = line(q.user(), q.i("rec_id"));
        int num = q.i("num");
        if (num < 1 || num > 99) throw new Fail("数量应在1到99之间");
        if (num > st.goods(l.goodsId).stock) throw new Fail("库存不足");
        l.num = num;
        return Reply.ok("修改成功", null);
    }

    private Reply deleteCart(Req q) {
        User u = q.user();
        List<CartLine> gone = new ArrayList<>();
        for (int id : State.ids(q.s("rec_id"))) gone.add(line(u, id));
        if (gone.isEmpty()) throw new Fail("请选择商品");
        st.cart.removeAll(gone);
        return Reply.ok("删除成功", null);
    }

    // ---- favourites ----

    private Reply collectList(Req q) {
        User u = q.user();
        List<Object> rows = new ArrayList<>();
        for (int id : u.collect) {
            Goods g = st.goods(id);
            rows.add(m("rec_id", String.valueOf(g.id), "goods_id", String.valueOf(g.id), "goods_name", g.name,
                    "goods_img", st.img(g.album.get(0)), "goods_price", money(g.price), "number", 1));
        }
        return Reply.ok("获取成功", rows);
    }

    private Reply collect(Req q) {
        User u = q.user();
        List<Integer> ids = State.ids(q.s("goods_id"));
        if (ids.isEmpty()) throw new Fail("请选择商品");
        for (int id : ids) st.goods(id);
        for (int id : ids) if (!u.collect.contains(id)) u.collect.add(0, id);
        return Reply.ok("关注成功", null);
    }

    private Reply cancelCollect(Req q) {
        User u = q.user();
        Integer id = q.i("goods_id");
        if (!u.collect.remove(id)) throw new Fail("您没有关注该商品");
        return Reply.ok("已取消关注", null);
    }

    // ---- pages ----

    private String goodsLinks(List<Goods> list) {
        StringBuilder sb = new StringBuilder("<ul class=\"goods\">");
        for (Goods g : list) {
            sb.append("<li><a href=\"").append(st.pageUrl(String.valueOf(g.id))).append("\"><img src=\"")
                    .append(st.img(g.album.get(0))).append("\"><p>").append(esc(g.name)).append("</p><b>￥")
                    .append(money(g.price)).append("</b></a></li>");
        }
        return sb.append("</ul>").toString();
    }

    private Reply homePage(Req q) {
        StringBuilder sb = new StringBuilder("<nav>");
        for (Category c : st.categories) {
            if (c.parent == 0) sb.append("<a href=\"").append(st.pageUrl("type/" + c.id))
                    .append("\">").append(esc(c.name)).append("</a> ");
        }
        sb.append("</nav>");
        List<Goods> promo = State.all(st.goods, g -> g.promote);
        if (!promo.isEmpty()) sb.append("<h3>促销活动</h3>").append(goodsLinks(promo));
        List<Goods> hot = new ArrayList<>(st.goods);
        hot.sort(BY_SALES);
        sb.append("<h3>热卖商品</h3>").append(goodsLinks(hot));
        return Reply.html(MiscApi.page("首页", sb.toString()));
    }

    private Reply goodsPage(Req q) {
        Goods g = State.byId(st.goods, Integer.parseInt(q.tail));
        if (g == null) return null;
        return Reply.html(MiscApi.page(g.name, "<img src=\"" + st.img(g.album.get(0)) + "\"><h3>" + esc(g.name)
                + "</h3><b>￥" + money(g.price) + "</b>" + g.intro));
    }

    private Reply categoryPage(Req q) {
        Category c = State.byId(st.categories, Integer.parseInt(q.tail));
        if (c == null) return null;
        return Reply.html(MiscApi.page(c.name, goodsLinks(State.all(st.goods, g -> inCategory(g, c.id)))));
    }

    private Reply introPage(Req q) {
        Goods g = State.byId(st.goods, Integer.parseInt(q.tail));
        if (g == null) return null;
        return Reply.html(MiscApi.page(g.name, g.intro));
    }

    private Reply specPage(Req q) {
        Goods g = State.byId(st.goods, Integer.parseInt(q.tail));
        if (g == null) return null;
        StringBuilder sb = new StringBuilder("<table><tr><td>商品编号</td><td>").append(g.sn).append("</td></tr>");
        for (State.Attr a : g.attrs) {
            List<String> names = new ArrayList<>();
            for (State.AttrValue v : a.values) names.add(esc(v.name));
            sb.append("<tr><td>").append(esc(a.name)).append("</td><td>").append(String.join(" / ", names)).append("</td></tr>");
        }
        return Reply.html(MiscApi.page(g.name + " 规格参数", sb.append("</table>").append(g.spec).toString()));
    }
}
