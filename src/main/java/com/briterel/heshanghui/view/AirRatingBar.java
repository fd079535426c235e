/*
 * Draws a row of rating stars from three bitmaps (unselected, half and full) and lets the user set
 * the rating by touching or dragging across the row. initTypeArray reads the images, sizes,
 * spacing, star count and starting rating from XML attributes and picks whether the last selected
 * star is drawn full or half. onTouchEvent maps the touch x to a star count and a half or full
 * state, stores both, redraws and reports a rate and position to the OnStarChangeListener. onDraw
 * and onMeasure read the same bitmaps, count and spacing.
 */
package com.briterel.heshanghui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.tm.gmy.R;

/**
 * Description: 评星控件
 */

public class AirRatingBar extends View {
    private static final String TAG = "AirRatingBar";
    /**
     * 未选中图片
     */
    private Bitmap mRatingNormal;
    /**
     * 半选中图片
     */
    private Bitmap mRatingHalf;
    /**
     * 全选中图片
     */
    private Bitmap mRatingSelected;
    /**
     * 总评星个数
     */
    private int mRatingTotalNum = 5;
    /**
     * Selected star count; XML may give a fraction such as 3.5, while touches and
     * setSelectedNumber store whole numbers and let status carry the half.
     */
    private float mRatingSelectedNumber;
    /**
     * 星星之间那个空格
     */
    private int mRatingDistance;

    private Paint mPaint;
    /**
     * 星星的大小重置
     */
    private float mRatingWidth, mRatingHeight;
    /**
     * true表示全选
     */
    private boolean isFull;

    public AirRatingBar(Context context) {
        this(context, null);
    }

    public AirRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AirRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
        initTypeArray(context, attrs);
    }

    private void initPaint() {
        mPaint = new Paint();
    }

    private void initTypeArray(Context context, AttributeSet attrs) {
        // The numeric indexes below are positions in the R.styleable.AirRatingBar array, so they
        // must follow that array's attribute order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AirRatingBar);
        int normalReferenceId = typedArray.getResourceId(0, 0);
        // The unselected and selected images are required; the half image is optional and falls
        // back to the selected one.
        if (normalReferenceId == 0) {
            throw new IllegalArgumentException("请设置属性 starNormal");
        }
        mRatingNormal = getBitmap(context, normalReferenceId);
        Log.e(TAG, "AirRatingBar: " + normalReferenceId);
        Log.e(TAG, "AirRatingBar: " + mRatingNormal);

        int halfReferenceId = typedArray.getResourceId(3, 0);
        if (halfReferenceId != 0) {
            mRatingHalf = getBitmap(context, halfReferenceId);
        }
        Log.e(TAG, "AirRatingBar: " + halfReferenceId);
        int selectedReferenceId = typedArray.getResourceId(6, 0);
        if (selectedReferenceId == 0) {
            throw new IllegalArgumentException("请设置属性 starSelected");
        }
        mRatingSelected = getBitmap(context, selectedReferenceId);
        Log.e(TAG, "AirRatingBar: " + selectedReferenceId);
        Log.e(TAG, "AirRatingBar: " + mRatingSelected);
        if (halfReferenceId == 0) {
            mRatingHalf = mRatingSelected;
        }
        mRatingTotalNum = typedArray.getInt(7, mRatingTotalNum);
        mRatingSelectedNumber = typedArray.getFloat(1, mRatingSelectedNumber);
        mRatingDistance = (int) typedArray.getDimension(2, 0);
        mRatingWidth = typedArray.getDimension(8, 0);
        mRatingHeight = typedArray.getDimension(4, 0);
        isFull = typedArray.getBoolean(5, true);
        typedArray.recycle();


        //重置星星的大小
        int max = (int) Math.max(mRatingWidth, mRatingHeight);
        // Each star is scaled to a square of the larger configured side: width 20 and height 24
        // give 24 by 24 bitmaps. With neither set, the images keep their own size.
        if (max > 0) {
            mRatingNormal = resetBitmap(mRatingNormal, max);
            mRatingSelected = resetBitmap(mRatingSelected, max);
            mRatingHalf = resetBitmap(mRatingHalf, max);
        }


        // When isFull is true, status stays FULL, so half stars are never drawn. Otherwise, 3 and
        // 3.7 give FULL (a whole number, or above 3.5), while 3.5 or 3.2 give HALF.
        if (!isFull) {
            //半选
            if (mRatingSelectedNumber == (int) mRatingSelectedNumber || mRatingSelectedNumber > (int) mRatingSelectedNumber + 0.5f) {
                status = Status.FULL;
            } else {
                status = Status.HALF;
            }
        }
    }


    /**
     * Only decides how the last selected star is drawn; every earlier selected star is always
     * full.
     */
    private Status status = Status.FULL;

    private enum Status {
        FULL, HALF
    }


    @Override
    protected void onDraw(Canvas canvas) {


        for (int i = 0; i < mRatingTotalNum; i++) {
            float left = getPaddingLeft();
            if (i > 0) {
                // Stars after the first are spaced by bitmap width plus mRatingDistance minus 10
                // pixels: with 40-pixel stars, distance 10 and no padding, star 2 starts at 2 * 40
                // = 80.
                left = getPaddingLeft() + i * (mRatingNormal.getWidth() + mRatingDistance - 10);
            }
            float top = getPaddingTop();
            if (i < mRatingSelectedNumber) {//选中
                // With 3.5 selected, stars 0 to 2 pass this test and draw full, star 3 only passes
                // the outer test and takes status, and star 4 draws unselected. With exactly 3,
                // star 2 is the last one and uses status, which is FULL.
                if (i < mRatingSelectedNumber - 1) {
                    canvas.drawBitmap(mRatingSelected, left, top, mPaint);
                } else {
                    if (status == Status.FULL) {
                        canvas.drawBitmap(mRatingSelected, left, top, mPaint);
                    } else {
                        canvas.drawBitmap(mRatingHalf, left, top, mPaint);
                    }
                }

            } else {//未选中
                canvas.drawBitmap(mRatingNormal, left, top, mPaint);
            }
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float x = event.getX();
            int selected = 0;

            // Each star owns an equal slot of the view width, rounded down: width 250 with 5 stars
            // gives 50-pixel slots.
            int itemWidth = getWidth() / mRatingTotalNum;

            //点击到的最后那个星星
            selected = (int) (x / itemWidth + 1);
            if (selected < 0)
                selected = 0;
            if (selected > mRatingTotalNum)
                selected = mRatingTotalNum;

            Status newStatus = Status.HALF;
            // The offset inside the chosen slot picks the state: past the slot's midpoint means a
            // full star, otherwise a half star. A drag left of the view selects no star, which
            // has no half.
            float itemX = x - itemWidth * (selected - 1);
            if (itemX > itemWidth * 0.5f || selected == 0) {
                newStatus = Status.FULL;
            }
            if (isFull) {
                newStatus = Status.FULL;
            }

            // The state is only stored, redrawn and reported when the count or half state actually
            // changes, so a drag inside one half of a slot fires the listener once.
            if (mRatingSelectedNumber != selected || newStatus != status) {
                mRatingSelectedNumber = selected;
                status = newStatus;
                invalidate();


                if (mOnStarChangeListener != null) {
                    int position = (int) (mRatingSelectedNumber - 1);
                    // A half state reports one half less: x = 110 in 50-pixel slots gives 3 stars
                    // with an offset of 10, so rate is 2.5 and position is 2. Position is clamped
                    // to 0 when no star is selected.
                    float rate = status == Status.FULL ? mRatingSelectedNumber : mRatingSelectedNumber - 0.5f;
                    mOnStarChangeListener.OnStarChanged(rate, position < 0 ? 0 : position);
                }
            }


        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            int selected = 0;

            int itemWidth = getWidth() / mRatingTotalNum;

            //点击到的最后那个星星
            selected = (int) (x / itemWidth + 1);
            if (selected < 0)
                selected = 0;
            if (selected > mRatingTotalNum)
                selected = mRatingTotalNum;

            Status newStatus = Status.HALF;
            float itemX = x - itemWidth * (selected - 1);
            // Unlike the drag branch, a press has no special case for zero stars, so it follows
            // the offset rule alone.
            if (itemX > itemWidth * 0.5f) {
                newStatus = Status.FULL;
            }
            if (isFull) {
                newStatus = Status.FULL;
            }

            if (mRatingSelectedNumber != selected || newStatus != status) {
                mRatingSelectedNumber = selected;
                status = newStatus;
                invalidate();


                if (mOnStarChangeListener != null) {
                    int position = (int) (mRatingSelectedNumber - 1);
                    float rate = status == Status.FULL ? mRatingSelectedNumber : mRatingSelectedNumber - 0.5f;
                    mOnStarChangeListener.OnStarChanged(rate, position < 0 ? 0 : position);
                }
            }


        }

        // Returning true for every event keeps the view receiving the ACTION_MOVE events that
        // follow a press.
        return true;
    }

    /**
     * 重置图片大小
     *
     * @param bitmap
     * @param newSize
     * @return
     */
    public Bitmap resetBitmap(Bitmap bitmap, int newSize) {
        // The bitmap is scaled to a square, so images with a different aspect ratio are stretched.
        Bitmap bm = Bitmap.createScaledBitmap(bitmap, newSize, newSize, true);
        return bm;
    }

    /**
     * 设置选中个数
     *
     * @param selectedNumber
     */
    public void setSelectedNumber(int selectedNumber) {
        // Values outside 0 to total are ignored. A whole number draws its last star full.
        if (selectedNumber >= 0 && selectedNumber <= mRatingTotalNum) {
            mRatingSelectedNumber = selectedNumber;
            status = Status.FULL;
            invalidate();
        }
    }

    /**
     * 设置总个数
     *
     * @param totalNumber
     */
    public void setStartTotalNumber(int totalNumber) {
        // Only positive counts are kept; onTouchEvent divides the view width by this count.
        // requestLayout is needed because the measured width depends on it.
        if (totalNumber > 0) {
            mRatingTotalNum = totalNumber;
            requestLayout();
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured size ignores the parent's constraints and fits the stars exactly: 5 stars
        // of 40 pixels, distance 10 and no padding give a width of 5 * 40 + 4 * 10 = 240.
        int height = getPaddingTop() + getPaddingBottom() + mRatingNormal.getHeight();

        int width = getPaddingLeft() + getPaddingRight() + mRatingNormal.getWidth() * mRatingTotalNum + mRatingDistance * (mRatingTotalNum - 1);
        setMeasuredDimension(width, height);

    }

    private Bitmap getBitmap(Context context, int resId) {
        Bitmap bitmap = null;
        // Above API 21 the resource is drawn into an ARGB_8888 bitmap at its intrinsic size, which
        // also covers drawables that are not bitmap files; older versions decode the resource
        // directly.
        if (Build.VERSION.SDK_INT > 21) {
            Drawable drawable = context.getDrawable(resId);
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        }
        return bitmap;
    }


    /**
     * Notified only from touch handling; setSelectedNumber and setStartTotalNumber do not call it.
     */
    private OnStarChangeListener mOnStarChangeListener;

    public void setOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
        mOnStarChangeListener = onStarChangeListener;
    }


    public interface OnStarChangeListener {
        /**
         * @param rate     当前评测级别
         * @param position 当前选中位置
         */
        void OnStarChanged(float rate, int position);
    }


}
