package backend;

import com.briterel.heshanghui.model.BusinessModel;
import com.briterel.heshanghui.model.CouponListModel;
import com.briterel.heshanghui.model.HomeGoodsModel;
import com.briterel.heshanghui.model.MyCouponListNewModel;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static backend.Backend.ok;

/** Coupons: the coupon centre, claiming, my coupons by status and a coupon's products. */
class CouponApi {

    static void register(final Backend b) {
        b.on("main", "Coupon/CouponListNew", q -> {
            State.User u = q.userOrNull();
            State.Product p = b.state.product(q.s("ProductID"));
            List<MyCouponListNewModel> out = new ArrayList<>();
            for (State.Coupon c : b.state.coupons) {
                CouponListModel m = b.state.coupon(c, u);
                if ((p == null || c.storeId == 0 || c.storeId == p.storeId) && !expired(c) && (c.got < c.count || m._mycount > 0)) {
                    group(b.state, out, c.storeId).CouponList.add(m);
                }
            }
            return ok(q.page(out), "");
        });
        b.on("main", "Coupon/GetCoupon", q -> {
            State.User u = q.user();
            State.Coupon c = coupon(b.state, q.i("CouponID"));
            if (c == null || expired(c)) {
                throw q.error("优惠券不存在或已过期");
            }
            if (b.state.coupon(c, u)._mycount > 0) {
                throw q.error("您已领取过该优惠券");
            }
            if (c.got >= c.count) {
                throw q.error("优惠券已被抢光");
            }
            State.UserCoupon uc = new State.UserCoupon();
            uc.id = Integer.parseInt(b.state.next());
            uc.couponId = c.id;
            uc.userId = u.id;
            b.state.userCoupons.add(uc);
            c.got++;
            return ok(null, "领取成功");
        });
        b.on("main", "Coupon/MyCouponListNew", q -> {
            State.User u = q.user();
            List<MyCouponListNewModel> out = new ArrayList<>();
            for (State.UserCoupon uc : b.state.userCoupons) {
                State.Coupon c = coupon(b.state, uc.couponId);
                int status = uc.status == 0 && expired(c) ? 2 : uc.status;
                if (uc.userId == u.id && status == q.i("CouponStatus")) {
                    group(b.state, out, c.storeId).CouponList.add(b.state.coupon(c, u));
                }
            }
            return ok(q.page(out), "");
        });
        b.on("main", "Home/CouponProduct", q -> {
            State.Coupon c = coupon(b.state, q.i("CouponID"));
            if (c == null) {
                throw q.error("优惠券不存在");
            }
            List<State.Product> all = new ArrayList<>();
            for (State.Product p : b.state.products) {
                if (c.storeId == 0 || c.storeId == p.storeId) {
                    all.add(p);
                }
            }
            List<HomeGoodsModel> out = new ArrayList<>();
            for (State.Product p : q.page(all)) {
                out.add(b.state.goods(p));
            }
            return ok(out, "");
        });
    }

    static State.Coupon coupon(State s, int id) {
        for (State.Coupon c : s.coupons) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    static boolean expired(State.Coupon c) {
        return c.end.compareTo(LocalDate.now().toString()) < 0;
    }

    /** The store group of out for storeId (0: coupons for every store), added if new. */
    private static MyCouponListNewModel group(State s, List<MyCouponListNewModel> out, int storeId) {
        for (MyCouponListNewModel m : out) {
            if (m.Bussiness._businessid == storeId) {
                return m;
            }
        }
        MyCouponListNewModel m = new MyCouponListNewModel();
        m.Bussiness = new BusinessModel();
        m.Bussiness._businessid = storeId;
        State.Store st = s.store(storeId);
        m.Bussiness._businessname = st == null ? "全场通用" : st.name;
        m.Bussiness._logpic = st == null ? "" : s.img(st.logo);
        m.CouponList = new ArrayList<>();
        out.add(m);
        return m;
    }
}
