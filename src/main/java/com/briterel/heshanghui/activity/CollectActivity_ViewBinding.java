/*
 * Binds three views of a CollectActivity by id, checking each against its expected type: a
 * recycler, its empty view and the refresh layout. The base title-bar binding runs first. On
 * unbind the base binding is released, then the three fields are set back to null.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tm.gmy.R;

public class CollectActivity_ViewBinding<T extends CollectActivity> extends BaseTitleActivity_ViewBinding<T> {
    public CollectActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.collectRecycler = Utils.findRequiredViewAsType(source, R.id.collect_recycler, "field 'collectRecycler'", LD_EmptyRecycleView.class);
        target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // The target is kept in a local before super.unbind(), so the fields below can be cleared
        // whatever the base call does with this.target.
        T target = this.target;

        super.unbind();

        target.collectRecycler = null;
        target.emptyview = null;
        target.refreshLayout = null;
    }
}
