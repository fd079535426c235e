/*
 * Holds process-wide state. onCreate stores the instance, loads the saved session into loginModel
 * and registers lifecycle callbacks. Those callbacks add each activity when it is created and
 * remove it when it is destroyed, so activities tracks every activity not yet destroyed.
 * exitAccount clears the session and its two saved keys, and AppExit finishes every activity in
 * the list. getInstance returns null until onCreate has run.
 */
package com.briterel.heshanghui.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.briterel.heshanghui.model.LoginModel;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.LoginInfoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: holds the session (loginModel, null when logged out, restored from the saved
 * login at start), the main activity, and the open activities for AppExit.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;
    public static LoginModel loginModel;
    /**
     * Assigned and read outside this class; nothing here sets it.
     */
    public static Activity mainActivity;
    private final List<Activity> activities = new ArrayList<>();

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Restored before any activity is created, so BaseActivity.checkLogin sees the saved
        // session from the first screen on.
        loginModel = LoginInfoUtil.getLoginModel();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * Logs out: drops the session and the login and token saved at sign-in.
     */
    public static void exitAccount() {
        loginModel = null;
        LD_PreferencesUtil.removeData("loginModel");
        LD_PreferencesUtil.removeData("Token");
    }

    /**
     * Closes every open activity.
     */
    public void AppExit() {
        // Loops over a copy, so removals made by onActivityDestroyed while the loop runs cannot
        // disturb the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
