/*
 * NestedScrollView that passes each scroll position change to one optional listener, sending
 * itself along with the new and old horizontal and vertical offsets.
 */
package com.briterel.heshanghui.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class SNestedScrollView extends NestedScrollView {

    private OnScrollChangedListener mOnScrollChangedListener;

    public SNestedScrollView(Context context) {
        super(context);
    }

    public SNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The superclass runs first; nothing is forwarded until a listener is set, and setting a
        // new one replaces the old.
        if (mOnScrollChangedListener != null) {
            mOnScrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public void setOnScrollChangedListener(
            final OnScrollChangedListener mOnScrollChangedListener) {
        this.mOnScrollChangedListener = mOnScrollChangedListener;
    }

    public interface OnScrollChangedListener {
        /**
         * l and t are the new horizontal and vertical offsets, and oldl and oldt are the previous
         * ones.
         */
        void onScrollChanged(NestedScrollView who, int l, int t, int oldl,
                             int oldt);
    }
}
