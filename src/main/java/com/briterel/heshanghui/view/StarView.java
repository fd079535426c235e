/*
 * Builds a row of equally sized ImageViews, one per star count read from XML attributes, and picks
 * each one's image from a fractional selected value. The constructor reads the count, spacing and
 * size, then builds the row. setSelectNum stores a new value and rebuilds every child, so the star
 * count stays fixed after construction.
 */
package com.briterel.heshanghui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tm.gmy.R;

public class StarView extends LinearLayout {
    private static final String TAG = "StarView";
    private int mStarNum;
    private float mSelectStarNum;
    private int mStarSpacing;
    /**
     * Size in pixels, overwritten in the constructor, where 10 is also the fallback when the
     * attribute is absent.
     */
    private int mStarWidth = 10;
    private Context mContext;

    public StarView(Context context) {
        this(context,null);
    }

    public StarView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public StarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StarView);
        mStarNum = typedArray.getInt(R.styleable.StarView_star,0);
        //获取子View边距
        mStarSpacing = (int) typedArray.getDimension(R.styleable.StarView_starMarin, 0);
        mStarSpacing = (int) typedArray.getDimension(R.styleable.StarView_starMarin, 0);
        //获取星星的宽高
        mStarWidth = (int) typedArray.getDimension(R.styleable.StarView_starWidth, 10);

        typedArray.recycle();
        mContext = context;
        initView();
    }

    private void initView() {
        // Clearing first keeps each rebuild from appending a second row of stars.
        removeAllViews();
        // The 1-based index lets star i be compared directly with the selected value.
        for (int i = 1; i <= mStarNum; i++) {
            ImageView iv = new ImageView(mContext);
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //右边距
            layoutParams.rightMargin = mStarSpacing;

            layoutParams.width = layoutParams.height = mStarWidth;
            iv.setLayoutParams(layoutParams);
            if(i<=mSelectStarNum){
                iv.setImageResource(R.mipmap.dengji2);
            }else {
                //当前星星被覆盖的部分
                float v = mSelectStarNum - (i - 1);
                if(v>=0.5) {
                    iv.setImageResource(R.mipmap.dengji3);
                }else{
                    iv.setImageResource(R.mipmap.dengji1);
                }
            }

            addView(iv);

        }
    }

    /**
     * Any float is accepted: zero or below gives dengji1 for every star, and the count or above
     * gives dengji2 for all.
     */
    public void setSelectNum(float num){
        mSelectStarNum = num;
        initView();
        invalidate();
    }


}
