/*
 * Connects the attention-store activity's view fields to views found by id in the layout root. The
 * constructor first lets the base binding fill the title-bar fields, then looks up five views;
 * findRequiredViewAsType throws if an id is missing or has a different type, naming the field in
 * its message. unbind clears the same five fields so the activity holds no views afterwards.
 */
package com.briterel.heshanghui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tm.gmy.R;

public class MyAttentionStoreActivity_ViewBinding<T extends MyAttentionStoreActivity> extends BaseTitleActivity_ViewBinding<T> {
    @UiThread
    public MyAttentionStoreActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.titlebarImgKefu = Utils.findRequiredViewAsType(source, R.id.titlebar_img_kefu, "field 'titlebarImgKefu'", ImageView.class);
        target.attentionRecycler = Utils.findRequiredViewAsType(source, R.id.attention_recycler, "field 'attentionRecycler'", LD_EmptyRecycleView.class);
        target.attentionSmartRefresh = Utils.findRequiredViewAsType(source, R.id.attention_smartRefresh, "field 'attentionSmartRefresh'", SmartRefreshLayout.class);
        target.attentionTvCount = Utils.findRequiredViewAsType(source, R.id.attention_tv_count, "field 'attentionTvCount'", TextView.class);
        target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The target is kept in a local so the fields can still be cleared after the base unbind
        // runs.
        T target = this.target;
        super.unbind();

        target.titlebarImgKefu = null;
        target.attentionRecycler = null;
        target.attentionSmartRefresh = null;
        target.attentionTvCount = null;
        target.emptyview = null;
    }
}
