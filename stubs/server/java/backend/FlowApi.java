package backend;

import com.briterel.heshanghui.constant.LiuliangkaConstant;
import com.briterel.heshanghui.model.ExpressModel;
import com.briterel.heshanghui.model.ExpressItemModel;
import com.briterel.heshanghui.model.LiuliangkaGLListModel;
import com.briterel.heshanghui.model.ReCardModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.ok;
import static backend.OrderApi.num;
import static backend.OrderApi.pay;

/** Main host card calls (list, top-up, real-name, machine-card unbinding, SIM replacement) and the old appapi host. */
public class FlowApi {

    static void register(final Backend b) {
        b.on("main", "FlowPrecious/LiuliangkaList", q -> {
            State.User u = q.user();
            List<LiuliangkaGLListModel> list = new ArrayList<>();
            for (State.Card c : b.state.cards) {
                if (c.userId == u.id) {
                    LiuliangkaGLListModel m = new LiuliangkaGLListModel();
                    m._liuliangkaid = c.id;
                    m._mobile = c.no;
                    list.add(m);
                }
            }
            return ok(list, "");
        });
        b.on("main", "Home/AdPicList", q -> ok(HomeApi.ads(b.state, q.i("AdType")), ""));
        b.on("main", "FlowPrecious/DelLiuliangka", q -> {
            State.User u = q.user();
            for (State.Card c : b.state.cards) {
                if (c.userId == u.id && c.id.equals(q.s("LiuliangkaID"))) {
                    c.userId = 0;
                    return ok(null, "移除成功");
                }
            }
            throw q.error("流量卡不存在");
        });
        b.on("main", "Order/AppLiuliangkaPay", q -> {
            State.User u = q.user();
            State.Card card = null;
            for (State.Card c : b.state.cards) {
                card = c.userId == u.id && c.id.equals(q.s("LiuliangkaID")) ? c : card;
            }
            if (card == null) {
                throw q.error("请先选择流量卡");
            }
            if (q.f("Price") < 1) {
                throw q.error("充值金额错误");
            }
            State.CardTopup t = new State.CardTopup();
            t.id = b.state.next();
            t.no = "C" + t.id;
            t.cardId = card.id;
            t.userId = u.id;
            t.payType = q.i("type");
            t.price = q.f("Price");
            Object pay = pay(q, q.i("type"), t.no, t.price);
            b.state.cardTopups.add(t);
            return ok(pay, "");
        });
        b.on("main", "Transfer/shiming", q -> {
            State.Card c = CardApi.card(b, q, "cardNo");
            String code = q.s("smsCode");
            if (!sign(q, "cardNo", "timeStamp", "sessionId", "smsCode", "name", "idNum", "phoneNum")) {
                return ok(result(false, "签名错误"), "");
            }
            if (code.isEmpty() || !code.equals(b.state.smsSessions.remove(q.s("sessionId")))) {
                return ok(result(false, "验证码错误"), "");
            }
            c.realname = 2;
            c.realName = q.s("name");
            c.idNum = q.s("idNum");
            c.mobile = q.s("phoneNum");
            return ok(result(true, "实名成功"), "");
        });
        b.on("main", "Transfer/checkShimingInfo", q -> {
            State.Card c = CardApi.card(b, q, "phoneNum");
            if (!sign(q, "phoneNum", "name", "idNum", "realPhone", "timeStamp")) {
                return ok(result(false, "签名错误"), "");
            }
            if (!b.state.useCode(q.s("Mobile"), q.s("Pin"))) {
                return ok(result(false, "验证码错误"), "");
            }
            if (c.realname != 2 || !c.realName.equals(q.s("name")) || !c.idNum.equalsIgnoreCase(q.s("idNum"))) {
                return ok(result(false, "身份信息与实名信息不一致"), "");
            }
            return ok(result(true, "校验成功"), "");
        });
        b.on("main", "Transfer/checkJikaBangding", q -> {
            State.Card c = CardApi.card(b, q, "phoneNum");
            Map<String, Object> m = result(c.locked, c.locked ? (c.manual ? "需手动解绑" : "可自助解绑") : "机卡未绑定");
            m.put("msg2", c.locked ? "<p>您的卡已与设备绑定，解绑后可在其他设备使用</p>" : "<p>您的卡未与设备绑定</p>");
            return ok(m, "");
        });
        b.on("main", "Transfer/checkDiyuXianzhi", q -> {
            State.Card c = CardApi.card(b, q, "phoneNum");
            return ok(result(!c.region.isEmpty(), c.region.isEmpty() ? "不限使用地区" : "仅限" + c.region + "使用"), "");
        });
        b.on("main", "Transfer/jiechuBangding", q -> {
            State.Card c = CardApi.card(b, q, "phoneNum");
            if (!c.locked) {
                return ok(result(false, "机卡未绑定"), "");
            }
            Map<String, Object> m = result(true, "本月自助解绑次数已用完");
            m.put("type", c.unbinds >= 3 || c.manual ? "1" : "0");
            if (m.get("type").equals("0")) {
                c.locked = false;
                c.unbinds++;
                m.put("msg", "解绑成功");
            }
            return ok(m, "");
        });
        b.on("main", "Transfer/AddJiebang", q -> {
            State.Card c = CardApi.card(b, q, "CardNO");
            if (!c.iccid.equals(q.s("ICCID"))) {
                throw q.error("ICCID不符");
            }
            if (!c.locked) {
                throw q.error("机卡未绑定");
            }
            c.applied = true;
            return ok(null, "成功");
        });
        b.on("main", "Recard/ReCardList", q -> {
            State.User u = q.user();
            List<ReCardModel> list = new ArrayList<>();
            for (State.ReCard r : b.state.reCards) {
                if (r.userId == u.id) {
                    list.add(reCard(b.state, r));
                }
            }
            Collections.reverse(list);
            return ok(q.page(list), "");
        });
        b.on("main", "ReCard/Express", q -> {
            State.ReCard r = reCard(b, q, "RecardID");
            if (r.status != 2) {
                throw q.error("暂无物流信息");
            }
            ExpressModel m = new ExpressModel();
            m.expName = r.expressName;
            m.number = r.expressCode;
            m.list = new ArrayList<>();
            ExpressItemModel i = new ExpressItemModel();
            i.time = r.date;
            i.status = "已发货";
            m.list.add(i);
            return ok(m, "");
        });
        b.on("main", "ReCard/ReCardSaveNew", q -> {
            State.Card c = CardApi.card(b, q, "CardNo");
            State.ReCard r = new State.ReCard();
            r.id = b.state.next();
            r.no = "R" + r.id;
            r.cardNo = c.no;
            r.idCard = q.s("IdCard");
            r.userName = q.s("UserName");
            r.address = AddressApi.mine(b.state, q);
            r.userId = r.address.userId;
            r.date = OrderApi.now();
            r.amount = 10;
            b.state.reCards.add(r);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("RecardID", r.id);
            m.put("Amount", num(r.amount));
            return ok(m, "");
        });
        b.on("main", "Order/ReCardPay", q -> {
            State.ReCard r = reCard(b, q, "ReCardID");
            if (r.status != 0) {
                throw q.error("该补卡订单已支付");
            }
            return ok(pay(q, q.i("PayType"), r.no, r.amount), "");
        });
        b.on("appapi", "SendMessage", q -> {
            String sms = q.s("sms");
            if (q.s("phoneNum").isEmpty() || q.s("sessionId").isEmpty() || !sms.contains("：")) {
                return Backend.fail("参数错误");
            }
            b.state.smsSessions.put(q.s("sessionId"), sms.substring(sms.lastIndexOf('：') + 1));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("OK", true);
            m.put("msg", "发送成功");
            return ok(m, "");
        });
        b.on("appapi", "History_Charge", q -> {
            Map<String, Object> m = new LinkedHashMap<>();
            State.Device d = null;
            for (State.Device x : b.state.devices) {
                d = x.ssid.equalsIgnoreCase(q.s("ssid")) ? x : d;
            }
            int customer = q.i("CustomerID");
            String err = customer == 0 ? "请先登录" : d == null ? "设备不存在" : d.userId != 0 && d.userId != customer ? "该设备已被其他账号绑定" : null;
            m.put("OK", err == null);
            m.put("msg", err == null ? "绑定成功" : err);
            if (err == null) {
                d.userId = customer;
                m.put("tcName", d.tcName);
                m.put("tc_price", num(d.price));
                m.put("endTime", d.endTime);
                m.put("chargeTime", OrderApi.now());
            }
            return ok(m, "");
        });
    }

    static State.ReCard reCard(Backend b, Backend.Req q, String key) {
        State.User u = q.user();
        for (State.ReCard r : b.state.reCards) {
            if (r.userId == u.id && r.id.equals(q.s(key))) {
                return r;
            }
        }
        throw q.error("补卡订单不存在");
    }

    static ReCardModel reCard(State s, State.ReCard r) {
        ReCardModel m = new ReCardModel();
        m._recardid = r.id;
        m._recardno = r.no;
        m._cardno = r.cardNo;
        m._contact = r.address.contact;
        m._mobile = r.address.mobile;
        m._province_name = AddressApi.region(s, r.address.province);
        m._city_name = AddressApi.region(s, r.address.city);
        m._area_name = AddressApi.region(s, r.address.area);
        m._adrdetail = r.address.detail;
        m._createdatevalue = r.date;
        m._orderstatus = r.status;
        m._orderstatusvalue = r.status == 0 ? "待支付" : r.status == 1 ? "待发货" : r.status == 2 ? "已发货" : "拒绝发货";
        m.OrderStatus = String.valueOf(r.status);
        m._info = r.info;
        return m;
    }

    /** The W4 data object: result and msg. */
    static Map<String, Object> result(boolean ok, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", ok);
        m.put("msg", msg);
        return m;
    }

    /** sign = MD5 of the named values in order, then MD5KEY. */
    static boolean sign(Backend.Req q, String... keys) {
        StringBuilder sb = new StringBuilder();
        for (String k : keys) {
            sb.append(q.s(k));
        }
        return Backend.md5(sb + LiuliangkaConstant.MD5KEY).equalsIgnoreCase(q.s("sign"));
    }
}
