/*
 * Shows the user's coupons in three swipeable tabs (unused, usage record, expired). Each tab gets
 * a MyCouponFragment built from its index, and a FragmentPagerAdapter serves the fragments from
 * fragmentList. The TabLayout is then tied to the pager so taps and swipes stay in step.
 */
package com.briterel.heshanghui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.fragment.MyCouponFragment;
import com.tm.gmy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠卷
 */
public class MyCouponActivity extends BaseTitleActivity {
    /**
     * The order sets the index each fragment is built with: 0 for 未使用, 1 for 使用记录, 2 for 已过期.
     */
    private String[] couponTitle ={"未使用","使用记录","已过期"};
    List<MyCouponFragment> fragmentList=new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("我的优惠券");
        for (int i=0;i<couponTitle.length;i++){
            couponTab.addTab(couponTab.newTab().setText(couponTitle[i]));
            fragmentList.add(MyCouponFragment.newInstance(i));
        }
        // The limit equals the page count, so all three fragments stay alive while swiping instead
        // of being torn down.
        couponViewPager.setOffscreenPageLimit(fragmentList.size());
        couponViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The same instances created in the loop are returned, so each tab keeps one
                // fragment.
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return couponTitle[position];
            }
        });
        // setupWithViewPager rebuilds the tabs from getPageTitle, which gives the same titles the
        // loop used, so the labels do not change.
        couponTab.setupWithViewPager(couponViewPager);
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        // Closes the screen after the base back handling.
        finish();
    }

    @BindView(R.id.coupon_tab)
    TabLayout couponTab;
    @BindView(R.id.coupon_viewPager)
    ViewPager couponViewPager;
}
