/*
 * Drives a list of the user's orders of one kind and the buttons on each order. getData asks
 * ApiHelper.getOrders for the current type, may overwrite each order's status, and hands the
 * result to observer, which fills MyOrderOneAdapter. Each order row shows its goods in a nested
 * MyOrderFAdapter, and button taps travel from the rows through the OnOrderStatusChangeListener
 * set in initAdpater to goPay, cancel or delete. These choose by status between a confirmation
 * dialog that calls OrderPresenter.orderStatu and a navigation call on the view. initAdpater has
 * to run before getData delivers, since observer writes into the adapter it creates.
 */
package com.pellavia.mfshop.presenter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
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
import com.pellavia.mfshop.contract.MyOrderFContract;
import com.pellavia.mfshop.contract.OrderDetailsContract;
import com.pellavia.mfshop.contract.PersonalInformationContract;
import com.pellavia.mfshop.http.entity.OrderEntity;
import com.pellavia.mfshop.http.entity.SubmitOrderEntity;
import com.pellavia.mfshop.image.FrescoImageLoader;
import com.pellavia.mfshop.image.ImageHelper;
import com.pellavia.mfshop.view.AddEvaluateActivity;
import com.pellavia.mfshop.view.AddRefundActivity;
import com.pellavia.mfshop.view.OrderDetailsActivity;
import com.lorvevio.xicheng.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.functions.Func1;

public class MyOrderFPresenter extends BasePresenter<BaseModel, MyOrderFContract.View> implements MyOrderFContract.Presenter {
    /**
     * The order kind sent to ApiHelper.getOrders. Values 1 to 4 also fix the status that getData
     * writes into every order of the response.
     */
    private int type = 5;
    private MyOrderOneAdapter adapter;
    /**
     * Sends the DELETE, BACK, OK and CANCLE events for an order id. It is built on the same view
     * and is destroyed in onDestroy.
     */
    private OrderPresenter presenter;

    public MyOrderFPresenter(MyOrderFContract.View rootView, Bundle savedInstanceState) {
        super(rootView);
        if (savedInstanceState != null)
            type = savedInstanceState.getInt("DATA_KEY");
        presenter = new OrderPresenter(rootView);
    }

    /**
     * Creates the order adapter, gives it to the view, and routes its four callbacks. The
     * positions are adapter positions of order rows, so adapter.getItem(position) in each handler
     * returns the tapped order.
     */
    @Override
    public void initAdpater(final Context context) {
        adapter = new MyOrderOneAdapter(context);
        mRootView.setAdapter(adapter);
        adapter.setOnOrderStatusChangeListener(new OnOrderStatusChangeListener() {
            @Override
            public void onGoPay(String status, int position) {
                goPay(status, position);
            }

            @Override
            public void onCancel(String status, int position) {
                cancel(status, position);
            }

            @Override
            public void onGoDetails(int position) {
                // Opens the order's details by its order_id. A tap on any goods row inside an
                // order also arrives here, carrying the order's position.
                mRootView.launchActivity(OrderDetailsActivity.getIntent(context, adapter.getItem(position).order_id));
            }

            @Override
            public void onDelete(int position) {
                delete(position);
            }
        });
    }

    /**
     * The order is read before the dialog opens, so a refresh before confirmation does not change
     * which order_id is deleted. Only when the dialog calls back does the method show loading and
     * send DELETE. The string passed to back is ignored.
     */
    private void delete(final int position) {

        final OrderEntity orderEntity = adapter.getItem(position);
        mRootView.showDialog(new PersonalInformationContract.callback() {
            @Override
            public void back(String data) {
                mRootView.showLoading();
                presenter.orderStatu(OrderPresenter.OrderEvent.DELETE, orderEntity.order_id);
            }
        }, "确定删除该订单？");
    }

    /**
     * Handles go_pay_tv; status is the row's order status, and an empty or null value does
     * nothing. Status "1" copies order_sn and order_id into a SubmitOrderEntity, sets money_paid
     * to total, and hands it to the view's goPay. Status "4" asks to confirm receipt and sends OK.
     * Status "2" or "5" asks whether to put the goods back in the cart and sends BACK. Status "3"
     * and any other value match no case, and the row already hides go_pay_tv for "3".
     */
    private void goPay(String status, final int position) {
        if (TextUtils.isEmpty(status))
            return;
        final OrderEntity orderEntity = adapter.getItem(position);
        switch (status) {
            case "1":
                SubmitOrderEntity order = new SubmitOrderEntity();
                order.order_sn = orderEntity.order_sn;
                order.order_id = orderEntity.order_id;
                order.money_paid = orderEntity.total;
                mRootView.goPay(order);
                break;
            case "2":
                mRootView.showDialog(new PersonalInformationContract.callback() {
                    @Override
                    public void back(String data) {
                        presenter.orderStatu(OrderPresenter.OrderEvent.BACK, orderEntity.order_id);
                    }
                }, "是否重新放回购物车？");
                break;
            case "4":
                mRootView.showDialog(new PersonalInformationContract.callback() {
                    @Override
                    public void back(String data) {
                        presenter.orderStatu(OrderPresenter.OrderEvent.OK, orderEntity.order_id);
                    }
                }, "是否确认收货？");
                break;
            case "5":
                mRootView.showDialog(new PersonalInformationContract.callback() {
                    @Override
                    public void back(String data) {
                        presenter.orderStatu(OrderPresenter.OrderEvent.BACK, orderEntity.order_id);
                    }
                }, "是否重新放回购物车？");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.onDestroy();
    }

    /**
     * Handles cancel_tv, whose label setData chose by status. Status "1" confirms and sends
     * CANCLE, "3" (labelled as refund) opens goAddRefund, and "4" (labelled as view logistics)
     * calls goKigistics with the order id. Rows with status "2" or "5" hide this button, so those
     * statuses have no case.
     */
    private void cancel(String status, final int position) {
        if (TextUtils.isEmpty(status))
            return;
        final OrderEntity orderEntity = adapter.getItem(position);
        switch (status) {
            case "1":
                mRootView.showDialog(new PersonalInformationContract.callback() {
                    @Override
                    public void back(String data) {
                        presenter.orderStatu(OrderPresenter.OrderEvent.CANCLE, orderEntity.order_id);
                    }
                }, "确认要取消订单吗？");
                break;
            case "4":
                mRootView.goKigistics(orderEntity.order_id);
                break;
            case "3":
                mRootView.goAddRefund(orderEntity.order_id);
                break;
        }
    }

    /**
     * Loads the orders for type and feeds them to observer, registering the subscription through
     * addSubscrebe. isShowLoading lets a refresh skip the loading view, while observer hides
     * loading on completion or error either way.
     */
    public void getData(boolean isShowLoading) {
        if (isShowLoading)
            mRootView.showLoading();
        addSubscrebe(
                GSubscribeManager.CustomSendSubScribe(
                        ApiHelper.getOrders(type)
                                .map(new Func1<WrapperRspEntity<List<OrderEntity>>, WrapperRspEntity<List<OrderEntity>>>() {
                                    @Override
                                    public WrapperRspEntity<List<OrderEntity>> call(WrapperRspEntity<List<OrderEntity>> orderEntityWrapperRspEntity) {
                                        WrapperRspEntity<List<OrderEntity>> entity = new WrapperRspEntity<List<OrderEntity>>();
                                        if (orderEntityWrapperRspEntity.getData() != null && !orderEntityWrapperRspEntity.getData().isEmpty()) {
                                            List<OrderEntity> temp = new ArrayList<>();

                                            String status = "";
                                            // Replaces each order's server status with the one
                                            // implied by type, so every row in the list shows the
                                            // same buttons. For example, type 2 gives "3", so each
                                            // order is labelled as awaiting shipment and its
                                            // cancel_tv becomes the refund button. Type 5, 0 or
                                            // any other value leaves status empty, and each order
                                            // keeps its own status.
                                            switch (type) {
                                                case 1:
                                                    status = "1";
                                                    break;
                                                case 2:
                                                    status = "3";
                                                    break;
                                                case 3:
                                                    status = "4";
                                                    break;
                                                case 4:
                                                    status = "5";
                                                    break;
                                            }
                                            for (int i = 0; i < orderEntityWrapperRspEntity.getData().size(); i++) {
                                                // The same OrderEntity objects go into temp, so a
                                                // status written here also changes the original
                                                // response's list.
                                                if (!TextUtils.isEmpty(status))
                                                    orderEntityWrapperRspEntity.getData().get(i).status = status;
                                                temp.add(orderEntityWrapperRspEntity.getData().get(i));
                                            }
                                            entity.setData(temp);

                                        } else {
                                            entity.setData(orderEntityWrapperRspEntity.getData());
                                        }
                                        entity.setMsg(orderEntityWrapperRspEntity.getMsg());
                                        entity.setCode(orderEntityWrapperRspEntity.getCode());
                                        return entity;
                                    }
                                }), observer)
        );
    }

    /**
     * Receives the response mapped by getData. Both onCompleted and onError hide loading, and
     * onError also shows the throwable's message and the error view.
     */
    private Observer<WrapperRspEntity<List<OrderEntity>>> observer = new Observer<WrapperRspEntity<List<OrderEntity>>>() {
        @Override
        public void onCompleted() {
            mRootView.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            mRootView.hideLoading();
            mRootView.showMessage(e.getMessage());
            mRootView.showError();
        }

        @Override
        public void onNext(WrapperRspEntity<List<OrderEntity>> data) {
            // Only code 1 counts as success; any other code shows the empty view. A successful
            // response with a null or empty list also shows the empty view. A non-empty list
            // replaces the adapter's rows (clear, then addAll) instead of appending to them.
            if (data.getCode() == 1) {
                if (data.getData() == null || data.getData().isEmpty()) {
                    mRootView.showEmpty();
                } else {
                    adapter.clear();
                    adapter.addAll(data.getData());
                    mRootView.showContent();
                }
            } else {
                mRootView.showEmpty();
            }
        }
    };

    /**
     * Holds the single listener from initAdpater and hands it to each order holder it creates. A
     * holder created before the listener is set keeps null, and its taps do nothing.
     */
    public class MyOrderOneAdapter extends RecyclerArrayAdapter<OrderEntity> {

        public MyOrderOneAdapter(Context context) {
            super(context);
        }

        public OnOrderStatusChangeListener getOnOrderStatusChangeListener() {
            return mOnOrderStatusChangeListener;
        }

        public void setOnOrderStatusChangeListener(OnOrderStatusChangeListener mOnOrderStatusChangeListener) {
            this.mOnOrderStatusChangeListener = mOnOrderStatusChangeListener;
        }

        private OnOrderStatusChangeListener mOnOrderStatusChangeListener;

        @Override
        public MyOrderOneHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyOrderOneHolder(parent, mOnOrderStatusChangeListener);
        }

    }

    /**
     * Callbacks from an order row. position is that row's adapter position, and status is the
     * string the row was last bound with.
     */
    public interface OnOrderStatusChangeListener {
        public void onGoPay(String status, int position);

        public void onCancel(String status, int position);

        public void onGoDetails(int position);

        public void onDelete(int position);
    }

    /**
     * Row for one order: it shows the total and status-dependent buttons and lists the goods in an
     * inner list with its own MyOrderFAdapter. data and status hold the order last bound, so click
     * handlers act on the order currently shown.
     */
    public class MyOrderOneHolder extends BaseViewHolder<OrderEntity> {
        @Bind(R.id.data_list)
        EasyRecyclerView data_list;
        @Bind(R.id.price_tv)
        TextView price_tv;
        @Bind(R.id.payment_type_tv)
        TextView payment_type_tv;
        @Bind(R.id.cancel_tv)
        TextView cancel_tv;
        @Bind(R.id.delete_img)
        ImageView delete_img;
        @Bind(R.id.go_pay_tv)
        TextView go_pay_tv;
        private MyOrderFAdapter adapter;
        private OnOrderStatusChangeListener mOnOrderStatusChangeListener;

        private String status;
        OrderEntity data;
        /**
         * Tapping payment_type_tv (the status label) opens the order details, and tapping
         * delete_img asks to delete the order. Both report this holder's current adapter position.
         */
        private View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.payment_type_tv) {
                    if (mOnOrderStatusChangeListener != null)
                        mOnOrderStatusChangeListener.onGoDetails(getAdapterPosition());
                } else if (view.getId() == R.id.delete_img) {
                    if (mOnOrderStatusChangeListener != null)
                        mOnOrderStatusChangeListener.onDelete(getAdapterPosition());
                }
            }
        };

        /**
         * position is the goods row's index in the inner adapter and picks goods_thumb and
         * goods_id. order_id comes from the order this holder was last bound to.
         */
        private OrderDetailsContract.OnCommentListener mOnCommentListener = new OrderDetailsContract.OnCommentListener() {
            @Override
            public void onComment(int position) {
                mRootView.launchActivity(AddEvaluateActivity.getIntent(getContext(), adapter.getItem(position).goods_thumb, adapter.getItem(position).goods_id, data.order_id));

            }
        };
        /**
         * Opens the refund screen for one goods item. As with the review listener, goods_id comes
         * from the inner position and order_id from the bound order.
         */
        private OrderDetailsContract.OnCustomerServiceListener mOnCustomerServiceListener = new OrderDetailsContract.OnCustomerServiceListener() {
            @Override
            public void onCustomerServic(int position) {
                mRootView.launchActivity(AddRefundActivity.getIntent(getContext(), adapter.getItem(position).goods_id, data.order_id));
            }
        };

        /**
         * Both buttons pass the status from the last setData, so what a tap does follows the
         * labels set there.
         */
        private View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.go_pay_tv:
                        if (mOnOrderStatusChangeListener != null)
                            mOnOrderStatusChangeListener.onGoPay(status, getAdapterPosition());
                        break;
                    case R.id.cancel_tv:
                        if (mOnOrderStatusChangeListener != null)
                            mOnOrderStatusChangeListener.onCancel(status, getAdapterPosition());
                        break;
                }
            }
        };


        public MyOrderOneHolder(ViewGroup parent, OnOrderStatusChangeListener mOnOrderStatusChangeListener) {
            super(parent, R.layout.item_myorder);
            // Views are bound before the statements below, which use data_list, payment_type_tv
            // and delete_img. The listener may be null, and every click path checks for that
            // before calling it.
            ButterKnife.bind(this, itemView);
            this.mOnOrderStatusChangeListener = mOnOrderStatusChangeListener;

            // With vertical scrolling turned off, the goods list does not scroll by itself inside
            // the order row.
            data_list.setLayoutManager(new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // Draws a divider of thickness 1 in line_color between goods rows.
            DividerDecoration decoration = new DividerDecoration(ContextCompat.getColor(getContext(), R.color.line_color), 1);
            data_list.addItemDecoration(decoration);
            adapter = new MyOrderFAdapter(getContext());
            data_list.setAdapter(adapter);
            adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (mOnOrderStatusChangeListener != null)
                        mOnOrderStatusChangeListener.onGoDetails(getAdapterPosition());
                }
            });

            payment_type_tv.setOnClickListener(itemClickListener);
            delete_img.setOnClickListener(itemClickListener);
        }

        @Override
        public void setData(OrderEntity data) {
            super.setData(data);
            this.data = data;
            status = data.status;
            // Joins the two parts returned by ApiHelper.getPrice after the ￥ sign. MyOrderFHolder
            // shows the same two parts of a price in separate views.
            price_tv.setText("￥" + ApiHelper.getPrice(data.total)[0] + ApiHelper.getPrice(data.total)[1]);
            // Only a completed order's goods get the review and after-sale listeners (case "5").
            adapter.setOnCommentListener(null);
            // Both listeners are cleared first because holders are reused. Without this, a row
            // that last showed a completed order would keep review and after-sale buttons on its
            // goods when bound to an order with another status.
            adapter.setOnCustomerServiceListener(null);
            if (!TextUtils.isEmpty(data.status))
                switch (data.status) {
                    case "1":
                        payment_type_tv.setText("待付款");
                        go_pay_tv.setText("去支付");
                        go_pay_tv.setVisibility(View.VISIBLE);
                        cancel_tv.setVisibility(View.VISIBLE);
                        cancel_tv.setText("取消");
                        break;
                    case "2":
                        payment_type_tv.setText("已取消");
                        go_pay_tv.setText("放回购物车");
                        go_pay_tv.setVisibility(View.VISIBLE);
                        cancel_tv.setVisibility(View.GONE);
                        break;
                    case "3":
                        cancel_tv.setText("退款");
                        payment_type_tv.setText("待发货");
                        go_pay_tv.setVisibility(View.GONE);
                        cancel_tv.setVisibility(View.VISIBLE);
                        break;
                    case "4":
                        payment_type_tv.setText("已发货");
                        go_pay_tv.setText("确认收货");
                        cancel_tv.setText("查看物流");
                        go_pay_tv.setVisibility(View.VISIBLE);
                        cancel_tv.setVisibility(View.VISIBLE);
                        break;
                    case "5":
                        payment_type_tv.setText("已完成");
                        go_pay_tv.setText("再次购买");
                        go_pay_tv.setVisibility(View.VISIBLE);
                        cancel_tv.setVisibility(View.GONE);
                        adapter.setOnCommentListener(mOnCommentListener);
                        adapter.setOnCustomerServiceListener(mOnCustomerServiceListener);
                        break;
                }
            // The inner list is refilled after the listeners above are set, so the view types of
            // the new goods rows reflect this order's status.
            adapter.clear();
            adapter.addAll(data.goods);
            // The same clickListener is attached on every bind. What a tap does is decided when it
            // happens, from status.
            go_pay_tv.setOnClickListener(clickListener);
            cancel_tv.setOnClickListener(clickListener);
        }


    }

    /**
     * Adapter for one order's goods. The two listeners, set by the order holder according to
     * status, decide whether the review and after-sale buttons appear. For example, a status "5"
     * order sets both, so getViewType returns 1 + 2 = 3 and those holders show comment_tv and
     * souhou_tv; other orders give type 0.
     */
    public class MyOrderFAdapter extends RecyclerArrayAdapter<OrderEntity.OrderGoods> {

        public MyOrderFAdapter(Context context) {
            super(context);
        }

        public OrderDetailsContract.OnCommentListener getOnCommentListener() {
            return mOnCommentListener;
        }

        public void setOnCommentListener(OrderDetailsContract.OnCommentListener mOnCommentListener) {
            this.mOnCommentListener = mOnCommentListener;
        }

        private OrderDetailsContract.OnCommentListener mOnCommentListener;
        private OrderDetailsContract.OnCustomerServiceListener mOnCustomerServiceListener;

        public OrderDetailsContract.OnCustomerServiceListener getOnCustomerServiceListener() {
            return mOnCustomerServiceListener;
        }

        public void setOnCustomerServiceListener(OrderDetailsContract.OnCustomerServiceListener mOnCustomerServiceListener) {
            this.mOnCustomerServiceListener = mOnCustomerServiceListener;
        }

        /**
         * The listeners are read only when a goods holder is created, and they decide which
         * buttons that holder shows; so holders made with and without them are of different view
         * types, and a row is never bound to a holder made for the other case.
         */
        @Override
        public int getViewType(int position) {
            return (mOnCommentListener != null ? 1 : 0) + (mOnCustomerServiceListener != null ? 2 : 0);
        }

        @Override
        public MyOrderFHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            // Passes the listeners current at creation into the holder's click handlers, so a
            // holder keeps them even if the adapter's fields change later.
            return new MyOrderFHolder(parent, mOnCustomerServiceListener, mOnCommentListener);
        }
    }

    /**
     * Goods row built on the item_shop_cart layout, with that layout's check_img and number_ly
     * hidden. It shows the picture, name, two-part price and count, plus the review and after-sale
     * buttons when their listeners are given.
     */
    public class MyOrderFHolder extends BaseViewHolder<OrderEntity.OrderGoods> {
        @Bind(cn.lemon.multi.R.id.image)
        SimpleDraweeView image;
        @Bind(R.id.goods_name_tv)
        TextView goods_name_tv;
        @Bind(R.id.goods_attrs_tv)
        TextView goods_attrs_tv;
        @Bind(R.id.price_1_tv)
        TextView price_1_tv;
        @Bind(R.id.price_2_tv)
        TextView price_2_tv;
        @Bind(R.id.souhou_tv)
        TextView souhou_tv;
        @Bind(R.id.comment_tv)
        TextView comment_tv;

        public MyOrderFHolder(ViewGroup parent, final OrderDetailsContract.OnCustomerServiceListener mOnCustomerServiceListener, final OrderDetailsContract.OnCommentListener mOnCommentListener) {
            super(parent, R.layout.item_shop_cart);
            ButterKnife.bind(this, itemView);
            $(R.id.check_img).setVisibility(View.GONE);
            $(R.id.number_ly).setVisibility(View.GONE);
            // comment_tv and souhou_tv are only ever made visible here, never hidden, so without a
            // listener they keep the visibility the layout gives them.
            if (mOnCommentListener != null)
                comment_tv.setVisibility(View.VISIBLE);
            if (mOnCustomerServiceListener != null)
                souhou_tv.setVisibility(View.VISIBLE);
            // The cast requires image to sit in a LinearLayout. GUtils.dip2px converts 12 dp to
            // pixels for the left margin.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image.getLayoutParams();
            params.leftMargin = GUtils.dip2px(12);
            image.setLayoutParams(params);
            comment_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnCommentListener != null)
                        mOnCommentListener.onComment(getAdapterPosition());
                }
            });
            souhou_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnCustomerServiceListener != null)
                        mOnCustomerServiceListener.onCustomerServic(getAdapterPosition());
                }
            });
        }

        @Override
        public void setData(OrderEntity.OrderGoods data) {
            super.setData(data);
            // The thumbnail path goes through ImageHelper.getImageUrl before Fresco loads it into
            // image.
            new FrescoImageLoader().dispalyImage(ImageHelper.getImageUrl(data.goods_thumb), image);
            goods_name_tv.setText(data.goods_name + "");
            // The price is turned into a string and split by ApiHelper.getPrice. Part 0 goes to
            // price_1_tv and part 1 to price_2_tv.
            price_1_tv.setText(ApiHelper.getPrice(data.goods_price + "")[0]);
            price_2_tv.setText(ApiHelper.getPrice(data.goods_price + "")[1]);
            // Shows the quantity followed by the count word 件; for example, 2 becomes "2件".
            goods_attrs_tv.setText(data.goods_number + "件");
        }
    }
}
