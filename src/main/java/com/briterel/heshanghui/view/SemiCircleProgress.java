/*
 * onDraw derives the stroke width, radius and centre from the current size on every draw, then
 * paints the full track and the progress arc with one shared Paint whose colour is switched
 * between them.
 */
package com.briterel.heshanghui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.tm.gmy.R;

/**
 * Upper half-circle gauge: a grey track with a coloured arc from the left end covering
 * progress percent (0-100) of it.
 */
public class SemiCircleProgress extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Stored as given, so getProgress returns values outside 0-100 unchanged; only drawing clamps
     * it.
     */
    private int mProgress;

    public SemiCircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = getWidth() / 15f;
        // Example: width 300 and height 200 give stroke 20, radius min(150, 200) - 20 = 130 and
        // centre (150, 150), so the arc's path runs 20 pixels below the top.
        float radius = Math.min(getWidth() / 2f, getHeight()) - stroke;
        float cx = getWidth() / 2f;
        float cy = stroke + radius;
        mRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.gray_background));
        // Angles run clockwise from three o'clock, so starting at 180 and sweeping 180 traces the
        // upper half from left to right.
        canvas.drawArc(mRect, 180, 180, false, mPaint);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorTabBlue));
        // Progress is clamped to 0-100 and scaled to degrees: 60 sweeps 108 degrees, 150 sweeps
        // the full 180.
        canvas.drawArc(mRect, 180, 180 * Math.max(0, Math.min(mProgress, 100)) / 100f, false, mPaint);
    }
}
