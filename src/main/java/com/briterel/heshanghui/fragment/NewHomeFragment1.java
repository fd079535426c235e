/*
 * Drives the app's home screen: a pull-to-refresh, two-column product list whose first row is an
 * inflated header holding a banner slider, a menu grid, a four-image grid and a single ad image.
 * Data flows from a home-index request into the shared model field, then through initData into
 * lists that the adapters were built on, so every adapter must exist before the first request
 * returns. Load-more asks the same endpoint for the next page and appends only to hotList. The
 * first successful load also starts a version check, whose no-update path shows an ad or coupon
 * popup once. Side tasks keep a badge, a cart count, a notification reminder and a rotating search
 * hint in step with stored preferences.
 */
package com.briterel.heshanghui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.briterel.heshanghui.activity.CouponActivity;
import com.briterel.heshanghui.activity.GoodsListActivity;
import com.briterel.heshanghui.activity.LiuliangKaActivity;
import com.briterel.heshanghui.activity.MainActivity;
import com.briterel.heshanghui.activity.MessageActivity;
import com.briterel.heshanghui.activity.ProductDetailActivity;
import com.briterel.heshanghui.activity.SignInActivity;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseEvent;
import com.briterel.heshanghui.base.BaseFragmentNoTitle;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.HomeMessageNumEvent;
import com.briterel.heshanghui.event.MainCartNumEvent;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.itemdecoration.MultiItemDecoration;
import com.briterel.heshanghui.model.HomeAdPicList;
import com.briterel.heshanghui.model.HomeGoodsModel;
import com.briterel.heshanghui.model.HomeMenuModel;
import com.briterel.heshanghui.model.HomeModel;
import com.briterel.heshanghui.model.SearchLogList;
import com.briterel.heshanghui.model.VersionModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.sxadapter.SxCommonAdapter;
import com.briterel.heshanghui.sxadapter.WrapRecyclerView;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.LogUtil;
import com.briterel.heshanghui.util.SomeUtil;
import com.briterel.heshanghui.view.HCouponPopupWindow;
import com.briterel.heshanghui.view.HPopupWindow;
import com.briterel.heshanghui.view.SearchPopupWindow;
import com.briterel.heshanghui.view.UpdatePopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tm.gmy.R;
import com.umeng.socialize.utils.ContextUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Lives inside a host that supplies pageNum, pageSize, isDestroy, dialogShow, dialogDismiss,
 * checkLogin and displayMessage; getLayoutId tells that host which layout to inflate before the
 * bound views are used in initView.
 */
public class NewHomeFragment1 extends BaseFragmentNoTitle {
    /**
     * Used as the log tag around the product-click navigation, where the start and end timestamps
     * bracket the startActivity call.
     */
    private static final String TAG = "NewHomeFragment1";

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_titleRoot)
    RelativeLayout tvTitleRoot;
    @BindView(R.id.message_img)
    ImageView messageImg;
    @BindView(R.id.tv_message_num)
    TextView tvMessageNum;
    @BindView(R.id.home_message)
    RelativeLayout homeMessage;
    @BindView(R.id.home_recycler_hot_goods)
    WrapRecyclerView homeRecyclerHotGoods;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_home)
    LinearLayout rlHome;

    /**
     * These header views are not bound by annotation because they live in the separately inflated
     * header layout; initView assigns them with findViewById before any of them is used.
     */
    ImageView homeAdv;
    SliderLayout homeSlider;
    RecyclerView recyclerGoodThing;
    RecyclerView recyclerSelf;
    LinearLayout menuFather;

    RecyclerView recyclerHomeMenu;

    /**
     * Each adapter keeps the list it was built with, so the lists below are only cleared and
     * refilled in place; assigning a new list to one of these fields would leave its adapter
     * showing stale rows.
     */
    CommonAdapter<HomeMenuModel> adapter_menu;
    SxCommonAdapter<HomeGoodsModel> adapter_hot;
    CommonAdapter<HomeAdPicList> adapter_goodthing;
    HCouponPopupWindow couponPopupWindow;

    private HPopupWindow hPopupWindow;

    List<HomeMenuModel> menuList = new ArrayList<>();
    List<HomeGoodsModel> productModelList = new ArrayList<>();
    //推荐商品数据集
    List<HomeGoodsModel> hotList = new ArrayList<>();
    /**
     * Latest home response; read later by the ad image click, the popup logic in getVersion and
     * initData, so it must be set before any of those run.
     */
    private HomeModel model;

    List<HomeAdPicList> goodthingModel = new ArrayList<>();
    /**
     * Makes the version check run only once per fragment instance, after the first successful full
     * load.
     */
    private boolean isCheckUpdate = true;
    private UpdatePopupWindow updatePopupWindow;
    /**
     * True for the first load and pull-to-refresh, false for load-more; the success callbacks use
     * it to decide whether hotList is wiped before new items are added.
     */
    private boolean isRefresh = true;
    private boolean isPopUp = true; //是否需要初始化广告弹窗，只初始化一次
    int realY = 0;
    /**
     * Sent as ProductType on every home request; per the changeType doc, "0" means all types.
     */
    private String currentProductType = "0";
    private boolean upDataPopupWantShow = false;

    List<SearchLogList> logLists = new ArrayList<>();
    /**
     * Index into logLists for the rotating search hint; only the background hint thread advances
     * it, while searchName is also read on the UI thread and by the title click.
     */
    private int position = 0;
    private String searchName = "";
    SearchPopupWindow searchPopupWindow;

    @Override
    protected void initView() {
        // The badge is restored from the stored count only for a logged-in user; otherwise it
        // keeps its layout default until an event updates it.
        if (BaseApplication.loginModel != null) {
            setMessageNum(LD_PreferencesUtil.getIntData("messageNum", 0));
        }

        // Daily open counter: the stored date string is compared with today's, so the first open
        // of a day writes 1 and later opens that day add one, e.g. a third open writes 3;
        // requestHomeData sends it as OpenCount, and any exception is only printed so view setup
        // continues.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String format = sdf.format(new Date());
            if (!format.equals(LD_PreferencesUtil.getStringData("first_open_save", ""))) {
                //首次是1
                LD_PreferencesUtil.saveIntData("open_count", 1);
                LD_PreferencesUtil.saveStringData("first_open_save", format);
            } else {
                //累加
                int old = LD_PreferencesUtil.getIntData("open_count", 1);
                ++old;
                LD_PreferencesUtil.saveIntData("open_count", old);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        refreshLayout.setFocusable(false);
        // Pull-to-refresh goes back to page 1 and repeats the full request, so the header sections
        // are rebuilt along with the list.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                pageNum = 1;
                requestHomeData(currentProductType);
            }
        });
        // pageNum is advanced before the request; changeType steps it back on fail or login so the
        // next load-more asks for the same page again.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                pageNum++;
                changeType(currentProductType);
            }
        });
        initHotGoods();

        //头部数据部分
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.header_home_1, homeRecyclerHotGoods, false);
        homeSlider = inflate.findViewById(R.id.home_slider);
        menuFather = inflate.findViewById(R.id.menuFather);
        // Banner height is two fifths of the screen width, e.g. 1080 px wide gives 432 px.
        homeSlider.getLayoutParams().height = LD_SystemUtils.getScreenWidth(getActivity()) * 2 / 5;
        recyclerHomeMenu = inflate.findViewById(R.id.recycler_homemenu);
        homeAdv = inflate.findViewById(R.id.home_adv);
        // Reads model at click time; the image is only made visible in initData once NewAdPic and
        // its picture path are present.
        homeAdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                advTo(model.NewAdPic._pictype, model.NewAdPic._toid);
            }
        });
        recyclerGoodThing = inflate.findViewById(R.id.good_thing_recycler);
        recyclerSelf = inflate.findViewById(R.id.self_recycler);
        homeRecyclerHotGoods.addHeaderView(inflate);
        // Adapters are created here before requestHomeData because its success path calls
        // initData, which notifies them.
        initHomeMenu();
        initSearchPop();
        initCartNum();
        initGoodThingRecycler();
        requestHomeData(currentProductType);
    }

    /**
     * Four-column grid of square cells each a quarter of the screen width, e.g. 270 px on a 1080
     * px screen.
     */
    private void initGoodThingRecycler() {
        adapter_goodthing = new CommonAdapter<HomeAdPicList>(getContext(), R.layout.item_goodthing, goodthingModel) {
            @Override
            protected void convert(ViewHolder holder, HomeAdPicList data, int position) {
                ImageView viewById = holder.getView(R.id.img_good_thing);
                viewById.getLayoutParams().height = LD_SystemUtils.getScreenWidth(getActivity()) / 4;
                viewById.getLayoutParams().width = LD_SystemUtils.getScreenWidth(getActivity()) / 4;
                GlideImageLoader.getInstance().displayImage(getContext(), data._picpath, viewById, false, -1);
            }
        };
        recyclerGoodThing.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerGoodThing.setAdapter(adapter_goodthing);
        // The click position indexes goodthingModel directly, which works because the adapter was
        // built on that same list.
        adapter_goodthing.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                advTo(goodthingModel.get(position)._pictype, goodthingModel.get(position)._toid);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Converts dp to pixels with the system density and rounds to nearest, e.g. 10 dp at density
     * 3.0 gives 30.5, cast to 30.
     */
    private int dp2px(float f) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (f * scale + 0.5f);
    }

    /**
     * 请求购物车商品数量
     */
    private void initCartNum() {
        // Sends CustomerID 0 when nobody is logged in; on success the body is parsed as an int, so
        // a body that is not a plain integer throws inside the callback.
        NewNetRequest<Object> objectNewNetRequest = new NewNetRequest<>();
        Map<String, Object> params = new HashMap<>();
        params.put("CustomerID", BaseApplication.loginModel == null ? 0 : BaseApplication.loginModel.CustomerID);
        objectNewNetRequest.queryString(NEWURLAPI.CARTCOUNT, params, new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String body) {
                // The count is stored first and the event is posted after, so listeners of
                // MainCartNumEvent read the new value from preferences.
                LD_PreferencesUtil.saveIntData("cartNum", Integer.parseInt(body));
                //发送事件，购物车有变化
                EventBus.getDefault().post(new MainCartNumEvent());
            }

            @Override
            public void fail(String msg) {

            }

            @Override
            public void login(String msg) {

            }
        });
    }


    /**
     * Zero hides the badge, 1 to 99 show the exact number, and anything above 99 shows "99+"; a
     * negative value falls into the last branch and is shown as is.
     */
    public void setMessageNum(int i) {
        if (i == 0) {
            tvMessageNum.setVisibility(View.GONE);
        } else if (i > 99) {
            tvMessageNum.setVisibility(View.VISIBLE);
            tvMessageNum.setText("99+");
        } else {
            tvMessageNum.setVisibility(View.VISIBLE);
            tvMessageNum.setText("" + i);
        }
    }

    @Override
    public void event(BaseEvent baseEvent) {
        super.event(baseEvent);
        // A message-count event rereads the stored count and also refreshes the cart count from
        // the server.
        if (baseEvent instanceof HomeMessageNumEvent) {
            setMessageNum(LD_PreferencesUtil.getIntData("messageNum", 0));
            initCartNum();
        }
    }

    /**
     * 功能菜单
     */

    private void initHomeMenu() {
        // Menu icons are squares one eighth of the screen width, e.g. 135 px on a 1080 px screen.
        adapter_menu = new CommonAdapter<HomeMenuModel>(getContext(), R.layout.recycleritem_homemeun, menuList) {
            @Override
            protected void convert(ViewHolder holder, HomeMenuModel data, int position) {
                holder.setText(R.id.home_menuName, data._menuname);
                ImageView view = holder.getView(R.id.home_menuImg);
                LogUtil.d("NewNetRequest", "\n\nconvert: " + data._picpath);
                view.getLayoutParams().height = LD_SystemUtils.getScreenWidth(getActivity()) / 8;
                view.getLayoutParams().width = LD_SystemUtils.getScreenWidth(getActivity()) / 8;
                GlideImageLoader.getInstance().displayImage(getContext(), data._picpath, view, true, 3);
            }
        };
        // Dispatches on _menutype: 2 and 5 open their screens only after checkLogin passes, 6 and
        // 7 open the goods list with differing flag pairs, 8 and 9 pass _sourceid, 10 switches the
        // main activity to tab 1, and any other value does nothing.
        adapter_menu.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                HomeMenuModel data = menuList.get(position);
                switch (data._menutype) {
                    case 2:
                        if (checkLogin()) {
                            startActivity(new Intent(getContext(), LiuliangKaActivity.class));
                        }
                        break;
                    case 5:
//                        领券中心
                        if (checkLogin()) {
                            startActivity(new Intent(getContext(), CouponActivity.class));
                        }
                        break;
                    case 7://热销产品
                        GoodsListActivity.startToMe(getContext(), "热销产品", "", "", false, true);
                        break;
                    case 6://推荐产品
                        GoodsListActivity.startToMe(getContext(), "推荐产品", "", "", true, false);
                        break;
                    case 8://menuList
                        GoodsListActivity.startToMe(getContext(), "商品列表", "", data._sourceid);
                        break;
                    case 9://SeckillList
                        GoodsListActivity.startToMe(getContext(), "秒杀列表", "", data._sourceid);
                        break;
                    case 10:
                        ((MainActivity) BaseApplication.mainActivity).changeFragment(1);
                        ((MainActivity) BaseApplication.mainActivity).setCurrentIndex(1);
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        recyclerHomeMenu.setAdapter(adapter_menu);
        // Starts with five columns and scrolling turned off both ways so the grid sizes itself
        // inside the header; initData replaces this manager once the menu size is known.
        recyclerHomeMenu.setLayoutManager(new GridLayoutManager(getActivity(), 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
    }

    /**
     * Rebuilds the header from model and appends the page's hot products; callers must set model
     * to a non-null response and clear hotList first when a full refresh is wanted.
     */
    private void initData() {
        initHomeSlider(model.AdPicList);
        menuList.clear();
        if (model.MenuList != null) {
            menuList.addAll(model.MenuList);
        }
        productModelList.clear();
        productModelList.addAll(model.RemProductList);
        // With no menu entries the whole menu container is hidden instead of leaving an empty
        // grid.
        if ((model.MenuList == null) || (model.MenuList.isEmpty())) {
            menuFather.setVisibility(View.GONE);
        } else {
            menuFather.setVisibility(View.VISIBLE);
            // One column per entry keeps all entries on a single row, e.g. four entries give four
            // equal columns.
            recyclerHomeMenu.setLayoutManager(new GridLayoutManager(getActivity(), model.MenuList.size()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            });
        }

        adapter_menu.notifyDataSetChanged();
        // Appends only; clearing for a refresh happens in the caller before this method runs.
        hotList.addAll(model.HotProductList);
        adapter_hot.notifyDataSetChanged();

        goodthingModel.clear();
        goodthingModel.addAll(model.NewAdPicList);
        adapter_goodthing.notifyDataSetChanged();

        // The ad image is shown when both the ad and its path exist; nothing here hides it again
        // if a later response lacks them.
        if (model.NewAdPic != null) {
            if (model.NewAdPic._picpath != null) {
                GlideImageLoader.getInstance().displayImage(getContext(), model.NewAdPic._picpath, homeAdv, false, 3);
                homeAdv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Full home request: besides paging it sends FilterAdIDs, the stored list of popup ad ids
     * already shown, plus the daily open count and client id.
     */
    private void requestHomeData(String productType) {
        dialogShow();
        NewNetRequest<HomeModel> modelNewNetRequest = new NewNetRequest<>();
        Map<String, Object> params = new HashMap<>();
        params.put("pagenum", pageNum);
        params.put("pagesize", pageSize);
        params.put("FilterAdIDs", LD_PreferencesUtil.getStringData("AdFiter", ""));
        params.put("ProductType", productType);
        params.put("OpenCount", LD_PreferencesUtil.getIntData("open_count", 1));
        params.put("CustomerID", BaseApplication.loginModel == null ? 0 : BaseApplication.loginModel.CustomerID);
        params.put("ClientID", LD_PreferencesUtil.getStringData("ClientID", ""));
        modelNewNetRequest.queryModelNo(NEWURLAPI.HOMEINDEX20, HomeModel.class, params, new NewNetRequest.OnQueryModelListener<HomeModel>() {
            @Override
            public void success(HomeModel body) {
                // A response that arrives after the fragment is destroyed is dropped before any
                // view is touched.
                if (isDestroy) return;
                model = body;
                dialogDismiss();
                // The list is made visible on the first successful response.
                if (homeRecyclerHotGoods.getVisibility() != View.VISIBLE) {
                    homeRecyclerHotGoods.setVisibility(View.VISIBLE);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // The version check is chained here because its fallback popup reads model, which
                // has just been set.
                if (isCheckUpdate) {
                    isCheckUpdate = false;
                    getVersion();
                }
                if (model != null) {
                    // A page shorter than pageSize is treated as the last one, e.g. pageSize 10
                    // with 7 items turns off further load-more.
                    if (model.HotProductList.size() < pageSize) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // Cleared before initData appends, so a refresh replaces the list instead of
                    // doubling it.
                    if (isRefresh) {
                        hotList.clear();
                    }
                    initData();
                    // Runs on every successful full load; checkNotify applies its own once-a-day
                    // limit.
                    checkNotify();
                } else {
                    displayMessage("请刷新重试");
                }
            }

            @Override
            public void fail(String msg) {
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                dialogDismiss();
                displayMessage(msg);
            }

            @Override
            public void login(String msg) {
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                dialogDismiss();
            }
        });
    }

    /**
     * 检测通知
     */
    private void checkNotify() {
        // Prompts only when notifications are off and either no reminder time is stored (-1) or
        // more than a day has passed; both buttons store the current time, so either answer holds
        // the next prompt off for 24 hours.
        try {
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(getContext());
            boolean enabled = notificationManagerCompat.areNotificationsEnabled();
            long systemTime = System.currentTimeMillis();
            long notifyReminder = LD_PreferencesUtil.getLongData("NotifyReminder", -1);
            //每天最多提示一次，每次打开APP都检测一次
            if (!enabled && (notifyReminder == -1 || systemTime - notifyReminder > 24 * 60 * 60 * 1000L)) {
                LD_DialogUtil.showDialog(getContext(), "注意", "您未开启通知权限，快去开启吧", "去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openNotify();
                        LD_PreferencesUtil.saveLongData("NotifyReminder", System.currentTimeMillis());
                    }

                }, "再说吧", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LD_PreferencesUtil.saveLongData("NotifyReminder", System.currentTimeMillis());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开通知页面，因机型和版本不同
     */
    private void openNotify() {
        // On Android O and later the intent targets the app's notification settings; the extra
        // package and uid keys are added on every version, and if starting the intent throws, the
        // catch opens the app details page instead.
        try {
            Intent localIntent = new Intent();
            //直接跳转到应用通知设置的代码：
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                localIntent.putExtra(Settings.EXTRA_APP_PACKAGE, ContextUtil.getPackageName());
                localIntent.putExtra(Settings.EXTRA_CHANNEL_ID, getActivity().getApplicationInfo().uid);
            }
            localIntent.putExtra("app_package", ContextUtil.getPackageName());
            localIntent.putExtra("app_uid", getActivity().getApplicationInfo().uid);
            startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent localIntent = new Intent();
            //跳转失败时打开应用详情页
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", ContextUtil.getPackageName(), null);
            localIntent.setData(uri);
            startActivity(localIntent);
        }
    }

    /**
     * 切换类型
     *
     * @param productType :0为代表所有
     */
    private void changeType(String productType) {
        // Load-more request: unlike requestHomeData it omits FilterAdIDs and OpenCount and touches
        // only the hot product list, leaving the header as it is.
        dialogShow();
        NewNetRequest<HomeModel> modelNewNetRequest = new NewNetRequest<>();
        Map<String, Object> params = new HashMap<>();
        params.put("pagenum", pageNum);
        params.put("pagesize", pageSize);
        params.put("ProductType", productType);
        params.put("CustomerID", BaseApplication.loginModel == null ? 0 : BaseApplication.loginModel.CustomerID);
        params.put("ClientID", LD_PreferencesUtil.getStringData("ClientID", ""));
        modelNewNetRequest.queryModelNo(NEWURLAPI.HOMEINDEX20, HomeModel.class, params, new NewNetRequest.OnQueryModelListener<HomeModel>() {
            @Override
            public void success(HomeModel body) {
                if (isDestroy) return;
                model = body;
                dialogDismiss();
                refreshLayout.finishLoadMore();
                if (model != null) {
                    if (isRefresh) {
                        hotList.clear();
                    }
                    // Same last-page rule as the full load: fewer than pageSize items ends
                    // load-more.
                    if (model.HotProductList.size() < pageSize) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    hotList.addAll(model.HotProductList);
                    adapter_hot.notifyDataSetChanged();
                } else {
                    displayMessage("请刷新重试");
                }
            }

            @Override
            public void login(String msg) {
                // Undoes the increment made in onLoadMore, e.g. a failed page 3 sets pageNum back
                // to 2 so the next load-more asks for 3 again.
                pageNum--;
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
                dialogDismiss();
            }

            @Override
            public void fail(String msg) {
                pageNum--;
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns 0 when the lookup
     * finds no resource.
     */
    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }


    /**
     * 检测版本更新
     */
    private void getVersion() {
        // Sends VersionType "2" and the installed version code; a newer _versioncode with
        // _isstrong 1 shows the popup with no close and no outside dismissal, with _isstrong 0 it
        // shows a closable popup, and any other result goes to fail(null).
        NewNetRequest<VersionModel> modelNewNetRequest = new NewNetRequest<>();
        Map<String, Object> params = new HashMap<>();
        params.put("VersionType", "2");
        params.put("VersionCode", LD_SystemUtils.getVersionCode(getContext()));
        modelNewNetRequest.queryModel(NEWURLAPI.APPVERSION, VersionModel.class, params, new NewNetRequest.OnQueryModelListener<VersionModel>() {
            @Override
            public void success(final VersionModel body) {
                //检测更新
                updatePopupWindow = new UpdatePopupWindow(getActivity(), getActivity().getWindow());
                if (body._isstrong == 1 && body._versioncode > LD_SystemUtils.getVersionCode(getActivity())) {
                    updatePopupWindow.setCloseShow(false, body);
                    updatePopupWindow.setFocusable(false);
                    updatePopupWindow.setOutsideTouchable(false);
                    updatePopupWindow.showAtLocation(rlHome, Gravity.CENTER, 0, 0);
                } else if (body._isstrong == 0 && body._versioncode > LD_SystemUtils.getVersionCode(getActivity())) {
                    updatePopupWindow.setFocusable(true);
                    updatePopupWindow.setOutsideTouchable(true);
                    updatePopupWindow.setCloseShow(true, body);
                    updatePopupWindow.showAtLocation(rlHome, Gravity.CENTER, 0, 0);
                } else {
                    // Routing to fail lets the no-update case reuse the one-time ad or coupon
                    // popup; when an update popup is shown instead, that popup is skipped, since
                    // getVersion runs only once per instance.
                    fail(null);
                }
            }

            @Override
            public void fail(String msg) {
                // The ad or coupon popup is built only once, when the version check fails or finds
                // no newer version. It reads model, which is set before getVersion is called.
                if (isPopUp) {
                    isPopUp = false;
                    if (model.AdPic != null) {
                        hPopupWindow = new HPopupWindow(getActivity(), model.AdPic);
                        // Appends the shown ad's id and a comma to the stored filter, e.g. "12,"
                        // then "12,15,", and later full loads send it as FilterAdIDs.
                        LD_PreferencesUtil.saveStringData("AdFiter", LD_PreferencesUtil.getStringData("AdFiter", "") + model.AdPic._adpicid + ",");
                        // The popup is posted to the main looper with a one second delay before it
                        // is shown over the refresh layout.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hPopupWindow.showAtLocation(refreshLayout, Gravity.CENTER, 0, 0);
                            }
                        }, 1000);
                    } else {
                        // The coupon popup is only a fallback: it appears when there is no ad
                        // popup and the coupon list is not empty.
                        if (model.CouponList.size() > 0) {
                            couponPopupWindow = new HCouponPopupWindow(getActivity(), model.CouponList);
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    couponPopupWindow.showAtLocation(refreshLayout, Gravity.CENTER, 0, 0);
                                }
                            }, 1000);
                        }
                    }
                }

            }

            @Override
            public void login(String msg) {

            }
        });
    }

    /**
     * 商品列表
     */
    private void initHotGoods() {
        // Binds one product cell: the seckill and new-customer badges show only when their flag is
        // 1, and up to two activity tag images are shown, with any further tags ignored.
        adapter_hot = new SxCommonAdapter<HomeGoodsModel>(getContext(), hotList, R.layout.item_home_hot_goods) {
            @Override
            protected void convert(com.briterel.heshanghui.sxadapter.ViewHolder holder, HomeGoodsModel model, int position) {
                ImageView ivMoment = holder.getView(R.id.item_moment_img);
                ImageView ivTag1 = holder.getView(R.id.good_tabs);
                ImageView ivTag2 = holder.getView(R.id.good_tabs1);
                ImageView ivNew = holder.getView(R.id.item_new_img);
                ImageView ivKill = holder.getView(R.id.item_kill_img);
                if (model._isseckill == 1) {
                    ivKill.setVisibility(View.VISIBLE);
                } else {
                    ivKill.setVisibility(View.GONE);
                }
                if (model._newcustomer == 1) {
                    ivNew.setVisibility(View.VISIBLE);
                } else {
                    ivNew.setVisibility(View.GONE);
                }
                GlideImageLoader.getInstance().displayRoundImage(getContext(), model._picpath, 6, ivMoment);
                GlideImageLoader.getInstance().displayRoundImage(getContext(), model._picpath, 6, ivMoment);
                if (!model._activitytags.isEmpty()) {
                    ivTag1.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).load(model._activitytags.get(0)._picpath).into(ivTag1);
                    //两个
                    if (model._activitytags.size() >= 2) {
                        ivTag2.setVisibility(View.VISIBLE);
                        Glide.with(getActivity()).load(model._activitytags.get(1)._picpath).into(ivTag2);
                    } else {
                        ivTag2.setVisibility(View.GONE);
                    }
                } else {
                    ivTag1.setVisibility(View.GONE);
                    ivTag2.setVisibility(View.GONE);
                }


                // Product images are squares half the screen width minus 10 dp, e.g. 1080 px at
                // density 3.0 gives 540 - 30 = 510 px.
                ivMoment.getLayoutParams().height = LD_SystemUtils.getScreenWidth(getActivity()) / 2 - dp2px(10);
                ivMoment.getLayoutParams().width = LD_SystemUtils.getScreenWidth(getActivity()) / 2 - dp2px(10);
                TextView mTvislldr = holder.getView(R.id.item_tv_islldr);
                TextView mTvStoreName = holder.getView(R.id.item_tv_storename);
                TextView Tvmonery = holder.getView(R.id.item_moment_old_money);
                // The struck-through original price is set only when it is non-zero. Otherwise the
                // text is cleared.
                if (model._oprice != 0) { //原价不为0才显示
                    // 删除线
                    Tvmonery.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    //去除字体锯齿
                    Tvmonery.getPaint().setAntiAlias(true);
                    Tvmonery.setText("￥" + SomeUtil.killzero(model._oprice));
                } else {
                    Tvmonery.setText("");
                }
                mTvStoreName.setText(model._businessname);
                mTvStoreName.setVisibility(View.VISIBLE);
                if (model._businessid == 1) { //是否为自营店
                    mTvislldr.setVisibility(View.VISIBLE);
                } else {
                    mTvislldr.setVisibility(View.GONE);
                }

                //名称至多显示30个字符
                String vicename = model._vicename;
                // For example a 45-character subtitle is shown as its first 30 characters.
                if (vicename.length() > 30)
                    vicename = vicename.substring(0, 30);
                holder.setText(R.id.item_moment_name, vicename);
                // Price and sales count go through SomeUtil helpers before display; the sales line
                // is prefixed with its label.
                holder.setText(R.id.item_moment_money, SomeUtil.killzero(model._price));
                holder.setText(R.id.tv_sale, "销量:" + SomeUtil.newCount(model._showcount));
            }
        };
        adapter_hot.setItemClickListener(new SxCommonAdapter.ItemClickListener() {
            @Override
            public void click(int position, com.briterel.heshanghui.sxadapter.ViewHolder holder) {
                LogUtil.d(TAG, "start" + System.currentTimeMillis());
                // Opens the detail screen with the product id taken from hotList at the clicked
                // position.
                startActivity(new Intent(getContext(), ProductDetailActivity.class).putExtra("productId", hotList.get(position)._productid));
                LogUtil.d(TAG, "end" + System.currentTimeMillis());
            }
        });
        homeRecyclerHotGoods.setAdapter(adapter_hot);
        homeRecyclerHotGoods.addItemDecoration(new MultiItemDecoration(16, 1));
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        // Position 0 takes both spans so the header row is full width; every other row takes one
        // span, giving two products per row.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        homeRecyclerHotGoods.setLayoutManager(manager);
        homeRecyclerHotGoods.setHasFixedSize(true);
    }

    /**
     * Called on every full load; removing the old slides first keeps the banner from repeating
     * entries.
     */
    private void initHomeSlider(final List<HomeAdPicList> homeAdPicLists) {
        homeSlider.removeAllSliders();  //避免重复添加
        for (int index = 0; index < homeAdPicLists.size(); index++) {
            TextSliderView textSliderView = new TextSliderView(getActivity());
            textSliderView.image(homeAdPicLists.get(index)._picpath);//地址
            // The index is copied into a final local so each slide's click handler keeps its own
            // entry.
            final int finalIndex = index;
            textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(BaseSliderView slider) {
                    advTo(homeAdPicLists.get(finalIndex)._pictype, homeAdPicLists.get(finalIndex)._toid);
                }
            });
            homeSlider.addSlider(textSliderView);
        }
    }

    /**
     * Fetches the search history list, replaces logLists on success and then starts the hint
     * rotation; the search popup is created right away without waiting for the request.
     */
    private void initSearchPop() {
        NewNetRequest<SearchLogList> modelNewNetRequest = new NewNetRequest<>();
        Map<String, Object> params = new HashMap<>();
        params.put("pagenum", pageNum);
        params.put("pagesize", pageSize);
        modelNewNetRequest.queryList(NEWURLAPI.SEARCHLOGLIST, SearchLogList.class, params, new NewNetRequest.OnQueryListListener<SearchLogList>() {
            @Override
            public void success(List<SearchLogList> body) {
                logLists.clear();
                if (body != null) {
                    logLists.addAll(body);
                }
                initShowSearchInfo();
            }

            @Override
            public void fail(String msg) {

            }

            @Override
            public void login(String msg) {

            }
        });

        searchPopupWindow = new SearchPopupWindow(getActivity());
        // A submitted search opens the goods list with typeID "0", type 0 and the typed text as
        // Keyword.
        searchPopupWindow.setOnSearchListener(new SearchPopupWindow.SearchListener() {
            @Override
            public void search(String text) {
                Intent intent = new Intent(getActivity(), GoodsListActivity.class);
                intent.putExtra("typeID", "0");
                intent.putExtra("Keyword", text);
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });
    }

    /**
     * Runs on a background thread and posts each text change to the UI thread; an empty history
     * leaves the title untouched.
     */
    private void initShowSearchInfo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // With two or more entries the loop moves to the next hint every 8 s; when
                // position reaches the end it resets to 0 without changing searchName, so with 3
                // entries the texts shown are 0, 1, 2, 2, 0, 1, and the last one stays for two
                // periods.
                if (logLists.size() > 1) {
                    // 每8秒轮换一次搜索框提示词
                    while (true) {
                        if (position < logLists.size()) {
                            searchName = logLists.get(position)._searchname;
                            position++;
                        } else {
                            position = 0;
                        }
                        // The loop only ends through these destroy checks, one before posting and
                        // one inside the posted runnable.
                        if (isDestroy) return;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isDestroy) return;
                                tvTitle.setText(searchName);
                            }
                        });
                        try {
                            Thread.sleep(8000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (logLists.size() == 1) {
                    searchName = logLists.get(0)._searchname;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvTitle.setText(searchName);
                        }
                    });
                }
            }
        }).start();

    }

    /**
     * The left icon and the message icon each open their screen only after checkLogin passes; the
     * title area opens the search popup seeded with the hint currently shown.
     */
    @OnClick({R.id.iv_left, R.id.tv_titleRoot, R.id.home_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                if (checkLogin())
                    startActivity(new Intent(getContext(), SignInActivity.class));
                break;
            case R.id.tv_titleRoot:
                searchPopupWindow.showAtLocation(rlHome, Gravity.NO_GRAVITY, 0, 0, searchName);
                break;
            case R.id.home_message:
                if (checkLogin())
                    startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_home1;
    }
}
