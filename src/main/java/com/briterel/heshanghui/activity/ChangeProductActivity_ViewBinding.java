/*
 * Binds the views of ChangeProductActivity's layout to the activity's fields and sends clicks on
 * three of them to its onViewClicked method. The constructor looks up each view by id in source
 * after the base binding has run. It keeps the three clickable views in private fields so unbind()
 * can detach their listeners. unbind() reverses this work: it nulls every bound field on the
 * target, then clears and drops the listeners, so it is meant to run once per binding.
 */
package com.briterel.heshanghui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.tm.gmy.R;

public class ChangeProductActivity_ViewBinding<T extends ChangeProductActivity> extends BaseTitleActivity_ViewBinding<T> {
  /**
   * These clickable views are held only so unbind() can remove their listeners; the target's own
   * fields are nulled separately.
   */
  private View selectWhyView;
  private View selectSkuView;
  private View submitApplyView;

  public ChangeProductActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    View view;
    // This is a required lookup: if the layout lacks this id, it fails with the quoted description
    // instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.tv_selectWhy, "field 'tvSelectWhy' and method 'onViewClicked'");
    target.tvSelectWhy = Utils.castView(view, R.id.tv_selectWhy, "field 'tvSelectWhy'", TextView.class);
    selectWhyView = view;
    // DebouncingOnClickListener filters rapid repeat clicks; all three listeners call the same
    // onViewClicked and pass it the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selectSku, "field 'tvSelectSku' and method 'onViewClicked'");
    target.tvSelectSku = Utils.castView(view, R.id.tv_selectSku, "field 'tvSelectSku'", TextView.class);
    selectSkuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGetName = Utils.findRequiredViewAsType(source, R.id.tv_getName, "field 'tvGetName'", TextView.class);
    target.tvGetPhone = Utils.findRequiredViewAsType(source, R.id.tv_getPhone, "field 'tvGetPhone'", TextView.class);
    target.tvGetAddress = Utils.findRequiredViewAsType(source, R.id.tv_getAddress, "field 'tvGetAddress'", TextView.class);
    target.edtRemark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'edtRemark'", EditText.class);
    target.recyclerImg = Utils.findRequiredViewAsType(source, R.id.recyclerImg, "field 'recyclerImg'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submitApply, "field 'tvSubmitApply' and method 'onViewClicked'");
    target.tvSubmitApply = Utils.castView(view, R.id.tv_submitApply, "field 'tvSubmitApply'", TextView.class);
    submitApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the nulling below still has it.
    T target = this.target;
    super.unbind();

    target.recycler = null;
    target.tvSelectWhy = null;
    target.tvSelectSku = null;
    target.tvGetName = null;
    target.tvGetPhone = null;
    target.tvGetAddress = null;
    target.edtRemark = null;
    target.recyclerImg = null;
    target.tvSubmitApply = null;

    selectWhyView.setOnClickListener(null);
    selectWhyView = null;
    selectSkuView.setOnClickListener(null);
    selectSkuView = null;
    submitApplyView.setOnClickListener(null);
    submitApplyView = null;
  }
}
