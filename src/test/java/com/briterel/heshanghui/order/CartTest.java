package com.briterel.heshanghui.order;

import android.app.Activity;
import android.view.View;

import com.briterel.heshanghui.activity.ShopCartActivity;
import com.tm.gmy.R;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

public class CartTest extends OrderBase {

    @Test
    public void listsTheCartByStore() throws Exception {
        login();
        ShopCartActivity a = open(ShopCartActivity.class);
        List<View> stores = rows(a, R.id.shopcart_productlist);
        System.out.println(texts(a.getWindow().getDecorView()));
        assertEquals(1, stores.size());
        List<View> lines = rows(stores.get(0), R.id.shopcartitem_recyclerview);
        assertEquals(1, lines.size());
    }
}
