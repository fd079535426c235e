package backend;

import com.briterel.heshanghui.model.CardInfo;
import com.briterel.heshanghui.model.CardPackageModel;
import com.briterel.heshanghui.model.CardStatusModel;
import com.briterel.heshanghui.model.LiuliangKaHisModel;
import com.briterel.heshanghui.model.LiuliangkaStatisBean;
import com.briterel.heshanghui.model.MainUiModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.cardOk;
import static backend.OrderApi.num;

/** Card host (LiuLiangKaRequest, Transfer/*): the operator side of the user's data cards. */
public class CardApi {
    static void register(final Backend b) {
        b.on("card", "Transfer/QueryCardInfo", q -> {
            State.Card c = card(b, q, q.p.has("PhoneNum") ? "PhoneNum" : "CardNo");
            if (q.p.has("PhoneNum")) {
                LiuliangkaStatisBean m = new LiuliangkaStatisBean();
                m.mobile = c.no;
                m.iccid = c.iccid;
                m.balance = c.balance;
                m.status = c.status == 1 ? 0 : 2;
                m.isFrozen = "0";
                m.isShiming = c.realname == 2 ? "已实名" : "未实名";
                m.isStop = c.status == 1 ? "0" : "1";
                m.total = num(c.total);
                m.used = num(c.used);
                m.isyidong = c.yidong;
                m.JumpUrl = b.state.base + "web/realname";
                return cardOk(m, "");
            }
            CardStatusModel m = new CardStatusModel();
            m.iccid = c.iccid;
            m.status = c.status;
            m.is_realname = c.realname;
            m.packageName = c.packageName;
            m.card_no = c.no;
            m.card_define_no = c.no;
            m.balance = c.balance;
            m.package_type = c.packageType;
            m.package_type_id = c.packageTypeId;
            m.JumpUrl = b.state.base + "web/realname";
            return cardOk(m, "");
        });
        b.on("card", "Transfer/QueryInterface", q -> {
            State.Card c = card(b, q, "CardNo");
            MainUiModel m = new MainUiModel();
            m.auth = 1;
            m.authing = c.realname == 1 ? 1 : 0;
            m.auth_finish = c.realname == 2 ? 1 : 0;
            m.queryFlow = 1;
            m.recharge = 1;
            for (State.CardPackage p : b.state.cardPackages) {
                m.addFlowMonth |= p.type.equals("month") ? 1 : 0;
                m.addFlowNext |= p.type.equals("next") ? 1 : 0;
                m.addFlowNoreset |= p.type.equals("cumulative") ? 1 : 0;
            }
            return cardOk(m, "");
        });
        b.on("card", "Transfer/CardInfo", q -> {
            card(b, q, "cardNo");
            List<CardInfo> list = new ArrayList<>();
            List<String> notes = b.state.cardNotes.get(q.s("Status"));
            for (int i = 0; notes != null && i < notes.size(); i++) {
                CardInfo ci = new CardInfo();
                ci.info = notes.get(i);
                list.add(ci);
            }
            return cardOk(list, "");
        });
        b.on("card", "Transfer/GetCardRechargeList", q -> {
            card(b, q, "CardNo");
            return cardOk(b.state.recharge, "");
        });
        b.on("card", "Transfer/QueryCardPackage", q -> {
            State.Card c = card(b, q, "CardNo");
            List<CardPackageModel> list = new ArrayList<>();
            for (State.CardPackage p : b.state.cardPackages) {
                if (p.type.equals(q.s("PackageType"))) {
                    CardPackageModel m = new CardPackageModel();
                    m.package_id = p.id;
                    m.package_name = p.name;
                    m.package_price = p.price;
                    m.package_flow = p.flow * 1024;
                    m.package_type = p.type.equals("month") ? "当月包" : p.type.equals("next") ? "次月包" : "累计包";
                    m.main_body_status = c.status == 1 ? 0 : 1;
                    list.add(m);
                }
            }
            return cardOk(list, list.isEmpty() ? "暂无可购买套餐" : "");
        });
        b.on("card", "Transfer/OrderCardPackage", q -> {
            State.Card c = card(b, q, "CardNo");
            State.CardPackage p = null;
            for (State.CardPackage x : b.state.cardPackages) {
                p = x.id.equals(q.s("PackageId")) ? x : p;
            }
            if (p == null || p.price != q.f("Sum")) {
                throw q.error("套餐不存在");
            }
            if (c.status != 1) {
                throw q.error("当前卡状态不可购买套餐");
            }
            if (!q.s("PayType").equals("balance")) {
                throw q.error("不支持的支付方式");
            }
            if (c.balance < p.price) {
                throw q.error("余额不足");
            }
            c.balance = OrderApi.add(c.balance, -p.price);
            boolean next = q.s("PackageType").equals("next");
            // A next-month package only takes the balance here: nothing adds its flow later,
            // although the answer says it takes effect next month.
            if (!next) {
                c.total += p.flow;
            }
            trade(b.state, c, p.name, p.price);
            return cardOk("", "购买成功，" + (next ? "次月生效" : "当月立即生效"));
        });
        b.on("card", "Transfer/QueryFlowInfo", q -> {
            State.Card c = card(b, q, "CardNo");
            Calendar end = Calendar.getInstance();
            end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("total", c.total);
            m.put("balance", c.balance);
            m.put("remain", Math.max(c.total - c.used, 0));
            m.put("packageName", c.packageName);
            m.put("card_type", "");
            m.put("package_price", 0);
            m.put("iccid", c.iccid);
            m.put("card_define_no", c.no);
            m.put("card_no", c.no);
            m.put("ccll", Math.max(c.used - c.total, 0));
            m.put("used", c.used);
            m.put("validityTime", new SimpleDateFormat("yyyy-MM-dd").format(end.getTime()));
            return cardOk(m, "");
        });
        b.on("card", "Transfer/QueryCardTrade", q -> {
            State.Card c = card(b, q, "CardNo");
            String month = q.s("Date").isEmpty() ? new SimpleDateFormat("yyyy-MM").format(new Date()) : q.s("Date");
            List<LiuliangKaHisModel> list = new ArrayList<>();
            for (State.CardTrade t : b.state.cardTrades) {
                if (t.cardNo.equals(c.no) && t.time.startsWith(month)) {
                    LiuliangKaHisModel m = new LiuliangKaHisModel();
                    m.ord_no = t.no;
                    m.record_name = t.name;
                    m.time = t.time;
                    m.sum = num(t.sum);
                    list.add(0, m);
                }
            }
            return cardOk(list, "");
        });
        b.on("card", "Transfer/ChangePassword", q -> {
            State.Card c = card(b, q, "PhoneNum");
            if (!c.pwd.equals(q.s("oldPassword"))) {
                throw q.error("原密码错误");
            }
            c.pwd = q.s("newPassword");
            return cardOk("", "密码修改成功");
        });
        b.on("card", "Transfer/CheckNumber", q -> {
            State.User u = q.user();
            String no = q.p.has("CardNo") ? q.s("CardNo") : q.s("PhoneNum");
            State.Card c = find(b.state, no);
            if (c == null) {
                throw q.error("卡号不存在");
            }
            if (c.destroyed) {
                throw q.error("卡已销户");
            }
            if (c.userId != 0) {
                throw q.error(c.userId == u.id ? "该卡已绑定" : "该卡已被其他账号绑定");
            }
            c.userId = u.id;
            return cardOk("", "绑定成功");
        });
        b.on("card", "Transfer/SaveAuth", q -> {
            State.Card c = card(b, q, "CardNo");
            if (c.realname == 2) {
                throw q.error("该卡已实名");
            }
            // The card stays at 1 (under review) here, because no endpoint moves it on to 2
            // (verified).
            c.realname = 1;
            c.realName = q.s("RealName");
            c.idNum = q.s("IdCardNo");
            c.mobile = q.s("Mobile");
            return cardOk("", "提交成功");
        });
        b.on("card", "Transfer/Zhinengjiance", q -> {
            State.Card c = card(b, q, "PhoneNum");
            if (c.status != 2) {
                return cardOk("", "卡状态正常，无需处理");
            }
            if (c.balance <= 0) {
                throw q.error("余额不足，请先充值");
            }
            c.status = 1;
            return cardOk("", "复机成功");
        });
        b.on("card", "Transfer/CheckPay", q -> {
            State.Card c = card(b, q, "PhoneNum");
            if (c.balance > 0) {
                throw q.error("您的卡未欠费，余额￥" + num(c.balance));
            }
            return cardOk("", "");
        });
        b.on("card", "Transfer/ApnPicture", q -> {
            card(b, q, "CardNo");
            return cardOk(b.state.img("apn.png"), "");
        });
        b.on("card", "Transfer/Recovery", q -> {
            State.Card c = card(b, q, "CardNo");
            if (c.status == 1) {
                return cardOk("卡状态正常，无需修复", "");
            }
            if (c.balance <= 0) {
                return cardOk("余额不足，请先充值", "");
            }
            c.status = 1;
            return cardOk("修复成功", "");
        });
        b.on("card", "Transfer/DestroyCard", q -> {
            State.Card c = card(b, q, "CardNo");
            if (!c.realName.equals(q.s("RealName"))) {
                throw q.error("姓名与实名信息不一致");
            }
            c.destroyed = true;
            return cardOk("", "申请成功");
        });
    }

    static State.Card find(State s, String no) {
        for (State.Card c : s.cards) {
            if (c.no.equals(no)) {
                return c;
            }
        }
        return null;
    }

    /** The logged-in user's card named by the key; a cancelled card answers "卡已销户". */
    static State.Card card(Backend b, Backend.Req q, String key) {
        State.User u = q.user();
        State.Card c = find(b.state, q.s(key));
        if (c == null || c.userId != u.id) {
            throw q.error("未绑定该卡");
        }
        if (c.destroyed) {
            throw q.error("卡已销户");
        }
        return c;
    }

    static void trade(State s, State.Card c, String name, float sum) {
        State.CardTrade t = new State.CardTrade();
        t.cardNo = c.no;
        t.no = "T" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + s.next();
        t.name = name;
        t.sum = sum;
        t.time = OrderApi.now();
        s.cardTrades.add(t);
    }
}
