// Part of the shop server replacement (see ShopServer.java): the order, coupon and payment endpoints.
package stubserver;

import static stubserver.State.m;
import static stubserver.State.money;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stubserver.ShopServer.Handler;
import stubserver.ShopServer.Reply;
import stubserver.ShopServer.Req;
import stubserver.State.Address;
import stubserver.State.Bonus;
import stubserver.State.BonusType;
import stubserver.State.Fail;
import stubserver.State.Goods;
import stubserver.State.Order;
import stubserver.State.OrderLine;
import stubserver.State.User;

/**
 * Checkout (confirm, create, coupons, vouchers, freight), payment (balance, Ping++ charge), order lists and actions,
 * logistics, shipping companies and reviews. Order status: 1 unpaid, 2 cancelled, 3 paid/to ship, 4 shipped, 5 done.
 */
final class OrderApi {
    private final State st;

    OrderApi(State st) { this.st = st; }

    void addTo(Map<String, Handler> r) {
        r.put("order/confirm", this::confirm);
        r.put("order/create", this::create);
        r.put("goods/bouns", q -> bonuses(q, null));
        r.put("order/bouns", q -> bonuses(q, q.s("money").isEmpty() ? BigDecimal.ZERO : new BigDecimal(q.s("money"))));
        r.put("order/balancePay", this::balancePay);
        r.put("order/pingpay", this::pingPay);
        r.put("user/order", q -> list(q, 0));
        r.put("order/obligation", q -> list(q, 1));
        r.put("order/send_goods", q -> list(q, 3));
        r.put("order/reciv_goods", q -> list(q, 4));
        r.put("order/order_sucess", q -> list(q, 5));
        r.put("order/lorder", this::details);
        r.put("order/qorder", this::cancel);
        r.put("order/received", this::received);
        r.put("order/recart", this::backToCart);
        r.put("order/deleteorder", this::delete);
        r.put("order/LogisticsQuery", this::logistics);
        r.put("order/delivery", this::deliveries);
        r.put("user/addcomment", this::evaluate);
    }

    /** The user's orders in a state (0 = all). */
    private static List<Order> orders(State st, User u, int status) {
        return State.all(st.orders, o -> o.userId == u.id && !o.deleted && (status == 0 || o.status == status));
    }

    static int count(State st, User u, int status) {
        return orders(st, u, status).size();
    }

    // ---- checkout ----

    /** What is being bought: "goods_id-qty[,goods_id-qty…]" with one attribute group per line ("[12, 34]" or "a-b-…"). */
    private List<OrderLine> items(String goodsIds, String attrStr) {
        String[] lines = goodsIds.split(",");
        String[] groups = attrStr.split("-", -1);
        if (goodsIds.trim().isEmpty()) throw new Fail("请选择商品");
        if (lines.length > 1 && groups.length != lines.length) throw new Fail("商品属性有误");
        List<OrderLine> out = new ArrayList<>();
        for (int i = 0; i < lines.length; i++) {
            String[] idNum = lines[i].trim().split("-");
            if (idNum.length != 2) throw new Fail("商品信息有误");
            Goods g = st.goods(Integer.parseInt(idNum[0].trim()));
            OrderLine l = new OrderLine();
            l.goodsId = g.id;
            l.num = Integer.parseInt(idNum[1].trim());
            l.attrs = State.ids(lines.length == 1 ? attrStr : groups[i]);
            l.attrs.sort(null);
            if (l.num < 1) throw new Fail("请选择购买数量");
            if (l.num > g.stock) throw new Fail(g.name + " 库存不足");
            l.name = g.name;
            l.thumb = g.album.get(0);
            l.price = st.unitPrice(g, l.attrs);
            l.attrText = st.attrText(g, l.attrs);
            out.add(l);
        }
        return out;
    }

    /** Freight of the default shipping company: none when every goods ships free or the amount reaches its limit. */
    private BigDecimal freight(List<OrderLine> lines, BigDecimal amount) {
        State.Shipping s = st.shippings.get(0);
        boolean allFree = true;
        for (OrderLine l : lines) allFree &= st.goods(l.goodsId).freeShipping;
        return allFree || amount.compareTo(s.freeFrom) >= 0 ? BigDecimal.ZERO : s.fee;
    }

    private boolean usable(Bonus b, User u, BigDecimal amount) {
        BonusType t = st.bonusType(b);
        long now = State.now();
        return b.userId == u.id && b.orderId == 0 && t.start <= now && now <= t.end && t.min.compareTo(amount) <= 0;
    }

    private Bonus bonus(User u, String id, BigDecimal amount) {
        if (id.isEmpty()) return null;
        Bonus b = State.byId(st.bonuses, Integer.parseInt(id));
        if (b == null || !usable(b, u, amount)) throw new Fail("该红包不可用");
        return b;
    }

    /** The voucher a user may spend on an order: their voucher balance, at most voucherRate of the amount. */
    private BigDecimal voucherLimit(User u, BigDecimal amount) {
        return u.integral.min(amount.multiply(st.voucherRate).setScale(2, RoundingMode.DOWN));
    }

    private BigDecimal coupon(Bonus b, BigDecimal amount) {
        return b == null ? BigDecimal.ZERO : st.bonusType(b).money.min(amount);
    }

    private Address orderAddress(User u, String id) {
        if (!id.isEmpty()) return st.address(u, Integer.parseInt(id));
        return State.byId(st.addresses, u.defaultAddress);
    }

    private Reply confirm(Req q) {
        User u = q.user();
        List<OrderLine> lines = items(q.s("goods_id"), q.s("attr_id"));
        BigDecimal amount = State.goodsAmount(lines);
        Bonus b = bonus(u, q.s("bonus_id"), amount);
        BigDecimal coupon = coupon(b, amount);
        Address a = orderAddress(u, q.s("address_id"));
        List<Object> goods = new ArrayList<>();
        for (OrderLine l : lines) {
            goods.add(m("goods_img", st.img(l.thumb), "title", l.name + (l.attrText.isEmpty() ? "" : " " + l.attrText),
                    "price", money(l.price), "shipping", st.goods(l.goodsId).freeShipping ? "1" : "0", "shop_num", String.valueOf(l.num)));
        }
        return Reply.ok("获取成功", m(
                "address_id", a == null ? "" : String.valueOf(a.id),
                "user_name", a == null ? "" : a.name,
                "mobile", a == null ? "" : a.tel,
                "address", a == null ? "" : st.fullAddress(a),
                "is_default", a != null && a.id == u.defaultAddress ? 1 : 0,
                "total", money(amount.subtract(coupon)),
                "shipping_fee", money(freight(lines, amount)),
                "shipping_id", String.valueOf(st.shippings.get(0).id),
                "integral", money(u.integral),
                "integrala", money(voucherLimit(u, amount)),
                "goods", goods));
    }

    private Reply create(Req q) {
        User u = q.user();
        List<OrderLine> lines = items(q.s("goods_id"), q.s("goods_attr_id"));
        BigDecimal amount = State.goodsAmount(lines);
        if (q.s("address_id").isEmpty()) throw new Fail("请选择收货地址");
        Address a = st.address(u, q.i("address_id"));
        Bonus b = bonus(u, q.s("bonus_id"), amount);
        BigDecimal voucher;
        try {
            voucher = q.s("integral").isEmpty() ? BigDecimal.ZERO : new BigDecimal(q.s("integral")).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw new Fail("抵用金额有误");
        }
        if (voucher.signum() < 0 || voucher.compareTo(voucherLimit(u, amount)) > 0) throw new Fail("不能超出抵用限额");

        Order o = new Order();
        o.id = State.nextId(st.orders);
        o.sn = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.id;
        o.userId = u.id;
        o.status = 1;
        o.time = State.now();
        o.consignee = a.name;
        o.mobile = a.tel;
        o.address = st.fullAddress(a);
        o.shippingId = st.shippings.get(0).id;
        o.shippingFee = freight(lines, amount);
        o.bonus = coupon(b, amount);
        o.bonusId = b == null ? 0 : b.id;
        o.integral = voucher;
        o.lines = lines;
        st.orders.add(o);
        if (b != null) b.orderId = o.id;
        u.integral = u.integral.subtract(voucher);
        for (OrderLine l : lines) {
            st.goods(l.goodsId).stock -= l.num;
            if (q.s("type").equals("0")) st.cart.removeIf(c -> c.userId == u.id && c.goodsId == l.goodsId && c.attrs.equals(l.attrs));
        }
        return Reply.ok("订单提交成功", m("order_id", String.valueOf(o.id), "order_sn", o.sn, "money_paid", money(o.moneyPaid())));
    }

    private Reply bonuses(Req q, BigDecimal forAmount) {
        User u = q.user();
        long now = State.now();
        List<Object> rows = new ArrayList<>();
        for (Bonus b : st.bonuses) {
            BonusType t = st.bonusType(b);
            boolean show = forAmount == null ? b.userId == u.id && b.orderId == 0 && now <= t.end : usable(b, u, forAmount);
            if (!show) continue;
            rows.add(m("bonus_id", String.valueOf(b.id), "bonus_type_id", String.valueOf(t.id), "type_name", t.name,
                    "type_money", money(t.money), "min_goods_amount", money(t.min), "user_id", String.valueOf(u.id),
                    "use_start_date", String.valueOf(t.start), "use_end_date", String.valueOf(t.end)));
        }
        return Reply.ok("获取成功", rows);
    }

    // ---- payment ----

    private Order unpaid(Req q, User u) {
        Order o = st.order(u, q.i("order_id"));
        if (o.status != 1) throw new Fail("该订单不是待付款订单");
        return o;
    }

    /** Pays an unpaid order from the balance: the balance drops by what the order costs and the order is paid. */
    private Reply balancePay(Req q) {
        User u = q.user();
        Order o = unpaid(q, u);
        BigDecimal due = o.moneyPaid();
        if (u.money.compareTo(due) < 0) throw new Fail("余额不足");
        u.money = u.money.subtract(due);
        o.status = 3;
        o.payName = "余额支付";
        for (OrderLine l : o.lines) st.goods(l.goodsId).sales += l.num;
        UserApi.record(st, u, "2", due, "余额支付", true, "支付订单 " + o.sn);
        return Reply.ok("支付成功", null);
    }

    private Reply pingPay(Req q) {
        User u = q.user();
        Order o = unpaid(q, u);
        UserApi.channelName(q.s("channel"));
        return charge(q.s("channel"), o.sn, o.moneyPaid(), "订单 " + o.sn);
    }

    /** A Ping++ charge object (unpaid) for the client SDK, without envelope. */
    static Reply charge(String channel, String orderNo, BigDecimal amount, String subject) {
        long now = State.now();
        String nonce = UUID.randomUUID().toString().replace("-", "");
        // The credential is made up locally from a random nonce: paySign is only that nonce in
        // upper case, and the prepay id and Alipay request token are invented. In a real Ping++
        // charge these values come from WeChat Pay or Alipay, and WeChat's paySign is a signature
        // over the payment parameters, so this object only imitates the shape of a real charge.
        Map<String, Object> credential = channel.equals("wx_pub")
                ? m("appId", "wx_mfshop", "timeStamp", String.valueOf(now), "nonceStr", nonce,
                        "package", "prepay_id=wx" + nonce.substring(0, 16), "signType", "MD5", "paySign", nonce.toUpperCase())
                : m("channel_url", "https://wappaygw.alipay.com/service/rest.htm", "service", "alipay.wap.auth.authAndExecute",
                        "req_data", "<auth_and_execute_req><request_token>" + nonce + "</request_token></auth_and_execute_req>");
        int cents = amount.multiply(BigDecimal.valueOf(100)).setScale(0, RoundingMode.HALF_UP).intValueExact();
        return Reply.json(ShopServer.GSON.toJson(m("id", "ch_" + nonce.substring(0, 24), "object", "charge", "created", now,
                "livemode", false, "paid", false, "refunded", false, "app", "app_mfshop", "channel", channel,
                "order_no", orderNo, "client_ip", "127.0.0.1", "amount", cents, "amount_settle", cents, "currency", "cny",
                "subject", subject, "body", subject, "time_paid", null, "time_expire", now + 7200, "transaction_no", null,
                "amount_refunded", 0, "failure_code", null, "failure_msg", null, "metadata", m(),
                "credential", m("object", "credential", channel, credential), "description", null)));
    }

    // ---- lists, details, actions ----

    private List<Object> goodsRows(Order o) {
        List<Object> rows = new ArrayList<>();
        for (OrderLine l : o.lines) {
            rows.add(m("goods_id", String.valueOf(l.goodsId), "goods_name", l.name + (l.attrText.isEmpty() ? "" : " " + l.attrText),
                    "goods_thumb", st.img(l.thumb), "goods_price", money(l.price), "goods_number", String.valueOf(l.num)));
        }
        return rows;
    }

    private Reply list(Req q, int status) {
        User u = q.user();
        List<Order> mine = orders(st, u, status);
        mine.sort(State.newest(o -> o.time));
        List<Object> rows = new ArrayList<>();
        for (Order o : mine) {
            rows.add(m("order_id", String.valueOf(o.id), "order_sn", o.sn, "total", money(o.moneyPaid()),
                    "status", String.valueOf(o.status), "goods", goodsRows(o)));
        }
        return Reply.ok("获取成功", rows);
    }

    private Reply details(Req q) {
        Order o = st.order(q.user(), q.i("order_id"));
        List<Object> data = new ArrayList<>();
        data.add(m("add_time", String.valueOf(o.time), "order_sn", o.sn, "order_status", String.valueOf(o.status),
                "consignee", o.consignee, "mobile", o.mobile, "address", o.address, "total", money(o.goodsAmount()),
                "shipping_name", st.shipping(o.shippingId).name, "pay_name", o.payName,
                "integral_money", money(o.integral), "integral", money(o.integral), "bonus", money(o.bonus),
                "shipping_fee", money(o.shippingFee), "money_paid", money(o.moneyPaid()),
                "order_amount", money(o.status == 1 ? o.moneyPaid() : BigDecimal.ZERO), "goods", goodsRows(o)));
        return Reply.ok("获取成功", data);
    }

    private Order notInAfterSale(Order o) {
        if (st.afterSaleOpen(o)) throw new Fail("该订单正在售后处理中");
        return o;
    }

    /** Cancels an unpaid order: coupon, voucher and stock come back. */
    private Reply cancel(Req q) {
        User u = q.user();
        Order o = unpaid(q, u);
        o.status = 2;
        Bonus b = State.byId(st.bonuses, o.bonusId);
        if (b != null && b.orderId == o.id) b.orderId = 0;
        u.integral = u.integral.add(o.integral);
        for (OrderLine l : o.lines) st.goods(l.goodsId).stock += l.num;
        return Reply.ok("订单已取消", null);
    }

    private Reply received(Req q) {
        Order o = notInAfterSale(st.order(q.user(), q.i("order_id")));
        if (o.status != 4) throw new Fail("该订单不是待收货订单");
        o.status = 5;
        return Reply.ok("已确认收货", null);
    }

    /** Puts the order's goods into the cart again (buy again). */
    private Reply backToCart(Req q) {
        User u = q.user();
        Order o = st.order(u, q.i("order_id"));
        List<String> failed = new ArrayList<>();
        for (OrderLine l : o.lines) {
            try {
                GoodsApi.putInCart(st, u, st.goods(l.goodsId), l.attrs, l.num);
            } catch (Fail f) {
                failed.add(l.name + "：" + f.getMessage());
            }
        }
        if (failed.size() == o.lines.size()) throw new Fail(String.join("；", failed));
        return Reply.ok(failed.isEmpty() ? "已放入购物车" : "部分商品已放入购物车（" + String.join("；", failed) + "）", null);
    }

    private Reply delete(Req q) {
        Order o = notInAfterSale(st.order(q.user(), q.i("order_id")));
        if (o.status != 2 && o.status != 5) throw new Fail("只能删除已取消或已完成的订单");
        o.deleted = true;
        return Reply.ok("订单已删除", null);
    }

    private Reply logistics(Req q) {
        Order o = st.order(q.user(), q.i("order_id"));
        if (o.status != 4 && o.status != 5) throw new Fail("该订单还没有发货");
        State.Shipping s = st.shipping(o.shippingId);
        List<Object> traces = new ArrayList<>();
        for (State.Trace t : o.traces) traces.add(m("AcceptTime", t.time, "AcceptStation", t.station));
        return Reply.ok("获取成功", m(
                "info", m("shipping_name", s.name, "invoice_no", o.invoiceNo, "kuaidi_code", s.code, "shipping_id", String.valueOf(s.id)),
                "kuaidi", m("EBusinessID", "mfshop", "ShipperCode", s.code, "LogisticCode", o.invoiceNo, "Success", "true",
                        "State", o.status == 5 ? "3" : "2", "Traces", traces)));
    }

    private Reply deliveries(Req q) {
        q.user();
        List<Object> rows = new ArrayList<>();
        for (State.Shipping s : st.shippings) {
            rows.add(m("shipping_id", String.valueOf(s.id), "shipping_name", s.name, "shipp_fee", money(s.fee), "shipping_desc", s.desc));
        }
        return Reply.ok("获取成功", rows);
    }

    /** A review of a goods from a completed order, once per order and goods. */
    private Reply evaluate(Req q) {
        User u = q.user();
        Order o = st.order(u, q.i("order_id"));
        int goodsId = q.i("goods_id");
        if (o.status != 5) throw new Fail("订单完成后才能评价");
        if (State.first(o.lines, l -> l.goodsId == goodsId) == null) throw new Fail("该订单中没有这件商品");
        Goods g = st.goods(goodsId);
        if (State.first(g.reviews, r -> r.orderId == o.id && r.userId == u.id) != null) throw new Fail("您已经评价过该商品");
        int rank = q.i("comment_rank");
        if (rank < 1 || rank > 5) throw new Fail("请选择评分");
        if (q.s("content").trim().isEmpty()) throw new Fail("请输入评论内容");
        State.Review r = new State.Review();
        r.id = State.nextId(g.reviews);
        r.userId = u.id;
        r.orderId = o.id;
        r.rank = rank;
        r.content = q.s("content");
        r.hide = q.s("hide_username").equals("1");
        r.time = State.now();
        g.reviews.add(r);
        return Reply.ok("评价成功", null);
    }
}
