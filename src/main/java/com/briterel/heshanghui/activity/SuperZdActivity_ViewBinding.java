/*
 * Butter Knife view binding for SuperZdActivity. It assigns the layout's text views, progress
 * bars, edit field and scroll view to the activity's fields. It also wires the views with ids
 * super_tv_stop and super_tv_diyping to the activity's onViewClicked through a
 * DebouncingOnClickListener, which suppresses rapid repeat clicks. Those two views are also kept
 * in fields of this binding, so unbind can remove their listeners after clearing the activity's
 * references.
 */
package com.briterel.heshanghui.activity;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.tm.gmy.R;

public class SuperZdActivity_ViewBinding<T extends SuperZdActivity> extends BaseTitleActivity_ViewBinding<T> {
    /**
     * Reference to the super_tv_stop view, kept only so unbind can detach its click listener.
     */
    private View view2131231984;
    /**
     * Reference to the super_tv_diyping view, kept for the same reason.
     */
    private View view2131231972;

    /**
     * target is final because the anonymous click listeners capture it and forward each click to
     * it.
     */
    public SuperZdActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.searchHead = Utils.findRequiredViewAsType(source, R.id.search_head, "field 'searchHead'", TextView.class);
        target.titlebarImgKefu = Utils.findRequiredViewAsType(source, R.id.titlebar_img_kefu, "field 'titlebarImgKefu'", ImageView.class);
        target.superTvNetworkip = Utils.findRequiredViewAsType(source, R.id.super_tv_networkip, "field 'superTvNetworkip'", TextView.class);
        target.superTvLocalip = Utils.findRequiredViewAsType(source, R.id.super_tv_localip, "field 'superTvLocalip'", TextView.class);
        target.superTvDns = Utils.findRequiredViewAsType(source, R.id.super_tv_dns, "field 'superTvDns'", TextView.class);
        target.superTvIccid = Utils.findRequiredViewAsType(source, R.id.super_tv_iccid, "field 'superTvIccid'", TextView.class);
        target.superTvPingstatus1 = Utils.findRequiredViewAsType(source, R.id.super_tv_pingstatus1, "field 'superTvPingstatus1'", TextView.class);
        target.superTvPinginfo1 = Utils.findRequiredViewAsType(source, R.id.super_tv_pinginfo1, "field 'superTvPinginfo1'", TextView.class);
        target.superTvPingstatus2 = Utils.findRequiredViewAsType(source, R.id.super_tv_pingstatus2, "field 'superTvPingstatus2'", TextView.class);
        target.superTvPinginfo2 = Utils.findRequiredViewAsType(source, R.id.super_tv_pinginfo2, "field 'superTvPinginfo2'", TextView.class);
        target.superTvPingstatus3 = Utils.findRequiredViewAsType(source, R.id.super_tv_pingstatus3, "field 'superTvPingstatus3'", TextView.class);
        target.superTvPinginfo3 = Utils.findRequiredViewAsType(source, R.id.super_tv_pinginfo3, "field 'superTvPinginfo3'", TextView.class);
        target.superTvPinginfo4 = Utils.findRequiredViewAsType(source, R.id.super_tv_pinginfo4, "field 'superTvPinginfo4'", TextView.class);
        View view;
        // The clickable view is fetched untyped first. The same object is then cast for the field,
        // stored for unbind and given the listener; the description names both the field and the
        // method because both depend on this view.
        view = Utils.findRequiredView(source, R.id.super_tv_stop, "field 'superTvStop' and method 'onViewClicked'");
        target.superTvStop = Utils.castView(view, R.id.super_tv_stop, "field 'superTvStop'", TextView.class);
        view2131231984 = view;
        // Both clickable views forward to the same onViewClicked, passing the clicked view along.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.superBarNetworkip = Utils.findRequiredViewAsType(source, R.id.super_bar_networkip, "field 'superBarNetworkip'", ProgressBar.class);
        target.superBarLocalip = Utils.findRequiredViewAsType(source, R.id.super_bar_localip, "field 'superBarLocalip'", ProgressBar.class);
        target.superBarDns = Utils.findRequiredViewAsType(source, R.id.super_bar_dns, "field 'superBarDns'", ProgressBar.class);
        target.superBarIccid = Utils.findRequiredViewAsType(source, R.id.super_bar_iccid, "field 'superBarIccid'", ProgressBar.class);
        target.superBarStatus1 = Utils.findRequiredViewAsType(source, R.id.super_bar_status1, "field 'superBarStatus1'", ProgressBar.class);
        target.superBarStatus2 = Utils.findRequiredViewAsType(source, R.id.super_bar_status2, "field 'superBarStatus2'", ProgressBar.class);
        target.superBarStatus3 = Utils.findRequiredViewAsType(source, R.id.super_bar_status3, "field 'superBarStatus3'", ProgressBar.class);
        target.superBarDiy = Utils.findRequiredViewAsType(source, R.id.super_bar_diy, "field 'superBarDiy'", ProgressBar.class);
        target.superEdtDiy = Utils.findRequiredViewAsType(source, R.id.super_edt_diy, "field 'superEdtDiy'", EditText.class);
        view = Utils.findRequiredView(source, R.id.super_tv_diyping, "field 'superTvDiyping' and method 'onViewClicked'");
        target.superTvDiyping = Utils.castView(view, R.id.super_tv_diyping, "field 'superTvDiyping'", TextView.class);
        view2131231972 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.superScrollView = Utils.findRequiredViewAsType(source, R.id.super_scrollView, "field 'superScrollView'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        // Uses the typed target directly, with no cast; the base unbind still runs before the
        // fields are nulled.
        T target = this.target;

        super.unbind();

        target.searchHead = null;
        target.titlebarImgKefu = null;
        target.superTvNetworkip = null;
        target.superTvLocalip = null;
        target.superTvDns = null;
        target.superTvIccid = null;
        target.superTvPingstatus1 = null;
        target.superTvPinginfo1 = null;
        target.superTvPingstatus2 = null;
        target.superTvPinginfo2 = null;
        target.superTvPingstatus3 = null;
        target.superTvPinginfo3 = null;
        target.superTvPinginfo4 = null;
        target.superTvStop = null;
        target.superBarNetworkip = null;
        target.superBarLocalip = null;
        target.superBarDns = null;
        target.superBarIccid = null;
        target.superBarStatus1 = null;
        target.superBarStatus2 = null;
        target.superBarStatus3 = null;
        target.superBarDiy = null;
        target.superEdtDiy = null;
        target.superTvDiyping = null;
        target.superScrollView = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // callbacks into the activity.
        view2131231984.setOnClickListener(null);
        view2131231984 = null;
        view2131231972.setOnClickListener(null);
        view2131231972 = null;
    }
}
