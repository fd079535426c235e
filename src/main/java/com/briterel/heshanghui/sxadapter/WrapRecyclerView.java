/*
 * Puts header views in front of any adapter by handing the RecyclerView a wrapping adapter, mWrap,
 * which answers for the headers itself and forwards every other position to the inner adapter,
 * shifted by the header count. mObserver carries the inner adapter's change notices to mWrap with
 * the same shift. setAdapter must be used for this, since it registers the observer and installs
 * mWrap in place of the given adapter.
 */
package com.briterel.heshanghui.sxadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView that shows its header views above the rows of the adapter it is given. The
 * adapter keeps its own positions; header rows come first in the list.
 */
public class WrapRecyclerView extends RecyclerView {
    /**
     * Header view types count up from the lowest int, one per header; an inner adapter type in
     * that range would be taken for a header.
     */
    private static final int HEADER_TYPE = Integer.MIN_VALUE;
    private final List<View> mHeaders = new ArrayList<>();
    private Adapter mInner;

    private final Adapter<RecyclerView.ViewHolder> mWrap = new Adapter<RecyclerView.ViewHolder>() {
        @Override
        public int getItemViewType(int position) {
            int headers = mHeaders.size();
            // With 2 headers, list position 3 asks the inner adapter for its position 1.
            return position < headers ? HEADER_TYPE + position : mInner.getItemViewType(position - headers);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType >= HEADER_TYPE && viewType < HEADER_TYPE + mHeaders.size()) {
                // The holder just wraps the stored header view, and since each header has its own
                // type, one holder is made per header.
                return new RecyclerView.ViewHolder(mHeaders.get(viewType - HEADER_TYPE)) {
                };
            }
            return mInner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Headers need no binding: their views are shown as given.
            if (position >= mHeaders.size()) {
                mInner.onBindViewHolder(holder, position - mHeaders.size());
            }
        }

        @Override
        public int getItemCount() {
            return mHeaders.size() + mInner.getItemCount();
        }
    };

    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            mWrap.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // Inner positions move down by the header count, e.g. a change at inner position 0
            // with 2 headers is reported at list position 2.
            mWrap.notifyItemRangeChanged(positionStart + mHeaders.size(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            mWrap.notifyItemRangeChanged(positionStart + mHeaders.size(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mWrap.notifyItemRangeInserted(positionStart + mHeaders.size(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mWrap.notifyItemRangeRemoved(positionStart + mHeaders.size(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // A move is reported as a full refresh rather than shifted.
            mWrap.notifyDataSetChanged();
        }
    };

    public WrapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View view) {
        mHeaders.add(view);
        // Before an adapter is set there is nothing to refresh; the header shows once setAdapter
        // installs mWrap.
        if (mInner != null) {
            mWrap.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The previous inner adapter is unregistered so its changes stop reaching mWrap.
        if (mInner != null) {
            mInner.unregisterAdapterDataObserver(mObserver);
        }
        mInner = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        super.setAdapter(adapter == null ? null : mWrap);
    }
}
