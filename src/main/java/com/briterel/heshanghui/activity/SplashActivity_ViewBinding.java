/*
 * Wires SplashActivity's skip button and ad image. The constructor looks up both views, assigns
 * them to the activity's fields and routes their clicks through debounced listeners to
 * onViewClick. unbind clears the fields and listeners and may run only once, since a second call
 * finds target null and throws.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tm.gmy.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  private View splashGoView;
  private View imgView;

  public SplashActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, so activity_splash must contain both
    // splash_go and img.
    view = Utils.findRequiredView(source, R.id.splash_go, "field 'splashGo' and method 'onViewClick'");
    target.splashGo = Utils.castView(view, R.id.splash_go, "field 'splashGo'", Button.class);
    splashGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClick'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    imgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.splashGo = null;
    target.img = null;

    splashGoView.setOnClickListener(null);
    splashGoView = null;
    imgView.setOnClickListener(null);
    imgView = null;

    this.target = null;
  }
}
