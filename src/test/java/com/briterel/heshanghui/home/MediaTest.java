/*
 * Tests the video screen, the shop guide web page, the enlarged SKU picture, fragments placed in a
 * bare FragmentActivity, and the rounded-corner Glide transform. Views that load data use the
 * backend from HomeBase. detail() fetches a product model over the network through NewNetRequest
 * and blocks in waitFor until the success callback has stored it. Intents, toasts, popups and
 * WebView loads are read through Robolectric shadows instead of a real device.
 */
package com.briterel.heshanghui.home;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.VideoView;

import com.briterel.heshanghui.activity.ProductDetailActivity;
import com.briterel.heshanghui.activity.TBAndTMActivity;
import com.briterel.heshanghui.activity.VideoActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.fragment.DetailFragment;
import com.briterel.heshanghui.fragment.EvaluateFragment;
import com.briterel.heshanghui.fragment.HomeGoodsTjFragment;
import com.briterel.heshanghui.fragment.ProductFragment;
import com.briterel.heshanghui.imageloader.RoundedCornersTransform;
import com.briterel.heshanghui.model.HomeGoodsModel;
import com.briterel.heshanghui.model.ProductDetailModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.tm.gmy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Video, the shop guide page, the enlarged picture and the fragments nothing in the app hosts. */
public class MediaTest extends HomeBase {

    /**
     * Builds and sets up a plain FragmentActivity, then adds the fragment to its content root with
     * commitNow so that getView is not null on return. settle() lets the fragment's own loads
     * finish. Only the view is returned, not the activity.
     */
    private static View host(Fragment f) throws Exception {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        settle();
        return f.getView();
    }

    private ProductDetailModel detail(String id) throws Exception {
        // A one-element array lets the anonymous listener hand back its result, because captured
        // locals must be effectively final.
        final ProductDetailModel[] got = new ProductDetailModel[1];
        Map<String, Object> p = new HashMap<>();
        p.put("ProductID", id);
        new NewNetRequest<ProductDetailModel>().queryModel(NEWURLAPI.PRODUCTDETAIL, ProductDetailModel.class, p, new NewNetRequest.OnQueryModelListener<ProductDetailModel>() {
            @Override
            public void success(ProductDetailModel m) {
                got[0] = m;
            }

            // fail and login leave got[0] null, so only a success ends the wait below.
            @Override
            public void fail(String msg) {
            }

            @Override
            public void login(String msg) {
            }
        });
        // The callback arrives later, so this polls until success has stored the model.
        waitFor(() -> got[0] != null);
        return got[0];
    }

    @Test
    public void videoPlaysAndFallsBackToTheWebOnError() throws Exception {
        // With type 0, an error from the player shows no toast and loads the same URL into the
        // videoweb WebView.
        String url = backend.url() + "img/v1.mp4";
        VideoActivity a = open(VideoActivity.class, new Intent().putExtra("videoUrl", url).putExtra("type", 0));
        VideoView v = (VideoView) a.findViewById(R.id.videoPlayer);
        assertEquals(url, shadowOf(v).getVideoPath());
        // Calls the listener the activity registered directly, with a null player and what=1,
        // extra=0.
        shadowOf(v).getOnErrorListener().onError(null, 1, 0);
        assertNull(toast());
        assertEquals(url, shadowOf((WebView) a.findViewById(R.id.videoweb)).getLastLoadedUrl());
        // The same URL without a type extra takes the other branch: the error gives a toast, and
        // the back button finishes the screen.
        VideoActivity bad = open(VideoActivity.class, new Intent().putExtra("videoUrl", url));
        shadowOf((VideoView) bad.findViewById(R.id.videoPlayer)).getOnErrorListener().onError(null, 1, 0);
        assertEquals("视频错误", toast());
        click(bad, R.id.backIb);
        assertTrue(bad.isFinishing());
    }

    @Test
    public void guidePageOpensShopLinksInTheirApps() throws Exception {
        String url = backend.url() + "web/guide";
        TBAndTMActivity a = open(TBAndTMActivity.class, new Intent().putExtra("shopUrl", url));
        WebView web = (WebView) a.findViewById(R.id.webView);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The guide page's WebViewClient intercepts shop links. When the target app is not
        // installed, it shows a toast asking the user to install it.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://detail.tmall.com/item?id=1");
        assertEquals("请先安装天猫", toast());
        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        // Once a package with the name the client checks is in the shadow PackageManager, the link
        // starts an activity whose data is the link itself.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(taobao);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://item.taobao.com/item?id=2");
        assertEquals("https://item.taobao.com/item?id=2", nextStarted(a).getDataString());
    }

    @Test
    public void skuImageEnlargesAndATapCloses() throws Exception {
        // The norms row of product 3 opens the SKU popup, and its picture opens an enlarged
        // picture popup. Tapping that popup's content dismisses it, so no popup remains.
        ProductDetailActivity a = open(ProductDetailActivity.class, new Intent().putExtra("productId", "3"));
        click(a, R.id.product_ll_norms);
        popup().findViewById(R.id.sku_img).performClick();
        View pic = popup();
        pic.findViewById(R.id.pic_popup_conten).performClick();
        assertNull(popup());
    }

    @Test
    public void goodsGridFragmentOpensAProduct() throws Exception {
        // The model carries only an id, a name and an empty tag list, which is enough for the grid
        // row and its click.
        HomeGoodsModel g = new HomeGoodsModel();
        g._productid = "3";
        g._vicename = "每日坚果礼包 750g";
        g._activitytags = new ArrayList<>();
        List<HomeGoodsModel> goods = new ArrayList<>(Arrays.asList(g));
        View v = host(HomeGoodsTjFragment.getInstance(goods));
        RecyclerView rv = list(v, R.id.recycler);
        assertEquals(Arrays.asList("每日坚果礼包 750g"), texts(rv, R.id.item_moment_name));
        row(rv, 0).performClick();
        // The intent is read from the application shadow because host() returns only the view, not
        // the activity that started it.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("3", i.getStringExtra("productId"));
    }

    @Test
    public void reviewAndWebFragments() throws Exception {
        // EvaluateFragment for product 1 lists that product's one review. DetailFragment loads the
        // URL it was given into its WebView.
        View ev = host(EvaluateFragment.newInstance("1"));
        assertEquals(Arrays.asList("手机很好用"), texts(list(ev, R.id.recycler), R.id.tv_comment_detail_content));
        String url = backend.url() + "web/product/1";
        View web = host(DetailFragment.newInstance(url));
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void productFragmentShowsTheProduct() throws Exception {
        // The fragment gets a model fetched from the backend. Its title, two-decimal price and
        // sales count are checked as displayed text.
        View v = host(ProductFragment.newInstance(detail("1"), "1"));
        assertEquals("青柚手机 X1", text(v, R.id.product_title));
        assertEquals("￥999.00", text(v, R.id.product_price));
        assertEquals("销量:320", text(v, R.id.product_sale));
    }

    @Test
    public void roundedCornersCropInsideThePictureAndKeyTheirCache() {
        // With radius 8, a 10x20 bitmap asked for at 50x50 comes out 10x10: it is cropped square
        // to its shorter side, not scaled up.
        RoundedCornersTransform t = new RoundedCornersTransform(RuntimeEnvironment.getApplication(), 8);
        BitmapPool pool = Glide.get(RuntimeEnvironment.getApplication()).getBitmapPool();
        Bitmap square = t.transform(BitmapResource.obtain(Bitmap.createBitmap(10, 20, Bitmap.Config.ARGB_8888), pool), 50, 50).get();
        assertEquals("10x10", square.getWidth() + "x" + square.getHeight());
        // The cache id stays the same across transforms. It changes with the corner flags and with
        // the radius, so differently rounded results are cached separately.
        String id = t.getId();
        t.transform(BitmapResource.obtain(Bitmap.createBitmap(10, 20, Bitmap.Config.ARGB_8888), pool), 50, 50);
        assertEquals(id, t.getId());
        RoundedCornersTransform top = new RoundedCornersTransform(RuntimeEnvironment.getApplication(), 8);
        top.setNeedCorner(true, true, false, false);
        assertNotEquals(id, top.getId());
        assertNotEquals(id, new RoundedCornersTransform(RuntimeEnvironment.getApplication(), 4).getId());
    }
}
