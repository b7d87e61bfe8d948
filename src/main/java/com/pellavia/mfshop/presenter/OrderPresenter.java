/*
 * Runs order actions (confirm, cancel, return goods, send back to cart, delete) against the API
 * and announces each success over EventBus. orderStatu stores the chosen event in a field, picks
 * the matching ApiHelper call and subscribes the shared infoObserver. When the reply has code 1,
 * the observer posts an OrderType wrapping the event most recently stored by orderStatu. For BACK
 * it also asks the helper UserInfoPresenter to refresh the cart count.
 */
package com.pellavia.mfshop.presenter;

import com.gutils.GUtils;
import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.base.BaseModel;
import com.pellavia.mfshop.base.BasePresenter;
import com.pellavia.mfshop.base.BaseView;

import de.greenrobot.event.EventBus;

import rx.Observable;
import rx.Observer;

//订单的操作  总结为一个类  包括页面返回的eventbus
public class OrderPresenter extends BasePresenter<BaseModel, BaseView> {
    /**
     * EventBus payload carrying an OrderEvent; getEvent logs the event's description each time it
     * is read.
     */
    public static class OrderType {
        private OrderPresenter.OrderEvent event;
        public OrderType(OrderEvent event) {
            this.event = event;
        }
        public OrderEvent getEvent() {
            GUtils.Log(event.getIntroduce());
            return event;
        }
        public void setEvent(OrderEvent event) {
            this.event = event;
        }
    }

    /**
     * Each constant carries a Chinese description, which getIntroduce returns and OrderType logs.
     */
    public enum OrderEvent {
        OK("确定订单"),
        CANCLE("取消订单"),
        RETREAT("退货"),
        BACK("退回购物车"),
        DELETE("删除订单"),
        PAYSUC("支付成功");
        private String introduce;
        OrderEvent(String introduce) {
            this.introduce = introduce;
        }
        public String getIntroduce() {
            return introduce;
        }
        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }
    }

    /**
     * One observer instance serves every orderStatu call, so it reads the event from the field
     * rather than receiving it.
     */
    private Observer<WrapperRspEntity> infoObserver = new Observer<WrapperRspEntity>() {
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
        public void onNext(WrapperRspEntity wrapperRspEntity) {
            mRootView.showMessage(wrapperRspEntity.getMsg());
            // Code 1 counts as success; the server message is shown whatever the code.
            if (wrapperRspEntity.getCode() == 1) {
                EventBus.getDefault().post(new OrderType(event));
                // Moving items back to the cart changes the cart count, so the helper presenter
                // reloads it.
                if (event == OrderPresenter.OrderEvent.BACK) {
                    presenter.getCartNumber();
                }
            }
        }
    };
    /**
     * Written by orderStatu before subscribing and read by infoObserver when the reply arrives.
     */
    private OrderPresenter.OrderEvent event;
    private UserInfoPresenter presenter;
    public OrderPresenter(BaseView baseView) {
        super(baseView);
        // Helper presenter bound to the same view; it is destroyed together with this one in
        // onDestroy.
        presenter = new UserInfoPresenter(baseView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    public void orderStatu(OrderEvent event, String id) {
        mRootView.showLoading();
        Observable<WrapperRspEntity> observable = null;
        // Stored before the request starts so the observer knows which event to post on success.
        this.event = event;
        // PAYSUC has no branch here; PayPresenter posts it directly after a payment.
        switch (event) {
            case OK:
                observable = ApiHelper.okOrder(id);
                break;
            case CANCLE:
                observable = ApiHelper.cancelOrder(id);
                break;
            case RETREAT:
                observable = ApiHelper.cancelGoods(id);
                break;
            case BACK:
                observable = ApiHelper.cancelCart(id);
                break;
            case DELETE:
                observable = ApiHelper.deleteOrder(id);
                break;
        }
        if (event != null) {
            addSubscrebe(GSubscribeManager.CustomSendSubScribe(observable, infoObserver));
        }
    }
}
