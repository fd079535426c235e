package backend;

import com.briterel.heshanghui.model.CouponListModel;
import com.briterel.heshanghui.model.HomeGoodsModel;
import com.briterel.heshanghui.model.TagModel;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** The backend stand-in's data, loaded from seed.json (field names as here). */
public class State {
    public static class User {
        public int id, isVip, isMessage, score, flowScore;
        public float amount;
        /** password: plain, seed only; pwd: MD5("TPSHOP" + password) as the app sends it. */
        public String mobile, password, pwd, token, nickName = "", headPic = "", sex = "", parentMobile = "";
        public String realName = "", idNum = "", vipValidity = "";
        /** Open ids by kind: QQ, WX, DY. */
        public Map<String, String> open = new HashMap<>();
    }

    public static class Category {
        public int id, parentId, sort;
        public String name, pic;
    }

    public static class Store {
        public int id, fans;
        public float evaluate;
        public String name, logo, pic;
    }

    public static class SpecType {
        public String id, title;
        public List<SpecValue> values = new ArrayList<>();
    }

    public static class SpecValue {
        public String id, title;
    }

    public static class Sku {
        public String id, name;
        public float price, oprice;
        public int stock;
        /** SpecValue ids of this SKU, one per SpecType. */
        public List<String> specs = new ArrayList<>();
    }

    public static class Product {
        public String id, name, viceName, pic;
        public int storeId, typeId, sales, hot, recommend, sort;
        public float price, oprice;
        public List<String> pics = new ArrayList<>();
        public List<SpecType> specTypes = new ArrayList<>();
        public List<Sku> skus = new ArrayList<>();
    }

    /** userType 1: flat amount, else needAmount off amount; storeId 0: any store. */
    public static class Coupon {
        public int id, storeId, userType, count, got;
        public float amount, needAmount;
        public String name, content, start, end;
    }

    /** status 0 unused, 1 used, 2 expired. */
    public static class UserCoupon {
        public int id, couponId, userId, status;
    }

    public static class CartItem {
        public String id, productId, skuId;
        public int userId, qty;
    }

    public static class Address {
        public String id, contact, mobile, province, city, area, detail;
        public int userId, isDefault;
    }

    /** type 省/市/区; children name their parent's no. */
    public static class Region {
        public String id, no, name, type, parentNo;
    }

    public static class OrderLine {
        public String id, productId, skuId;
        public int qty, returnQty, evaluated;
        public float price;
    }

    /** status 0 unpaid, 1 to ship, 2 shipped, 3 to review, <0 cancelled. */
    public static class Order {
        public String id, no, mainId, remark, createDate, payDate, finishDate, expressName, expressCode;
        public int userId, storeId, status, payStatus, returnStatus, userCouponId;
        public float amount, expressPrice, couponAmount, payAmount;
        public Address address;
        public List<OrderLine> lines = new ArrayList<>();
    }

    /** adType 1 start page, 2 home banner, 3 home picture grid, 4 home popup, 6 data-card page. */
    public static class Ad {
        public String id, pic, title, toId;
        public int adType, picType, sort;
    }

    public static class Menu {
        public String id, name, pic, sourceId;
        public int type;
    }

    public static class SearchLog {
        public int id, userId;
        public String name;
    }

    /** status 0 inactive, 1 normal, 2 stopped; realname 0 no, 1 pending, 2 done; userId 0: not bound. */
    public static class Card {
        public String id, no, iccid, pwd, packageName, packageType, packageTypeId;
        public int userId, status, realname;
        public float balance;
    }

    /** type month / next / cumulative. */
    public static class CardPackage {
        public String id, name, type;
        public float price, flow;
    }

    public static class Version {
        public String name, content, url;
        public int code, strong;
    }

    public List<User> users = new ArrayList<>();
    public List<Category> categories = new ArrayList<>();
    public List<Store> stores = new ArrayList<>();
    public List<Product> products = new ArrayList<>();
    public List<Coupon> coupons = new ArrayList<>();
    public List<UserCoupon> userCoupons = new ArrayList<>();
    public List<CartItem> cart = new ArrayList<>();
    public List<Address> addresses = new ArrayList<>();
    public List<Region> regions = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Ad> ads = new ArrayList<>();
    public List<Menu> menus = new ArrayList<>();
    public List<SearchLog> searchLogs = new ArrayList<>();
    public List<Card> cards = new ArrayList<>();
    public List<CardPackage> cardPackages = new ArrayList<>();
    /** Card recharge amounts offered. */
    public List<Float> recharge = new ArrayList<>();
    public Version version;
    public int seq = 1000;
    /** Last SMS code sent to each phone. */
    public transient Map<String, String> codes = new HashMap<>();
    /** Uploaded files by name, served under img/. */
    public transient Map<String, byte[]> files = new HashMap<>();
    transient String base;

    static State load() {
        State s = Backend.GSON.fromJson(new InputStreamReader(State.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8), State.class);
        for (User u : s.users) {
            u.pwd = Backend.md5("TPSHOP" + u.password);
        }
        return s;
    }

    public String next() {
        return String.valueOf(++seq);
    }

    /** Absolute URL of an image name (seed or upload). */
    public String img(String name) {
        return name == null || name.isEmpty() || name.startsWith("http") ? name : base + "img/" + name;
    }

    public User user(String mobile) {
        for (User u : users) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    public User byToken(String token) {
        for (User u : users) {
            if (token.equals(u.token)) {
                return u;
            }
        }
        return null;
    }

    public User byOpen(String kind, String id) {
        for (User u : users) {
            if (!id.isEmpty() && id.equals(u.open.get(kind))) {
                return u;
            }
        }
        return null;
    }

    public User newUser(String mobile, String pwd) {
        User u = new User();
        u.id = ++seq;
        u.mobile = mobile;
        u.pwd = pwd;
        u.nickName = mobile.substring(0, 3) + "****" + mobile.substring(7);
        users.add(u);
        return u;
    }

    public String newToken(User u) {
        return u.token = UUID.randomUUID().toString().replace("-", "");
    }

    /** True (and the code is spent) if code is the last one sent to mobile. */
    public boolean useCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(codes.get(mobile))) {
            return false;
        }
        codes.remove(mobile);
        return true;
    }

    public Store store(int id) {
        for (Store s : stores) {
            if (s.id == id) {
                return s;
            }
        }
        return null;
    }

    public Category category(int id) {
        for (Category c : categories) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    /** Items in the user's cart (sum of quantities); 0 for a guest. */
    public int cartCount(User u) {
        int n = 0;
        for (CartItem c : cart) {
            if (u != null && c.userId == u.id) {
                n += c.qty;
            }
        }
        return n;
    }

    /** A product as a goods tile (HomeGoodsModel; same fields as ProductList / LikeProductModel). */
    public HomeGoodsModel goods(Product p) {
        HomeGoodsModel g = new HomeGoodsModel();
        g._productid = p.id;
        g._productname = p.name;
        g._vicename = p.viceName == null ? p.name : p.viceName;
        g._price = p.price;
        g._oprice = p.oprice;
        g._showcount = p.sales;
        g._picpath = img(p.pic);
        g._businessid = p.storeId;
        g._businessname = store(p.storeId).name;
        g._typeid = p.typeId;
        g._ishot = p.hot;
        g._isrecommend = p.recommend;
        g._sort = p.sort;
        g._activitytags = new ArrayList<TagModel>();
        return g;
    }

    /** A coupon as offered to u (_mycount: how many u holds). */
    public CouponListModel coupon(Coupon c, User u) {
        CouponListModel m = new CouponListModel();
        m._couponid = c.id;
        m._couponname = c.name;
        m._usertype = c.userType;
        m._amount = c.amount;
        m._needamount = c.needAmount;
        m._couponcount = c.count;
        m._getcount = c.got;
        m._content = c.content;
        m._usedatevalue1 = c.start;
        m._usedatevalue2 = c.end;
        for (UserCoupon uc : userCoupons) {
            if (u != null && uc.userId == u.id && uc.couponId == c.id) {
                m._mycount++;
            }
        }
        m._isgeted = m._mycount > 0;
        return m;
    }
}
