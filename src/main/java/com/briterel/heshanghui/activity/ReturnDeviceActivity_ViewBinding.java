/*
 * Connects the view fields of ReturnDeviceActivity to its layout and detaches them again. The
 * constructor looks up each required view by id and casts it to the field's type. For the courier
 * row, the submit button and the refund-method row, it also keeps the view and attaches a
 * debouncing listener that forwards the click to onViewClicked. unbind clears every field and
 * removes those three listeners, so the activity holds no views and receives no clicks afterwards.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.tm.gmy.R;

/**
 * T lets the binding accept ReturnDeviceActivity or any subclass. The base binding is constructed
 * first with the same target and source.
 */
public class ReturnDeviceActivity_ViewBinding<T extends ReturnDeviceActivity> extends BaseTitleActivity_ViewBinding<T> {
  /**
   * Clickable views kept so that unbind can remove their listeners.
   */
  private View chooseKdView;
  private View returnDeviceView;
  private View llChooseReturnTypeView;

  public ReturnDeviceActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType fails if the id is missing or the view has a different type. The
    // quoted text names the field in that error.
    target.orderPayee = Utils.findRequiredViewAsType(source, R.id.order_payee, "field 'orderPayee'", TextView.class);
    target.orderTel = Utils.findRequiredViewAsType(source, R.id.order_tel, "field 'orderTel'", TextView.class);
    target.orderAddress = Utils.findRequiredViewAsType(source, R.id.order_address, "field 'orderAddress'", TextView.class);
    target.orderLlHaveAddress = Utils.findRequiredViewAsType(source, R.id.order_ll_haveAddress, "field 'orderLlHaveAddress'", LinearLayout.class);
    View view;
    // Views that have click handlers are looked up once, cast for the field and kept in a member
    // for unbind.
    view = Utils.findRequiredView(source, R.id.choose_kd, "field 'chooseKd' and method 'onViewClicked'");
    target.chooseKd = Utils.castView(view, R.id.choose_kd, "field 'chooseKd'", LinearLayout.class);
    chooseKdView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click's reset has
    // run on the main thread. This keeps a fast double tap from opening the courier picker or the
    // confirm dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edOddNumbers = Utils.findRequiredViewAsType(source, R.id.ed_odd_numbers, "field 'edOddNumbers'", EditText.class);
    target.edOtherInfo = Utils.findRequiredViewAsType(source, R.id.ed_other_info, "field 'edOtherInfo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.return_device, "field 'returnDevice' and method 'onViewClicked'");
    target.returnDevice = Utils.castView(view, R.id.return_device, "field 'returnDevice'", TextView.class);
    returnDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edAli = Utils.findRequiredViewAsType(source, R.id.ed_ali, "field 'edAli'", EditText.class);
    target.tvKd = Utils.findRequiredViewAsType(source, R.id.tv_kd, "field 'tvKd'", TextView.class);
    target.llKd = Utils.findRequiredViewAsType(source, R.id.ll_kd, "field 'llKd'", LinearLayout.class);
    target.orderitemProImage = Utils.findRequiredViewAsType(source, R.id.orderitem_proImage, "field 'orderitemProImage'", ImageView.class);
    target.orderitemProName = Utils.findRequiredViewAsType(source, R.id.orderitem_proName, "field 'orderitemProName'", TextView.class);
    target.orderitemProMessage = Utils.findRequiredViewAsType(source, R.id.orderitem_proMessage, "field 'orderitemProMessage'", TextView.class);
    target.orderitemZj = Utils.findRequiredViewAsType(source, R.id.orderitem_zj, "field 'orderitemZj'", TextView.class);
    target.tvExpress = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'tvExpress'", TextView.class);
    target.returnType = Utils.findRequiredViewAsType(source, R.id.return_type, "field 'returnType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_return_type, "field 'llChooseReturnType' and method 'onViewClicked'");
    target.llChooseReturnType = Utils.castView(view, R.id.ll_choose_return_type, "field 'llChooseReturnType'", LinearLayout.class);
    llChooseReturnTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llAliInfo = Utils.findRequiredViewAsType(source, R.id.ll_aliInfo, "field 'llAliInfo'", LinearLayout.class);
    target.llWeChatInfo = Utils.findRequiredViewAsType(source, R.id.ll_weChatInfo, "field 'llWeChatInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied before super.unbind(), since the base unbind may clear this.target.
    T target = this.target;
    super.unbind();

    // The fields are nulled so the activity keeps no reference to views after unbinding.
    target.orderPayee = null;
    target.orderTel = null;
    target.orderAddress = null;
    target.orderLlHaveAddress = null;
    target.chooseKd = null;
    target.edOddNumbers = null;
    target.edOtherInfo = null;
    target.returnDevice = null;
    target.edAli = null;
    target.tvKd = null;
    target.llKd = null;
    target.orderitemProImage = null;
    target.orderitemProName = null;
    target.orderitemProMessage = null;
    target.orderitemZj = null;
    target.tvExpress = null;
    target.returnType = null;
    target.llChooseReturnType = null;
    target.llAliInfo = null;
    target.llWeChatInfo = null;

    // Removing the listeners stops these anonymous listeners, which capture target, from calling
    // onViewClicked later.
    chooseKdView.setOnClickListener(null);
    chooseKdView = null;
    returnDeviceView.setOnClickListener(null);
    returnDeviceView = null;
    llChooseReturnTypeView.setOnClickListener(null);
    llChooseReturnTypeView = null;
  }
}
