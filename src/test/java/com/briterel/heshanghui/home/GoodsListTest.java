/*
 * Drives GoodsListActivity against the backend from HomeBase and checks which product names the
 * list shows. Each test opens the screen through goods() with a keyword and a sort-bar type, then
 * taps views or popups and calls settle() so reloads finish before the asserts. Expected results
 * are written with the three seeded names X1, WIFI and NUTS. Some tests edit backend.state between
 * steps (stock, stores, ratings, products) so that the next refresh or filter has to show the
 * change.
 */
package com.briterel.heshanghui.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.briterel.heshanghui.activity.GoodsListActivity;
import com.briterel.heshanghui.activity.ProductDetailActivity;
import com.briterel.heshanghui.activity.StoreActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tm.gmy.R;

import org.junit.Test;

import java.util.Arrays;

import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsListTest extends HomeBase {
    /**
     * These are the product names exactly as the rows show them, so every expected order is a list
     * of these three.
     */
    private static final String X1 = "青柚手机 X1 6.5英寸大屏", WIFI = "随身WiFi 全网通", NUTS = "每日坚果礼包 750g";

    /**
     * typeID is always "0" here. The tests use type 0 for the goods bar (price, self, synthesize,
     * select, store), 1 for the bar with sales, price and time, and -1 for a list with no sort
     * bar.
     */
    private GoodsListActivity goods(String key, int type) throws Exception {
        return open(GoodsListActivity.class, new Intent().putExtra("typeID", "0").putExtra("Keyword", key).putExtra("type", type));
    }

    private static RecyclerView products(GoodsListActivity a) {
        return list(a, R.id.goods_list_recycler);
    }

    /**
     * Opens the search popup from the header, types the keyword and taps go. settle() lets the
     * reloaded list arrive before the caller reads it.
     */
    private static void search(GoodsListActivity a, String key) throws Exception {
        click(a, R.id.search_head);
        ((EditText) popup().findViewById(R.id.pop_search_edit)).setText(key);
        popup().findViewById(R.id.pop_search_go).performClick();
        settle();
    }

    @Test
    public void searchesByKeywordAndAgain() throws Exception {
        login();
        GoodsListActivity a = goods("手机", 0);
        assertEquals(Arrays.asList(X1), texts(products(a), R.id.item_moment_name));
        // Opening the screen with a keyword records it in the backend as the newest search log
        // entry.
        assertEquals("手机", backend.state.searchLogs.get(backend.state.searchLogs.size() - 1).name);
        search(a, "坚果");
        assertEquals(Arrays.asList(NUTS), texts(products(a), R.id.item_moment_name));
        assertEquals("坚果", text(a, R.id.search_head));
        // A keyword that matches nothing leaves the adapter with zero items and makes emptyview
        // visible instead of the list.
        search(a, "没有的东西");
        assertEquals(0, products(a).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.emptyview).getVisibility());
    }

    @Test
    public void goodsBarSortsByPriceAndSelfRun() throws Exception {
        GoodsListActivity a = goods("", 0);
        // With an empty keyword all three products are listed, and X1, WIFI, NUTS is the default
        // order that the later steps return to.
        assertEquals(Arrays.asList(X1, WIFI, NUTS), texts(products(a), R.id.item_moment_name));
        // The first price tap sorts cheapest first. A second tap on the same tab reverses the
        // order.
        click(a, R.id.goods_tv_Price);
        assertEquals(Arrays.asList(NUTS, WIFI, X1), texts(products(a), R.id.item_moment_name));
        click(a, R.id.goods_tv_Price);
        assertEquals(Arrays.asList(X1, WIFI, NUTS), texts(products(a), R.id.item_moment_name));
        // The self filter removes NUTS. Tapping synthesize restores all three in the default
        // order.
        click(a, R.id.goods_tv_self);
        assertEquals(Arrays.asList(X1, WIFI), texts(products(a), R.id.item_moment_name));
        click(a, R.id.goods_tv_synthesize);
        assertEquals(Arrays.asList(X1, WIFI, NUTS), texts(products(a), R.id.item_moment_name));
    }

    @Test
    public void allBarSortsBySalesPriceAndTime() throws Exception {
        GoodsListActivity a = goods("", 1);
        click(a, R.id.all_tv_sales);
        assertEquals(Arrays.asList(WIFI, X1, NUTS), texts(products(a), R.id.item_moment_name));
        click(a, R.id.all_tv_Price);
        assertEquals(Arrays.asList(NUTS, WIFI, X1), texts(products(a), R.id.item_moment_name));
        ((SmartRefreshLayout) a.findViewById(R.id.refreshLayout)).autoRefresh();
        settle();
        assertEquals(Arrays.asList(NUTS, WIFI, X1), texts(products(a), R.id.item_moment_name));
        // performClick without settle shows that the time sort leaves the adapter update pending
        // until the main looper runs. A second tap on time reverses the order.
        a.findViewById(R.id.all_tv_time).performClick();
        assertTrue(products(a).hasPendingAdapterUpdates());
        settle();
        assertEquals(Arrays.asList(NUTS, X1, WIFI), texts(products(a), R.id.item_moment_name));
        click(a, R.id.all_tv_time);
        assertEquals(Arrays.asList(WIFI, X1, NUTS), texts(products(a), R.id.item_moment_name));
    }

    @Test
    public void filtersByPriceStockAndFreeShipping() throws Exception {
        GoodsListActivity a = goods("", 0);
        click(a, R.id.goods_tv_select);
        View p = popup();
        // The brand list in the filter popup holds the brands of the listed products.
        assertEquals(Arrays.asList("青柚", "达人"), texts(list(p, R.id.rule_recycler), R.id.item_tv_brand));
        ((EditText) p.findViewById(R.id.rule_et_min)).setText("50");
        ((EditText) p.findViewById(R.id.rule_et_max)).setText(".");
        p.findViewById(R.id.rule_btn_sure).performClick();
        settle();
        assertEquals(Arrays.asList(X1, WIFI), texts(products(a), R.id.item_moment_name));
        // SKU 191 belongs to product 19, the WIFI product (see opensAProduct). With its stock at
        // 0, the in-stock option hides WIFI, and the earlier minimum is still in force.
        backend.state.sku("191").stock = 0;
        click(a, R.id.goods_tv_select);
        popup().findViewById(R.id.rule_tv_have).performClick();
        popup().findViewById(R.id.rule_btn_sure).performClick();
        settle();
        assertEquals(Arrays.asList(X1), texts(products(a), R.id.item_moment_name));
        click(a, R.id.goods_tv_select);
        p = popup();
        // Reset clears the earlier criteria before free shipping is chosen, so only the
        // free-shipping rule decides that X1 remains.
        p.findViewById(R.id.rule_btn_reset).performClick();
        p.findViewById(R.id.rule_tv_free).performClick();
        p.findViewById(R.id.rule_btn_sure).performClick();
        settle();
        assertEquals(Arrays.asList(X1), texts(products(a), R.id.item_moment_name));
    }

    @Test
    public void searchesStoresAndOpensOne() throws Exception {
        // The store tab searches stores with the same keyword: "坚果" matches one store, and its go
        // button passes that store's id 2 and name.
        GoodsListActivity a = goods("坚果", 0);
        click(a, R.id.goods_tv_store);
        RecyclerView stores = list(a, R.id.goods_businesslist_recycler);
        assertEquals(Arrays.asList("好味小铺"), texts(stores, R.id.item_store_name));
        Intent i = started(a, row(stores, 0).findViewById(R.id.item_tv_go), StoreActivity.class);
        assertEquals(2, i.getIntExtra("StoreID", 0));
        assertEquals("好味小铺", i.getStringExtra("businessName"));
        // Each store row nests a thumbnail list of its products, and tapping the first thumbnail
        // opens product 3.
        RecyclerView thumbs = list(row(stores, 0), R.id.goods_business_recycler);
        assertEquals("3", started(a, row(thumbs, 0), ProductDetailActivity.class).getStringExtra("productId"));
        // Stars are checked by the drawable's source resource. After the store's evaluate is set
        // to 2 and the list refreshes, star 2 still shows dengji2 and star 3 switches to dengji1.
        assertEquals(R.mipmap.dengji2, star(row(stores, 0), R.id.store_img_star3));
        backend.state.store(2).evaluate = 2;
        ((SmartRefreshLayout) a.findViewById(R.id.refreshLayout)).autoRefresh();
        settle();
        assertEquals(R.mipmap.dengji2, star(row(stores, 0), R.id.store_img_star2));
        assertEquals(R.mipmap.dengji1, star(row(stores, 0), R.id.store_img_star3));
    }

    private static int star(View row, int id) {
        // Robolectric records the resource id a drawable was created from, so the comparison needs
        // no bitmap pixels.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void storeListFilterAfterLoadMoreStartsAgain() throws Exception {
        // Adds stores 3 to 12 next to the two seeded ones, giving 12 stores, which is more than
        // one page.
        for (int i = 3; i <= 12; i++) {
            State.Store st = new State.Store();
            st.id = i;
            st.name = "店" + i;
            backend.state.stores.add(st);
        }
        // A full first product page, so no no-more-data state is carried to the store list.
        addProducts(9);
        GoodsListActivity a = goods("", 0);
        // Load more on the store tab brings the count to 12. Confirming the filter popup must then
        // reload from the first page (10 rows) instead of keeping the appended rows.
        click(a, R.id.goods_tv_store);
        ((SmartRefreshLayout) a.findViewById(R.id.refreshLayout)).autoLoadMore();
        settle();
        RecyclerView stores = list(a, R.id.goods_businesslist_recycler);
        assertEquals(12, stores.getAdapter().getItemCount());
        click(a, R.id.goods_tv_select);
        popup().findViewById(R.id.rule_btn_sure).performClick();
        settle();
        assertEquals(10, stores.getAdapter().getItemCount());
    }

    @Test
    public void loadsMorePagesUntilTheLast() throws Exception {
        // Nine added products plus the three seeded ones make 12. The first page shows 10 and load
        // more adds the remaining 2.
        addProducts(9);
        GoodsListActivity a = goods("", 0);
        assertEquals(10, products(a).getAdapter().getItemCount());
        SmartRefreshLayout more = (SmartRefreshLayout) a.findViewById(R.id.refreshLayout);
        more.autoLoadMore();
        settle();
        assertEquals(12, products(a).getAdapter().getItemCount());
        // After the last page the layout is in its no-more-data state, so autoLoadMore returns
        // false.
        assertFalse(more.autoLoadMore());
    }

    @Test
    public void listWithoutSortBarRefreshes() throws Exception {
        // With type -1 there is no sort bar. Removing product 3 (NUTS) before refreshing shows
        // that the refresh reloads from the backend.
        GoodsListActivity a = goods("", -1);
        SmartRefreshLayout refresh = (SmartRefreshLayout) a.findViewById(R.id.refreshLayout);
        backend.state.products.remove(backend.state.product("3"));
        refresh.autoRefresh();
        settle();
        assertEquals(Arrays.asList(X1, WIFI), texts(products(a), R.id.item_moment_name));
        // A second autoRefresh returns true, so the first refresh finished and released the
        // layout.
        assertTrue(refresh.autoRefresh());
        settle();
    }

    @Test
    public void opensAProduct() throws Exception {
        // The keyword "WiFi" leaves one row, and tapping it starts the detail screen with
        // productId 19.
        GoodsListActivity a = goods("WiFi", 0);
        assertEquals("19", started(a, row(products(a), 0), ProductDetailActivity.class).getStringExtra("productId"));
    }
}
