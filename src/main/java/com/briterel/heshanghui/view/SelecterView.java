/*
 * Draws a gray rounded bar, 30 pixels tall, along the bottom edge of the view. Its left edge is
 * paddingLeft plus a horizontal offset, and its width blends from currentWidth toward targetWidth.
 * start animates that offset over one second. On each frame the animator sets the offset through
 * setTranslationX and the listener records the animated fraction, which onDraw uses to interpolate
 * the width.
 */
package com.briterel.heshanghui.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class SelecterView extends View {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float currentWidth = 100f;
    private float targetWidth = 200f;
    private float fraction = 0f;
    private float paddingLeft = 0;
    private float translationX = 0;

    public SelecterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPaddingLeft(float paddingLeft) {
        this.paddingLeft = paddingLeft;
        invalidate();
    }

    /**
     * Unlike the other setters this does not invalidate, so a new target width only shows on the
     * next redraw.
     */
    public void setTargetWidth(float targetWidth) {
        this.targetWidth = targetWidth;
    }

    /**
     * This overrides View's translation without calling super, so the view itself never moves and
     * only the drawn bar shifts. ObjectAnimator in start reaches this setter through the
     * "translationX" property name.
     */
    @Override
    public void setTranslationX(float translationX) {
        this.translationX = translationX;
        invalidate();
    }

    public void setCurrentWidth(float currentWidth) {
        this.currentWidth = currentWidth;
        invalidate();
    }

    public void start(float targetTranslationX) {
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(this, "translationX", translationX, targetTranslationX);
        translationXAnimator.setDuration(1000);
        translationXAnimator.start();
        translationXAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // This fraction runs from 0 to 1 over the animation and stays at its last value
                // after the animation ends.
                fraction = animation.getAnimatedFraction();
                invalidate();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.GRAY);
        // Width example: with currentWidth 100, targetWidth 200 and fraction 0.5, the bar is 100 +
        // 100 * 0.5 = 150 pixels wide; the corner radius of 50 rounds the 30-pixel-tall bar into a
        // pill.
        canvas.drawRoundRect(paddingLeft + translationX, getHeight() - 30, paddingLeft + translationX + currentWidth + (targetWidth - currentWidth) * fraction, getHeight(), 50f, 50f, paint);
    }
}
