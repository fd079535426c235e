package backend;

import com.briterel.heshanghui.model.AddressModel;
import com.briterel.heshanghui.model.CityModel;

import java.util.ArrayList;
import java.util.List;

import static backend.Backend.ok;

/** Shipping addresses and the region picker. */
class AddressApi {
    static void register(final Backend b) {
        b.on("main", "Address/AddressList", q -> {
            State.User u = q.user();
            List<AddressModel> list = new ArrayList<>();
            for (State.Address a : b.state.addresses) {
                if (a.userId == u.id) {
                    list.add(model(b.state, a));
                }
            }
            return ok(list, "");
        });
        b.on("main", "Address/DefaultAddress", q -> {
            State.Address a = mine(b.state, q);
            for (State.Address x : b.state.addresses) {
                if (x.userId == a.userId) {
                    x.isDefault = x == a ? 1 : 0;
                }
            }
            return ok(null, "设置成功");
        });
        b.on("main", "Address/DelAddress", q -> {
            b.state.addresses.remove(mine(b.state, q));
            return ok(null, "删除成功");
        });
        b.on("main", "Address/EditAddress", q -> {
            State.User u = q.user();
            State.Address a;
            if (q.s("AddressID").equals("0")) {
                a = new State.Address();
                a.id = b.state.next();
                a.userId = u.id;
                b.state.addresses.add(a);
            } else {
                a = mine(b.state, q);
            }
            a.contact = q.s("Contact");
            a.mobile = q.s("Mobile");
            a.detail = q.s("AdrDetail");
            a.province = q.s("Province");
            a.city = q.s("City");
            a.area = q.s("Area");
            if (q.i("IsDefault") == 1) {
                for (State.Address x : b.state.addresses) {
                    x.isDefault = x.userId == u.id && x != a ? 0 : x.isDefault;
                }
            }
            a.isDefault = q.i("IsDefault");
            return ok(null, "保存成功");
        });
        b.on("main", "Address/Province", q -> {
            List<CityModel> list = new ArrayList<>();
            for (State.Region r : b.state.regions) {
                if (r.type.equals(q.s("CityType")) && r.parentNo.equals(q.s("ParentNO"))) {
                    CityModel m = new CityModel();
                    m._id = m._city_id = r.id;
                    m._city_no = r.no;
                    m._city_name = r.name;
                    m._city_type = r.type;
                    m._parent_no = r.parentNo;
                    list.add(m);
                }
            }
            return ok(list, "");
        });
    }

    /** The user's address named by AddressID. */
    static State.Address mine(State s, Backend.Req q) {
        State.User u = q.user();
        for (State.Address a : s.addresses) {
            if (a.userId == u.id && a.id.equals(q.s("AddressID"))) {
                return a;
            }
        }
        throw q.error("地址不存在");
    }

    static String region(State s, String id) {
        for (State.Region r : s.regions) {
            if (r.id.equals(id)) {
                return r.name;
            }
        }
        return "";
    }

    static AddressModel model(State s, State.Address a) {
        AddressModel m = new AddressModel();
        m._addressid = a.id;
        m._customerid = String.valueOf(a.userId);
        m._contact = a.contact;
        m._mobile = a.mobile;
        m._province = a.province;
        m._city = a.city;
        m._area = a.area;
        m._province_name = region(s, a.province);
        m._city_name = region(s, a.city);
        m._area_name = region(s, a.area);
        m._adrdetail = a.detail;
        m._isdefault = String.valueOf(a.isDefault);
        return m;
    }
}
