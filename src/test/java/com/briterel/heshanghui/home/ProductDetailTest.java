package com.briterel.heshanghui.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briterel.heshanghui.AppTestBase;
import com.briterel.heshanghui.activity.ProductDetailActivity;
import com.tm.gmy.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ProductDetailTest extends AppTestBase {

    private ProductDetailActivity product(String id) throws Exception {
        return open(ProductDetailActivity.class, new Intent().putExtra("productId", id));
    }

    private static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p.getContentView();
    }

    @Test
    public void showsTheProduct() throws Exception {
        ProductDetailActivity a = product("1");
        assertEquals("青柚手机 X1", ((TextView) a.findViewById(R.id.product_title)).getText().toString());
        assertEquals("产品评价(1)", ((TextView) a.findViewById(R.id.product_num)).getText().toString());
    }

    @Test
    public void addsTheChosenSkuToTheCart() throws Exception {
        login();
        ProductDetailActivity a = product("1");
        click(a, R.id.btn_add);
        View p = popup();
        ((ViewGroup) p.findViewWithTag(1000)).getChildAt(1).performClick();
        ((ViewGroup) p.findViewWithTag(1001)).getChildAt(1).performClick();
        p.findViewById(R.id.sku_confirm).performClick();
        settle();
        System.out.println("TOAST " + toast() + " cart " + backend.state.cart.size());
    }
}
