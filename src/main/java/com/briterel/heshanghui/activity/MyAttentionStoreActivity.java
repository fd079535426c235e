/*
 * Shows the stores the user follows as a paged list. Each row has a logo, a name, a three-column
 * grid of that store's products and a delete icon that shows only in edit mode. Pull-to-refresh
 * and load-more both go through requestData, which either replaces or extends the shared data list
 * depending on isRefresh; finishLoading ends the animation and steps the page back when a request
 * brings no data. A delete tap passes a 700 ms guard into doCollection, which calls the FANS
 * endpoint, posts a StoreCollectionEvent and reloads from page one.
 */
package com.briterel.heshanghui.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.StoreCollectionEvent;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.itemdecoration.GridSpacingItemDecoration;
import com.briterel.heshanghui.itemdecoration.RecycleViewDivider;
import com.briterel.heshanghui.model.MyBusinessList;
import com.briterel.heshanghui.model.ProductList;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.SomeUtil;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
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

import org.greenrobot.eventbus.EventBus;

/**
 * 我的关注店铺
 */
public class MyAttentionStoreActivity extends BaseTitleActivity {

    /**
     * Chooses whether the next successful reply replaces the list (true) or is appended to it
     * (false); finishLoading also uses it to pick which animation to stop and whether to roll the
     * page back.
     */
    private boolean isRefresh=false;    //是否刷新
    /**
     * Read by every row bind to show or hide the delete icon, so the flag alone decides icon
     * visibility.
     */
    private boolean isEdit = false; //是否处于编辑状态
    /**
     * Shared backing list handed to the adapter; it is only changed in place (clear, addAll), so
     * the adapter keeps seeing the same list.
     */
    List<MyBusinessList> data=new ArrayList<>();
    /**
     * Time in ms of the last accepted delete tap; starting at 0 lets the first tap through.
     */
    private long firstTime = 0;
    /**
     * Created in initData; onTvRClick and the request callbacks call notifyDataSetChanged on it,
     * so they rely on initView having run first.
     */
    CommonAdapter<MyBusinessList> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_attention_store;
    }

    @Override
    protected void onTvRClick() {
        super.onTvRClick();
        // The label shows what the next tap does: 完成 while editing, 编辑 otherwise.
        isEdit = !isEdit;
        if(isEdit){
            mTvRight.setText("完成");
        }else {
            mTvRight.setText("编辑");
        }
        if(data!=null){
            // Copies the mode into items already loaded; the row binding itself reads isEdit, not
            // this field.
            for(int i =0;i<data.size();i++){
                data.get(i).isedit = isEdit;
            }
        }
        // Rebinds every visible row so each re-runs convert and updates its delete icon.
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void initView() {
        mTvTitle.setText("关注店铺");
        mTvRight.setText("编辑");
        mTvRight.setVisibility(View.VISIBLE);
        //下拉刷新
        attentionSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down always restarts at page 1 and, through isRefresh, makes the reply
                // replace the list.
                pageNum = 1;
                isRefresh = true;
                requestData();
                // Turns load-more back on, since an earlier short page may have switched it to
                // no-more-data.
                refreshlayout.setEnableLoadMore(true);  //开始上啦
            }
        });
        attentionSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before asking; if the request brings nothing, finishLoading
                // steps it back, e.g. a failed page 3 returns pageNum to 2, so the next load-more
                // asks for page 3 again.
                pageNum++;
                isRefresh = false;
                requestData();
            }
        });

        initData();
    }


    private void requestData() {
        // The dialog opened here is closed in each of the three callbacks.
        dialogShow();
        NewNetRequest<MyBusinessList> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("pagenum", pageNum);
        map.put("pagesize", pageSize);
        request.queryList(NEWURLAPI.MYBUSINESSLIST, MyBusinessList.class, map, new NewNetRequest.OnQueryListListener<MyBusinessList>() {
            @Override
            public void success(List<MyBusinessList> result) {
                dialogDismiss();
                // Once the screen is destroyed the reply is dropped and no view is touched.
                if (isDestroy) {
                    return;
                }
                // Clearing happens before addAll, so a refresh replaces rows instead of
                // duplicating them.
                if (isRefresh) {
                    data.clear();
                    attentionSmartRefresh.finishRefresh();
                } else {
                    attentionSmartRefresh.finishLoadMore();
                }
                // A reply shorter than pageSize is taken as the last page; with a page size of 10,
                // a reply of 4 marks the end and stops further load-more.
                if (result.size() < pageSize) {
                    attentionSmartRefresh.finishLoadMoreWithNoMoreData();
                }
                if (data != null) {
                    data.addAll(result);
                    // The count shows items loaded so far, not a total from the server.
                    attentionTvCount.setText("共关注" + data.size() + "个店铺");
                    adapter.notifyDataSetChanged();
                }
            }
            @Override
            public void login(String result) {
                displayMessage(result);
                dialogDismiss();
                // A login reply also ends the animation and rolls back the page before going to
                // login.
                finishLoading();
                gotoLogin();
            }

            @Override
            public void fail(String result) {
                displayMessage(result);
                dialogDismiss();
                finishLoading();
            }
        });
    }

    /**
     * Ends the running refresh or load-more animation after a request without data and steps the
     * page back so the same page is asked for again next time.
     */
    private void finishLoading() {
        // Only load-more moves past page 1, so only it is rolled back, and never below 1; a
        // refresh stays on page 1.
        if (!isRefresh && pageNum > 1) {
            pageNum--;
        }
        // The page rollback is done before this check, so the counter is corrected even when the
        // views are gone.
        if (isDestroy) {
            return;
        }
        if (isRefresh) {
            attentionSmartRefresh.finishRefresh();
        } else {
            attentionSmartRefresh.finishLoadMore();
        }
    }


    private void initData() {
        adapter = new CommonAdapter<MyBusinessList>(MyAttentionStoreActivity.this, R.layout.recycleritem_myattention, data) {
            @Override
            protected void convert(ViewHolder holder, final MyBusinessList myBusinessList, final int position) {
                final CircleImageView itemImgStorelogo = holder.getView(R.id.item_img_storelogo);
                GlideImageLoader.getInstance().displayImage(MyAttentionStoreActivity.this, myBusinessList._logpic, itemImgStorelogo, false, 3);
                holder.setText(R.id.item_store_name,myBusinessList._businessname);
                ImageView imageview = holder.getView(R.id.item_tv_delete);
                // A new listener is set on each bind, so a recycled row deletes the position it
                // was last bound to.
                imageview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dontDoTwiceIntent(position);
                    }
                });
                // Both branches are set on every bind because row views are recycled; setting only
                // VISIBLE would leave icons showing on rows bound after editing ends.
                if(isEdit){
                    imageview.setVisibility(View.VISIBLE);
                }else {
                    imageview.setVisibility(View.GONE);
                }
                //店铺商品网格
                if(myBusinessList._productlist!=null&&myBusinessList._productlist.size()>0) {
                    RecyclerView itemRecycler = holder.getView(R.id.item_recyclerview);
                    // A fresh grid adapter is built on each bind over this store's own product
                    // list.
                    CommonAdapter<ProductList> adapter1 = new CommonAdapter<ProductList>(MyAttentionStoreActivity.this, R.layout.recycler_product_item, myBusinessList._productlist) {
                        @Override
                        protected void convert(ViewHolder holder, ProductList productList, int position) {
                            ImageView itemImg = holder.getView(R.id.item_img_product);
                            // Each thumbnail is a square a quarter of the screen width wide (2/8);
                            // on a 1080 px screen that is 270 px.
                            itemImg.getLayoutParams().height = LD_SystemUtils.getScreenWidth(MyAttentionStoreActivity.this) * 2 / 8;
                            itemImg.getLayoutParams().width = LD_SystemUtils.getScreenWidth(MyAttentionStoreActivity.this) * 2 / 8;
                            GlideImageLoader.getInstance().displayRoundImage(MyAttentionStoreActivity.this,productList._picpath,6,itemImg);
                        }
                    };
                    itemRecycler.setAdapter(adapter1);
                    itemRecycler.setLayoutManager(new GridLayoutManager(MyAttentionStoreActivity.this, 3));
                    // Recycled rows keep their decorations, so spacing is added only once; adding
                    // it on each bind would stack the gaps.
                    if (itemRecycler.getItemDecorationCount() == 0) {
                        itemRecycler.addItemDecoration(new GridSpacingItemDecoration(3, 2, true));
                    }
                    adapter1.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // The product id comes from the store captured at bind time, indexed
                            // by the position tapped in the inner grid.
                            startActivity(new Intent(MyAttentionStoreActivity.this, ProductDetailActivity.class).putExtra("productId", myBusinessList._productlist.get(position)._productid));
                        }
                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                }

            }
        };
        attentionRecycler.setAdapter(adapter);
        attentionRecycler.setLayoutManager(new LinearLayoutManager(this));
        attentionRecycler.setEmptyView(emptyview);
        // Rows are separated by a gray divider whose height is the px24 dimension.
        attentionRecycler.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, getResources().getDimensionPixelSize(R.dimen.px24), R.color.gray_background));
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A fast second tap is ignored; otherwise the store page opens with the id and
                // name read from data at the tapped position.
                if (!SomeUtil.isFastDoubleClick())
                    startActivity(new Intent(MyAttentionStoreActivity.this, StoreActivity.class).putExtra("StoreID",data.get(position)._businessid).putExtra("businessName",data.get(position)._businessname));
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // The first load runs after the adapter is attached; isRefresh is still false, so page
        // data is appended to the empty list and finishLoadMore is called.
        requestData();
    }
    /**
     * Accepts a tap only if more than 700 ms have passed since the last accepted one; with taps at
     * 1000, 1500 and 1800 ms, the second is ignored (500) and the third passes (800), since
     * firstTime stays at 1000.
     */
    private void dontDoTwiceIntent(int position) {
        long curTime = System.currentTimeMillis();
        if (curTime - firstTime > 700) {
            firstTime = curTime;
            doCollection(position);
        }
    }
    /**
     * 取消关注
     */
    private void doCollection(final int position) {
        NewNetRequest request = new NewNetRequest();
        Map map = new HashMap<>();
        map.put("BusinessID", data.get(position)._businessid);
        // CustomerID is sent as 0 when no one is logged in.
        map.put("CustomerID", BaseApplication.loginModel == null ? 0 : BaseApplication.loginModel.CustomerID);
        request.queryString(NEWURLAPI.FANS, map, new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String result) {
                displayMessage(result);
                // Posted so any subscribers learn that the followed stores changed.
                EventBus.getDefault().post(new StoreCollectionEvent());
                // The list is emptied and then reloaded from the first page.
                pageNum = 1;
                isRefresh = true;
                data.clear();
                // The reload shows the loading dialog again and replaces the list with the first
                // page.
                requestData();
            }

            @Override
            public void login(String result) {
                displayMessage(result);
                gotoLogin();
            }

            @Override
            public void fail(String result) {
                // On failure the list is left as it was.
                displayMessage(result);
            }
        });
    }

    @BindView(R.id.titlebar_img_kefu)
    ImageView titlebarImgKefu;
    @BindView(R.id.attention_recycler)
    LD_EmptyRecycleView attentionRecycler;
    @BindView(R.id.attention_smartRefresh)
    SmartRefreshLayout attentionSmartRefresh;
    @BindView(R.id.attention_tv_count)
    TextView attentionTvCount;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;
}
