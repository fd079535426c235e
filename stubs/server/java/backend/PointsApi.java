package backend;

import com.briterel.heshanghui.model.ScoreLogList;
import com.briterel.heshanghui.model.ScoreLogModel;
import com.briterel.heshanghui.model.ScoreProductModel;
import com.briterel.heshanghui.model.SignLogListModel;
import com.briterel.heshanghui.model.SignLogModel;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static backend.Backend.ok;

/** Gold beans (FlowScore): daily check-in, rewarded ads, bean products and the bean log. */
class PointsApi {
    static final int SIGN_SCORE = 5, AD_SCORE = 10, AD_TIMES = 3;
    static final String SIGN = "签到", AD = "看广告";

    static void register(final Backend b) {
        b.on("main", "Score/SignLog", q -> {
            State.User u = q.user();
            Set<String> signed = days(b.state, u, SIGN);
            LocalDate today = LocalDate.now();
            SignLogModel m = new SignLogModel();
            m.List = new ArrayList<>();
            for (LocalDate d = LocalDate.parse(q.s("StartDate")); !d.isAfter(LocalDate.parse(q.s("EndDate"))); d = d.plusDays(1)) {
                SignLogListModel x = new SignLogListModel();
                x.Date = d.toString();
                x.IsSign = signed.contains(x.Date) ? 1 : 0;
                m.List.add(x);
            }
            m.IsSign = signed.contains(today.toString()) ? 1 : 0;
            int n = 0;
            for (LocalDate d = today.minusDays(1 - m.IsSign); signed.contains(d.toString()); d = d.minusDays(1)) {
                n++;
            }
            m.Days = String.valueOf(n);
            m.Score = String.valueOf(SIGN_SCORE);
            m.AdScore = AD_SCORE;
            m.AdScoreCount = adsLeft(b.state, u);
            m.AdEnable = m.AdScoreCount > 0 ? 1 : 0;
            m.Info = "每日签到得" + SIGN_SCORE + "金豆，看视频每次得" + AD_SCORE + "金豆";
            m.FlowScore = u.flowScore;
            m.IsMessage = u.isMessage;
            return ok(m, "");
        });
        b.on("main", "Score/ScoreSign", q -> {
            State.User u = q.user();
            if (days(b.state, u, SIGN).contains(LocalDate.now().toString())) {
                throw q.error("今天已签到");
            }
            log(b.state, u, 1, SIGN_SCORE, SIGN);
            return ok(null, "签到成功");
        });
        b.on("main", "Customer/AdScore", q -> {
            State.User u = q.user();
            if (adsLeft(b.state, u) <= 0) {
                throw q.error("今日观看次数已用完");
            }
            log(b.state, u, 1, AD_SCORE, AD);
            return ok(null, "获得" + AD_SCORE + "金豆");
        });
        b.on("main", "customer/adclick", q -> {
            State.User u = q.userOrNull();
            if (u != null) {
                b.state.adClicks.merge(u.id, 1, Integer::sum);
            }
            return ok(null, "");
        });
        b.on("main", "Score/ScoreProduct", q -> {
            List<ScoreProductModel> out = new ArrayList<>();
            for (State.ScoreProduct p : b.state.scoreProducts) {
                ScoreProductModel m = new ScoreProductModel();
                m._scoreproductid = p.id;
                m._productname = p.name;
                m._content = p.content;
                m._cdays = p.days;
                m._score = String.valueOf(p.score);
                m._qty = String.valueOf(p.qty);
                out.add(m);
            }
            return ok(out, "");
        });
        b.on("main", "Score/ScoreOrderSave", q -> {
            State.User u = q.user();
            State.ScoreProduct p = null;
            for (State.ScoreProduct x : b.state.scoreProducts) {
                if (x.id.equals(q.s("ProductID"))) {
                    p = x;
                }
            }
            if (p == null || p.qty <= 0) {
                throw q.error("该商品已兑完");
            }
            if (q.s("SSID").isEmpty()) {
                throw q.error("请选择充值的流量宝");
            }
            if (u.flowScore < p.score) {
                throw q.error("金豆不足");
            }
            p.qty--;
            log(b.state, u, 2, p.score, p.name);
            return ok(null, "兑换成功");
        });
        b.on("main", "Customer/FlowScoreLog", q -> {
            State.User u = q.user();
            List<ScoreLogList> all = new ArrayList<>();
            for (State.ScoreLog l : b.state.scoreLogs) {
                if (l.userId == u.id) {
                    ScoreLogList x = new ScoreLogList();
                    x._customerid = String.valueOf(u.id);
                    x._logtype = l.type;
                    x._score = String.valueOf(l.score);
                    x._logfromvalue = l.from;
                    x._createdatevalue = l.date;
                    all.add(0, x);
                }
            }
            ScoreLogModel m = new ScoreLogModel();
            m.Amount = String.valueOf(u.flowScore);
            m.List = q.page(all);
            return ok(m, "");
        });
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** Books a bean change (type 1 earned, 2 spent) to u's balance and log. */
    private static void log(State s, State.User u, int type, int score, String from) {
        u.flowScore += type == 1 ? score : -score;
        State.ScoreLog l = new State.ScoreLog();
        l.userId = u.id;
        l.type = type;
        l.score = score;
        l.from = from;
        l.date = now();
        s.scoreLogs.add(l);
    }

    /** Days (yyyy-MM-dd) with an earning from the given source. */
    private static Set<String> days(State s, State.User u, String from) {
        Set<String> out = new HashSet<>();
        for (State.ScoreLog l : s.scoreLogs) {
            if (l.userId == u.id && l.type == 1 && from.equals(l.from)) {
                out.add(l.date.substring(0, 10));
            }
        }
        return out;
    }

    private static int adsLeft(State s, State.User u) {
        int n = AD_TIMES;
        for (State.ScoreLog l : s.scoreLogs) {
            if (l.userId == u.id && AD.equals(l.from) && l.date.startsWith(LocalDate.now().toString())) {
                n--;
            }
        }
        return n;
    }
}
