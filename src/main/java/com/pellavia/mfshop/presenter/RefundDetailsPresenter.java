/*
 * Runs a refund detail screen for one order. It loads the refund, fills a goods list and a message
 * list, and sends three kinds of follow-up: a reply, a cancellation, or courier details. The order
 * numbers come from the Intent in the constructor, and the view's actions stay disabled through
 * setClick until a detail load succeeds. Each follow-up sets the shared type field and reports to
 * infoObserver, which reloads the details through initData on success. hotsObserver then hands
 * type to the view along with the fresh data. initAdapter must run before initData, because
 * hotsObserver fills both adapters.
 */
package com.pellavia.mfshop.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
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
import com.pellavia.mfshop.contract.PersonalInformationContract;
import com.pellavia.mfshop.contract.RefundDetailsContract;
import com.pellavia.mfshop.http.entity.DistributionEntity;
import com.pellavia.mfshop.http.entity.RefundDetailsEntity;
import com.pellavia.mfshop.image.FrescoImageLoader;
import com.pellavia.mfshop.image.ImageHelper;
import com.lorvevio.xicheng.R;

import rx.Observer;

public class RefundDetailsPresenter extends BasePresenter<BaseModel, RefundDetailsContract.View> implements RefundDetailsContract.Presenter {
    /**
     * The delivery choice returned from the selection screen in onActivityResult.
     */
    private DistributionEntity distribution;
    private RefundGoodsListAdapter adapter;
    private MessageAdapter messageAdapter;
    private String order_sn;
    private String order_id;
    /**
     * Last follow-up sent: 0 none yet, 1 cancel, 2 reply, 3 courier details; passed to loadData
     * after each reload.
     */
    private int type = 0;
    /**
     * Latest loaded details; it stays null until a load succeeds. reply and waybillNumber take
     * back_id from it.
     */
    private RefundDetailsEntity entity;

    public RefundDetailsPresenter(RefundDetailsContract.View rootView, Intent intent) {
        super(rootView);
        order_sn = intent.getStringExtra("order_sn");
        order_id = intent.getStringExtra("order_id");
        // Actions stay disabled until hotsObserver gets a successful response.
        mRootView.setClick(false);
    }

    public void initAdapter(Context context) {
        adapter = new RefundGoodsListAdapter(context);
        messageAdapter = new MessageAdapter(context);
        // setAdapter is called once for each list, goods first, then messages.
        mRootView.setAdapter(adapter);
        mRootView.setAdapter(messageAdapter);
    }

    public void initData() {
        // Both extras are needed for the request, so the screen closes when either is missing.
        if (TextUtils.isEmpty(order_id) || TextUtils.isEmpty(order_sn)) {
            mRootView.showMessage("获取售后详情失败！");
            mRootView.killMyself();
            return;
        }
        mRootView.showLoading();
        addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.detailsrefund(order_sn, order_id), hotsObserver));
    }

    private Observer<WrapperRspEntity<RefundDetailsEntity>> hotsObserver = new Observer<WrapperRspEntity<RefundDetailsEntity>>() {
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
        public void onNext(WrapperRspEntity<RefundDetailsEntity> data) {
            // Both lists are cleared and refilled rather than appended to, since initData also
            // runs after every successful follow-up.
            if (data.getCode() == 1) {
                entity = data.getData();
                adapter.clear();
                adapter.addAll(data.getData().goods_info);
                messageAdapter.clear();
                messageAdapter.addAll(data.getData().back_replay);
                mRootView.loadData(type, data.getData());
                mRootView.setClick(true);
            } else mRootView.showMessage(data.getMsg());

        }
    };

    public void waybillNumber() {
        String code = mRootView.getCode();
        String name = mRootView.getName();
        // The courier code and name are both required before anything is sent.
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(name)) {
            mRootView.showMessage("请选择填写快递信息");
            return;
        }
        mRootView.showLoading();

        type = 3;
        mRootView.showLoading();
        // Uses the same message call as reply, but with the text left empty and the courier name
        // and code filled in.
        addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.add_back_message(entity.back_id, "", name, code), infoObserver));
    }

    public void cancle() {
        // The cancel request is sent only when the confirmation dialog calls back; its string
        // argument is ignored.
        mRootView.showDialog(new PersonalInformationContract.callback() {
            @Override
            public void back(String str) {
                type = 1;
                mRootView.showLoading();
                // Cancelling needs only order_id, not back_id, so it does not depend on entity.
                addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.cancelrefund(order_id), infoObserver));
            }
        }, "确认要取消该售后单吗？");

    }

    public void reply() {
        String str = mRootView.getMessage();
        if (TextUtils.isEmpty(str)) {
            mRootView.showMessage("请输入要回复的内容");
            return;
        }
        // A reply needs back_id from loaded details, so nothing is sent before a load has
        // succeeded.
        if (entity == null) {
            return;
        }
        type = 2;
        mRootView.showLoading();
        addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.add_back_message(entity.back_id, str, "", ""), infoObserver));
    }

    /**
     * Shared by all three follow-ups; the server's message is shown whether or not the action
     * succeeded.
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
        public void onNext(WrapperRspEntity data) {
            mRootView.showMessage(data.getMsg());
            if (data.getCode() == 1) {
                // The reload refreshes both lists and, through loadData, tells the view which
                // action just succeeded.
                initData();
                // clear the reply input after a message was sent
                if (type == 2) mRootView.setMessage("");

            }
        }
    };

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results are read; the chosen DistributionEntity arrives under the DATA_KEY
        // extra.
        if (resultCode == Activity.RESULT_OK)
            switch (requestCode) {
                // result of the distribution selection screen
                case 2:
                    distribution = (DistributionEntity) data.getSerializableExtra("DATA_KEY");
                    mRootView.setDistribution(distribution);
                    break;
            }
    }

    public class RefundGoodsListAdapter extends RecyclerArrayAdapter<RefundDetailsEntity.RefundDetailsGoods> {

        public RefundGoodsListAdapter(Context context) {
            super(context);
        }

        @Override
        public RefundGoodsListHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new RefundGoodsListHolder(parent);

        }
    }

    public class RefundGoodsListHolder extends BaseViewHolder<RefundDetailsEntity.RefundDetailsGoods> {
        @Bind(R.id.goods_attrs_tv)
        TextView goods_attrs_tv;
        @Bind(R.id.souhou_tv)
        TextView souhou_tv;
        @Bind(R.id.comment_tv)
        TextView comment_tv;
        @Bind(R.id.goods_name_tv)
        TextView goods_name_tv;
        @Bind(R.id.price_2_tv)
        TextView price_2_tv;
        @Bind(R.id.price_1_tv)
        TextView price_1_tv;
        @Bind(R.id.image)
        SimpleDraweeView image;

        /**
         * Reuses the shopping-cart row layout. It hides the row's check and quantity views and
         * gives the image a 12dp left margin converted to pixels. The cast needs the image's
         * parent to be a LinearLayout.
         */
        public RefundGoodsListHolder(ViewGroup parent) {
            super(parent, R.layout.item_shop_cart);
            ButterKnife.bind(this, itemView);
            $(R.id.check_img).setVisibility(View.GONE);
            $(R.id.number_ly).setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image.getLayoutParams();
            params.leftMargin = GUtils.dip2px(12);
            image.setLayoutParams(params);

        }

        @Override
        public void setData(RefundDetailsEntity.RefundDetailsGoods data) {
            super.setData(data);

            // goods_img is turned into a full address by ImageHelper before Fresco loads it.
            new FrescoImageLoader().dispalyImage(ImageHelper.getImageUrl(data.goods_img), image);
            goods_name_tv.setText(data.goods_name + "");
            // getPrice splits the refund price into two strings, and elements 0 and 1 fill the two
            // price views.
            price_1_tv.setText(ApiHelper.getPrice(data.back_goods_price + "")[0]);
            price_2_tv.setText(ApiHelper.getPrice(data.back_goods_price + "")[1]);
            // Shows the returned quantity followed by the 件 unit.
            goods_attrs_tv.setText(data.back_goods_number + "件");
        }
    }

    public class MessageAdapter extends RecyclerArrayAdapter<RefundDetailsEntity.RefundDetailsMessage> {

        public MessageAdapter(Context context) {
            super(context);
        }

        @Override
        public MessageHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new MessageHolder(parent);

        }
    }

    public class MessageHolder extends BaseViewHolder<RefundDetailsEntity.RefundDetailsMessage> {
        @Bind(R.id.name_tv)
        TextView name_tv;
        @Bind(R.id.message_tv)
        TextView message_tv;

        public MessageHolder(ViewGroup parent) {
            super(parent, R.layout.item_message);
            ButterKnife.bind(this, itemView);

        }

        @Override
        public void setData(RefundDetailsEntity.RefundDetailsMessage data) {
            super.setData(data);
            // Type "0" is a customer-service message, labeled 客服 and drawn in red; "1" is the
            // user's own, labeled 我说 and drawn in black. Any other or empty type leaves a reused
            // row's old text and colors.
            if (!TextUtils.isEmpty(data.type))
                switch (data.type) {
                    case "0":
                        name_tv.setText("客服：");
                        message_tv.setText(data.message + "");
                        name_tv.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                        message_tv.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                        break;
                    case "1":
                        name_tv.setText("我说：");
                        message_tv.setText(data.message + "");
                        name_tv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_black));
                        message_tv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_black));
                        break;
                }

        }
    }
}
