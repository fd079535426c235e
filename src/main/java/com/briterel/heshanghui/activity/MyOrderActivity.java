/*
 * Shows the user's orders as six tabs on a ViewPager linked to a TabLayout, each tab an
 * OrderFragment for one order type; the Intent extra page picks the starting tab.
 */
package com.briterel.heshanghui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.fragment.OrderFragment;
import com.tm.gmy.R;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseTitleActivity {

    TabLayout myorderTabs;
    ViewPager myorderViewPager;
    public String orderTypes[] = {"全部", "待付款", "待发货", "待收货", "待评价", "售后"};
    List<Fragment> fragments = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("我的订单");
        for (int i = 0; i < orderTypes.length; i++) {
            myorderTabs.addTab(myorderTabs.newTab().setText(orderTypes[i]));
            // Maps tab index to the fragment's type argument: tab 0 gets "5" and every other tab i
            // gets i-1, e.g. tab 1 gets "0" and tab 5 gets "4".
            if (i == 0) {
                fragments.add(OrderFragment.newInstance("5"));
            }else {
                fragments.add(OrderFragment.newInstance((i - 1) + ""));
            }
        }
        // An offscreen limit equal to the page count keeps all six fragments alive, so switching
        // tabs does not rebuild them.
        myorderViewPager.setOffscreenPageLimit(fragments.size());

        myorderViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {

                return fragments.get(position);
            }
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return orderTypes[position];
            }

        });

        myorderTabs.setupWithViewPager(myorderViewPager);
        // Defaults to the first tab when the Intent has no page extra.
        int page = getIntent().getIntExtra("page", 0);
        myorderViewPager.setCurrentItem(page);
    }


    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }
}
