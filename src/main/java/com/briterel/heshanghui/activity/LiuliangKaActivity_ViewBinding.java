/*
 * Binds the view fields of LiuliangKaActivity from a source view and sends clicks on eleven of its
 * views to target.onViewClicked, then undoes both in unbind. The base binding is built first. Each
 * view is looked up by id and cast to the field's type, and the lookup fails with the given
 * description when the id is absent or of another type. CLICKS and clickViews are paired by index,
 * so unbind can remove exactly the listeners the constructor set. Several ids serve both as a
 * field and as a click target.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.daimajia.slider.library.SliderLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tm.gmy.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the fields of LiuliangKaActivity and routes the clicks of its service buttons to
 * onViewClicked.
 */
public class LiuliangKaActivity_ViewBinding<T extends LiuliangKaActivity> extends BaseTitleActivity_ViewBinding<T> {
  /**
   * Ids whose clicks go to onViewClicked; adding one here is enough for it to be bound and
   * unbound.
   */
  private static final int[] CLICKS = {R.id.liuliangKa_account_txt, R.id.liuliangKa_change_LL, R.id.liuliangKa_apn_txt,
      R.id.liuliangKa_buy_txt, R.id.liuliangKa_flow_recharge_txt, R.id.liuliangKa_destroy_txt, R.id.liuliangKa_problem_txt,
      R.id.liuliangKa_sm_Ll, R.id.liuliangKa_used_txt, R.id.liuliangKa_kf_txt, R.id.liuliangKa_history_txt};
  /**
   * Views found for CLICKS, in the same order and with the same length, kept so unbind can remove
   * their listeners.
   */
  private final View[] clickViews = new View[CLICKS.length];

  public LiuliangKaActivity_ViewBinding(final T target, View source) {
    // The base binding runs first, before this class's own fields are bound.
    super(target, source);

    target.liuliangKaSmTxt = Utils.findRequiredViewAsType(source, R.id.liuliangKa_smTxt, "field 'liuliangKaSmTxt'", TextView.class);
    target.liuliangKaSmLl = Utils.findRequiredViewAsType(source, R.id.liuliangKa_sm_Ll, "field 'liuliangKaSmLl'", LinearLayout.class);
    target.liuliangKaAccountTxt = Utils.findRequiredViewAsType(source, R.id.liuliangKa_account_txt, "field 'liuliangKaAccountTxt'", TextView.class);
    target.liuliangKaKfTxt = Utils.findRequiredViewAsType(source, R.id.liuliangKa_apn_txt, "field 'liuliangKaKfTxt'", TextView.class);
    target.liuliangKaBuyTxt = Utils.findRequiredViewAsType(source, R.id.liuliangKa_buy_txt, "field 'liuliangKaBuyTxt'", TextView.class);
    target.liuliangKaFlowRechargeTxt = Utils.findRequiredViewAsType(source, R.id.liuliangKa_flow_recharge_txt, "field 'liuliangKaFlowRechargeTxt'", TextView.class);
    target.liuliangKaFreezeTxt = Utils.findRequiredViewAsType(source, R.id.liuliangKa_freezeTxt, "field 'liuliangKaFreezeTxt'", TextView.class);
    target.liuliangKaFreezeLl = Utils.findRequiredViewAsType(source, R.id.liuliangKa_freeze_ll, "field 'liuliangKaFreezeLl'", LinearLayout.class);
    target.liuliangKa_used_txt = Utils.findRequiredViewAsType(source, R.id.liuliangKa_used_txt, "field 'liuliangKa_used_txt'", TextView.class);
    target.liuliangKaProblemTxt = Utils.findRequiredViewAsType(source, R.id.liuliangKa_problem_txt, "field 'liuliangKaProblemTxt'", TextView.class);
    target.liuliangKaUsed = Utils.findRequiredViewAsType(source, R.id.liuliangKA_usedTxt, "field 'liuliangKaUsed'", TextView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", CircleImageView.class);
    target.liuliangKaSsid = Utils.findRequiredViewAsType(source, R.id.liuliangKa_ssid, "field 'liuliangKaSsid'", TextView.class);
    target.liuliangKaStateTxt = Utils.findRequiredViewAsType(source, R.id.liuliangKa_stateTxt, "field 'liuliangKaStateTxt'", TextView.class);
    target.liuliangKaChangeLL = Utils.findRequiredViewAsType(source, R.id.liuliangKa_change_LL, "field 'liuliangKaChangeLL'", LinearLayout.class);
    target.llkSlider = Utils.findRequiredViewAsType(source, R.id.llkSlider, "field 'llkSlider'", SliderLayout.class);
    target.liuliangKaICCID = Utils.findRequiredViewAsType(source, R.id.liuliangKA_ICCID, "field 'liuliangKaICCID'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.liuliangKaImg = Utils.findRequiredViewAsType(source, R.id.liuliangKa_img, "field 'liuliangKaImg'", ImageView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", RelativeLayout.class);
    for (int i = 0; i < CLICKS.length; i++) {
      // The description names the method, so a missing id points at the click binding.
      clickViews[i] = Utils.findRequiredView(source, CLICKS[i], "method 'onViewClicked'");
      // The debouncing listener drops a click that comes right after another, so a double tap
      // calls onViewClicked once.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // target is the constructor's final parameter, so every listener calls the activity this
          // binding was made for.
          target.onViewClicked(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so its fields can still be cleared
    // after the base binding has unbound.
    T target = this.target;
    super.unbind();

    // Clearing every field keeps the activity from holding views after unbind.
    target.liuliangKaSmTxt = null;
    target.liuliangKaSmLl = null;
    target.liuliangKaAccountTxt = null;
    target.liuliangKaKfTxt = null;
    target.liuliangKaBuyTxt = null;
    target.liuliangKaFlowRechargeTxt = null;
    target.liuliangKaFreezeTxt = null;
    target.liuliangKaFreezeLl = null;
    target.liuliangKa_used_txt = null;
    target.liuliangKaProblemTxt = null;
    target.liuliangKaUsed = null;
    target.imgLogo = null;
    target.liuliangKaSsid = null;
    target.liuliangKaStateTxt = null;
    target.liuliangKaChangeLL = null;
    target.llkSlider = null;
    target.liuliangKaICCID = null;
    target.refreshLayout = null;
    target.liuliangKaImg = null;
    target.titlebar = null;

    for (View v : clickViews) {
      // Removing the listeners drops their hold on target; CLICKS and clickViews have equal
      // length, so every slot set in the constructor is reached.
      v.setOnClickListener(null);
    }
  }
}
