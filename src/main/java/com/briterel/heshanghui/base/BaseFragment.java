/*
 * Base class for fragments that show a shared title bar. onCreateView inflates the subclass layout
 * from getLayoutId and binds its views with ButterKnife. It then recolors the host activity's
 * status bar, sets the default pull-to-refresh header and footer, wires the title-bar clicks to
 * overridable hooks, calls initView and registers with EventBus. onDestroyView releases the
 * binding and the registration. advTo maps a numeric target type to an activity, and its coupon
 * case requires login; a login started by gotoLogin returns through onActivityResult, which calls
 * reloadData on success.
 */
package com.briterel.heshanghui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public abstract class BaseFragment extends Fragment {

    /**
     * Paging state for subclasses; it starts at page 1 with 10 items per page and is not changed
     * here.
     */
    protected int pageNum=1;
    protected int pageSize=10;
    /**
     * False from onCreateView until onDestroyView sets it true, so code that runs late can check
     * whether the view and its bound fields are gone.
     */
    protected boolean isDestroy=false;
    public ImageView mImgBack, mImgRight;
    public TextView mTvTitle;
    public RelativeLayout mRlTitleBar;
    /**
     * Filled when ButterKnife binds the view in onCreateView and set back to null on unbind;
     * search_head is bound but not used in this class.
     */
    public TextView mTvRight, search_head;

    /**
     * Layout resource that onCreateView inflates; it must contain every title-bar id the binding
     * looks up, or binding throws.
     */
    public abstract int getLayoutId();

    Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isDestroy=false;
        View view = inflater.inflate(getLayoutId(), container, false);
        // Must run before titleInfo and initView, which read the bound fields; the returned
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        // These calls act on the host activity, so each fragment view created here recolors the
        // whole screen's status bar to colorTabBlue.
        StatusBarUtil.setTranslucent(getActivity(), 0);
        StatusBarUtil.setColorNoTranslucent(getActivity(), getResources().getColor(R.color.colorTabBlue));
        // The creators are static SmartRefreshLayout defaults, so they apply to every refresh
        // layout built afterwards anywhere in the app, and they are set again each time a view is
        // created here.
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
        titleInfo();
        initView();

        // Registered once per created view; onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }



    protected abstract void initView();
    /**
     * Takes a color resource id, not a color value, and resolves it before applying it, e.g.
     * setColorNoTranslucent(R.color.colorTabBlue).
     */
    protected void setColorNoTranslucent(int color){
        StatusBarUtil.setColorNoTranslucent(getActivity(), getResources().getColor(color));
    }

    /**
     * Hooks the three clickable title-bar views to the overridable callbacks; the title text and
     * the bar layout get no listener.
     */
    private void titleInfo() {
        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackClick();
            }
        });
        mImgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onImgRClick();
            }
        });
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTvRClick();
            }
        });
    }

    protected void onImgRClick() {
    }

    protected void onTvRClick() {
    }

    /**
     * Does nothing by default, so the back image has no effect until a subclass overrides this.
     */
    public void onBackClick() {
    }

    /**
     * Opens the target for a numeric type: 1 opens product detail with objectID as productId, 2
     * opens the goods list with it as typeID, 5 opens a web page with it as weburl, and 6 opens
     * the coupon center without the id. Any other type, such as 3 or 4, does nothing. For example,
     * advTo(2, "7") starts GoodsListActivity with typeID "7".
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
                // When the user is not logged in, checkLogin has already started login for a
                // result, so the coupon screen is not opened.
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
        isDestroy=true;
        // Null if onCreateView never ran for this instance.
        if (unbinder != null)
            unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected void reloadData() {
    }

    protected void gotoLogin() {
        // Request code 100 is the one onActivityResult checks before calling reloadData.
        startActivityForResult(new Intent(getContext(), LoginActivity.class), 100);
    }

    protected boolean checkLogin() {
        if (BaseApplication.loginModel == null) {
            gotoLogin();
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from this fragment's login request reloads; a cancelled login,
        // or any other request code, leaves the data as it is.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            reloadData();
        }
    }

    //显示错误信息,统一toast
    protected void displayMessage(String msg) {
        // Messages that SomeUtil.isStrNull flags produce no toast.
        if (SomeUtil.isStrNull(msg)) {
            return;
        }
        ToastUtil.showShortToast(getContext(), msg);
    }

    //显示dialog
    public void dialogShow() {
        // Goes through the single shared DialogUtil instance, passing this fragment's context.
        DialogUtil.getInstance().showDialog(getContext());
    }

    //dialog消失
    public void dialogDismiss() {
        DialogUtil.getInstance().dismissDialog(getContext());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEvent event){

    }
}
