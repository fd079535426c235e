/*
 * Binds the activity's layout views to fields on the target activity and routes clicks from four
 * of them into the activity's single onViewClicked handler. The base class binds its own views
 * first, then each lookup here runs in layout-id order. unbind later reverses this: it lets the
 * base class clear its part, nulls every field set here and detaches the four click listeners.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.tm.gmy.R;

/**
 * T is the activity type; the title-bar binding in the superclass is reused, so this class only
 * handles views specific to this screen.
 */
public class LiuliangkaSmActivity_ViewBinding<T extends LiuliangkaSmActivity> extends BaseTitleActivity_ViewBinding<T> {
    /**
     * The clickable views are kept here, apart from the target's fields, so unbind can still reach
     * them to remove listeners after those fields are nulled.
     */
    private View getYzmView;
    private View submitView;
    private View smInfoView;
    private View smLlChkView;

    /**
     * view is the root searched for every id; each required lookup fails with an error naming the
     * quoted field if the id is absent or the view has the wrong type.
     */
    public LiuliangkaSmActivity_ViewBinding(final T target, View view) {
        super(target, view);
        target.liuliangbaoSmSsid = Utils.findRequiredViewAsType(view, R.id.liuliangbao_sm_ssid, "field 'liuliangbaoSmSsid'", TextView.class);
        target.liuliangbaoSmName = Utils.findRequiredViewAsType(view, R.id.liuliangbao_sm_name, "field 'liuliangbaoSmName'", EditText.class);
        target.liuliangbaoSmSid = Utils.findRequiredViewAsType(view, R.id.liuliangbao_sm_sid, "field 'liuliangbaoSmSid'", EditText.class);
        target.liuliangbaoSmTel = Utils.findRequiredViewAsType(view, R.id.liuliangbao_sm_tel, "field 'liuliangbaoSmTel'", EditText.class);
        target.liuliangbaoSmYzm = Utils.findRequiredViewAsType(view, R.id.liuliangbao_sm_yzm, "field 'liuliangbaoSmYzm'", EditText.class);
        // The view is found untyped first and cast second because the raw View is needed for the
        // listener, while the field needs the TextView type.
        View view1 = Utils.findRequiredView(view, R.id.liuliangbao_sm_getYzm, "field 'liuliangbaoSmGetYzm' and method 'onViewClicked'");
        target.liuliangbaoSmGetYzm = Utils.castView(view1, R.id.liuliangbao_sm_getYzm, "field 'liuliangbaoSmGetYzm'", TextView.class);
        getYzmView = view1;
        // The debouncing listener ignores a click that arrives immediately after another; all four
        // listeners call the same method, so onViewClicked must tell them apart by the clicked
        // view's id.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(view, R.id.liuliangbao_sm_sumbit, "field 'liuliangbaoSmSumbit' and method 'onViewClicked'");
        target.liuliangbaoSmSumbit = Utils.castView(view2, R.id.liuliangbao_sm_sumbit, "field 'liuliangbaoSmSumbit'", Button.class);
        submitView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvZysx1 = Utils.findRequiredViewAsType(view, R.id.tv_zysx1, "field 'tvZysx1'", TextView.class);
        View view3 = Utils.findRequiredView(view, R.id.sm_info, "field 'smInfo' and method 'onViewClicked'");
        target.smInfo = Utils.castView(view3, R.id.sm_info, "field 'smInfo'", TextView.class);
        smInfoView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.webView = Utils.findRequiredViewAsType(view, R.id.webView, "field 'webView'", WebView.class);
        target.smXieyiLl = Utils.findRequiredViewAsType(view, R.id.sm_xieyi_ll, "field 'smXieyiLl'", LinearLayout.class);
        View view4 = Utils.findRequiredView(view, R.id.sm_ll_chk, "field 'smLlChk' and method 'onViewClicked'");
        target.smLlChk = Utils.castView(view4, R.id.sm_ll_chk, "field 'smLlChk'", LinearLayout.class);
        smLlChkView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.sm_img = Utils.findRequiredViewAsType(view, R.id.sm_img, "field 'sm_img'", ImageView.class);
        target.getCodeView = Utils.findRequiredViewAsType(view, R.id.liuliangbao_getcode, "field 'getCodeView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind() runs, so the clearing below does
        // not depend on the base class's state afterwards.
        LiuliangkaSmActivity target = (LiuliangkaSmActivity) this.target;
        super.unbind();
        target.liuliangbaoSmSsid = null;
        target.liuliangbaoSmName = null;
        target.liuliangbaoSmSid = null;
        target.liuliangbaoSmTel = null;
        target.liuliangbaoSmYzm = null;
        target.liuliangbaoSmGetYzm = null;
        target.liuliangbaoSmSumbit = null;
        target.tvZysx1 = null;
        target.smInfo = null;
        target.webView = null;
        target.smXieyiLl = null;
        target.smLlChk = null;
        target.sm_img = null;
        target.getCodeView = null;
        // Removing listeners stops the views from calling back into the activity; unbind must run
        // only once, since a second call would reach these now-null fields.
        getYzmView.setOnClickListener(null);
        getYzmView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        smInfoView.setOnClickListener(null);
        smInfoView = null;
        smLlChkView.setOnClickListener(null);
        smLlChkView = null;
    }
}
