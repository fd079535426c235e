// Stand-in for BadgeView's QBadgeView (q.rorbin:badgeview, not served): a rounded number label laid
// over its target view (the target is wrapped in a FrameLayout that takes its place); 0 hides it.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class QBadgeView extends TextView implements Badge {

    private final GradientDrawable background = new GradientDrawable();
    private final FrameLayout.LayoutParams params =
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);

    public QBadgeView(Context context) {
        super(context);
        background.setColor(Color.RED);
        background.setCornerRadius(1000);
        setBackground(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        int pad = (int) px(4, true);
        setPadding(pad, 0, pad, 0);
        setVisibility(GONE);
    }

    public Badge bindTarget(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        parent.removeViewAt(index);
        FrameLayout box = new FrameLayout(getContext());
        box.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        box.addView(this, params);
        parent.addView(box, index, lp);
        return this;
    }

    public void setBadgeGravity(int gravity) {
        params.gravity = gravity;
        setLayoutParams(params);
    }

    public void setBadgeTextSize(float size, boolean isSpValue) {
        setTextSize(isSpValue ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        int x = (int) px(offsetX, isDpValue), y = (int) px(offsetY, isDpValue);
        params.setMargins(x, y, x, y);
        setLayoutParams(params);
    }

    public void setBadgeBackgroundColor(int color) {
        background.setColor(color);
    }

    public void setBadgeTextColor(int color) {
        setTextColor(color);
    }

    public void setBadgeNumber(int number) {
        setText(String.valueOf(number));
        // A negative number shows as text with a minus sign here, whereas the library draws a
        // plain dot for negative numbers; only 0 hides the badge in both.
        setVisibility(number == 0 ? GONE : VISIBLE);
    }

    public void stroke(int color, float width, boolean isDpValue) {
        background.setStroke((int) px(width, isDpValue), color);
    }

    private float px(float value, boolean isDp) {
        return TypedValue.applyDimension(isDp ? TypedValue.COMPLEX_UNIT_DIP : TypedValue.COMPLEX_UNIT_PX, value, getResources().getDisplayMetrics());
    }
}
