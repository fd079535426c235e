/*
 * Butter Knife view binding for StoreInfoActivity. After the base binding has run, the constructor
 * finds each view in the inflated layout by resource id and assigns it to the activity field of
 * the same meaning. unbind clears those fields again, so the activity stops referencing the views.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.briterel.heshanghui.view.StarView;
import com.tm.gmy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StoreInfoActivity_ViewBinding<T extends StoreInfoActivity> extends BaseTitleActivity_ViewBinding<T> {

    public StoreInfoActivity_ViewBinding(T target, View view) {
        super(target, view);

        // Each lookup throws when the id is absent or the view is not of the given class; the
        // quoted text names the field in that error message.
        target.searchHead = Utils.findRequiredViewAsType(view, R.id.search_head, "field 'searchHead'", TextView.class);
        target.titlebarImgKefu = Utils.findRequiredViewAsType(view, R.id.titlebar_img_kefu, "field 'titlebarImgKefu'", ImageView.class);
        target.productImgStoreIcon = Utils.findRequiredViewAsType(view, R.id.product_img_storeIcon, "field 'productImgStoreIcon'", CircleImageView.class);
        target.productTvStorename = Utils.findRequiredViewAsType(view, R.id.product_tv_storename, "field 'productTvStorename'", TextView.class);
        target.productTvStorefans = Utils.findRequiredViewAsType(view, R.id.product_tv_storefans, "field 'productTvStorefans'", TextView.class);
        // The field productTvStoregoin is bound to the product_tv_collect id, so field name and id
        // differ.
        target.productTvStoregoin = Utils.findRequiredViewAsType(view, R.id.product_tv_collect, "field 'productTvStoregoin'", TextView.class);
        target.starView = Utils.findRequiredViewAsType(view, R.id.star_view_info, "field 'starView'", StarView.class);
        target.productRlStore = Utils.findRequiredViewAsType(view, R.id.product_rl_store, "field 'productRlStore'", RelativeLayout.class);
        target.infoTvGoodevaluate = Utils.findRequiredViewAsType(view, R.id.info_tv_goodevaluate, "field 'infoTvGoodevaluate'", TextView.class);
        target.infoTvZizhi = Utils.findRequiredViewAsType(view, R.id.info_tv_zizhi, "field 'infoTvZizhi'", TextView.class);
        target.infoTvQiyezizhi = Utils.findRequiredViewAsType(view, R.id.info_tv_qiyezizhi, "field 'infoTvQiyezizhi'", TextView.class);
        target.infoTvCreatdate = Utils.findRequiredViewAsType(view, R.id.info_tv_creatdate, "field 'infoTvCreatdate'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before the base unbind runs, and every field below is
        // cleared through that local.
        StoreInfoActivity target = (StoreInfoActivity) this.target;

        super.unbind();
        target.searchHead = null;
        target.titlebarImgKefu = null;
        target.productImgStoreIcon = null;
        target.productTvStorename = null;
        target.productTvStorefans = null;
        target.productTvStoregoin = null;
        target.starView = null;
        target.productRlStore = null;
        target.infoTvGoodevaluate = null;
        target.infoTvZizhi = null;
        target.infoTvQiyezizhi = null;
        target.infoTvCreatdate = null;
    }
}
