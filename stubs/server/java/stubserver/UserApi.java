// Part of the shop server replacement (see ShopServer.java): the account and session endpoints.
package stubserver;

import static stubserver.State.m;
import static stubserver.State.money;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import stubserver.ShopServer.Handler;
import stubserver.ShopServer.Reply;
import stubserver.ShopServer.Req;
import stubserver.State.Fail;
import stubserver.State.User;

/** Accounts: login, registration and password by SMS code, profile, balance (recharge, withdraw, records), feedback. */
final class UserApi {
    private final State st;
    private final Random random = new Random();

    UserApi(State st) { this.st = st; }

    void addTo(Map<String, Handler> r) {
        r.put("user/login", this::login);
        r.put("user/ThirdPartyLogin", this::thirdPartyLogin);
        r.put("user/checkcode", q -> smsCode(q, "reg"));
        r.put("user/modifycheck", q -> smsCode(q, "pwd"));
        r.put("user/register", this::register);
        r.put("user/modifypasswd", this::modifyPasswd);
        r.put("user/userinfo", this::userInfo);
        r.put("user/modifyUser", this::modifyUser);
        r.put("user/feedback", this::feedback);
        r.put("user/account_log", this::accountLog);
        r.put("user/pingpay", this::recharge);
        r.put("user/refund", this::withdraw);
        r.put("user/guanyu", this::about);
    }

    private Reply session(User u, String msg) {
        return Reply.ok(msg, m("key", st.login(u), "userid", String.valueOf(u.id), "data", u.user_name));
    }

    private Reply login(Req q) {
        String name = q.s("user");
        if (name.isEmpty() || q.s("passwd").isEmpty()) throw new Fail("请输入账号和密码");
        User u = State.first(st.users, x -> name.equals(x.user_name) || name.equals(x.mobile));
        if (u == null || u.password == null) throw new Fail("账号不存在");
        if (!u.password.equals(q.s("passwd"))) throw new Fail("密码错误");
        return session(u, "登录成功");
    }

    /** A WeChat/Weibo/QQ account signs in to the user bound to it; the first time that user is made. */
    private Reply thirdPartyLogin(Req q) {
        String uid = q.s("uid"), type = q.s("type");
        if (uid.isEmpty() || !(type.equals("weixin") || type.equals("sina") || type.equals("qq"))) throw new Fail("第三方登录信息不完整");
        User u = State.first(st.users, x -> type.equals(x.thirdType) && uid.equals(x.thirdUid));
        if (u == null) {
            u = new User();
            u.id = State.nextId(st.users);
            u.user_name = type + "_" + uid;
            u.nick_name = q.s("nickname").isEmpty() ? u.user_name : q.s("nickname");
            u.image = q.s("iconurl");
            u.sex = q.s("gender").equals("男") ? 0 : q.s("gender").equals("女") ? 1 : 2;
            u.thirdType = type;
            u.thirdUid = uid;
            st.users.add(u);
        }
        return session(u, "登录成功");
    }

    /** Without "code": makes and "sends" a code (answered with code 2 and the code, as in test mode); with it: checks it. */
    private Reply smsCode(Req q, String purpose) {
        String phone = q.s("phone");
        if (!phone.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        boolean registered = State.first(st.users, x -> phone.equals(x.mobile)) != null;
        if (purpose.equals("reg") && registered) throw new Fail("该手机号已注册");
        if (purpose.equals("pwd") && !registered) throw new Fail("该手机号未注册");
        String slot = purpose + ":" + phone;
        if (q.s("code").isEmpty()) {
            String code = String.format("%06d", random.nextInt(1000000));
            st.smsCodes.put(slot, code);
            st.verified.remove(slot);
            return Reply.of(2, "验证码已发送", m("code", code));
        }
        String code = st.smsCodes.get(slot);
        if (code == null) throw new Fail("请先获取验证码");
        if (!code.equals(q.s("code"))) throw new Fail("验证码错误");
        st.verified.add(slot);
        return Reply.ok("验证成功", null);
    }

    private Reply register(Req q) {
        String phone = q.s("mobile"), name = q.s("username"), pwd = q.s("passwd");
        if (!st.verified.contains("reg:" + phone)) throw new Fail("请先验证手机号");
        if (name.isEmpty()) throw new Fail("请输入用户名");
        checkPassword(pwd);
        if (State.first(st.users, x -> name.equals(x.user_name)) != null) throw new Fail("用户名已存在");
        if (State.first(st.users, x -> phone.equals(x.mobile)) != null) throw new Fail("该手机号已注册");
        User u = new User();
        u.id = State.nextId(st.users);
        u.user_name = name;
        u.nick_name = name;
        u.mobile = phone;
        u.password = pwd;
        st.users.add(u);
        forget("reg:" + phone);
        return session(u, "注册成功");
    }

    private static void checkPassword(String pwd) {
        if (!pwd.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$")) throw new Fail("不符合密码规则");
    }

    /** A used SMS code and its verification are spent. */
    private void forget(String slot) {
        st.verified.remove(slot);
        st.smsCodes.remove(slot);
    }

    private Reply modifyPasswd(Req q) {
        String phone = q.s("phone"), pwd = q.s("new_pwd");
        if (!st.verified.contains("pwd:" + phone)) throw new Fail("请先验证手机号");
        checkPassword(pwd);
        User u = State.first(st.users, x -> phone.equals(x.mobile));
        if (!q.s("key").isEmpty() && q.user() != u) throw new Fail("手机号与当前账号不符");
        u.password = pwd;
        forget("pwd:" + phone);
        return Reply.ok("密码修改成功", null);
    }

    private Reply userInfo(Req q) {
        User u = q.user();
        State.Address def = State.byId(st.addresses, u.defaultAddress);
        Map<String, Object> info = m(
                "user_id", String.valueOf(u.id),
                "user_name", u.user_name,
                "nick_name", u.nick_name,
                "image", st.img(u.image),
                "sex", u.sex,
                "birthday", u.birthday,
                "user_money", money(u.money),
                "integration", money(u.integral),
                "email", u.email,
                "address", def == null ? "" : st.fullAddress(def),
                "cart_num", String.valueOf(GoodsApi.cartCount(st, u)),
                "attention", String.valueOf(u.collect.size()),
                "pay", String.valueOf(OrderApi.count(st, u, 1)),
                "shipping", String.valueOf(OrderApi.count(st, u, 3)),
                "shipping_send", String.valueOf(OrderApi.count(st, u, 4)));
        List<Object> data = new ArrayList<>();
        data.add(info);
        return Reply.ok("获取成功", data);
    }

    private Reply modifyUser(Req q) {
        User u = q.user();
        String nick = q.s("nickname");
        if (nick.isEmpty()) throw new Fail("请输入昵称");
        int sex = q.i("sex");
        if (sex < 0 || sex > 2) throw new Fail("性别不正确");
        u.nick_name = nick;
        u.sex = sex;
        u.birthday = q.s("birthday");
        for (ShopServer.Part f : q.files) if (f.field.equals("image")) u.image = ShopServer.keepUpload(st, f);
        return Reply.ok("修改成功", null);
    }

    private Reply feedback(Req q) {
        User u = q.user();
        if (q.s("msg_title").trim().isEmpty() || q.s("msg_content").trim().isEmpty()) throw new Fail("请填写反馈标题和内容");
        State.Feedback f = new State.Feedback();
        f.id = State.nextId(st.feedbacks);
        f.userId = u.id;
        f.title = q.s("msg_title");
        f.content = q.s("msg_content");
        for (ShopServer.Part p : q.files) f.files.add(p.filename + " (" + p.data.length + " bytes) " + ShopServer.keepUpload(st, p));
        st.feedbacks.add(f);
        return Reply.ok("感谢您的反馈", null);
    }

    private Reply accountLog(Req q) {
        User u = q.user();
        List<State.Record> mine = State.all(st.records, x -> x.userId == u.id);
        mine.sort(State.newest(rec -> rec.time));
        List<State.Record> page = State.page(mine, q.i("page"), 10);
        if (page.isEmpty() && q.i("page") > 1) throw new Fail("没有更多了");
        List<Object> rows = new ArrayList<>();
        for (State.Record rec : page) {
            rows.add(m("amount", money(rec.amount), "paid_time", rec.time, "process_type", rec.type,
                    "payment", rec.payment, "is_paid", rec.paid ? "1" : "0", "user_note", rec.note));
        }
        return Reply.ok("获取成功", rows);
    }

    static State.Record record(State st, User u, String type, BigDecimal amount, String payment, boolean paid, String note) {
        State.Record rec = new State.Record();
        rec.id = State.nextId(st.records);
        rec.userId = u.id;
        rec.type = type;
        rec.amount = amount;
        rec.payment = payment;
        rec.paid = paid;
        rec.note = note;
        rec.time = State.now();
        st.records.add(rec);
        return rec;
    }

    static String channelName(String channel) {
        switch (channel) {
            case "wx_pub": return "微信支付";
            case "alipay_wap": return "支付宝";
            default: throw new Fail("不支持的支付方式");
        }
    }

    /** Recharge: a pending record and the Ping++ charge for it (the balance grows once Ping++ reports it paid). */
    private Reply recharge(Req q) {
        User u = q.user();
        BigDecimal amount = amount(q.s("amount"));
        State.Record rec = record(st, u, "0", amount, channelName(q.s("channel")), false, "余额充值");
        return OrderApi.charge(q.s("channel"), "R" + rec.id + State.now(), amount, "余额充值");
    }

    /** Withdraw: the amount leaves the balance at once and waits as a pending record. */
    private Reply withdraw(Req q) {
        User u = q.user();
        BigDecimal amount = amount(q.s("amount"));
        if (q.s("name").trim().isEmpty() || q.s("accounts").trim().isEmpty()) throw new Fail("请填写提现信息");
        String channel = channelName(q.s("channel"));
        if (amount.compareTo(u.money) > 0) throw new Fail("余额不足");
        u.money = u.money.subtract(amount);
        record(st, u, "1", amount, channel, false, "提现到" + channel + "账户 " + q.s("accounts") + "（" + q.s("name") + "）");
        return Reply.ok("提现申请已提交", null);
    }

    private static BigDecimal amount(String s) {
        try {
            BigDecimal a = new BigDecimal(s.trim());
            if (a.signum() > 0) return a;
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new Fail("请填写金额");
    }

    private Reply about(Req q) {
        return Reply.html(MiscApi.page("关于我们", st.about + "<p>当前版本：" + st.version.name + "</p>"));
    }
}
