/*
 * Binds the product detail screen's views onto fields of a ProductDetailActivity and routes their
 * clicks back to it. The constructor looks up each view under a root view, casts it to the
 * declared field type and stores it on the activity. For 21 clickable views it installs a
 * debouncing listener that forwards to the activity's single onViewClicked method, and keeps a
 * private reference to each such view. unbind undoes all of this: it clears the activity's fields,
 * detaches every listener and then drops the activity reference. The constructor must run once the
 * layout exists, and unbind must be called at most once afterwards.
 */
package com.briterel.heshanghui.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.slider.library.SliderLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.briterel.heshanghui.view.StarView;
import com.tm.gmy.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Generic over T so the same binding also serves subclasses of ProductDetailActivity; the instance
 * is handed back to the caller as an Unbinder, and that handle is the only way to release the
 * bindings later.
 */
public class ProductDetailActivity_ViewBinding<T extends ProductDetailActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in; it is set once in the constructor and nulled at the
   * end of unbind, and that null is what unbind checks to reject a second call.
   */
  protected T target;

  /**
   * Holds a view that received a click listener; it is never read except in unbind, where it is
   * needed to remove that listener, so every listener installed in the constructor has a matching
   * field like this one.
   */
  private View view2131232030;

  private View view2131232036;

  private View view2131232033;

  private View view2131232284;

  private View view2131232221;

  private View view2131232211;

  private View view2131230853;

  private View view2131230855;

  private View view2131231657;

  private View view2131231650;

  private View view2131231661;

  private View view2131231655;

  private View view2131231640;

  private View view2131231689;

  private View view2131231687;

  private View view2131231665;

  private View view2131231672;

  private View view2131231671;

  private View view2131231673;

  private View view2131231095;

  private View view2131232289;

  /**
   * Precondition: source must already contain every listed view, because each required lookup
   * throws an IllegalStateException naming the missing field or method. Lookups run top to bottom,
   * so a failure partway leaves the earlier target fields assigned and no Unbinder is returned.
   */
  public ProductDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local reused for each lookup that also needs a listener, since the found view is first
    // cast into a field and then wired up.
    View view;
    // The quoted description is used only to build the error message if no view with this id
    // exists under source.
    view = Utils.findRequiredView(source, R.id.titlebar_img_back, "field 'titlebarImgBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws an IllegalStateException using
    // the field description if it is of another type, so a layout change to the element's class
    // surfaces here rather than later as a ClassCastException.
    target.titlebarImgBack = Utils.castView(view, R.id.titlebar_img_back, "field 'titlebarImgBack'", ImageView.class);
    // Kept so unbind can detach this listener; the field on target alone would be nulled first and
    // could not be used for that.
    view2131232030 = view;
    // The debouncing listener swallows extra clicks that arrive before its re-enable step runs;
    // the library shares that state across all its listeners, so a burst of taps on any two of
    // these views yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view funnels into this one method, so the activity must branch on
        // v.getId(); for example a tap on the buy button arrives here with v being btnBuy, whose
        // id is R.id.btn_buy. The anonymous listener captures target, so the view keeps the
        // activity reachable until unbind removes it.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.titlebar_img_shopcart, "field 'titleBarImgShopcart' and method 'onViewClicked'");
    target.titleBarImgShopcart = Utils.castView(view, R.id.titlebar_img_shopcart, "field 'titleBarImgShopcart'", ImageView.class);
    view2131232036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that need no click handling use findRequiredViewAsType, which does the lookup and the
    // type check in one call and leaves nothing to detach later.
    target.tabProduct = Utils.findRequiredViewAsType(source, R.id.tab_product, "field 'tabProduct'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.titlebar_img_right, "field 'titlebarImgRight' and method 'onViewClicked'");
    target.titlebarImgRight = Utils.castView(view, R.id.titlebar_img_right, "field 'titlebarImgRight'", ImageView.class);
    view2131232033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A TextView that takes clicks like a button; any View can carry the listener, so only the
    // field type decides the cast here.
    view = Utils.findRequiredView(source, R.id.tv_shop_cart, "field 'tvShopCart' and method 'onViewClicked'");
    target.tvShopCart = Utils.castView(view, R.id.tv_shop_cart, "field 'tvShopCart'", TextView.class);
    view2131232284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.productTvSvipPrice = Utils.findRequiredViewAsType(source, R.id.product_tv_svip_price, "field 'productTvSvipPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_customer, "field 'tvCustomer' and method 'onViewClicked'");
    target.tvCustomer = Utils.castView(view, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    view2131232221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    view2131232211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The add and buy controls are cast to Button; if the layout declares them as another widget
    // class, binding fails at this point.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    view2131230853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    view2131230855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", RelativeLayout.class);
    target.productdetailNotStart = Utils.findRequiredViewAsType(source, R.id.productdetail_notStart, "field 'productdetailNotStart'", TextView.class);
    target.ll_cartAndBuy = Utils.findRequiredViewAsType(source, R.id.ll_cartAndBuy, "field 'll_cartAndBuy'", LinearLayout.class);
    // A LinearLayout container is made clickable as a whole, so taps on any child that does not
    // consume them itself reach onViewClicked with v being the container, not the child.
    view = Utils.findRequiredView(source, R.id.product_ll_share, "field 'productLlShare' and method 'onViewClicked'");
    target.productLlShare = Utils.castView(view, R.id.product_ll_share, "field 'productLlShare'", LinearLayout.class);
    view2131231657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_shop_cart = Utils.findRequiredViewAsType(source, R.id.ll_shop_cart, "field 'll_shop_cart'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.product_ll_buyvip, "field 'productLlBuyvip' and method 'onViewClicked'");
    target.productLlBuyvip = Utils.castView(view, R.id.product_ll_buyvip, "field 'productLlBuyvip'", LinearLayout.class);
    view2131231650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_params_ll, "field 'product_params_ll' and method 'onViewClicked'");
    target.product_params_ll = Utils.castView(view, R.id.product_params_ll, "field 'product_params_ll'", LinearLayout.class);
    view2131231661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_productdetail_table = Utils.findRequiredViewAsType(source, R.id.ll_productdetail_table, "field 'll_productdetail_table'", LinearLayout.class);
    // This lookup uses the id constant from the com.gxz R class instead of the com.tm.gmy one used
    // elsewhere, so the layout element must carry that id for the required lookup to succeed.
    target.scrollView = Utils.findRequiredViewAsType(source, com.gxz.R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.vippriceContent = Utils.findRequiredViewAsType(source, R.id.vipprice_ll_content, "field 'vippriceContent'", LinearLayout.class);
    target.productSlider = Utils.findRequiredViewAsType(source, R.id.product_slider, "field 'productSlider'", SliderLayout.class);
    target.productTitle = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'productTitle'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.product_ll_norms, "field 'productLlNorms' and method 'onViewClicked'");
    target.productLlNorms = Utils.castView(view, R.id.product_ll_norms, "field 'productLlNorms'", LinearLayout.class);
    view2131231655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here the bindings interleave plain fields and clickable views; the order only matters
    // for which field is reported first when several are missing.
    target.llEnsure = Utils.findRequiredViewAsType(source, R.id.product_ll_ensure, "field 'llEnsure'", LinearLayout.class);
    target.productNum = Utils.findRequiredViewAsType(source, R.id.product_num, "field 'productNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.product_goAll, "field 'productGoAll' and method 'onViewClicked'");
    target.productGoAll = Utils.castView(view, R.id.product_goAll, "field 'productGoAll'", TextView.class);
    view2131231640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.productHead = Utils.findRequiredViewAsType(source, R.id.product_head, "field 'productHead'", CircleImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.productContext = Utils.findRequiredViewAsType(source, R.id.product_context, "field 'productContext'", TextView.class);
    target.productTvShareiofo4 = Utils.findRequiredViewAsType(source, R.id.product_tv_shareiofo4, "field 'productTvShareiofo4'", TextView.class);
    target.productTvNorms = Utils.findRequiredViewAsType(source, R.id.product_tv_norms, "field 'productTvNorms'", TextView.class);
    target.productLlEvaluate = Utils.findRequiredViewAsType(source, R.id.product_ll_evaluate, "field 'productLlEvaluate'", LinearLayout.class);
    target.productLlNoEvaluate = Utils.findRequiredViewAsType(source, R.id.product_ll_Noevaluate, "field 'productLlNoEvaluate'", LinearLayout.class);
    target.seckillView = Utils.findRequiredViewAsType(source, R.id.productdetail_seckillview, "field 'seckillView'", LinearLayout.class);
    target.productLlOprice = Utils.findRequiredViewAsType(source, R.id.product_ll_oprice, "field 'productLlOprice'", LinearLayout.class);
    target.seckillTimeNotice = Utils.findRequiredViewAsType(source, R.id.seckilltimeNotice, "field 'seckillTimeNotice'", TextView.class);
    target.homeMiaoshaHour = Utils.findRequiredViewAsType(source, R.id.home_miaoshaHour, "field 'homeMiaoshaHour'", TextView.class);
    target.homeMiaoshaMinite = Utils.findRequiredViewAsType(source, R.id.home_miaoshaMinite, "field 'homeMiaoshaMinite'", TextView.class);
    target.homeMiaoshaSecond = Utils.findRequiredViewAsType(source, R.id.home_miaoshaSecond, "field 'homeMiaoshaSecond'", TextView.class);
    target.productSale = Utils.findRequiredViewAsType(source, R.id.product_sale, "field 'productSale'", TextView.class);
    target.productCommission = Utils.findRequiredViewAsType(source, R.id.product_commission, "field 'productCommission'", TextView.class);
    target.productImgStoreIcon = Utils.findRequiredViewAsType(source, R.id.product_img_storeIcon, "field 'productImgStoreIcon'", ImageView.class);
    target.productTvStorename = Utils.findRequiredViewAsType(source, R.id.product_tv_storename, "field 'productTvStorename'", TextView.class);
    // The store section has several separate click targets (this text, the store-all text and the
    // enclosing store layout); each one calls onViewClicked with its own view, so the handler sees
    // which one was tapped by id.
    view = Utils.findRequiredView(source, R.id.product_tv_storegoin, "field 'productTvStoregoin' and method 'onViewClicked'");
    target.productTvStoregoin = Utils.castView(view, R.id.product_tv_storegoin, "field 'productTvStoregoin'", TextView.class);
    view2131231689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_tv_storeall, "field 'productTvStoreall' and method 'onViewClicked'");
    target.productTvStoreall = Utils.castView(view, R.id.product_tv_storeall, "field 'productTvStoreall'", TextView.class);
    view2131231687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.productTvStorefans = Utils.findRequiredViewAsType(source, R.id.product_tv_storefans, "field 'productTvStorefans'", TextView.class);
    view = Utils.findRequiredView(source, R.id.product_rl_store, "field 'productRlStore' and method 'onViewClicked'");
    target.productRlStore = Utils.castView(view, R.id.product_rl_store, "field 'productRlStore'", RelativeLayout.class);
    view2131231665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The WebView is only bound here; its settings and content are left entirely to the activity.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // The three tab texts each get their own listener, while their line views just below are bound
    // without one, so clicks on a line view itself do not reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.product_tab_goods, "field 'productTabGoods' and method 'onViewClicked'");
    target.productTabGoods = Utils.castView(view, R.id.product_tab_goods, "field 'productTabGoods'", TextView.class);
    view2131231672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_tab_evaluate, "field 'productTabEvaluate' and method 'onViewClicked'");
    target.productTabEvaluate = Utils.castView(view, R.id.product_tab_evaluate, "field 'productTabEvaluate'", TextView.class);
    view2131231671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_tab_product, "field 'productTabProduct' and method 'onViewClicked'");
    target.productTabProduct = Utils.castView(view, R.id.product_tab_product, "field 'productTabProduct'", TextView.class);
    view2131231673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.productLineGoods = Utils.findRequiredViewAsType(source, R.id.product_line_goods, "field 'productLineGoods'", TextView.class);
    target.productLineEvaluate = Utils.findRequiredViewAsType(source, R.id.product_line_evaluate, "field 'productLineEvaluate'", TextView.class);
    target.productLineProduct = Utils.findRequiredViewAsType(source, R.id.product_line_product, "field 'productLineProduct'", TextView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.productLlBar = Utils.findRequiredViewAsType(source, R.id.product_ll_bar, "field 'productLlBar'", LinearLayout.class);
    // goTop is a LinearLayout treated as a button; like the others it is stored both on target and
    // in a private field for later detaching.
    view = Utils.findRequiredView(source, R.id.goTop, "field 'goTop' and method 'onViewClicked'");
    target.goTop = Utils.castView(view, R.id.goTop, "field 'goTop'", LinearLayout.class);
    view2131231095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining fields up to starView are display-only bindings; unbind clears them on target
    // but has no listener to remove for any of them.
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", LinearLayout.class);
    target.haveEvaluate = Utils.findRequiredViewAsType(source, R.id.product_ll_haveevaluate, "field 'haveEvaluate'", LinearLayout.class);
    target.productLlCoupon = Utils.findRequiredViewAsType(source, R.id.product_ll_coupon, "field 'productLlCoupon'", LinearLayout.class);
    target.tvCouponiofo1 = Utils.findRequiredViewAsType(source, R.id.product_tv_couponiofo1, "field 'tvCouponiofo1'", TextView.class);
    target.tvCouponiofo2 = Utils.findRequiredViewAsType(source, R.id.product_tv_couponiofo2, "field 'tvCouponiofo2'", TextView.class);
    target.tvCouponiofo3 = Utils.findRequiredViewAsType(source, R.id.product_tv_couponiofo3, "field 'tvCouponiofo3'", TextView.class);
    target.tvCouponiofo4 = Utils.findRequiredViewAsType(source, R.id.product_tv_couponiofo4, "field 'tvCouponiofo4'", TextView.class);
    target.tvGetcoupon = Utils.findRequiredViewAsType(source, R.id.product_tv_getcoupon, "field 'tvGetcoupon'", TextView.class);
    target.productImgPlay = Utils.findRequiredViewAsType(source, R.id.product_img_play, "field 'productImgPlay'", ImageView.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.empty_title, "field 'emptyTitle'", TextView.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
    target.testRequest = Utils.findRequiredViewAsType(source, R.id.test_request, "field 'testRequest'", LinearLayout.class);
    // The RecyclerView is bound but given no adapter or layout manager here; both must come from
    // the activity before it shows anything.
    target.productRecycler = Utils.findRequiredViewAsType(source, R.id.product_recycler, "field 'productRecycler'", RecyclerView.class);
    target.ll_del = Utils.findRequiredViewAsType(source, R.id.ll_del, "field 'll_del'", LinearLayout.class);
    target.oPrice = Utils.findRequiredViewAsType(source, R.id.product_oprice, "field 'oPrice'", TextView.class);
    target.ensureInfo = Utils.findRequiredViewAsType(source, R.id.product_ensure_info, "field 'ensureInfo'", TextView.class);
    // starView is typed as the app's own StarView class, so the layout element must be that exact
    // class or a subclass for the cast to pass.
    target.starView = Utils.findRequiredViewAsType(source, R.id.star_view, "field 'starView'", StarView.class);
    // This view gets a listener but no field on target, so the private reference assigned below is
    // the only handle to it, and unbind relies on it to detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_store, "method 'onViewClicked'");
    view2131232289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases everything the constructor set up; after it returns, the activity's bound fields are
   * null and must not be touched, and calling it again throws an IllegalStateException.
   */
  @Override
  public void unbind() {
    // Reads the field into a local so the null check and the clearing below work on one value
    // before this.target itself is cleared at the end.
    T target = this.target;
    // The null target left by an earlier unbind is the only guard; a repeated call fails here
    // before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each bound field stops the activity from holding the view tree after unbinding; any
    // later use of these fields in the activity throws a NullPointerException.
    target.titlebarImgBack = null;
    target.titleBarImgShopcart = null;
    target.tabProduct = null;
    target.titlebarImgRight = null;
    target.tvShopCart = null;
    target.productTvSvipPrice = null;
    target.tvCustomer = null;
    target.tvCollect = null;
    target.btnAdd = null;
    target.btnBuy = null;
    target.titlebar = null;
    target.productdetailNotStart = null;
    target.ll_cartAndBuy = null;
    target.productLlShare = null;
    target.ll_shop_cart = null;
    target.productLlBuyvip = null;
    target.product_params_ll = null;
    target.ll_productdetail_table = null;
    target.scrollView = null;
    target.vippriceContent = null;
    target.productSlider = null;
    target.productTitle = null;
    target.productPrice = null;
    target.productLlNorms = null;
    target.llEnsure = null;
    target.productNum = null;
    target.productGoAll = null;
    target.productHead = null;
    target.productName = null;
    target.productContext = null;
    target.productTvShareiofo4 = null;
    target.productTvNorms = null;
    target.productLlEvaluate = null;
    target.productLlNoEvaluate = null;
    target.seckillView = null;
    target.productLlOprice = null;
    target.seckillTimeNotice = null;
    target.homeMiaoshaHour = null;
    target.homeMiaoshaMinite = null;
    target.homeMiaoshaSecond = null;
    target.productSale = null;
    target.productCommission = null;
    target.productImgStoreIcon = null;
    target.productTvStorename = null;
    target.productTvStoregoin = null;
    target.productTvStoreall = null;
    target.productTvStorefans = null;
    target.productRlStore = null;
    target.webview = null;
    target.productTabGoods = null;
    target.productTabEvaluate = null;
    target.productTabProduct = null;
    target.productLineGoods = null;
    target.productLineEvaluate = null;
    target.productLineProduct = null;
    target.tvProduct = null;
    target.productLlBar = null;
    target.goTop = null;
    target.statusBar = null;
    target.haveEvaluate = null;
    target.productLlCoupon = null;
    target.tvCouponiofo1 = null;
    target.tvCouponiofo2 = null;
    target.tvCouponiofo3 = null;
    target.tvCouponiofo4 = null;
    target.tvGetcoupon = null;
    target.productImgPlay = null;
    target.emptyImage = null;
    target.emptyTitle = null;
    target.emptyview = null;
    target.testRequest = null;
    target.productRecycler = null;
    target.ll_del = null;
    target.oPrice = null;
    target.ensureInfo = null;
    target.starView = null;

    // Listeners are removed through the saved views because each anonymous listener captured
    // target; detaching breaks the view-to-listener-to-activity reference chain that nulling the
    // fields alone would leave in place.
    view2131232030.setOnClickListener(null);
    view2131232030 = null;
    view2131232036.setOnClickListener(null);
    view2131232036 = null;
    view2131232033.setOnClickListener(null);
    view2131232033 = null;
    view2131232284.setOnClickListener(null);
    view2131232284 = null;
    view2131232221.setOnClickListener(null);
    view2131232221 = null;
    view2131232211.setOnClickListener(null);
    view2131232211 = null;
    view2131230853.setOnClickListener(null);
    view2131230853 = null;
    view2131230855.setOnClickListener(null);
    view2131230855 = null;
    view2131231657.setOnClickListener(null);
    view2131231657 = null;
    view2131231650.setOnClickListener(null);
    view2131231650 = null;
    view2131231661.setOnClickListener(null);
    view2131231661 = null;
    view2131231655.setOnClickListener(null);
    view2131231655 = null;
    view2131231640.setOnClickListener(null);
    view2131231640 = null;
    view2131231689.setOnClickListener(null);
    view2131231689 = null;
    view2131231687.setOnClickListener(null);
    view2131231687 = null;
    view2131231665.setOnClickListener(null);
    view2131231665 = null;
    view2131231672.setOnClickListener(null);
    view2131231672 = null;
    view2131231671.setOnClickListener(null);
    view2131231671 = null;
    view2131231673.setOnClickListener(null);
    view2131231673 = null;
    view2131231095.setOnClickListener(null);
    view2131231095 = null;
    // The field-less view bound last in the constructor is detached here too, so all 21 listeners
    // are removed.
    view2131232289.setOnClickListener(null);
    view2131232289 = null;

    // Clearing target last makes any further unbind call fail the check above and drops this
    // object's own reference to the activity.
    this.target = null;
  }
}
