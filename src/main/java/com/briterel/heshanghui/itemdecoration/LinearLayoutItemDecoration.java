/*
 * Draws a drawable as a divider between the items of a linear RecyclerView and reserves room for
 * it, along the orientation given at construction. getItemOffsets opens a gap the drawable's
 * intrinsic height (vertical) or width (horizontal) before every item except adapter position 0.
 * onDraw paints the drawable into the gap ahead of each visible child from the second on. An
 * optional padding trims the divider at both ends.
 */
package com.briterel.heshanghui.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LinearLayoutItemDecoration extends RecyclerView.ItemDecoration {
    private Context mContext;
    private Drawable mDrawable;
    private int mOrientation;
    private int mPadding;

    public LinearLayoutItemDecoration(Context context, int drawId,int orientation) {
        mContext = context;
        mDrawable = ContextCompat.getDrawable(mContext, drawId);
        mOrientation = orientation;
    }
    public LinearLayoutItemDecoration(Context context, int drawId,int padding,int orientation) {
        mContext = context;
        mDrawable = ContextCompat.getDrawable(mContext, drawId);
        mPadding = padding;
        mOrientation = orientation;
    }
    /**
     * This constructor leaves mOrientation at 0, which equals LinearLayoutManager.HORIZONTAL, and
     * leaves mPadding at 0.
     */
    public LinearLayoutItemDecoration(Context context, Drawable drawable) {
        mContext = context;
        mDrawable = drawable;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call zeroes outRect, so position 0 gets no gap.
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildAdapterPosition(view);

        if (mOrientation == LinearLayoutManager.VERTICAL) {
            if (pos != 0) {
                outRect.top = mDrawable.getIntrinsicHeight();
            }
        } else if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            if (pos != 0) {
                outRect.left = mDrawable.getIntrinsicWidth();
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawV(c, parent, childCount);
        } else if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            drawH(c, parent, childCount);
        }
    }

    private void drawH(Canvas c, RecyclerView parent, int childCount) {
        Rect mBounds = new Rect();
        //第一个item前面不画divider
        mBounds.top = parent.getPaddingTop() + mPadding + (parent.getChildAt(0) == null ? 0 :parent.getChildAt(0).getPaddingTop()) ;
        mBounds.bottom = parent.getHeight() - parent.getPaddingBottom()- mPadding - (parent.getChildAt(0) == null ? 0 : parent.getChildAt(0).getPaddingBottom());
        for (int i = 1; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // The divider ends at the child's left edge and extends back by the intrinsic width,
            // filling the gap that getItemOffsets reserved.
            final int right = child.getLeft();
            mBounds.right = right;
            mBounds.left = right - mDrawable.getIntrinsicWidth();
            mDrawable.setBounds(mBounds);
            mDrawable.draw(c);
        }
    }

    private void drawV(Canvas c, RecyclerView parent, int childCount) {
        Rect mBounds = new Rect();
        //第一个item上面不画divider
        mBounds.left = parent.getPaddingLeft() + mPadding + (parent.getChildAt(0) == null ? 0 : parent.getChildAt(0).getPaddingLeft());
        mBounds.right = parent.getWidth() - parent.getPaddingRight() - mPadding - (parent.getChildAt(0) == null ? 0 :parent.getChildAt(0).getPaddingRight());
        for (int i = 1; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // Example: a 2 px tall drawable and a child top of 100 give bounds from 98 to 100,
            // just above the child.
            final int top = child.getTop();
            mBounds.bottom = top;
            mBounds.top = mBounds.bottom - mDrawable.getIntrinsicHeight();
            mDrawable.setBounds(mBounds);
            mDrawable.draw(c);
        }
    }
}
