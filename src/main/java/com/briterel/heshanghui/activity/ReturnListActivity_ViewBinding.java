/*
 * Binds the return-list screen's views to the ReturnListActivity fields after the base title
 * bindings are made, and clears those fields again on unbind. Each lookup is required, so a layout
 * that lacks any of these ids fails at bind time with the quoted field name in the error.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.tm.gmy.R;

public class ReturnListActivity_ViewBinding<T extends ReturnListActivity> extends BaseTitleActivity_ViewBinding<T> {


    public ReturnListActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", LD_EmptyRecycleView.class);
        target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
        target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.empty_title, "field 'emptyTitle'", TextView.class);
        target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Holds the target in a local before super.unbind() runs, so the fields below can still be
        // nulled afterward.
        T target = this.target;
        super.unbind();

        target.recycler = null;
        target.emptyImage = null;
        target.emptyTitle = null;
        target.emptyview = null;
    }
}
