/*
 * Binds the card recharge screen's views from its layout into fields of a LiuliangKaCzActivity,
 * and routes taps on five of them to the activity's onViewClicked(View). The constructor finds
 * each view by id and casts it to the field's type. For each clickable view it also keeps the view
 * in a private field of this class, so unbind can detach its listener later. unbind reverses all
 * of this: it clears the seventeen fields set on the target and removes all five click listeners,
 * so the activity no longer holds released views.
 */
package com.briterel.heshanghui.activity;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.tm.gmy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiuliangKaCzActivity_ViewBinding<T extends LiuliangKaCzActivity> extends BaseTitleActivity_ViewBinding<T> {
  /**
   * Each private View field here exists only so unbind can remove that view's click listener;
   * nothing else reads these fields.
   */
  private View liuliangKaChangeLLView;

  private View liuliangKaSmLlView;

  private View liuliangKaFreezeLlView;

  private View liuliangKaCzBtnView;

  private View liuliangKaStateLlView;

  /**
   * A missing id or a wrong view type fails here through Utils, with the quoted description naming
   * the field or method in the error. The layout must therefore contain every id used below.
   */
  public LiuliangKaCzActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.liuliangKaSsid = Utils.findRequiredViewAsType(source, R.id.liuliangKa_ssid, "field 'liuliangKaSsid'", TextView.class);
    target.liuliangKaUsed = Utils.findRequiredViewAsType(source, R.id.liuliangKa_used, "field 'liuliangKaUsed'", TextView.class);
    // The view is fetched once as a plain View and then cast for the field. The same local also
    // gets the listener, so the field and the listener share one instance.
    View view = Utils.findRequiredView(source, R.id.liuliangKa_change_LL, "field 'liuliangKaChangeLL' and method 'onViewClicked'");
    target.liuliangKaChangeLL = Utils.castView(view, R.id.liuliangKa_change_LL, "field 'liuliangKaChangeLL'", LinearLayout.class);
    liuliangKaChangeLLView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap runs
    // onViewClicked once. Every clickable view here calls the same onViewClicked(View), so the
    // activity must tell them apart by the view passed in, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liuliangKaStateTxt = Utils.findRequiredViewAsType(source, R.id.liuliangKa_state_txt, "field 'liuliangKaStateTxt'", TextView.class);
    target.liuliangKaSmTxt = Utils.findRequiredViewAsType(source, R.id.liuliangKa_sm_txt, "field 'liuliangKaSmTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.liuliangKa_sm_Ll, "field 'liuliangKaSmLl' and method 'onViewClicked'");
    target.liuliangKaSmLl = Utils.castView(view, R.id.liuliangKa_sm_Ll, "field 'liuliangKaSmLl'", LinearLayout.class);
    liuliangKaSmLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liuliangKaFreezeTxt = Utils.findRequiredViewAsType(source, R.id.liuliangKa_freeze_txt, "field 'liuliangKaFreezeTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.liuliangKa_freeze_Ll, "field 'liuliangKaFreezeLl' and method 'onViewClicked'");
    target.liuliangKaFreezeLl = Utils.castView(view, R.id.liuliangKa_freeze_Ll, "field 'liuliangKaFreezeLl'", LinearLayout.class);
    liuliangKaFreezeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commonTablayout = Utils.findRequiredViewAsType(source, R.id.commonTablayout, "field 'commonTablayout'", TabLayout.class);
    target.liuliangbaoCzSsid2 = Utils.findRequiredViewAsType(source, R.id.liuliangbao_cz_ssid2, "field 'liuliangbaoCzSsid2'", TextView.class);
    target.allTcRecycler = Utils.findRequiredViewAsType(source, R.id.allTcRecycler, "field 'allTcRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.liuliangKa_cz_btn, "field 'liuliangKaCzBtn' and method 'onViewClicked'");
    target.liuliangKaCzBtn = Utils.castView(view, R.id.liuliangKa_cz_btn, "field 'liuliangKaCzBtn'", Button.class);
    liuliangKaCzBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", CircleImageView.class);
    target.tvResultInfo = Utils.findRequiredViewAsType(source, R.id.tv_result_info, "field 'tvResultInfo'", TextView.class);
    target.liuliangKaICCID = Utils.findRequiredViewAsType(source, R.id.liuliangKa_ICCID, "field 'liuliangKaICCID'", TextView.class);
    target.infoGroup = Utils.findRequiredViewAsType(source, R.id.infoGroup, "field 'infoGroup'", LinearLayout.class);
    // This view only gets a click listener and is not stored on the target, so only the private
    // liuliangKaStateLlView keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.liuliangKa_state_ll, "method 'onViewClicked'");
    liuliangKaStateLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind() runs, so the clearing below does not
    // depend on this.target afterwards.
    T target = this.target;
    super.unbind();

    // Clearing every field lets the views be released after unbind; activity code that touches
    // these fields after this point sees null.
    target.liuliangKaSsid = null;
    target.liuliangKaUsed = null;
    target.liuliangKaChangeLL = null;
    target.liuliangKaStateTxt = null;
    target.liuliangKaSmTxt = null;
    target.liuliangKaSmLl = null;
    target.liuliangKaFreezeTxt = null;
    target.liuliangKaFreezeLl = null;
    target.commonTablayout = null;
    target.liuliangbaoCzSsid2 = null;
    target.allTcRecycler = null;
    target.liuliangKaCzBtn = null;
    target.tvInfo = null;
    target.imgLogo = null;
    target.tvResultInfo = null;
    target.liuliangKaICCID = null;
    target.infoGroup = null;

    // Each listener is removed before its reference is dropped, so a released view no longer holds
    // a callback into the target.
    liuliangKaChangeLLView.setOnClickListener(null);
    liuliangKaChangeLLView = null;
    liuliangKaSmLlView.setOnClickListener(null);
    liuliangKaSmLlView = null;
    liuliangKaFreezeLlView.setOnClickListener(null);
    liuliangKaFreezeLlView = null;
    liuliangKaCzBtnView.setOnClickListener(null);
    liuliangKaCzBtnView = null;
    liuliangKaStateLlView.setOnClickListener(null);
    liuliangKaStateLlView = null;
  }
}
