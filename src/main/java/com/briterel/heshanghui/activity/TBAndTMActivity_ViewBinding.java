/*
 * Binds TBAndTMActivity's WebView and button from the source view, and makes the button call the
 * no-argument onViewClicked through a debounced listener. unbind clears both fields and detaches
 * that listener.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.tm.gmy.R;

public class TBAndTMActivity_ViewBinding<T extends TBAndTMActivity> extends BaseTitleActivity_ViewBinding<T> {
  private View view2131232356;

  public TBAndTMActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.web_btn, "field 'webBtn' and method 'onViewClicked'");
    target.webBtn = Utils.castView(view, R.id.web_btn, "field 'webBtn'", TextView.class);
    view2131232356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is not passed on because the target's onViewClicked takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Kept in a local so the fields are still reachable after super.unbind().
    T target = this.target;
    super.unbind();

    target.webView = null;
    target.webBtn = null;

    view2131232356.setOnClickListener(null);
    view2131232356 = null;
  }
}
