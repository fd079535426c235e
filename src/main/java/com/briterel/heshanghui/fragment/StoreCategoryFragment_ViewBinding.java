/*
 * Binds StoreCategoryFragment's search header and category list to views found in the inflated
 * layout, and sets those fields back to null on unbind.
 */
package com.briterel.heshanghui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.gmy.R;

public class StoreCategoryFragment_ViewBinding<T extends StoreCategoryFragment> implements Unbinder {
  protected T target;

  public StoreCategoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given type.
    target.searchHead = Utils.findRequiredViewAsType(source, R.id.search_head, "field 'searchHead'", TextView.class);
    target.recyclerCategroy = Utils.findRequiredViewAsType(source, R.id.recycler_categroy, "field 'recyclerCategroy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding a second time throws, because target is cleared after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchHead = null;
    target.recyclerCategroy = null;

    this.target = null;
  }
}
