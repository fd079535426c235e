/*
 * Shows the given reasons in a RecyclerView through a CommonAdapter whose convert() draws each Key
 * with a checked or unchecked box from isSelect. The list is held by reference, so a tap changes
 * the isSelect flags on the caller's own models, and a later popup built from the same list shows
 * the last choice checked. The popup fills the screen so the why_pop_blank area above the list can
 * catch the taps that close it.
 */
package com.briterel.heshanghui.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.model.WhyReturnModel;
import com.tm.gmy.R;

import java.util.List;

/**
 * Bottom list of reasons with the current one (isSelect) checked. Tapping a reason makes it the
 * only selected one, passes it to the listener and closes the popup; tapping above the list
 * closes it without a choice.
 */
public class SelectChangeProWhyPopupWindow extends PopupWindow {
    private OnSetSelectModel mListener;

    public SelectChangeProWhyPopupWindow(Activity context, final List<WhyReturnModel> list) {
        super(context);
        View view = context.getLayoutInflater().inflate(R.layout.pop_change_pro_why, null);
        // Tapping this area closes the popup with no listener call and no change to the selection.
        view.findViewById(R.id.why_pop_blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        final CommonAdapter<WhyReturnModel> adapter = new CommonAdapter<WhyReturnModel>(context, R.layout.pop_change_pro_why_item, list) {
            @Override
            protected void convert(ViewHolder holder, WhyReturnModel model, int position) {
                holder.setText(R.id.why_item_name, model.Key);
                ImageView check = holder.getView(R.id.why_item_check);
                check.setImageResource(model.isSelect ? R.mipmap.cb_s : R.mipmap.cb_n);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Clearing every flag before setting the tapped one keeps at most one reason
                // selected; tapping the already selected reason leaves it selected and still
                // reports it.
                for (WhyReturnModel model : list) {
                    model.isSelect = false;
                }
                list.get(position).isSelect = true;
                // Redraws the checks before the popup closes; the models stay changed after
                // dismissal.
                adapter.notifyDataSetChanged();
                // The listener receives the model object held in list at the tapped position.
                if (mListener != null) {
                    mListener.SkuSelect(list.get(position));
                }
                dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        RecyclerView recycler = view.findViewById(R.id.why_pop_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setAdapter(adapter);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Uses the popupwindow_bottom animation style for showing and hiding.
        setAnimationStyle(R.style.popupwindow_bottom);
    }

    public void setOnSetSelectModel(OnSetSelectModel listener) {
        mListener = listener;
    }

    public interface OnSetSelectModel {
        void SkuSelect(WhyReturnModel model);
    }
}
