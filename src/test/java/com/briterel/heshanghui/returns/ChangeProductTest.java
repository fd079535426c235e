/*
 * Checks that the exchange screen lists the order lines it is given and fills the reason field
 * from the picker.
 */
package com.briterel.heshanghui.returns;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.briterel.heshanghui.activity.ChangeProductActivity;
import com.tm.gmy.R;

import org.junit.Test;

import java.io.Serializable;

import static org.junit.Assert.assertEquals;

public class ChangeProductTest extends ReturnTestBase {

    @Test
    public void exchangeItemsShownAndReasonChosen() throws Exception {
        login();
        // Passes seeded order 1's detail lines as a Serializable "list" extra, which the first row
        // shows by product name; reason 1 is the eight-day no-reason return.
        ChangeProductActivity a = open(ChangeProductActivity.class, new Intent().putExtra("list", (Serializable) order("1")._order_detail));
        TextView name = row(a.findViewById(R.id.recycler), 0).findViewById(R.id.orderitem_proName);
        assertEquals("青柚手机 X1", name.getText().toString());
        click(a, R.id.tv_selectWhy);
        reason(1);
        assertEquals("八天无理由退货", text(a, R.id.tv_selectWhy));
    }
}
