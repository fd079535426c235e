/*
 * Shows purchase records for the card number stored under the "phoneNum" preference, one month at
 * a time. initView builds the list adapter and sends a first request with an empty Date. The label
 * meanwhile shows the current-month text. Picking a year and month in the picker sends a new
 * request and updates the label. Each successful reply replaces the shared list in place and
 * refreshes the adapter; the recycler shows its empty view when the list has no rows.
 */
package com.briterel.heshanghui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.model.LiuliangKaHisModel;
import com.briterel.heshanghui.myhttp.LiuLiangKaRequest;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.tm.gmy.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class LiuliangkaRecordActivity extends BaseTitleActivity {

    /**
     * These four views are assigned by LiuliangkaRecordActivity_ViewBinding, so they are null
     * before binding and after unbind.
     */
    LD_EmptyRecycleView recycler;
    RelativeLayout emptyview;
    TextView time_select;
    TextView whatTime;

    CommonAdapter<LiuliangKaHisModel> adapter2;
    /**
     * Passed to adapter2's constructor. requestCard clears and refills this same list instead of
     * replacing it, then notifies adapter2.
     */
    private List<LiuliangKaHisModel> dataList2 = new ArrayList<>();
    int type = -1;

    @Override
    protected void initView() {
        mTvTitle.setText("购买记录");
        type = getIntent().getIntExtra("type",-1);
        // Must run before requestCard, because the success callback calls
        // adapter2.notifyDataSetChanged.
        initAdapter();
        whatTime.setText("当前查询范围：当月");
        requestCard("");
        time_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //时间选择器
                TimePickerView pvCustomTime = new TimePickerBuilder(LiuliangkaRecordActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v)
                    {//选中事件回调
                        // Keeps only the year and month, with four digits for the year and two
                        // zero-padded digits for the month; the result becomes the Date value of
                        // the request.
                        SimpleDateFormat DTF = new SimpleDateFormat("yyyy-MM");
                        String format = DTF.format(date);
                        Log.d("TAG", "onTimeSelect: " +format);
                        // The label is updated right after the request is sent, not when the reply
                        // arrives, so it shows the new month even if the request fails.
                        requestCard(format);
                        whatTime.setText("当前查询范围：" + format);
                    }
                })
                        .setType(new boolean[]{true, true, false, false, false, false})
                        .build();
                pvCustomTime.show();
            }
        });
    }

    private void initAdapter() {
        adapter2 = new CommonAdapter<LiuliangKaHisModel>(this, R.layout.recycleitem_record, dataList2) {
            @Override
            protected void convert(ViewHolder holder, final LiuliangKaHisModel bean, int position) {
                holder.setText(R.id.recycler_record_name,bean.record_name);
                holder.setText(R.id.recycler_record_data,bean.time);
                holder.setText(R.id.recycler_record_order,"订单号：" + bean.ord_no);
                // The sum is shown as the server sent it, after a yuan sign; it is not
                // reformatted.
                holder.setText(R.id.recycler_record_money,"￥" + bean.sum);
                holder.getView(R.id.copy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If no clipboard service is returned, nothing is copied and no message
                        // appears.
                        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        // The clip has an empty label and holds only this row's order number.
                        ClipData data = ClipData.newPlainText("",bean.ord_no);
                        if (cmb != null) {
                            cmb.setPrimaryClip(data);
                            displayMessage("复制成功");
                        }
                    }
                });

            }
        };
        // Clicks do nothing, and a long click returns false, so the event is not consumed.
        adapter2.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recycler.setAdapter(adapter2);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // The recycler switches to this layout whenever the adapter has no rows, both before the
        // first reply and after an empty one.
        recycler.setEmptyView(emptyview);
    }

    private void requestCard(String time) {
        LiuLiangKaRequest request = new LiuLiangKaRequest();
        // Each of the three callbacks dismisses this dialog first, so it closes whether the
        // request succeeds or fails.
        dialogShow();
        HashMap<String,Object> map = new HashMap<>();
        // Sends an empty card number if the preference was never stored.
        map.put("CardNo",LD_PreferencesUtil.getStringData("phoneNum",""));
        map.put("Date",time);
        request.queryList("Transfer/QueryCardTrade",LiuliangKaHisModel.class,map,new LiuLiangKaRequest.OnQueryListListener2<LiuliangKaHisModel>() {
            @Override
            public void success(List<LiuliangKaHisModel> dataList, String count) {
                dialogDismiss();
                dataList2.clear();
                // The count argument is not used; only the returned rows replace the list.
                dataList2.addAll(dataList);
                adapter2.notifyDataSetChanged();
            }

            @Override
            public void login(String ret) {
                dialogDismiss();
                // On login or fail replies the server message is shown and the list keeps its
                // earlier rows.
                displayMessage(ret);
            }

            @Override
            public void fail(String ret) {
                dialogDismiss();
                displayMessage(ret);
            }
        });
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        // finish is called after the base back handler runs.
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_liuliangbao_record;
    }
}
