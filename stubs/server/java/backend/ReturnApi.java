package backend;

import com.briterel.heshanghui.model.ExpressCompanyModel;
import com.briterel.heshanghui.model.OrderReturnModel;
import com.briterel.heshanghui.model.ReturnDetailModel;
import com.briterel.heshanghui.model.ReturnOrderListModel;
import com.briterel.heshanghui.model.ReturnOrderModel;
import com.briterel.heshanghui.model.WhyReturnModel;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Backend.ok;

/** Refunds, returns and device leases (rent payment, return): reasons, return requests with their shipping, couriers. */
class ReturnApi {
    static void register(final Backend b) {
        b.on("main", "Order/ReasonList", q -> {
            List<WhyReturnModel> out = new ArrayList<>();
            for (String r : b.state.reasons) {
                WhyReturnModel m = new WhyReturnModel();
                m.Key = r;
                out.add(m);
            }
            return ok(out, "");
        });
        b.on("main", "Order/ReturnOrderSave", q -> {
            State s = b.state;
            State.User u = q.user();
            State.Order o = s.order(q.s("OrderID"));
            if (o == null || o.userId != u.id || o.status <= 0) {
                throw q.error("该订单不能申请退款");
            }
            boolean legacy = q.p.has("ReturnOrderSaveDetailJson");
            State.Return r = new State.Return();
            float cap = 0;
            for (JsonElement e : q.p.getAsJsonArray(legacy ? "ReturnOrderSaveDetailJson" : "OrderDetailList")) {
                JsonObject it = e.getAsJsonObject();
                int n = it.get("ReturnQty").getAsInt();
                State.OrderLine l = null;
                for (State.OrderLine x : o.lines) {
                    if (x.id.equals(it.get("DetailId").getAsString())) {
                        l = x;
                    }
                }
                if (l == null || n <= 0 || n > l.qty - l.returnQty) {
                    throw q.error("退款商品数量有误");
                }
                r.lines.put(l.id, n);
                cap = OrderApi.add(cap, OrderApi.mul(l.price, n));
            }
            int left = 0;
            for (State.OrderLine l : o.lines) {
                left += l.qty - l.returnQty - (r.lines.containsKey(l.id) ? r.lines.get(l.id) : 0);
            }
            float paidBack = 0;
            for (State.Return x : s.returns) {
                paidBack = OrderApi.add(paidBack, x.orderId.equals(o.id) && x.status != -1 ? x.amount : 0);
            }
            cap = Math.min(OrderApi.add(cap, left == 0 ? o.expressPrice : 0), OrderApi.add(o.payAmount, -paidBack));
            r.reason = q.s("Reason");
            r.amount = q.s("ApplyAmount").isEmpty() ? cap : q.f("ApplyAmount");
            if (!legacy && r.reason.isEmpty()) {
                throw q.error("请选择退款原因");
            }
            if (r.amount > cap + 0.005f) {
                throw q.error(String.format("退款金额不能超过%.2f", cap));
            }
            r.id = s.next();
            r.no = "R" + o.no + r.id;
            r.orderId = o.id;
            r.userId = o.userId;
            r.method = legacy ? 3 : q.i("ReturnMethod");
            r.remark = q.s("Remark");
            r.date = OrderApi.now();
            for (Map.Entry<String, byte[]> f : q.files.entrySet()) {
                String name = "return_" + r.id + "_" + f.getKey() + ".jpg";
                s.files.put(name, f.getValue());
                r.pics.add(name);
            }
            for (State.OrderLine l : o.lines) {
                if (r.lines.containsKey(l.id)) {
                    l.returnQty += r.lines.get(l.id);
                    l.returnValue = "0";
                    l.returnMethod = r.method;
                }
            }
            o.returnStatus = 1;
            s.returns.add(r);
            return ok(null, "申请成功，请等待商家审核");
        });
        b.on("main", "Order/ReturnOrder", q -> {
            OrderReturnModel m = new OrderReturnModel();
            m.OrderList = OrderApi.model(b.state, OrderApi.mine(b.state, q));
            m.OrderDetail = m.OrderList._order_detail;
            return ok(m, "");
        });
        b.on("main", "Order/ReturnOrderList", q -> {
            State s = b.state;
            State.User u = q.user();
            List<ReturnOrderListModel> out = new ArrayList<>();
            for (State.Return r : s.returns) {
                if (r.userId == u.id && r.orderId.equals(q.s("OrderID"))) {
                    out.add(0, model(s, r));
                }
            }
            return ok(out, "");
        });
        b.on("main", "Order/ReturnExpress", q -> {
            State.User u = q.user();
            for (State.Return r : b.state.returns) {
                if (r.id.equals(q.s("ReturnOrderID")) && r.userId == u.id) {
                    if (r.method != 3 || r.status != 1 || !r.expressCode.isEmpty()) {
                        throw q.error("该退款单无需填写快递信息");
                    }
                    r.expressName = q.s("ExpressName");
                    r.expressType = q.s("ExpressType");
                    r.expressCode = q.s("ExpressCode");
                    return ok(null, "提交成功");
                }
            }
            throw q.error("退款单不存在");
        });
        b.on("main", "FlowProduct/ExpressCompany", q -> {
            List<ExpressCompanyModel> out = new ArrayList<>();
            for (State.Express e : b.state.expresses) {
                if (e.name.contains(q.s("Keyword"))) {
                    ExpressCompanyModel m = new ExpressCompanyModel();
                    m._expresscompanyid = e.id;
                    m._expressname = e.name;
                    m._expresstype = e.type;
                    out.add(m);
                }
            }
            return ok(q.page(out), "");
        });
        b.on("main", "FlowProduct/BackFlowSave", q -> {
            State.User u = q.user();
            for (State.FlowOrder f : b.state.flowOrders) {
                if (f.id.equals(q.s("FlowOrderID")) && f.userId == u.id) {
                    int m = q.i("RefundMethod");
                    if (f.returnStatus != 0) {
                        throw q.error("设备已归还");
                    }
                    if ((m == 3) != (f.payMethod == 3) || m == 1 && q.s("ZhifubaoID").isEmpty()) {
                        throw q.error("押金退款方式有误");
                    }
                    f.refundMethod = m;
                    f.zhifubaoId = q.s("ZhifubaoID");
                    f.expressName = q.s("ExpressName");
                    f.expressType = q.s("ExpressType");
                    f.expressCode = q.s("ExpressCode");
                    f.remark = q.s("ReturnRemark");
                    f.returnStatus = 1;
                    return ok("", "归还成功");
                }
            }
            throw q.error("订单不存在");
        });
        b.on("main", "Order/FlowOrderZuPay", q -> {
            State.User u = q.user();
            for (State.FlowOrder f : b.state.flowOrders) {
                if (f.id.equals(q.s("FlowOrderID")) && f.userId == u.id) {
                    if (f.rentPaid) {
                        throw q.error("租金已支付");
                    }
                    return ok(OrderApi.pay(q, q.i("PayType"), f.no, f.rent), "");
                }
            }
            throw q.error("订单不存在");
        });
    }

    static ReturnOrderListModel model(State s, State.Return r) {
        State.Order o = s.order(r.orderId);
        ReturnOrderModel m = new ReturnOrderModel();
        m._returnid = r.id;
        m._returnno = r.no;
        m._orderid = r.orderId;
        m._returnmethod = r.method;
        m._returnstatus = r.status;
        m._returntype = m._returnvalue = r.method == 3 ? "退货退款" : "仅退款";
        m._reason = r.reason;
        m._remark = r.remark;
        m._applyamount = r.amount;
        m._returnamount = r.status == 2 ? r.amount : 0;
        m._orderamount = o.payAmount;
        m._createdatevalue = r.date;
        m._auditdatevalue = r.auditDate;
        m._returndatevalue = r.doneDate;
        m._expressname = r.expressName;
        m._expresstype = r.expressType;
        m._expresscode = r.expressCode;
        m._kefuurl = "";
        List<String> pics = new ArrayList<>();
        for (String p : r.pics) {
            pics.add(s.img(p));
        }
        m._picpaths = String.join(",", pics);
        ReturnOrderListModel out = new ReturnOrderListModel();
        out.ReturnOrder = m;
        out.ReturnDetail = new ArrayList<>();
        for (State.OrderLine l : o.lines) {
            if (r.lines.containsKey(l.id)) {
                ReturnDetailModel d = new ReturnDetailModel();
                State.Product p = s.product(l.productId);
                d._returndetailid = r.id + "-" + l.id;
                d._returnid = r.id;
                d._detailid = l.id;
                d._orderid = o.id;
                d._productid = l.productId;
                d._productname = p.name;
                d._skuid = l.skuId;
                d._skuname = s.sku(l.skuId).name;
                d._picpath = s.img(p.pic);
                d._qty = String.valueOf(r.lines.get(l.id));
                d._price = String.format("%.2f", l.price);
                d._detailstatus = String.valueOf(r.status);
                out.ReturnDetail.add(d);
            }
        }
        return out;
    }
}
