/*
 * Registers handlers on Backend b that read and change b.state in place. ProductList first records
 * a signed-in user's non-empty keyword in searchLogs, replacing an equal earlier entry. It then
 * filters products through matches, sorts them by sort, price, sales or date, and pages them with
 * q.page. The business helper adds to CartApi.business the store's product list and the share of
 * its reviews with 4 or more stars, which is 1 when there are none. Fans toggles a follow and
 * moves st.fans up or down by one. ProductDetail assembles pictures, specs, SKUs, params,
 * unexpired coupons and reviews of one product.
 */
package backend;

import com.briterel.heshanghui.model.BrandModel;
import com.briterel.heshanghui.model.BusinessModel;
import com.briterel.heshanghui.model.CollectListModel;
import com.briterel.heshanghui.model.EvaluateListModel;
import com.briterel.heshanghui.model.HomeAdPicList;
import com.briterel.heshanghui.model.ParamsModel;
import com.briterel.heshanghui.model.ProToSpecModel;
import com.briterel.heshanghui.model.ProductDetailModel;
import com.briterel.heshanghui.model.ProductList;
import com.briterel.heshanghui.model.ProductPicModel;
import com.briterel.heshanghui.model.ProductTypeBList;
import com.briterel.heshanghui.model.ProductTypeList;
import com.briterel.heshanghui.model.ProductTypeModel;
import com.briterel.heshanghui.model.SharePicModel;
import com.briterel.heshanghui.model.SkuListModel;
import com.briterel.heshanghui.model.SotreTypeModel;
import com.briterel.heshanghui.model.SpecificationModel;
import com.briterel.heshanghui.model.Speclist;
import com.briterel.heshanghui.model.StoreCategoryModel;
import com.briterel.heshanghui.model.StoreHomeDetailModel;
import com.briterel.heshanghui.model.StoreHomeMenuModel;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static backend.Backend.ok;

/**
 * Catalog and stores: categories, product search/sort/filter, brands, product detail, reviews,
 * favourites, store pages, follows and the share code. Free shipping: a product of 99 or more
 * (OrderApi's postage rule).
 */
class CatalogApi {
    static void register(final Backend b) {
        b.on("main", "Shop/ProductTypeListWithAcitve", q -> {
            State s = b.state;
            ProductTypeBList m = new ProductTypeBList();
            m.ProductTypeJson = new ArrayList<>();
            for (State.Category c : s.categories) {
                if (c.parentId == 0) {
                    ProductTypeList t = new ProductTypeList();
                    t.ProductType = type(s, c);
                    t.List = new ArrayList<>();
                    for (State.Category x : s.categories) {
                        if (x.parentId == c.id) {
                            t.List.add(type(s, x));
                        }
                    }
                    m.ProductTypeJson.add(t);
                }
            }
            m.AdPic = HomeApi.pic(s, 5);
            return ok(m, "");
        });
        b.on("main", "Shop/ProductList", q -> {
            State s = b.state;
            State.User u = q.userOrNull();
            String key = q.s("Keyword").trim();
            if (u != null && !key.isEmpty()) {
                s.searchLogs.removeIf(l -> l.userId == u.id && l.name.equals(key));
                State.SearchLog l = new State.SearchLog();
                l.id = Integer.parseInt(s.next());
                l.userId = u.id;
                l.name = key;
                s.searchLogs.add(l);
            }
            List<State.Product> all = new ArrayList<>();
            for (State.Product p : s.products) {
                if (matches(s, p, q)) {
                    all.add(p);
                }
            }
            Comparator<State.Product> by = (x, y) -> x.sort - y.sort;
            if (q.i("OrderByPrice") > 0) {
                by = (x, y) -> Float.compare(x.price, y.price) * (q.i("OrderByPrice") == 1 ? 1 : -1);
            } else if (q.i("OrderByCount") > 0) {
                by = (x, y) -> (y.sales - x.sales) * (q.i("OrderByCount") == 1 ? 1 : -1);
            } else if (q.i("IsNew") > 0) {
                by = (x, y) -> y.date.compareTo(x.date) * (q.i("IsNew") == 1 ? 1 : -1);
            }
            Collections.sort(all, by);
            List<ProductList> out = new ArrayList<>();
            for (State.Product p : q.page(all)) {
                out.add(item(s, p));
            }
            return ok(out, "");
        });
        b.on("main", "Shop/BrandList", q -> {
            List<BrandModel> out = new ArrayList<>();
            for (State.Brand br : b.state.brands) {
                for (State.Product p : b.state.products) {
                    if (p.brandId == br.id && key(p, q.s("Keyword")) && type(b.state, p, q.s("TypeID"))) {
                        BrandModel m = new BrandModel();
                        m._brandid = br.id;
                        m._brandname = br.name;
                        out.add(m);
                        break;
                    }
                }
            }
            return ok(out, "");
        });
        b.on("main", "Shop/AddCart", q -> {
            State s = b.state;
            State.User u = q.user();
            State.Product p = product(s, q);
            State.Sku k = s.sku(q.s("SkuID"));
            if (k == null || !p.skus.contains(k)) {
                throw q.error("请选择商品规格");
            }
            State.CartItem c = null;
            for (State.CartItem x : s.cart) {
                c = x.userId == u.id && x.skuId.equals(k.id) ? x : c;
            }
            int n = (c == null ? 0 : c.qty) + q.i("Count");
            if (q.i("Count") < 1 || n > k.stock) {
                throw q.error("库存不足");
            }
            if (c == null) {
                c = new State.CartItem();
                c.id = s.next();
                c.userId = u.id;
                c.productId = p.id;
                c.skuId = k.id;
                s.cart.add(c);
            }
            c.qty = n;
            return ok(null, "加入购物车成功");
        });
        b.on("main", "Shop/ProductDetail", q -> ok(detail(b.state, q), ""));
        b.on("main", "Order/Evaluate", q -> {
            State s = b.state;
            List<EvaluateListModel> out = new ArrayList<>();
            for (State.Evaluation e : reviews(s, q.s("ProductID"))) {
                out.add(review(s, e));
            }
            return ok(q.page(out), "");
        });
        b.on("main", "Customer/CollectSave", q -> {
            State.User u = q.user();
            State.Product p = product(b.state, q);
            if (collect(b.state, u, p.id) == null) {
                State.Collect c = new State.Collect();
                c.userId = u.id;
                c.productId = p.id;
                c.date = OrderApi.now();
                b.state.collects.add(c);
            }
            return ok(null, "收藏成功");
        });
        b.on("main", "Customer/CollectCancel", q -> {
            State.Collect c = collect(b.state, q.user(), q.s("ProductID"));
            if (c == null) {
                throw q.error("未收藏该商品");
            }
            b.state.collects.remove(c);
            return ok(null, "取消收藏成功");
        });
        b.on("main", "Customer/CollectList", q -> {
            State s = b.state;
            State.User u = q.user();
            List<CollectListModel> out = new ArrayList<>();
            for (int i = s.collects.size() - 1; i >= 0; i--) {
                State.Collect c = s.collects.get(i);
                State.Product p = s.product(c.productId);
                if (c.userId == u.id) {
                    CollectListModel m = new CollectListModel();
                    m._collectid = c.productId;
                    m._customerid = String.valueOf(u.id);
                    m._productid = p.id;
                    m._productname = p.name;
                    m._vicename = p.viceName;
                    m._productpic = s.img(p.pic);
                    m._price = p.price;
                    m._oprice = p.oprice;
                    m._showcount = p.sales;
                    m._createdate = c.date;
                    out.add(m);
                }
            }
            return ok(q.page(out), "");
        });
        b.on("main", "Wx/GetUnlimited", q -> {
            // The mini-program code as base64 PNG: a 16x16 pattern of the page and scene's hash.
            byte[] h = Backend.md5(q.s("page") + "?" + q.s("scene")).getBytes();
            BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_BYTE_BINARY);
            for (int i = 0; i < 256; i++) {
                img.setRGB(i % 16, i / 16, (h[i / 8] >> (i % 8) & 1) == 1 ? 0 : 0xffffff);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            return ok(Base64.getEncoder().encodeToString(png.toByteArray()), "");
        });
        b.on("main", "Shop/BusinessList", q -> {
            State s = b.state;
            String key = q.s("Keyword");
            List<BusinessModel> out = new ArrayList<>();
            for (State.Store st : s.stores) {
                boolean hit = st.name.contains(key);
                for (State.Product p : s.products) {
                    hit |= p.storeId == st.id && key(p, key);
                }
                if (hit) {
                    out.add(business(s, st));
                }
            }
            return ok(q.page(out), "");
        });
        b.on("main", "Shop/BusinessDetail", q -> {
            State s = b.state;
            State.Store st = s.store(q.i("BusinessID"));
            if (st == null) {
                throw q.error("店铺不存在");
            }
            State.User u = q.userOrNull();
            StoreHomeDetailModel m = new StoreHomeDetailModel();
            m.Business = business(s, st);
            m.IsFans = follow(s, u, st.id) == null ? 0 : 1;
            m.AdPicList = new ArrayList<>();
            HomeAdPicList a = new HomeAdPicList();
            a._picpath = s.img(st.pic);
            a._title = st.name;
            m.AdPicList.add(a);
            m.MenuList = new ArrayList<>();
            List<State.Product> mine = new ArrayList<>();
            for (State.Category c : storeTypes(s, st.id, 0)) {
                StoreHomeMenuModel x = new StoreHomeMenuModel();
                x._menuid = x._typeid = x._sourceid = String.valueOf(c.id);
                x._typename = c.name;
                x._picpath = s.img(c.pic);
                x._level = 1;
                m.MenuList.add(x);
            }
            for (State.Product p : s.products) {
                if (p.storeId == st.id) {
                    mine.add(p);
                }
            }
            Collections.sort(mine, (x, y) -> x.sort - y.sort);
            m.ProductList = new ArrayList<>();
            for (State.Product p : q.page(mine)) {
                m.ProductList.add(s.goods(p));
            }
            return ok(m, "");
        });
        b.on("main", "Shop/Fans", q -> {
            State s = b.state;
            State.User u = q.user();
            State.Store st = s.store(q.i("BusinessID"));
            if (st == null) {
                throw q.error("店铺不存在");
            }
            State.Follow f = follow(s, u, st.id);
            if (f != null) {
                s.follows.remove(f);
                st.fans--;
                return ok("取消关注成功", "");
            }
            f = new State.Follow();
            f.userId = u.id;
            f.storeId = st.id;
            s.follows.add(f);
            st.fans++;
            return ok("关注成功", "");
        });
        b.on("main", "Shop/MyBusinessList", q -> {
            State s = b.state;
            State.User u = q.user();
            List<BusinessModel> out = new ArrayList<>();
            for (State.Follow f : s.follows) {
                if (f.userId == u.id) {
                    out.add(business(s, s.store(f.storeId)));
                }
            }
            return ok(q.page(out), "");
        });
        b.on("main", "Shop/ProductTypeListNew", q -> {
            State s = b.state;
            int store = q.i("BusinessID");
            List<StoreCategoryModel> out = new ArrayList<>();
            for (State.Category c : storeTypes(s, store, 0)) {
                StoreCategoryModel m = new StoreCategoryModel();
                m.ProductType = storeType(s, c);
                m.List = new ArrayList<>();
                for (State.Category x : storeTypes(s, store, c.id)) {
                    m.List.add(storeType(s, x));
                }
                out.add(m);
            }
            return ok(out, "");
        });
    }

    /** The filters of Shop/ProductList; IsExpress 0: free shipping only, IsStock 1: in stock only. */
    private static boolean matches(State s, State.Product p, Backend.Req q) {
        int stock = 0;
        for (State.Sku k : p.skus) {
            stock += k.stock;
        }
        return key(p, q.s("Keyword")) && type(s, p, q.s("TypeID"))
                && (q.i("BusinessID") == 0 || p.storeId == q.i("BusinessID"))
                && (q.i("BrandID") == 0 || p.brandId == q.i("BrandID"))
                && (!q.s("IsExpress").equals("0") || p.price >= 99)
                && (q.i("IsStock") != 1 || stock > 0)
                && p.price >= q.f("PriceMin") && (q.f("PriceMax") == 0 || p.price <= q.f("PriceMax"))
                && (q.i("IsHot") != 1 || p.hot == 1) && (q.i("IsRecommend") != 1 || p.recommend == 1);
    }

    private static boolean key(State.Product p, String key) {
        return p.name.contains(key.trim()) || p.viceName != null && p.viceName.contains(key.trim());
    }

    /** TypeID "" or "0": any; else the product's category or its parent. */
    private static boolean type(State s, State.Product p, String id) {
        State.Category c = s.category(p.typeId);
        return id.isEmpty() || id.equals("0") || id.equals(String.valueOf(p.typeId)) || c != null && id.equals(String.valueOf(c.parentId));
    }

    private static ProductTypeModel type(State s, State.Category c) {
        ProductTypeModel t = new ProductTypeModel();
        t._id = t._typeid = String.valueOf(c.id);
        t._typename = c.name;
        t._picpath = s.img(c.pic);
        t._parentid = String.valueOf(c.parentId);
        t._level = c.parentId == 0 ? "1" : "2";
        t._sort = String.valueOf(c.sort);
        return t;
    }

    private static SotreTypeModel storeType(State s, State.Category c) {
        return Backend.GSON.fromJson(Backend.GSON.toJson(type(s, c)), SotreTypeModel.class);
    }

    /** Categories under parent (0: top level) that hold a product of the store. */
    private static List<State.Category> storeTypes(State s, int store, int parent) {
        List<State.Category> out = new ArrayList<>();
        for (State.Category c : s.categories) {
            boolean has = false;
            for (State.Product p : s.products) {
                State.Category pc = s.category(p.typeId);
                has |= p.storeId == store && (p.typeId == c.id || pc != null && pc.parentId == c.id);
            }
            if (c.parentId == parent && has) {
                out.add(c);
            }
        }
        return out;
    }

    /** A product as a list item (the same fields as a goods tile). */
    static ProductList item(State s, State.Product p) {
        return Backend.GSON.fromJson(Backend.GSON.toJson(s.goods(p)), ProductList.class);
    }

    static BusinessModel business(State s, State.Store st) {
        BusinessModel m = CartApi.business(s, st);
        m._createdate = m._createdatevalue = st.created;
        m._zizhi = st.zizhi;
        m._qiyezizhi = st.qiyezizhi;
        int n = 0, good = 0;
        m._productlist = new ArrayList<>();
        for (State.Product p : s.products) {
            if (p.storeId == st.id) {
                m._productlist.add(item(s, p));
                for (State.Evaluation e : reviews(s, p.id)) {
                    n++;
                    good += e.star >= 4 ? 1 : 0;
                }
            }
        }
        m._evaluatecount = n;
        m._favorable = n == 0 ? 1 : (float) good / n;
        return m;
    }

    private static State.Product product(State s, Backend.Req q) {
        State.Product p = s.product(q.s("ProductID"));
        if (p == null) {
            throw q.error("商品不存在");
        }
        return p;
    }

    private static ProductDetailModel detail(State s, Backend.Req q) {
        State.Product p = product(s, q);
        State.User u = q.userOrNull();
        ProductDetailModel m = new ProductDetailModel();
        m._productid = p.id;
        m._productname = p.name;
        m.VICENAME = p.viceName;
        m._picpath = s.img(p.pic);
        m._price = p.price;
        m._oprice = p.oprice;
        m._showcount = p.sales;
        m._deliveryperiod = p.deliveryPeriod;
        m._content = s.base + "web/product/" + p.id;
        m._videourl1 = s.img(p.video);
        m._sharedesc = p.viceName;
        m._share = p.share;
        m._sharevalue = OrderApi.num(p.share);
        m._isvip = u == null ? 0 : u.isVip;
        m._isdeleted = p.deleted;
        m._startdate = p.secStart;
        m._enddate = p.secEnd;
        String now = OrderApi.now();
        m._issec = p.secEnd == null || now.compareTo(p.secEnd) >= 0 ? 0 : now.compareTo(p.secStart) < 0 ? 2 : 1;
        m._iscollect = collect(s, u, p.id) == null ? 0 : 1;
        m._business = business(s, s.store(p.storeId));
        m._productpic = new ArrayList<>();
        for (String pic : p.pics) {
            ProductPicModel x = new ProductPicModel();
            x.PRODUCTID = p.id;
            x._picpath = s.img(pic);
            m._productpic.add(x);
        }
        m._protospec = new ArrayList<>();
        for (State.SpecType t : p.specTypes) {
            ProToSpecModel x = new ProToSpecModel();
            x.ID = x._ptsid = x._specificationtypeid = t.id;
            x._productid = p.id;
            x._title = t.title;
            x._specification = new ArrayList<>();
            for (State.SpecValue v : t.values) {
                SpecificationModel y = new SpecificationModel();
                y._specificationid = y.ID = v.id;
                y._title = v.title;
                y.SPECIFICATIONTYPEID = t.id;
                y._isqty = "0";
                for (State.Sku k : p.skus) {
                    if (k.specs.contains(v.id) && k.stock > 0) {
                        y._isqty = "1";
                    }
                }
                x._specification.add(y);
            }
            m._protospec.add(x);
        }
        m._skulist = new ArrayList<>();
        for (State.Sku k : p.skus) {
            SkuListModel x = new SkuListModel();
            x._skuid = x.ID = k.id;
            x.PRODUCTID = p.id;
            x.SKUNAME = k.name;
            x._price = x._memberprice = k.price;
            x._oprice = k.oprice;
            x._qty = k.stock;
            x._speclistjsonvalue = new ArrayList<>();
            for (String v : k.specs) {
                Speclist sp = new Speclist();
                sp.SPECIFICATIONID = v;
                x._speclistjsonvalue.add(sp);
            }
            m._skulist.add(x);
        }
        m._proparams = new ArrayList<>();
        for (Map.Entry<String, String> e : p.params.entrySet()) {
            ParamsModel x = new ParamsModel();
            x._proparamsid = m._proparams.size() + 1;
            x._title = e.getKey();
            x._content = e.getValue();
            m._proparams.add(x);
        }
        m._coupon = new ArrayList<>();
        for (State.Coupon c : s.coupons) {
            if ((c.storeId == 0 || c.storeId == p.storeId) && !CouponApi.expired(c)) {
                m._coupon.add(s.coupon(c, u));
            }
        }
        m._prosharepic = new ArrayList<SharePicModel>();
        m._evaluate = new ArrayList<>();
        for (State.Evaluation e : reviews(s, p.id)) {
            m._evaluate.add(review(s, e));
        }
        m._evaluatecount = String.valueOf(m._evaluate.size());
        return m;
    }

    /** Reviews of a product, newest first. */
    private static List<State.Evaluation> reviews(State s, String productId) {
        List<State.Evaluation> out = new ArrayList<>();
        for (State.Evaluation e : s.evaluations) {
            if (e.productId.equals(productId)) {
                out.add(0, e);
            }
        }
        return out;
    }

    private static EvaluateListModel review(State s, State.Evaluation e) {
        EvaluateListModel m = new EvaluateListModel();
        State.User u = null;
        for (State.User x : s.users) {
            u = x.id == e.userId ? x : u;
        }
        State.Sku k = s.sku(e.skuId);
        m._evaluateid = e.id;
        m._customerid = String.valueOf(e.userId);
        m._customername = u.nickName;
        m._customerpic = s.img(u.headPic);
        m._productid = e.productId;
        m._productname = s.product(e.productId).name;
        m._skuid = e.skuId;
        m._skuname = k == null ? "" : k.name;
        m._star = String.valueOf(e.star);
        m._content = e.content;
        m._orderid = e.orderId;
        m._picpath = e.pics.isEmpty() ? "" : s.img(e.pics.get(0));
        m._createdate = m._createdatevalue = e.date;
        return m;
    }

    private static State.Collect collect(State s, State.User u, String productId) {
        for (State.Collect c : s.collects) {
            if (u != null && c.userId == u.id && c.productId.equals(productId)) {
                return c;
            }
        }
        return null;
    }

    private static State.Follow follow(State s, State.User u, int storeId) {
        for (State.Follow f : s.follows) {
            if (u != null && f.userId == u.id && f.storeId == storeId) {
                return f;
            }
        }
        return null;
    }
}
