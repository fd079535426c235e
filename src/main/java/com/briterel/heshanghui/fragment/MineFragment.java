/*
 * Builds the account screen: the signed-in user's nickname, avatar and VIP row, count badges on
 * three order shortcuts, and a paged two-column grid of liked products below them. requestMyInfo
 * drives the screen. On success it stores model, copies profile fields into
 * BaseApplication.loginModel and preferences, redraws the header through initData and then calls
 * requestLike. requestLike appends each page to likeList, which the adapter reads by reference.
 * Pull-to-refresh and MyInfoRefreshEvent both clear the list and reset pageNum to 1, and load-more
 * stays off until an info request succeeds. Every shortcut click passes checkLogin before starting
 * its activity.
 */
package com.briterel.heshanghui.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.briterel.heshanghui.activity.AddressListActivity;
import com.briterel.heshanghui.activity.CollectActivity;
import com.briterel.heshanghui.activity.KeFuActivity;
import com.briterel.heshanghui.activity.LiuliangKaActivity;
import com.briterel.heshanghui.activity.MyAttentionStoreActivity;
import com.briterel.heshanghui.activity.MyCouponActivity;
import com.briterel.heshanghui.activity.MyOrderActivity;
import com.briterel.heshanghui.activity.PersonalInfoActivity;
import com.briterel.heshanghui.activity.ProductDetailActivity;
import com.briterel.heshanghui.activity.SafetyActivity;
import com.briterel.heshanghui.activity.SetActivity;
import com.briterel.heshanghui.activity.WebActivity;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseEvent;
import com.briterel.heshanghui.base.BaseFragment;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.constant.URLAPI;
import com.briterel.heshanghui.event.MineLikeVisibilityEvent;
import com.briterel.heshanghui.event.MineQbageEvent;
import com.briterel.heshanghui.event.MyInfoRefreshEvent;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.itemdecoration.MomentGridItemDecoration;
import com.briterel.heshanghui.model.LikeProductModel;
import com.briterel.heshanghui.model.MyInfoModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.LogUtil;
import com.briterel.heshanghui.util.SomeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tm.gmy.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.QBadgeView;

public class MineFragment extends BaseFragment {


    @BindView(R.id.mine_head)
    CircleImageView mineHead;
    @BindView(R.id.mine_txt_tel)
    TextView mineTxtTel;
    @BindView(R.id.mine_ll_goMyInfo)
    RelativeLayout mineLlGoMyInfo;
    @BindView(R.id.mine_txt_sviptime)
    TextView mineTxtSviptime;
    @BindView(R.id.mine_txt_goLiuliangKa)
    TextView mineTxtGoLiuliangKa;
    @BindView(R.id.mine_ll_goSvip)
    LinearLayout mineLlGoSvip;
    @BindView(R.id.mine_txt_goAllOrder)
    TextView mineTxtGoAllOrder;
    @BindView(R.id.mine_txt_goQuan)
    TextView mineTxtGoQuan;
    @BindView(R.id.mine_ll_goMyCollect)
    TextView mineLlGoMyCollect;
    @BindView(R.id.mine_txt_goPay)
    TextView mineTxtGoPay;
    @BindView(R.id.mine_txt_goDelivery)
    TextView mineTxtGoDelivery;
    @BindView(R.id.mine_txt_goSend)
    TextView mineTxtGoSend;
    @BindView(R.id.mine_txt_goEnd)
    TextView mineTxtGoEnd;
    @BindView(R.id.mine_txt_goRemark)
    TextView mineTxtGoRemark;
    @BindView(R.id.mine_ll_goPay)
    LinearLayout mineLlGoPay;
    @BindView(R.id.mine_ll_goDelivery)
    LinearLayout mineLlGoDelivery;
    @BindView(R.id.mine_ll_goSend)
    LinearLayout mineLlGoSend;
    @BindView(R.id.mine_ll_goEnd)
    LinearLayout mineLlGoEnd;
    @BindView(R.id.mine_ll_goRemark)
    LinearLayout mineLlGoRemark;
    @BindView(R.id.mine_ll_goAddress)
    LinearLayout mineLlGoAddress;
    @BindView(R.id.mine_ll_goSafety)
    LinearLayout mineLlGoSafety;
    @BindView(R.id.mine_ll_goKefu)
    LinearLayout mineLlGoKefu;
    @BindView(R.id.mine_recycler)
    RecyclerView mineRecycler;
    @BindView(R.id.mine_like_ll)
    LinearLayout mineLikeLl;
    @BindView(R.id.mine_nsv_scroll)
    NestedScrollView mineNsvScroll;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    Unbinder unbinder;
    /**
     * Latest profile from the info request. It is null until the first success, and the info and
     * VIP rows refuse to open while it is null.
     */
    private MyInfoModel model;
    /**
     * Backing list handed to likeadapter by reference. Each clear or addAll must be followed by
     * notifyDataSetChanged, or the grid shows stale rows.
     */
    List<LikeProductModel> likeList = new ArrayList<>();
    /**
     * Created in initLoveList. event() and the refresh listener dereference it, so a
     * MyInfoRefreshEvent must not arrive before initView has run.
     */
    CommonAdapter<LikeProductModel> likeadapter;
    /**
     * Badges for the pay, delivery and send rows, anchored in initView and restyled on every count
     * update by initQBadge.
     */
    private QBadgeView badgeGoPay ;
    private QBadgeView badgeGet ;
    private QBadgeView badgeGoSend ;


    @Override
    protected void initView() {

        mTvTitle.setText("我的");
        mImgRight.setImageResource(R.mipmap.personal_set);
        mImgRight.setVisibility(View.VISIBLE);
        // Each badge is anchored to the whole row layout, not to its text, so the count sits at
        // the row's top-end corner.
        badgeGoPay = (QBadgeView) new QBadgeView(getActivity()).bindTarget(mineLlGoPay);
        badgeGet = (QBadgeView) new QBadgeView(getActivity()).bindTarget(mineLlGoDelivery);
        badgeGoSend = (QBadgeView) new QBadgeView(getActivity()).bindTarget(mineLlGoSend);
        //设置禁止加载更多
        refreshLayout.setEnableLoadMore(false);
        // The list is cleared synchronously while requestMyInfo is asynchronous, so the grid stays
        // empty until its success calls requestLike for page 1.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestMyInfo();
                likeList.clear();
                pageNum = 1;
                likeadapter.notifyDataSetChanged();
            }
        });
        // Load-more stays disabled here. Only a successful requestMyInfo turns it on, so paging
        // never starts without a profile.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is incremented before the request and rolled back if the page fails, so
                // the next pull asks for the same page.
                pageNum++;
                requestLike();
            }
        });
        // With no stored login, nothing is fetched; onResume then calls initData, which shows the
        // logged-out header.
        if (BaseApplication.loginModel != null) {
            requestMyInfo();
        }
        // The adapter must exist before any refresh or event can call notifyDataSetChanged on it.
        initLoveList();
    }

    @Override
    protected void onImgRClick() {
        // The right title image opens the settings screen.
        startActivity(new Intent(getActivity(), SetActivity.class));
    }

    /**
     * The arguments map in order to the pay, delivery and send badges. Failure paths and the
     * logged-out header pass zeros to reset all three.
     */
    private void initBadgeView(int payNum, int getNum, int sendNum) {
        initQBadge(badgeGoPay, payNum);
        initQBadge(badgeGet, getNum);
        initQBadge(badgeGoSend, sendNum);
    }

    /**
     * The full style is reapplied on each call, so callers only need to pass the count. The
     * boolean arguments choose the unit in which the size, offset and stroke values are read.
     */
    private void initQBadge(QBadgeView badgeView, int num) {
        badgeView.setBadgeGravity(Gravity.TOP | Gravity.END);
        badgeView.setBadgeTextSize(8, true);
        badgeView.setGravityOffset(8, 8, false);
        badgeView.setBadgeBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        badgeView.setBadgeTextColor(ContextCompat.getColor(getContext(), R.color.red));
        badgeView.setBadgeNumber(num);
        badgeView.stroke(ContextCompat.getColor(getContext(), R.color.red), 2, false);
    }
    /**
     * 请求数量数据
     **/
    private void requestQbadgeInfo() {
        dialogShow();
        NewNetRequest<MyInfoModel> request = new NewNetRequest<>();
        LogUtil.d("token1", LD_PreferencesUtil.getStringData("Token", ""));
        request.queryModel(NEWURLAPI.MYINFO, MyInfoModel.class, new HashMap<String, Object>(), new NewNetRequest.OnQueryModelListener<MyInfoModel>() {
            @Override
            public void success(MyInfoModel Model) {
                dialogDismiss();
                if (Model != null ) {
                    initBadgeView(Model.PayNum, Model.GetNum, Model.SendNum);
                }
            }

            @Override
            public void fail(String message) {
                dialogDismiss();
                initBadgeView(0, 0, 0);
            }

            @Override
            public void login(String message) {
                dialogDismiss();
                initBadgeView(0, 0, 0);
            }

        });

    }


    /**
     * 请求个人数据
     **/
    private void requestMyInfo() {
        dialogShow();
        NewNetRequest<MyInfoModel> request = new NewNetRequest<>();
        LogUtil.d("token1", LD_PreferencesUtil.getStringData("Token", ""));
        // An empty parameter map is sent; the info endpoint needs nothing beyond what
        // NewNetRequest adds itself.
        request.queryModel(NEWURLAPI.MYINFO, MyInfoModel.class, new HashMap<String, Object>(), new NewNetRequest.OnQueryModelListener<MyInfoModel>() {
            @Override
            public void success(MyInfoModel Model) {
                // A null model skips all updates, but the refresh spinner and the dialog are still
                // closed below.
                if (Model != null) {
                    model = Model;
                    initBadgeView(model.PayNum, model.GetNum, model.SendNum);
                    // Only nickname, mobile and the two open IDs are copied into the shared login
                    // model, which is then persisted under loginModel so other screens and later
                    // launches see them. Amount is saved only when a login model exists.
                    if (BaseApplication.loginModel!=null){
                        BaseApplication.loginModel.Mobile=model.Mobile;
                        BaseApplication.loginModel.NickName=model.NickName;
                        BaseApplication.loginModel.QQOpenID=model.QQOpenID;
                        BaseApplication.loginModel.WXOpenID=model.WXOpenID;
                        LD_PreferencesUtil.setObject("loginModel", BaseApplication.loginModel);
                        LD_PreferencesUtil.saveFloatData("Amount", model.Amount);
                    }
                    // The header is redrawn before the like request so it reflects the new model.
                    // requestLike uses the current pageNum, which is 1 after a refresh.
                    initData();
                    requestLike();
                    mineLikeLl.setVisibility(View.VISIBLE);
                    refreshLayout.setEnableLoadMore(true);
                }
                refreshLayout.finishRefresh();
                dialogDismiss();
            }

            @Override
            public void fail(String message) {
                dialogDismiss();
                displayMessage(message);
                // The message is shown first; past this guard the bound views may already be gone
                // once the fragment is destroyed.
                if (isDestroy) return;
                refreshLayout.finishRefresh();
                mineLikeLl.setVisibility(View.GONE);
            }

            @Override
            public void login(String message) {
                dialogDismiss();
                displayMessage(message);
                if (isDestroy) return;
                refreshLayout.finishRefresh();
                // Unlike fail, a login response also redraws the header from whatever loginModel
                // currently holds.
                initData();
                mineLikeLl.setVisibility(View.GONE);
            }

        });

    }

    private void initLoveList() {
        // Each row uses item_home_hot_goods. Every visibility is set in both branches because
        // holders are recycled and would otherwise keep an earlier product's tags or badges.
        likeadapter = new CommonAdapter<LikeProductModel>(getContext(), R.layout.item_home_hot_goods, likeList) {
            @Override
            protected void convert(ViewHolder holder, LikeProductModel likeProductModel, int position) {
                ImageView imageView = holder.getView(R.id.item_moment_img);
                ImageView newimg = holder.getView(R.id.item_new_img);
                ImageView killimg = holder.getView(R.id.item_kill_img);
                ImageView tabs = holder.getView(R.id.good_tabs);
                ImageView tabs1 = holder.getView(R.id.good_tabs1);
                // Only the first two activity tags are drawn; a third or later tag is ignored.
                if (!likeProductModel._activitytags.isEmpty()) {
                    tabs.setVisibility(View.VISIBLE);
                    GlideImageLoader.getInstance().displayImage(getContext(), likeProductModel._activitytags.get(0)._picpath, tabs, false, -1);
                    if (likeProductModel._activitytags.size() >= 2) {
                        tabs1.setVisibility(View.VISIBLE);
                        GlideImageLoader.getInstance().displayImage(getContext(), likeProductModel._activitytags.get(1)._picpath, tabs1, false, -1);
                    } else {
                        tabs1.setVisibility(View.GONE);
                    }
                } else {
                    tabs.setVisibility(View.GONE);
                    tabs1.setVisibility(View.GONE);
                }


                // Only the value 1 shows the seckill or new-customer marker; any other value hides
                // it.
                if (likeProductModel._isseckill == 1) {
                    killimg.setVisibility(View.VISIBLE);
                } else {
                    killimg.setVisibility(View.GONE);
                }
                if (likeProductModel._newcustomer == 1) {
                    newimg.setVisibility(View.VISIBLE);
                } else {
                    newimg.setVisibility(View.GONE);
                }
                GlideImageLoader.getInstance().displayRoundImage(getContext(), likeProductModel._picpath, 6, imageView);
                // The image is forced square at half the screen width minus 44. For example, a
                // width of 1080 gives 540 - 44 = 496 for both sides.
                imageView.getLayoutParams().height = LD_SystemUtils.getScreenWidth(getActivity()) / 2 - 44;
                imageView.getLayoutParams().width = LD_SystemUtils.getScreenWidth(getActivity()) / 2 - 44;
                TextView textView = holder.getView(R.id.item_moment_old_money);
                // The struck-through original price is set only when it is non-zero. Otherwise the
                // text is cleared, so a recycled holder does not show an earlier item's price.
                if (likeProductModel._oprice != 0) {
                    // setFlags replaces all paint flags with strike-through alone, which is why
                    // anti-aliasing is switched back on right after.
                    textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    textView.getPaint().setAntiAlias(true);//抗锯齿
                    textView.setText("￥" + SomeUtil.killzero(likeProductModel._oprice));
                } else {
                    textView.setText("");
                }
                String str = likeProductModel._vicename;
                // Names longer than 30 characters are cut to their first 30, with no ellipsis; a
                // 45-character name shows characters 0 to 29.
                holder.setText(R.id.item_moment_name, str.length() > 30 ? str.substring(0, 30) : str);
                holder.setText(R.id.item_moment_money, SomeUtil.killzero(likeProductModel._price));
                holder.setText(R.id.tv_sale, "销量:" + SomeUtil.newCount(likeProductModel._showcount));

            }
        };
        likeadapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes likeList directly, which is the same list the adapter renders,
                // so the two stay aligned.
                startActivity(new Intent(getContext(), ProductDetailActivity.class).putExtra("productId", likeList.get(position)._productid));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mineRecycler.setAdapter(likeadapter);
        // The decoration is added once here; initLoveList runs once per initView, so decorations
        // do not stack.
        MomentGridItemDecoration decoration = new MomentGridItemDecoration(16, 2);
        mineRecycler.addItemDecoration(decoration);
        // Vertical scrolling is disabled on the grid so the surrounding NestedScrollView scrolls
        // the header and grid together.
        mineRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }


    /**
     * 请求猜你喜欢数据
     **/
    private void requestLike() {
        dialogShow();
        NewNetRequest<LikeProductModel> request = new NewNetRequest<>();
        Map<String, Object> params = new HashMap<>();
        params.put("pagenum", pageNum);
        params.put("pagesize", pageSize);
        params.put("liketype", 2);
        request.queryList(NEWURLAPI.LIKEPRODUCTLIST, LikeProductModel.class, params, new NewNetRequest.OnQueryListListener<LikeProductModel>() {
            @Override
            public void success(List<LikeProductModel> listData) {
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore();
                dialogDismiss();
                // A short page marks the end of paging. If pageSize were 10 and 7 items came back,
                // load-more would be shut off until the next refresh.
                if (listData.size() < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // This runs before addAll, so the section stays visible if either this page or
                // earlier pages brought items, and hides only when both are empty.
                if ((listData != null && listData.size() != 0) || likeList.size() != 0 && likeList != null){
                    mineLikeLl.setVisibility(View.VISIBLE);
                } else {
                    mineLikeLl.setVisibility(View.GONE);
                }
                likeList.addAll(listData);
                likeadapter.notifyDataSetChanged();
                // On the first page the scroll to the top is posted so it runs after the new items
                // are laid out.
                if (pageNum==1){
                    mineNsvScroll.post(new Runnable() {
                        @Override
                        public void run() {
                            mineNsvScroll.smoothScrollTo(0, 0);
                        }
                    });
                }
            }

            @Override
            public void fail(String message) {
                // A failed first page keeps pageNum at 1, so it never drops below 1.
                if (pageNum > 1) {
                    pageNum--;
                }
                // The null check guards against the callback landing after the views have been
                // unbound.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                dialogDismiss();
                displayMessage(message);
            }

            @Override
            public void login(String message) {
                // Same rollback as fail, but no message is shown for a login response.
                if (pageNum > 1) {
                    pageNum--;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                dialogDismiss();
            }
        });
    }


    /**
     * The nickname comes from the shared login model, not from model, so it is shown even before
     * any profile request has returned.
     */
    private void initData() {
        if (BaseApplication.loginModel != null) {
            mineTxtTel.setText(BaseApplication.loginModel.NickName);
            if (model != null) {
                GlideImageLoader.getInstance().displayImage(getContext(), model.HeadPic,
                        mineHead, true, 3);
                // Both branches show the VIP row; only a non-zero IsVip also fills in the validity
                // text.
                if (model.IsVip == 0) {
                    mineLlGoSvip.setVisibility(View.VISIBLE);
                } else {
                    mineTxtSviptime.setText("金卡有效期：" + model.VipValidity);
                    mineLlGoSvip.setVisibility(View.VISIBLE);
                }
            }
        } else {

            // Logged-out state: placeholder avatar, hidden VIP row and zeroed badges.
            mineTxtTel.setText("请登录");
            mineHead.setImageResource(R.mipmap.blue_icon);
            mineLlGoSvip.setVisibility(View.GONE);
            initBadgeView(0, 0, 0);
        }
    }

    @Override
    public void onResume() {
        // The header is redrawn from cached data on every resume so it follows login changes made
        // on other screens; nothing is refetched here.
        super.onResume();
        initData();
    }

    /**
     * Every case passes checkLogin first. The MyOrderActivity page extras are 0 for all orders, 1
     * to pay, 2 for send, 3 for delivery, 4 for remark and 5 for end; note that delivery maps to 3
     * and send to 2.
     */
    @OnClick({R.id.mine_ll_goMyInfo, R.id.mine_txt_goLiuliangKa, R.id.mine_ll_goSvip, R.id.mine_txt_goAllOrder, R.id.mine_txt_goQuan, R.id.mine_ll_goMyCollect,
            R.id.mine_ll_goMyAttention,
            R.id.mine_txt_goPay, R.id.mine_txt_goDelivery, R.id.mine_txt_goSend,
            R.id.mine_txt_goEnd, R.id.mine_txt_goRemark, R.id.mine_ll_goAddress,
            R.id.mine_ll_goSafety, R.id.mine_ll_goKefu})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.mine_ll_goMyInfo:
                if (checkLogin()) {
                    // return exits the whole method rather than just the switch, so nothing is
                    // started while the profile is missing.
                    if (model == null) {
                        displayMessage("请刷新");
                        return;
                    }
                    startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
                }
                break;
            case R.id.mine_txt_goLiuliangKa:
                if (checkLogin()) {
                    startActivity(new Intent(getActivity(), LiuliangKaActivity.class));
                }
                break;
            case R.id.mine_ll_goSvip:
                if (checkLogin()) {
                    if (model == null) {
                        displayMessage("请刷新");
                        return;
                    }
                    // An IsVip of 0 opens the buy page; any other value opens the VIP centre. Both
                    // URLs append the customer ID to a base taken from URLAPI.
                    if (model.IsVip == 0) {
                        startActivity(new Intent(getContext(), WebActivity.class).putExtra("type", 1).putExtra("weburl", URLAPI.BUYVIP + BaseApplication.loginModel.CustomerID));
                    } else {
                        startActivity(new Intent(getContext(), WebActivity.class).putExtra("type", 1).putExtra("weburl", URLAPI.VIPCENTER + BaseApplication.loginModel.CustomerID));
                    }
                }

                break;
            case R.id.mine_txt_goAllOrder:
                if (checkLogin()) {
                    Intent intent = new Intent(getActivity(), MyOrderActivity.class);
                    intent.putExtra("page", 0);
                    startActivity(intent);
                }
                break;
            case R.id.mine_txt_goQuan:
                if (checkLogin()) {
                    startActivity(new Intent(getActivity(), MyCouponActivity.class));
                }
                break;
            case R.id.mine_ll_goMyCollect:
                if (checkLogin()) {
                    startActivity(new Intent(getActivity(), CollectActivity.class));
                }
                break;
            case R.id.mine_ll_goMyAttention:
                if (checkLogin()) {
                    startActivity(new Intent(getActivity(), MyAttentionStoreActivity.class));
                }
                break;
            case R.id.mine_txt_goPay:
                if (checkLogin()) {
                    Intent intent = new Intent(getActivity(), MyOrderActivity.class);
                    intent.putExtra("page", 1);
                    startActivity(intent);
                }
                break;
            case R.id.mine_txt_goDelivery:
                if (checkLogin()) {
                    Intent intent = new Intent(getActivity(), MyOrderActivity.class);
                    intent.putExtra("page", 3);
                    startActivity(intent);
                }
                break;
            case R.id.mine_txt_goSend:
                if (checkLogin()) {
                    Intent intent = new Intent(getActivity(), MyOrderActivity.class);
                    intent.putExtra("page", 2);
                    startActivity(intent);
                }
                break;
            case R.id.mine_txt_goEnd:
                if (checkLogin()) {
                    Intent intent = new Intent(getActivity(), MyOrderActivity.class);
                    intent.putExtra("page", 5);
                    startActivity(intent);
                }
                break;
            case R.id.mine_txt_goRemark:
                if (checkLogin()) {
                    Intent intent = new Intent(getActivity(), MyOrderActivity.class);
                    intent.putExtra("page", 4);
                    startActivity(intent);
                }
                break;
            case R.id.mine_ll_goAddress:
                if (checkLogin()) {
                    startActivity(new Intent(getActivity(), AddressListActivity.class));
                }
                break;
            case R.id.mine_ll_goSafety:
                if (checkLogin()) {
                    startActivity(new Intent(getActivity(), SafetyActivity.class));
                }
                break;
            //客服
            case R.id.mine_ll_goKefu:
                if (checkLogin()) {
                    // The support screen needs a URL from the server first, so no activity starts
                    // until requestKefuUrl succeeds.
                    requestKefuUrl();
                }
                break;
        }
    }


    /**
     * 客服链接
     */
    private void requestKefuUrl() {
        NewNetRequest request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("KefuType", 1);
        map.put("Version", 2);
        request.queryString(NEWURLAPI.MINEKEFU, map, new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String value = jsonObject.getString("_url");
                    startActivity(new Intent(getActivity(), KeFuActivity.class).putExtra("weburl", value));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(String message) {
                displayMessage(message);
            }

            @Override
            public void login(String message) {

            }
        });

    }


    /**
     * Sends the ClientID stored in preferences to the customer edit endpoint. Every outcome is
     * ignored, so nothing on screen changes.
     */
    private void updateClientID() {
        NewNetRequest request = new NewNetRequest<>();
        Map<String, Object> params = new HashMap<>();
        params.put("ClientID", LD_PreferencesUtil.getStringData("ClientID", ""));
        request.upLoadData(NEWURLAPI.EDITCUSTOMER, params, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String message) {
            }

            @Override
            public void fail(String message) {
            }

            @Override
            public void login(String message) {
            }
        });
    }


    /**
     * The three checks are separate ifs, not else-ifs, so an event matching several types runs
     * every matching branch.
     */
    @Override
    public void event(BaseEvent event) {
        super.event(event);
        // The same reset as pull-to-refresh: a fresh profile, an emptied list and page 1.
        if (event instanceof MyInfoRefreshEvent) {
            requestMyInfo();
            likeList.clear();
            pageNum = 1;
            likeadapter.notifyDataSetChanged();
        }
        if (event instanceof MineLikeVisibilityEvent) {
            // Hides the liked section and stops paging until a later successful info request
            // enables it again.
            mineLikeLl.setVisibility(View.GONE);
            refreshLayout.setEnableLoadMore(false);
        }
        if (event instanceof MineQbageEvent) {
            // Refreshes only the badge counts, leaving the header and the list as they are.
            requestQbadgeInfo();
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the ButterKnife bindings when an unbinder is set; bound view fields must not be
        // used after this.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public int getLayoutId() {
        // This layout is the one ButterKnife binds the @BindView fields against.
        return R.layout.fragment_mine;
    }
}
