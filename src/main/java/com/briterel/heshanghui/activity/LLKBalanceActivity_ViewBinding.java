/*
 * Connects LLKBalanceActivity's @BindView fields and its @OnClick method to the views inside a
 * given root view. The constructor looks up each id, casts it to the field's type and assigns it
 * on the target, and routes three clickable views to onViewClicked through debouncing listeners.
 * unbind reverses this by nulling the same fields and detaching those listeners, so the activity
 * holds no view references after teardown.
 */
package com.briterel.heshanghui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.tm.gmy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LLKBalanceActivity_ViewBinding<T extends LLKBalanceActivity> extends BaseTitleActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the click listeners it installed.
   */
  private View freezeLlView, czBtnView, stateLlView;

  public LLKBalanceActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Required lookup: a missing id or a view of another class fails here with the quoted field
    // name in the error message.
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", CircleImageView.class);
    target.liuliangKaSsid = Utils.findRequiredViewAsType(source, R.id.liuliangKa_ssid, "field 'liuliangKaSsid'", TextView.class);
    target.liuliangKaUsed = Utils.findRequiredViewAsType(source, R.id.liuliangKa_used, "field 'liuliangKaUsed'", TextView.class);
    target.liuliangKaChangeLL = Utils.findRequiredViewAsType(source, R.id.liuliangKa_change_LL, "field 'liuliangKaChangeLL'", LinearLayout.class);
    target.liuliangKaStateTxt = Utils.findRequiredViewAsType(source, R.id.liuliangKa_state_txt, "field 'liuliangKaStateTxt'", TextView.class);
    target.liuliangKaSmTxt = Utils.findRequiredViewAsType(source, R.id.liuliangKa_sm_txt, "field 'liuliangKaSmTxt'", TextView.class);
    target.liuliangKaSmLl = Utils.findRequiredViewAsType(source, R.id.liuliangKa_sm_Ll, "field 'liuliangKaSmLl'", LinearLayout.class);
    target.liuliangKaFreezeTxt = Utils.findRequiredViewAsType(source, R.id.liuliangKa_freeze_txt, "field 'liuliangKaFreezeTxt'", TextView.class);
    View view;
    // Fetched as a plain View first because the same object needs both the field cast and a click
    // listener.
    view = Utils.findRequiredView(source, R.id.liuliangKa_freeze_Ll, "field 'liuliangKaFreezeLl' and method 'onViewClicked'");
    target.liuliangKaFreezeLl = Utils.castView(view, R.id.liuliangKa_freeze_Ll, "field 'liuliangKaFreezeLl'", LinearLayout.class);
    freezeLlView = view;
    // Debouncing drops a second click that arrives before the first has been handled, so
    // onViewClicked runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.liuliangbaoCzSsid2 = Utils.findRequiredViewAsType(source, R.id.liuliangbao_cz_ssid2, "field 'liuliangbaoCzSsid2'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.liuliangKa_cz_btn, "field 'liuliangKaCzBtn' and method 'onViewClicked'");
    target.liuliangKaCzBtn = Utils.castView(view, R.id.liuliangKa_cz_btn, "field 'liuliangKaCzBtn'", Button.class);
    czBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.liuliangKaICCID = Utils.findRequiredViewAsType(source, R.id.liuliangKa_ICCID, "field 'liuliangKaICCID'", TextView.class);
    target.infoGroup = Utils.findRequiredViewAsType(source, R.id.infoGroup, "field 'infoGroup'", LinearLayout.class);
    target.customPrice = Utils.findRequiredViewAsType(source, R.id.customPrice, "field 'customPrice'", EditText.class);
    // The state row has no field on the activity; it is looked up only to receive clicks.
    view = Utils.findRequiredView(source, R.id.liuliangKa_state_ll, "method 'onViewClicked'");
    stateLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind so the remaining fields can still be
    // cleared afterwards.
    T target = this.target;
    super.unbind();

    target.imgLogo = null;
    target.liuliangKaSsid = null;
    target.liuliangKaUsed = null;
    target.liuliangKaChangeLL = null;
    target.liuliangKaStateTxt = null;
    target.liuliangKaSmTxt = null;
    target.liuliangKaSmLl = null;
    target.liuliangKaFreezeTxt = null;
    target.liuliangKaFreezeLl = null;
    target.liuliangbaoCzSsid2 = null;
    target.recycler = null;
    target.tvInfo = null;
    target.liuliangKaCzBtn = null;
    target.liuliangKaICCID = null;
    target.infoGroup = null;
    target.customPrice = null;

    // Removing the listeners drops the anonymous classes' reference to the activity held by these
    // views.
    freezeLlView.setOnClickListener(null);
    freezeLlView = null;

    czBtnView.setOnClickListener(null);
    czBtnView = null;

    stateLlView.setOnClickListener(null);
    stateLlView = null;
  }
}
