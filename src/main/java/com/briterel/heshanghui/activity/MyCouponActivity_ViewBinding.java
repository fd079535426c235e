/*
 * Connects MyCouponActivity's tab bar and pager fields to views in the layout root after the base
 * binding has filled its own fields; a missing or wrongly typed view throws with the field name.
 * unbind keeps the target in a local, runs the base unbind, then sets both fields to null.
 */
package com.briterel.heshanghui.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.tm.gmy.R;

public class MyCouponActivity_ViewBinding<T extends MyCouponActivity> extends BaseTitleActivity_ViewBinding<T> {
    @UiThread
    public MyCouponActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.couponTab = Utils.findRequiredViewAsType(source, R.id.coupon_tab, "field 'couponTab'", TabLayout.class);
        target.couponViewPager = Utils.findRequiredViewAsType(source, R.id.coupon_viewPager, "field 'couponViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.couponTab = null;
        target.couponViewPager = null;
    }
}
