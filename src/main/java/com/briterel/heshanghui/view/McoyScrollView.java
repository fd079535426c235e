/*
 * Forwards every onScrollChanged callback, after the ScrollView's own handling, to a single
 * optional listener with the new and old scroll offsets in pixels.
 */
package com.briterel.heshanghui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports every scroll position change to its listener.
 */
public class McoyScrollView extends ScrollView {
    private OnJDScrollListener mListener;

    public McoyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnJDScrollListener(OnJDScrollListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Without a listener, scrolling behaves like a plain ScrollView.
        if (mListener != null) {
            mListener.onScroll(l, t, oldl, oldt);
        }
    }

    public interface OnJDScrollListener {
        void onScroll(int scrollX, int scrollY, int oldx, int oldy);
    }
}
