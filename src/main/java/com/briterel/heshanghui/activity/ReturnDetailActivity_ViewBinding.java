/*
 * Fills the fifteen view fields of ReturnDetailActivity from its layout with ButterKnife lookups,
 * and clears them again in unbind. No click listeners are set here. The llKefu row and the address
 * link get theirs in the activity's initView, which reads these fields and so depends on this
 * binding having run first.
 */
package com.briterel.heshanghui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.tm.gmy.R;

public class ReturnDetailActivity_ViewBinding<T extends ReturnDetailActivity> extends BaseTitleActivity_ViewBinding<T> {
    public ReturnDetailActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup throws an exception naming the field when the layout has no view with that
        // id or the view is of another type.
        target.recyclerPro = Utils.findRequiredViewAsType(source, R.id.recyclerPro, "field 'recyclerPro'", RecyclerView.class);
        target.llKefu = Utils.findRequiredViewAsType(source, R.id.ll_kefu, "field 'llKefu'", LinearLayout.class);
        target.tvWhy = Utils.findRequiredViewAsType(source, R.id.tv_why, "field 'tvWhy'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        target.returnState = Utils.findRequiredViewAsType(source, R.id.return_state, "field 'returnState'", TextView.class);
        target.returnTime = Utils.findRequiredViewAsType(source, R.id.return_time, "field 'returnTime'", TextView.class);
        target.applyPrice = Utils.findRequiredViewAsType(source, R.id.apply_price, "field 'applyPrice'", TextView.class);
        target.returnPrice = Utils.findRequiredViewAsType(source, R.id.return_price, "field 'returnPrice'", TextView.class);
        target.llSuccess = Utils.findRequiredViewAsType(source, R.id.ll_success, "field 'llSuccess'", LinearLayout.class);
        target.tvReturnType = Utils.findRequiredViewAsType(source, R.id.tv_returnType, "field 'tvReturnType'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.tvGoAddress = Utils.findRequiredViewAsType(source, R.id.tv_go_address, "field 'tvGoAddress'", TextView.class);
        target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before the base unbind runs, and the nulling below goes
        // through that local.
        T target = this.target;
        super.unbind();

        // Nulling the fields drops the activity's references to its views. Since no listeners were
        // attached here, there is nothing else to detach.
        target.recyclerPro = null;
        target.llKefu = null;
        target.tvWhy = null;
        target.tvPrice = null;
        target.tvTime = null;
        target.tvId = null;
        target.returnState = null;
        target.returnTime = null;
        target.applyPrice = null;
        target.returnPrice = null;
        target.llSuccess = null;
        target.tvReturnType = null;
        target.tvInfo = null;
        target.tvGoAddress = null;
        target.llAddress = null;
    }
}
