package backend;

import com.briterel.heshanghui.model.BusinessList;
import com.briterel.heshanghui.model.EvaluateListModel;
import com.briterel.heshanghui.model.ExpressItemModel;
import com.briterel.heshanghui.model.ExpressModel;
import com.briterel.heshanghui.model.MyCouponModel;
import com.briterel.heshanghui.model.OrderConfirmModel;
import com.briterel.heshanghui.model.OrderDetailModel;
import com.briterel.heshanghui.model.OrderListModel;
import com.briterel.heshanghui.model.OrderSaveModel;
import com.briterel.heshanghui.model.SkuListModel2;
import com.briterel.heshanghui.model.WechatPayModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.ok;

/**
 * Checkout, payment, orders, tracking and reviews. Postage: 10 per store, free from 99 of goods.
 * Payment is left to the provider's notice, which never comes here: orders stay unpaid.
 */
class OrderApi {
    static void register(final Backend b) {
        b.on("main", "Order/OrderComNew", q -> {
            State s = b.state;
            State.User u = q.user();
            OrderConfirmModel m = new OrderConfirmModel();
            State.Address a = address(s, u, q.s("AddressID"));
            m.Address = a == null ? null : AddressApi.model(s, a);
            m.Score = String.valueOf(u.score);
            m.BusinessList = new ArrayList<>();
            for (Map.Entry<Integer, List<JsonObject>> e : byStore(s, q).entrySet()) {
                BusinessList g = new BusinessList();
                g.Business = CartApi.business(s, s.store(e.getKey()));
                g.SkuList = new ArrayList<>();
                for (JsonObject o : e.getValue()) {
                    State.Sku k = s.sku(o.get("SkuID").getAsString());
                    State.Product p = product(s, k);
                    SkuListModel2 x = new SkuListModel2();
                    x._skuid = x._id = k.id;
                    x._skuname = k.name;
                    x._price = k.price;
                    x._qty = k.stock;
                    x._count = o.get("Count").getAsInt();
                    x._productid = p.id;
                    x._productname = p.name;
                    x._picpath = s.img(p.pic);
                    g.SkuList.add(x);
                    g.BusinessAmount = add(g.BusinessAmount, mul(k.price, x._count));
                }
                g.ExpressPrice = postage(g.BusinessAmount);
                g.CustomerCouponList = new ArrayList<>();
                for (State.UserCoupon uc : s.userCoupons) {
                    State.Coupon c = coupon(s, uc.couponId);
                    if (uc.userId == u.id && uc.status == 0 && (c.storeId == 0 || c.storeId == e.getKey())) {
                        MyCouponModel mc = new MyCouponModel();
                        mc._customercouponid = uc.id;
                        mc._couponid = String.valueOf(c.id);
                        mc._canuse = g.BusinessAmount >= c.needAmount ? 0 : 1;
                        mc._coupon = s.coupon(c, u);
                        g.CustomerCouponList.add(mc);
                    }
                }
                m.BusinessList.add(g);
                m.OrderAmount = add(m.OrderAmount, add(g.BusinessAmount, g.ExpressPrice));
            }
            return ok(m, "");
        });
        b.on("main", "Order/OrderSaveNew", q -> {
            State s = b.state;
            State.User u = q.user();
            State.Address a = address(s, u, q.s("AddressID"));
            if (a == null || !a.id.equals(q.s("AddressID"))) {
                throw q.error("请选择收货地址");
            }
            String mainId = s.next(), now = now();
            OrderSaveModel r = new OrderSaveModel();
            List<State.Order> made = new ArrayList<>();
            List<Integer> used = new ArrayList<>();
            for (Map.Entry<Integer, List<JsonObject>> e : byStore(s, q).entrySet()) {
                State.Order o = new State.Order();
                o.id = s.next();
                o.no = new SimpleDateFormat("yyyyMMdd").format(new Date()) + o.id;
                o.mainId = mainId;
                o.userId = u.id;
                o.storeId = e.getKey();
                o.createDate = now;
                o.address = a;
                for (JsonObject x : e.getValue()) {
                    State.Sku k = s.sku(x.get("SkuID").getAsString());
                    State.OrderLine l = new State.OrderLine();
                    l.id = s.next();
                    l.skuId = k.id;
                    l.productId = product(s, k).id;
                    l.qty = x.get("Count").getAsInt();
                    l.price = k.price;
                    if (l.qty < 1 || l.qty > k.stock) {
                        throw q.error("库存不足");
                    }
                    if (l.productId.equals("19")) {
                        o.ssid = q.s("SSID");
                        if (o.ssid.isEmpty() || !q.files.containsKey("File1")) {
                            throw q.error("请填写设备号并上传设备图片");
                        }
                    }
                    o.lines.add(l);
                    o.amount = add(o.amount, mul(l.price, l.qty));
                }
                o.expressPrice = postage(o.amount);
                o.remark = find(q.p.getAsJsonArray("Remark"), e.getKey(), "RemarkValue");
                String cc = find(q.p.getAsJsonArray("Coupon"), e.getKey(), "CustomerCouponID");
                for (State.UserCoupon uc : s.userCoupons) {
                    State.Coupon c = coupon(s, uc.couponId);
                    if (String.valueOf(uc.id).equals(cc) && uc.userId == u.id && uc.status == 0 && !used.contains(uc.id)
                            && (c.storeId == 0 || c.storeId == o.storeId) && o.amount >= c.needAmount) {
                        used.add(uc.id);
                        o.userCouponId = uc.id;
                        o.couponAmount = c.amount;
                    }
                }
                o.payAmount = Math.max(0, add(add(o.amount, o.expressPrice), -o.couponAmount));
                r.Amount = add(r.Amount, o.payAmount);
                made.add(o);
            }
            for (State.Order o : made) {
                s.orders.add(o);
                if (o.ssid != null) {
                    s.files.put("ssid" + o.id + ".png", q.files.get("File1"));
                }
                for (State.UserCoupon uc : s.userCoupons) {
                    uc.status = uc.id == o.userCouponId ? 1 : uc.status;
                }
                for (State.OrderLine l : o.lines) {
                    for (State.CartItem c : new ArrayList<>(s.cart)) {
                        if (c.userId == u.id && c.skuId.equals(l.skuId)) {
                            s.cart.remove(c);
                        }
                    }
                }
            }
            r.OrderID = mainId;
            r._mainorderid = Integer.parseInt(mainId);
            return ok(r, "下单成功");
        });
        b.on("main", "Order/AppPayNew", q -> {
            State.User u = q.user();
            float amount = 0;
            String no = null;
            for (State.Order o : b.state.orders) {
                if (o.userId == u.id && (o.mainId.equals(q.s("MainOrderID")) || o.id.equals(q.s("MainOrderID")))) {
                    if (o.status != 0 || o.payStatus != 0) {
                        throw q.error("订单已支付或已取消");
                    }
                    amount = add(amount, o.payAmount);
                    no = o.no;
                }
            }
            for (State.VipOrder v : b.state.vipOrders) {
                if (v.userId == u.id && v.id.equals(q.s("MainOrderID"))) {
                    amount = v.amount;
                    no = v.no;
                }
            }
            if (no == null) {
                throw q.error("订单不存在");
            }
            return ok(pay(q, q.i("PayType"), no, amount), "");
        });
        b.on("main", "Order/OrderList", q -> {
            State.User u = q.user();
            String st = q.s("OrderStatus");
            List<OrderListModel> list = new ArrayList<>();
            for (State.Order o : b.state.orders) {
                if (o.userId == u.id && (st.equals("5") || (st.equals("4") ? o.returnStatus != 0 : st.equals(String.valueOf(o.status))))) {
                    list.add(model(b.state, o));
                }
            }
            Collections.reverse(list);
            return ok(q.page(list), "");
        });
        b.on("main", "Order/OrderDetail", q -> ok(model(b.state, mine(b.state, q)), ""));
        b.on("main", "Order/CancelOrder", q -> {
            State.Order o = mine(b.state, q);
            if (o.status != 0) {
                throw q.error("该订单不能取消");
            }
            o.status = -1;
            for (State.UserCoupon uc : b.state.userCoupons) {
                if (uc.id == o.userCouponId) {
                    uc.status = 0;
                }
            }
            return ok(null, "订单已取消");
        });
        b.on("main", "Order/OrderFinish", q -> {
            State.Order o = mine(b.state, q);
            if (o.status != 2) {
                throw q.error("该订单不能确认收货");
            }
            o.status = 3;
            o.finishDate = now();
            return ok(null, "确认收货成功");
        });
        b.on("main", "Order/Express", q -> {
            State.Order o = mine(b.state, q);
            ExpressModel m = new ExpressModel();
            m.expName = o.expressName;
            m.number = o.expressCode;
            m.list = new ArrayList<>();
            for (State.Track t : o.track) {
                ExpressItemModel i = new ExpressItemModel();
                i.time = t.time;
                i.status = t.status;
                m.list.add(i);
            }
            return ok(m, "");
        });
        b.on("main", "Order/EvaluateSave", q -> {
            State s = b.state;
            State.Order o = mine(s, q);
            State.OrderLine line = null;
            for (State.OrderLine l : o.lines) {
                if (l.skuId.equals(q.s("SkuID")) && l.productId.equals(q.s("ProductID")) && l.evaluated == 0) {
                    line = l;
                }
            }
            if (o.status != 3 || line == null) {
                throw q.error("该商品不能评价");
            }
            line.evaluated = 1;
            State.Evaluation e = new State.Evaluation();
            e.id = s.next();
            e.userId = o.userId;
            e.orderId = o.id;
            e.productId = line.productId;
            e.skuId = line.skuId;
            e.star = q.f("Star");
            e.content = q.s("Content");
            e.date = now();
            for (int i = 0; q.files.containsKey("File" + i); i++) {
                String name = "ev" + e.id + "_" + i + ".png";
                s.files.put(name, q.files.get("File" + i));
                e.pics.add(name);
            }
            s.evaluations.add(e);
            return ok(null, "评价成功");
        });
    }

    /** An unpaid order to pay: type 1 an Alipay order string, 2 the WeChat request. */
    static Object pay(Backend.Req q, int type, String no, float amount) {
        if (type == 1) {
            // The string returned here is unsigned and puts out_trade_no and total_amount directly
            // in the query, with a fixed app_id. A real Alipay app-pay order string carries a sign
            // and sign_type and nests the trade fields in biz_content, so the Alipay SDK would
            // reject this one.
            return "app_id=local&method=alipay.trade.app.pay&out_trade_no=" + no + "&total_amount=" + num(amount);
        }
        if (type != 2) {
            throw q.error("请选择支付方式");
        }
        WechatPayModel w = new WechatPayModel();
        w.appid = "wx-local";
        w.partnerid = "local";
        w.prepayid = "wx" + no;
        w.Package = "Sign=WXPay";
        w.noncestr = no;
        w.timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // This sign is a plain MD5 of prepayid, timestamp and amount, and the prepayid is built
        // from the order number rather than obtained from a WeChat unified order. WeChat Pay
        // instead signs the sorted key=value pairs with the merchant API key, so a real WeChat
        // client would refuse this request.
        w.sign = Backend.md5(w.prepayid + w.timestamp + num(amount));
        return w;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static float add(float a, float b) {
        return new BigDecimal(Float.toString(a)).add(new BigDecimal(Float.toString(b))).floatValue();
    }

    /** Money times a count, in decimal. */
    static float mul(float price, int n) {
        return new BigDecimal(Float.toString(price)).multiply(BigDecimal.valueOf(n)).floatValue();
    }

    static String num(float f) {
        return new BigDecimal(Float.toString(f)).stripTrailingZeros().toPlainString();
    }

    static float postage(float goods) {
        return goods >= 99 ? 0 : 10;
    }

    static State.Product product(State s, State.Sku k) {
        for (State.Product p : s.products) {
            if (p.skus.contains(k)) {
                return p;
            }
        }
        return null;
    }

    static State.Coupon coupon(State s, int id) {
        for (State.Coupon c : s.coupons) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    /** The user's address named by id, else the default one; null if none. */
    static State.Address address(State s, State.User u, String id) {
        State.Address d = null;
        for (State.Address a : s.addresses) {
            if (a.userId == u.id && (a.id.equals(id) || id.isEmpty() && a.isDefault == 1)) {
                d = a;
            }
        }
        return d;
    }

    /** The request's Sku entries grouped by store, in store order. */
    private static Map<Integer, List<JsonObject>> byStore(State s, Backend.Req q) {
        Map<Integer, List<JsonObject>> m = new LinkedHashMap<>();
        JsonArray skus = q.p.has("Sku") ? q.p.getAsJsonArray("Sku") : new JsonArray();
        for (JsonElement e : skus) {
            State.Sku k = s.sku(e.getAsJsonObject().get("SkuID").getAsString());
            if (k == null) {
                throw q.error("商品不存在");
            }
            int store = product(s, k).storeId;
            if (!m.containsKey(store)) {
                m.put(store, new ArrayList<JsonObject>());
            }
            m.get(store).add(e.getAsJsonObject());
        }
        if (m.isEmpty()) {
            throw q.error("请选择要购买的商品");
        }
        return m;
    }

    private static String find(JsonArray a, int store, String key) {
        for (JsonElement e : a) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("BusinessID").getAsInt() == store && o.has(key) && !o.get(key).isJsonNull()) {
                return o.get(key).getAsString();
            }
        }
        return "";
    }

    /** The user's order named by OrderID. */
    static State.Order mine(State s, Backend.Req q) {
        State.Order o = s.order(q.s("OrderID"));
        if (o == null || o.userId != q.user().id) {
            throw q.error("订单不存在");
        }
        return o;
    }

    static OrderListModel model(State s, State.Order o) {
        OrderListModel m = new OrderListModel();
        State.Store st = s.store(o.storeId);
        m._orderid = o.id;
        m._orderno = o.no;
        m._mainorderid = Integer.parseInt(o.mainId);
        m._customerid = String.valueOf(o.userId);
        m._businessid = m.BusinessID = st.id;
        m._businessname = st.name;
        m._businesspic = m._logpic = s.img(st.logo);
        m._orderstatus = o.status;
        m._paystatus = o.payStatus;
        m._returnstatus = o.returnStatus;
        m._payamount = o.payAmount;
        m._orderamount = num(o.payAmount);
        m._expressamount = o.expressPrice;
        m._couponamount = o.couponAmount;
        m._expressname = o.expressName == null ? "" : o.expressName;
        m._expresscode = o.expressCode;
        m._expressdate = o.expressDate;
        m._paymetnodvalue = o.payMethod;
        m._paydate = m._paydatevalue = o.payDate;
        m._createdate = m._createdatevalue = o.createDate;
        m._finishdate = m._finishdatevalue = o.finishDate;
        m._remark = o.remark;
        State.Address a = o.address;
        m._contact = a.contact;
        m._mobile = a.mobile;
        m._province = Integer.parseInt(a.province);
        m._city = a.city;
        m._area = a.area;
        m._province_name = AddressApi.region(s, a.province);
        m._city_name = AddressApi.region(s, a.city);
        m._area_name = AddressApi.region(s, a.area);
        m._adrdetail = a.detail;
        m._order_detail = new ArrayList<>();
        for (State.OrderLine l : o.lines) {
            State.Product p = s.product(l.productId);
            OrderDetailModel d = new OrderDetailModel();
            d._orderid = o.id;
            d._detailid = l.id;
            d._productid = p.id;
            d._productname = p.name;
            d._productpic = s.img(p.pic);
            d._skuid = l.skuId;
            d._skuname = s.sku(l.skuId).name;
            d._businessid = String.valueOf(o.storeId);
            d._qty = String.valueOf(l.qty);
            d._returnqty = String.valueOf(l.returnQty);
            d._returnvalue = l.returnValue;
            d._returnmethod = l.returnMethod;
            d._price = d._disprice = l.price;
            d._isevaluate = l.evaluated == 1 ? 1 : o.status == 3 ? 0 : 2;
            d._evaluate = new ArrayList<>();
            for (State.Evaluation e : s.evaluations) {
                if (e.orderId.equals(o.id) && e.skuId.equals(l.skuId)) {
                    d._evaluate.add(evaluation(s, e));
                }
            }
            m._ordercount += l.qty;
            if (o.status > 0 && l.qty != l.returnQty) {
                m._showreturn = 1;
            }
            m._order_detail.add(d);
        }
        return m;
    }

    static EvaluateListModel evaluation(State s, State.Evaluation e) {
        EvaluateListModel m = new EvaluateListModel();
        State.User u = null;
        for (State.User x : s.users) {
            u = x.id == e.userId ? x : u;
        }
        State.Product p = s.product(e.productId);
        m._evaluateid = e.id;
        m._customerid = String.valueOf(e.userId);
        m._customername = u.nickName;
        m._customerpic = s.img(u.headPic);
        m._productid = p.id;
        m._productname = p.name;
        m._skuid = e.skuId;
        m._skuname = s.sku(e.skuId).name;
        m._star = num(e.star);
        m._content = e.content;
        m._orderid = e.orderId;
        List<String> pics = new ArrayList<>();
        for (String n : e.pics) {
            pics.add(s.img(n));
        }
        m._picpath = String.join(",", pics);
        m._createdate = m._createdatevalue = e.date;
        return m;
    }
}
