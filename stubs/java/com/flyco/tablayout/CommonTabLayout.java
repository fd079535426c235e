// Stand-in for FlycoTabLayout's CommonTabLayout (not served): a row of tabs (icon over title, with a
// message badge); a click selects the tab and tells the listener.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends LinearLayout {

    private ArrayList<CustomTabEntity> tabs;
    private OnTabSelectListener listener;
    private int current;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabData) {
        tabs = tabData;
        removeAllViews();
        // A null list throws NullPointerException and an empty one leaves no tabs; the library
        // throws IllegalStateException for both.
        for (int i = 0; i < tabs.size(); i++) {
            final int position = i;
            LinearLayout box = new LinearLayout(getContext());
            box.setOrientation(VERTICAL);
            box.setGravity(Gravity.CENTER);
            box.addView(new ImageView(getContext()));
            TextView title = new TextView(getContext());
            title.setText(tabs.get(i).getTabTitle());
            box.addView(title);
            TextView msg = new TextView(getContext());
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.RED);
            bg.setCornerRadius(100);
            msg.setBackground(bg);
            msg.setTextColor(Color.WHITE);
            msg.setTextSize(10);
            msg.setPadding(8, 0, 8, 0);
            msg.setVisibility(GONE);
            FrameLayout tab = new FrameLayout(getContext());
            tab.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tab.addView(msg, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            tab.setOnClickListener(v -> {
                if (position == current) {
                    if (listener != null) listener.onTabReselect(position);
                } else {
                    setCurrentTab(position);
                    if (listener != null) listener.onTabSelect(position);
                }
            });
            addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        setCurrentTab(current);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            boolean selected = i == position;
            ViewGroup box = (ViewGroup) ((ViewGroup) getChildAt(i)).getChildAt(0);
            ((ImageView) box.getChildAt(0)).setImageResource(selected ? tabs.get(i).getTabSelectedIcon() : tabs.get(i).getTabUnselectedIcon());
            ((TextView) box.getChildAt(1)).setTextColor(selected ? Color.BLACK : Color.GRAY);
            getChildAt(i).setSelected(selected);
        }
    }

    public void showMsg(int position, int num) {
        TextView msg = msg(position);
        // Shows num as given, 120 or 0 alike; the library shows 99+ above 99 and a dot for zero or
        // less.
        msg.setText(String.valueOf(num));
        msg.setVisibility(VISIBLE);
    }

    public void hideMsg(int position) {
        msg(position).setVisibility(GONE);
    }

    private TextView msg(int position) {
        // Past the last tab, getChildAt gives null and this throws; the library moves such a
        // position to the last tab.
        return (TextView) ((ViewGroup) getChildAt(position)).getChildAt(1);
    }
}
