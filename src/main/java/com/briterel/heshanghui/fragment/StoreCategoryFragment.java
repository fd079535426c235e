/*
 * Shows a store's product categories as a vertical list in which each row holds its own two-column
 * grid of subcategories. Tapping a row, a grid cell or a search result opens GoodsListActivity
 * with this store's id. The store id arrives in the arguments bundle written by newInstance and is
 * read in onCreateView. initView styles the status bar, then initData builds the adapters over the
 * shared list and starts the request, then initSearch wires the popup. requestData fills that
 * shared list in place and notifies the outer adapter.
 */
package com.briterel.heshanghui.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.briterel.heshanghui.activity.GoodsListActivity;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseFragmentNoTitle;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.itemdecoration.MomentGridItemDecoration;
import com.briterel.heshanghui.itemdecoration.RecycleViewDivider;
import com.briterel.heshanghui.model.SotreTypeModel;
import com.briterel.heshanghui.model.StoreCategoryModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.view.SearchPopupWindow;
import com.tm.gmy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description : 门店商品分类
 */
public class StoreCategoryFragment extends BaseFragmentNoTitle {
    RecyclerView recyclerCategroy;
    CommonAdapter<StoreCategoryModel> adapter;
    TextView searchHead;
    SearchPopupWindow popupWindow;
    /**
     * Handed to the outer adapter when it is built and later refilled in place by requestData; the
     * row click handler indexes into it by adapter position.
     */
    List<StoreCategoryModel> list = new ArrayList<>();
    /**
     * Comes only from the arguments bundle; Bundle.getInt returns 0 when the key is absent.
     */
    private int storeId;
    int xxx;
    boolean isFin = false;

    /**
     * The id travels in the arguments rather than a constructor so that onCreateView can read it
     * back under the same "storeId" key.
     */
    public static StoreCategoryFragment newInstance(int storeId) {
        StoreCategoryFragment storeCategoryFragment = new StoreCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("storeId", storeId);
        storeCategoryFragment.setArguments(bundle);
        return storeCategoryFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before delegating to super so storeId is already set for any setup that
        // super.onCreateView starts; getArguments() is null when the fragment was not created
        // through newInstance.
        storeId = getArguments().getInt("storeId");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColorNoTranslucent(getActivity(), getResources().getColor(R.color.store_bg));
        Window window = getActivity().getWindow();
        if (Build.VERSION.SDK_INT >= 23) {
            /**设置状态栏字体图标为深色，需要版本在6.0以上*/
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // initData comes first so the adapter and the request exist before the search wiring;
        // initSearch needs searchHead to be bound already.
        initData();
        initSearch();
    }

    private void initSearch() {
        popupWindow = new SearchPopupWindow(getActivity(), 111);
        popupWindow.setOnSearchListener(new SearchPopupWindow.SearchListener() {
            @Override
            public void search(String searchString) {
                Intent intent = new Intent(getActivity(), GoodsListActivity.class);
                // A keyword search sends typeID "0" as a string and no title, while category taps
                // send the category's own id and name.
                intent.putExtra("typeID", "0");
                intent.putExtra("Keyword", searchString);
                intent.putExtra("storeId", storeId);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        searchHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // showAtLocation uses the anchor only to find its window, so with NO_GRAVITY and
                // offsets 0,0 the popup is placed at that window's top-left corner.
                popupWindow.showAtLocation(searchHead, Gravity.NO_GRAVITY, 0, 0);
            }
        });
    }

    private void initData() {
        // Each outer row is one top-level category: its name comes from ProductType, and its
        // subcategories come from s.List.
        adapter = new CommonAdapter<StoreCategoryModel>(getContext(), R.layout.recycleritem_storecategory, list) {
            @Override
            protected void convert(ViewHolder holder, final StoreCategoryModel s, int position) {
                holder.setText(R.id.categroy_tv_name, s.ProductType._typename);
                RecyclerView recycleritem = holder.getView(R.id.recycler_categroyitem);
                //初始化二级分类的adapter
                CommonAdapter<SotreTypeModel> tempAdapter = new CommonAdapter<SotreTypeModel>(getContext(),
                        R.layout.recycleritem_secondarydirectory, s.List) {
                    @Override
                    protected void convert(ViewHolder holder, SotreTypeModel s, int position) {
                        holder.setText(R.id.Subdivision, s._typename);
                    }
                };
                // Row views are recycled and their nested RecyclerView keeps its decorations, so
                // without this check each rebind would stack another decoration on it.
                if (recycleritem.getItemDecorationCount() == 0) {
                    recycleritem.addItemDecoration(new MomentGridItemDecoration(16, 2));
                }
                recycleritem.setLayoutManager(new GridLayoutManager(getContext(), 2));
                recycleritem.setAdapter(tempAdapter);
                //点击事件
                tempAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        startActivity(new Intent(getContext(), GoodsListActivity.class)
                                .putExtra("typeID", s.List.get(position)._typeid)
                                .putExtra("title", s.List.get(position)._typename)
                                .putExtra("type", 1)
                                .putExtra("storeId", storeId));
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            }
        };
        // Adds the divider between category rows once, using the common_padding_normal size and
        // the gray_background color.
        recyclerCategroy.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL,
                getResources().getDimensionPixelSize(R.dimen.common_padding_normal), R.color.gray_background));
        recyclerCategroy.setAdapter(adapter);
        recyclerCategroy.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Because list is the adapter's data, the clicked position is also the index of
                // the tapped category in list.
                startActivity(new Intent(getContext(), GoodsListActivity.class)
                        .putExtra("typeID", list.get(position).ProductType._typeid)
                        .putExtra("title", list.get(position).ProductType._typename)
                        .putExtra("type", 1)
                        .putExtra("storeId", storeId));

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Issued last so the adapter exists before the success callback calls notifyDataSetChanged
        // on it.
        requestData();
    }

    private void requestData() {
        final NewNetRequest<StoreCategoryModel> newNetRequest = new NewNetRequest<>();
        HashMap<String, Object> hashMap = new HashMap<>();
        // The server is queried by BusinessID, which carries this fragment's storeId.
        hashMap.put("BusinessID", storeId);
        newNetRequest.queryList(NEWURLAPI.TYPELISTNEW, StoreCategoryModel.class, hashMap, new NewNetRequest.OnQueryListListener<StoreCategoryModel>() {
            @Override
            public void success(List<StoreCategoryModel> list) {
                // A response that arrives after the fragment is marked destroyed is dropped before
                // it touches the dialog or the adapter.
                if (isDestroy) return;
                dialogDismiss();
                // Results replace the previous contents, so a second call never shows a category
                // twice.
                StoreCategoryFragment.this.list.clear();
                StoreCategoryFragment.this.list.addAll(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String message) {
                // A login response only closes the dialog; it shows no message and leaves the list
                // unchanged.
                dialogDismiss();
            }

            @Override
            public void fail(String message) {
                // On failure the list keeps its previous contents, and only the message is shown.
                dialogDismiss();
                displayMessage(message);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_category;
    }
}
