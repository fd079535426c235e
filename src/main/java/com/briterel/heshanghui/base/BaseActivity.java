/*
 * Template for the app's screens. onCreate runs setWindowFeature, sets the layout from
 * getLayoutId, binds views, calls initView and only then registers with EventBus; onDestroy undoes
 * the binding and the registration. checkLogin opens LoginActivity for a result, and a RESULT_OK
 * on request 100 calls reloadData so the screen refetches. pageNum, pageSize and params are state
 * shared by a subclass's paged requests.
 */
package com.briterel.heshanghui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.briterel.heshanghui.activity.LoginActivity;
import com.briterel.heshanghui.util.DialogUtil;
import com.briterel.heshanghui.util.SomeUtil;
import com.briterel.heshanghui.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the activities: sets the layout, binds views, registers for events, and holds the
 * paging fields, the shared request map, the loading dialog and the login gate.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected int pageNum = 1;
    protected int pageSize = 10;
    /**
     * Set after super.onDestroy; late asynchronous callbacks can test it before touching views
     * that unbind has cleared.
     */
    protected boolean isDestroy = false;
    protected Map<String, Object> params = new HashMap<>();
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWindowFeature();
        setContentView(getLayoutId());
        // Bound before initView so the subclass's annotated fields are already set when it runs.
        unbinder = ButterKnife.bind(this);
        initView();
        // Registered last, so no event arrives before initView; EventBus refuses to register a
        // class without a @Subscribe method, which event(BaseEvent) provides.
        EventBus.getDefault().register(this);
    }

    /**
     * Hook for window features and flags; runs before setContentView.
     */
    public void setWindowFeature() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroy = true;
        // Clears the bound view fields; code running after this point must not use them.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    protected void reloadData() {
    }

    protected void gotoLogin() {
        // Request code 100 brings a successful login back to onActivityResult and reloadData.
        startActivityForResult(new Intent(this, LoginActivity.class), 100);
    }

    protected void goLoginNoResult() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    /**
     * Returns false and starts the login flow when there is no session; the caller should abandon
     * its action.
     */
    protected boolean checkLogin() {
        if (BaseApplication.loginModel == null) {
            gotoLogin();
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            reloadData();
        }
    }

    //显示错误信息,统一toast
    protected void displayMessage(String msg) {
        // Messages SomeUtil.isStrNull rejects are dropped instead of toasted.
        if (SomeUtil.isStrNull(msg)) {
            return;
        }
        ToastUtil.showShortToast(this, msg);
    }

    //显示dialog
    public void dialogShow() {
        DialogUtil.getInstance().showDialog(this);
    }

    //dialog消失
    public void dialogDismiss() {
        DialogUtil.getInstance().dismissDialog(this);
    }

    /**
     * Catch-all subscriber on the main thread; subclasses override it and test the event's runtime
     * type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEvent event) {
    }
}
