/*
 * Binds PersonalInfoActivity's views using ButterKnife's helpers. The constructor looks up each
 * required view by id, casts it into the target's fields, and hooks the three clickable rows to
 * target.onViewClicked. unbind() reverses this by clearing the fields and detaching the listeners.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.tm.gmy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalInfoActivity_ViewBinding<T extends PersonalInfoActivity> extends BaseTitleActivity_ViewBinding<T> {
    /**
     * These row views are kept so unbind() can remove the click listeners installed here.
     */
    private View personalHeadLlClickView;
    private View personalNameLlClickView;
    private View personalSexLlClickView;

    public PersonalInfoActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // findRequiredViewAsType fails with the quoted field description if the layout lacks this
        // id or holds a different view type.
        target.personalHeadImg = Utils.findRequiredViewAsType(source, R.id.personal_head_img, "field 'personalHeadImg'", CircleImageView.class);
        View view;
        // Each row is looked up once as a plain View. It is then cast for the field and reused as
        // the click target.
        view = Utils.findRequiredView(source, R.id.personal_head_ll, "field 'personalHeadLl' and method 'onViewClicked'");
        target.personalHeadLl = Utils.castView(view, R.id.personal_head_ll, "field 'personalHeadLl'", LinearLayout.class);
        personalHeadLlClickView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap opens one dialog. The
        // tapped view is passed on so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.personalNameTxt = Utils.findRequiredViewAsType(source, R.id.personal_name_txt, "field 'personalNameTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.personal_name_ll, "field 'personalNameLl' and method 'onViewClicked'");
        target.personalNameLl = Utils.castView(view, R.id.personal_name_ll, "field 'personalNameLl'", LinearLayout.class);
        personalNameLlClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.personalSexTxt = Utils.findRequiredViewAsType(source, R.id.personal_sex_txt, "field 'personalSexTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.personal_sex_ll, "field 'personalSexLl' and method 'onViewClicked'");
        target.personalSexLl = Utils.castView(view, R.id.personal_sex_ll, "field 'personalSexLl'", LinearLayout.class);
        personalSexLlClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is read before super.unbind() so the fields below can still be cleared
        // afterwards.
        T target = this.target;
        super.unbind();

        target.personalHeadImg = null;
        target.personalHeadLl = null;
        target.personalNameTxt = null;
        target.personalNameLl = null;
        target.personalSexTxt = null;
        target.personalSexLl = null;

        // Removing the listeners releases the anonymous classes that hold target. A second
        // unbind() call would fail here, because these references are already null.
        personalHeadLlClickView.setOnClickListener(null);
        personalHeadLlClickView = null;
        personalNameLlClickView.setOnClickListener(null);
        personalNameLlClickView = null;
        personalSexLlClickView.setOnClickListener(null);
        personalSexLlClickView = null;
    }
}
