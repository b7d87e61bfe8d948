/*
 * Runs a paged list of after-sale refund entries. initAdapter builds the outer adapter and wires
 * its load-more, retry and per-row action callbacks. getData requests one page at a time using the
 * shared page counter, and the observers turn each reply into a content, empty, error or no-more
 * state. Each row shows one refund with its own nested, non-scrolling list of goods, and row
 * buttons report back through a listener held by the outer adapter, which opens refund details or
 * confirms and sends a cancel and then reloads from page 1. initAdapter must run before getData,
 * since both observers write into adapter.
 */
package com.pellavia.mfshop.presenter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gutils.GTimeTransform;
import com.gutils.GUtils;
import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.base.BaseModel;
import com.pellavia.mfshop.base.BasePresenter;
import com.pellavia.mfshop.contract.PersonalInformationContract;
import com.pellavia.mfshop.contract.RefundListContract;
import com.pellavia.mfshop.http.entity.RefundListEntity;
import com.pellavia.mfshop.image.FrescoImageLoader;
import com.pellavia.mfshop.image.ImageHelper;
import com.pellavia.mfshop.view.RefundDetailsActivity;
import com.lorvevio.xicheng.R;

import java.util.List;

import rx.Observer;
import rx.Subscription;

public class RefundListPresenter extends BasePresenter<BaseModel, RefundListContract.View> implements RefundListContract.Presenter {
    private RefundListAdapter adapter;
    /**
     * Next page number to request; 1 means the next successful reply replaces the list. It only
     * moves on after a reply with code 1 that is not an empty first page, so a failed request
     * leaves it on the same page for a retry.
     */
    private int page = 1;
    /**
     * Handle of the latest page request, kept so getData can cancel it before sending the next
     * one.
     */
    private Subscription pageSubscription;

    public RefundListPresenter(RefundListContract.View mRootView) {
        super(mRootView);
    }

    @Override
    public void initAdapter(Context context) {
        adapter = new RefundListAdapter(context);
        mRootView.setAdapter(adapter);
        //没有更多加载布局
        adapter.setNoMore(R.layout.view_nomore);
        //设置更多加载布局
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                getData(false);
            }

            @Override
            public void onMoreClick() {

            }
        });
        //设置加载错误布局
        adapter.setError(R.layout.view_reerror, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {

            }

            @Override
            public void onErrorClick() {
                // Retries the page that failed, because onError does not advance page. resumeMore
                // then lets the load-more footer fire again after pauseMore stopped it.
                getData(false);
                adapter.resumeMore();
            }
        });
        // Set right after the adapter is created so the listener exists before the first rows are
        // made; OnCreateViewHolder passes each new holder the listener current at that moment.
        adapter.setOnOrderStatusChangeListener(new MyOrderFPresenter.OnOrderStatusChangeListener() {
            @Override
            public void onGoPay(String status, int position) {
                // Both the view button and the row's detail taps open the same details screen,
                // keyed by the order_sn and order_id of the entry at that position.
                mRootView.launchActivity(RefundDetailsActivity.getIntent(context, adapter.getItem(position).order_sn, adapter.getItem(position).order_id));
            }

            @Override
            public void onCancel(String status, int position) {
                // Cancelling asks for confirmation first. Only the dialog callback sends the
                // cancel request with the entry's order_id, and infoObserver handles the reply.
                mRootView.showDialog(new PersonalInformationContract.callback() {
                    @Override
                    public void back(String url) {
                        mRootView.showLoading();
                        addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.cancelrefund(adapter.getItem(position).order_id), infoObserver));
                    }
                }, "确认要取消该售后单吗？");
            }

            @Override
            public void onDelete(int position) {

            }

            @Override
            public void onGoDetails(int position) {
                mRootView.launchActivity(RefundDetailsActivity.getIntent(context, adapter.getItem(position).order_sn, adapter.getItem(position).order_id));
            }
        });
    }

    /**
     * Handles the reply to a cancel request: onNext shows the server message, and code 1 reloads
     * the list from page 1 so the entry shows its new state.
     */
    private Observer<WrapperRspEntity> infoObserver = new Observer<WrapperRspEntity>() {
        @Override
        public void onCompleted() {
            mRootView.hideLoading();
        }

        @Override
        public void onError(Throwable throwable) {
            mRootView.hideLoading();
            mRootView.showMessage(throwable.getMessage());
        }

        @Override
        public void onNext(WrapperRspEntity baseEntity) {
            mRootView.showMessage(baseEntity.getMsg());
            if (baseEntity.getCode() == 1) {
                getData(true);
            }
        }
    };

    public void getData(boolean isClean) {
        // A clean load shows the loading state and restarts at page 1; the observer clears the old
        // rows only when that first page arrives with data.
        if (isClean) {
            mRootView.showLoading();
            page = 1;
        }
        // A page request still on its way is dropped, so the one observer, which reads page,
        // answers only the request just sent.
        if (pageSubscription != null) pageSubscription.unsubscribe();
        addSubscrebe(pageSubscription = GSubscribeManager.CustomSendSubScribe(ApiHelper.getRefundList(page), observer));
    }

    /**
     * Handles each page reply and uses page to tell a first load from a later one.
     */
    private Observer<WrapperRspEntity<List<RefundListEntity>>> observer = new Observer<WrapperRspEntity<List<RefundListEntity>>>() {
        @Override
        public void onCompleted() {
            mRootView.hideLoading();
        }

        @Override
        public void onError(Throwable throwable) {
            mRootView.hideLoading();
            mRootView.showMessage(throwable.getMessage());
            // A failed first page switches the whole view to the error state. A failed later page
            // keeps the shown rows and pauses load-more on the error footer set in initAdapter.
            if (page == 1) {
                mRootView.showError();
            } else {
                adapter.pauseMore();
            }
        }

        @Override
        public void onNext(WrapperRspEntity<List<RefundListEntity>> baseEntity) {
            // With code 1, an empty first page shows the empty state and returns with page still
            // 1. Otherwise a first page clears the old rows, the data is appended and page moves
            // on, e.g. from 1 to 2.
            if (baseEntity.getCode() == 1) {
                if (page == 1) {
                    if (baseEntity.getData().isEmpty()) {
                        mRootView.showEmpty();
                        return;
                    } else {
                        adapter.clear();
                    }
                }
                mRootView.showContent();
                adapter.addAll(baseEntity.getData());
                page++;
            } else {
                // Any other code ends the list: the empty state for a first page, or the no-more
                // footer after later pages.
                if (page == 1) {
                    mRootView.showEmpty();
                } else {
                    adapter.stopMore();
                }
            }
        }
    };

    public class RefundListAdapter extends RecyclerArrayAdapter<RefundListEntity> {

        public RefundListAdapter(Context context) {
            super(context);
        }

        @Override
        public RefundListHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            // Each holder keeps the listener value from creation time, so a holder created before
            // setOnOrderStatusChangeListener keeps null and its taps do nothing.
            return new RefundListHolder(parent, mOnOrderStatusChangeListener);
        }

        private MyOrderFPresenter.OnOrderStatusChangeListener mOnOrderStatusChangeListener;

        public MyOrderFPresenter.OnOrderStatusChangeListener getOnOrderStatusChangeListener() {
            return mOnOrderStatusChangeListener;
        }

        public void setOnOrderStatusChangeListener(MyOrderFPresenter.OnOrderStatusChangeListener mOnOrderStatusChangeListener) {
            this.mOnOrderStatusChangeListener = mOnOrderStatusChangeListener;
        }
    }

    public class RefundListHolder extends BaseViewHolder<RefundListEntity> {

        private MyOrderFPresenter.OnOrderStatusChangeListener mOnOrderStatusChangeListener;
        private RefundListTwoAdapter adapter;
        @Bind(R.id.cancel_tv)
        TextView cancel_tv;
        @Bind(R.id.order_type_tv)
        TextView order_type_tv;
        @Bind(R.id.price_tv)
        TextView price_tv;
        @Bind(R.id.data_list)
        EasyRecyclerView data_list;
        @Bind(R.id.time_tv)
        TextView time_tv;
        @Bind(R.id.payment_type_tv)
        TextView payment_type_tv;
        @Bind(R.id.go_pay_tv)
        TextView go_pay_tv;
        private String status;

        public RefundListHolder(ViewGroup parent, MyOrderFPresenter.OnOrderStatusChangeListener mOnOrderStatusChangeListener) {
            super(parent, R.layout.item_refund_list);
            ButterKnife.bind(this, itemView);
            this.mOnOrderStatusChangeListener = mOnOrderStatusChangeListener;
            // The goods list sits inside a row of the outer list, so its vertical scrolling is
            // turned off and the outer list does the scrolling.
            data_list.setLayoutManager(new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // Draws a 1-pixel line in line_color between the goods items.
            DividerDecoration decoration = new DividerDecoration(ContextCompat.getColor(getContext(), R.color.line_color), 1);
            data_list.addItemDecoration(decoration);
            adapter = new RefundListTwoAdapter(getContext());
            data_list.setAdapter(adapter);
            adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (mOnOrderStatusChangeListener != null) {
                        // A tap on any goods item reports the position of this outer row, not of
                        // the goods item, so details open for the whole refund.
                        mOnOrderStatusChangeListener.onGoDetails(getAdapterPosition());
                    }
                }
            });
            payment_type_tv.setOnClickListener(paymentTypeClickListener);
        }

        @Override
        public void setData(RefundListEntity entity) {
            super.setData(entity);
            // Kept for the click listener, which passes it to onGoPay and onCancel.
            status = entity.status;
            time_tv.setText(new GTimeTransform(entity.add_time).toString(new GTimeTransform.RecentDateFormat("yyyy-MM-dd")));
            // The first two entries of ApiHelper.getPrice's result are joined after the ￥ sign.
            price_tv.setText("￥" + ApiHelper.getPrice(entity.refund_money_1)[0] + ApiHelper.getPrice(entity.refund_money_1)[1]);
            payment_type_tv.setText(entity.order_sn + "");
            go_pay_tv.setText("查看");
            // Status "0" hides the cancel button and any other non-empty status shows it. With an
            // empty or null status, the visibility left by the entry this recycled holder showed
            // before stays.
            if (!TextUtils.isEmpty(entity.status)) {
                if (TextUtils.equals("0", entity.status)) {
                    cancel_tv.setVisibility(View.GONE);
                } else {
                    cancel_tv.setVisibility(View.VISIBLE);
                    cancel_tv.setText("取消");
                }
            }
            // Maps status_back codes "0" to "8" to label text; an empty or unlisted code leaves
            // the label this holder showed before.
            if (!TextUtils.isEmpty(entity.status_back)) {
                switch (entity.status_back) {
                    case "0":
                        order_type_tv.setText("审核通过");
                        break;
                    case "1":
                        order_type_tv.setText("收到寄回商品");
                        break;
                    case "2":
                        order_type_tv.setText("换回商品已寄出");
                        break;
                    case "3":
                        order_type_tv.setText("完成退货/返修");
                        break;
                    case "4":
                        order_type_tv.setText("完成退款(无需退货)");
                        break;
                    case "5":
                        order_type_tv.setText("审核中");
                        break;
                    case "6":
                        order_type_tv.setText("申请被拒绝");
                        break;
                    case "7":
                        order_type_tv.setText("管理员取消");
                        break;
                    case "8":
                        order_type_tv.setText("已取消");
                        break;
                }
            }
            // Clearing first keeps the goods of an earlier entry from staying in a recycled row.
            adapter.clear();
            adapter.addAll(entity.goodsinfo);
            // Both buttons share one listener that tells them apart by view id.
            go_pay_tv.setOnClickListener(clickListener);
            cancel_tv.setOnClickListener(clickListener);
        }

        private View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition gives this row's current index in the outer adapter, which
                // the presenter passes to getItem to find the entry.
                switch (view.getId()) {
                    case R.id.go_pay_tv:
                        if (mOnOrderStatusChangeListener != null) {
                            mOnOrderStatusChangeListener.onGoPay(status, getAdapterPosition());
                        }
                        break;
                    case R.id.cancel_tv:
                        if (mOnOrderStatusChangeListener != null) {
                            mOnOrderStatusChangeListener.onCancel(status, getAdapterPosition());
                        }
                        break;
                }
            }
        };

        private View.OnClickListener paymentTypeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.payment_type_tv:
                        if (mOnOrderStatusChangeListener != null) {
                            mOnOrderStatusChangeListener.onGoDetails(getAdapterPosition());
                        }
                        break;
                }
            }
        };
    }

    public class RefundListTwoAdapter extends RecyclerArrayAdapter<RefundListEntity.RefundGoods> {

        public RefundListTwoAdapter(Context context) {
            super(context);
        }

        @Override
        public RefundListTwoHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new RefundListTwoHolder(parent);
        }
    }

    public class RefundListTwoHolder extends BaseViewHolder<RefundListEntity.RefundGoods> {
        @Bind(R.id.goods_name_tv)
        TextView goods_name_tv;
        @Bind(R.id.goods_attrs_tv)
        TextView goods_attrs_tv;
        @Bind(R.id.souhou_tv)
        TextView souhou_tv;
        @Bind(R.id.price_1_tv)
        TextView price_1_tv;
        @Bind(R.id.image)
        SimpleDraweeView image;
        @Bind(R.id.price_2_tv)
        TextView price_2_tv;
        @Bind(R.id.comment_tv)
        TextView comment_tv;

        public RefundListTwoHolder(ViewGroup parent) {
            // Reuses the cart item layout, hiding its check and quantity areas and adding a 12dp
            // left margin to the image. The cast requires the image's parent to be a LinearLayout.
            super(parent, R.layout.item_shop_cart);
            ButterKnife.bind(this, itemView);
            $(R.id.check_img).setVisibility(View.GONE);
            $(R.id.number_ly).setVisibility(View.GONE);

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) image.getLayoutParams();
            lp.leftMargin = GUtils.dip2px(12);
            image.setLayoutParams(lp);
        }

        @Override
        public void setData(RefundListEntity.RefundGoods entity) {
            super.setData(entity);
            new FrescoImageLoader().dispalyImage(ImageHelper.getImageUrl(entity.goods_img), image);
            // Concatenating with "" turns a null name into the text "null" rather than failing.
            goods_name_tv.setText(entity.goods_name + "");
            // The two entries of getPrice's result go to two separate price views, and the goods
            // count is shown with the 件 suffix in the attributes view.
            price_1_tv.setText(ApiHelper.getPrice(entity.goods_price + "")[0]);
            price_2_tv.setText(ApiHelper.getPrice(entity.goods_price + "")[1]);
            goods_attrs_tv.setText(entity.goods_number + "件");
        }
    }

}
