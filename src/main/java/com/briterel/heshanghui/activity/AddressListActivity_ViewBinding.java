/*
 * Connects AddressListActivity's three annotated views to its layout through ButterKnife. Only the
 * add button gets a DebouncingOnClickListener, which calls the no-argument onViewClicked. The add
 * button's view is kept so unbind can remove that listener after the parent unbind and after
 * clearing the activity fields.
 */
package com.briterel.heshanghui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.tm.gmy.R;

public class AddressListActivity_ViewBinding<T extends AddressListActivity> extends BaseTitleActivity_ViewBinding<T> {
  private View addressAddView;

  public AddressListActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // The description string names both the field and the method, so the error for a missing id
    // says which one needed it.
    view = Utils.findRequiredView(source, R.id.address_add, "field 'addressAdd' and method 'onViewClicked'");
    target.addressAdd = Utils.castView(view, R.id.address_add, "field 'addressAdd'", TextView.class);
    addressAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.addressList = Utils.findRequiredViewAsType(source, R.id.address_list, "field 'addressList'", RecyclerView.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddressListActivity target = (AddressListActivity) this.target;
    super.unbind();

    target.addressAdd = null;
    target.addressList = null;
    target.emptyview = null;

    // Clearing the listener drops its reference to the activity.
    addressAddView.setOnClickListener(null);
    addressAddView = null;
  }
}
