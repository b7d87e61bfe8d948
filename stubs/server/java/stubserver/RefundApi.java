// Part of the shop server replacement (see ShopServer.java): the after-sale endpoints.
package stubserver;

import static stubserver.State.m;
import static stubserver.State.money;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.ShopServer.Handler;
import stubserver.ShopServer.Reply;
import stubserver.ShopServer.Req;
import stubserver.State.Address;
import stubserver.State.BackCase;
import stubserver.State.BackGoods;
import stubserver.State.Fail;
import stubserver.State.Order;
import stubserver.State.OrderLine;
import stubserver.State.User;

/**
 * After-sale cases. Modes (back_type): "4" refund of a paid order not shipped yet, "1" return and "3" repair of goods
 * from a completed order. A new case waits for review (status_back "5"); while a case is open the order cannot be
 * received, deleted or applied for again.
 */
final class RefundApi {
    private final State st;

    RefundApi(State st) { this.st = st; }

    void addTo(Map<String, Handler> r) {
        r.put("user/warranty", this::info);
        r.put("user/addwarranty", this::apply);
        r.put("user/refunds", this::list);
        r.put("user/Detailsrefund", this::details);
        r.put("user/cancelrefund", this::cancel);
        r.put("user/add_back_message", this::message);
    }

    private List<Object> modes(Order o) {
        List<Object> modes = new ArrayList<>();
        if (o.status == 3) {
            modes.add(m("id", "4", "name", "退款", "is_showaddress", false, "is_default", true));
        } else if (o.status == 5) {
            modes.add(m("id", "1", "name", "退货", "is_showaddress", false, "is_default", true));
            modes.add(m("id", "3", "name", "返修", "is_showaddress", true, "is_default", false));
        } else {
            throw new Fail("该订单当前不能申请售后");
        }
        return modes;
    }

    private Order applicable(User u, int orderId) {
        Order o = st.order(u, orderId);
        if (st.afterSaleOpen(o)) throw new Fail("该订单已申请售后，请勿重复提交");
        return o;
    }

    private List<OrderLine> lines(Order o, String goodsId) {
        if (goodsId.isEmpty()) return o.lines;
        OrderLine l = State.first(o.lines, x -> String.valueOf(x.goodsId).equals(goodsId));
        if (l == null) throw new Fail("该订单中没有这件商品");
        List<OrderLine> one = new ArrayList<>();
        one.add(l);
        return one;
    }

    private Reply info(Req q) {
        User u = q.user();
        Order o = applicable(u, q.i("order_id"));
        List<Object> modes = modes(o);
        List<Object> goods = new ArrayList<>();
        for (OrderLine l : lines(o, q.s("goods_id"))) {
            goods.add(m("goods_img", st.img(l.thumb), "goods_name", l.name, "goods_price", money(l.price), "goods_number", String.valueOf(l.num)));
        }
        Address a = State.byId(st.addresses, u.defaultAddress);
        return Reply.ok("获取成功", m("order_sn", o.sn,
                "address_id", a == null ? "" : String.valueOf(a.id), "user_name", a == null ? "" : a.name,
                "mobile", a == null ? "" : a.tel, "address", a == null ? "" : st.fullAddress(a), "is_default", a == null ? 0 : 1,
                "goods_info", goods, "type", modes));
    }

    private Reply apply(Req q) {
        User u = q.user();
        Order o = applicable(u, q.i("order_id"));
        if (!q.s("order_sn").isEmpty() && !q.s("order_sn").equals(o.sn)) throw new Fail("订单信息有误");
        String type = q.s("back_type");
        boolean allowed = o.status == 3 ? type.equals("4") : o.status == 5 && (type.equals("1") || type.equals("3"));
        if (!allowed) throw new Fail(o.status == 3 || o.status == 5 ? "请选择服务类型" : "该订单当前不能申请售后");
        if (q.s("describe").trim().isEmpty()) throw new Fail("请填写问题描述");
        BackCase c = new BackCase();
        if (type.equals("3")) {
            if (q.s("address_id").isEmpty()) throw new Fail("请选择地址");
            st.address(u, q.i("address_id"));
        }
        List<OrderLine> lines = lines(o, q.s("goods_id"));
        BigDecimal worth = BigDecimal.ZERO;
        for (OrderLine l : lines) {
            int number = l.num;
            if (lines.size() == 1 && !q.s("number").isEmpty()) {
                number = q.i("number");
                if (number < 1 || number > l.num) throw new Fail("申请数量有误");
            }
            BackGoods g = new BackGoods();
            g.goodsId = l.goodsId;
            g.name = l.name;
            g.img = l.thumb;
            g.price = l.price;
            g.number = number;
            c.goods.add(g);
            worth = worth.add(l.price.multiply(BigDecimal.valueOf(number)));
        }
        c.id = State.nextId(st.backs);
        c.orderId = o.id;
        c.userId = u.id;
        c.type = type;
        c.status = "5";
        c.time = State.now();
        c.refund = type.equals("4") ? o.moneyPaid() : type.equals("1") ? worth : BigDecimal.ZERO;
        State.BackMsg first = new State.BackMsg();
        first.type = "1";
        first.message = q.s("describe") + (q.s("postscript").isEmpty() ? "" : "（" + q.s("postscript") + "）");
        first.time = c.time;
        c.replies.add(first);
        for (ShopServer.Part p : q.files) ShopServer.keepUpload(st, p);
        st.backs.add(c);
        o.backId = c.id;
        return Reply.ok("售后申请已提交，请等待审核", null);
    }

    private Reply list(Req q) {
        User u = q.user();
        List<BackCase> mine = State.all(st.backs, c -> c.userId == u.id);
        mine.sort(State.newest(c -> c.time));
        List<Object> rows = new ArrayList<>();
        for (BackCase c : State.page(mine, q.i("page"), 10)) {
            Order o = State.byId(st.orders, c.orderId);
            List<Object> goods = new ArrayList<>();
            for (BackGoods g : c.goods) {
                goods.add(m("goods_id", String.valueOf(g.goodsId), "goods_img", st.img(g.img), "goods_name", g.name,
                        "goods_price", money(g.price), "goods_number", String.valueOf(g.number)));
            }
            rows.add(m("back_id", String.valueOf(c.id), "order_id", String.valueOf(c.orderId), "order_sn", o.sn, "add_time", c.time,
                    "status", cancellable(c) ? "1" : "0", "status_refund", refunded(c) ? "1" : "0", "status_back", c.status,
                    "refund_money_1", money(c.refund), "goodsinfo", goods));
        }
        return Reply.ok("获取成功", rows);
    }

    private static boolean cancellable(BackCase c) { return c.status.equals("5") || c.status.equals("0"); }

    private static boolean refunded(BackCase c) { return c.status.equals("3") || c.status.equals("4"); }

    private BackCase latest(User u, int orderId) {
        BackCase found = null;
        for (BackCase c : st.backs) if (c.userId == u.id && c.orderId == orderId && (found == null || c.time >= found.time)) found = c;
        if (found == null) throw new Fail("没有找到该订单的售后信息");
        return found;
    }

    private Reply details(Req q) {
        User u = q.user();
        BackCase c = latest(u, q.i("order_id"));
        Order o = State.byId(st.orders, c.orderId);
        List<Object> goods = new ArrayList<>();
        for (BackGoods g : c.goods) {
            goods.add(m("goods_img", st.img(g.img), "goods_name", g.name, "back_goods_price", money(g.price),
                    "back_goods_number", String.valueOf(g.number), "status_back", c.status));
        }
        List<Object> replies = new ArrayList<>();
        for (State.BackMsg b : c.replies) replies.add(m("type", b.type, "message", b.message, "add_time", b.time));
        return Reply.ok("获取成功", m("back_id", String.valueOf(c.id), "order_id", String.valueOf(c.orderId), "order_sn", o.sn,
                "back_type", c.type, "status_back", c.status, "status_refund", refunded(c) ? "1" : "0",
                "refund_money_1", money(c.refund), "shipping_name", c.courier, "invoice_no", c.invoiceNo,
                "goods_info", goods, "back_replay", replies));
    }

    private Reply cancel(Req q) {
        BackCase c = latest(q.user(), q.i("order_id"));
        if (!cancellable(c)) throw new Fail("该售后单当前不能取消");
        c.status = "8";
        return Reply.ok("售后申请已取消", null);
    }

    private Reply message(Req q) {
        User u = q.user();
        BackCase c = State.byId(st.backs, q.i("back_id"));
        if (c == null || c.userId != u.id) throw new Fail("售后单不存在");
        if (c.status.equals("7") || c.status.equals("8")) throw new Fail("该售后单已关闭");
        if (!q.s("Courier").isEmpty() || !q.s("number").isEmpty()) {
            if (q.s("Courier").isEmpty() || q.s("number").isEmpty()) throw new Fail("请选择填写快递信息");
            c.courier = q.s("Courier");
            c.invoiceNo = q.s("number");
            return Reply.ok("快递信息已提交", null);
        }
        if (q.s("message").trim().isEmpty()) throw new Fail("请输入要回复的内容");
        State.BackMsg b = new State.BackMsg();
        b.type = "1";
        b.message = q.s("message");
        b.time = State.now();
        c.replies.add(b);
        return Reply.ok("回复成功", null);
    }
}
