/*
 * Robolectric tests for the store page, run against the fake backend that HomeBase provides. Each
 * test opens StoreActivity with the same extras a store search sends. It then reads views by id,
 * clicks them, and checks the screen against backend.state. The part helper finds a tab's fragment
 * view wherever it sits in the fragment tree, so a test can look at the home, goods, new, all or
 * category lists. Intents the page starts are checked only by their class and extras, except in
 * one test that opens GoodsListActivity with the intent it was given.
 */
package com.briterel.heshanghui.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.briterel.heshanghui.activity.GoodsListActivity;
import com.briterel.heshanghui.activity.KeFuActivity;
import com.briterel.heshanghui.activity.LoginActivity;
import com.briterel.heshanghui.activity.MainActivity;
import com.briterel.heshanghui.activity.ProductDetailActivity;
import com.briterel.heshanghui.activity.StoreActivity;
import com.briterel.heshanghui.activity.StoreInfoActivity;
import com.briterel.heshanghui.fragment.StoreAllFragment;
import com.briterel.heshanghui.fragment.StoreCategoryFragment;
import com.briterel.heshanghui.fragment.StoreHomeHomeFragment;
import com.briterel.heshanghui.fragment.StoreHomeNewFragment;
import com.briterel.heshanghui.fragment.StoreHomeShopFragment;
import com.tm.gmy.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StoreTest extends HomeBase {
    private static final String X1 = "青柚手机 X1 6.5英寸大屏", WIFI = "随身WiFi 全网通";

    /** The store page as GoodsListActivity's store search opens it. */
    private StoreActivity store(int id, String name) throws Exception {
        return open(StoreActivity.class, new Intent().putExtra("StoreID", id).putExtra("businessName", name));
    }

    /**
     * Searches the activity's fragments breadth-first, child fragments included, and returns the
     * root view of the first fragment of the given class. It throws an AssertionError naming the
     * class if no such fragment exists yet.
     */
    private static View part(StoreActivity a, Class<? extends Fragment> cls) throws Exception {
        // Fragments and their data loads are pending until settle runs, so searching first could
        // miss the tab.
        settle();
        // Copied into an ArrayList because the loop appends child fragments to it while the index
        // moves forward.
        List<Fragment> all = new ArrayList<>(a.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (cls.isInstance(all.get(i))) {
                return all.get(i).getView();
            }
            // Adding children grows all.size(), so nested fragments are visited after their
            // parents are checked.
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        throw new AssertionError(cls.getSimpleName() + " not shown");
    }

    @Test
    public void showsTheStoreAndTogglesFollow() throws Exception {
        login();
        StoreActivity a = store(1, "达人自营店");
        assertEquals("达人自营店", text(a, R.id.store_name));
        // The fan count starts at 12 and rises to 13 after following, showing the header updates
        // without a reload.
        assertEquals("12", text(a, R.id.store_fans));
        assertEquals("关注", text(a, R.id.store_focus));
        click(a, R.id.store_focus);
        assertEquals("关注成功", toast());
        assertEquals("已关注", text(a, R.id.store_focus));
        assertEquals("13", text(a, R.id.store_fans));
        // Index 1: the new follow is appended after one follow the backend already holds, and it
        // records store 1.
        assertEquals(1, backend.state.follows.get(1).storeId);
        click(a, R.id.store_focus);
        assertEquals("取消关注成功", toast());
        assertEquals("12", text(a, R.id.store_fans));
        // After unfollowing, only the follow added by this test is removed, and the existing one
        // stays.
        assertEquals(1, backend.state.follows.size());
    }

    @Test
    public void guestsMustLogInToFollow() throws Exception {
        // No login here, so following must send the user to LoginActivity instead of calling the
        // backend.
        StoreActivity a = store(2, "好味小铺");
        started(a, a.findViewById(R.id.store_focus), LoginActivity.class);
        assertEquals("请先登录", toast());
        // Store 2 still has 3 fans, so the guest tap changed nothing on the server.
        assertEquals(3, backend.state.store(2).fans);
    }

    @Test
    public void storeHeaderLinks() throws Exception {
        StoreActivity a = store(1, "达人自营店");
        // Tapping the store name carries the store id as storeId, and 1 matches the StoreID this
        // page was opened with.
        assertEquals(1, started(a, a.findViewById(R.id.store_name), StoreInfoActivity.class).getIntExtra("storeId", 0));
        started(a, a.findViewById(R.id.rbtn_store_call), KeFuActivity.class);
        started(a, a.findViewById(R.id.store_tohome), MainActivity.class);
        click(a, R.id.store_img_close);
        // The close button finishes the page rather than starting another screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void storeHomeShowsMenusAndGoods() throws Exception {
        StoreActivity a = store(1, "达人自营店");
        View home = part(a, StoreHomeHomeFragment.class);
        RecyclerView menu = list(home, R.id.recycler_storehomemenu);
        assertEquals(Arrays.asList("数码"), texts(menu, R.id.home_menuName));
        RecyclerView goods = list(home, R.id.recycler_hotcommodity);
        assertEquals(X1, text(row(goods, 1), R.id.item_moment_name));
        // productId travels as a String ("1") while the store id is an int, so each must be read
        // with the matching getter.
        assertEquals("1", started(a, row(goods, 1), ProductDetailActivity.class).getStringExtra("productId"));
        Intent i = started(a, row(menu, 0), GoodsListActivity.class);
        assertEquals("1", i.getStringExtra("typeID"));
        assertEquals(1, i.getIntExtra("storeId", 0));
        // The intent from the menu row is opened as-is, so the list shows only store 1 goods of
        // type "1".
        GoodsListActivity list = open(GoodsListActivity.class, i);
        assertEquals(Arrays.asList(X1, WIFI), texts(list(list, R.id.goods_list_recycler), R.id.item_moment_name));
    }

    @Test
    public void storeGoodsSortAndNewArrivals() throws Exception {
        StoreActivity a = store(1, "达人自营店");
        View shop = part(a, StoreHomeShopFragment.class);
        RecyclerView goods = list(shop, R.id.recycler_storeshop);
        assertEquals(Arrays.asList(X1, WIFI), texts(goods, R.id.item_moment_name));
        // The sales sort puts WIFI ahead of X1, the reverse of the default order.
        shop.findViewById(R.id.all_tv_sales).performClick();
        settle();
        assertEquals(Arrays.asList(WIFI, X1), texts(goods, R.id.item_moment_name));
        // The price sort also gives WIFI first, so it cannot be told apart from the sales sort by
        // order alone.
        shop.findViewById(R.id.all_tv_Price).performClick();
        settle();
        assertEquals(Arrays.asList(WIFI, X1), texts(goods, R.id.item_moment_name));
        View fresh = part(a, StoreHomeNewFragment.class);
        assertEquals(Arrays.asList(X1, WIFI), texts(list(fresh, R.id.recycler_storeshop), R.id.item_moment_name));
        assertEquals("1", started(a, row(list(fresh, R.id.recycler_storeshop), 0), ProductDetailActivity.class).getStringExtra("productId"));
    }

    @Test
    public void allGoodsTabSortsAndSearchesInTheStore() throws Exception {
        // Opened with a type extra instead of businessName; the test depends on this making
        // StoreAllFragment present.
        StoreActivity a = open(StoreActivity.class, new Intent().putExtra("StoreID", 1).putExtra("type", 1));
        View all = part(a, StoreAllFragment.class);
        RecyclerView goods = list(all, R.id.recycler_storeshop);
        assertEquals(Arrays.asList(X1, WIFI), texts(goods, R.id.item_moment_name));
        // The first tap on the time sort keeps the default X1, WIFI order, and the second tap
        // reverses it, so repeated taps switch direction.
        all.findViewById(R.id.all_tv_time).performClick();
        settle();
        assertEquals(Arrays.asList(X1, WIFI), texts(goods, R.id.item_moment_name));
        all.findViewById(R.id.all_tv_time).performClick();
        settle();
        assertEquals(Arrays.asList(WIFI, X1), texts(goods, R.id.item_moment_name));
        // The search head opens a popup, and the keyword typed into it is sent with the store id,
        // limiting the search to this store.
        all.findViewById(R.id.search_head).performClick();
        ((EditText) popup().findViewById(R.id.pop_search_edit)).setText("WiFi");
        Intent i = started(a, popup().findViewById(R.id.pop_search_go), GoodsListActivity.class);
        assertEquals(1, i.getIntExtra("storeId", 0));
        assertEquals("WiFi", i.getStringExtra("Keyword"));
    }

    @Test
    public void categoryTabOpensStoreCategories() throws Exception {
        StoreActivity a = store(1, "达人自营店");
        // The category fragment is only looked up after its tab is clicked.
        a.findViewById(R.id.rbtn_store_category).performClick();
        View cat = part(a, StoreCategoryFragment.class);
        RecyclerView rows = list(cat, R.id.recycler_categroy);
        assertEquals(Arrays.asList("数码"), texts(rows, R.id.categroy_tv_name));
        // Each category row holds its own nested list of subcategories.
        RecyclerView subs = list(row(rows, 0), R.id.recycler_categroyitem);
        assertEquals(Arrays.asList("手机", "随身WiFi"), texts(subs, R.id.Subdivision));
        Intent i = started(a, row(subs, 1), GoodsListActivity.class);
        // The second subcategory carries typeID "12", unlike the menu row's "1".
        assertEquals("12", i.getStringExtra("typeID"));
        assertEquals(1, i.getIntExtra("storeId", 0));
    }
}
