// Part of the shop server replacement (see ShopServer.java): the address and region endpoints.
package stubserver;

import static stubserver.State.m;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.ShopServer.Handler;
import stubserver.ShopServer.Reply;
import stubserver.ShopServer.Req;
import stubserver.State.Address;
import stubserver.State.Fail;
import stubserver.State.Region;
import stubserver.State.User;

/** Shipping addresses of a user and the region tree (province, city, district) they are picked from. */
final class AddressApi {
    private final State st;

    AddressApi(State st) { this.st = st; }

    void addTo(Map<String, Handler> r) {
        r.put("goods/addresslist", this::list);
        r.put("goods/addrdetail", this::details);
        r.put("goods/address", this::save);
        r.put("goods/deladdress", this::delete);
        r.put("goods/addrdefault", this::makeDefault);
        r.put("order/province", this::regions);
        r.put("order/city", this::regions);
        r.put("order/area", this::regions);
    }

    private Reply list(Req q) {
        User u = q.user();
        List<Object> rows = new ArrayList<>();
        for (Address a : st.addresses) {
            if (a.userId != u.id) continue;
            rows.add(m("address_id", String.valueOf(a.id), "username", a.name, "telnumber", a.tel,
                    "address", st.fullAddress(a), "is_default", a.id == u.defaultAddress ? 1 : 0));
        }
        return Reply.ok("获取成功", rows);
    }

    private Reply details(Req q) {
        Address a = st.address(q.user(), q.i("address_id"));
        return Reply.ok("获取成功", m("address_id", String.valueOf(a.id), "username", a.name, "telnum", a.tel,
                "address", a.detail, "province", String.valueOf(a.province), "provinceName", st.regionName(a.province),
                "city", String.valueOf(a.city), "cityName", st.regionName(a.city),
                "district", a.district == 0 ? "" : String.valueOf(a.district), "districtName", st.regionName(a.district),
                "area", st.area(a)));
    }

    private Region region(String id, int parent, String what) {
        Region r = !id.matches("\\d+") ? null : State.byId(st.regions, Integer.parseInt(id));
        if (r == null || r.parent != parent) throw new Fail("请选择所在地区（" + what + "）");
        return r;
    }

    /** Adds (address_id "") or edits an address; the first address of a user becomes the default. */
    private Reply save(Req q) {
        User u = q.user();
        if (q.s("username").trim().isEmpty()) throw new Fail("请填写收货人");
        if (q.s("telnumber").trim().isEmpty()) throw new Fail("请填写收货人手机号码");
        if (q.s("address_p").trim().isEmpty()) throw new Fail("请填写详细地址");
        Region province = region(q.s("province"), 1, "省");
        Region city = region(q.s("city"), province.id, "市");
        boolean hasDistricts = State.first(st.regions, x -> x.parent == city.id) != null;
        Region district = q.s("district").isEmpty() && !hasDistricts ? null : region(q.s("district"), city.id, "区");
        Address a;
        if (q.s("address_id").isEmpty()) {
            a = new Address();
            a.id = State.nextId(st.addresses);
            a.userId = u.id;
            st.addresses.add(a);
            if (State.byId(st.addresses, u.defaultAddress) == null) u.defaultAddress = a.id;
        } else {
            a = st.address(u, q.i("address_id"));
        }
        a.name = q.s("username").trim();
        a.tel = q.s("telnumber").trim();
        a.detail = q.s("address_p").trim();
        a.province = province.id;
        a.city = city.id;
        a.district = district == null ? 0 : district.id;
        return Reply.ok("保存成功", null);
    }

    private Reply delete(Req q) {
        User u = q.user();
        Address a = st.address(u, q.i("address_id"));
        st.addresses.remove(a);
        if (u.defaultAddress == a.id) {
            Address next = State.first(st.addresses, x -> x.userId == u.id);
            u.defaultAddress = next == null ? 0 : next.id;
        }
        return Reply.ok("删除成功", null);
    }

    private Reply makeDefault(Req q) {
        User u = q.user();
        u.defaultAddress = st.address(u, q.i("address_id")).id;
        return Reply.ok("设置成功", null);
    }

    /** Children of region_id (1 = the country, giving the provinces); an empty list ends the choice. */
    private Reply regions(Req q) {
        int parent = q.i("region_id");
        List<Object> rows = new ArrayList<>();
        for (Region r : st.regions) if (r.parent == parent) rows.add(m("region_id", String.valueOf(r.id), "region_name", r.name));
        return Reply.ok("获取成功", rows);
    }
}
