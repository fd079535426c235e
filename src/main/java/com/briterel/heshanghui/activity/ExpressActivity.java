/*
 * Shows the tracking events for an order. startToMe passes the order id, the name of the request
 * parameter (exType) and the endpoint url as extras. initView reads exType and url, sets up the
 * adapter and list, then calls requestExpressModel. That call sends the order id under the exType
 * name to the url and refills dataSource from the response. reloadData repeats the same request. A
 * failed request shows the message and closes the screen.
 */
package com.briterel.heshanghui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.itemdecoration.DividerItemDecoration;
import com.briterel.heshanghui.model.ExpressItemModel;
import com.briterel.heshanghui.model.ExpressModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.tm.gmy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpressActivity extends BaseTitleActivity {
    List<ExpressItemModel> dataSource = new ArrayList<>();
    CommonAdapter<ExpressItemModel> adapter;
    /**
     * This default is replaced in initView by the exType extra, which is null if the caller did
     * not set it.
     */
    private String exType = "OrderID";
    private String url;


    public static void startToMe(Context mContext, String orderId, String exType, String url) {
        mContext.startActivity(new Intent(mContext, ExpressActivity.class)
                .putExtra("OrderID", orderId)
                .putExtra("exType", exType)
                .putExtra("url", url));
    }

    private void requestExpressModel() {
        dialogShow();
        NewNetRequest<ExpressModel> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        // The parameter name comes from the caller, while the value is always the OrderID extra.
        map.put(exType, getIntent().getStringExtra("OrderID"));
        request.queryModel(url, ExpressModel.class, map, new NewNetRequest.OnQueryModelListener<ExpressModel>() {
            @Override
            public void success(ExpressModel data) {
                dialogDismiss();
                dataSource.clear();
                // A null list leaves the list empty instead of adding anything.
                if (data.list != null) {
                    dataSource.addAll(data.list);
                }
                adapter.notifyDataSetChanged();
                // Shows the carrier name, or a "no logistics information found" text when the name
                // is null.
                expressType.setText(data.expName == null ? "未查询到物流信息" : data.expName);
                expressRvdata.setEmptyView(emptyview);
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
                // Closes the screen after showing the error, so no empty tracking page is left
                // open.
                finish();
            }
        });
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_express;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("物流信息");
        emptyTitle.setText("暂无物流信息");
        exType = getIntent().getStringExtra("exType");
        url = getIntent().getStringExtra("url");
        adapter = new CommonAdapter<ExpressItemModel>(this, R.layout.recycleitem_express, dataSource) {
            @Override
            protected void convert(ViewHolder holder, ExpressItemModel item, int position) {
                // Expects time in the form "A B" split by a space. The first part goes to the date
                // label and the second to the time label.
                String[] time=item.time.split(" ");
                holder.setText(R.id.express_date, time[0]);
                holder.setText(R.id.express_time,time[1] );
                TextView tvstate = (TextView) holder.getView(R.id.express_state);
                holder.setText(R.id.express_state, item.status);
                // Only the row at position 0 is drawn in black; every other row is dark gray.
                if (position==0){
                    tvstate.setTextColor(getResources().getColor(R.color.black));
                }else {
                    tvstate.setTextColor(getResources().getColor(R.color.gray_dark));
                }

            }
        };
        expressRvdata.addItemDecoration(new DividerItemDecoration(this, 1));
        expressRvdata.setLayoutManager(new LinearLayoutManager(this));
        expressRvdata.setAdapter(adapter);
        requestExpressModel();
    }


    @Override
    protected void reloadData() {
        requestExpressModel();
    }


    /**
     * Assigned by ExpressActivity_ViewBinding from the layout.
     */
    LD_EmptyRecycleView expressRvdata;
    TextView expressType;
    TextView emptyTitle;
    RelativeLayout emptyview;
}
