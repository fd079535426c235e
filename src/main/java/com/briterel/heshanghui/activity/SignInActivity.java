/*
 * Shows a monthly sign-in calendar, a list of score products to exchange, and a rewarded-video ad
 * that earns extra 金豆. initView records today's date and builds both adapters. It then calls
 * initTime, which works out a Sunday-to-Saturday date range around the shown month and calls
 * requestSignLog; that request fills dataList with seven weekday header cells followed by the
 * server's days. The response is kept in model and drives the sign button text, the score labels,
 * the notice switch, the ad panel and the static ad-slot index. A successful sign-in, a verified
 * ad reward and a SignInInfoEvent each reload the sign log, and the first two also post
 * MyInfoRefreshEvent.
 */
package com.briterel.heshanghui.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kyleduo.switchbutton.SwitchButton;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseEvent;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.MyInfoRefreshEvent;
import com.briterel.heshanghui.event.SignInInfoEvent;
import com.briterel.heshanghui.model.ScoreProductModel;
import com.briterel.heshanghui.model.SignLogListModel;
import com.briterel.heshanghui.model.SignLogModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.AdUtils;
import com.briterel.heshanghui.util.LogUtil;
import com.briterel.heshanghui.util.SomeUtil;
import com.briterel.heshanghui.util.ToastUtil;
import com.tm.gmy.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 签到页面
 */
public class SignInActivity extends BaseTitleActivity {
    private static final String TAG = "SignInActivity";
    /**
     * View fields are package-private because SignInActivity_ViewBinding writes them by layout ID
     * and sets them back to null on unbind.
     */
    RecyclerView timeRecycler;
    RecyclerView exchangeRecycler;
    TextView tvDate;
    SwitchButton switchButton;
    TextView tvBackMonth;
    TextView tvNextMonth;
    //连续签到天数
    TextView tvSignDays;
    //签到文字
    TextView tvSign;
    TextView tvScore;
    TextView tvAllScore;
    TextView signTvFlowscore;
    TextView lookAdv;
    TextView advJdCount;
    LinearLayout adParent;
    /**
     * Starts at the open time and moves by one month on each back or next click, so it marks the
     * month being shown; ShowDate keeps the open time as the upper bound that checkShow compares
     * against.
     */
    private Date curDate;//当前日期
    private Date ShowDate;//要显示的日期
    CommonAdapter<SignLogListModel> adapter;
    CommonAdapter<ScoreProductModel> rewardAdapter;//兑换商品适配器
    /**
     * Last sign-log response; it stays null until the first request succeeds, which is why the
     * sign click and the exchange intent both check it.
     */
    SignLogModel model;
    /**
     * Inclusive yyyy-MM-dd range sent as StartDate and EndDate; initTime sets both so the range
     * covers whole weeks starting on Sunday.
     */
    private String startTime;
    private String endTime;
    /**
     * Calendar cells in grid order: seven weekday headers, then the server's day records, rebuilt
     * after every successful sign-log response.
     */
    private List<SignLogListModel> dataList = new ArrayList<>();
    private List<ScoreProductModel> rewardList = new ArrayList<>();
    private boolean isFirstIn = true;
    /**
     * Copy of AdScoreCount from the latest sign-log response.
     */
    private int nowCount;
    /**
     * Today as eight yyyyMMdd digits, compared numerically with cell dates to grey out past days.
     */
    private String today;//今天的日期
    /**
     * Reward video stored by loadAd when it loads and shown once the SDK reports it cached.
     */
    TTRewardVideoAd mTTRewardVideoAd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    /**
     * Reads the bound views straight away, so view binding must already have run; the initTime
     * call at the end triggers the first sign-log request.
     */
    @Override
    protected void initView() {
        mTvTitle.setText("每日签到");
        curDate = new Date();    //获取当前时间
        ShowDate = curDate;        //显示时间
        tvNextMonth.setVisibility(View.GONE);
        initAdapter();
        //记录日期类用于存储当前月和日
        Calendar instance = Calendar.getInstance();
        instance.setTime(curDate);//日期设置为当前时间
        // Builds year, zero-padded month and day joined by dashes, then strips every dash, leaving
        // yyyyMMdd digits in the same form the adapter gets by stripping dashes from a cell's
        // yyyy-MM-dd date.
        today = instance.get(Calendar.YEAR) + "-" + String.format("%02d", (instance.get(Calendar.MONTH) + 1)) + "-" + String.format("%02d", instance.get(Calendar.DAY_OF_MONTH)) + "-";
        today = today.replaceAll("-", "");
        LogUtil.d(TAG, "initView: today = " + today);
        initTime(curDate);
        requestProduct();
        // Sends 1 for on and 0 for off through setMessage.
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    setMessage(1);//开启
                } else {
                    setMessage(0);//关闭
                }
            }
        });
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        //设置签到接口
        adapter = new CommonAdapter<SignLogListModel>(this, R.layout.recycler_time, dataList) {
            // Signed cells are selected with white text and a visible mark; other cells are
            // deselected and their mark is made invisible, so it still takes up space and the cell
            // size stays the same.
            @Override
            protected void convert(ViewHolder holder, final SignLogListModel model, int position) {
                TextView tvTime = holder.getView(R.id.tv_time);
                ImageView imgTime = holder.getView(R.id.img);
                //设置颜色样式
                if (model.IsSign == 1) {//代表有打卡记录
                    tvTime.setSelected(true);
                    tvTime.setTextColor(getResources().getColor(R.color.white));
                    imgTime.setVisibility(View.VISIBLE);
                } else {
                    tvTime.setSelected(false);
                    // Header cells hold a weekday character, not a date, so only date cells are
                    // compared with today.
                    if (!model.isTitle) {
                        String date = model.Date;
                        date = date.replaceAll("-", "");
                        // The stripped date must be all digits before parsing. Because yyyyMMdd
                        // keeps year, month and day in that order, numeric order matches calendar
                        // order and any day before today turns grey.
                        if (SomeUtil.isInteger(date)) {
                            if (!date.equals("")) {
                                Long itemDate = Long.parseLong(date);
                                Long index_today = Long.parseLong(today);
                                if (itemDate < index_today) {
                                    tvTime.setTextColor(getResources().getColor(R.color.gray_normal));
                                }
                            }
                        }
                    }
                    imgTime.setVisibility(View.INVISIBLE);
                }
                //设置文字显示样式
                if (model.isTitle) {
                    LogUtil.d(TAG, "convert: 设置了" + model.Date);
                    tvTime.setText(model.Date);
                    // Header text is set to black after the branch above, whatever colour that
                    // branch chose.
                    tvTime.setTextColor(getResources().getColor(R.color.black_normal));
                } else {
                    // Date cells show only the two-digit day; if the date cannot be parsed, the
                    // raw string is shown.
                    try {
                        tvTime.setText(SomeUtil.dateToStampToDate(model.Date, "yyyy-MM-dd", "dd"));
                    } catch (ParseException e) {
                        e.printStackTrace();
                        tvTime.setText(model.Date);
                    }
                }
            }
        };
        // Seven columns match the seven header cells. startTime falls on a Sunday in both branches
        // of initTime, so rows line up with the weekday headers when the returned days begin at
        // startTime.
        timeRecycler.setLayoutManager(new GridLayoutManager(this, 7));
        timeRecycler.setAdapter(adapter);
        timeRecycler.setNestedScrollingEnabled(false);//内部嵌套ScrollView
        //兑换列表
        rewardAdapter = new CommonAdapter<ScoreProductModel>(this, R.layout.recycler_exchange, rewardList) {
            @Override
            protected void convert(ViewHolder holder, final ScoreProductModel scoreProductModel, int position) {
                holder.setText(R.id.tv_jd, scoreProductModel._productname);
                holder.setText(R.id.tv_info, scoreProductModel._content);
                holder.getView(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Exchange needs a login. The product goes to PointExchangeActivity
                        // together with FlowScore as text, or an empty string if no sign log has
                        // loaded yet.
                        if (checkLogin()) {
                            startActivity(new Intent(SignInActivity.this, PointExchangeActivity.class)
                                    .putExtra("model", scoreProductModel)
                                    .putExtra("allScore", model == null ? "" : "" + model.FlowScore));
                        }
                    }
                });
            }
        };
        exchangeRecycler.setLayoutManager(new LinearLayoutManager(this));
        exchangeRecycler.setAdapter(rewardAdapter);
        exchangeRecycler.setNestedScrollingEnabled(false);
    }

    /**
     * 更改消息开关设置
     *
     * @param value
     */
    private void setMessage(int value) {
        // Sends IsMessage to EDITCUSTOMER. All three callbacks are empty, so the switch keeps its
        // new position whatever the server answers.
        NewNetRequest showRequest = new NewNetRequest<String>();
        Map<String, Object> showmap = new HashMap<String, Object>();
        showmap.put("IsMessage", value);
        showRequest.upLoadData(NEWURLAPI.EDITCUSTOMER, showmap,
                new NewNetRequest.OnUploadListener() {
                    @Override
                    public void fail(String msg) {

                    }

                    @Override
                    public void success(String result) {
                    }

                    @Override
                    public void login(String msg) {
                    }
                });
    }

    /**
     * 调用日历接口
     */
    private void requestSignLog() {
        // Each callback branch below dismisses this dialog, except the early return taken when the
        // page is already destroyed.
        dialogShow();
        NewNetRequest<SignLogModel> request = new NewNetRequest<>();
        // params is not declared in this class; each call overwrites its StartDate and EndDate
        // with the range initTime last computed.
        params.put("StartDate", startTime);
        params.put("EndDate", endTime);
        request.queryModel(NEWURLAPI.SIGNLOG, SignLogModel.class, params, new NewNetRequest.OnQueryModelListener<SignLogModel>() {
            @Override
            public void success(final SignLogModel m) {
                // Ignores a response that arrives after the activity was destroyed, before any
                // view is touched.
                if (isDestroy) {
                    return;
                }
                model = m;
                nowCount = model.AdScoreCount;//是剩余观看次数
                // Clearing before addData keeps exactly one set of weekday headers in the list.
                dataList.clear();
                addData();
                adapter.notifyDataSetChanged();
                // IsSign 0 leaves tvSign usable for sign() in onViewClicked; 1 shows the streak
                // taken from Days.
                if (model.IsSign == 0) {
                    tvSign.setText("点我签到");
                } else if (model.IsSign == 1) {
                    tvSign.setText("您已连续签到" + model.Days + "天！");
                }
                if (model.AdEnable == 1) {
                    //观看激励视频可以得到金豆
                    adParent.setVisibility(View.VISIBLE);
                }
                // The static slot index is seeded only while it is 0. For example, AdScoreCount 1
                // gives 3 - 1 = 2, so the next loadAd uses ADIDS[2].
                if (index == 0) {
                    index = 3 - model.AdScoreCount;
                }

                lookAdv.setText("可获得" + model.AdScoreCount + "次");
                tvScore.setText("今天签到 +" + model.Score + "金豆");
                advJdCount.setText("+" + model.AdScore + "金豆");
                tvSignDays.setText(model.Info + "");
                signTvFlowscore.setText(SignInActivity.this.model.FlowScore + "金豆");
                if (SignInActivity.this.model.IsMessage == 0) {
                    //0为关闭 1为开启
                    switchButton.setChecked(false);
                } else {
                    switchButton.setChecked(true);
                }
                dialogDismiss();
            }

            @Override
            public void login(String msg) {
                // A login response sends the user to the login screen and closes this page.
                dialogDismiss();
                gotoLogin();
                finish();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }

    /**
     * 添加数据：添加星期标题
     */
    private void addData() {
        //先去添加星期
        for (int i = 0; i < 7; i++) {
            // Header cells are unsigned titles from Sunday (日) to Saturday (六), the order of the
            // grid's first row.
            SignLogListModel m = new SignLogListModel();
            m.IsSign = 0;
            m.isTitle = true;
            switch (i) {
                case 0:
                    m.Date = "日";
                    break;
                case 1:
                    m.Date = "一";
                    break;
                case 2:
                    m.Date = "二";
                    break;
                case 3:
                    m.Date = "三";
                    break;
                case 4:
                    m.Date = "四";
                    break;
                case 5:
                    m.Date = "五";
                    break;
                case 6:
                    m.Date = "六";
                    break;
            }
            dataList.add(m);
        }
        // The server's days follow the headers in the order they were received; addAll needs
        // model.List to be non-null.
        dataList.addAll(model.List);
        for (SignLogListModel m : dataList) {
            LogUtil.d(TAG, "Date: " + m.Date + "\tSign：" + m.IsSign + "\tTitle：" + m.isTitle + "\n");
        }
    }


    /**
     * 初始化日历
     *
     * @param curDate 当前日期
     */
    private void initTime(Date curDate) {
        // Shows the month as yyyy年MM月, then derives the request range from curDate.
        tvDate.setText(SomeUtil.stampToDate(curDate, "yyyy年MM月"));

        //记录日期类用于存储当前月和日
        Calendar instance = Calendar.getInstance();
        instance.setTime(curDate);//日期设置为当前时间
        // Saved so the end-of-range step can start again from the original date after the start
        // step has moved the calendar.
        Date index = instance.getTime();
        //计算当前月的最后一天是星期几
        instance.set(Calendar.DATE, instance.getActualMaximum(Calendar.DATE));
        // Subtracting 1 from DAY_OF_WEEK gives 0 for Sunday through 6 for Saturday.
        int endDay = instance.get(Calendar.DAY_OF_WEEK) - 1;
        //回到本月第一天（第一天是星期几）
        instance.set(Calendar.DAY_OF_MONTH, 1);
        int startDay = instance.get(Calendar.DAY_OF_WEEK) - 1;
        // A month that starts on Sunday needs no leading days; otherwise the range starts startDay
        // days earlier, in the previous month. Example: a Wednesday first gives startDay 3, and
        // with a 30-day previous month the start is day 30 - 2 = 28, covering Sunday the 28th to
        // Tuesday the 30th.
        if (startDay == 0) {
            startTime = SomeUtil.stampToDate(instance.getTime(), "yyyy-MM-dd");
        } else {
            // In January this sets MONTH to -1, which the default lenient Calendar turns into
            // December of the previous year.
            instance.set(Calendar.MONTH, instance.get(Calendar.MONTH) - 1);
            instance.set(Calendar.DAY_OF_MONTH, instance.getActualMaximum(Calendar.DAY_OF_MONTH) - (startDay - 1));

            startTime = SomeUtil.stampToDate(instance.getTime(), "yyyy-MM-dd");
        }
        instance.setTime(index);
        // A month that ends on Saturday ends the range on its last day; otherwise the range runs
        // into the next month up to the coming Saturday. Example: a Thursday last day gives endDay
        // 4, so the range ends on day 6 - 4 = 2 of the next month.
        if (endDay == 6) {
            instance.set(Calendar.DATE, instance.getActualMaximum(Calendar.DATE));
            endTime = SomeUtil.stampToDate(instance.getTime(), "yyyy-MM-dd");
        } else {
            instance.set(Calendar.MONTH, instance.get(Calendar.MONTH) + 1);
            // DATE is set straight after MONTH, before any field is read, so a current day such as
            // 31 cannot spill into a later month. In December, MONTH 12 rolls over to January of
            // the next year.
            instance.set(Calendar.DATE, 6 - endDay);
            endTime = SomeUtil.stampToDate(instance.getTime(), "yyyy-MM-dd");
        }
        // Every range change ends in a new sign-log request.
        requestSignLog();
    }

    /**
     * 获得积分商品列表
     */
    private void requestProduct() {
        // Loads the exchange products with an empty parameter map and replaces rewardList. A login
        // response is ignored here, and a failure only shows its message.
        NewNetRequest<ScoreProductModel> request = new NewNetRequest<>();
        request.queryList(NEWURLAPI.SCOREPRODUCT, ScoreProductModel.class, new HashMap<String, Object>(), new NewNetRequest.OnQueryListListener<ScoreProductModel>() {
            @Override
            public void success(List<ScoreProductModel> list) {
                rewardList.clear();
                rewardList.addAll(list);
                rewardAdapter.notifyDataSetChanged();
            }

            @Override
            public void login(String msg) {
            }

            @Override
            public void fail(String msg) {
                displayMessage(msg);
            }
        });
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    /**
     * One click handler, wired by SignInActivity_ViewBinding, for the back-month, next-month,
     * watch-ad and sign views.
     */
    public void onViewClicked(View view) {
        // The month buttons move the shown month from this instance.
        Calendar instance = Calendar.getInstance();
        instance.setTime(curDate);//日期设置为当前时间
        switch (view.getId()) {
            case R.id.tv_backMonth:
            case R.id.tv_nextMonth:
                // Calendar.add clamps the day of month, so a 31st moved into a 30-day month lands
                // on the 30th.
                instance.add(Calendar.MONTH, view.getId() == R.id.tv_backMonth ? -1 : 1);
                curDate = instance.getTime();
                // initTime also requests the shown month's sign log.
                initTime(curDate);
                checkShow();
                break;

            case R.id.sign_tv_look_adv:
                // The ad load and the click report run separately; the click is reported even if
                // the ad then fails to load.
                loadAd();
                upLoadAddClick();
                break;
            case R.id.tv_sign:
                // A sign-in is attempted only after a sign log has loaded and shows today
                // unsigned; otherwise the click does nothing.
                if (model != null) {
                    if (model.IsSign == 0) {
                        sign();
                    }
                }
                break;
        }
    }

    /**
     * Reports an ad-button click to customer/adclick with no parameters; every result is ignored.
     */
    private void upLoadAddClick() {
        NewNetRequest<String> request = new NewNetRequest<String>();
        request.upLoadData("customer/adclick", new HashMap<String, Object>(), new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String result) {

            }

            @Override
            public void login(String msg) {

            }

            @Override
            public void fail(String msg) {

            }
        });
    }

    /**
     * Reward-ad slot IDs that loadAd picks from in turn.
     */
    private final String ADIDS[] = {"AD_SLOT_ID_1", "AD_SLOT_ID_2", "AD_SLOT_ID_3", "AD_SLOT_ID_4", "AD_SLOT_ID_5", "AD_SLOT_ID_6", "AD_SLOT_ID_7"};
    /**
     * Static, so the position stays the same when this page is left and reopened in the same
     * process; requestSignLog seeds it only while it is 0.
     */
    private static int index;

    /**
     * 计算金豆：播放激励视频
     */
    private void loadAd() {
        LogUtil.d("ADIDS", index + " -> " + ADIDS[index]);
        dialogShow();
        // At 6 or more the ternary resets index to 0 and uses ADIDS[0]; otherwise it uses
        // ADIDS[index] and then increments. Starting from 5, the slots used are ADIDS[5] (index
        // becomes 6), then ADIDS[0] (index reset to 0), then ADIDS[0] again (index becomes 1).
        AdSlot adSlot = AdUtils.getJiLiAdSlot(ADIDS[index >= 6 ? index = 0 : index++], 1);
        TTAdNative mTTAdNative = AdUtils.createAdNative(this);
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                dialogDismiss();
                displayMessage("广告加载错误错误码：" + code + "   错误信息:" + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Stored here so that onRewardVideoCached, which fires later, can show it.
                mTTRewardVideoAd = ad;
                mTTRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {

                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {
                        // A playback error shows a message and removes the loading dialog.
                        displayMessage("播放错误");
                        dialogDismiss();
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // The reward is credited only by the server: a verified view calls
                        // getJinDou, and an unverified one only shows a toast.
                        if (rewardVerify) {
                            //发放奖励
                            getJinDou();
                        } else {
                            ToastUtil.showShortToast(SignInActivity.this, "本次播放无效");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                // The loading dialog stays up until the video is cached; then the ad stored in
                // onRewardVideoAdLoad is shown over this activity.
                dialogDismiss();
                mTTRewardVideoAd.showRewardVideoAd(SignInActivity.this);
            }
        });
    }

    /**
     * 加金豆
     */
    private void getJinDou() {
        // Asks ADSCORE to credit the ad reward. On success it shows the server's text, tells the
        // profile screen to refresh, and reloads the sign log so the remaining ad count and the
        // total update.
        NewNetRequest<String> request = new NewNetRequest<>();
        request.upLoadData(NEWURLAPI.ADSCORE, new HashMap<String, Object>(), new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String result) {
                ToastUtil.showShortToast(SignInActivity.this, result);
                //更新我的界面
                EventBus.getDefault().post(new MyInfoRefreshEvent());
                requestSignLog();
            }

            @Override
            public void login(String msg) {
                ToastUtil.showShortToast(SignInActivity.this, msg);
            }

            @Override
            public void fail(String msg) {
                ToastUtil.showShortToast(SignInActivity.this, msg);
            }
        });
    }

    /**
     * 显示吐司（无图）
     *
     * @param msg 吐司文本
     */
    public void showToast(String msg) {
        // A null message shows no toast.
        if (msg != null) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 检查 "下一月" 显示的按钮
     */
    private void checkShow() {
        // The comparison is in whole seconds. The next-month button appears only when the shown
        // month is earlier than now.
        if (curDate.getTime() / 1000 < ShowDate.getTime() / 1000) {
            // Example: after one back click, curDate is a month before ShowDate, so the button
            // shows; a following next click returns curDate to ShowDate's time, provided the day
            // was not clamped, and the button is hidden again.
            tvNextMonth.setVisibility(View.VISIBLE);
        } else {
            tvNextMonth.setVisibility(View.GONE);
        }
    }


    /**
     * 签到
     */
    private void sign() {
        // On success it reloads the calendar and streak and notifies the profile screen. A login
        // response opens the login screen but, unlike requestSignLog, leaves this page open.
        dialogShow();
        NewNetRequest<String> request = new NewNetRequest<>();
        request.upLoadData(NEWURLAPI.SCORESIGN, new HashMap<String, Object>(), new NewNetRequest.OnUploadListener() {

            @Override
            public void success(String result) {
                dialogDismiss();
                displayMessage("签到成功");
                requestSignLog();
                EventBus.getDefault().post(new MyInfoRefreshEvent());
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }

    /**
     * Turns a reward-ad type code into a readable label; codes other than 0, 1 and 2 get the
     * unknown label with the code appended.
     */
    private String getAdType(int type) {
        switch (type) {
            case 0:
                return "普通激励视频，type=" + type;
            case 1:
                return "Playable激励视频，type=" + type;
            case 2:
                return "纯Playable，type=" + type;
            default:
                return "未知类型+type=" + type;
        }
    }

    private void showSuccessToast() {
        ToastUtil.showShortImageToast(this, 111);
    }

    private void showFailToast() {
        ToastUtil.showShortImageToast(this, 111);
    }

    @Override
    public void event(BaseEvent event) {
        // Only a SignInInfoEvent reloads the sign log; other events are ignored.
        if (event instanceof SignInInfoEvent) {//更新信息
            requestSignLog();
        }
    }

}
