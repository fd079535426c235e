/*
 * Hosts a store's home screen as three tabbed pages (home, goods, new items), each created for the
 * same store id and switched through a ViewPager linked to a SlidingTabLayout. The store id comes
 * from the arguments bundle written by newInstance. initView runs initFragment, then initTab, then
 * initSearch, because initTab places the page instances that initFragment creates. The search
 * popup opens GoodsListActivity with the entered keyword, and setCurrent lets a caller switch
 * tabs.
 */
package com.briterel.heshanghui.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.jaeger.library.StatusBarUtil;
import com.briterel.heshanghui.activity.GoodsListActivity;
import com.briterel.heshanghui.base.BaseFragmentNoTitle;
import com.briterel.heshanghui.view.SearchPopupWindow;
import com.tm.gmy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :商铺首页
 */
public class StoreHomeFragment extends BaseFragmentNoTitle {
    private StoreHomeHomeFragment homeFragment;//首页
    private StoreHomeShopFragment shopFragment;//商品
    private StoreHomeNewFragment newFragment;//新品
    /**
     * Position i here matches title i in storeShopTypes, so the two must keep the same order and
     * length.
     */
    List<Fragment> fragments = new ArrayList<>();
    private int storeId;
    /**
     * getPageTitle indexes this array directly, so a fourth page without a fourth title would
     * throw.
     */
    private String[] storeShopTypes = new String[]{"首页", "商品", "新品"};
    TextView searchHead;
    SlidingTabLayout tabProduct;
    ViewPager viewpager;
    LinearLayout tabWithSearch;
    SearchPopupWindow popupWindow;

    public static StoreHomeFragment newInstance(int storeId) {
        StoreHomeFragment storeHomeFragment = new StoreHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("storeId", storeId);
        storeHomeFragment.setArguments(bundle);
        return storeHomeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        storeId = getArguments().getInt("storeId");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColorNoTranslucent(getActivity(), getResources().getColor(R.color.store_bg));
        Window window = getActivity().getWindow();
        if (Build.VERSION.SDK_INT >= 23) {
            /**设置状态栏字体图标为深色，需要版本在6.0以上*/
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        initFragment();
        initTab();
        initSearch();
    }

    private void initSearch() {
        popupWindow = new SearchPopupWindow(getActivity(), 111);
        popupWindow.setOnSearchListener(new SearchPopupWindow.SearchListener() {
            @Override
            public void search(String searchString) {
                Intent intent = new Intent(getActivity(), GoodsListActivity.class);
                intent.putExtra("typeID", "0");
                intent.putExtra("Keyword", searchString);
                intent.putExtra("storeId", storeId);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        searchHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the category screen, the popup here is anchored on the tab bar that holds
                // the search box.
                popupWindow.showAtLocation(tabWithSearch, Gravity.NO_GRAVITY, 0, 0);
            }
        });
    }

    private void initFragment() {
        homeFragment = StoreHomeHomeFragment.newInstance(storeId);
        shopFragment = StoreHomeShopFragment.newInstance(storeId);
        newFragment = StoreHomeNewFragment.newInstance(storeId);
    }

    private void initTab() {
        // Cleared first so that running initTab again replaces the three pages instead of
        // appending three more.
        fragments.clear();
        fragments.add(homeFragment);
        fragments.add(shopFragment);
        fragments.add(newFragment);
        // With the limit equal to the page count, ViewPager keeps every page alive instead of
        // destroying and rebuilding pages as tabs change.
        viewpager.setOffscreenPageLimit(fragments.size());
        // The adapter is given the child fragment manager so the pages live with this fragment.
        viewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only when the child manager has no fragment for
                // the position yet, and it hands back the instances built in initFragment.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return storeShopTypes[position];
            }
        });
        // Linked after setAdapter so the tabs can be built from the adapter's count and page
        // titles.
        tabProduct.setViewPager(viewpager);
        viewpager.setCurrentItem(0);
    }

    /**
     * ViewPager clamps position to 0..2 here, and viewpager is null before binding or after
     * unbind.
     */
    public void setCurrent(int position) {
        viewpager.setCurrentItem(position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_home;
    }
}
