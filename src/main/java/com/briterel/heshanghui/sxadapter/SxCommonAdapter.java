/*
 * Generic RecyclerView adapter over one list and one row layout: onCreateViewHolder inflates the
 * layout into a ViewHolder, and onBindViewHolder hands the item to the subclass's convert and
 * attaches the row click, which goes to the optional ItemClickListener.
 */
package com.briterel.heshanghui.sxadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Single-layout adapter. The click reports the data position, which stays right when a
 * WrapRecyclerView puts header rows in front.
 */
public abstract class SxCommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    private final Context mContext;
    /**
     * The caller's list is kept, not copied; after changing it the caller must notify the adapter
     * so getItemCount stays in step.
     */
    private final List<T> mDatas;
    private final int mLayoutId;
    private ItemClickListener mItemClickListener;

    public SxCommonAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mDatas = datas;
        mLayoutId = layoutId;
    }

    protected abstract void convert(ViewHolder holder, T t, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false lets RecyclerView add the row itself while the parent still supplies
        // layout params.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        convert(holder, mDatas.get(position), position);
        // The listener is replaced on every bind, so a recycled row reports the position it was
        // last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.click(position, holder);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void click(int position, ViewHolder holder);
    }
}
