package backend;

import com.briterel.heshanghui.model.HomeGoodsModel;
import com.briterel.heshanghui.model.MessageModel;
import com.briterel.heshanghui.model.ProductModel;
import com.briterel.heshanghui.model.SystemInfoModel;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static backend.Backend.ok;

/** The mine tab's extras: messages, guess-you-like (best sellers first), system texts, customer-service link. */
class MineApi {
    static void register(final Backend b) {
        b.on("main", "Customer/Notify", q -> {
            State s = b.state;
            State.User u = q.user();
            List<MessageModel> out = new ArrayList<>();
            for (State.Message m : s.messages) {
                if (m.userId != u.id) {
                    continue;
                }
                MessageModel mm = new MessageModel();
                mm._customerid = String.valueOf(u.id);
                mm._title = m.title;
                mm._content = m.content;
                mm._createdatevalue = m.date;
                mm._orderdetail = new ArrayList<>();
                for (State.Order o : s.orders) {
                    if (o.id.equals(m.orderId)) {
                        for (State.OrderLine l : o.lines) {
                            mm._orderdetail.add(product(s, l));
                        }
                    }
                }
                out.add(mm);
            }
            return ok(out, "");
        });
        b.on("main", "Shop/LikeProductList", q -> {
            List<State.Product> all = new ArrayList<>(b.state.products);
            Collections.sort(all, (x, y) -> y.sales - x.sales);
            List<HomeGoodsModel> out = new ArrayList<>();
            for (State.Product p : q.page(all)) {
                out.add(b.state.goods(p));
            }
            return ok(out, "");
        });
        b.on("main", "System/SystemInfo", q -> ok(Backend.GSON.fromJson(Backend.GSON.toJson(b.state.info), SystemInfoModel.class), ""));
        b.on("main", "System/Kefu", q -> {
            State.User u = q.userOrNull();
            JsonObject o = new JsonObject();
            o.addProperty("_url", b.state.base + "web/kefu?type=" + q.i("KefuType") + "&customer=" + (u == null ? 0 : u.id));
            return ok(o, "");
        });
    }

    private static ProductModel product(State s, State.OrderLine l) {
        ProductModel p = new ProductModel();
        for (State.Product x : s.products) {
            if (x.id.equals(l.productId)) {
                p._productid = x.id;
                p._productname = x.name;
                p._picpath = s.img(x.pic);
                for (State.Sku k : x.skus) {
                    if (k.id.equals(l.skuId)) {
                        p._skuname = k.name;
                    }
                }
            }
        }
        return p;
    }
}
