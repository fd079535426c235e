/*
 * Shows a fixed list of product cards in a two-column grid, and tapping a card opens that
 * product's detail screen. getInstance puts the list into the arguments. onCreateView inflates the
 * layout, has initData build the adapter over hotList and configure the grid, then copies the
 * argument list into hotList and refreshes the adapter.
 */
package com.briterel.heshanghui.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briterel.heshanghui.activity.ProductDetailActivity;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.itemdecoration.MomentGridItemDecoration;
import com.briterel.heshanghui.model.HomeGoodsModel;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.SomeUtil;
import com.tm.gmy.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeGoodsTjFragment extends Fragment {
    private RecyclerView recyclerView;
    /**
     * hotList is the adapter's data, and the click handler reads the tapped item from it by
     * position.
     */
    CommonAdapter<HomeGoodsModel> adapter_hot;
    List<HomeGoodsModel> hotList = new ArrayList<>();

    public static HomeGoodsTjFragment getInstance(List<HomeGoodsModel> list) {
        HomeGoodsTjFragment fragment = new HomeGoodsTjFragment();
        Bundle bundle = new Bundle();
        // The cast needs a list whose class is Serializable, such as ArrayList; any other list
        // throws ClassCastException here.
        bundle.putSerializable("list",(Serializable) list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_goods_tj, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        // initData must run first because it creates adapter_hot, which the data copy below
        // notifies.
        initData();
        List<HomeGoodsModel> list = (List<HomeGoodsModel>)getArguments().getSerializable("list");
        // Fails on a null list; items already present are cleared first, so a view created
        // again does not repeat them.
        hotList.clear();
        hotList.addAll(list);
        adapter_hot.notifyDataSetChanged();
        return view;
    }

    private void initData() {
        adapter_hot = new CommonAdapter<HomeGoodsModel>(getActivity(), R.layout.item_home_hot_goods, hotList) {
            @Override
            protected void convert(ViewHolder holder, final HomeGoodsModel homeMiddleItemModel, int position) {
                ImageView imageView = holder.getView(R.id.item_moment_img);
                ImageView hotImage = holder.getView(R.id.item_new_img);
                ImageView secKillImage = holder.getView(R.id.item_kill_img);
                // Each badge and label is set to VISIBLE or GONE in both branches, so a recycled
                // row never keeps the previous item's state.
                if (homeMiddleItemModel._isseckill == 1) {//判斷是否秒杀
                    secKillImage.setVisibility(View.VISIBLE);
                } else {
                    secKillImage.setVisibility(View.GONE);
                }
                if (homeMiddleItemModel._newcustomer == 1) {//新人专属
                    hotImage.setVisibility(View.VISIBLE);
                } else {
                    hotImage.setVisibility(View.GONE);
                }
                GlideImageLoader.getInstance().displayRoundImage(getActivity(), homeMiddleItemModel._picpath, 6, imageView);
                // Each image becomes a square, half the screen width less 44 pixels on each side.
                // On a 1080-pixel-wide screen that is 540 - 44 = 496.
                imageView.getLayoutParams().height = LD_SystemUtils.getScreenWidth(getActivity()) / 2 - 44;
                imageView.getLayoutParams().width = LD_SystemUtils.getScreenWidth(getActivity()) / 2 - 44;
                TextView fenqiText = holder.getView(R.id.item_tv_islldr);
                TextView storeText = holder.getView(R.id.item_tv_storename);//店铺显示
                TextView oldText = holder.getView(R.id.item_moment_old_money);
                // Rows whose original price is 0 clear oldText, so a recycled row does not keep
                // the previous item's strike-through price.
                if (homeMiddleItemModel._oprice!= 0) {//原价
                    oldText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    oldText.getPaint().setAntiAlias(true);
                    oldText.setText("￥" + SomeUtil.killzero(homeMiddleItemModel._oprice));
                } else {
                    oldText.setText("");
                }
                storeText.setText(homeMiddleItemModel._businessname);
                storeText.setVisibility(View.VISIBLE);
                // The item_tv_islldr label shows only for items whose _businessid is 1.
                if (homeMiddleItemModel._businessid == 1) {//判断是否是自营
                    fenqiText.setVisibility(View.VISIBLE);
                } else {
                    fenqiText.setVisibility(View.GONE);
                }
                String str = homeMiddleItemModel._vicename;//名称显示部分
                // Names longer than 30 characters are cut to their first 30, so a 45-character
                // name shows characters 0 to 29.
                holder.setText(R.id.item_moment_name, str.length() > 30 ? str.substring(0, 30) : str);
                holder.setText(R.id.item_moment_money, SomeUtil.killzero(homeMiddleItemModel._price));//现价
                holder.setText(R.id.tv_sale, "销量:" + SomeUtil.newCount(homeMiddleItemModel._showcount));
            }
        };
        adapter_hot.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens ProductDetailActivity and passes the tapped item's _productid under the
                // key "productId".
                startActivity(new Intent(getActivity(), ProductDetailActivity.class).putExtra("productId", hotList.get(position)._productid));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Long presses are not consumed.
                return false;
            }
        });
        recyclerView.setAdapter(adapter_hot);
        recyclerView.addItemDecoration(new MomentGridItemDecoration(16, 2));
        // The grid has two columns. Its layout manager refuses vertical scrolling and nested
        // scrolling is turned off below, so the grid never scrolls by itself.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
    }

    public void addData(){

    }
}
