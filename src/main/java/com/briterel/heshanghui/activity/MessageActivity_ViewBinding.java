/*
 * Adds the recycler and the empty view of the message layout on top of the base title binding. The
 * constructor calls super first so the base views are bound before these two. unbind clears these
 * two fields after the base has released its own bindings.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.tm.gmy.R;

public class MessageActivity_ViewBinding<T extends MessageActivity> extends BaseTitleActivity_ViewBinding<T> {

    public MessageActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", LD_EmptyRecycleView.class);
        target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.recycler = null;
        target.emptyview = null;
    }
}
