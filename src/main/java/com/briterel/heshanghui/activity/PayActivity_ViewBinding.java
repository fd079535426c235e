/*
 * Connects PayActivity's view fields to the views of its layout through ButterKnife. The
 * constructor looks up each view by id and casts it to the field's type, and unbind clears the
 * same fields. Both methods call the base title binding first, so the subclass work always runs
 * after super.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.tm.gmy.R;

public class PayActivity_ViewBinding<T extends PayActivity> extends BaseTitleActivity_ViewBinding<T> {
  /**
   * findRequiredViewAsType throws IllegalStateException when an id is missing or holds another
   * view type, naming the quoted field in the message. The layout must therefore contain all
   * twelve ids.
   */
  public PayActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivWeixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
    target.ivZhifubao = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao, "field 'ivZhifubao'", ImageView.class);
    target.llWeixin = Utils.findRequiredViewAsType(source, R.id.ll_weixin, "field 'llWeixin'", LinearLayout.class);
    target.llAlipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.llLease = Utils.findRequiredViewAsType(source, R.id.ll_lease, "field 'llLease'", LinearLayout.class);
    target.tvLeasePrice = Utils.findRequiredViewAsType(source, R.id.tv_lease_price, "field 'tvLeasePrice'", TextView.class);
    target.tvBrokePrice = Utils.findRequiredViewAsType(source, R.id.tv_broke_price, "field 'tvBrokePrice'", TextView.class);
    // The llBroke field is bound to the rl_broke id as a RelativeLayout, which matches its
    // declared type in PayActivity.
    target.llBroke = Utils.findRequiredViewAsType(source, R.id.rl_broke, "field 'llBroke'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is held in a local so that the fields below are cleared through it after
    // super.unbind has run. Nulling them drops the activity's references to the layout views.
    T target = this.target;

    super.unbind();

    target.tvSure = null;
    target.tvPrice = null;
    target.ivWeixin = null;
    target.ivZhifubao = null;
    target.llWeixin = null;
    target.llAlipay = null;
    target.llAll = null;
    target.tvDay = null;
    target.llLease = null;
    target.tvLeasePrice = null;
    target.tvBrokePrice = null;
    target.llBroke = null;
  }
}
