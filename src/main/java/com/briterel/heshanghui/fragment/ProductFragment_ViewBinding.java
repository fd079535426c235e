/*
 * Connects the product detail layout to ProductFragment. The constructor looks up each required
 * view by id in the inflated source, casts it to the field's type and stores it on the fragment.
 * It also attaches debounced click listeners to the spec row and the view-all link, both of which
 * forward to onViewClicked. The two clickable views are kept in fields so unbind can detach their
 * listeners. unbind clears every fragment field and then the target itself, which makes a second
 * unbind call fail.
 */
package com.briterel.heshanghui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.slider.library.SliderLayout;
import com.briterel.heshanghui.view.McoyScrollView;
import com.tm.gmy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProductFragment_ViewBinding<T extends ProductFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; a null value marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener from this exact view.
   */
  private View productLlNormsView;

  private View productGoAllView;

  public ProductFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.productSlider = Utils.findRequiredViewAsType(source, R.id.product_slider, "field 'productSlider'", SliderLayout.class);
    target.productTitle = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'productTitle'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", TextView.class);
    View view;
    // The view is found as a plain View first, so the same object can be cast into the fragment
    // field and also given the click listener. The description string is what appears in the error
    // if the id is missing.
    view = Utils.findRequiredView(source, R.id.product_ll_norms, "field 'productLlNorms' and method 'onViewClicked'");
    target.productLlNorms = Utils.castView(view, R.id.product_ll_norms, "field 'productLlNorms'", LinearLayout.class);
    productLlNormsView = view;
    // DebouncingOnClickListener drops further clicks that arrive before it resets, so a quick
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, and onViewClicked picks its action from the view's id.
        target.onViewClicked(p0);
      }
    });
    target.productNum = Utils.findRequiredViewAsType(source, R.id.product_num, "field 'productNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.product_goAll, "field 'productGoAll' and method 'onViewClicked'");
    target.productGoAll = Utils.castView(view, R.id.product_goAll, "field 'productGoAll'", TextView.class);
    productGoAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.productHead = Utils.findRequiredViewAsType(source, R.id.product_head, "field 'productHead'", CircleImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.productContext = Utils.findRequiredViewAsType(source, R.id.product_context, "field 'productContext'", TextView.class);
    target.productTvNorms = Utils.findRequiredViewAsType(source, R.id.product_tv_norms, "field 'productTvNorms'", TextView.class);
    target.productLlEvaluate = Utils.findRequiredViewAsType(source, R.id.product_ll_evaluate, "field 'productLlEvaluate'", LinearLayout.class);
    target.productLlNoEvaluate = Utils.findRequiredViewAsType(source, R.id.product_ll_Noevaluate, "field 'productLlNoEvaluate'", LinearLayout.class);
    // This id comes from com.gxz.R rather than the app's R, so the layout must use that resource's
    // id for the scroll view.
    target.scrollView = Utils.findRequiredViewAsType(source, com.gxz.R.id.scrollView, "field 'scrollView'", McoyScrollView.class);
    target.seckillView = Utils.findRequiredViewAsType(source, R.id.productdetail_seckillview, "field 'seckillView'", LinearLayout.class);
    target.seckillTimeNotice = Utils.findRequiredViewAsType(source, R.id.seckilltimeNotice, "field 'seckillTimeNotice'", TextView.class);
    target.homeMiaoshaHour = Utils.findRequiredViewAsType(source, R.id.home_miaoshaHour, "field 'homeMiaoshaHour'", TextView.class);
    target.homeMiaoshaMinite = Utils.findRequiredViewAsType(source, R.id.home_miaoshaMinite, "field 'homeMiaoshaMinite'", TextView.class);
    target.homeMiaoshaSecond = Utils.findRequiredViewAsType(source, R.id.home_miaoshaSecond, "field 'homeMiaoshaSecond'", TextView.class);
    target.productSale = Utils.findRequiredViewAsType(source, R.id.product_sale, "field 'productSale'", TextView.class);
    target.productCommission = Utils.findRequiredViewAsType(source, R.id.product_commission, "field 'productCommission'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of touching cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.productSlider = null;
    target.productTitle = null;
    target.productPrice = null;
    target.productLlNorms = null;
    target.productNum = null;
    target.productGoAll = null;
    target.productHead = null;
    target.productName = null;
    target.productContext = null;
    target.productTvNorms = null;
    target.productLlEvaluate = null;
    target.productLlNoEvaluate = null;
    target.scrollView = null;
    target.seckillView = null;
    target.seckillTimeNotice = null;
    target.homeMiaoshaHour = null;
    target.homeMiaoshaMinite = null;
    target.homeMiaoshaSecond = null;
    target.productSale = null;
    target.productCommission = null;

    // Listeners are removed before the views are dropped, so the views no longer hold the
    // anonymous listeners, which reference the fragment.
    productLlNormsView.setOnClickListener(null);
    productLlNormsView = null;
    productGoAllView.setOnClickListener(null);
    productGoAllView = null;

    // Nulling target last is what makes the check at the top reject any later unbind.
    this.target = null;
  }
}
