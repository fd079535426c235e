/*
 * Copies the evaluation screen's comment box, release button, list and rating bar from the
 * inflated view tree into the activity's fields, and undoes that on unbind. Taps on the release
 * button go through a debouncing listener to the activity's onViewClicked, so quick repeated taps
 * are collapsed into one. unbind clears the fields after the base class unbinds, then detaches
 * that listener.
 */
package com.briterel.heshanghui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.tm.gmy.R;

public class EvaluateActivity_ViewBinding<T extends EvaluateActivity> extends BaseTitleActivity_ViewBinding<T> {
  /**
   * Holds the release button so unbind can still detach its listener after the activity's
   * evaluateRelease field has been nulled.
   */
  private View evaluateReleaseView;

  public EvaluateActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.edtItemComment = Utils.findRequiredViewAsType(source, R.id.edt_item_comment, "field 'edtItemComment'", EditText.class);
    View view;
    // A single lookup serves both the field and the click binding, so the listener is attached to
    // the same view the field holds.
    view = Utils.findRequiredView(source, R.id.evaluate_release, "field 'evaluateRelease' and method 'onViewClicked'");
    target.evaluateRelease = Utils.castView(view, R.id.evaluate_release, "field 'evaluateRelease'", TextView.class);
    evaluateReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
  }

  @Override
  public void unbind() {
    // Copied into a local before super.unbind runs, so the clears below do not depend on the base
    // class's own reference.
    T target = this.target;
    super.unbind();

    target.edtItemComment = null;
    target.evaluateRelease = null;
    target.recyclerView = null;
    target.ratingbar = null;

    evaluateReleaseView.setOnClickListener(null);
    evaluateReleaseView = null;
  }
}
