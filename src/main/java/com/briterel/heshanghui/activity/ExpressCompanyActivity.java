/*
 * Lets the user pick a courier company and hands it back to the calling activity. initView builds
 * the adapter over dataList and wires row clicks to return the tapped model, then calls
 * requestData. That call fetches a single page of up to 100 companies with an empty keyword and
 * replaces dataList. A failed request shows the message and closes without setting a result here.
 * A login response only dismisses the dialog.
 */
package com.briterel.heshanghui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.itemdecoration.DividerItemDecoration;
import com.briterel.heshanghui.model.ExpressCompanyModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.tm.gmy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpressCompanyActivity extends BaseTitleActivity {
    List<ExpressCompanyModel> dataList = new ArrayList<>();
    CommonAdapter<ExpressCompanyModel> adapter;

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recycler;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("快递选择");
        // Each row reuses the city item layout and shows only the company name.
        adapter = new CommonAdapter<ExpressCompanyModel>(this, R.layout.recycleitem_city, dataList) {
            @Override
            protected void convert(ViewHolder holder, ExpressCompanyModel item, int position) {
                holder.setText(R.id.cityitem_name, item._expressname);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent();
                // The model is returned under the "model" key. position indexes dataList, which
                // the adapter shows in the same order.
                intent.putExtra("model", dataList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        // The empty placeholder is attached before any data arrives, so it can show while the list
        // is still empty.
        recycler.setEmptyView(emptyview);
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new DividerItemDecoration(this, 1));
        requestData();
    }

    private void requestData() {
        dialogShow();
        NewNetRequest<ExpressCompanyModel> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("Keyword", "");
        map.put("pagenum", pageNum);
        // No further pages are requested, so only the first 100 entries returned can be chosen.
        map.put("pagesize", 100);
        request.queryList(NEWURLAPI.EXPRESSCOMPANY, ExpressCompanyModel.class, map, new NewNetRequest.OnQueryListListener<ExpressCompanyModel>() {
            @Override
            public void success(List<ExpressCompanyModel> list) {
                dialogDismiss();
                // The list is replaced, not appended, because this screen only ever loads one
                // page.
                dataList.clear();
                dataList.addAll(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String msg) {
                // Only closes the dialog; no login redirect happens here.
                dialogDismiss();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
                finish();
            }
        });
    }

    LD_EmptyRecycleView recycler;
    ImageView emptyImage;
    TextView emptyTitle;
    RelativeLayout emptyview;
}
