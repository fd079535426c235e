package backend;

import com.briterel.heshanghui.model.CouponListModel;
import com.briterel.heshanghui.model.CustomerAdPicModel;
import com.briterel.heshanghui.model.HomeAdPicList;
import com.briterel.heshanghui.model.HomeMenuModel;
import com.briterel.heshanghui.model.HomeModel;
import com.briterel.heshanghui.model.HomeSeckillModel;
import com.briterel.heshanghui.model.ProductTypeModel;
import com.briterel.heshanghui.model.SearchLogList;
import com.briterel.heshanghui.model.VersionModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static backend.Backend.ok;

/** The start path: splash ad, home page, cart badge, search history, app version. */
class HomeApi {
    static void register(final Backend b) {
        b.on("main", "Home/StartPage", q -> {
            for (State.Ad a : b.state.ads) {
                if (a.adType == 1) {
                    HomeAdPicList m = ad(b.state, a);
                    m._picpath += "?w=" + q.i("Width") + "&h=" + q.i("Height");
                    return ok(m, "");
                }
            }
            throw q.error("暂无启动页");
        });
        b.on("main", "Home/Index20", q -> {
            State s = b.state;
            State.User u = q.userOrNull();
            HomeModel m = new HomeModel();
            m.CartCount = s.cartCount(u);
            m.AdPicList = ads(s, 2);
            m.NewAdPicList = ads(s, 3);
            m.AdPic = pic(s, 4);
            if (m.AdPic != null && Arrays.asList(q.s("FilterAdIDs").split(",")).contains(m.AdPic._adpicid)) {
                m.AdPic = null;
            }
            m.NewAdPic = pic(s, 7);
            m.MenuList = new ArrayList<>();
            for (State.Menu x : s.menus) {
                HomeMenuModel mm = new HomeMenuModel();
                mm._menuid = x.id;
                mm._menuname = x.name;
                mm._menutype = x.type;
                mm._picpath = s.img(x.pic);
                mm._sourceid = x.sourceId;
                m.MenuList.add(mm);
            }
            m.ProductTypeList = new ArrayList<>();
            for (State.Category c : s.categories) {
                if (c.parentId == 0) {
                    ProductTypeModel t = new ProductTypeModel();
                    t._typeid = t._id = String.valueOf(c.id);
                    t._typename = c.name;
                    t._picpath = s.img(c.pic);
                    t._parentid = "0";
                    t._level = "1";
                    t._sort = String.valueOf(c.sort);
                    m.ProductTypeList.add(t);
                }
            }
            String type = q.s("ProductType");
            List<State.Product> hot = new ArrayList<>();
            m.RemProductList = new ArrayList<>();
            for (State.Product p : s.products) {
                State.Category c = s.category(p.typeId);
                if (type.isEmpty() || type.equals("0") || type.equals(String.valueOf(p.typeId)) || c != null && type.equals(String.valueOf(c.parentId))) {
                    hot.add(p);
                }
                if (p.recommend == 1) {
                    m.RemProductList.add(s.goods(p));
                }
            }
            Collections.sort(hot, (x, y) -> x.hot != y.hot ? y.hot - x.hot : y.sales - x.sales);
            m.HotProductList = new ArrayList<>();
            for (State.Product p : q.page(hot)) {
                m.HotProductList.add(s.goods(p));
            }
            m.SecKillJsonList = new ArrayList<HomeSeckillModel>();
            m.CouponList = new ArrayList<>();
            for (State.Coupon c : s.coupons) {
                CouponListModel cm = s.coupon(c, u);
                if (c.storeId == 0 && c.got < c.count && cm._mycount == 0) {
                    m.CouponList.add(cm);
                }
            }
            return ok(m, "");
        });
        b.on("main", "Shop/CartCount", q -> ok(b.state.cartCount(q.userOrNull()), ""));
        b.on("main", "Shop/SearchLogList", q -> {
            State.User u = q.userOrNull();
            List<SearchLogList> out = new ArrayList<>();
            for (int i = b.state.searchLogs.size() - 1; i >= 0; i--) {
                State.SearchLog l = b.state.searchLogs.get(i);
                if (u != null && l.userId == u.id) {
                    SearchLogList m = new SearchLogList();
                    m._searchlogid = l.id;
                    m._searchname = l.name;
                    m._customerid = l.userId;
                    out.add(m);
                }
            }
            return ok(q.page(out), "");
        });
        b.on("main", "System/AppVersion", q -> {
            State.Version v = b.state.version;
            if (v == null || !q.s("VersionType").equals("2")) {
                throw q.error("暂无版本信息");
            }
            if (q.i("VersionCode") >= v.code) {
                throw q.error("已是最新版本");
            }
            VersionModel m = new VersionModel();
            m._versionname = v.name;
            m._versioncontent = v.content;
            m._versioncode = v.code;
            m._isstrong = v.strong;
            m._url = b.state.img(v.url);
            return ok(m, "");
        });
    }

    static HomeAdPicList ad(State s, State.Ad a) {
        HomeAdPicList m = new HomeAdPicList();
        m._adpicid = a.id;
        m._adtype = String.valueOf(a.adType);
        m._picpath = s.img(a.pic);
        m._pictype = a.picType;
        m._sort = String.valueOf(a.sort);
        m._title = a.title;
        m._toid = a.toId;
        return m;
    }

    /** The last ad of adType as a single picture, or null. */
    static CustomerAdPicModel pic(State s, int adType) {
        CustomerAdPicModel m = null;
        for (State.Ad a : s.ads) {
            if (a.adType == adType) {
                m = new CustomerAdPicModel();
                m._adpicid = a.id;
                m._picpath = s.img(a.pic);
                m._pictype = a.picType;
                m._toid = a.toId;
            }
        }
        return m;
    }

    /** Ads of one adType, by sort (also Home/AdPicList's answer). */
    static List<HomeAdPicList> ads(State s, int adType) {
        List<State.Ad> list = new ArrayList<>();
        for (State.Ad a : s.ads) {
            if (a.adType == adType) {
                list.add(a);
            }
        }
        Collections.sort(list, (x, y) -> x.sort - y.sort);
        List<HomeAdPicList> out = new ArrayList<>();
        for (State.Ad a : list) {
            out.add(ad(s, a));
        }
        return out;
    }
}
