package backend;

import com.briterel.heshanghui.model.CouponListModel;
import com.briterel.heshanghui.model.HomeGoodsModel;
import com.briterel.heshanghui.model.TagModel;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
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
        /** Shop page: opening date and licence texts. */
        public String created = "", zizhi = "", qiyezizhi = "";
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
        /** date: when listed (newest first for IsNew); deliveryPeriod 1 same day, 2 24h, else 48h; params: title -> text. */
        public String date = "", video = "";
        public int brandId, deliveryPeriod;
        /** Commission for sharing the product. */
        public float share;
        /** Flash sale from secStart to secEnd ("yyyy-MM-dd HH:mm"); deleted 1: removed from sale. */
        public String secStart, secEnd;
        public int deleted;
        public Map<String, String> params = new LinkedHashMap<>();
    }

    /** userType 1: flat amount, else needAmount off amount; storeId 0: any store; got: claimed of count, once a user. */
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

    /** returnValue: the line's return state (-1 refused, 0 applied, 1 refunding, 2 done), null if none. */
    public static class OrderLine {
        public String id, productId, skuId, returnValue;
        public int qty, returnQty, evaluated, returnMethod;
        public float price;
    }

    /** status 0 unpaid, 1 to ship, 2 shipped, 3 to review, <0 cancelled; amount: goods total; payMethod e.g. 支付宝. */
    public static class Order {
        public String id, no, mainId, remark, createDate, payDate, finishDate, expressName, expressCode, expressDate, payMethod, ssid;
        public int userId, storeId, status, payStatus, returnStatus, userCouponId;
        public float amount, expressPrice, couponAmount, payAmount;
        public Address address;
        public List<OrderLine> lines = new ArrayList<>();
        /** Express trace, newest first. */
        public List<Track> track = new ArrayList<>();
    }

    public static class Track {
        public String time, status;
    }

    /** A review of an order line (Order/EvaluateSave); pics: image names. */
    public static class Evaluation {
        public String id, orderId, productId, skuId, content, date;
        public int userId;
        public float star;
        public List<String> pics = new ArrayList<>();
    }

    /** adType 1 start page, 2 home banner, 3 home picture grid, 4 home popup, 5 category page, 6 data-card page, 7 home picture. */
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
        /** total/used: this month's flow in GB; locked: SIM bound to a device; manual: only manual unbinding;
         * unbinds: self-unbinds this month; applied: manual unbinding asked; yidong: a China Mobile card (replaced, not unbound);
         * realName, idNum, mobile: real-name data; region: the only area it works in ("": anywhere). */
        public float total, used;
        public boolean locked, manual, applied, destroyed, yidong;
        public int unbinds;
        public String realName = "", idNum = "", mobile = "", region = "";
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

    /** A notice to userId; orderId names the order whose lines it shows ("": none). */
    public static class Message {
        public int userId;
        public String title, content, date, orderId;
    }

    /** Gold-bean log: type 1 earned, 2 spent; from e.g. 签到, 看广告 or the exchanged product. */
    public static class ScoreLog {
        public int userId, type, score;
        public String from, date;
    }

    /** Gold-bean product; qty left. */
    public static class ScoreProduct {
        public String id, name, content, days;
        public int score, qty;
    }

    /** Commission to userId from team member fromId's order: status 0 frozen, 1 paid, -1 cancelled. */
    public static class Profit {
        public int userId, fromId, status;
        public float amount;
        public String date;
    }

    public static class Withdrawal {
        public int userId;
        public float amount;
        public String status, date;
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
    public List<Evaluation> evaluations = new ArrayList<>();
    public List<Ad> ads = new ArrayList<>();
    public List<Menu> menus = new ArrayList<>();
    public List<SearchLog> searchLogs = new ArrayList<>();
    public List<Card> cards = new ArrayList<>();
    public List<CardPackage> cardPackages = new ArrayList<>();
    /** Card recharge amounts offered. */
    public List<Float> recharge = new ArrayList<>();
    public Version version;
    public List<Message> messages = new ArrayList<>();
    /** System/SystemInfo texts by SystemInfoModel field name. */
    public Map<String, String> info = new HashMap<>();
    public List<ScoreLog> scoreLogs = new ArrayList<>();
    public List<ScoreProduct> scoreProducts = new ArrayList<>();
    public List<Profit> profits = new ArrayList<>();
    public List<Withdrawal> withdrawals = new ArrayList<>();
    /** customer/adclick count by user id. */
    public Map<Integer, Integer> adClicks = new HashMap<>();
    public int seq = 1000;
    /** Last SMS code sent to each phone. */
    public transient Map<String, String> codes = new HashMap<>();
    /** Uploaded files by name, served under img/. */
    public transient Map<String, byte[]> files = new HashMap<>();
    transient String base;

    /** A return request (Order/ReturnOrderSave): method 1/2 refund only, 3 goods sent back; status 0 pending, 1 agreed, 2 done, -1 refused. */
    public static class Return {
        public String id, no, orderId, reason, remark, date, auditDate = "", doneDate = "", expressName = "", expressCode = "", expressType = "";
        public int userId, method, status;
        public float amount;
        /** Order line id -> quantity returned. */
        public Map<String, Integer> lines = new HashMap<>();
        public List<String> pics = new ArrayList<>();
    }

    public static class Express {
        public String id, name, type;
    }

    /** A leased device; payMethod 3: Alipay deposit-free; refundMethod 1 Alipay, 2 WeChat, 3 Alipay deposit release. */
    public static class FlowOrder {
        public String id, no, productName, pic, zhifubaoId, expressName, expressType, expressCode, remark;
        public int userId, payMethod, refundMethod, returnStatus;
        public float price, rent;
        public boolean rentPaid;
    }

    /** A VIP purchase made on the VIP web page, paid through Order/AppPayNew. */
    public static class VipOrder {
        public String id, no;
        public int userId;
        public float amount;
    }

    public List<VipOrder> vipOrders = new ArrayList<>();

    public List<Return> returns = new ArrayList<>();
    /** Return reasons offered (Order/ReasonList). */
    public List<String> reasons = new ArrayList<>();
    public List<Express> expresses = new ArrayList<>();
    public List<FlowOrder> flowOrders = new ArrayList<>();

    /** Favourite products and followed stores of users; brands named by Product.brandId. */
    public static class Collect {
        public int userId;
        public String productId, date;
    }

    public static class Follow {
        public int userId, storeId;
    }

    public static class Brand {
        public int id;
        public String name;
    }

    public List<Collect> collects = new ArrayList<>();
    public List<Follow> follows = new ArrayList<>();
    public List<Brand> brands = new ArrayList<>();

    /** A data-card trade (package bought, top-up paid); time yyyy-MM-dd HH:mm:ss. */
    public static class CardTrade {
        public String cardNo, no, name, time;
        public float sum;
    }

    /** A card balance top-up order (Order/AppLiuliangkaPay); paid only once a payment is confirmed. */
    public static class CardTopup {
        public String id, no, cardId;
        public int userId, payType;
        public float price;
        public boolean paid;
    }

    /** A SIM replacement: status 0 postage unpaid, 1 paid, 2 shipped, -1 refused (info: why). */
    public static class ReCard {
        public String id, no, cardNo, idCard, userName, date, info = "", expressName = "", expressCode = "";
        public int userId, status;
        public float amount;
        public Address address;
    }

    /** A pocket Wi-Fi device (History_Charge binds it); userId 0: not bound. */
    public static class Device {
        public String ssid, tcName, endTime;
        public int userId;
        public float price;
    }

    public List<CardTrade> cardTrades = new ArrayList<>();
    public List<CardTopup> cardTopups = new ArrayList<>();
    public List<ReCard> reCards = new ArrayList<>();
    public List<Device> devices = new ArrayList<>();
    /** Transfer/CardInfo notes by Status (balance, month, next, add). */
    public Map<String, List<String>> cardNotes = new HashMap<>();
    /** Web pages by host/path in lower case: the title, then a line of content. */
    public Map<String, List<String>> pages = new HashMap<>();
    /** Codes sent through SendMessage, by sessionId. */
    public transient Map<String, String> smsSessions = new HashMap<>();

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

    public Order order(String id) {
        for (Order o : orders) {
            if (o.id.equals(id)) {
                return o;
            }
        }
        return null;
    }

    public Product product(String id) {
        for (Product p : products) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    public Sku sku(String id) {
        for (Product p : products) {
            for (Sku k : p.skus) {
                if (k.id.equals(id)) {
                    return k;
                }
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
        m._num = c.got;
        m._getcount = 1;
        m._content = c.content;
        m._usedatevalue1 = c.start + " 00:00:00";
        m._usedatevalue2 = c.end + " 23:59:59";
        for (UserCoupon uc : userCoupons) {
            if (u != null && uc.userId == u.id && uc.couponId == c.id) {
                m._mycount++;
            }
        }
        m._isgeted = m._mycount > 0;
        return m;
    }
}
