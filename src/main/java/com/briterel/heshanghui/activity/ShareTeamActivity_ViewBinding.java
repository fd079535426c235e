/*
 * Binds ShareTeamActivity's views by id into its fields and sends clicks on the two total labels
 * and the next button to onViewClicked through ButterKnife's debouncing listeners. The constructor
 * looks up each required view in source, failing if one is missing or of the wrong type, and keeps
 * the clickable views in private fields. unbind later clears the activity's fields and removes
 * those listeners, so it relies on the constructor having run.
 */
package com.briterel.heshanghui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tm.gmy.R;

public class ShareTeamActivity_ViewBinding<T extends ShareTeamActivity> extends BaseTitleActivity_ViewBinding<T> {
  /**
   * These three fields exist so unbind can detach the click listeners from the same views.
   */
  private View sharePnumbersView;

  private View shareDcountsView;

  private View teamNextView;

  @UiThread
  public ShareTeamActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // The description string is used in the error ButterKnife raises when the id is absent or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.share_team_tv_pnumbers, "field 'shareTeamTvPnumbers' and method 'onViewClicked'");
    target.shareTeamTvPnumbers = Utils.castView(view, R.id.share_team_tv_pnumbers, "field 'shareTeamTvPnumbers'", TextView.class);
    sharePnumbersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.share_team_tv_dcounts, "field 'shareTeamTvDcounts' and method 'onViewClicked'");
    target.shareTeamTvDcounts = Utils.castView(view, R.id.share_team_tv_dcounts, "field 'shareTeamTvDcounts'", TextView.class);
    shareDcountsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerShare = Utils.findRequiredViewAsType(source, R.id.recycler_share, "field 'recyclerShare'", LD_EmptyRecycleView.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
    // team_tv_next has no field on the activity; it is looked up only to receive clicks.
    view = Utils.findRequiredView(source, R.id.team_tv_next, "method 'onViewClicked'");
    teamNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind runs, so the same activity's fields are cleared below
    // whatever the base unbind does to this.target.
    T target = this.target;
    super.unbind();

    target.shareTeamTvPnumbers = null;
    target.smartRefresh = null;
    target.shareTeamTvDcounts = null;
    target.recyclerShare = null;
    target.emptyview = null;

    // Removing the listeners drops their reference to the activity, so a view that outlives it can
    // no longer call onViewClicked.
    sharePnumbersView.setOnClickListener(null);
    sharePnumbersView = null;
    shareDcountsView.setOnClickListener(null);
    shareDcountsView = null;
    teamNextView.setOnClickListener(null);
    teamNextView = null;
  }
}
