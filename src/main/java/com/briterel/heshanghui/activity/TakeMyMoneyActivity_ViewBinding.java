/*
 * Binds TakeMyMoneyActivity's header text and icon, amount field, balance and tips text, the
 * all-money and withdraw buttons, and the notes WebView from the source view. The two buttons and
 * the WebView share one debounced handler, target.onViewClicked(View), which switches on the view
 * id. Each clickable view is also held in a field here, so unbind can remove its listener after
 * the activity's eight view fields are nulled.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.tm.gmy.R;

public class TakeMyMoneyActivity_ViewBinding<T extends TakeMyMoneyActivity> extends BaseTitleActivity_ViewBinding<T> {
  private View view2131231994;

  private View view2131231997;

  private View view2131231999;

  public TakeMyMoneyActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.searchHead = Utils.findRequiredViewAsType(source, R.id.search_head, "field 'searchHead'", TextView.class);
    target.titlebarImgKefu = Utils.findRequiredViewAsType(source, R.id.titlebar_img_kefu, "field 'titlebarImgKefu'", ImageView.class);
    target.takeEdtInputmoney = Utils.findRequiredViewAsType(source, R.id.take_edt_inputmoney, "field 'takeEdtInputmoney'", EditText.class);
    target.takeTvYue = Utils.findRequiredViewAsType(source, R.id.take_tv_yue, "field 'takeTvYue'", TextView.class);
    // The tvTips field is found under R.id.tips_tv, not under a take_ id.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.take_tv_all_money, "field 'takeTvAllMoney' and method 'onViewClicked'");
    target.takeTvAllMoney = Utils.castView(view, R.id.take_tv_all_money, "field 'takeTvAllMoney'", TextView.class);
    view2131231994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_tv_take, "field 'takeTvTake' and method 'onViewClicked'");
    target.takeTvTake = Utils.castView(view, R.id.take_tv_take, "field 'takeTvTake'", TextView.class);
    view2131231997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The notes WebView also gets a click listener, but onViewClicked has no case for its id, so
    // its clicks change nothing.
    view = Utils.findRequiredView(source, R.id.take_tv_tips, "field 'takeTvTips' and method 'onViewClicked'");
    target.takeTvTips = Utils.castView(view, R.id.take_tv_tips, "field 'takeTvTips'", WebView.class);
    view2131231999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Held locally so the fields can still be nulled after super.unbind() runs.
    T target = this.target;
    super.unbind();

    target.searchHead = null;
    target.titlebarImgKefu = null;
    target.takeEdtInputmoney = null;
    target.takeTvYue = null;
    target.tvTips = null;
    target.takeTvAllMoney = null;
    target.takeTvTake = null;
    target.takeTvTips = null;

    // Listeners come off after the activity's fields are cleared. Each view field is then dropped,
    // so this binding no longer references the bound views.
    view2131231994.setOnClickListener(null);
    view2131231994 = null;
    view2131231997.setOnClickListener(null);
    view2131231997 = null;
    view2131231999.setOnClickListener(null);
    view2131231999 = null;
  }
}
