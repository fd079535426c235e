/*
 * Lets the user drill down from a province list to its cities and then to their areas, and returns
 * the three chosen CityModel objects to the caller as a result. One adapter shows dataSource,
 * which is refilled in place for each level. level tracks the depth (0 provinces, 1 cities, 2
 * areas), and cityData caches each fetched list by parent number so going back or re-entering a
 * branch needs no request. requestCity fetches one level from the server and fills the list. The
 * back button, the back key and the title-bar image each step level down by one and restore the
 * cached parent list, and only level 0 leaves the screen.
 */
package com.briterel.heshanghui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.itemdecoration.DividerItemDecoration;
import com.briterel.heshanghui.model.CityModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.tm.gmy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CitySelectActivity extends BaseTitleActivity
{
	TextView cityselectCity;
	TextView cityselectDelete;
	RecyclerView cityselectList;

	/**
	 * Cache of fetched lists: the province list is stored under the key "province", every other
	 * list under its parent's _city_no.
	 */
	private Map<String, List<CityModel>> cityData = new HashMap<>();
	private List<CityModel> dataSource = new ArrayList<>();
	/**
	 * The current selection path; choosing a higher level clears the lower ones, so an old city or
	 * area never survives a new province choice.
	 */
	private CityModel provinceModel, cityModel, areaModel;
	private CommonAdapter<CityModel> adapter;
	private int level = 0;

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_cityselect;
	}

	@Override
	protected void initView()
	{
		mTvTitle.setText("城市选择");
		adapter = new CommonAdapter<CityModel>(CitySelectActivity.this, R.layout.recycleitem_city, dataSource)
		{
			@Override
			protected void convert(ViewHolder holder, CityModel cityModel, int position)
			{
				holder.setText(R.id.cityitem_name, cityModel._city_name);
			}
		};
		adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener()
		{
			@Override
			public void onItemClick(View view, RecyclerView.ViewHolder holder, int position)
			{
				// The row's _city_type decides the step: "省" opens that province's cities, "市"
				// opens that city's areas, and anything else is taken as the final area.
				if (dataSource.get(position)._city_type.equals("省"))
				{
					// level rises before any request, so fail() in requestCity has to undo it; in
					// that case the list on screen stays the previous one.
					level = level + 1;
					provinceModel = dataSource.get(position);
					cityModel = null;
					areaModel = null;
					cityselectCity.setText(provinceModel._city_name);

					if (cityData.get(provinceModel._city_no) != null)
					{
						dataSource.clear();
						dataSource.addAll(cityData.get(provinceModel._city_no));
						adapter.notifyDataSetChanged();
					} else
						requestCity("市", provinceModel._city_no);
				} else if (dataSource.get(position)._city_type.equals("市"))
				{
					level = level + 1;
					cityModel = dataSource.get(position);
					areaModel = null;
					cityselectCity.setText(provinceModel._city_name + cityModel._city_name);

					if (cityData.get(cityModel._city_no) != null)
					{
						dataSource.clear();
						dataSource.addAll(cityData.get(cityModel._city_no));
						adapter.notifyDataSetChanged();
					} else
						requestCity("区", cityModel._city_no);
				} else
				{
					areaModel = dataSource.get(position);
					cityselectCity.setText(provinceModel._city_name + cityModel._city_name + areaModel._city_name);

					// The result carries all three models as Serializable extras under the keys
					// provinceModel, cityModel and areaModel, then the screen closes with
					// RESULT_OK.
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable("provinceModel", provinceModel);
					bundle.putSerializable("cityModel", cityModel);
					bundle.putSerializable("areaModel", areaModel);
					intent.putExtras(bundle);
					setResult(RESULT_OK, intent);
					finish();
				}
			}

			@Override
			public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position)
			{
				return false;
			}
		});
		cityselectList.setLayoutManager(new LinearLayoutManager(this));
		cityselectList.addItemDecoration(new DividerItemDecoration(this, 1));
		cityselectList.setAdapter(adapter);
		requestCity("省", "");
	}

	@Override
	protected void onBackClick()
	{
		super.onBackClick();

		// Level 2 (areas) returns to the chosen province's cached city list, level 1 returns to
		// the cached province list, and level 0 closes the screen.
		if (level == 2)
		{
			level = level - 1;
			dataSource.clear();
			dataSource.addAll(cityData.get(provinceModel._city_no));
			cityselectCity.setText(provinceModel._city_name + cityModel._city_name);
			adapter.notifyDataSetChanged();
		} else if (level == 1)
		{
			level = level - 1;
			dataSource.clear();
			dataSource.addAll(cityData.get("province"));
			cityselectCity.setText(provinceModel._city_name);
			adapter.notifyDataSetChanged();
		} else
			finish();
	}

	/**
	 * Posts CityType and ParentNO and shows a progress dialog until one of the three callbacks
	 * runs. An empty parentID marks the province request, which sets the cache key in success()
	 * and keeps fail() from lowering level.
	 */
	private void requestCity(String cityType, String parentID)
	{
		NewNetRequest request = new NewNetRequest<CityModel>();
		Map<String, Object> map = new HashMap<>();
		dialogShow();
		map.put("CityType", cityType);
		map.put("ParentNO", parentID);

		request.queryList(NEWURLAPI.PROVINCE, CityModel.class, map, new NewNetRequest.OnQueryListListener<CityModel>()
		{
			@Override
			public void success(List<CityModel> models)
			{
				dialogDismiss();
				dataSource.clear();
				dataSource.addAll(models);

				// top-level provinces are cached under "province", children under their parent's number
				if (parentID.equals(""))
					cityData.put("province", models);
				else
					cityData.put(parentID, models);

				adapter.notifyDataSetChanged();
			}

			@Override
			public void login(String msg)
			{
				dialogDismiss();
				displayMessage(msg);
				gotoLogin();
				finish();
			}

			@Override
			public void fail(String msg)
			{
				dialogDismiss();
				displayMessage(msg);
				// The province request runs at level 0 with nothing to undo, so only child
				// requests roll level back.
				if (!parentID.equals(""))
					level = level - 1;
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Mirrors onBackClick: returning true at levels 1 and 2 consumes the back key, so the
		// activity stays open while it steps up a level.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if (level == 2)
			{
				level = level - 1;
				dataSource.clear();
				dataSource.addAll(cityData.get(provinceModel._city_no));
				cityselectCity.setText(provinceModel._city_name + cityModel._city_name);
				adapter.notifyDataSetChanged();
				return true;
			} else if (level == 1)
			{
				level = level - 1;
				dataSource.clear();
				dataSource.addAll(cityData.get("province"));
				cityselectCity.setText(provinceModel._city_name);
				adapter.notifyDataSetChanged();
				return true;
			} else
				return super.onKeyDown(keyCode, event);
		} else
			return super.onKeyDown(keyCode, event);
	}

	public void onViewClicked(View view)
	{
		switch (view.getId())
		{
			case R.id.cityselect_delete:
				// The reset reuses the cached province list, or requests it again when the first
				// request has not succeeded.
				level = 0;
				cityselectCity.setText("请选择地区");
				dataSource.clear();
				provinceModel = null;
				cityModel = null;
				areaModel = null;
				if (cityData.get("province") != null)
					dataSource.addAll(cityData.get("province"));
				else
					requestCity("省", "");
				adapter.notifyDataSetChanged();
				break;
			// The title-bar back image follows the same step-back rule as onBackClick and
			// onKeyDown.
			case R.id.titlebar_img_back:
				if (level == 2)
				{
					level = level - 1;
					dataSource.clear();
					dataSource.addAll(cityData.get(provinceModel._city_no));
					cityselectCity.setText(provinceModel._city_name + cityModel._city_name);
					adapter.notifyDataSetChanged();
				} else if (level == 1)
				{
					level = level - 1;
					dataSource.clear();
					dataSource.addAll(cityData.get("province"));
					cityselectCity.setText(provinceModel._city_name);
					adapter.notifyDataSetChanged();
				} else
					finish();

				break;
		}
	}
}
