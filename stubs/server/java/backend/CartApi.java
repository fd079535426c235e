/*
 * Registers three "main" handlers on Backend b that read and change b.state directly. CartListNew
 * makes one group per store with the caller's cart lines and that store's coupons, and drops
 * stores with no lines. EditCart and DelCart find lines through item, which matches only the
 * caller's own lines and throws otherwise, so DelCart removes nothing if any listed id fails.
 */
package backend;

import com.briterel.heshanghui.model.BusinessModel;
import com.briterel.heshanghui.model.CartList;
import com.briterel.heshanghui.model.NewCartList;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import static backend.Backend.ok;

/** The cart, grouped by store. */
class CartApi {
    static void register(final Backend b) {
        b.on("main", "Shop/CartListNew", q -> {
            State s = b.state;
            State.User u = q.user();
            List<NewCartList> list = new ArrayList<>();
            for (State.Store st : s.stores) {
                NewCartList g = new NewCartList();
                g.Bussiness = business(s, st);
                g.CartList = new ArrayList<>();
                g.CouponList = new ArrayList<>();
                for (State.CartItem c : s.cart) {
                    State.Product p = s.product(c.productId);
                    if (c.userId == u.id && p.storeId == st.id) {
                        State.Sku k = s.sku(c.skuId);
                        CartList m = new CartList();
                        m._cartid = c.id;
                        m._customerid = String.valueOf(u.id);
                        m._productid = p.id;
                        m._productname = p.name;
                        m._productpic = s.img(p.pic);
                        m._skuid = k.id;
                        m._skuname = k.name;
                        m._price = k.price;
                        m._qty = c.qty;
                        m._count = k.stock;
                        g.CartList.add(m);
                    }
                }
                for (State.Coupon c : s.coupons) {
                    if (c.storeId == st.id) {
                        g.CouponList.add(s.coupon(c, u));
                    }
                }
                if (!g.CartList.isEmpty()) {
                    list.add(g);
                }
            }
            return ok(list, "");
        });
        b.on("main", "Shop/EditCart", q -> {
            State.CartItem c = item(b.state, q, q.s("CartID"));
            int n = q.i("Count");
            if (n < 1) {
                throw q.error("数量错误");
            }
            if (n > b.state.sku(c.skuId).stock) {
                throw q.error("库存不足");
            }
            c.qty = n;
            return ok(null, "修改成功");
        });
        b.on("main", "Shop/DelCart", q -> {
            List<State.CartItem> del = new ArrayList<>();
            for (JsonElement e : q.p.getAsJsonArray("Cart")) {
                del.add(item(b.state, q, e.getAsJsonObject().get("CartID").getAsString()));
            }
            b.state.cart.removeAll(del);
            return ok(null, "删除成功");
        });
    }

    private static State.CartItem item(State s, Backend.Req q, String id) {
        State.User u = q.user();
        for (State.CartItem c : s.cart) {
            if (c.userId == u.id && c.id.equals(id)) {
                return c;
            }
        }
        throw q.error("购物车中没有该商品");
    }

    static BusinessModel business(State s, State.Store st) {
        BusinessModel m = new BusinessModel();
        m._businessid = st.id;
        m._businessname = st.name;
        m._logpic = s.img(st.logo);
        m._businesspic = s.img(st.pic);
        m._evaluate = st.evaluate;
        m._fans = String.valueOf(st.fans);
        return m;
    }
}
