/*
 * Pages through the user's messages into a RecyclerArrayAdapter list. initAdapter must run first,
 * because it creates the adapter that the response observer writes into. It also wires load-more,
 * retry, no-more and item click, and each click opens the item's url in HtmlActivity.
 * getData(true) restarts from page 1 with a loading state, getData(false) fetches the current
 * page, and page only advances after a non-empty page arrives.
 */
package com.pellavia.mfshop.presenter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gutils.GTimeTransform;
import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.base.BaseModel;
import com.pellavia.mfshop.base.BasePresenter;
import com.pellavia.mfshop.contract.MessageContract;
import com.pellavia.mfshop.http.entity.MessageEntity;
import com.pellavia.mfshop.view.HtmlActivity;
import com.lorvevio.xicheng.R;

import java.util.List;

import rx.Observer;

public class MessagePresenter extends BasePresenter<BaseModel, MessageContract.View> implements MessageContract.Presenter {


    public MessagePresenter(MessageContract.View rootView) {
        super(rootView);
    }

    public void initAdapter(final Context context) {
        adapter = new MessageAdapter(context);
        mRootView.setAdpater(adapter);

        // Reaching the load-more footer fetches the current page, which a success has already
        // moved one past the last loaded page.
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
                // resumeMore re-enables loading after pauseMore, and the retry asks for the same
                // page again because a failure never advanced page.
                adapter.resumeMore();
                getData(false);
            }
        });
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mRootView.launchActivity(HtmlActivity.getIntent(context,"消息详情",adapter.getItem(position).url));
            }
        });
    }


    private MessageAdapter adapter;
    /**
     * Next page to request, starting at 1. For example, after pages 1 and 2 load it is 3, and a
     * refresh puts it back to 1.
     */
    private int page = 1;

    public void getData(boolean isLoading) {
        if (isLoading) {
            page = 1;
            mRootView.showLoading();
        }
        addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.getMessages(page), hotsObserver));
    }


    private Observer<WrapperRspEntity<List<MessageEntity>>> hotsObserver = new Observer<WrapperRspEntity<List<MessageEntity>>>() {
        @Override
        public void onCompleted() {
            mRootView.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            mRootView.hideLoading();
            // A failure on the first page shows the full error state; on later pages only the
            // footer pauses and the loaded items stay.
            if (page != 1) {
                adapter.pauseMore();
            }else {
                mRootView.showError();
            }
        }

        @Override
        public void onNext(WrapperRspEntity<List<MessageEntity>> listWrapperRspEntity) {
            if (listWrapperRspEntity.getCode()==1) {
                if (!listWrapperRspEntity.getData().isEmpty()) {
                    // Old items are cleared only when page 1 arrives, so a refresh replaces the
                    // list while later pages append to it.
                    if (page == 1) {
                        adapter.clear();
                    }
                    adapter.addAll(listWrapperRspEntity.getData());
                    page++;
                    mRootView.showContent();
                } else {
                    // An empty page ends paging. On page 1 it also clears the list and shows the
                    // empty state, while an empty later page keeps what is already shown.
                    if (page == 1) {
                        adapter.clear();
                        mRootView.showEmpty();
                    }
                    adapter.stopMore();
                }
            } else {
                // A non-1 code is handled the same way as an empty page.
                if (page == 1) {
                    adapter.clear();
                    mRootView.showEmpty();
                }
                adapter.stopMore();
            }
        }
    };


    public class MessageAdapter extends RecyclerArrayAdapter<MessageEntity> {

        public MessageAdapter(Context context) {
            super(context);
        }

        @Override
        public MessageHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new MessageHolder(parent);
        }
    }

    public class MessageHolder extends BaseViewHolder<MessageEntity> {

        @Bind(R.id.content_tv)
        TextView content_tv;
        @Bind(R.id.time_tv)
        TextView time_tv;


        public MessageHolder(ViewGroup parent) {
            super(parent, R.layout.item_notice);
            ButterKnife.bind(this, itemView);
        }


        @Override
        public void setData(MessageEntity data) {

            // add_time is formatted through GTimeTransform with the given pattern, and the
            // empty-string concatenation below prints a null title as text instead of failing.
            time_tv.setText(new GTimeTransform(data.add_time).toString(new GTimeTransform.RecentDateFormat("yyyy年MM月dd日 HH:mm:ss")));
            content_tv.setText(data.title+"");
        }
    }
}
