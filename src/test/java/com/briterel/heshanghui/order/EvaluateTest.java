/*
 * Drives the review screen end to end against backend state. Each test gives order 1 status 3 so
 * it appears on the "to review" tab, then opens EvaluateActivity through the list's review button.
 * From there it either fills in stars, text and a picked photo and submits, or checks the
 * read-only view of a stored review. The evaluations list and each order line's evaluated flag are
 * what the screen writes and reads, so tests set them before or after opening to pick the mode or
 * to force a refusal.
 */
package com.briterel.heshanghui.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import com.briterel.heshanghui.activity.EvaluateActivity;
import com.briterel.heshanghui.activity.MyOrderActivity;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.tm.gmy.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** EvaluateActivity, reached from the "to review" tab: write a review with stars, text and photos; view it. */
public class EvaluateTest extends OrderBase {

    /** Taps the line's review button on the "to review" tab and opens the screen it starts. */
    private EvaluateActivity review() throws Exception {
        login();
        MyOrderActivity a = open(MyOrderActivity.class, new Intent().putExtra("page", 4));
        View order = shown(a).get(0);
        // Only the first product line of the first order is used; the intent its button starts is
        // fed into open, so the screen gets the same extras the list gave it.
        tap(rows(order, R.id.order_product).get(0), R.id.product_comment);
        return open(EvaluateActivity.class, nextStarted(a));
    }

    @Test
    public void writesAReviewWithStarsTextAndPhotos() throws Exception {
        backend.state.order("1").status = 3;
        EvaluateActivity e = review();
        assertEquals("发表评价|发布", text(e, R.id.titlebar_text_title) + "|" + text(e, R.id.evaluate_release));
        RatingBar stars = e.findViewById(R.id.ratingbar);
        // The listener is called directly with fromUser true, as a touch would, so the screen
        // keeps 4 as the rating; it surfaces later as 4.0 in the saved review.
        stars.getOnRatingBarChangeListener().onRatingChanged(stars, 4, true);
        ((EditText) e.findViewById(R.id.edt_item_comment)).setText("手机很好用");
        // Clicking the first photo row opens an action sheet; its second item leads to the image
        // grid picker.
        rows(e, R.id.recyclerView).get(0).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.action_sheet_items)).getChildAt(1).performClick();
        Intent pick = nextStarted(e);
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());
        // A real three-byte file in the cache directory gives the picked item a path that exists.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // The picker's answer is delivered by hand, with the request code and result extra the
        // screen reads, holding one item.
        shadowOf(e).receiveResult(pick, 1004, new Intent().putExtra("extra_result_items", items));
        // Without a pick the list has one row, as aLineIsReviewedOnlyOnce shows; the picked photo
        // makes it two.
        assertEquals(2, rows(e, R.id.recyclerView).size());
        click(e, R.id.evaluate_release);
        // The test waits until the screen finishes before reading the toast and the backend state.
        waitFor(e::isFinishing);
        assertEquals("评价成功", toast());
        // The new review is the last entry appended to evaluations; the expected fields are star,
        // content, order id, sku id and photo count.
        State.Evaluation ev = backend.state.evaluations.get(backend.state.evaluations.size() - 1);
        assertEquals("4.0|手机很好用|1|101|1", ev.star + "|" + ev.content + "|" + ev.orderId + "|" + ev.skuId + "|" + ev.pics.size());
        assertEquals(1, backend.state.order("1").lines.get(0).evaluated);
    }

    @Test
    public void showsThePostedReview() throws Exception {
        backend.state.order("1").status = 3;
        // With the line already evaluated and a matching review for user 1, order 1 and sku 101 in
        // state, the screen opens in view mode.
        backend.state.order("1").lines.get(0).evaluated = 1;
        State.Evaluation ev = new State.Evaluation();
        ev.id = "9";
        ev.userId = 1;
        ev.orderId = "1";
        ev.productId = "1";
        ev.skuId = "101";
        ev.star = 3;
        ev.content = "还行";
        backend.state.evaluations.add(ev);
        EvaluateActivity e = review();
        assertEquals("查看评价|返回|还行|3.0", text(e, R.id.titlebar_text_title) + "|" + text(e, R.id.evaluate_release) + "|"
                + text(e, R.id.edt_item_comment) + "|" + ((RatingBar) e.findViewById(R.id.ratingbar)).getRating());
        assertTrue(!e.findViewById(R.id.edt_item_comment).isEnabled());
        click(e, R.id.evaluate_release);
        // In view mode the button closes the screen at once, with no wait as in the submit path.
        assertTrue(e.isFinishing());
    }

    @Test
    public void aLineIsReviewedOnlyOnce() throws Exception {
        backend.state.order("1").status = 3;
        EvaluateActivity e = review();
        // The flag is set only after the screen opened in write mode, so the refusal comes from
        // the backend at submit time and the screen stays open with its single row.
        backend.state.order("1").lines.get(0).evaluated = 1;
        click(e, R.id.evaluate_release);
        waitFor(() -> "该商品不能评价".equals(toast()));
        assertTrue(!e.isFinishing());
        assertEquals(1, rows(e, R.id.recyclerView).size());
    }
}
