/*
 * Keeps a separate empty view and the list mutually exclusive. setAdapter moves a single data
 * observer from the old adapter to the new one, and setAdapter, setEmptyView and every
 * count-changing adapter notification re-run checkIfEmpty, which sets both visibilities from the
 * adapter's item count.
 */
package com.briterel.heshanghui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * RecyclerView that, once it has an adapter and an empty view, shows the empty view in its place
 * while the adapter has no items, and itself otherwise. Adapter data changes are followed.
 */
public class LD_EmptyRecycleView extends RecyclerView {
    private View mEmptyView;

    /**
     * Only count-changing callbacks are handled; range changes and moves keep the item count, so
     * they need no re-check.
     */
    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public LD_EmptyRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter old = getAdapter();
        // Unregistering first stops a replaced adapter from still toggling the empty view.
        if (old != null) {
            old.unregisterAdapterDataObserver(mObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        checkIfEmpty();
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        checkIfEmpty();
    }

    public boolean isEnmty() {
        // A null adapter counts as empty.
        return getAdapter() == null || getAdapter().getItemCount() == 0;
    }

    private void checkIfEmpty() {
        // Does nothing until both an empty view and an adapter are set, so setting the adapter to
        // null leaves both visibilities as they were.
        if (mEmptyView != null && getAdapter() != null) {
            boolean empty = isEnmty();
            mEmptyView.setVisibility(empty ? VISIBLE : GONE);
            setVisibility(empty ? GONE : VISIBLE);
        }
    }
}
