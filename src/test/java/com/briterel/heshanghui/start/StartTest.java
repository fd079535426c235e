package com.briterel.heshanghui.start;

import android.content.Intent;
import android.widget.TextView;

import com.briterel.heshanghui.AppTestBase;
import com.briterel.heshanghui.activity.MainActivity;
import com.briterel.heshanghui.activity.SplashActivity;
import com.tm.gmy.R;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    @Test
    public void countdownOpensMain() throws Exception {
        SplashActivity splash = open(SplashActivity.class);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void skipOpensMainAtOnce() throws Exception {
        SplashActivity splash = open(SplashActivity.class);
        click(splash, R.id.splash_go);
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void mainShowsHomeFromServer() throws Exception {
        MainActivity main = open(MainActivity.class);
        waitFor(() -> main.findViewById(R.id.home_recycler_hot_goods) != null);
    }
}
