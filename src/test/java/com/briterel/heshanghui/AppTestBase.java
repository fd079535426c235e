/*
 * Runs each test under Robolectric against the Backend, started and reset before every test, with
 * no logged-in user and a fresh EventBus default instance. Helpers drive screens by opening
 * activities, clicking views and dialog buttons and typing text, then drain the main looper so
 * answers posted by network threads are applied before assertions. Reading helpers collect toast
 * text, started intents, list rows and view texts, and fetch and login call the app's request code
 * directly to get models or a logged-in session.
 */
package com.briterel.heshanghui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.model.LoginModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.SomeUtil;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.tm.gmy.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: the backend replacement up and reset, and ways to wait for its answers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        // Reset runs before each test so data changed by one test does not reach the next.
        backend.reset();
        // Clearing the static login model makes every test start logged out unless it calls
        // login().
        BaseApplication.loginModel = null;
        // Screens of earlier tests in this JVM stay subscribed to the default bus: start each test with a new one.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With the static field null, the next EventBus.getDefault() call creates a new bus.
        bus.set(null, null);
    }

    /** Runs the main looper until cond holds: OkHttp answers on its own threads, then posts to it. */
    protected static void waitFor(Callable<Boolean> cond) throws Exception {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // The deadline is ten seconds of wall time; each round drains posted main-thread work,
        // checks cond, then sleeps 10 ms so background threads can progress.
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (true) {
            main.idle();
            if (cond.call()) {
                return;
            }
            if (System.nanoTime() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(10);
        }
    }

    /** Waits until no request is in flight and the main looper is idle. */
    protected static void settle() throws Exception {
        // The wait is a fixed 15 rounds of a 20 ms sleep and a looper drain, about 300 ms in
        // total.
        for (int i = 0; i < 15; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) throws Exception {
        // setup() takes the activity through create, start and resume and makes it visible;
        // settle() then lets requests made while starting arrive.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    protected static <T extends Activity> T open(Class<T> cls) throws Exception {
        return open(cls, new Intent());
    }

    protected static void click(Activity a, int id) throws Exception {
        View v = a.findViewById(id);
        // performClick runs the click listener synchronously; settle() then applies the answers to
        // any request it started.
        v.performClick();
        settle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent nextStarted(Activity a) {
        // Takes the next recorded started intent off the queue, so a second call returns the one
        // after it.
        return shadowOf(a).getNextStartedActivity();
    }

    /** Hands a real 1x1 PNG back to a from the image picker it started (pick), through the picker stand-in. */
    protected static void pickPhoto(Activity a, Intent pick) throws Exception {
        // The image is written to a temporary file so the picker item can point at a real path.
        File f = File.createTempFile("pic", ".png");
        Files.write(f.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII="));
        ImageItem item = new ImageItem();
        item.path = f.getPath();
        ArrayList<ImageItem> images = new ArrayList<>();
        images.add(item);
        // The picker is started with the caller's intent plus an IMAGES extra holding that one
        // item; the result code and intent it sets are delivered back to a as the answer to pick.
        Activity picker = Robolectric.buildActivity(ImageGridActivity.class, new Intent(pick).putExtra("IMAGES", images)).setup().get();
        shadowOf(a).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        // Looks up from the decor view, so views anywhere in the activity's window are found.
        return text(a.getWindow().getDecorView(), id);
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The laid-out rows of a list. */
    protected static List<View> rows(View list) {
        RecyclerView rv = (RecyclerView) list;
        // Lays the list out at a fixed 1080-pixel width with unspecified height, so rows are
        // created even though the test never draws it; only the children laid out are returned, in
        // child order.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(rv.getChildAt(i));
        }
        return out;
    }

    protected static List<View> rows(Activity a, int id) {
        return rows(a.findViewById(id));
    }

    protected static List<View> rows(View root, int id) {
        return rows(root.findViewById(id));
    }

    /** Every text under v, each followed by "|". */
    protected static String texts(View v) {
        if (v instanceof TextView) {
            // A TextView ends the recursion, and EditText and Button count too, as they extend it.
            // A group holding texts A and B gives "A|B|"; any other view gives an empty string.
            return ((TextView) v).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    protected static void tapDialog(int id) throws Exception {
        // Acts on the most recently shown dialog, such as an LD_AlertDialog or LD_ActionSheet.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        settle();
    }

    protected static void confirm() throws Exception {
        // Taps the positive button of the latest LD_AlertDialog.
        tapDialog(R.id.alert_positive);
    }

    /** The model one request answers, through the app's NewNetRequest; a failure fails the test. */
    protected static <T> T fetch(String url, Class<T> cls, Map<String, Object> params) throws Exception {
        final List<T> got = new ArrayList<>();
        // The listener adds the model to got, while fail and login throw AssertionError from the
        // callback.
        new NewNetRequest<T>().queryModel(url, cls, params, new NewNetRequest.OnQueryModelListener<T>() {
            @Override
            public void success(T m) {
                got.add(m);
            }

            @Override
            public void fail(String msg) {
                throw new AssertionError(msg);
            }

            @Override
            public void login(String msg) {
                throw new AssertionError(msg);
            }
        });
        // Waits up to ten seconds for the success callback to run.
        waitFor(() -> !got.isEmpty());
        return got.get(0);
    }

    /** Logs in as LoginActivity does: Customer/UserLogin with the hashed password, then the saved model and token. */
    protected LoginModel login(String mobile, String password) throws Exception {
        Map<String, Object> p = new HashMap<>();
        p.put("Mobile", mobile);
        // The password is prefixed with TPSHOP before hashing: password 123456 is sent as the MD5
        // of TPSHOP123456.
        p.put("Password", SomeUtil.getMD5ofStr("TPSHOP" + password));
        LoginModel m = fetch(NEWURLAPI.USERLOGIN, LoginModel.class, p);
        // The model is saved under loginModel and set on BaseApplication, and its LoginToken under
        // Token, so later requests and screens see a logged-in user.
        LD_PreferencesUtil.setObject("loginModel", m);
        BaseApplication.loginModel = m;
        LD_PreferencesUtil.saveStringData("Token", m.LoginToken);
        return m;
    }

    protected LoginModel login() throws Exception {
        // Default test account for tests that only need some logged-in user.
        return login("13800000001", "123456");
    }
}
