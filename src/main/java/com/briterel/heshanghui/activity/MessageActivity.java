/*
 * Shows the user's notification messages in a list. Each message has a text, a time, an optional
 * title and a nested list of products. initView resets the stored unread count to 0, posts a
 * HomeMessageNumEvent, builds the adapter over list and then requests the messages; the reply is
 * appended to list and the adapter is refreshed. reloadData runs the same request again.
 */
package com.briterel.heshanghui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.HomeMessageNumEvent;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.MessageModel;
import com.briterel.heshanghui.model.ProductModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.tm.gmy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MessageActivity extends BaseTitleActivity {

    LD_EmptyRecycleView recycler;
    RelativeLayout emptyview;

    CommonAdapter<MessageModel> adapter;
    /**
     * Passed to the adapter when it is built. Results are appended here, and the adapter is then
     * notified.
     */
    List<MessageModel> list = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("我的消息");
        // Saved before the event is posted, so a receiver that reads messageNum at that point gets
        // 0.
        LD_PreferencesUtil.saveIntData("messageNum", 0);
        EventBus.getDefault().post(new HomeMessageNumEvent());

        initAdapter();
        // Links the empty placeholder before the request starts. Each request callback links it
        // again.
        recycler.setEmptyView(emptyview);
        requestMsgList();
    }

    private void initAdapter() {
        adapter = new CommonAdapter<MessageModel>(this, R.layout.recycleritem_message, list) {
            @Override
            protected void convert(ViewHolder holder, MessageModel model, int i) {
                holder.setText(R.id.order_state, model._content);
                holder.setText(R.id.order_time, model._createdatevalue);

                // A null or empty title hides the info row. VISIBLE is set back explicitly because
                // rows are reused and may have been hidden for an earlier message.
                if (model._title == null || model._title.equals("")) {
                    holder.getView(R.id.tv_info).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.tv_info).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_info, model._title);
                }


                RecyclerView recycler_product = (RecyclerView) holder.getView(R.id.recycler_product);

                // Takes the products by position i from the activity's own list.
                List<ProductModel> productModels = MessageActivity.this.list.get(i)._orderdetail;
                // A new inner adapter and layout manager are built every time a row is bound, so
                // each row shows the _orderdetail products of its own message.
                CommonAdapter<ProductModel> productAdapter = new CommonAdapter<ProductModel>(MessageActivity.this, R.layout.recycleritem_message_product, productModels) {
                    @Override
                    protected void convert(ViewHolder holder, ProductModel model, int i) {
                        ImageView imageView = (ImageView) holder.getView(R.id.product_img);
                        GlideImageLoader.getInstance().displayImage(MessageActivity.this, model._picpath, imageView, false, 3);
                        holder.setText(R.id.product_context, model._productname);
                        holder.setText(R.id.product_skuname, model._skuname);
                    }
                };
                recycler_product.setAdapter(productAdapter);
                recycler_product.setLayoutManager(new LinearLayoutManager(MessageActivity.this));

            }
        };
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));
    }

    private void requestMsgList() {
        // Each of the three callbacks dismisses the dialog, so every outcome closes it.
        dialogShow();
        NewNetRequest<MessageModel> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        request.queryList(NEWURLAPI.NOTIFY, MessageModel.class, map, new NewNetRequest.OnQueryListListener<MessageModel>() {
            @Override
            public void success(List<MessageModel> results) {
                dialogDismiss();
                MessageActivity.this.list.addAll(results);
                adapter.notifyDataSetChanged();
                recycler.setEmptyView(emptyview);
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                // A login reply sends the user to the login flow instead of showing a list.
                gotoLogin();
                recycler.setEmptyView(emptyview);
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
                recycler.setEmptyView(emptyview);
            }
        });
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        requestMsgList();
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        // Runs after the base back handling, then closes the screen.
        finish();
    }
}
