/*
 * Loads DistributionEntity items through ApiHelper.getDeliverys and shows them in a
 * RecyclerArrayAdapter that the view hosts. Tapping a row hands that item back to the view as the
 * result and closes the screen. initAdapter must run before getData, because the shared observer
 * writes into the adapter field. The observer picks the content, empty or error state from the
 * response code and the list. Each row shows shipping_name rendered as HTML.
 */
package com.pellavia.mfshop.presenter;

import android.content.Context;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.base.BaseModel;
import com.pellavia.mfshop.base.BasePresenter;
import com.pellavia.mfshop.contract.DistributionContract;
import com.pellavia.mfshop.helper.ViewHelper;
import com.pellavia.mfshop.http.entity.DistributionEntity;
import com.lorvevio.xicheng.R;

import java.util.List;

import rx.Observable;
import rx.Observer;

public class DistributionPresenter extends BasePresenter<BaseModel, DistributionContract.View>
                                    implements DistributionContract.Presenter{
	
	/**
	 * Created in initAdapter and null until then; the observer clears and fills it when data
	 * arrives.
	 */
	private DistributionAdapter adapter;
	
	public DistributionPresenter(DistributionContract.View view) {
		super(view);
	}

	@Override
	public void initAdapter(Context context) {
		adapter = new DistributionAdapter(context);
		mRootView.setAdapter(adapter);
		
		adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
			
			@Override
			public void onItemClick(int position) {
				// The clicked entity is passed to the view as the result before the screen closes,
				// so the caller receives the chosen entity.
				mRootView.setResultOK(adapter.getItem(position));
				mRootView.killMyself();
			}
		});
	}
	
	/**
	 * When isShowLoading is false no indicator is shown, but hideLoading still runs on completion
	 * or error.
	 */
	public void getData(boolean isShowLoading){
		if(isShowLoading){
			mRootView.showLoading();
		}
		Observable<WrapperRspEntity<List<DistributionEntity>>> observable = ApiHelper.getDeliverys();
		
		addSubscrebe(GSubscribeManager.CustomSendSubScribe(observable, observer));
	}
	
	private Observer<WrapperRspEntity<List<DistributionEntity>>> observer = 
													new Observer<WrapperRspEntity<List<DistributionEntity>>>() {

		@Override
		public void onCompleted() {
			mRootView.hideLoading();
		}

		@Override
		public void onError(Throwable t) {
			mRootView.hideLoading();
			mRootView.showMessage(t.getMessage());
			mRootView.showError();
		}

		@Override
		public void onNext(WrapperRspEntity<List<DistributionEntity>> data) {
			// Any code other than 1 shows the server message and the error state, as a failed
			// request does.
			if (data.getCode() == 1) {
				// A null or empty list counts as empty. The rows from an earlier load stay in the
				// adapter, because clear is called only when a non-empty list arrives.
				if (data.getData() != null && !data.getData().isEmpty()) {
					// Clearing before addAll replaces the list instead of appending to it, so
					// repeated getData calls don't duplicate rows.
					adapter.clear();
					adapter.addAll(data.getData());
					
					mRootView.showContent();
				}else{
					mRootView.showEmpty();
				}
			} else {
				mRootView.showMessage(data.getMsg());
				mRootView.showError();
			}
			
		}
	};
	
	public class DistributionAdapter extends RecyclerArrayAdapter<DistributionEntity>{

		public DistributionAdapter(Context context) {
			super(context);
		}

		@Override
		public DistributionHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
			return new DistributionHolder(parent);
		}
	}
	
	public class DistributionHolder extends BaseViewHolder<DistributionEntity>{
		
		@Bind(R.id.city_name_tv)
		TextView city_name_tv;

		public DistributionHolder(ViewGroup parent) {
			super(parent, R.layout.item_distribution);
			// Binding against itemView fills city_name_tv, which setData reads, so it must happen
			// in the constructor before any setData call.
			ButterKnife.bind(this,itemView);
			
			ViewHelper.setBackground(itemView);
		}

		@Override
		public void setData(DistributionEntity data) {
			super.setData(data);
			
			// Appending "" turns a null shipping_name into the text "null" instead of passing null
			// to Html.fromHtml. Any markup in the name is rendered rather than shown as text.
			city_name_tv.setText(Html.fromHtml(data.shipping_name+""));
		}
		
	}
	
}
