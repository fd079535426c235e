/*
 * Robolectric tests for app start-up, with AppTestBase providing the helpers and the backend they
 * query. The splash countdown and the skip button each open MainActivity, and a late start-page
 * failure must not open it a second time. MainActivity's home tab fills its goods list and the
 * cart badge, a saved login comes back when the application is created again, and the back key
 * exits only on a second press.
 */
package com.briterel.heshanghui.start;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briterel.heshanghui.AppTestBase;
import com.briterel.heshanghui.activity.MainActivity;
import com.briterel.heshanghui.activity.SplashActivity;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.model.PushMessageModel;
import com.tm.gmy.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    @Test
    public void countdownOpensMain() throws Exception {
        SplashActivity splash = open(SplashActivity.class);
        // Idling the main looper for four seconds runs the splash countdown's delayed tasks at
        // once, so the test expects the countdown to end within that time.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void lateStartPageFailureOpensNoSecondMain() throws Exception {
        // The backend is given no ads before the splash opens, so the start-page request gets an
        // empty list.
        backend.state.ads.clear();
        SplashActivity splash;
        // The backend answers under its own lock: holding it keeps the start-page failure back until main is open.
        synchronized (backend) {
            splash = open(SplashActivity.class);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        }
        // Once the lock is released, settle gives the held-back failure time to reach the splash.
        settle();
        // The main intent was already taken inside the lock, so null here shows that the failure
        // handler started no second activity.
        assertNull(nextStarted(splash));
    }

    @Test
    public void skipOpensMainAtOnce() throws Exception {
        PushMessageModel push = new PushMessageModel();
        // The type value is only a marker, checked on the intent that MainActivity receives.
        push.type = "07";
        SplashActivity splash = open(SplashActivity.class, new Intent().putExtra("pushModel", push));
        click(splash, R.id.splash_go);
        Intent main = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Skipping must pass the push model on to MainActivity as a serializable extra under the
        // same key.
        assertEquals("07", ((PushMessageModel) main.getSerializableExtra("pushModel")).type);
    }

    @Test
    public void homeTabFilledAndCartBadgeShown() throws Exception {
        login();
        MainActivity main = open(MainActivity.class);
        ViewGroup tabs = main.findViewById(R.id.commonTablayout);
        // The badge is taken as the second child of the third tab's view, so this depends on how
        // the tab layout builds its views.
        TextView badge = (TextView) ((ViewGroup) tabs.getChildAt(2)).getChildAt(1);
        // The cart count arrives from the backend asynchronously, so the test polls until the
        // badge shows.
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals(String.valueOf(backend.state.cartCount(backend.state.user("13800000001"))), badge.getText().toString());
        RecyclerView goods = main.findViewById(R.id.home_recycler_hot_goods);
        assertTrue(goods.getAdapter().getItemCount() > 1);
    }

    @Test
    public void savedLoginIsRestoredAtStart() throws Exception {
        String customer = login().CustomerID;
        // Clearing the static login and running onCreate again proves the login is read back from
        // what login() stored, not from memory.
        BaseApplication.loginModel = null;
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(customer, BaseApplication.loginModel.CustomerID);
    }

    @Test
    public void secondBackPressExits() throws Exception {
        MainActivity main = open(MainActivity.class);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        // The second press comes at once, inside the interval in which the toast's warning still
        // applies.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
