/*
 * Checks the favourites list, the followed-stores list, the store info screen and the product
 * comment list against the fake backend. Each test logs in when the screen needs it, changes
 * backend.state first if needed, opens the screen and reads rows through the shared row and texts
 * helpers. Edits made on screen, such as removing or following, are checked both on the list and
 * in the backend state.
 */
package com.briterel.heshanghui.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.briterel.heshanghui.activity.CollectActivity;
import com.briterel.heshanghui.activity.EvaluateListActivity;
import com.briterel.heshanghui.activity.LoginActivity;
import com.briterel.heshanghui.activity.MyAttentionStoreActivity;
import com.briterel.heshanghui.activity.ProductDetailActivity;
import com.briterel.heshanghui.activity.StoreActivity;
import com.briterel.heshanghui.activity.StoreInfoActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tm.gmy.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Favourites, followed stores, store info and the review list. */
public class StoreListsTest extends HomeBase {

    @Test
    public void favouritesListOpensAndRemoves() throws Exception {
        login();
        CollectActivity a = open(CollectActivity.class);
        RecyclerView rv = list(a, R.id.collect_recycler);
        assertEquals(Arrays.asList("随身WiFi 全网通"), texts(rv, R.id.item_moment_name));
        assertEquals("19", started(a, row(rv, 0), ProductDetailActivity.class).getStringExtra("productId"));
        // The title bar button turns on edit mode, which shows a delete button on each row.
        click(a, R.id.titlebar_tv_right);
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.item_moment_delete).getVisibility());
        row(rv, 0).findViewById(R.id.item_moment_delete).performClick();
        // Deleting asks for confirmation; the positive button removes the row and the stored
        // favourite.
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_positive).performClick();
        settle();
        assertEquals(0, rv.getAdapter().getItemCount());
        assertTrue(backend.state.collects.isEmpty());
    }

    @Test
    public void recycledFavouriteRowShowsNoOldPriceForAProductWithout() throws Exception {
        login();
        // A second favourite, for product 3, is added for the first seeded user beside the seeded
        // one.
        State.Collect c = new State.Collect();
        c.userId = backend.state.user("13800000001").id;
        c.productId = "3";
        c.date = "2026-01-03 10:00:00";
        backend.state.collects.add(c);
        CollectActivity a = open(CollectActivity.class);
        RecyclerView rv = list(a, R.id.collect_recycler);
        // The test expects the WiFi favourite at row 1, with an old price of 99.
        View wifi = row(rv, 1);
        assertEquals("￥99", text(wifi, R.id.item_moment_old_money));
        // Binding the WiFi row's holder again to position 0, product 3, must clear the old price
        // rather than keep the WiFi one.
        rv.getAdapter().bindViewHolder(rv.getChildViewHolder(wifi), 0);
        assertEquals("", text(wifi, R.id.item_moment_old_money));
    }

    @Test
    public void favouritesNeedALogin() throws Exception {
        CollectActivity a = open(CollectActivity.class);
        // Opening the favourites as a guest starts the login screen.
        assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void followedStoresListOpensAndUnfollows() throws Exception {
        login();
        MyAttentionStoreActivity a = open(MyAttentionStoreActivity.class);
        assertEquals("共关注1个店铺", text(a, R.id.attention_tv_count));
        RecyclerView rv = list(a, R.id.attention_recycler);
        assertEquals(Arrays.asList("好味小铺"), texts(rv, R.id.item_store_name));
        // The followed store opens as store 2, and its nested product list opens product 3.
        Intent s = started(a, row(rv, 0), StoreActivity.class);
        assertEquals(2, s.getIntExtra("StoreID", 0));
        assertEquals("3", started(a, row(list(row(rv, 0), R.id.item_recyclerview), 0), ProductDetailActivity.class).getStringExtra("productId"));
        // Edit mode changes the title bar text and shows an unfollow button per row.
        click(a, R.id.titlebar_tv_right);
        assertEquals("完成", text(a, R.id.titlebar_tv_right));
        row(rv, 0).findViewById(R.id.item_tv_delete).performClick();
        settle();
        assertEquals("取消关注成功", toast());
        assertEquals(0, rv.getAdapter().getItemCount());
        // Unfollowing removes the row and lowers the store's fans to 2.
        assertEquals(2, backend.state.store(2).fans);
    }

    @Test
    public void followedStoresLoadMore() throws Exception {
        login();
        // Stores 3 to 12 are added and all followed by user 1, giving eleven follows with the
        // seeded one.
        for (int i = 3; i <= 12; i++) {
            State.Store st = new State.Store();
            st.id = i;
            st.name = "店" + i;
            backend.state.stores.add(st);
            State.Follow f = new State.Follow();
            f.userId = 1;
            f.storeId = i;
            backend.state.follows.add(f);
        }
        MyAttentionStoreActivity a = open(MyAttentionStoreActivity.class);
        // The count label shows 10 after the first load and 11 after one load-more, so it counts
        // loaded rows rather than all follows.
        assertEquals("共关注10个店铺", text(a, R.id.attention_tv_count));
        ((SmartRefreshLayout) a.findViewById(R.id.attention_smartRefresh)).autoLoadMore();
        settle();
        assertEquals("共关注11个店铺", text(a, R.id.attention_tv_count));
    }

    @Test
    public void storeInfoShowsDetailsAndFollows() throws Exception {
        login();
        StoreInfoActivity a = open(StoreInfoActivity.class, new Intent().putExtra("storeId", 1));
        assertEquals("达人自营店", text(a, R.id.product_tv_storename));
        assertEquals("营业执照已认证", text(a, R.id.info_tv_zizhi));
        assertEquals("2024-01-01", text(a, R.id.info_tv_creatdate));
        assertEquals("100.0%", text(a, R.id.info_tv_goodevaluate));
        // Following store 1 changes the button text and raises its fans to 13 on screen and in the
        // backend.
        click(a, R.id.product_tv_collect);
        assertEquals("关注成功", toast());
        assertEquals("已关注", text(a, R.id.product_tv_collect));
        assertEquals("13", text(a, R.id.product_tv_storefans));
        assertEquals(13, backend.state.store(1).fans);
    }

    @Test
    public void reviewListShowsTheProductReviews() throws Exception {
        EvaluateListActivity a = open(EvaluateListActivity.class, new Intent().putExtra("productId", "1"));
        RecyclerView rv = list(a, R.id.recycler);
        assertEquals(Arrays.asList("手机很好用"), texts(rv, R.id.tv_comment_detail_content));
        assertEquals("小流", text(row(rv, 0), R.id.tv_comment_detail_name));
        // Product 3 has no comments, so the list stays empty.
        EvaluateListActivity none = open(EvaluateListActivity.class, new Intent().putExtra("productId", "3"));
        assertEquals(0, list(none, R.id.recycler).getAdapter().getItemCount());
    }
}
