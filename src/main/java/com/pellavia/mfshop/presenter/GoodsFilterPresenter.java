/*
 * Drives a searchable, paged product list with a side filter panel. The intent's bundle supplies
 * the category id, keyword and type. getData sends these with the page number, the view's current
 * filter string and the shared parameter map, and hotsObserver adds the results and advances the
 * page. loadDrawer fetches the panel data once per intent using the goods_type learned from the
 * list response, so the list is expected to load first. The condition adapter, selectClass and the
 * price fields record the selection, and okFilterCondition turns it into that map before reloading
 * from page one.
 */
package com.pellavia.mfshop.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.mfshop.adapter.FilterConditionAdapter;
import com.pellavia.mfshop.adapter.GoodsFilterAdapter;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.base.BaseModel;
import com.pellavia.mfshop.base.BasePresenter;
import com.pellavia.mfshop.config.SystemConfig;
import com.pellavia.mfshop.contract.GoodsFilterContract;
import com.pellavia.mfshop.http.entity.Condition;
import com.pellavia.mfshop.http.entity.FilterInfoEntity;
import com.pellavia.mfshop.http.entity.GoodsInfoEntity;
import com.pellavia.mfshop.http.entity.GoodsInfoListEntity;
import com.lorvevio.xicheng.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

public class GoodsFilterPresenter extends BasePresenter<BaseModel, GoodsFilterContract.View> implements GoodsFilterContract.Presenter {

	/**
	 * true selects the linear layout and false the grid. setData replaces this initial value with
	 * the stored setting.
	 */
	private boolean mode = true;
	private String goods_type = "";
	/**
	 * Page number of the next request. It is reset to 1 for a fresh load and advanced after each
	 * response, except an empty response for a later page.
	 */
	private int page = 1;

	private String id;
	private String keyword;
	private String main_type;

	private GoodsFilterAdapter adapter;
	private FilterConditionAdapter conditionAdapter;
	/**
	 * Price bounds taken from the filter info, which okFilterCondition uses to clamp the typed
	 * prices. Both stay zero until that info arrives.
	 */
	private float maxServer;
	private float minServer;
	private Map<String, String> mJsonFilterParems = new HashMap<>();
	private String classifyId = "";
	/**
	 * The selected shipping and promotion values are "1" or "0", or null when that group has no
	 * choice.
	 */
	String isFreeValue = null;
	String isSaleValue = null;
	private FilterInfoEntity entity;

	public GoodsFilterPresenter(GoodsFilterContract.View rootView, Intent intent) {
		super(rootView);
		setData(intent);
	}


	private void setData(Intent intent) {
		Bundle bundle = intent.getBundleExtra("DATA_KEY");
		// A missing bundle leaves id, keyword and main_type as they were, so on newIntent the
		// previous search is kept.
		if (bundle != null) {
			id = bundle.getString("id", "");
			keyword = bundle.getString("keyword", "");
			main_type = bundle.getString("type", "");
		}
		mode = SystemConfig.getInstance().getListMode();
		if (!TextUtils.isEmpty(keyword))
			mRootView.setSearchText(keyword);
		// Dropping the cached filter info makes the next loadDrawer fetch it again for the new
		// search.
		entity = null;
	}

	public void newIntent(Intent intent) {
		setData(intent);
		getData(true);
	}

	private List<Condition> getConditions() {
		List<Condition> datas = new ArrayList<>();
		// Builds two groups, shipping first and promotion second, each with two options.
		// setCondition matches these same names and the listener treats group 0 as shipping, so
		// the order and the texts must stay in step.
		for (int i = 0; i < 2; i++) {
			Condition data = new Condition();
			if (i == 0)
				data.name = "运费";
			else
				data.name = "促销";
			List<Condition.ConditionSub> subs = new ArrayList<>();
			for (int j = 0; j < 2; j++) {
				Condition.ConditionSub sub = new Condition.ConditionSub();
				if (data.name.equals("运费")) {
					if (j == 0)
						sub.name = "免运费";
					else
						sub.name = "不免运费";
				} else {
					if (j == 0)
						sub.name = "正在促销";
					else
						sub.name = "没有促销";
				}
				subs.add(sub);
			}
			data.subs = subs;
			datas.add(data);
		}
		return datas;
	}

	@Override
	public void initAdapter(Context context) {
		adapter = new GoodsFilterAdapter(context);
		conditionAdapter = new FilterConditionAdapter(context);
		mRootView.setAdapter(adapter);
		mRootView.setAdapter(conditionAdapter);
		conditionAdapter.addAll(getConditions());
		conditionAdapter.setOnSelectListener(new FilterConditionAdapter.OnSelectListener() {
			@Override
			public void onClick(int groupPosition, int childPosition) {
				// A child position of -1 clears the whole group's choice: group 0 is shipping, and
				// any other group is promotion.
				if (childPosition == -1) {
					if (groupPosition == 0)
						isFreeValue = null;
					else
						isSaleValue = null;
				} else {
					Condition.ConditionSub sub = conditionAdapter.getItem(groupPosition).subs.get(childPosition);
					setCondition(sub);
				}
			}
		});

		// Showing the load-more footer requests the next page. Clicking the error footer retries
		// the same page, because page only advances after a response arrives.
		adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
			@Override
			public void onMoreShow() {
				getData(false);
			}

			@Override
			public void onMoreClick() {

			}
		});
		adapter.setNoMore(R.layout.view_nomore);
		adapter.setError(R.layout.view_reerror, new RecyclerArrayAdapter.OnErrorListener() {
			@Override
			public void onErrorShow() {

			}

			@Override
			public void onErrorClick() {
				getData(false);
			}
		});
		adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				mRootView.startGoodsDetails(adapter.getItem(position).goods_id);
			}
		});
	}

	public void getData(boolean isFirstPage) {
		if (isFirstPage) {
			page = 1;
			mRootView.showLoading();
		}
		addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.getCategoryFilter("search", page + "", keyword, id,
				main_type,mRootView.getCurrentFilterStr(), mJsonFilterParems), hotsObserver));
	}

	private Observer<WrapperRspEntity<GoodsInfoListEntity>> hotsObserver = new Observer<WrapperRspEntity<GoodsInfoListEntity>>() {
		@Override
		public void onCompleted() {
			mRootView.hideLoading();
		}

		@Override
		public void onError(Throwable e) {
			// A failure on the first page replaces the list with the error state. On a later page
			// only the load-more footer is paused, and the items already shown stay.
			if (page == 1)
				mRootView.showError();
			else
				adapter.pauseMore();
			mRootView.hideLoading();
			mRootView.showMessage(e.getMessage());
		}

		@Override
		public void onNext(WrapperRspEntity<GoodsInfoListEntity> wrapperRspEntity) {
			GoodsInfoListEntity entity = wrapperRspEntity.getData();
			// goods_type keeps the value from the latest response that supplies one, and
			// loadDrawer later sends it with the filter info request.
			if (!TextUtils.isEmpty(entity.goods_type))
				goods_type = entity.goods_type;
			// A first page clears the old items. An empty first page also shows the empty state
			// but still counts as loaded, so page becomes 2.
			if (page == 1) {
				if (wrapperRspEntity.getData().goods.isEmpty())
					mRootView.showEmpty();
				adapter.clear();
			}
			// An empty later page ends paging without advancing page. Example: pages 1 and 2
			// return items, so page becomes 3; page 3 returns none, so stopMore is called and page
			// stays 3.
			if (page != 1 && wrapperRspEntity.getData().goods.isEmpty())
				adapter.stopMore();
			else {
				adapter.addAll(wrapperRspEntity.getData().goods);
				page++;
			}
		}
	};

	public void switchingMode() {
		mode = !mode;
		setMode();
	}

	public void setMode() {
		adapter.setType(mode ? GoodsFilterAdapter.LINEAR_TYPE : GoodsFilterAdapter.GRID_TYPE);
		adapter.notifyDataSetChanged();
		mRootView.setMode(mode);
		SystemConfig.getInstance().setListMode(mode);
	}

	public void filter(String condition) {
		getData(true);
	}

	private Observer<WrapperRspEntity<FilterInfoEntity>> drawerObserver = new Observer<WrapperRspEntity<FilterInfoEntity>>() {
		@Override
		public void onCompleted() {
			mRootView.hideLoading();
		}

		@Override
		public void onError(Throwable e) {
			mRootView.hideLoading();
			mRootView.showMessage(e.getMessage());
		}

		@Override
		public void onNext(WrapperRspEntity<FilterInfoEntity> data) {
			// Only a response with code 1 is used. Any other code leaves entity null, so the next
			// loadDrawer asks again.
			if (data.getCode() == 1) {
				entity = data.getData();
				// price_range is read as two numbers joined by "-" in either order; for example,
				// "200-50" gives maxServer 200 and minServer 50.
				String[] splitPrices = entity.price_range.split("-");
				if (splitPrices.length > 0) {
					maxServer = Math.max(Float.parseFloat(splitPrices[1]), Float.parseFloat(splitPrices[0]));
					minServer = Math.min(Float.parseFloat(splitPrices[1]), Float.parseFloat(splitPrices[0]));
				}
				maxServer = Math.max(Float.parseFloat(splitPrices[1]), Float.parseFloat(splitPrices[0]));
				minServer = Math.min(Float.parseFloat(splitPrices[1]), Float.parseFloat(splitPrices[0]));

				mRootView.setMaxAndMin(maxServer, minServer);
				mRootView.addAllClassFragment(entity);
			}
		}
	};

	public void loadDrawer() {
		if (entity == null) {
			mRootView.showLoading();
			addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.getFilterInfos(goods_type, keyword, id), drawerObserver));
		}
	}

	public void selectClass(FilterInfoEntity.TypeInfo info) {
		// The all-categories entry clears the class filter, and any other entry filters by its
		// cat_id.
		if (info.cat_name.equals("全部分类"))
			classifyId = "";
		else
			classifyId = info.cat_id;
	}

	public GoodsFilterAdapter getAdapter() {
		return adapter;
	}

	public Map<String, String> okFilterCondition() {
		String maxPrice = mRootView.getMaxText().trim();
		String minPrice = mRootView.getMinText().trim();
		mJsonFilterParems.clear();
		// Prices are used only when both fields are filled. The pair is ordered first, then an
		// upper end outside the open range between the bounds becomes maxServer and a lower end
		// outside it becomes minServer. Example with bounds 10 and 100: typing 200 and 50 turns
		// the upper 200 into 100 and keeps 50, so the request sends "50.0-100.0".
		if (!TextUtils.isEmpty(maxPrice) && !TextUtils.isEmpty(minPrice)) {
			float maxFloat = Math.max(Float.parseFloat(maxPrice), Float.parseFloat(minPrice));
			float minFloat = Math.min(Float.parseFloat(maxPrice), Float.parseFloat(minPrice));
			if (maxFloat >= maxServer || maxFloat <= minServer)
				maxFloat = maxServer;
			if (minFloat >= maxServer || minFloat <= minServer)
				minFloat = minServer;
			maxFloat = Math.max(maxFloat, minFloat);
			minFloat = Math.min(maxFloat, minFloat);
			mJsonFilterParems.put("price_range", minFloat + "-" + maxFloat);
		}
		if (!TextUtils.isEmpty(classifyId))
			mJsonFilterParems.put("classify", classifyId);
		if (!TextUtils.isEmpty(isFreeValue))
			mJsonFilterParems.put("is_fare", isFreeValue);
		if (!TextUtils.isEmpty(isSaleValue))
			mJsonFilterParems.put("is_promotion", isSaleValue);
		// The map is rebuilt from scratch before the first page is reloaded, so options that are
		// no longer selected drop out of the request.
		getData(true);
		return mJsonFilterParems;
	}

	private void setCondition(Condition.ConditionSub item) {
		// Maps the option names built in getConditions to "1" for the first option of a group and
		// "0" for the second. An unknown name changes nothing.
		if (item.name.equals("免运费"))
			isFreeValue = "1";
		else if (item.name.equals("不免运费"))
			isFreeValue = "0";
		else if (item.name.equals("正在促销"))
			isSaleValue = "1";
		else if (item.name.equals("没有促销"))
			isSaleValue = "0";
	}

	/**
	 * Clears the parameter map and the chosen conditions and rebuilds the condition list.
	 * classifyId is cleared by the view's select of "全部分类" that follows.
	 */
	public void resetFit() {
		mJsonFilterParems.clear();
		isFreeValue = null;
		isSaleValue = null;
		conditionAdapter.clearOpt();
		conditionAdapter.clear();
		conditionAdapter.addAll(getConditions());
		getData(true);
	}
}
