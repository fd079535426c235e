/*
 * Shows a product's parameters as title and content rows in a vertical RecyclerView with dividers.
 * The content area is set to 80% of the display height, and the close text dismisses the popup.
 * Rows come from the product model's _proparams list, bound by an adapter built in initView.
 */
package com.briterel.heshanghui.view;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briterel.heshanghui.itemdecoration.LinearLayoutItemDecoration;
import com.briterel.heshanghui.model.ParamsModel;
import com.briterel.heshanghui.model.ProductDetailModel;
import com.briterel.heshanghui.sxadapter.SxCommonAdapter;
import com.briterel.heshanghui.sxadapter.ViewHolder;
import com.tm.gmy.R;

public class SpecificationsPopupWindow extends BasePopupWomdow{

    private RecyclerView recyclerView;
    private ProductDetailModel mProductDetailModel;
    private RelativeLayout content;

    public SpecificationsPopupWindow(Activity context, ProductDetailModel productDetailModel) {
        // The model is assigned before super.onCreat, because initView reads its _proparams list.
        this.mProductDetailModel = productDetailModel;
        super.onCreat(context);
    }

    @Override
    protected void initView(View view) {

        //动画
        setAnimationStyle(R.style.pop_animation);
        recyclerView = (RecyclerView) getView(R.id.specifications_recycler);
        content = (RelativeLayout) getView(R.id.content);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        // The height is set to 80% of the display height, truncated to whole pixels; a 2000-pixel
        // display gives 1600.
        params.height=(int)(context.getWindowManager().getDefaultDisplay().getHeight()*0.8);
        content.setLayoutParams(params);

        TextView title = (TextView) getView(com.gxz.R.id.title);
        // Each ParamsModel binds its _title to item_name and its _content to item_more.
        SxCommonAdapter specificationsAdapter = new SxCommonAdapter<ParamsModel>(context, mProductDetailModel._proparams, R.layout.popup_specifications_item) {
            @Override
            protected void convert(ViewHolder holder, ParamsModel detailModel, int position) {
                TextView itemName = (TextView) holder.getView(R.id.item_name);
                TextView itemMore = (TextView) holder.getView(R.id.item_more);
                itemName.setText(detailModel._title);
                itemMore.setText(detailModel._content);
            }
        };
        recyclerView.setAdapter(specificationsAdapter);
        // The item_specifications drawable is used as the divider between the vertical rows.
        recyclerView.addItemDecoration(new LinearLayoutItemDecoration(context, R.drawable.item_specifications,LinearLayoutManager.VERTICAL));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        TextView close = (TextView) getView(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getPopupLayout() {
        return R.layout.popupwindow_specifications;
    }
}
