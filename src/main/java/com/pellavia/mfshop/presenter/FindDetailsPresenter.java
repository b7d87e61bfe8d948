/*
 * Drives a detail screen for one item identified by the intent's DATA_KEY. getData fetches the
 * item, whose images fill one adapter, and its comments, which fill a second adapter. follow and
 * the comment row's love callback toggle a like by sending status 0 when LoveConfig already holds
 * the id and 1 otherwise. They then update the local count and LoveConfig from response code 1 or
 * 2. comment posts text of at least five characters and then reloads everything.
 */
package com.pellavia.mfshop.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.mfshop.adapter.CommentAdapter;
import com.pellavia.mfshop.adapter.FindListAdapter;
import com.pellavia.mfshop.adapter.ImagesAdapter;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.base.BaseModel;
import com.pellavia.mfshop.base.BasePresenter;
import com.pellavia.mfshop.config.LoginConfig;
import com.pellavia.mfshop.config.LoveConfig;
import com.pellavia.mfshop.contract.FindDetailsContract;
import com.pellavia.mfshop.event.FindListEvent;
import com.pellavia.mfshop.http.entity.CommentEntity;
import com.pellavia.mfshop.http.entity.FindEntiity;
import com.pellavia.mfshop.view.CommentActivity;
import com.pellavia.mfshop.view.LoginActivity;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.Observer;

public class FindDetailsPresenter extends BasePresenter<BaseModel, FindDetailsContract.View> 
								implements FindDetailsContract.Presenter{

	/**
	 * Item id from the DATA_KEY extra, used for the details request, the comment list and new
	 * comments.
	 */
	private String id;
	/**
	 * Position of this item in the list that opened the screen. It is sent in FindListEvent and
	 * compared in notity.
	 */
	private int position;
	/**
	 * Index of the comment whose like request is in flight. love sets it and fObserver2 reads it
	 * back when the response arrives.
	 */
	private int commentPosition;
	/**
	 * Null until a details response with code 1 arrives; follow and fObserver read and change it.
	 */
	private FindEntiity entiity;
	
	private ImagesAdapter adapter;
	private CommentAdapter commentAdapter;
	
	public FindDetailsPresenter(FindDetailsContract.View view,Intent intent) {
		super(view);
		id = intent.getStringExtra("DATA_KEY");
		position = intent.getIntExtra("position", 0);
		commentPosition = 0;
	}
	
	@Override
	public void initAdapter(Context context) {
		adapter = new ImagesAdapter(context);
		commentAdapter = new CommentAdapter(context,false);
		mRootView.setAdapter(adapter);
		mRootView.setAdapter(commentAdapter);
		
		commentAdapter.setOnFindListListener(new FindListAdapter.OnFindListListener() {
			
			@Override
			public void love(int position) {
				if (!LoginConfig.getInstance().isLogin()) {
	    			mRootView.launchActivity(new Intent(context, LoginActivity.class));
				}else{
					commentPosition = position;
					String statu = "";
					// The status is the opposite of the stored state. For example, a first like
					// sends "1", a code 1 reply then adds one to love and records the id, and the
					// next tap sends "0".
					if (LoveConfig.getInstance().getLove(commentAdapter.getItem(position).id)) {
						statu = "0";
					}else{
						statu = "1";
					}
					mRootView.showLoading();
					addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.commentsLove(commentAdapter.getItem(position).id, statu), fObserver2));
				}
			}
			
			@Override
			public void details(int position) {
				goComment(context,position);
			}

			@Override
			public void comment(int position) {
				goComment(context,position);
			}
		});
	}
	
	/**
	 * Both the details and the comment callbacks open CommentActivity with this item's id and the
	 * comment at that position.
	 */
	private void goComment(Context context,int position){
		mRootView.launchActivity(CommentActivity.getIntent(context, id,commentAdapter.getItem(position)));
	}
	
	public void getData(boolean isShowLoading){
		if(isShowLoading){
			mRootView.showLoading();
		}
		// Details and comments use two separate subscriptions, and each observer calls hideLoading
		// in onCompleted and in onError.
		addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.findDetails(id), observer));
		
		addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.getComments(id,"0"), cObserver));
	}
	
	private Observer<WrapperRspEntity<List<CommentEntity>>> cObserver = new Observer<WrapperRspEntity<List<CommentEntity>>>() {

		@Override
		public void onCompleted() {
			mRootView.hideLoading();
		}

		@Override
		public void onError(Throwable t) {
			mRootView.hideLoading();
			mRootView.showMessage(t.getMessage());
		}

		@Override
		public void onNext(WrapperRspEntity<List<CommentEntity>> data) {
			// Any code other than 1 leaves the current comment list unchanged and shows no
			// message.
			if (data.getCode() == 1) {
				commentAdapter.clear();
				commentAdapter.addAll(data.getData());
			}
		}
	};
	
	private Observer<WrapperRspEntity<FindEntiity>> observer = new Observer<WrapperRspEntity<FindEntiity>>() {

		@Override
		public void onCompleted() {
			mRootView.hideLoading();
		}

		@Override
		public void onError(Throwable t) {
			mRootView.hideLoading();
			mRootView.showMessage(t.getMessage());
		}

		@Override
		public void onNext(WrapperRspEntity<FindEntiity> data) {
			if (data.getCode() == 1) {
				// Kept so that follow and fObserver can change it in place and post it in
				// FindListEvent.
				entiity = data.getData();
				
				adapter.clear();
				// Reloading replaces the previous images instead of adding to them.
				adapter.addAll(entiity.images);
				
				mRootView.setData(entiity);
			}
		}
	};
	
	public void follow(Context context){
		if (!LoginConfig.getInstance().isLogin()) {
			mRootView.launchActivity(new Intent(context, LoginActivity.class));
		}else{
			String statu = "";
			if (LoveConfig.getInstance().getLove(entiity.id)) {
				statu = "0";
			}else{
				statu = "1";
			}
			mRootView.showLoading();
			addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.addLove(entiity.id,statu), fObserver));
		}
	}
	
	private Observer<WrapperRspEntity> fObserver = new Observer<WrapperRspEntity>() {
		
		@Override
		public void onCompleted() {
			
			mRootView.hideLoading();
		}
		
		@Override
		public void onError(Throwable t) {
			mRootView.hideLoading();
			mRootView.showMessage(t.getMessage());
		}
		
		@Override
		public void onNext(WrapperRspEntity data) {
			mRootView.showMessage(data.getMsg());
			// Code 1 means the like was added and code 2 that it was removed. Both branches adjust
			// love by one, update LoveConfig and post FindListEvent with this position and the
			// changed entity.
			if (data.getCode() == 1) {//关注
				entiity.love = entiity.love+1;
				LoveConfig.getInstance().putLove(entiity.id);
				EventBus.getDefault().post(new FindListEvent(position, entiity));
			}else if(data.getCode() == 2){//取消
				entiity.love = entiity.love-1;
				LoveConfig.getInstance().deleteLove(entiity.id);
				EventBus.getDefault().post(new FindListEvent(position, entiity));
			}
		}
	};
	
	private Observer<WrapperRspEntity> fObserver2 = new Observer<WrapperRspEntity>() {
		
		@Override
		public void onCompleted() {
			
			mRootView.hideLoading();
		}
		
		@Override
		public void onError(Throwable t) {
			mRootView.hideLoading();
			mRootView.showMessage(t.getMessage());
		}
		
		@Override
		public void onNext(WrapperRspEntity data) {
			mRootView.showMessage(data.getMsg());
			// The comment is looked up by commentPosition, which love stored before sending the
			// request.
			CommentEntity commentEntity = commentAdapter.getItem(commentPosition);

			if (data.getCode() == 1) {//关注
				commentEntity.love = commentEntity.love+1;
				LoveConfig.getInstance().putLove(commentEntity.id);
				// The changed entity is put back at the same position in the adapter.
				commentAdapter.update(commentEntity,commentPosition);
			}else if(data.getCode() == 2){//取消
				commentEntity.love = commentEntity.love-1;
				LoveConfig.getInstance().deleteLove(commentEntity.id);
				commentAdapter.update(commentEntity,commentPosition);
			}
		}
	};
	
	/**
	 * Applies an entity only when its position matches this screen's. For example, newPosition 3
	 * with position 3 refreshes the view, and any other value is ignored.
	 */
	public void notity(int newPosition,FindEntiity entity){
		if(newPosition == position){
			mRootView.setData(entity);
		}
	}
	
	public void comment(Context context){
		if (!LoginConfig.getInstance().isLogin()) {
			mRootView.launchActivity(new Intent(context, LoginActivity.class));
		}else{
			String text = mRootView.getComment();
			// Empty text and text under five characters are refused with a message. A
			// four-character comment is rejected, while a five-character one is sent.
			if (TextUtils.isEmpty(text)) {
				mRootView.showMessage("请输入评论");
			}else if (text.length()<5) {
				mRootView.showMessage("评论要在5个字以上哟~");
			}else{
				mRootView.showLoading();
				addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.addComments(id,text,"0"), commentObserver));
			}
		}
	}
	
	private Observer<WrapperRspEntity> commentObserver = new Observer<WrapperRspEntity>() {
		
		@Override
		public void onCompleted() {
			
			mRootView.hideLoading();
		}
		
		@Override
		public void onError(Throwable t) {
			mRootView.hideLoading();
			mRootView.showMessage(t.getMessage());
		}
		
		@Override
		public void onNext(WrapperRspEntity data) {
			
			mRootView.showMessage(data.getMsg());
			if (data.getCode() == 1) {
				// After a successful post the view is told that commenting is done, and
				// getData(true) shows loading again and reloads both the item and its comments.
				mRootView.commentOver();
				getData(true);
			}
		}
	};
}
