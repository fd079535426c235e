package backend;

import com.briterel.heshanghui.model.IncomeList;
import com.briterel.heshanghui.model.IncomeModel;
import com.briterel.heshanghui.model.ShareTeamList;
import com.briterel.heshanghui.model.ShareTeamModel;
import com.briterel.heshanghui.model.TakeMoneyModel;

import java.util.ArrayList;
import java.util.List;

import static backend.Backend.ok;

/** Commission income, withdrawals of the balance (User.amount), the referral team and the real-name gate. */
class IncomeApi {

    static void register(final Backend b) {
        b.on("main", "Customer/GetTotalProfit", q -> {
            State.User u = q.user();
            IncomeModel m = new IncomeModel();
            m.getAmount = u.amount;
            for (State.Profit p : b.state.profits) {
                if (p.userId == u.id && p.status == 0) {
                    m.freezeAmount = OrderApi.add(m.freezeAmount, p.amount);
                } else if (p.userId == u.id && p.status == 1) {
                    m.totalAmount = OrderApi.add(m.totalAmount, p.amount);
                }
            }
            m.AmountLog = q.page(profits(b.state, u));
            return ok(m, "");
        });
        b.on("main", "Customer/GetProfitInfo", q -> ok(q.page(profits(b.state, q.user())), ""));
        b.on("main", "Customer/GetAmount", q -> {
            State.User u = q.user();
            float amount = q.f("Amount");
            if (amount <= 0) {
                throw q.error("请输入提现金额");
            }
            if (amount > u.amount) {
                throw q.error("余额不足");
            }
            u.amount = OrderApi.add(u.amount, -amount);
            State.Withdrawal w = new State.Withdrawal();
            w.userId = u.id;
            w.amount = amount;
            w.status = "审核中";
            w.date = PointsApi.now();
            b.state.withdrawals.add(w);
            return ok(null, "提现申请成功");
        });
        b.on("main", "Customer/GetAmountList", q -> {
            State.User u = q.user();
            List<TakeMoneyModel> all = new ArrayList<>();
            for (State.Withdrawal w : b.state.withdrawals) {
                if (w.userId == u.id) {
                    TakeMoneyModel m = new TakeMoneyModel();
                    m._amount = w.amount;
                    m._LogStatusVaule = w.status;
                    m._CreateDateVaule = w.date;
                    all.add(0, m);
                }
            }
            return ok(q.page(all), "");
        });
        b.on("main", "Customer/GetSubPerson", q -> {
            State.User u = q.user();
            ShareTeamModel m = new ShareTeamModel();
            List<ShareTeamList> all = new ArrayList<>();
            for (State.User x : b.state.users) {
                if (u.mobile.equals(x.parentMobile)) {
                    ShareTeamList t = new ShareTeamList();
                    t.Name = x.nickName;
                    t.Phone = x.mobile;
                    for (State.Order o : b.state.orders) {
                        t.OrderCount += o.userId == x.id && o.payStatus == 1 ? 1 : 0;
                    }
                    for (State.Profit p : b.state.profits) {
                        t.Profit = OrderApi.add(t.Profit, p.userId == u.id && p.fromId == x.id && p.status == 1 ? p.amount : 0);
                    }
                    m.TotalOrderCount += t.OrderCount;
                    all.add(t);
                }
            }
            m.PeopleNum = all.size();
            m.SubPersonList = q.page(all);
            return ok(m, "");
        });
        b.on("main", "Authentication/CustomerShimingCheck", q -> {
            if (q.user().realName.isEmpty()) {
                throw q.error("请先实名认证");
            }
            return ok(null, "已实名");
        });
    }

    /** u's commissions, newest first (IncomeList; GetProfitInfo's IncomeDetailsModel has the same fields). */
    private static List<IncomeList> profits(State s, State.User u) {
        List<IncomeList> out = new ArrayList<>();
        for (State.Profit p : s.profits) {
            if (p.userId == u.id) {
                IncomeList m = new IncomeList();
                m._amount = p.amount;
                m._logstatus = p.status;
                m._CreateDateVaule = p.date;
                for (State.User x : s.users) {
                    if (x.id == p.fromId) {
                        m._CustomerName = x.nickName;
                    }
                }
                out.add(0, m);
            }
        }
        return out;
    }
}
