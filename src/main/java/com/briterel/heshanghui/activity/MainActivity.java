/*
 * Hosts four tab fragments under a bottom CommonTabLayout and switches between them by showing one
 * fragment and hiding the rest. onCreate stores this instance in BaseApplication.mainActivity and
 * builds the fragments and tabs. It then sets up push through PushManager, opens a screen chosen
 * by a push payload extra, asks for storage permission and registers with EventBus. Selecting a
 * tab goes through changeFragment, which records the visible tab in currentIndex. A
 * MainCartNumEvent starts a cart-count request, whose result sets or hides the badge on tab 2.
 * Back must be pressed twice within two seconds to exit.
 */
package com.briterel.heshanghui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.igexin.sdk.PushManager;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseEvent;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.MainCartNumEvent;
import com.briterel.heshanghui.fragment.CategoryFragment3;
import com.briterel.heshanghui.fragment.MineFragment;
import com.briterel.heshanghui.fragment.NewHomeFragment1;
import com.briterel.heshanghui.fragment.ShopCartFragment;
import com.briterel.heshanghui.model.PushMessageModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.service.DemoIntentService;
import com.briterel.heshanghui.service.DemoPushService;
import com.briterel.heshanghui.util.DialogUtil;
import com.briterel.heshanghui.util.SomeUtil;
import com.briterel.heshanghui.util.ToastUtil;
import com.tm.gmy.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends FragmentActivity {

    private CommonTabLayout commonTablayout;
    private RelativeLayout fragmentView;
    /**
     * Position matters here: index i is tab i in titles, in both icon arrays and in currentIndex,
     * so all of these must stay in the same order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * -1 means no fragment is shown yet. This way the first changeFragment(0) is not skipped by
     * its toPos != currentIndex check.
     */
    private int currentIndex = -1;

    NewHomeFragment1 newHomeFragment1;
    MineFragment mineFragment;
    CategoryFragment3 categoryFragment3;
    ShopCartFragment cartFragment;

    /**
     * Must have the same order and length as titles. initTab reads all three arrays with one loop
     * counter, so a shorter array would throw ArrayIndexOutOfBoundsException.
     */
    private int[] selectedIcons = new int[]{
            R.mipmap.foot_home_highlight_icon,
            R.mipmap.foot_classification_highlight_icon,
            R.mipmap.foot_gouwuche_highlight_icon,
            R.mipmap.foot_personal_highlight_icon
    };
    private int[] unSelectedIcons = new int[]{
            R.mipmap.foot_home_default_icon,
            R.mipmap.foot_classification_default_icon,
            R.mipmap.foot_gouwuche_default_icon,
            R.mipmap.foot_personal_default_icon
    };
    private String[] titles = new String[]{
            "首页", "分类", "购物车", "我的"
    };
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A static reference to this activity, so code outside it can reach the live instance.
        BaseApplication.mainActivity = this;
        initView();
        // Registers for events for the whole life of the activity; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    public void setCurrentIndex(int index) {
        commonTablayout.setCurrentTab(index);
    }

    private void initView() {

        fragmentView = (RelativeLayout) findViewById(R.id.fragmentView);
        commonTablayout = (CommonTabLayout) findViewById(R.id.commonTablayout);

        // Each fragment is created once here and kept for the life of the activity. changeFragment
        // adds a fragment to the container only the first time it is shown.
        newHomeFragment1 = new NewHomeFragment1();
        mineFragment = new MineFragment();
        categoryFragment3 = new CategoryFragment3();
        cartFragment = new ShopCartFragment();

        fragments.add(newHomeFragment1);
        fragments.add(categoryFragment3);
        fragments.add(cartFragment);
        fragments.add(mineFragment);

        initTab();

        PushManager.getInstance().registerPushIntentService(getApplicationContext(), DemoIntentService.class);
        PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);

        // A push payload can arrive as a serializable extra. Its type code picks the screen to
        // open over the tabs, and its value is passed on as a product id, type id or URL. For
        // example, type "05" with a URL opens WebActivity with that URL in weburl. Codes not
        // listed here open nothing.
        if (getIntent().hasExtra("pushModel")) {
            PushMessageModel pushModel = (PushMessageModel) getIntent().getSerializableExtra("pushModel");
            if (pushModel.type.equals("01")) {
                Intent intent = new Intent(MainActivity.this, ProductDetailActivity.class);
                intent.putExtra("productId", pushModel.value);
                startActivity(intent);
            } else if (pushModel.type.equals("02")) {
                Intent intent = new Intent(MainActivity.this, GoodsListActivity.class);
                intent.putExtra("typeID", pushModel.value);
                startActivity(intent);
            } else if (pushModel.type.equals("03") || pushModel.type.equals("04")) {
                // these push types open nothing
            } else if (pushModel.type.equals("05")) {
                Intent intent = new Intent(MainActivity.this, WebActivity.class);
                intent.putExtra("weburl", pushModel.value);
                startActivity(intent);
            } else if (pushModel.type.equals("06")) {
                Intent intent = new Intent(MainActivity.this, CouponActivity.class);
                intent.putExtra("productId", pushModel.value);
                startActivity(intent);
            } else if (pushModel.type.equals("07")) {
                startActivity(new Intent(MainActivity.this, MyOrderActivity.class));
            } else if (pushModel.type.equals("08")) {
                startActivity(new Intent(MainActivity.this, MessageActivity.class));

            }else if (pushModel.type.equals("10")) {
                startActivity(new Intent(MainActivity.this, SignInActivity.class));

            }else if (pushModel.type.equals("13")) {
                startActivity(new Intent(MainActivity.this, MessageActivity.class));

            }

        }
        // The callback ignores the result, so the activity behaves the same whether storage access
        // is granted or not.
        SomeUtil.applyPermission(new SomeUtil.applyPerListener() {
            @Override
            public void result(boolean isGrantedPermission) {

            }
        }, this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void initTab() {
        // Shows the home fragment before the tab data is set, so the container is not empty while
        // the bar is built.
        changeFragment(0);
        // Pairs titles[i] with the i-th selected and unselected icons. For example, i = 2 gives
        // the cart title with the two gouwuche icons.
        for (int i = 0; i < titles.length; i++) {
            mTabEntities.add(new MainActivity.TabEntity(titles[i], selectedIcons[i], unSelectedIcons[i]));
        }
        commonTablayout.setTabData(mTabEntities);
        commonTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                changeFragment(position);

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        setCurrentIndex(0);
    }

    /**
     * Tab 2 is the cart tab in titles. A count of 0 hides the badge; any other value is shown as
     * its number.
     */
    public void initQBadge(int qnum) {
        if (qnum == 0) {
            commonTablayout.hideMsg(2);
        } else {
            commonTablayout.showMsg(2, qnum);
        }
    }

    public void setHome() {
        commonTablayout.setCurrentTab(0);
    }

    /**
     * Builds a single transaction that shows or adds the target fragment and hides every other
     * added one, so at most one is visible. Asking for the current index does nothing. A toPos
     * outside 0..3 hides every fragment and leaves currentIndex unchanged.
     */
    public void changeFragment(int toPos) {
        if (toPos != currentIndex) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            FragmentManager fm = getSupportFragmentManager();
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (i == toPos) {
                    // Flushes earlier commits first, so isAdded also reflects a fragment added by
                    // a previous transaction that is still pending; otherwise that fragment could
                    // be added a second time.
                    fm.executePendingTransactions();
                    if (fragment.isAdded()) {
                        ft.show(fragment);
                    } else {
                        ft.add(R.id.fragmentView, fragment);
                    }
                    // Set only inside the matching branch, so currentIndex changes only when toPos
                    // is a real index.
                    currentIndex = i;
                } else if (fragment.isAdded()) {
                    ft.hide(fragment);
                }

            }
            // commitAllowingStateLoss lets a switch go through even after the activity has saved
            // its state, instead of throwing. The show/hide state may then be lost on restore.
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Time of the last back press that showed the exit hint. Starting at 0 means the first press
     * always shows the hint.
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            // Worked example: presses at 10000 ms and 11500 ms are 1500 ms apart, so the second
            // press exits. With presses at 10000 ms and 12500 ms, the second press only shows the
            // hint again and resets firstTime.
            if (secondTime - firstTime > 2000) {
                ToastUtil.showShortToast(this, "再按一次退出程序");
                firstTime = secondTime;
                return true;
            } else {
                BaseApplication.getInstance().AppExit();
                MobclickAgent.onKillProcess(this);
                finish();
            }

        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause so analytics can count the time spent in this activity.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate. Without it, EventBus would keep a reference to
        // the destroyed activity.
        EventBus.getDefault().unregister(this);
        DialogUtil.getInstance().dismissDialog(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to UMShareAPI so that its share or login callbacks can
        // run.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Value holder that CommonTabLayout reads for each tab's title and its two icon resources.
     */
    public static class TabEntity implements CustomTabEntity {
        private String title;
        private int selectedIcon;
        private int unSelectedIcom;

        public TabEntity(String title, int selectedIcon, int unSelectedIcom) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unSelectedIcom = unSelectedIcom;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return selectedIcon;
        }

        @Override
        public int getTabUnselectedIcon() {
            return unSelectedIcom;
        }
    }

    /**
     * Asks the server for the cart count of the logged-in customer, sending CustomerID 0 when
     * nobody is logged in, and shows the count on the cart badge. On success the reply is read as
     * an integer string, so "3" shows a badge of 3. A login reply and a failure both clear the
     * badge.
     */
    private void initCartNum() {
        NewNetRequest request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("CustomerID", BaseApplication.loginModel == null ? Integer.valueOf(0) : BaseApplication.loginModel.CustomerID);
        request.queryString(NEWURLAPI.CARTCOUNT, map, new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String results) {
                initQBadge(Integer.parseInt(results));
            }

            @Override
            public void login(String msg) {
                initQBadge(0);
            }

            @Override
            public void fail(String msg) {
                initQBadge(0);
            }
        });
    }

    /**
     * Delivered on the main thread, so the request and the badge update start from the UI thread.
     * Any other BaseEvent type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEvent event) {
        if (event instanceof MainCartNumEvent) {
            initCartNum();
        }
    }

}
