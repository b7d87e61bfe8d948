/*
 * Drives a paged feed list and a per-item like toggle. initAdapter must run first: it creates the
 * adapter, wires the load-more and retry footers to getData(false), and routes item taps to the
 * login screen, a like request or the details screen. getData sends the current page to
 * hotsObserver, which clears the list on the first page and advances the page only on a non-empty
 * result. Like replies go to observer, which adjusts the count and the local like record and then
 * posts a FindListEvent.
 */
package com.pellavia.mfshop.presenter;

import android.content.Context;
import android.content.Intent;

import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.mfshop.adapter.FindListAdapter;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.base.BaseModel;
import com.pellavia.mfshop.base.BasePresenter;
import com.pellavia.mfshop.config.LoginConfig;
import com.pellavia.mfshop.config.LoveConfig;
import com.pellavia.mfshop.contract.FindContract;
import com.pellavia.mfshop.event.FindListEvent;
import com.pellavia.mfshop.http.entity.FindEntiity;
import com.pellavia.mfshop.view.FindDetailsActivity;
import com.pellavia.mfshop.view.LoginActivity;
import com.lorvevio.xicheng.R;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.Observer;

public class FindPresenter extends BasePresenter<BaseModel, FindContract.View> implements FindContract.Presenter {

    private FindListAdapter adapter;
    /**
     * Row index and item of the latest like tap. love() sets both fields before it sends the
     * request, and observer reads them when the reply arrives, so a second tap before that reply
     * makes the reply apply to the newer item.
     */
    private int position = 0;
    private FindEntiity entiity;
    /**
     * Next page to request, starting at 1. It goes up by one only after a successful non-empty
     * page, and getData(true) resets it to 1.
     */
    private int page = 1;
    /**
     * Handles the like/unlike reply. The server message is always shown, and only codes 1 and 2
     * change any state.
     */
    private Observer<WrapperRspEntity> observer = new Observer<WrapperRspEntity>() {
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
        public void onNext(WrapperRspEntity data) {
            mRootView.showMessage(data.getMsg());
            if (data.getCode() == 1) {  //点赞
                entiity.love += 1;
                LoveConfig.getInstance().putLove(entiity.id);
                EventBus.getDefault().post(new FindListEvent(position, entiity));
            } else if (data.getCode() == 2) {
                entiity.love -= 1;
                LoveConfig.getInstance().deleteLove(entiity.id);
                EventBus.getDefault().post(new FindListEvent(position, entiity));
            }
        }
    };

    /**
     * Receives one feed page. When page is 1 the call is a refresh, so the list is cleared before
     * it is filled; later pages are appended.
     */
    private Observer<WrapperRspEntity<List<FindEntiity>>> hotsObserver = new Observer<WrapperRspEntity<List<FindEntiity>>>() {
        @Override
        public void onCompleted() {
            mRootView.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            mRootView.hideLoading();
            // A failed later page only pauses the load-more footer and keeps the rows already
            // loaded. A failed first page switches the view to its error state.
            if (page != 1) {
                adapter.pauseMore();
            } else {
                mRootView.showError();
            }
        }

        @Override
        public void onNext(WrapperRspEntity<List<FindEntiity>> data) {
            if (data.getCode() == 1) {
                if (!data.getData().isEmpty()) {
                    if (page == 1) {
                        adapter.clear();
                    }
                    adapter.addAll(data.getData());
                    // Example: after page 1 returns items, page becomes 2, so the next onMoreShow
                    // asks for page 2.
                    page++;
                    mRootView.showContent();
                } else {
                    // An empty list ends paging with stopMore. Only on the first page does it also
                    // mean the whole feed is empty.
                    if (page == 1) {
                        adapter.clear();
                        mRootView.showEmpty();
                    }
                    adapter.stopMore();
                }
            } else {
                if (page == 1) {
                    adapter.clear();
                    mRootView.showEmpty();
                }
                adapter.stopMore();
            }
        }
    };

    public FindPresenter(FindContract.View view) {
        super(view);
    }

    @Override
    public void initAdapter(final Context context) {
        adapter = new FindListAdapter(context);
        mRootView.setAdapter(adapter);
        // When the load-more footer appears, the current page is fetched without the loading
        // state. Tapping the error footer retries that same page.
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                getData(false);
            }

            @Override
            public void onMoreClick() {

            }
        });
        adapter.setError(R.layout.view_reerror, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {

            }

            @Override
            public void onErrorClick() {
                getData(false);
            }
        });
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setOnFindListListener(new FindListAdapter.OnFindListListener() {
            @Override
            public void love(int position) {
                //点赞
                if (!LoginConfig.getInstance().isLogin()) {
                    mRootView.launchActivity(new Intent(context, LoginActivity.class));
                } else {
                    FindPresenter.this.position = position;
                    entiity = adapter.getItem(position);
                    // The status sent is the opposite of the stored like: "0" when the id is
                    // already recorded in LoveConfig, and "1" otherwise.
                    String statu = LoveConfig.getInstance().getLove(entiity.id) ? "0" : "1";
                    mRootView.showLoading();
                    addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.addLove(entiity.id, statu), observer));
                }
            }

            // Detail and comment taps both open the same details screen with the item id and its
            // row position.
            @Override
            public void details(int position) {
                goDetails(context, adapter.getItem(position).id, position);
            }

            @Override
            public void comment(int position) {
                goDetails(context, adapter.getItem(position).id, position);
            }
        });
    }

    private void goDetails(Context context, String id, int position) {
        mRootView.launchActivity(FindDetailsActivity.getIntent(context, id, position));
    }

    /**
     * Passing true starts a refresh from page 1 and shows the loading state. Passing false
     * continues from the current page, as the footers do.
     */
    public void getData(boolean isShowLoading) {
        if (isShowLoading) {
            mRootView.showLoading();
            page = 1;
        }
        addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.getFindList(page), hotsObserver));
    }

    /**
     * Replaces the item at position with entiity, so the row shows changes that were made
     * elsewhere.
     */
    public void notity(int position, FindEntiity entiity) {
        adapter.update(entiity, position);
    }
}
