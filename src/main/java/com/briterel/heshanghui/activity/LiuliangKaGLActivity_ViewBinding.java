/*
 * Binds the card list screen's recycler, add button and empty view into a LiuliangKaGLActivity.
 * Debounced taps on the add button go to its no-argument onViewClicked, which opens the bind
 * screen. unbind clears the three fields and removes the add button's listener.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.tm.gmy.R;

public class LiuliangKaGLActivity_ViewBinding<T extends LiuliangKaGLActivity> extends BaseTitleActivity_ViewBinding<T> {
  private View addDeviceView;

  public LiuliangKaGLActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // The layout's recycler must be an LD_EmptyRecycleView, or the lookup fails with an error
    // naming the recycler field.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", LD_EmptyRecycleView.class);
    View view = Utils.findRequiredView(source, R.id.add_device, "field 'addDevice' and method 'onViewClicked'");
    target.addDevice = Utils.castView(view, R.id.add_device, "field 'addDevice'", TextView.class);
    addDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.recycler = null;
    target.addDevice = null;
    target.emptyview = null;

    addDeviceView.setOnClickListener(null);
    addDeviceView = null;
  }
}
