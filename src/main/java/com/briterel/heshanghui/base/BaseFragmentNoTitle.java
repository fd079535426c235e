/*
 * Same fragment base as the titled variant, but without title-bar views or click hooks.
 * onCreateView inflates getLayoutId, binds with ButterKnife, recolors the host activity's status
 * bar, sets the static default refresh header and footer, calls initView and registers with
 * EventBus. onDestroyView reverses the binding and the registration. advTo dispatches a numeric
 * type to an activity and requires login for the coupon case. Here login is started without asking
 * for a result, so no reload follows a successful login.
 */
package com.briterel.heshanghui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaeger.library.StatusBarUtil;
import com.briterel.heshanghui.activity.CouponActivity;
import com.briterel.heshanghui.activity.GoodsListActivity;
import com.briterel.heshanghui.activity.LoginActivity;
import com.briterel.heshanghui.activity.ProductDetailActivity;
import com.briterel.heshanghui.activity.WebActivity;
import com.briterel.heshanghui.util.DialogUtil;
import com.briterel.heshanghui.util.SomeUtil;
import com.briterel.heshanghui.util.ToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tm.gmy.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragmentNoTitle extends Fragment {

    /**
     * Paging state for subclasses, starting at page 1 with 10 items per page.
     */
    protected int pageNum = 1;
    protected int pageSize = 10;
    /**
     * Cleared in onCreateView and set in onDestroyView, so late work can tell whether the view is
     * gone.
     */
    protected boolean isDestroy = false;

    /**
     * Layout that onCreateView inflates and binds.
     */
    public abstract int getLayoutId();

    Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding must come before initView, which subclasses use to read their bound fields.
        unbinder = ButterKnife.bind(this, view);
        isDestroy=false;
        // Acts on the host activity, so the whole screen's status bar turns colorTabBlue.
        StatusBarUtil.setTranslucent(getActivity(), 0);
        StatusBarUtil.setColorNoTranslucent(getActivity(), getResources().getColor(R.color.colorTabBlue));
        // Static SmartRefreshLayout defaults: they affect every refresh layout created later in
        // the app, not only this fragment's.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                MaterialHeader mHeader = new MaterialHeader(context);
                return mHeader;
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context);
            }
        });
        // Runs after binding and status-bar setup, but before EventBus registration.
        initView();

        // Matched by the unregister in onDestroyView; the empty event subscriber below keeps this
        // from throwing for subclasses without their own @Subscribe method.
        EventBus.getDefault().register(this);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }



    protected abstract void initView();

    /**
     * Type 1 passes objectID as productId, 2 as typeID and 5 as weburl; 6 opens coupons only after
     * checkLogin passes; any other type is ignored. For example, advTo(5, url) opens WebActivity
     * with weburl set to url.
     */
    public void advTo(int type, String objectID) {
        switch (type) {
            case 1://商品
                startActivity(new Intent(getContext(), ProductDetailActivity.class).putExtra("productId", objectID));
                break;
            case 2://商品列表
                startActivity(new Intent(getContext(), GoodsListActivity.class).putExtra("typeID", objectID));
                break;
            case 5://网页
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("weburl", objectID);
                startActivity(intent);
                break;
            case 6://领券中心
                // A failed check has already opened login, so the coupon screen is skipped.
                if (!checkLogin()) {
                    break;
                }
                startActivity(new Intent(getContext(), CouponActivity.class));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null if the view was never created.
        if (unbinder != null)
            unbinder.unbind();
        EventBus.getDefault().unregister(this);
        isDestroy=true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected void gotoLogin() {
        // Started as a plain activity, so this fragment gets no result when login finishes and
        // nothing reloads automatically.
        startActivity(new Intent(getContext(), LoginActivity.class));
    }

    protected boolean checkLogin() {
        if (BaseApplication.loginModel == null) {
            gotoLogin();
            return false;
        }
        return true;
    }

    //显示错误信息,统一toast
    protected void displayMessage(String msg) {
        // Messages that SomeUtil.isStrNull flags show no toast.
        if (SomeUtil.isStrNull(msg)) {
            return;
        }
        ToastUtil.showShortToast(getContext(), msg);
    }

    //显示dialog
    public void dialogShow() {
        DialogUtil.getInstance().showDialog(getContext());
    }

    //dialog消失
    public void dialogDismiss() {
        DialogUtil.getInstance().dismissDialog(getContext());
    }

    /**
     * No-op subscriber that lets the EventBus register succeed when a subclass declares none;
     * subclasses may override it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEvent event){

    }
}
