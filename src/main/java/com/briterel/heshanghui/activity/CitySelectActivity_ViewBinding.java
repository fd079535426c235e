/*
 * Binds the city selection layout's header text, delete button and list to CitySelectActivity's
 * fields, and sends clicks on the delete button to its onViewClicked. Only that one view gets a
 * listener, so it alone is kept in a field for unbind() to detach. unbind() nulls the three target
 * fields, then drops the listener.
 */
package com.briterel.heshanghui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.tm.gmy.R;

public class CitySelectActivity_ViewBinding<T extends CitySelectActivity> extends BaseTitleActivity_ViewBinding<T> {
  private View cityselectDeleteView;

  public CitySelectActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.cityselectCity = Utils.findRequiredViewAsType(source, R.id.cityselect_city, "field 'cityselectCity'", TextView.class);
    View view;
    // This is a required lookup: a missing id fails with the quoted description rather than
    // leaving the field null.
    view = Utils.findRequiredView(source, R.id.cityselect_delete, "field 'cityselectDelete' and method 'onViewClicked'");
    target.cityselectDelete = Utils.castView(view, R.id.cityselect_delete, "field 'cityselectDelete'", TextView.class);
    cityselectDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cityselectList = Utils.findRequiredViewAsType(source, R.id.cityselect_list, "field 'cityselectList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.cityselectCity = null;
    target.cityselectDelete = null;
    target.cityselectList = null;

    cityselectDeleteView.setOnClickListener(null);
    cityselectDeleteView = null;
  }
}
