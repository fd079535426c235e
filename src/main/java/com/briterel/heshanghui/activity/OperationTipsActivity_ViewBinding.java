/*
 * Butter Knife binder for OperationTipsActivity. It looks up the web view, the start text, the
 * search head and the title bar icon, and wires a debounced click on the start text to
 * onViewClicked. unbind clears those fields and that listener.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.tm.gmy.R;

public class OperationTipsActivity_ViewBinding<T extends OperationTipsActivity> extends BaseTitleActivity_ViewBinding<T> {

  private View tipsTvStartzdView;

  public OperationTipsActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    View view;
    // The start text is both a field and the click source; its view is kept in tipsTvStartzdView
    // so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.tips_tv_startzd, "field 'tipsTvStartzd' and method 'onViewClicked'");
    target.tipsTvStartzd = Utils.castView(view, R.id.tips_tv_startzd, "field 'tipsTvStartzd'", TextView.class);
    tipsTvStartzdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because onViewClicked takes no arguments.
        target.onViewClicked();
      }
    });
    target.searchHead = Utils.findRequiredViewAsType(source, R.id.search_head, "field 'searchHead'", TextView.class);
    // Both lookups are required, so the layout must contain search_head and titlebar_img_kefu or
    // binding fails.
    target.titlebarImgKefu = Utils.findRequiredViewAsType(source, R.id.titlebar_img_kefu, "field 'titlebarImgKefu'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.webView = null;
    target.tipsTvStartzd = null;
    target.searchHead = null;
    target.titlebarImgKefu = null;

    tipsTvStartzdView.setOnClickListener(null);
    tipsTvStartzdView = null;
  }
}
