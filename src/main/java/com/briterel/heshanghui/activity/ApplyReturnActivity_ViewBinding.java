/*
 * Wires ApplyReturnActivity's views from the given source view into the target's fields, and sends
 * clicks on tv_why and tv_sumbit to target.onViewClicked. The constructor looks up each view by id
 * and casts it to its declared widget type. It keeps the two clickable views in fields so that
 * unbind() can later remove their listeners. unbind() depends on the constructor having run: it
 * clears all ten view fields on the target, then detaches both click listeners, which drops the
 * references from those views back to the activity.
 */
package com.briterel.heshanghui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.tm.gmy.R;

public class ApplyReturnActivity_ViewBinding<T extends ApplyReturnActivity> extends BaseTitleActivity_ViewBinding<T> {
    /**
     * Holds the tv_why view so unbind() can remove its click listener.
     */
    private View view2131232299;
    /**
     * Holds the tv_sumbit view for the same reason.
     */
    private View view2131232291;

    /**
     * Calls super first so the base title bindings exist before this activity's own views are
     * bound; each lookup fails with the quoted description if the id is missing or the view has
     * another type.
     */
    public ApplyReturnActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        target.imgPro = Utils.findRequiredViewAsType(source, R.id.imgPro, "field 'imgPro'", ImageView.class);
        target.tvProName = Utils.findRequiredViewAsType(source, R.id.tv_proName, "field 'tvProName'", TextView.class);
        target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tv_skuName, "field 'tvSkuName'", TextView.class);
        target.recyclerPro = Utils.findRequiredViewAsType(source, R.id.recyclerPro, "field 'recyclerPro'", RecyclerView.class);
        // Fetched as a plain View first because it both fills tvWhy and receives a click listener;
        // castView then checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_why, "field 'tvWhy' and method 'onViewClicked'");
        target.tvWhy = Utils.castView(view, R.id.tv_why, "field 'tvWhy'", TextView.class);
        view2131232299 = view;
        // Debounced clicks go to onViewClicked, which must tell tv_why and tv_sumbit apart by view
        // id because both views share that method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edtInfo = Utils.findRequiredViewAsType(source, R.id.edt_info, "field 'edtInfo'", EditText.class);
        target.recyclerImg = Utils.findRequiredViewAsType(source, R.id.recyclerImg, "field 'recyclerImg'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_sumbit, "field 'tvSumbit' and method 'onViewClicked'");
        target.tvSumbit = Utils.castView(view, R.id.tv_sumbit, "field 'tvSumbit'", TextView.class);
        view2131232291 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llOnePro = Utils.findRequiredViewAsType(source, R.id.ll_one_pro, "field 'llOnePro'", LinearLayout.class);
        target.edtPrice = Utils.findRequiredViewAsType(source, R.id.edt_price, "field 'edtPrice'", EditText.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind() so the subclass fields can still
        // be cleared through it afterwards.
        ApplyReturnActivity target = this.target;
        super.unbind();
        target.imgPro = null;
        target.tvProName = null;
        target.tvSkuName = null;
        target.recyclerPro = null;
        target.tvWhy = null;
        target.edtInfo = null;
        target.recyclerImg = null;
        target.tvSumbit = null;
        target.llOnePro = null;
        target.edtPrice = null;

        // Listener removal uses the stored views, so it still works after the target fields have
        // just been set to null.
        view2131232299.setOnClickListener(null);
        view2131232299 = null;
        view2131232291.setOnClickListener(null);
        view2131232291 = null;
    }
}
