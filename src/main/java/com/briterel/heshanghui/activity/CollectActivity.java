/*
 * Shows the user's saved products in a two-column grid with pull-to-refresh, paging and an edit
 * mode for removing items. requestData fetches one page into list, replacing it on refresh and
 * appending it on load-more; the shared pageNum, pageSize and isRefresh fields tie the refresh
 * listeners to that request. The right title button flips edit mode by setting isEdit on every
 * loaded item, which makes each cell show a delete icon. Confirming that icon's dialog calls
 * requestNoCollect, which removes the item from list once the server accepts. Tapping a cell opens
 * its product detail.
 */
package com.briterel.heshanghui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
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
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.itemdecoration.MomentGridItemDecoration;
import com.briterel.heshanghui.model.CollectListModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.SomeUtil;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tm.gmy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectActivity extends BaseTitleActivity
{
	CommonAdapter<CollectListModel> adapter;
	LD_EmptyRecycleView collectRecycler;
	SmartRefreshLayout refreshLayout;
	RelativeLayout emptyview;

	/**
	 * isEdit is the screen-wide edit toggle; isRefresh tells requestData whether the next page
	 * replaces the list or is added to its end.
	 */
	private boolean isEdit = false, isRefresh = true;

	List<CollectListModel> list = new ArrayList<>();

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_collect;
	}

	@Override
	protected void onBackClick()
	{
		super.onBackClick();
		finish();
	}

	@Override
	protected void initView()
	{
		mTvTitle.setText("我的收藏");
		mTvRight.setVisibility(View.VISIBLE);
		mTvRight.setText("编辑");

		adapter = new CommonAdapter<CollectListModel>(CollectActivity.this, R.layout.item_good_list, list)
		{
			@Override
			protected void convert(ViewHolder holder, CollectListModel collectListModel, int position)
			{
				ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.item_moment_img);
				ImageView deleteImg = (ImageView) holder.itemView.findViewById(R.id.item_moment_delete);
				TextView oprice = holder.getView(R.id.item_moment_old_money);

				// An original price of 0 leaves the strike-through price empty, also on a recycled holder.
				if (collectListModel._oprice != 0)
				{
					oprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
					oprice.getPaint().setAntiAlias(true);
					oprice.setText("￥" + SomeUtil.killzero(collectListModel._oprice));
				}
				else
					oprice.setText("");

				GlideImageLoader.getInstance().displayImage(CollectActivity.this, collectListModel._productpic, imageView, false, 3);
				GlideImageLoader.getInstance().displayRoundImage(CollectActivity.this, collectListModel._productpic, 6, imageView);
				if (collectListModel.isEdit)
					deleteImg.setVisibility(View.VISIBLE);
				else
					deleteImg.setVisibility(View.GONE);

				deleteImg.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						LD_DialogUtil.showDialog(CollectActivity.this, "提示", "确定取消收藏该商品吗？", "确定", new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								// position is the one captured when this cell was bound; it picks
								// both the product id that is sent and the row removed on success.
								requestNoCollect(list.get(position)._productid, position);
							}
						}, "取消", new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								dialog.dismiss();
							}
						});
					}
				});
				// Cell images are made as tall as half the screen width, e.g. 540 px on a 1080 px
				// wide screen.
				imageView.getLayoutParams().height = LD_SystemUtils.getScreenWidth(CollectActivity.this) / 2;

				// The subtitle wins over the product name when present; titles longer than 30
				// characters are cut to their first 30, so a 45-character name shows 30.
				String name = collectListModel._vicename != null ? collectListModel._vicename : collectListModel._productname;// 副标题
				if (name.length() > 30)
					name = name.substring(0, 30);

				holder.setText(R.id.item_moment_name, name);
				holder.setText(R.id.item_moment_money, SomeUtil.killzero(collectListModel._price));
				holder.setText(R.id.item_moment_sale, "销量:" + SomeUtil.newCount(collectListModel._showcount));
			}
		};
		adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener()
		{
			@Override
			public void onItemClick(View view, RecyclerView.ViewHolder holder, int position)
			{
				startActivity(new Intent(CollectActivity.this, ProductDetailActivity.class).putExtra("productId", list.get(position)._productid));
			}

			@Override
			public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position)
			{
				return false;
			}
		});
		collectRecycler.setAdapter(adapter);
		collectRecycler.addItemDecoration(new MomentGridItemDecoration(26, 2));
		collectRecycler.setLayoutManager(new GridLayoutManager(CollectActivity.this, 2));

		refreshLayout.setOnRefreshListener(new OnRefreshListener()
		{
			@Override
			public void onRefresh(RefreshLayout refreshLayout)
			{
				// A refresh restarts at page 1 and turns load-more back on, since
				// finishLoadMoreWithNoMoreData may have turned it off.
				pageNum = 1;
				isRefresh = true;
				refreshLayout.setEnableLoadMore(true);
				requestData();
			}
		});
		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener()
		{
			@Override
			public void onLoadMore(RefreshLayout refreshLayout)
			{
				// pageNum is advanced before the request; a failed load-more steps it back so the
				// same page is asked for again.
				pageNum = pageNum + 1;
				isRefresh = false;
				requestData();
			}
		});
		requestData();
	}

	private void requestNoCollect(String productId, final int position)
	{
		dialogShow();

		NewNetRequest request = new NewNetRequest<>();
		Map<String, Object> map = new HashMap<>();
		map.put("ProductID", productId);

		request.upLoadData(NEWURLAPI.COLLECTCANCEL, map, new NewNetRequest.OnUploadListener()
		{
			@Override
			public void success(String msg)
			{
				dialogDismiss();
				// The item leaves the local list only after the server confirms, so a failed
				// cancel keeps it on screen.
				list.remove(position);
				adapter.notifyDataSetChanged();
			}

			@Override
			public void login(String msg)
			{
				dialogDismiss();
				gotoLogin();
			}

			@Override
			public void fail(String msg)
			{
				dialogDismiss();
				displayMessage(msg);
			}
		});
	}

	private void requestData()
	{
		dialogShow();

		NewNetRequest request = new NewNetRequest<CollectListModel>();
		Map<String, Object> map = new HashMap<>();
		// pagenum and pagesize come straight from the shared paging fields, so the refresh
		// listeners set pageNum before calling.
		map.put("pagenum", pageNum);
		map.put("pagesize", pageSize);

		request.queryList(NEWURLAPI.COLLECTLIST, CollectListModel.class, map, new NewNetRequest.OnQueryListListener<CollectListModel>()
		{
			@Override
			public void success(List<CollectListModel> models)
			{
				dialogDismiss();
				refreshLayout.finishRefresh();
				refreshLayout.finishLoadMore();

				// Example: with pageSize 10, a page of 10 keeps load-more on, while a page of 7
				// means the server has nothing further and load-more is turned off.
				if (isRefresh)
					list.clear();
				list.addAll(models);

				if (models.size() < pageSize)
					refreshLayout.finishLoadMoreWithNoMoreData();

				adapter.notifyDataSetChanged();
				// The empty view is attached in every callback, after the list has been updated.
				collectRecycler.setEmptyView(emptyview);
			}

			@Override
			public void login(String msg)
			{
				dialogDismiss();
				displayMessage(msg);
				gotoLogin();
				// Only a load-more (isRefresh false) past page 1 rolls pageNum back; a refresh is
				// already at page 1.
				if (!isRefresh && pageNum > 1)
					pageNum--;
				refreshLayout.finishRefresh();
				refreshLayout.finishLoadMore();
				collectRecycler.setEmptyView(emptyview);
			}

			@Override
			public void fail(String msg)
			{
				dialogDismiss();
				displayMessage(msg);
				if (!isRefresh && pageNum > 1)
					pageNum--;
				refreshLayout.finishRefresh();
				refreshLayout.finishLoadMore();
				collectRecycler.setEmptyView(emptyview);
			}
		});
	}

	@Override
	protected void onTvRClick()
	{
		super.onTvRClick();

		// Every loaded item's isEdit follows the toggle, and the redraw below shows or hides each
		// cell's delete icon to match.
		if (isEdit)
		{
			isEdit = false;
			mTvRight.setText("编辑");

			for (int i = 0; i < list.size(); i++)
				list.get(i).isEdit = false;
		} else
		{
			isEdit = true;
			mTvRight.setText("完成");

			for (int i = 0; i < list.size(); i++)
				list.get(i).isEdit = true;
		}

		adapter.notifyDataSetChanged();
	}
}
