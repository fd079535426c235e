/*
 * The row scrolls its own content horizontally: the main child is laid out across the full width
 * and the menu children beyond the right edge, so a scrollX between 0 and the total menu width
 * reveals them. OnSwipeItemTouchListener picks the row being dragged, scrolls it directly during a
 * drag, and on release calls smoothTo, which starts the Scroller that computeScroll then steps
 * frame by frame. The layout needs at least one child, since onMeasure reads child 0.
 */
package com.briterel.heshanghui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * List item whose first child fills the row and whose other children (the menu, e.g. a delete
 * button) sit to its right; swiping the row left reveals them. Used as the root of a RecyclerView
 * item together with OnSwipeItemTouchListener on that RecyclerView.
 */
public class SwipeItemLayout extends ViewGroup {
    /**
     * Drives the settle animation; computeScroll reads its position on every frame until it
     * finishes.
     */
    private final Scroller mScroller;

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View main = getChildAt(0);
        // The row's height comes from the main child alone; each menu child is forced to that
        // exact height, and its width comes from its own layout width with no limit from the row.
        measureChild(main, widthMeasureSpec, heightMeasureSpec);
        int height = main.getMeasuredHeight();
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            menu.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0,
                    menu.getLayoutParams().width), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        // Width is the main child's width resolved against the parent's spec; the menus add
        // nothing, as they stay off-screen until scrolled in.
        setMeasuredDimension(resolveSize(main.getMeasuredWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = r - l;
        // Coordinates are local: the main child spans the row's own width, and the menus follow
        // one after another from that width. With width 1080 and two 150-pixel menus, they occupy
        // 1080-1230 and 1230-1380.
        getChildAt(0).layout(0, 0, x, b - t);
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            menu.layout(x, 0, x + menu.getMeasuredWidth(), b - t);
            x += menu.getMeasuredWidth();
        }
    }

    /**
     * Sum of the menu children's measured widths, the largest scrollX a drag or settle uses.
     */
    private int menuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    private void smoothTo(int x) {
        // Animates from the current scrollX to x over 250 ms; invalidate schedules the draw that
        // calls computeScroll.
        mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            // Keeps requesting frames until the Scroller reports it is done.
            postInvalidateOnAnimation();
        }
    }

    /**
     * Drags the touched item sideways and lets it settle open or closed. A touch anywhere but on
     * the menu of the open item closes that item and is consumed.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        /**
         * Distance in pixels a finger must move before a horizontal drag starts.
         */
        private final int mTouchSlop;
        /**
         * The row touched at the last down event, or the row left open; null when the touch hit no
         * SwipeItemLayout.
         */
        private SwipeItemLayout mItem;
        private float mDownX;
        private float mDownY;
        private float mLastX;
        private boolean mDragging;

        public OnSwipeItemTouchListener(Context context) {
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mDownX = mLastX = e.getX();
                mDownY = e.getY();
                mDragging = false;
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                SwipeItemLayout item = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                // An open row is closed and the whole gesture consumed when the down lands on
                // another row or on the open row's visible content. With width 1080 and scrollX
                // 300, x - left below 780 counts as content, while 780 and up hits the menu and
                // passes through.
                if (mItem != null && mItem.getScrollX() != 0
                        && (mItem != item || e.getX() - item.getLeft() < item.getWidth() - item.getScrollX())) {
                    mItem.smoothTo(0);
                    mItem = null;
                    return true;
                }
                mItem = item;
            } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && mItem != null && !mDragging) {
                float dx = Math.abs(e.getX() - mDownX);
                // A drag starts only once horizontal travel passes the touch slop and exceeds
                // vertical travel, so steep moves still scroll the list.
                if (dx > mTouchSlop && dx > Math.abs(e.getY() - mDownY)) {
                    mDragging = true;
                    // Stops the list's parent from taking over the gesture once the drag has
                    // begun.
                    rv.getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
            // Returning true from here on routes the rest of the gesture to onTouchEvent instead
            // of the row's children.
            return mDragging;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (!mDragging) {
                return;
            }
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_MOVE) {
                // Moving the finger left increases scrollX by the distance since the last event,
                // clamped to 0..menuWidth. Example: scrollX 100, mLastX 500 and x 450 give 150.
                int x = (int) (mItem.getScrollX() + mLastX - e.getX());
                mItem.scrollTo(Math.max(0, Math.min(x, mItem.menuWidth())), 0);
                mLastX = e.getX();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mDragging = false;
                // Settles open if more than half the menu is showing: with a 300-pixel menu,
                // scrollX 160 opens to 300 and 150 closes to 0.
                mItem.smoothTo(mItem.getScrollX() > mItem.menuWidth() / 2 ? mItem.menuWidth() : 0);
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
