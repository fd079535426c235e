/*
 * Shows a single product's detail page and drives adding it to the cart or buying it. initView
 * sizes the status-bar spacer and the square image slider, measures the header and top bar once,
 * wires the slider and scroll listeners, and calls requestData last. The detail request's success
 * callback stores the model, builds the popups, and fills every section: slider, evaluation, web
 * description, seckill countdown, store, coupons and recommended grid. Clicks go through
 * onViewClicked; the add and buy buttons open ProductSkuPopupWindow with type 2 or 3, and
 * SkuSelect reads that shared type to post to the cart or request an order confirmation. Many
 * handlers read model directly, so they rely on the detail request having succeeded first.
 */
package com.briterel.heshanghui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.flyco.tablayout.SlidingTabLayout;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseActivity;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseEvent;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.constant.URLAPI;
import com.briterel.heshanghui.event.CartRefreshEvent;
import com.briterel.heshanghui.event.ProductDetailCarNum;
import com.briterel.heshanghui.event.ProductDetailRefreshEvent;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.itemdecoration.GridSpacingItemDecoration;
import com.briterel.heshanghui.model.OrderConfirmModel;
import com.briterel.heshanghui.model.ProductDetailModel;
import com.briterel.heshanghui.model.ProductList;
import com.briterel.heshanghui.model.SkuListModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.LogUtil;
import com.briterel.heshanghui.util.NavgationbarUtils;
import com.briterel.heshanghui.util.SomeUtil;
import com.briterel.heshanghui.view.ProductCouponPopupWindow;
import com.briterel.heshanghui.view.ProductSkuPopupWindow;
import com.briterel.heshanghui.view.SharePopupWindow;
import com.briterel.heshanghui.view.SpecificationsPopupWindow;
import com.briterel.heshanghui.view.StarView;
import com.tm.gmy.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Registers itself as the SKU popup's listener, so the chosen sku id, count, spec text and prices
 * come back through SkuSelect.
 */
public class ProductDetailActivity extends BaseActivity implements ProductSkuPopupWindow.OnSkuSelectListener {
    @BindView(R.id.titlebar_img_back)
    ImageView titlebarImgBack;
    @BindView(R.id.titlebar_img_shopcart)
    ImageView titleBarImgShopcart;
    @BindView(R.id.titlebar_img_right)
    ImageView titlebarImgRight;
    @BindView(R.id.product_slider)
    SliderLayout productSlider;
    @BindView(R.id.product_img_paly)
    ImageView productImgPlay;
    @BindView(R.id.ll_shopCart)
    LinearLayout ll_shop_cart;
    @BindView(R.id.tv_shopCart)
    TextView tvShopCart;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.ll_del)
    LinearLayout ll_del;
    @BindView(R.id.ll_cartAndBuy)
    LinearLayout ll_cartAndBuy;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.llEnsure)
    LinearLayout llEnsure;
    @BindView(R.id.ensureInfo)
    TextView ensureInfo;
    @BindView(R.id.product_title)
    TextView productTitle;
    @BindView(R.id.product_price)
    TextView productPrice;
    @BindView(R.id.product_llOprice)
    LinearLayout productLlOprice;
    @BindView(R.id.product_Oprice)
    TextView oPrice;
    @BindView(R.id.product_sale)
    TextView productSale;
    @BindView(R.id.product_vip_price)
    TextView productTvSvipPrice;
    @BindView(R.id.vip_price_content)
    LinearLayout vippriceContent;

    @BindView(R.id.product_llShare)
    LinearLayout productLlShare;
    @BindView(R.id.product_tvShareiofo4)
    TextView productTvShareiofo4;
    @BindView(R.id.product_commission)
    TextView productCommission;
    @BindView(R.id.product_ll_norms)
    LinearLayout productLlNorms;
    @BindView(R.id.product_tv_norms)
    TextView productTvNorms;
    @BindView(R.id.tab_product)
    SlidingTabLayout tabProduct;
    @BindView(R.id.product_image_head)
    CircleImageView productHead;
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.product_context)
    TextView productContext;
    @BindView(R.id.product_num)
    TextView productNum;
    @BindView(R.id.product_evaluate)
    LinearLayout haveEvaluate;
    @BindView(R.id.product_ll_noEvaluate)
    LinearLayout productLlNoEvaluate;
    @BindView(R.id.product_web)
    WebView webview;
    @BindView(R.id.empty_image)
    ImageView emptyImage;
    @BindView(R.id.empty_title)
    TextView emptyTitle;
    @BindView(R.id.seckill_view)
    LinearLayout seckillView;
    @BindView(R.id.seckill_timeNotice)
    TextView seckillTimeNotice;
    @BindView(R.id.home_miaosha_hour)
    TextView homeMiaoshaHour;
    @BindView(R.id.home_miaosha_minite)
    TextView homeMiaoshaMinite;
    @BindView(R.id.home_miaosha_second)
    TextView homeMiaoshaSecond;
    @BindView(R.id.product_tv_storename)
    TextView productTvStorename;
    @BindView(R.id.product_tv_storefans)
    TextView productTvStorefans;
    @BindView(R.id.product_img_storeicon)
    ImageView productImgStoreIcon;
    @BindView(R.id.product_tab_goods)
    TextView productTabGoods;
    @BindView(R.id.product_line_goods)
    TextView productLineGoods;
    @BindView(R.id.product_line_evaluate)
    TextView productLineEvaluate;
    @BindView(R.id.product_tab_evaluate)
    TextView productTabEvaluate;
    @BindView(R.id.product_line_product)
    TextView productLineProduct;
    @BindView(R.id.tvProduct)
    TextView tvProduct;
    @BindView(R.id.product_tab_product)
    TextView productTabProduct;
    @BindView(R.id.product_goAll)
    TextView productGoAll;
    @BindView(R.id.titlebar)
    RelativeLayout titlebar;
    @BindView(R.id.product_recycler)
    RecyclerView productRecycler;
    @BindView(R.id.product_ll_buyvip)
    LinearLayout productLlBuyvip;
    @BindView(R.id.tv_collect)
    TextView tvCollect;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.statusBar)
    LinearLayout statusBar;
    @BindView(R.id.product_ll_bar)
    LinearLayout productLlBar;
    @BindView(R.id.goTop)
    LinearLayout goTop;

    @BindView(R.id.empty_view)
    RelativeLayout emptyview;
    @BindView(R.id.test_request)
    LinearLayout testRequest;
    @BindView(R.id.productdetail_notStart)
    TextView productdetailNotStart;
    @BindView(R.id.product_tv_storegoin)
    TextView productTvStoregoin;
    @BindView(R.id.product_tv_storeall)
    TextView productTvStoreall;
    @BindView(R.id.ll_productdetail_table)
    LinearLayout ll_productdetail_table;
    @BindView(R.id.product_rlStore)
    RelativeLayout productRlStore;
    @BindView(R.id.product_ll_coupon)
    LinearLayout productLlCoupon;
    @BindView(R.id.tv_couponiofo1)
    TextView tvCouponiofo1;
    @BindView(R.id.tv_couponiofo2)
    TextView tvCouponiofo2;
    @BindView(R.id.tv_couponiofo3)
    TextView tvCouponiofo3;
    @BindView(R.id.tv_couponiofo4)
    TextView tvCouponiofo4;
    @BindView(R.id.tv_getcoupon)
    TextView tvGetcoupon;
    @BindView(R.id.product_ll_evaluate)
    LinearLayout productLlEvaluate;

    @BindView(R.id.product_params_ll)
    LinearLayout product_params_ll;
    /**
     * Built from the model in each successful detail request and shown when the parameters row is
     * tapped.
     */
    SpecificationsPopupWindow specificationsPopupWindow;

    /**
     * Measured height of the image slider after its first layout. The scroll listener uses it to
     * set the distance over which the top bar fades in. It stays 0 until that layout pass has run.
     */
    private float headerHeight;
    /**
     * Measured height of the overlaid top bar, taken once after first layout and subtracted from
     * the fade distance.
     */
    private float barHight;
    /**
     * Read from the "productId" intent extra and sent as ProductID in the detail, collect and
     * uncollect requests.
     */
    String productId = "";
    /**
     * Only the most recently created countdown is held here, so onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Quantity last chosen in the SKU popup, 1 by default. It is written by SkuSelect before
     * addToShopCart or buyProduct read it.
     */
    private int mCount = 1;
    private int cartCount;
    /**
     * Mode the SKU popup was opened in: 2 from the add button, 3 from the buy button, 1 from the
     * spec row. SkuSelect treats 2 as add-to-cart and every other value as buy-now.
     */
    private int type = 0;
    /**
     * Created only inside the detail success callback because it needs the model.
     */
    private ProductSkuPopupWindow popupWindow;
    /**
     * Filled by the detail request. Most of the init methods and click cases dereference it
     * without a null check.
     */
    private ProductDetailModel model;
    /**
     * Mirrors the server's _iscollect after loading, and is flipped by the collect and uncollect
     * callbacks. It decides which of the two requests the collect button sends.
     */
    private boolean isCollect = false;
    private CommonAdapter<ProductList> adapter;
    private List<ProductList> list = new ArrayList<>();
    private boolean isSelectVideo = false;  //当滚动到第一条是否是视频
    /**
     * Backing list of the recommended-goods grid, copied from the store's product list. It is
     * cleared and refilled on every successful load.
     */
    private List<ProductList> recyclerList = new ArrayList<>();
    private SharePopupWindow sharePopupWindow;
    /**
     * Largest _qty across the model's SKUs. The add and buy buttons only open the SKU popup when
     * it is above 0, and show the out-of-stock message otherwise.
     */
    private int maxQty;
    /**
     * Sku id last reported by the popup. It is sent to the cart endpoint and placed in the buy-now
     * JSON.
     */
    private String skuId;
    private Window window;
    ProductCouponPopupWindow couponPopupWindow;

    /**
     * The base activity inflates this layout before initView runs.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    /**
     * The order matters here. Sizing and listeners are set up before requestData so they are in
     * place when the asynchronous detail response fills the views.
     */
    @Override
    protected void initView() {

        LogUtil.d("NewHomeFragment1", "onCreate" + System.currentTimeMillis());

        // The decor flags below let content draw under the status bar. This spacer gets the exact
        // status-bar height so the fading bar covers that strip.
        ViewGroup.LayoutParams lp = statusBar.getLayoutParams();
        lp.height = getStatusBarHeight();
        statusBar.setLayoutParams(lp);

        // setStatusBarColor exists only from API 21, so the transparent, full-screen status bar is
        // applied only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //通过getWindow()拿到Window对象
            window = getWindow();
            //内容延伸到状态栏下，状态栏透明，状态栏图标为深色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.TRANSPARENT);

        }

        productId = getIntent().getStringExtra("productId");
        // Setting the slider height to the screen width makes the image area square; for example,
        // 1080 px wide gives 1080 px high.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) productSlider.getLayoutParams();
        params.height = LD_SystemUtils.getScreenWidth(this);
        // Removing the listener inside its own callback makes the measurement run once, because
        // later layouts would call it again.
        productLlBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() { // 测量完毕后获取高度
                //为了执行一次 因为计算完高度之后还会再次调用回onGlobalLayout
                productLlBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                barHight = productLlBar.getMeasuredHeight();
            }
        });

        // Same one-shot pattern for the slider; headerHeight is 0 until this has fired.
        productSlider.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() { // 测量完毕后获取高度
                //为了执行一次 因为计算完高度之后还会再次调用回onGlobalLayout
                productSlider.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                headerHeight = productSlider.getMeasuredHeight();
            }
        });

        // Keeps the play icon visible only while the first page is showing and the product has a
        // video.
        productSlider.addOnPageChangeListener(new ViewPagerEx.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Callbacks can arrive after the activity is torn down; the flag stops them from
                // touching views.
                if (isDestroy) return;
                LogUtil.i("onPageScrollStateC", "onPageSelected: " + productSlider.getCurrentPosition());
                if (productImgPlay == null) {
                    return;
                }
                // Without a video URL the icon is already hidden by initHomeSlider, so nothing
                // changes here.
                if (model._videourl1 != null && !model._videourl1.equals("")) {
                    // Page 0 is the first picture, which the slider click handler ties to opening
                    // the video.
                    if (productSlider.getCurrentPosition() == 0) {
                        isSelectVideo = true;
                    } else {
                        isSelectVideo = false;
                        if (productImgPlay.getVisibility() != View.GONE) {
                            productImgPlay.setVisibility(View.GONE);
                        }
                    }
                }


            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (isDestroy) return;
                // Dragging hides the icon and idle shows it again when the video page is selected,
                // so the icon disappears only while a swipe is in progress.
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        LogUtil.i("onPageScrollStateC", "---->onPageScrollStateChanged点击、滑屏");
                        if (productImgPlay == null) {
                            return;
                        }
                        if (model._videourl1 != null && !model._videourl1.equals("")) {
                            if (isSelectVideo)
                                productImgPlay.setVisibility(View.GONE);
                        }
                        break;

                    case ViewPager.SCROLL_STATE_IDLE:
                        LogUtil.i("onPageScrollStateC", "---->onPageScrollStateChanged无动作");
                        if (productImgPlay == null) {
                            return;
                        }
                        if (model._videourl1 != null && !model._videourl1.isEmpty()) {
                            if (isSelectVideo)
                                productImgPlay.setVisibility(View.VISIBLE);
                        }
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        LogUtil.i("onPageScrollStateC", "---->onPageScrollStateChanged释放");
                        break;
                }
            }
        });
        initScroll();

        requestData();
    }


    /**
     * Looks up the platform's "status_bar_height" dimension by name and returns its pixel size, or
     * 0 when the resource id is not found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        //获取状态栏高度的资源id
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Starts the top bar and status spacer fully transparent and fades them in as the page
     * scrolls. It also moves the tab underline and the go-to-top button to follow the section on
     * screen.
     */
    private void initScroll() {
        statusBar.setAlpha(0);
        productLlBar.setAlpha(0);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                if (scrollY != 0) {
                    // Alpha is scrollY divided by the fade distance, headerHeight minus barHight
                    // minus the status bar height, capped at 1. For example, 1080 − 150 − 60 =
                    // 870, so scrollY 435 gives alpha 0.5 and any scrollY of 870 or more gives 1.
                    productLlBar.setAlpha(scrollY / (headerHeight - barHight - getStatusBarHeight()) > 1 ? 1 : scrollY / (headerHeight - barHight - getStatusBarHeight()));
                    statusBar.setAlpha(scrollY / (headerHeight - barHight - getStatusBarHeight()) > 1 ? 1 : scrollY / (headerHeight - barHight - getStatusBarHeight()));
                } else {
                    productLlBar.setAlpha(0);
                    statusBar.setAlpha(0);
                }
                // The term productLlBar.getBottom() − statusBar.getTop() is the height of the
                // overlaid bar. A section counts as current once its top has slid under the bar
                // and until its bottom has. Scroll positions between the ranges leave the previous
                // tab state unchanged.
                if (scrollY >= productSlider.getTop() - (productLlBar.getBottom() - statusBar.getTop())
                        && scrollY <= productLlNorms.getBottom() - (productLlBar.getBottom() - statusBar.getTop())) {
                    productLineGoods.setVisibility(View.VISIBLE);
                    productLineEvaluate.setVisibility(View.INVISIBLE);
                    productLineProduct.setVisibility(View.INVISIBLE);
                    goTop.setVisibility(View.GONE);
                } else if (scrollY >= productLlEvaluate.getTop() - (productLlBar.getBottom() - statusBar.getTop())
                        && scrollY <= productLlEvaluate.getBottom() - (productLlBar.getBottom() - statusBar.getTop())) {
                    goTop.setVisibility(View.GONE);
                    productLineGoods.setVisibility(View.INVISIBLE);
                    productLineEvaluate.setVisibility(View.VISIBLE);
                    productLineProduct.setVisibility(View.INVISIBLE);
                }
                else if (scrollY >= tvProduct.getTop() - (productLlBar.getBottom() - statusBar.getTop())
                        && scrollY <= tvProduct.getBottom() - (productLlBar.getBottom() - statusBar.getTop())) {
                    productLineGoods.setVisibility(View.INVISIBLE);
                    productLineEvaluate.setVisibility(View.INVISIBLE);
                    productLineProduct.setVisibility(View.VISIBLE);
                    goTop.setVisibility(View.VISIBLE);
                }
                // This check runs last so it overrides the range checks. When the content height
                // is no more than scrollY plus the viewport height, the page is at its end, and
                // the product tab is selected even if tvProduct's range was not hit.
                if (scrollView.getChildAt(0) != null &&
                        scrollView.getChildAt(0).getMeasuredHeight() <= scrollView.getScrollY() + scrollView.getHeight()) {
                    // 底部
                    productLineGoods.setVisibility(View.INVISIBLE);
                    productLineEvaluate.setVisibility(View.INVISIBLE);
                    productLineProduct.setVisibility(View.VISIBLE);
                    goTop.setVisibility(View.VISIBLE);

                }
            }
        });
    }

    /**
     * Sends ProductID and the logged-in CustomerID, or "0" when no one is logged in. The login
     * callback only closes the dialog. A failure shows the message and closes the page.
     */
    private void requestData() {
        dialogShow();
        NewNetRequest<ProductDetailModel> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("ProductID", productId);
        map.put("CustomerID", BaseApplication.loginModel == null ? "0" : BaseApplication.loginModel.CustomerID);
        request.queryModel(NEWURLAPI.PRODUCTDETAIL, ProductDetailModel.class, map, new NewNetRequest.OnQueryModelListener<ProductDetailModel>() {
            @Override
            public void success(ProductDetailModel m) {
                if (isDestroy) return;
                testRequest.setVisibility(View.GONE);
                model = m;
                // The popups are rebuilt on every success, so a refresh event replaces them with
                // ones built from the new model.
                popupWindow = new ProductSkuPopupWindow(ProductDetailActivity.this, getWindow(), model, titlebar);
                sharePopupWindow = new SharePopupWindow(ProductDetailActivity.this, model);
                // Hides the parameters row when the product has no parameters; its popup is still
                // created.
                if (model._proparams.isEmpty())
                    product_params_ll.setVisibility(View.GONE);
                specificationsPopupWindow = new SpecificationsPopupWindow(ProductDetailActivity.this, model);
                sharePopupWindow.setAnimationStyle(R.style.popupwindow_bottom);
                popupWindow.setOnSkuSelectListener(ProductDetailActivity.this);

                // Keeps the highest stock figure among SKUs; ties are accepted by >=.
                for (SkuListModel list : model._skulist) {
                    if (list._qty >= maxQty) {
                        maxQty = list._qty;
                    }
                }

                // Maps the delivery period code: 0 hides the guarantee row, 1 shows same-day
                // shipping, 2 shows within 24 hours, and any other value shows within 48 hours.
                if (model._deliveryperiod == 0) {
                    llEnsure.setVisibility(View.GONE);
                } else {
                    llEnsure.setVisibility(View.VISIBLE);
                    if (model._deliveryperiod == 1) {
                        ensureInfo.setText("当天发货");
                    } else if (model._deliveryperiod == 2) {
                        ensureInfo.setText("24小时内发货");
                    } else {
                        ensureInfo.setText("48小时内发货");
                    }
                }

                dialogDismiss();
                // The server uses 0 for not collected and any other value for collected. The flag
                // and the icon are set together.
                if (model._iscollect == 0) {//0表示未收藏1表示已收藏
                    isCollect = false;
                    initCollect(false);
                } else {
                    isCollect = true;
                    initCollect(true);
                }
                initHomeSlider();

                if (model != null) {
                    productTitle.setText(model._productname);
                    productPrice.setText("￥" + SomeUtil.killzero(model._price));
                    productSale.setText("销量:" + SomeUtil.newCount(model._showcount));
                    // The original price row is hidden when the original price is 0 and shown
                    // otherwise.
                    if (model._oprice == 0) {
                        productLlOprice.setVisibility(View.GONE);
                    } else {
                        productLlOprice.setVisibility(View.VISIBLE);
                    }
                    // setFlags replaces the whole paint flag set with strike-through, which is why
                    // anti-aliasing is switched back on in the next step.
                    oPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    oPrice.getPaint().setAntiAlias(true);//抗锯齿
                    oPrice.setText("￥" + SomeUtil.killzero(model._oprice));
                    if (model._share == 0) {
                        productCommission.setVisibility(View.GONE);
                    } else {
                        productCommission.setVisibility(View.VISIBLE);
                        productCommission.setText("分享得佣金" + model._share + "元");
                    }
                    // A delisted product swaps the cart and buy bar for the removed notice.
                    if (model._isdeleted != 0) {
                        //已下架
                        ll_del.setVisibility(View.VISIBLE);
                        ll_cartAndBuy.setVisibility(View.GONE);
                    }
                    if (model._isvip == 0) {
                        productLlBuyvip.setVisibility(View.VISIBLE);
                    } else {
                        productLlBuyvip.setVisibility(View.GONE);
                    }

                    // The VIP price row is hidden when there is no VIP price, when it equals the
                    // normal price, or when a flash sale is running (_issec 1).
                    if (model._vipprice == 0 || model._vipprice == model._price || model._issec == 1) {
                        vippriceContent.setVisibility(View.GONE);
                    } else {
                        vippriceContent.setVisibility(View.VISIBLE);
                        productTvSvipPrice.setText("￥" + SomeUtil.killzero(model._vipprice));
                    }
                    // The share value arrives as text, so three spellings of zero are compared as
                    // strings to decide whether to show the share-to-earn row.
                    if (model._sharevalue != null && !model._sharevalue.equals("0.00") && !model._sharevalue.equals("0.0") && !model._sharevalue.equals("0")) {
                        productTvShareiofo4.setText("赚" + model._sharevalue + "元");
                        productLlShare.setVisibility(View.VISIBLE);
                    } else {
                        productLlShare.setVisibility(View.GONE);
                    }
                    // Clearing first prevents a refresh from appending the store's products twice.
                    recyclerList.clear();
                    if (model._business != null)
                        recyclerList.addAll(model._business._productlist);
                }
                initEvaluate();
                initWeb();
                miaoSha();
                // A deleted product skips initMiaoSha, so the removed notice set above stays in
                // place of the buy bar.
                initMiaoSha(model._isdeleted == 1 ? true : false);
                initStore();
                initCoupon();
                initRecycler();
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
            }

            // A failed load closes the page after showing the message, because nothing below can
            // run without a model.
            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
                finish();
            }
        });
    }

    /**
     * Shows the store's other products in a 3-column grid. Tapping one opens a new detail page for
     * that product.
     */
    private void initRecycler() {
        adapter = new CommonAdapter<ProductList>(ProductDetailActivity.this, R.layout.item_home_hot_newgoods_small, recyclerList) {
            @Override
            protected void convert(ViewHolder holder, ProductList list, int position) {
                ImageView productImage = (ImageView) holder.getView(R.id.item_moment_img);
                ImageView tagTV = (ImageView) holder.getView(R.id.good_tabs);
                ImageView tagTV2 = (ImageView) holder.getView(R.id.good_tabs1);
                // Shows at most two activity tag images: none when the tag list is null or empty,
                // one when it has one entry, two otherwise.
                if (list._activitytags == null || list._activitytags.isEmpty()) {
                    tagTV.setVisibility(View.GONE);
                    tagTV2.setVisibility(View.GONE);
                } else {
                    tagTV.setVisibility(View.VISIBLE);
                    GlideImageLoader.getInstance().displayImage(ProductDetailActivity.this, list._activitytags.get(0)._picpath, tagTV, false, -1);
                    if (list._activitytags.size() >= 2) {
                        tagTV2.setVisibility(View.VISIBLE);
                        GlideImageLoader.getInstance().displayImage(ProductDetailActivity.this, list._activitytags.get(1)._picpath, tagTV2, false, -1);
                    } else {
                        tagTV2.setVisibility(View.GONE);
                    }
                }
                // Square thumbnails 3/10 of the screen width; for example, 1080 px gives 324 ×
                // 324.
                productImage.getLayoutParams().height = LD_SystemUtils.getScreenWidth(ProductDetailActivity.this) * 3 / 10;
                productImage.getLayoutParams().width = LD_SystemUtils.getScreenWidth(ProductDetailActivity.this) * 3 / 10;
                GlideImageLoader.getInstance().displayRoundImage1(ProductDetailActivity.this, list._picpath, 1, productImage, true, true, false, false);
                String vicename = list._vicename;
                // Names longer than 30 characters are cut to their first 30.
                holder.setText(R.id.item_moment_name,
                        vicename.length() > 30 ? vicename.substring(0, 30) : vicename);
                holder.setText(R.id.item_moment_money, SomeUtil.killzero(list._price));

            }


        };
        productRecycler.setAdapter(adapter);

        productRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        productRecycler.addItemDecoration(new GridSpacingItemDecoration(3, 4, true));
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Indexes the model's business product list directly. That list matches the
                // adapter's order because recyclerList was copied from it.
                startActivity(new Intent(ProductDetailActivity.this, ProductDetailActivity.class)
                        .putExtra("productId", model._business._productlist.get(position)._productid));

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }


    /**
     * Shows up to four coupon labels on the page; the popup gets the full list. Type 1 shows a
     * direct reduction, and other types show "over N, minus X". %.0f rounds to whole units, so a
     * threshold of 99.0 and an amount of 10.0 give 满99减10.
     */
    private void initCoupon() {
        if (model._coupon == null || model._coupon.size() == 0) {
            productLlCoupon.setVisibility(View.GONE);
            return;
        } else {

            // The popup opens from the get-coupon link, anchored to the title bar at the bottom
            // centre.
            couponPopupWindow = new ProductCouponPopupWindow(this, getWindow(), model._coupon);
            productLlCoupon.setVisibility(View.VISIBLE);
            tvGetcoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    couponPopupWindow.showAtLocation(titlebar, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            });
            // Each size branch fills and shows exactly that many labels. Labels for unused slots
            // keep their layout visibility.
            if (model._coupon.size() == 1) {
                if (model._coupon.get(0)._usertype == 1) {
                    tvCouponiofo1.setText("直减" + String.format("%.0f", model._coupon.get(0)._amount));
                } else {
                    tvCouponiofo1.setText(String.format("满%.0f", model._coupon.get(0)._needamount) + "减" +
                            String.format("%.0f", model._coupon.get(0)._amount));
                }
                tvCouponiofo1.setVisibility(View.VISIBLE);
            } else if (model._coupon.size() == 2) {
                if (model._coupon.get(0)._usertype == 1) {
                    tvCouponiofo1.setText("直减" + String.format("%.0f", model._coupon.get(0)._amount));
                } else {
                    tvCouponiofo1.setText(String.format("满%.0f", model._coupon.get(0)._needamount) + "减" +
                            String.format("%.0f", model._coupon.get(0)._amount));
                }
                if (model._coupon.get(1)._usertype == 1) {
                    tvCouponiofo2.setText("直减" + String.format("%.0f", model._coupon.get(1)._amount));
                } else {
                    tvCouponiofo2.setText(String.format("满%.0f", model._coupon.get(1)._needamount) + "减" +
                            String.format("%.0f", model._coupon.get(1)._amount));
                }
                tvCouponiofo1.setVisibility(View.VISIBLE);
                tvCouponiofo2.setVisibility(View.VISIBLE);
            } else if (model._coupon.size() == 3) {
                if (model._coupon.get(0)._usertype == 1) {
                    tvCouponiofo1.setText("直减" + String.format("%.0f", model._coupon.get(0)._amount));
                } else {
                    tvCouponiofo1.setText(String.format("满%.0f", model._coupon.get(0)._needamount) + "减" +
                            String.format("%.0f", model._coupon.get(0)._amount));
                }
                if (model._coupon.get(1)._usertype == 1) {
                    tvCouponiofo2.setText("直减" + model._coupon.get(1)._amount);
                } else {
                    tvCouponiofo2.setText(String.format("满%.0f", model._coupon.get(1)._needamount) + "减" +
                            String.format("%.0f", model._coupon.get(1)._amount));
                }
                if (model._coupon.get(2)._usertype == 1) {
                    tvCouponiofo3.setText("直减" + String.format("%.0f", model._coupon.get(2)._amount));
                } else {
                    tvCouponiofo3.setText(String.format("满%.0f", model._coupon.get(2)._needamount) + "减" +
                            String.format("%.0f", model._coupon.get(2)._amount));
                }
                tvCouponiofo1.setVisibility(View.VISIBLE);
                tvCouponiofo2.setVisibility(View.VISIBLE);
                tvCouponiofo3.setVisibility(View.VISIBLE);
            } else if (model._coupon.size() >= 4) {

                if (model._coupon.get(0)._usertype == 1) {
                    tvCouponiofo1.setText("直减" + model._coupon.get(0)._amount);
                } else {
                    tvCouponiofo1.setText(String.format("满%.0f", model._coupon.get(0)._needamount) + "减" +
                            model._coupon.get(0)._amount);
                }
                if (model._coupon.get(1)._usertype == 1) {
                    tvCouponiofo2.setText("直减" + model._coupon.get(1)._amount);
                } else {
                    tvCouponiofo2.setText(String.format("满%.0f", model._coupon.get(1)._needamount) + "减" +
                            model._coupon.get(1)._amount);
                }
                if (model._coupon.get(2)._usertype == 1) {
                    tvCouponiofo3.setText("直减" + model._coupon.get(2)._amount);
                } else {
                    tvCouponiofo3.setText(String.format("满%.0f", model._coupon.get(2)._needamount) + "减" +
                            model._coupon.get(2)._amount);
                }
                if (model._coupon.get(3)._usertype == 1) {
                    tvCouponiofo4.setText("直减" + model._coupon.get(3)._amount);
                } else {
                    tvCouponiofo4.setText(String.format("满%.0f", model._coupon.get(3)._needamount) + "减" +
                            model._coupon.get(3)._amount);
                }

                tvCouponiofo1.setVisibility(View.VISIBLE);
                tvCouponiofo2.setVisibility(View.VISIBLE);
                tvCouponiofo3.setVisibility(View.VISIBLE);
                tvCouponiofo4.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Fills the store card from the business record, or hides the card when the product has no
     * business.
     */
    private void initStore() {
        if (model._business != null) {
            productTvStorename.setText(model._business._businessname);
            productTvStorefans.setText(model._business._fans + "");
            GlideImageLoader.getInstance().displayRoundImage(this, model._business._logpic, 3, productImgStoreIcon);
            LogUtil.d("Star", "initStore: " + model._business._evaluate);
            starView.setSelectNum(model._business._evaluate);

        } else {
            productRlStore.setVisibility(View.GONE);
        }
    }

    StarView starView;

    /**
     * Loads model._content as a URL. JavaScript and a wide viewport are enabled, and from API 21
     * mixed HTTP/HTTPS content is allowed.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWeb() {
        webview.loadUrl(model._content);
        Log.d("loadUrl", "initWeb: " + model._content);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setBlockNetworkImage(false);
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Loading the clicked URL in the same view and returning true keeps link navigation inside
        // this WebView.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

        });
    }


    /**
     * Only state 1 counts down to the end date and state 2 to the start date. State 2 with no
     * start date hides the seckill view instead.
     */
    private void miaoSha() {
        // 秒杀状态：0无秒杀，1抢购中（倒计时到结束），2未开始（倒计时到开始）
        if (model._issec == 0) {
            seckillView.setVisibility(View.GONE);
        } else if (model._issec == 1) {
            seckillView.setVisibility(View.VISIBLE);
            seckillTimeNotice.setText("距抢购结束");
            initMiaosha(model._enddate);
        } else if (model._issec == 2) {
            seckillView.setVisibility(View.VISIBLE);
            seckillTimeNotice.setText("距抢购开始");
            if (model._startdate == null) {
                seckillTimeNotice.setText("抢购结束");
                seckillView.setVisibility(View.GONE);
            } else {
                initMiaosha(model._startdate);
            }
        }
    }

    /**
     * Parses the target as "yyyy-MM-dd HH:mm" in the device time zone and counts down from target
     * minus now. For example, a target of 10:30 at 10:00:15 gives 1,785,000 ms.
     */
    private void initMiaosha(final String endTime) {
        Date date = new Date();
        long intervalMilli = 0;
        long temp = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            temp = sdf.parse(endTime).getTime() - date.getTime();
            intervalMilli = temp;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Ticks every 1000 ms and redraws the hour, minute and second fields until the activity is
        // destroyed.
        countDownTimer = new CountDownTimer(intervalMilli, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtil.i("time", "time");
                if (!isDestroy)
                    initTimeData(millisUntilFinished);
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
    }

    /**
     * Cancels the countdown so its ticks stop, and empties the slider so its pages are released
     * with the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (productSlider != null) {
            productSlider.removeAllSliders();
            productSlider = null;
        }
    }

    /**
     * Splits the remaining milliseconds into hours, minutes and seconds, with hours uncapped. For
     * example, 3,725,000 ms gives 1 h, 2 min and 5 s, shown as 01:02:05; 90,000,000 ms shows 25
     * hours.
     */
    private void initTimeData(long millisUntilFinished) {
        int hour = (int) (millisUntilFinished / (60 * 60 * 1000));
        int minute = (int) (millisUntilFinished % (60 * 60 * 1000) / (60 * 1000));
        int second = (int) (millisUntilFinished % (60 * 1000) / 1000);

        homeMiaoshaHour.setText(getTimeString(hour));
        homeMiaoshaMinite.setText(getTimeString(minute));
        homeMiaoshaSecond.setText(getTimeString(second));
    }

    /**
     * Pads to at least two digits, so 5 becomes "05" and 125 stays "125".
     */
    private String getTimeString(int time) {
        return String.format("%02d", time);
    }


    /**
     * Adds one slide per product picture and remembers the first picture's URL. A tap on any slide
     * whose URL equals that first URL opens the video player when a video exists.
     */
    private void initHomeSlider() {
        productSlider.removeAllSliders();
        if (model._videourl1 != null && !model._videourl1.equals("")) {
            productImgPlay.setVisibility(View.VISIBLE);
        } else {
            productImgPlay.setVisibility(View.GONE);
        }
        // The "NOURL" placeholder is used only when there are no pictures, in which case the loop
        // below adds no slides.
        final String url = model._productpic.size() != 0 ? model._productpic.get(0)._picpath : "NOURL";

        for (int i = 0; i < model._productpic.size(); i++) {
            TextSliderView textSliderView = new TextSliderView(this);
            textSliderView.image(model._productpic.get(i)._picpath).setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(BaseSliderView slider) {
                    if (textSliderView.getUrl().equals(url)) {
                        if (model._videourl1 != null && !model._videourl1.equals("")) {
                            startActivity(new Intent(ProductDetailActivity.this, VideoActivity.class).putExtra("videoUrl", model._videourl1).putExtra("type", 0));
                        }
                    }
                }
            });
            productSlider.addSlider(textSliderView);
        }
    }


    /**
     * Shows only the first evaluation's avatar, name and text, while the heading count comes from
     * _evaluatecount. With no evaluations, the empty block is shown instead.
     */
    private void initEvaluate() {
        if (model._evaluate.size() == 0) {
            productNum.setText("产品评价(0)");
            haveEvaluate.setVisibility(View.GONE);
            productLlNoEvaluate.setVisibility(View.VISIBLE);

        } else {
            GlideImageLoader.getInstance().displayImage(this, model._evaluate.get(0)._customerpic, productHead, false, 3);
            productName.setText(model._evaluate.get(0)._customername);
            productContext.setText(model._evaluate.get(0)._content);
            productNum.setText("产品评价(" + model._evaluatecount + ")");
        }
    }


    /**
     * For a deleted product nothing changes. Flash-sale states 0 and 1 hide the not-started notice
     * and show the cart and buy bar; any other state leaves both as the layout set them.
     */
    private void initMiaoSha(boolean isDel) {
        if (isDel) return;

        if (model._issec == 0) {
            productdetailNotStart.setVisibility(View.GONE);
            ll_cartAndBuy.setVisibility(View.VISIBLE);
        } else if (model._issec == 1) {
            productdetailNotStart.setVisibility(View.GONE);
            ll_cartAndBuy.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Updates the selected-spec label; null or empty text keeps the current label.
     */
    public void setContent(String title) {
        if (!TextUtils.isEmpty(title)) {
            productTvNorms.setText(title);
        }
    }

    /**
     * Time of the last store opening that dontDoTwiceIntent let through, in milliseconds.
     */
    long firstTime = 0;

    /**
     * Routes every bound click. The cart, add, buy, customer-service and VIP cases check login
     * first; the store, evaluation and params cases read model or its popups directly.
     */
    @OnClick({R.id.titlebar_img_back, R.id.titlebar_img_shopcart, R.id.titlebar_img_right,
            R.id.tv_customer, R.id.tv_store, R.id.btn_add, R.id.btn_buy, R.id.tv_collect,
            R.id.product_rl_store, R.id.product_tab_goods, R.id.product_tab_evaluate,
            R.id.product_tv_storegoin, R.id.product_goAll, R.id.product_ll_buyvip,
            R.id.goTop, R.id.product_ll_norms, R.id.product_tab_product, R.id.product_ll_share,
            R.id.product_tv_storeall, R.id.product_params_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_img_back:
                finish();
                break;
            case R.id.titlebar_img_shopcart:
                if (BaseApplication.loginModel != null) {
                    startActivity(new Intent(this, ShopCartActivity.class));
                } else {
                    gotoLogin();
                }
                break;
            // Sharing waits for the model because the share popup is built in the same success
            // callback.
            case R.id.titlebar_img_right:
                if (model != null) {
                    sharePopupWindow.showAtLocation(titlebar, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, NavgationbarUtils.getNavigationBarHeight(this));
                }
                break;

            // Sends collect or uncollect depending on the current flag. The flag only flips when
            // the server reports success.
            case R.id.tv_collect:
                if (!isCollect) {
                    requestCollect();
                } else {
                    requestNoCollect();
                }
                break;

            case R.id.tv_customer:
                if (checkLogin())
                    requestKefuUrl();
                break;

            // Goes through the 700 ms throttle so a double tap does not open the store twice.
            case R.id.tv_store:
                dontDoTwiceIntent(this, StoreActivity.class, model._business._businessid, 0);
                break;

            case R.id.product_rl_store:
                startActivity(new Intent(this, StoreActivity.class).putExtra("StoreID", model._business._businessid).putExtra("businessModel", model._business).putExtra("businessName", model._business._businessname));
                break;

            // Requires login, then opens the SKU popup in cart mode (type 2) only when some SKU
            // has stock.
            case R.id.btn_add:
                if (BaseApplication.loginModel == null) {
                    gotoLogin();
                    return;
                }
                if (maxQty > 0) {
                    popupWindow.showAtLocation(titlebar, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, NavgationbarUtils.getNavigationBarHeight(this));//显示位置
                    type = 2;
                    popupWindow.setType(type);
                } else {
                    displayMessage("库存不足");
                }
                break;
            // Same as add but in buy-now mode (type 3), which SkuSelect turns into an
            // order-confirmation request.
            case R.id.btn_buy:
                if (BaseApplication.loginModel == null) {
                    gotoLogin();
                    return;
                }
                if (maxQty > 0) {
                    popupWindow.showAtLocation(titlebar, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, NavgationbarUtils.getNavigationBarHeight(this));//显示位置
                    type = 3;
                    popupWindow.setType(type);
                } else {
                    displayMessage("库存不足");
                }
                break;
            // Tab taps scroll to the same offset the scroll listener uses, so the landing position
            // falls inside that tab's range and the listener keeps the same underline.
            case R.id.product_tab_goods:
                scrollView.scrollTo(0, productSlider.getTop() - (productLlBar.getBottom() - statusBar.getTop()));
                productLineGoods.setVisibility(View.VISIBLE);
                productLineEvaluate.setVisibility(View.INVISIBLE);
                productLineProduct.setVisibility(View.INVISIBLE);
                break;
            case R.id.product_tab_evaluate:
                scrollView.scrollTo(0, productLlEvaluate.getTop() - (productLlBar.getBottom() - statusBar.getTop()));
                productLineGoods.setVisibility(View.INVISIBLE);
                productLineEvaluate.setVisibility(View.VISIBLE);
                productLineProduct.setVisibility(View.INVISIBLE);
                break;
            case R.id.product_tab_product:
                scrollView.scrollTo(0, tvProduct.getTop() - (productLlBar.getBottom() - statusBar.getTop()));
                productLineGoods.setVisibility(View.INVISIBLE);
                productLineEvaluate.setVisibility(View.INVISIBLE);
                productLineProduct.setVisibility(View.VISIBLE);
                break;
            case R.id.product_tv_storeall:
                startActivity(new Intent(this, StoreActivity.class).putExtra("StoreID", model._business._businessid).putExtra("type", 1).putExtra("businessModel", model._business));
                break;
            case R.id.product_tv_storegoin:
                //进入店铺
                startActivity(new Intent(this, StoreActivity.class).putExtra("StoreID", model._business._businessid).putExtra("businessModel", model._business));
                break;
            case R.id.product_goAll:
                //点击查看所有评论
                startActivity(new Intent(this, EvaluateListActivity.class).putExtra("productId", model._productid));

                break;
            case R.id.product_ll_buyvip:
                //成为vip
                if (checkLogin())
                    startActivity(new Intent(this, WebActivity.class).putExtra("type", 1)
                            .putExtra("weburl", URLAPI.BUYVIP + BaseApplication.loginModel.CustomerID));
                break;
            // Scrolls back to the slider's top, which puts the fade at alpha 0 again.
            case R.id.goTop:
                scrollView.scrollTo(0, productSlider.getTop());
                break;

            // Opening from the spec row uses type 1, which SkuSelect handles as buy-now when the
            // popup confirms.
            case R.id.product_ll_norms:
                if (model == null)
                    return;
                showSkuPopup(1);
                break;
            case R.id.product_ll_share:
                //分享赚点击查看使用教程
                startActivity(new Intent(this, WebActivity.class).putExtra("weburl", URLAPI.RUHEFENXIANG));
                break;
            case R.id.product_params_ll:
                specificationsPopupWindow.showAtLocation(productTitle, Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    // 防止重复点击
    private void dontDoTwiceIntent(Context mContext, Class toActivity, int businessid, int type) {
        // Accepts a tap only when more than 700 ms have passed since the last accepted one. For
        // example, taps at 1000 and 1500 ms open once, and a third at 1800 ms opens again because
        // 800 > 700.
        long curTime = System.currentTimeMillis();
        if ((curTime - firstTime) > 700) {
            firstTime = curTime;
            startActivity(new Intent(mContext, toActivity)
                    .putExtra("StoreID", businessid).putExtra("type", type).putExtra("businessName", model._business._businessname));
        }
    }


    //客服 --------------------------------------------------------------------------------------------------------------------------------
    private void requestKefuUrl() {
        // Asks for the customer-service URL with KefuType 1 and Version 2, then opens it in
        // KeFuActivity. If the reply lacks "_url" or is not JSON, the exception is logged and
        // nothing opens; the login callback does nothing.
        NewNetRequest request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("KefuType", 1);
        map.put("Version", 2);
        request.queryString(NEWURLAPI.MINEKEFU, map, new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String msg) {
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    startActivity(new Intent(ProductDetailActivity.this, KeFuActivity.class).putExtra("weburl", jsonObject.getString("_url")));

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


            @Override
            public void login(String msg) {

            }

            @Override
            public void fail(String msg) {
                displayMessage(msg);
            }
        });
    }


    // 购物车  --------------------------------------------------------------------------------------------------------------------------------
    public void addToShopCart() {
        // Posts the product id, the skuId and mCount last set by SkuSelect. On success it toasts
        // the server message and posts CartRefreshEvent so cart screens listening on EventBus
        // reload.
        dialogShow();
        NewNetRequest request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("ProductID", model._productid);
        map.put("SkuID", skuId);
        map.put("Count", mCount);
        request.upLoadData(NEWURLAPI.ADDCART, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String msg) {
                dialogDismiss();
                Toast.makeText(ProductDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new CartRefreshEvent());

            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                goLoginNoResult();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }


    /**
     * Sends the JSON built by buyProduct. On success it passes both the returned model and the
     * same request string to OrderConfirmActivity, so that screen has the original selection.
     */
    private void cardOrderConfirmRequest(final String requestStr) {
        NewNetRequest<OrderConfirmModel> request = new NewNetRequest<>();
        request.queryModel(NEWURLAPI.ORDERCOMNEW, OrderConfirmModel.class, requestStr, new NewNetRequest.OnQueryModelListener<OrderConfirmModel>() {
            @Override
            public void success(OrderConfirmModel orderConfirmModel) {

                Intent intent = new Intent(ProductDetailActivity.this, OrderConfirmActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("orderConfirmModel", orderConfirmModel);
                bundle.putString("requestStr", requestStr);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void login(String msg) {
                displayMessage(msg);
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                displayMessage(msg);
            }
        });
    }

    //收藏--------------------------------------------------------------------------------------------------------------------------------
    private void requestCollect() {
        // Marks the product as collected. On success it switches the icon and sets the flag,
        // unless the activity has been destroyed.
        NewNetRequest request = new NewNetRequest<>();
        Map<String, Object> params = new HashMap<>();
        params.put("ProductID", productId);
        request.upLoadData(NEWURLAPI.COLLECTSAVE, params, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String msg) {
                if (isDestroy) return;
                displayMessage("收藏成功");
                initCollect(true);
                isCollect = true;
            }

            @Override
            public void login(String msg) {
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                displayMessage(msg);
            }
        });
    }


    /**
     * Removes the product from the collection and switches the icon back on success.
     */
    private void requestNoCollect() {
        NewNetRequest request = new NewNetRequest<>();
        Map<String, Object> params = new HashMap<>();
        params.put("ProductID", productId);
        request.upLoadData(NEWURLAPI.COLLECTCANCEL, params, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String msg) {
                initCollect(false);
                isCollect = false;
            }

            @Override
            public void login(String msg) {
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }


    /**
     * The parameter shadows the field, so only the icon changes here; callers set isCollect
     * themselves.
     */
    private void initCollect(boolean isCollect) {
        if (isDestroy) return;
        if (!isCollect) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_product_collection);
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_product_collection_s);
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
    }


    /**
     * Shows the SKU popup above the navigation bar and records the mode. The popup exists only
     * after a successful load.
     */
    public void showSkuPopup(int i) {
        popupWindow.showAtLocation(titlebar, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, NavgationbarUtils.getNavigationBarHeight(this));//显示位置
        this.type = i;
        popupWindow.setType(type);
    }

    /**
     * Stores the count and sku first because addToShopCart and buyProduct read the fields. An
     * action runs only when a sku id is present and the popup reports isOk.
     */
    @Override
    public void SkuSelect(String SkuId, int Count, String contents, int qty, boolean isOk, float price, float oPricef, float vipPrice) {
        this.mCount = Count;
        skuId = SkuId;
        if (!TextUtils.isEmpty(skuId)) {
            if (type == 2) {
                if (isOk) {
                    addToShopCart();
                }
            } else {
                if (isOk) {
                    cardOrderConfirmRequest(buyProduct());
                }

            }
        }
        // Spec text and prices update even when no action runs, so the page reflects the current
        // selection.
        if (!TextUtils.isEmpty(contents)) {
            productTvNorms.setText(contents);
        }

        //按所选规格刷新价格显示
        if (!TextUtils.isEmpty("" + price) && price != 0) {
            productPrice.setText("￥" + SomeUtil.killzero(price));
        }
        if (!TextUtils.isEmpty("" + vipPrice) && vipPrice != 0) {
            if (vipPrice == 0 || vipPrice == price) {
                vippriceContent.setVisibility(View.GONE);
            } else {
                vippriceContent.setVisibility(View.VISIBLE);
                productTvSvipPrice.setText("￥" + SomeUtil.killzero(vipPrice));
            }
        }
        if (!TextUtils.isEmpty("" + oPricef) && oPricef != 0) {
            if (oPricef == 0) {
                productLlOprice.setVisibility(View.GONE);
            } else {
                productLlOprice.setVisibility(View.VISIBLE);
            }
            oPrice.setText("￥" + SomeUtil.killzero(oPricef));

        }

    }

    /**
     * Builds the buy-now body {"Sku":[{"SkuID":skuId,"Count":mCount}]}. The array holds one entry
     * unless adding it threw, and only then is the empty string returned after the prompt.
     */
    private String buyProduct() {
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("SkuID", skuId);
            object.put("Count", mCount);
            jsonArray.put(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonArray.length() == 0) {
            displayMessage("请选择要购买的商品");
            return "";
        }
        JSONObject sendJo = new JSONObject();
        try {
            sendJo.put("Sku", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sendJo.toString();
    }


    /**
     * A ProductDetailRefreshEvent reruns the whole detail request, which rebuilds the popups and
     * refills every section.
     */
    @Override
    public void event(BaseEvent baseEvent) {
        super.event(baseEvent);
        if (baseEvent instanceof ProductDetailCarNum) {
        }
        if (baseEvent instanceof ProductDetailRefreshEvent) {
            requestData();
        }
    }

}
