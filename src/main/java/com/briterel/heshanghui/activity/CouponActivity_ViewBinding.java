/*
 * Binds four views of a CouponActivity by id, checking each against its expected type: the coupon
 * recycler, its empty view, the refresh layout and the "do not use" text. The base title-bar
 * binding runs first. On unbind the base binding is released, then all four fields are set back to
 * null so the activity no longer holds these views.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tm.gmy.R;

public class CouponActivity_ViewBinding<T extends CouponActivity> extends BaseTitleActivity_ViewBinding<T> {
    public CouponActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.couponRecycle = Utils.findRequiredViewAsType(source, R.id.coupon_recycle, "field 'couponRecycle'", LD_EmptyRecycleView.class);
        target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.couponNoUse = Utils.findRequiredViewAsType(source, R.id.coupon_noUse, "field 'couponNoUse'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is kept in a local before super.unbind(), so the four fields can still be
        // cleared afterwards.
        T target = this.target;

        super.unbind();

        target.couponRecycle = null;
        target.emptyview = null;
        target.refreshLayout = null;
        target.couponNoUse = null;
    }
}
