/*
 * Tests the category tab of MainActivity: primary and secondary category lists, the goods of the
 * chosen subcategory, sorting, the empty view, and the ad and search entries. category() reaches
 * the tab through its tab button and waits until the goods list exists. Some tests change backend
 * product types before opening, so the lists are built from that changed state.
 */
package com.briterel.heshanghui.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.briterel.heshanghui.activity.GoodsListActivity;
import com.briterel.heshanghui.activity.MainActivity;
import com.briterel.heshanghui.activity.ProductDetailActivity;
import com.tm.gmy.R;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class CategoryTest extends HomeBase {

    /** The category tab, reached by its tab button. */
    private MainActivity category() throws Exception {
        // The category content loads only after tab 1 is clicked, so the test waits for
        // goods_recycler to appear and then settles pending loads.
        MainActivity a = open(MainActivity.class);
        ((ViewGroup) a.findViewById(R.id.commonTablayout)).getChildAt(1).performClick();
        waitFor(() -> a.findViewById(R.id.goods_recycler) != null);
        settle();
        return a;
    }

    private static RecyclerView goods(MainActivity a) {
        return list(a, R.id.goods_recycler);
    }

    @Test
    public void browsesCategoriesAndTheirGoods() throws Exception {
        MainActivity a = category();
        assertEquals(Arrays.asList("数码", "食品"), texts(list(a, R.id.primary_classification_recycler), R.id.primary_title));
        RecyclerView children = list(a, R.id.secondary_classification_recycler);
        assertEquals(Arrays.asList("手机", "随身WiFi"), texts(children, R.id.secondary_classification_tv_title));
        assertEquals(Arrays.asList("青柚手机 X1"), texts(goods(a), R.id.shopcartitem_proName));
        // The secondary adapter stays the same across clicks, so the test can reuse the children
        // reference after switching primary categories.
        row(children, 1).performClick();
        settle();
        assertEquals(Arrays.asList("随身WiFi"), texts(goods(a), R.id.shopcartitem_proName));
        // Switching the primary category reloads both the subcategories and the goods of the first
        // subcategory.
        row(list(a, R.id.primary_classification_recycler), 1).performClick();
        settle();
        assertEquals(Arrays.asList("零食"), texts(children, R.id.secondary_classification_tv_title));
        assertEquals(Arrays.asList("坚果礼包"), texts(goods(a), R.id.shopcartitem_proName));
        assertEquals("3", started(a, row(goods(a), 0), ProductDetailActivity.class).getStringExtra("productId"));
    }

    @Test
    public void rowOfAProductWithoutOldPriceShowsNone() throws Exception {
        MainActivity a = category();
        // An item with an old price shows it, and one without shows an empty string, not a
        // placeholder.
        assertEquals("￥1299", text(row(goods(a), 0), R.id.item_tj_old_money));
        row(list(a, R.id.primary_classification_recycler), 1).performClick();
        settle();
        assertEquals("", text(row(goods(a), 0), R.id.item_tj_old_money));
    }

    @Test
    public void emptyCategoryShowsTheEmptyView() throws Exception {
        // Moving product 1 to type 12 leaves the first subcategory with no goods.
        backend.state.product("1").typeId = 12;
        MainActivity a = category();
        assertEquals(0, goods(a).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.emptyview).getVisibility());
    }

    @Test
    public void sortsBySalesAndPrice() throws Exception {
        // Moving product 19 into type 11 puts both products in one list so they can be sorted.
        backend.state.product("19").typeId = 11;
        MainActivity a = category();
        click(a, R.id.sales_tv_sort);
        assertEquals(Arrays.asList("随身WiFi", "青柚手机 X1"), texts(goods(a), R.id.shopcartitem_proName));
        // A second click on the same sort reverses the order.
        click(a, R.id.sales_tv_sort);
        assertEquals(Arrays.asList("青柚手机 X1", "随身WiFi"), texts(goods(a), R.id.shopcartitem_proName));
        click(a, R.id.price_tv_sort);
        assertEquals(Arrays.asList("随身WiFi", "青柚手机 X1"), texts(goods(a), R.id.shopcartitem_proName));
        click(a, R.id.price_tv_sort);
        assertEquals(Arrays.asList("青柚手机 X1", "随身WiFi"), texts(goods(a), R.id.shopcartitem_proName));
    }

    @Test
    public void adAndSearchOpenTheirScreens() throws Exception {
        MainActivity a = category();
        assertEquals("3", started(a, a.findViewById(R.id.classification_adv), ProductDetailActivity.class).getStringExtra("productId"));
        // The search head is found through the root view of the goods list's window.
        View head = a.findViewById(R.id.goods_recycler).getRootView().findViewById(R.id.search_head);
        head.performClick();
        ((EditText) popup().findViewById(R.id.pop_search_edit)).setText("WiFi");
        Intent i = started(a, popup().findViewById(R.id.pop_search_go), GoodsListActivity.class);
        assertEquals("WiFi", i.getStringExtra("Keyword"));
        // The category search opens the goods list with the keyword and type 1.
        assertEquals(1, i.getIntExtra("type", 0));
    }
}
