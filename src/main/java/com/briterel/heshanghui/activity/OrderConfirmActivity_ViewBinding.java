/*
 * Generated ButterKnife binding that looks up the order-confirmation screen's views by resource id
 * inside the given source view and stores them in the activity's fields. The constructor first
 * lets the base title binding run, then assigns every field. It attaches debounced click listeners
 * to the address row and the confirm button, and both forward to the activity's single
 * onViewClicked handler. Those two views are also kept in this binding so that unbind() can detach
 * their listeners after it clears the activity's fields.
 */
package com.briterel.heshanghui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.tm.gmy.R;

/**
 * Bound to T so that the anonymous listeners can call onViewClicked on the exact target that was
 * passed in.
 */
public class OrderConfirmActivity_ViewBinding<T extends OrderConfirmActivity> extends BaseTitleActivity_ViewBinding<T> {
    /**
     * Held only so unbind() can remove the listener that the constructor attached to the address
     * row.
     */
    private View llAddressView;
    private View confirmView;

    /**
     * Every lookup is a required one, so a layout that lacks any of these ids fails here during
     * binding and not later at first use.
     */
    public OrderConfirmActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // The description string is used only in the error message when the view is missing or has
        // a different type.
        target.orderconfirmAddressContact = Utils.findRequiredViewAsType(source, R.id.orderconfirm_addressContact, "field 'orderconfirmAddressContact'", TextView.class);
        target.orderconfirmAddressPhone = Utils.findRequiredViewAsType(source, R.id.orderconfirm_addressPhone, "field 'orderconfirmAddressPhone'", TextView.class);
        target.orderconfirmAddressAddress = Utils.findRequiredViewAsType(source, R.id.orderconfirm_addressAddress, "field 'orderconfirmAddressAddress'", TextView.class);
        // The view is fetched untyped first because it serves two roles, a typed field and a click
        // source, and the message names both for the error case.
        View llAddressView = Utils.findRequiredView(source, R.id.orderconfirm_llAddress, "field 'orderconfirmLlAddress' and method 'onViewClicked'");
        target.orderconfirmLlAddress = Utils.castView(llAddressView, R.id.orderconfirm_llAddress, "field 'orderconfirmLlAddress'", LinearLayout.class);
        // The local variable shadows the field, so the explicit this is needed to keep the
        // reference for unbind().
        this.llAddressView = llAddressView;
        // Taps are debounced, so a rapid double tap on the address row does not call onViewClicked
        // twice.
        llAddressView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The confirm button reuses the same onViewClicked handler, which tells the two buttons
        // apart by the clicked view.
        View confirmView = Utils.findRequiredView(source, R.id.orderconfirm_confirm, "field 'orderconfirmConfirm' and method 'onViewClicked'");
        target.orderconfirmConfirm = Utils.castView(confirmView, R.id.orderconfirm_confirm, "field 'orderconfirmConfirm'", TextView.class);
        this.confirmView = confirmView;
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The remaining views need no listeners, so a single typed lookup for each is enough.
        target.orderitemTotaltitle = Utils.findRequiredViewAsType(source, R.id.orderitem_totaltitle, "field 'orderitemTotaltitle'", TextView.class);
        target.orderconfirmMoney = Utils.findRequiredViewAsType(source, R.id.orderconfirm_money, "field 'orderconfirmMoney'", TextView.class);
        target.orderconfirmDikou = Utils.findRequiredViewAsType(source, R.id.orderconfirm_dikou, "field 'orderconfirmDikou'", TextView.class);
        target.orderconfirmReal = Utils.findRequiredViewAsType(source, R.id.orderconfirm_real, "field 'orderconfirmReal'", TextView.class);
        target.orderconfirmBottomview = Utils.findRequiredViewAsType(source, R.id.orderconfirm_bottomview, "field 'orderconfirmBottomview'", RelativeLayout.class);
        target.orderconfirmProductlist = Utils.findRequiredViewAsType(source, R.id.orderconfirm_productlist, "field 'orderconfirmProductlist'", RecyclerView.class);
        target.orderconfirmRemark = Utils.findRequiredViewAsType(source, R.id.orderconfirm_remark, "field 'orderconfirmRemark'", EditText.class);
        target.orderconfirmUserScore = Utils.findRequiredViewAsType(source, R.id.orderconfirm_userScore, "field 'orderconfirmUserScore'", TextView.class);
        target.orderconfirmMaxScore = Utils.findRequiredViewAsType(source, R.id.orderconfirm_maxScore, "field 'orderconfirmMaxScore'", TextView.class);
        target.orderconfirmScoreratio = Utils.findRequiredViewAsType(source, R.id.orderconfirm_scoreratio, "field 'orderconfirmScoreratio'", TextView.class);
        target.orderconfirmScorestart = Utils.findRequiredViewAsType(source, R.id.orderconfirm_scorestart, "field 'orderconfirmScorestart'", TextView.class);
        target.orderconfirmScore = Utils.findRequiredViewAsType(source, R.id.orderconfirm_score, "field 'orderconfirmScore'", EditText.class);
        target.orderconfirmLlscore = Utils.findRequiredViewAsType(source, R.id.orderconfirm_llscore, "field 'orderconfirmLlscore'", LinearLayout.class);
        target.orderconfirmCouponUser = Utils.findRequiredViewAsType(source, R.id.orderconfirm_coupon_user, "field 'orderconfirmCouponUser'", TextView.class);
        target.orderconfirmCoupon = Utils.findRequiredViewAsType(source, R.id.orderconfirm_coupon, "field 'orderconfirmCoupon'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied into a local before super.unbind() so that the fields below can
        // still be cleared through it.
        OrderConfirmActivity target = (OrderConfirmActivity) this.target;

        super.unbind();

        // Clearing each reference lets the views be garbage-collected with the activity's layout
        // after unbinding.
        target.orderconfirmAddressContact = null;
        target.orderconfirmAddressPhone = null;
        target.orderconfirmAddressAddress = null;
        target.orderconfirmLlAddress = null;
        target.orderconfirmConfirm = null;
        target.orderitemTotaltitle = null;
        target.orderconfirmMoney = null;
        target.orderconfirmDikou = null;
        target.orderconfirmReal = null;
        target.orderconfirmBottomview = null;
        target.orderconfirmProductlist = null;
        target.orderconfirmRemark = null;
        target.orderconfirmUserScore = null;
        target.orderconfirmMaxScore = null;
        target.orderconfirmScoreratio = null;
        target.orderconfirmScorestart = null;
        target.orderconfirmScore = null;
        target.orderconfirmLlscore = null;
        target.orderconfirmCouponUser = null;
        target.orderconfirmCoupon = null;

        // Removing the listeners drops the anonymous classes' captured reference to the target.
        // Nulling the fields then means a second unbind() would find nothing here to clear.
        llAddressView.setOnClickListener(null);
        llAddressView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
