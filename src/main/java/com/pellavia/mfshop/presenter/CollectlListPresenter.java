/*
 * Lists the user's collected goods and handles removing one. getData fetches the list into the
 * adapter through hotsObserver; a row tap opens the goods details screen. The row's delete icon
 * goes through the adapter's delete listener to a confirmation dialog, then to a cancel-collect
 * request whose result observer2 reports. A successful removal does not touch the adapter here; it
 * posts an EventBus status event, and this presenter changes the rows only through getData.
 * initAdapter must run first, since both observers and the listeners use the adapter it creates.
 */
package com.pellavia.mfshop.presenter;

import android.content.Context;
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
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.base.BaseModel;
import com.pellavia.mfshop.base.BasePresenter;
import com.pellavia.mfshop.contract.CollectlListContract;
import com.pellavia.mfshop.contract.PersonalInformationContract;
import com.pellavia.mfshop.event.EventStatus;
import com.pellavia.mfshop.http.entity.ShopCartEntity;
import com.pellavia.mfshop.image.FrescoImageLoader;
import com.pellavia.mfshop.image.ImageHelper;
import com.pellavia.mfshop.view.GoodsDetailsActivity;
import com.lorvevio.xicheng.R;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.Observer;

public class CollectlListPresenter extends BasePresenter<BaseModel, CollectlListContract.View> implements CollectlListContract.Presenter {

    private CollectlListAdapter adapter;


    public CollectlListPresenter(CollectlListContract.View rootView) {
        super(rootView);
    }

    @Override
    public void initAdapter(final Context context) {
        adapter = new CollectlListAdapter(context);
        mRootView.setAdapter(adapter);

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mRootView.launchActivity(GoodsDetailsActivity.getIntent(context, adapter.getItem(position).goods_id));
            }
        });

        // Set right after the adapter is created and before any data arrives, because
        // OnCreateViewHolder copies the listener into each holder at creation; holders made before
        // this call would keep a null listener and ignore delete taps.
        adapter.setOnFollowDeleteListener(new CollectlListContract.OnFollowDeleteListener() {
            @Override
            public void onDelete(final int position) {
                mRootView.showDeleteDialog(new PersonalInformationContract.callback() {
                    @Override
                    public void back(String text) {
                        // The dialog's text argument is ignored; when confirmation arrives, the
                        // item is looked up again by the position captured at tap time.
                        mRootView.showLoading();
                        addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.cancelCollect(adapter.getItem(position).goods_id), observer2));
                    }
                });
            }
        });
    }


    public void getData(boolean showLoading) {
        if (showLoading)
            mRootView.showLoading();
        addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.getCollectList(), hotsObserver));
    }

    private Observer<WrapperRspEntity<List<ShopCartEntity>>> hotsObserver = new Observer<WrapperRspEntity<List<ShopCartEntity>>>() {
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
        public void onNext(WrapperRspEntity<List<ShopCartEntity>> data) {
            // With code 1 and a list, a non-empty list replaces the rows and shows content, while
            // an empty one clears them before showing the empty state. A null list or any other
            // code shows the empty state but keeps the previous rows.
            if (data.getData() != null && data.getCode() == 1) {
                if (!data.getData().isEmpty() ) {
                    mRootView.showContent();
                    adapter.clear();
                    adapter.addAll(data.getData());
                } else {
                    adapter.clear();
                    mRootView.showEmpty();
                }
            } else
                mRootView.showEmpty();
        }
    };

    private Observer<WrapperRspEntity> observer2 = new Observer<WrapperRspEntity>() {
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
            // The server message is shown whatever the code; the COLLECTLIST event goes out only
            // on code 1.
            if (wrapperRspEntity.getCode() == 1)
                EventBus.getDefault().post(new EventStatus(EventStatus.Status.COLLECTLIST));
            mRootView.showMessage(wrapperRspEntity.getMsg());
        }
    };

    public class CollectlListAdapter extends RecyclerArrayAdapter<ShopCartEntity> {

        private CollectlListContract.OnFollowDeleteListener mOnFollowDeleteListener;


        public CollectlListAdapter(Context context) {
            super(context);
        }

        @Override
        public CollectlListHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new CollectlListHolder(parent, mOnFollowDeleteListener);
        }

        public CollectlListContract.OnFollowDeleteListener getOnFollowDeleteListener() {
            return mOnFollowDeleteListener;
        }

        public void setOnFollowDeleteListener(CollectlListContract.OnFollowDeleteListener mOnFollowDeleteListener) {
            this.mOnFollowDeleteListener = mOnFollowDeleteListener;
        }
    }

    public class CollectlListHolder extends BaseViewHolder<ShopCartEntity> {
        @Bind(cn.lemon.multi.R.id.image)
        SimpleDraweeView image;
        @Bind(R.id.goods_name_tv)
        TextView goods_name_tv;
        @Bind(R.id.tips_2_tv)
        TextView tips_2_tv;
        @Bind(R.id.price_1_tv)
        TextView price_1_tv;
        @Bind(R.id.price_2_tv)
        TextView price_2_tv;
        @Bind(R.id.goods_attrs_tv)
        TextView goods_attrs_tv;
        @Bind(R.id.delete_img)
        ImageView delete_img;

        private CollectlListContract.OnFollowDeleteListener mOnFollowDeleteListener;

        public CollectlListHolder(ViewGroup parent, CollectlListContract.OnFollowDeleteListener listener) {
            // Reuses the shopping-cart row: check_img and number_ly are hidden, follow_ly is
            // shown, and the image gets a 12 dp left margin converted to pixels by GUtils.dip2px.
            super(parent, R.layout.item_shop_cart);
            ButterKnife.bind(this, itemView);
            mOnFollowDeleteListener = listener;
            $(R.id.check_img).setVisibility(View.GONE);
            $(R.id.number_ly).setVisibility(View.GONE);
            $(R.id.follow_ly).setVisibility(View.VISIBLE);
            // The cast assumes the image's layout params are LinearLayout params; any other kind
            // would throw ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image.getLayoutParams();
            params.leftMargin = GUtils.dip2px(12);
            image.setLayoutParams(params);
            // INVISIBLE rather than GONE keeps the attribute text's space in the row.
            goods_attrs_tv.setVisibility(View.INVISIBLE);
            delete_img.setOnClickListener(mOnClickListener);
        }

        @Override
        public void setData(ShopCartEntity data) {
            super.setData(data);
            new FrescoImageLoader().dispalyImage(ImageHelper.getImageUrl(data.goods_img), image);
            // Concatenating with "" means a null name shows as the text "null" instead of
            // throwing.
            goods_name_tv.setText(data.goods_name + "");
            // getPrice returns an array whose first two entries fill the two price views; a null
            // price becomes the string "null" before it is passed in.
            price_1_tv.setText(ApiHelper.getPrice(data.goods_price + "")[0]);
            price_2_tv.setText(ApiHelper.getPrice(data.goods_price + "")[1]);
        }

        private View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.delete_img:
                        if (mOnFollowDeleteListener != null) {
                            // getAdapterPosition gives the row's current position in the adapter
                            // rather than the one it had when bound, so the presenter looks up the
                            // item now shown in that row.
                            mOnFollowDeleteListener.onDelete(getAdapterPosition());
                        }
                        break;
                }
            }
        };
    }
}
