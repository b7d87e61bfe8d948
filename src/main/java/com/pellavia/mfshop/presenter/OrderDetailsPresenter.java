/*
 * Shows one order's details. initAdapter sets up a goods list adapter, initData requests the order
 * by the id from the launching Intent, and the observer fills the view and the list from the first
 * entry returned. That entry is kept in entity. ok and cancel branch on its order_status to start
 * payment, open refund or logistics screens, or confirm a status change that the nested
 * OrderPresenter sends. initAdapter must run before initData, because the observer uses the
 * adapter and the stored context.
 */
package com.pellavia.mfshop.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gutils.GUtils;
import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.base.BaseModel;
import com.pellavia.mfshop.base.BasePresenter;
import com.pellavia.mfshop.contract.OrderDetailsContract;
import com.pellavia.mfshop.contract.PersonalInformationContract;
import com.pellavia.mfshop.http.entity.OrderDetailsEntity;
import com.pellavia.mfshop.http.entity.OrderEntity;
import com.pellavia.mfshop.http.entity.SubmitOrderEntity;
import com.pellavia.mfshop.image.FrescoImageLoader;
import com.pellavia.mfshop.image.ImageHelper;
import com.pellavia.mfshop.view.AddEvaluateActivity;
import com.pellavia.mfshop.view.AddRefundActivity;
import com.lorvevio.xicheng.R;

import java.util.List;

import rx.Observer;

public class OrderDetailsPresenter extends BasePresenter<BaseModel, OrderDetailsContract.View> implements OrderDetailsContract.Presenter {
    private OrderDetailsAdapter adapter;
    private String orderId;
    /**
     * Helper presenter sharing this view that carries out status changes; its onDestroy is called
     * from this presenter's onDestroy.
     */
    private OrderPresenter presenter;
    private Context context;
    /**
     * First order entry from the last successful response. It stays null until then, and while it
     * is null ok and cancel do nothing.
     */
    private OrderDetailsEntity entity;

    public OrderDetailsPresenter(OrderDetailsContract.View view, Intent intent) {
        super(view);
        orderId = intent.getStringExtra("DATA_KEY");
        presenter=new OrderPresenter(view );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter!=null){
            presenter.onDestroy();
        }
    }

    @Override
    public void initAdapter(Context context) {
        this.context = context;
        adapter = new OrderDetailsAdapter(context);
        mRootView.setAdapter(adapter);

    }

    public void initData() {
        mRootView.showLoading();
        // The observer is a field created with the presenter, so the same instance handles every
        // reload.
        addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.getOrderDetails(orderId), observer));
    }
    private Observer<WrapperRspEntity<List<OrderDetailsEntity>>> observer = new Observer<WrapperRspEntity<List<OrderDetailsEntity>>>() {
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
        public void onNext( WrapperRspEntity<List<OrderDetailsEntity>> data) {

            // Code 1 is treated as success; any other code shows the server's message.
            if (data.getCode() == 1) {
                // A null or empty payload returns here, leaving the list, the view and entity as
                // they were.
                if (data.getData() == null || data.getData().isEmpty()) {
                    return;
                }
                // Clearing first keeps a reload from appending the goods a second time.
                adapter.clear();
                entity = data.getData().get(0);
                mRootView.setInfo(data.getData().get(0));
                adapter.addAll(data.getData().get(0).goods);
                // Listeners are set only for status "5", and only after addAll. A holder shows its
                // comment and after-sales buttons only if the adapter already had the listener
                // when it created that holder.
                if(entity!=null && !TextUtils.isEmpty(entity.order_status)){
                    if(entity.order_status.equals("5")){
                        adapter.setOnCommentListener(new OrderDetailsContract.OnCommentListener() {
                            @Override
                            public void onComment(final int position) {
                                // Reads the goods at the clicked position to open the evaluation
                                // screen for that item of this order.
                                mRootView.launchActivity(AddEvaluateActivity.getIntent(context,adapter.getItem(position).goods_thumb,adapter.getItem(position).goods_id,orderId));
                            }
                        });

                        adapter.setOnCustomerServiceListener(new OrderDetailsContract.OnCustomerServiceListener() {
                            @Override
                            public void onCustomerServic(int position) {
                                mRootView.launchActivity(AddRefundActivity.getIntent(context,adapter.getItem(position).goods_id,orderId));
                            }
                        });

                    }
                }
            }else{
                mRootView.showMessage(data.getMsg());
            }
        }
    };

    /**
     * Row for one goods item. It reuses the item_shop_cart layout with its check image and number
     * area hidden.
     */
    public class OrderDetailsHolder extends BaseViewHolder<OrderEntity.OrderGoods> {
        @Bind(cn.lemon.multi.R.id.image)
        SimpleDraweeView image;
        @Bind(R.id.goods_name_tv)
        TextView goods_name_tv;


        @Bind(R.id.comment_tv)
        TextView comment_tv;
        @Bind(R.id.price_1_tv)
        TextView price_1_tv;
        @Bind(R.id.goods_attrs_tv)
        TextView goods_attrs_tv;
        @Bind(R.id.price_2_tv)
        TextView price_2_tv;

        @Bind(R.id.souhou_tv)
        TextView souhou_tv;

        public OrderDetailsHolder(ViewGroup parent, final OrderDetailsContract.OnCustomerServiceListener mOnCustomerServiceListener, final OrderDetailsContract.OnCommentListener mOnCommentListener) {
            super(parent, R.layout.item_shop_cart);
            ButterKnife.bind(this, itemView);
            $(R.id.check_img).setVisibility(View.GONE);
            $(R.id.number_ly).setVisibility(View.GONE);

            // The cast needs the image's parent to be a LinearLayout; the left margin is set from
            // GUtils.dip2px(12).
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image.getLayoutParams();
            params.leftMargin = GUtils.dip2px(12);
            image.setLayoutParams(params);

            // The buttons appear only for listeners passed in at creation; the click handlers
            // check again for null.
            if (mOnCommentListener!=null){
                comment_tv.setVisibility(View.VISIBLE);
            }
            if (mOnCustomerServiceListener!=null){
                souhou_tv.setVisibility(View.VISIBLE);
            }

            comment_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnCommentListener!=null){
                        // Passes the holder's current adapter position, which the listener uses
                        // with adapter.getItem.
                        mOnCommentListener.onComment(getAdapterPosition());
                    }

                }
            });
            souhou_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnCustomerServiceListener!=null){
                        mOnCustomerServiceListener.onCustomerServic(getAdapterPosition());
                    }
                }
            });



        }

        @Override
        public void setData(OrderEntity.OrderGoods data) {
            super.setData(data);
            new FrescoImageLoader().dispalyImage(ImageHelper.getImageUrl(data.goods_thumb), image);
            // Appending "" turns a null name into the text "null".
            goods_name_tv.setText(data.goods_name+"");
            // ApiHelper.getPrice returns an array, and its entries 0 and 1 fill the two price
            // views; it is called once for each view.
            price_1_tv.setText(ApiHelper.getPrice(data.goods_price+"")[0]);
            price_2_tv.setText(ApiHelper.getPrice(data.goods_price+"")[1]);
            goods_attrs_tv.setText(data.goods_number+"件");
        }
    }

    /**
     * Goods list adapter that hands its two current listeners to each holder it creates. Changing
     * a listener later does not affect holders already made.
     */
    public class OrderDetailsAdapter extends RecyclerArrayAdapter<OrderEntity.OrderGoods> {


        public OrderDetailsAdapter(Context context) {
            super(context);
        }

        @Override
        public OrderDetailsHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new OrderDetailsHolder(parent, mOnCustomerServiceListener, mOnCommentListener);
        }

        public OrderDetailsContract.OnCustomerServiceListener getOnCustomerServiceListener() {
            return mOnCustomerServiceListener;
        }

        public OrderDetailsContract.OnCommentListener getOnCommentListener() {
            return mOnCommentListener;
        }

        public void setOnCommentListener(OrderDetailsContract.OnCommentListener mOnCommentListener) {
            this.mOnCommentListener = mOnCommentListener;
        }

        public void setOnCustomerServiceListener(OrderDetailsContract.OnCustomerServiceListener mOnCustomerServiceListener) {
            this.mOnCustomerServiceListener = mOnCustomerServiceListener;
        }

        private OrderDetailsContract.OnCustomerServiceListener mOnCustomerServiceListener;
        private OrderDetailsContract.OnCommentListener  mOnCommentListener;
    }
    /**
     * Primary button. It does nothing until details are loaded, or for a status other than 1, 2, 4
     * or 5. Status 1 goes to payment with order_sn, money_paid and orderId. Statuses 2 and 5 confirm,
     * then send BACK. Status 4 confirms, then sends OK.
     */
    public void ok() {
        if(entity!=null && !TextUtils.isEmpty(entity.order_status)){
        switch (entity.order_status) {
            case "1":
                // Payment takes order_sn and money_paid from the loaded details but takes orderId
                // from the Intent.
                SubmitOrderEntity submitOrderEntity=new SubmitOrderEntity();
                submitOrderEntity.order_sn=entity.order_sn;
                submitOrderEntity.money_paid=entity.money_paid;
                submitOrderEntity.order_id=orderId;
                mRootView.goPay(submitOrderEntity);
                break;
            case "2":
                // The dialog callback ignores its path argument; confirming only sends the event
                // for this order.
                mRootView.showDialog(new PersonalInformationContract.callback() {
                    @Override
                    public void back(String path) {
                        presenter.orderStatu(OrderPresenter.OrderEvent.BACK,orderId);
                    }
                },"是否重新放回购物车？");
                break;
            case "4":
                mRootView.showDialog(new PersonalInformationContract.callback() {
                    @Override
                    public void back(String path) {
                        presenter.orderStatu(OrderPresenter.OrderEvent.OK,orderId);
                    }
                },"是否确认收货？");
                break;
            case "5":
                mRootView.showDialog(new PersonalInformationContract.callback() {
                    @Override
                    public void back(String path) {
                        presenter.orderStatu(OrderPresenter.OrderEvent.BACK,orderId);
                    }
                },"是否重新放回购物车？");
                break;
        }
    }
    }

    /**
     * Status "3" opens the refund screen and "4" the logistics screen. Any other non-empty status,
     * for example "1", asks for confirmation and then sends CANCLE. With no details loaded,
     * nothing happens.
     */
    public void cancel() {
        if(entity!=null && !TextUtils.isEmpty(entity.order_status)){
            switch (entity.order_status) {
                case "3":
                    mRootView.goAddRefund(orderId);
                    break;
                case "4":
                    mRootView.goKigistics(orderId);
                    break;
                default:
                    mRootView.showDialog(new PersonalInformationContract.callback() {
                        @Override
                        public void back(String path) {
                            presenter.orderStatu(OrderPresenter.OrderEvent.CANCLE,orderId);
                        }
                    },"确认要取消订单吗？");
            }
        }

    }
}
