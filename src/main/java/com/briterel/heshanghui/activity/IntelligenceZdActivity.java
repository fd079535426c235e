/*
 * Runs a timed diagnosis screen for a phone card: a background StartThread moves a
 * SemiCircleProgress up by one about every 30 ms, doing every view change through runOnUiThread.
 * The climb holds at 75 until onLoad has delivered the card data or reported a failure, and at 100
 * it calls initBean to show the card status, balance and restore option. The thread, the lifecycle
 * callbacks and the network callbacks share plain fields: isRun, isStop, isDestroy, isLoadFail,
 * intProgress and bean. onViewClicked opens the confirm dialogs that lead to goJieDong, opens the
 * balance screen, or restarts the run by replacing startThread.
 */
package com.briterel.heshanghui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.model.LiuliangkaStatisBean;
import com.briterel.heshanghui.myhttp.LiuLiangKaRequest;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.view.SemiCircleProgress;
import com.tm.gmy.R;

import java.util.HashMap;
import java.util.Map;

/**
 * intelligence 智能诊断
 */

public class IntelligenceZdActivity extends BaseTitleActivity {

    /**
     * These view fields are assigned by IntelligenceZdActivity_ViewBinding and cleared again by
     * its unbind.
     */
    SemiCircleProgress progress;
    TextView tvProgress;
    TextView tvCheck;
    TextView tvFj;
    TextView tvJd;
    TextView tvYuE;
    LinearLayout llYuE;
    TextView tvStatus;
    LinearLayout llStatus;
    TextView tvDongjie;
    LinearLayout llDongjie;

    private boolean isJieDong = false;
    /**
     * Set to true by initBean only when the balance is positive and the status is 2. It controls
     * whether tvFj is shown and whether tapping ll_status opens the restore dialog.
     */
    private boolean isFuJi = false;

    /**
     * The worker thread reads the last progress into this, and UI runnables write it too. The
     * value 101 works as a stop marker, because the loop only does work while it is at most 100.
     */
    int intProgress;

    String phoneNum = "";
    StartThread startThread;
    /**
     * Stays true while a run is in progress; tv_check starts a new run only after this has been
     * set back to false.
     */
    private boolean isRun = true;
    private boolean isStop = false;
    private boolean isDestroy = false;
    LiuliangkaStatisBean bean;
    private boolean isData = false;
    /**
     * Lets the progress move past 75 when the data request failed, so a run finishes even without
     * a bean.
     */
    private boolean isLoadFail = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_intelligence;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("智能诊断");
        // phoneNum must be read before onLoad, because the request sends it as PhoneNum.
        phoneNum = LD_PreferencesUtil.getStringData("phoneNum", "");

        bean = (LiuliangkaStatisBean)getIntent().getSerializableExtra("bean");

        // A bean passed in the intent skips the request; either way the thread starts at once and
        // waits at 75 if the data has not arrived yet.
        if (bean==null){
            onLoad();
        }
        startThread = new StartThread();
        startThread.start();

        tvProgress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {


                // Parses the text with its last character (the "%") removed and clamps anything
                // above 100. For example "101%" becomes "100%". That new text parses to 100, which
                // is not above 100, so the watcher does not trigger itself again.
                if (Integer.valueOf(editable.toString().substring(0,editable.toString().length()-1))>100){
                    tvProgress.setText("100%");
                }
            }

        });
    }

    /**
     * Does nothing when bean is null, which is the case after a failed load. Status 0 shows 正常 and
     * any other value shows 停机.
     */
    private void initBean() {
        if (bean!=null){

            String stavName = "";

            if (bean.status==0){
                stavName = "正常";
            }else {
                stavName = "停机";
            }
            tvStatus.setText(stavName);

            /**
             * 是否冻结
             */
            tvDongjie.setText("未冻结");

            /**
             * 剩余话费
             */
            tvYuE.setText(String.valueOf(bean.balance));
            // The flags change only for a positive balance. For example, balance 5 with status 2
            // makes isFuJi true and shows tvFj. A balance of 0 or less leaves the flags as the
            // previous run left them.
            if (bean.balance>0){
                isJieDong = false;
                if (bean.status==2){
                    isFuJi = true;
                }else {
                    isFuJi =false;
                }
            }

            if (isFuJi){
                tvFj.setVisibility(View.VISIBLE);
            }else {
                tvFj.setVisibility(View.GONE);
            }

            if (isJieDong){
                tvJd.setVisibility(View.VISIBLE);
            }else {
                tvJd.setVisibility(View.GONE);
            }


        }



    }

    /**
     * The request is asynchronous, so it works only through shared fields: success fills bean,
     * which lets the thread move past 75, and either failure path sets isLoadFail for the same
     * effect.
     */
    private void onLoad() {
        LiuLiangKaRequest request = new LiuLiangKaRequest();
        Map<String, Object> map_param = new HashMap<String, Object>();
        map_param.put("PhoneNum", phoneNum);

        request.queryModel("Transfer/QueryCardInfo", LiuliangkaStatisBean.class, map_param, new LiuLiangKaRequest.OnQueryModelListener<LiuliangkaStatisBean>() {
            @Override
            public void success(LiuliangkaStatisBean liuliangkaStatisBean) {
                bean = liuliangkaStatisBean;
                isData = true;
            }

            @Override
            public void login(String message) {
                isLoadFail = true;
                displayMessage(message);
            }

            @Override
            public void fail(String message) {
                isLoadFail = true;
                displayMessage(message);
            }
        });
    }


    /**
     * Called by the generated binding for the tv_check, ll_yu_e, ll_status and ll_dongjie views.
     */
    public void onViewClicked(View view) {
        AlertDialog dialog;
        switch (view.getId()) {
            case R.id.ll_dongjie:
                if (isJieDong) {
                    dialog = new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("确定自助解冻吗？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    //自助解冻
                                    goJieDong("jiedong");
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).create();
                    // With cancel turned off, the dialog closes only through its two buttons.
                    dialog.setCancelable(false);
                    dialog.show();
                }
                break;
            case R.id.ll_status:
                if (isFuJi) {
                    dialog = new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("确定自助复机吗？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    //自助复机
                                    goJieDong("fuji");
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).create();
                    dialog.setCancelable(false);
                    dialog.show();
                }

                break;
            case R.id.ll_yu_e:
                // bean is passed as it is, so it is null if the card data has not loaded yet.
                startActivity(new Intent(this,LLKBalanceActivity.class).putExtra("bean",bean));
                break;
            case R.id.tv_check:
                // A restart is allowed only after the previous run has set isRun to false.
                // isLoadFail is reset before reloading so the new run waits at 75 again. Assigning
                // a new thread to startThread makes the old thread's loop condition false, so the
                // old thread ends.
                if (startThread != null && !isRun) {
                    if (bean == null) {
                        isLoadFail = false;
                        onLoad();
                    }
                    progress.setProgress(0);
                    startThread = new StartThread();
                    startThread.start();
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isStop = true;
        // Pausing sets intProgress to 101, so the loop does no work while the screen is hidden.
        intProgress = 101;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroy = true;

    }

    @Override
    protected void onResume() {
        super.onResume();
        isStop = false;
        // Resuming takes intProgress back from the view so the loop continues where it stopped. If
        // the view is already at 100, the next pass runs the finish branch again and calls
        // initBean once more.
        intProgress = progress.getProgress();

    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    /**
     * Shows the loading dialog and posts the stored phone number. Every outcome closes the dialog
     * and shows the message the server returned.
     */
    private void goJieDong(String operation) {
        dialogShow();
        LiuLiangKaRequest request = new LiuLiangKaRequest();
        Map<String, Object> map_param = new HashMap<String, Object>();

        map_param.put("PhoneNum", LD_PreferencesUtil.getStringData("phoneNum", ""));
        request.queryString("Transfer/Zhinengjiance", map_param, new LiuLiangKaRequest.OnQueryStringListener() {
            @Override
            public void success(String bean, String message) {
                dialogDismiss();
                displayMessage(message);
            }

            @Override
            public void login(String message) {
                dialogDismiss();
                displayMessage(message);
            }

            @Override
            public void fail(String message) {
                dialogDismiss();
                displayMessage(message);
            }
        });
    }


    class StartThread extends Thread {


        @Override
        public void run() {
            super.run();
            // isRun is set on the worker thread, and the starting value is taken from the view,
            // which tv_check has just reset to 0.
            isRun = true;
            intProgress = progress.getProgress();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvCheck.setText("正在诊断");
                }
            });

            // While stopped or finished the loop spins without sleeping, and it exits once isDestroy
            // is set or a re-check has started a newer thread.
            while (!isDestroy && startThread == this) {
                // The loop keeps spinning while this test fails, so intProgress, isStop and the
                // view are checked again on every pass.
                if (!isStop && intProgress <= 100 && progress != null) {
                    Log.e("startThread", "run: " + progress.getProgress());
                    intProgress = progress.getProgress();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Finishing sets intProgress to 101, so later passes skip posting. It
                            // also re-enables tv_check through isRun and fills in the card data.
                            if (intProgress >= 100) {
                                intProgress = 101;
                                tvCheck.setText("重新诊断");
                                isRun = false;
                                initBean();
                            } else {
                                if (progress.getProgress() >= 100) {
                                    progress.setProgress(100);
                                }
                                else if (progress.getProgress() == 75  && bean==null && !isLoadFail) {
                                    // 暂停加载数据一直等待数据获取(获取数据成功 继续执行)
                                }else {
                                    // Adding one step about every 30 ms makes 0 to 100 take
                                    // roughly three seconds, plus any wait at 75.
                                    progress.setProgress(progress.getProgress() + 1);
                                }
                                tvProgress.setText(progress.getProgress() + "%");
                            }
                        }
                    });
                    try {
                        // The sleep is inside the if block, so it only slows the passes that post
                        // work to the UI thread.
                        sleep(30);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
