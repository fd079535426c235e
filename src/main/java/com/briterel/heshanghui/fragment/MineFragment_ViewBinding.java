/*
 * Binds the views of the fragment's layout to MineFragment's fields and sends clicks on fifteen of
 * them to the fragment's single onViewClicked handler. unbind undoes all of it. The constructor
 * finds each view in source, casts it to the field's declared type and stores it on the target.
 * Views that take clicks are also kept in this class's own view fields so unbind can detach their
 * listeners. The constructor needs a source that already holds the inflated layout. Until unbind
 * runs, the fragment keeps its references to those views.
 */
package com.briterel.heshanghui.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tm.gmy.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * T lets the same bindings serve MineFragment or a subclass of it. The target read in unbind is
 * inherited from BaseFragment_ViewBinding, which receives the same target and source in the super
 * call.
 */
public class MineFragment_ViewBinding<T extends MineFragment> extends BaseFragment_ViewBinding<T> {
    /**
     * Each view field keeps one view that was given a click listener; it is set in the constructor
     * and cleared in unbind. These are kept here rather than read back from the target because the
     * mine_ll_goMyAttention view has no target field.
     */
    private View view2131231461;
    private View view2131231472;
    private View view2131231474;
    private View view2131231469;
    private View view2131231473;
    private View view2131231476;
    private View view2131231470;
    private View view2131231475;
    private View view2131231471;
    private View view2131231460;
    private View view2131231464;
    private View view2131231455;
    private View view2131231458;
    private View view2131231466;
    private View view2131231459;

    public MineFragment_ViewBinding(final T target, View source) {
        // The base binding runs first, so whatever it binds is in place before the lookups below.
        super(target, source);

        // Like every required lookup here, this throws with the quoted description in its message
        // if the id is absent from source or the view is not a TextView, so binding stops at the
        // first missing or mistyped view.
        target.mineTxtTel = Utils.findRequiredViewAsType(source, R.id.mine_txt_tel, "field 'mineTxtTel'", TextView.class);
        // Reused for each clickable view: it is looked up as a plain View, cast for the target's
        // field, stored in a view field for unbind and then given its listener.
        View view;
        // The description names both the field and onViewClicked because this view serves both.
        // The text only appears in the error raised when the lookup fails.
        view = Utils.findRequiredView(source, R.id.mine_ll_goMyInfo, "field 'mineLlGoMyInfo' and method 'onViewClicked'");
        target.mineLlGoMyInfo = Utils.castView(view, R.id.mine_ll_goMyInfo, "field 'mineLlGoMyInfo'", RelativeLayout.class);
        view2131231461 = view;
        // DebouncingOnClickListener drops a click that arrives before the re-enable posted by the
        // previous click has run on the main thread, so a quick double tap runs onViewClicked
        // once. Each listener in this constructor passes its view to the same handler, which has
        // to tell the views apart by their ids.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_txt_goLiuliangKa, "field 'mineTxtGoLiuliangKa' and method 'onViewClicked'");
        target.mineTxtGoLiuliangKa = Utils.castView(view, R.id.mine_txt_goLiuliangKa, "field 'mineTxtGoLiuliangKa'", TextView.class);
        view2131231472 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_txt_goQuan, "field 'mineTxtGoQuan' and method 'onViewClicked'");
        target.mineTxtGoQuan = Utils.castView(view, R.id.mine_txt_goQuan, "field 'mineTxtGoQuan'", TextView.class);
        view2131231474 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_txt_goAllOrder, "field 'mineTxtGoAllOrder' and method 'onViewClicked'");
        target.mineTxtGoAllOrder = Utils.castView(view, R.id.mine_txt_goAllOrder, "field 'mineTxtGoAllOrder'", TextView.class);
        view2131231469 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_txt_goPay, "field 'mineTxtGoPay' and method 'onViewClicked'");
        target.mineTxtGoPay = Utils.castView(view, R.id.mine_txt_goPay, "field 'mineTxtGoPay'", TextView.class);
        view2131231473 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_txt_goSend, "field 'mineTxtGoSend' and method 'onViewClicked'");
        target.mineTxtGoSend = Utils.castView(view, R.id.mine_txt_goSend, "field 'mineTxtGoSend'", TextView.class);
        view2131231476 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_txt_goDelivery, "field 'mineTxtGoDelivery' and method 'onViewClicked'");
        target.mineTxtGoDelivery = Utils.castView(view, R.id.mine_txt_goDelivery, "field 'mineTxtGoDelivery'", TextView.class);
        view2131231470 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_txt_goRemark, "field 'mineTxtGoRemark' and method 'onViewClicked'");
        target.mineTxtGoRemark = Utils.castView(view, R.id.mine_txt_goRemark, "field 'mineTxtGoRemark'", TextView.class);
        view2131231475 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_txt_goEnd, "field 'mineTxtGoEnd' and method 'onViewClicked'");
        target.mineTxtGoEnd = Utils.castView(view, R.id.mine_txt_goEnd, "field 'mineTxtGoEnd'", TextView.class);
        view2131231471 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_ll_goMyCollect, "field 'mineLlGoMyCollect' and method 'onViewClicked'");
        // This view is cast to TextView, while the other cast mine_ll_go views are LinearLayout or
        // RelativeLayout, so the layout must declare mine_ll_goMyCollect as a TextView or a
        // subclass of it.
        target.mineLlGoMyCollect = Utils.castView(view, R.id.mine_ll_goMyCollect, "field 'mineLlGoMyCollect'", TextView.class);
        view2131231460 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_ll_goSafety, "field 'mineLlGoSafety' and method 'onViewClicked'");
        target.mineLlGoSafety = Utils.castView(view, R.id.mine_ll_goSafety, "field 'mineLlGoSafety'", LinearLayout.class);
        view2131231464 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_ll_goAddress, "field 'mineLlGoAddress' and method 'onViewClicked'");
        target.mineLlGoAddress = Utils.castView(view, R.id.mine_ll_goAddress, "field 'mineLlGoAddress'", LinearLayout.class);
        view2131231455 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_ll_goKefu, "field 'mineLlGoKefu' and method 'onViewClicked'");
        target.mineLlGoKefu = Utils.castView(view, R.id.mine_ll_goKefu, "field 'mineLlGoKefu'", LinearLayout.class);
        view2131231458 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The views from here to mine_txt_sviptime get no listener and no view field, so unbind
        // only nulls them on the target.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // mine_ll_goPay through mine_ll_goEnd are stored apart from the clickable mine_txt_go
        // views bound above and have no click handling of their own.
        target.mineLlGoPay = Utils.findRequiredViewAsType(source, R.id.mine_ll_goPay, "field 'mineLlGoPay'", LinearLayout.class);
        target.mineLlGoSend = Utils.findRequiredViewAsType(source, R.id.mine_ll_goSend, "field 'mineLlGoSend'", LinearLayout.class);
        target.mineLlGoDelivery = Utils.findRequiredViewAsType(source, R.id.mine_ll_goDelivery, "field 'mineLlGoDelivery'", LinearLayout.class);
        target.mineLlGoRemark = Utils.findRequiredViewAsType(source, R.id.mine_ll_goRemark, "field 'mineLlGoRemark'", LinearLayout.class);
        target.mineLlGoEnd = Utils.findRequiredViewAsType(source, R.id.mine_ll_goEnd, "field 'mineLlGoEnd'", LinearLayout.class);
        target.mineHead = Utils.findRequiredViewAsType(source, R.id.mine_head, "field 'mineHead'", CircleImageView.class);
        target.mineLikeLl = Utils.findRequiredViewAsType(source, R.id.mine_like_ll, "field 'mineLikeLl'", LinearLayout.class);
        target.mineRecycler = Utils.findRequiredViewAsType(source, R.id.mine_recycler, "field 'mineRecycler'", RecyclerView.class);
        target.mineNsvScroll = Utils.findRequiredViewAsType(source, R.id.mine_nsv_scroll, "field 'mineNsvScroll'", NestedScrollView.class);
        target.mineTxtSviptime = Utils.findRequiredViewAsType(source, R.id.mine_txt_sviptime, "field 'mineTxtSviptime'", TextView.class);
        // Lookups run in the order written, which decides only which missing view is reported
        // first. mine_ll_goSvip follows the same clickable pattern as the views above.
        view = Utils.findRequiredView(source, R.id.mine_ll_goSvip, "field 'mineLlGoSvip' and method 'onViewClicked'");
        target.mineLlGoSvip = Utils.castView(view, R.id.mine_ll_goSvip, "field 'mineLlGoSvip'", LinearLayout.class);
        view2131231466 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view gets a listener but no target field, so its description mentions only the
        // method, and the view field below is the only reference kept to it.
        view = Utils.findRequiredView(source, R.id.mine_ll_goMyAttention, "method 'onViewClicked'");
        view2131231459 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied before super.unbind() runs, so the clearing below uses this
        // reference whatever the base class does with its own field.
        MineFragment target = this.target;
        super.unbind();

        // Nulls each field the constructor set on the target, so after unbind the fragment reads
        // null from them rather than views of a discarded layout.
        target.mineTxtTel = null;
        target.mineLlGoMyInfo = null;
        target.mineTxtGoLiuliangKa = null;
        target.mineTxtGoQuan = null;
        target.mineTxtGoAllOrder = null;
        target.mineTxtGoPay = null;
        target.mineTxtGoSend = null;
        target.mineTxtGoDelivery = null;
        target.mineTxtGoRemark = null;
        target.mineTxtGoEnd = null;
        target.mineLlGoMyCollect = null;
        target.mineLlGoSafety = null;
        target.mineLlGoAddress = null;
        target.mineLlGoKefu = null;
        target.refreshLayout = null;
        target.mineLlGoPay = null;
        target.mineLlGoSend = null;
        target.mineLlGoDelivery = null;
        target.mineLlGoRemark = null;
        target.mineLlGoEnd = null;
        target.mineHead = null;
        target.mineLikeLl = null;
        target.mineRecycler = null;
        target.mineNsvScroll = null;
        target.mineTxtSviptime = null;
        target.mineLlGoSvip = null;

        // Removing each listener drops the anonymous class that captured target, and nulling the
        // view field releases the view; every view field set in the constructor is handled here.
        view2131231461.setOnClickListener(null);
        view2131231461 = null;
        view2131231472.setOnClickListener(null);
        view2131231472 = null;
        view2131231474.setOnClickListener(null);
        view2131231474 = null;
        view2131231469.setOnClickListener(null);
        view2131231469 = null;
        view2131231473.setOnClickListener(null);
        view2131231473 = null;
        view2131231476.setOnClickListener(null);
        view2131231476 = null;
        view2131231470.setOnClickListener(null);
        view2131231470 = null;
        view2131231475.setOnClickListener(null);
        view2131231475 = null;
        view2131231471.setOnClickListener(null);
        view2131231471 = null;
        view2131231460.setOnClickListener(null);
        view2131231460 = null;
        view2131231464.setOnClickListener(null);
        view2131231464 = null;
        view2131231455.setOnClickListener(null);
        view2131231455 = null;
        view2131231458.setOnClickListener(null);
        view2131231458 = null;
        view2131231466.setOnClickListener(null);
        view2131231466 = null;
        view2131231459.setOnClickListener(null);
        view2131231459 = null;
    }
}
