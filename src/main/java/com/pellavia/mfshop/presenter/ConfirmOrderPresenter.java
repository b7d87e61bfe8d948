/*
 * Runs an order-confirmation screen for one product. setData reads the goods id, attribute and
 * order type from the Intent. getData fetches a CreateOrderEntity for the current goods,
 * attribute, coupon and address ids, and observer fills the goods list, shipping, address and
 * price. requestCode, set by onActivityResult or canleBouns, tells observer whether to redo only
 * the address, only the price, or the whole screen. count() gives the payable amount from total,
 * shipping and entered points, and submitOrder sends it with the chosen address, coupon, message
 * and points.
 */
package com.pellavia.mfshop.presenter;

import android.app.Activity;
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
import com.pellavia.mfshop.contract.ConfirmOrderContract;
import com.pellavia.mfshop.http.entity.AddressEntity;
import com.pellavia.mfshop.http.entity.BounsEntity;
import com.pellavia.mfshop.http.entity.CreateOrderEntity;
import com.pellavia.mfshop.http.entity.OrderInfoEntity;
import com.pellavia.mfshop.http.entity.SubmitOrderEntity;
import com.pellavia.mfshop.image.FrescoImageLoader;
import com.pellavia.mfshop.image.ImageHelper;
import com.pellavia.mfshop.view.AddressListActivity;
import com.pellavia.mfshop.view.BounsActivity;
import com.pellavia.mfshop.view.ConfirmOrderActivity;
import com.lorvevio.xicheng.R;

import rx.Observer;

public class ConfirmOrderPresenter extends BasePresenter<BaseModel, ConfirmOrderContract.View> implements ConfirmOrderContract.Presenter {
    private ConfirmOrderAdapter adapter;
    private BounsEntity bounsEntity;
    private String bonus_id = "";// 红包id
    private String address_id = "";
    private CreateOrderEntity entity;
    private String goods_id = "";// 商品ID
    private String attribute = "";// 商品属性ID
    /**
     * Sent as the order type field on submit.
     */
    private String itType = "";
    /**
     * Zero means no screen result yet, which makes observer take its full-refresh branch.
     */
    private int requestCode = 0;
    private double integral = 0;//使用积分
    /**
     * Shares this view and is used only to refresh the cart count after a successful submit; it is
     * destroyed together with this presenter.
     */
    private UserInfoPresenter presenter;

    public ConfirmOrderPresenter(ConfirmOrderContract.View rootView) {
        super(rootView);
        presenter = new UserInfoPresenter(rootView);
    }

    public void setData(Intent intent) {
        goods_id = intent.getStringExtra("goodsIdNumber");
        this.attribute = intent.getStringExtra("goodsAttStr");
        this.itType = intent.getStringExtra("intentType");
        // Actions stay disabled until a fetch succeeds and observer calls setClick(true).
        mRootView.setClick(false);
        // An empty coupon lets count, submitOrder and canleBouns read bounsEntity before any
        // coupon is chosen.
        bounsEntity = new BounsEntity();
    }

    @Override
    public void initAdapter(Context context) {
        adapter = new ConfirmOrderAdapter(context);
        mRootView.setAdapter(adapter);
    }

    public void getData(boolean isShowLoading) {
        if (isShowLoading) mRootView.showLoading();
        // The ids start as empty strings, so the first request goes out with no coupon and no
        // chosen address.
        addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.getOrderInfos(goods_id, attribute, bonus_id, address_id), observer));
    }

    /**
     * Reads entity from the last successful fetch; the view is only made clickable after one.
     */
    public void submitOrder() {
        if (TextUtils.isEmpty(entity.address_id))
            mRootView.showMessage("请选择收货地址");
        else {
            mRootView.showLoading();
            // Null or empty coupon fields are sent as "", so an order without a coupon carries
            // three empty coupon values.
            String b_money = TextUtils.isEmpty(bounsEntity.type_money) ? "" : bounsEntity.type_money;
            String b_ID = TextUtils.isEmpty(bounsEntity.bonus_id) ? "" : bounsEntity.bonus_id;
            String s = TextUtils.isEmpty(bounsEntity.bonus_type_id) ? "" : bounsEntity.bonus_type_id;
            String liyan = mRootView.getLiuYan();
            OrderInfoEntity infoEntity = new OrderInfoEntity();
            infoEntity.goods_id = goods_id;
            infoEntity.address_id = entity.address_id;
            // amount carries the raw goods total, while money_paid below also includes shipping
            // and points.
            infoEntity.amount = entity.total;
            //支付的金额=商品金额+运费-积分提供
            infoEntity.money_paid = String.valueOf(count());
            infoEntity.shipping_fee = entity.shipping_fee;
            infoEntity.expressage_id = entity.shipping_id;
            infoEntity.redpacket = b_money;
            infoEntity.bonus_id = b_ID;
            infoEntity.bonus_type_id = s;
            infoEntity.message = liyan;
            // Sent as a Double string, so 20 points become "20.0".
            infoEntity.integral = String.valueOf(integral);
            infoEntity.goods_attr_id = attribute;
            infoEntity.type = itType;
            addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.submitOrder(infoEntity), submitObserver));
        }
    }


    public void selectAddress(Context context) {
        Intent intent = new Intent(context, AddressListActivity.class);
        // Opens the address list with isDefult false; the chosen address returns through
        // onActivityResult.
        intent.putExtra("isDefult", false);
        mRootView.launchActivityForResult(intent, ConfirmOrderActivity.ADDRESS_REQUESTCODE);
    }

    public void selectBouns(Context context) {
        Intent intent = new Intent(context, BounsActivity.class);
        intent.putExtra("money", entity.total);
        mRootView.launchActivityForResult(intent, ConfirmOrderActivity.BOUNS_REQUESTCODE);
    }

    public void selectDistribution(Context context) {
    }

    /**
     * Holds the order's goods rows; observer fills it in the full-refresh branch.
     */
    public class ConfirmOrderAdapter extends RecyclerArrayAdapter<CreateOrderEntity.CreateOrderGoodsEntity> {
        public ConfirmOrderAdapter(Context context) {
            super(context);
        }

        @Override
        public ConfirmOrderHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new ConfirmOrderHolder(parent);
        }
    }

    public class ConfirmOrderHolder extends BaseViewHolder<CreateOrderEntity.CreateOrderGoodsEntity> {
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

        public ConfirmOrderHolder(ViewGroup parent) {
            // Reuses the cart item layout, hiding the check and quantity controls and adding a 12
            // dp left margin to the image. The cast needs the image's parent to be a LinearLayout.
            super(parent, R.layout.item_shop_cart);
            ButterKnife.bind(this, itemView);
            $(R.id.check_img).setVisibility(View.GONE);
            $(R.id.number_ly).setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image.getLayoutParams();
            params.leftMargin = GUtils.dip2px(12);
            image.setLayoutParams(params);
        }

        @Override
        public void setData(CreateOrderEntity.CreateOrderGoodsEntity data) {
            super.setData(data);
            new FrescoImageLoader().dispalyImage(ImageHelper.getImageUrl(data.goods_img), image);
            goods_name_tv.setText(data.title + "");
            // ApiHelper.getPrice returns an array of at least two strings; element 0 goes to
            // price_1_tv and element 1 to price_2_tv.
            price_1_tv.setText(ApiHelper.getPrice(data.price + "")[0]);
            price_2_tv.setText(ApiHelper.getPrice(data.price + "")[1]);
            // Shows the quantity with 件, then 免运费 when shipping equals "1" and 不免运费 for any other
            // value.
            goods_attrs_tv.setText(data.shop_num + "件," + (TextUtils.equals(data.shipping, "1") ? "免运费" : "不免运费"));
        }
    }

    private Observer<WrapperRspEntity<SubmitOrderEntity>> submitObserver = new Observer<WrapperRspEntity<SubmitOrderEntity>>() {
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
        public void onNext(WrapperRspEntity<SubmitOrderEntity> data) {
            mRootView.showMessage(data.getMsg());
            // On success it refreshes the cart badge, hands the result to the payment step, and
            // closes this screen, in that order.
            if (data.getCode() == 1) {
                presenter.getCartNumber();
                mRootView.goPay(data.getData());
                mRootView.killMyself();
            }
        }
    };

    private Observer<WrapperRspEntity<CreateOrderEntity>> observer = new Observer<WrapperRspEntity<CreateOrderEntity>>() {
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
        public void onNext(WrapperRspEntity<CreateOrderEntity> data) {
            if (data.getCode() == 1) {
                entity = data.getData();
                mRootView.setClick(true);
                // requestCode is not cleared here, so every later fetch follows the same branch
                // until another result or canleBouns changes it.
                switch (requestCode) {
                    case ConfirmOrderActivity.ADDRESS_REQUESTCODE:
                        setAddress();
                        break;
                    case ConfirmOrderActivity.BOUNS_REQUESTCODE:
                        // After a coupon change only the price is redrawn, using the freshly
                        // fetched total.
                        mRootView.setPrice(count() + "");
                        break;
                    default:
                        // An empty goods list leaves the previous rows in place.
                        if (!entity.goods.isEmpty()) {
                            adapter.clear();
                            adapter.addAll(entity.goods);
                        }
                        mRootView.setInfo(entity);
                        mRootView.setDistribution(entity.shipping_fee);
                        setAddress();
                        mRootView.setPrice(count() + "");
                        break;
                }
            }
        }
    };

    /**
     * Adds total and shipping fee, subtracts points, and floors at zero. With total "100",
     * shipping "10" and 20 points the price is 90.0; with 150 points it is 0.
     */
    private double count() {
        double presentPrice = Double.parseDouble(entity.total) + Double.valueOf(entity.shipping_fee) - integral;
        return presentPrice <= 0 ? 0 : presentPrice;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored; requestCode is stored before the fetch so observer picks
        // the matching branch.
        if (resultCode == Activity.RESULT_OK) {
            this.requestCode = requestCode;
            switch (requestCode) {
                case ConfirmOrderActivity.ADDRESS_REQUESTCODE:
                    // This local entity is the chosen address and shadows the order field of the
                    // same name.
                    AddressEntity entity = (AddressEntity) data.getSerializableExtra("DATA_KEY");
                    address_id = entity.address_id;
                    getData(true);
                    break;
                case ConfirmOrderActivity.BOUNS_REQUESTCODE:
                    bounsEntity = (BounsEntity) data.getSerializableExtra("DATA_KEY");
                    mRootView.setBouns(bounsEntity);
                    // The price is redrawn at once from the previous fetch, and the refetch
                    // without spinner then updates it for the new coupon.
                    mRootView.setPrice(count() + "");
                    bonus_id = bounsEntity.bonus_id;
                    getData(false);
                    break;
            }
        }
    }

    /**
     * Clears the coupon and its id and refetches. requestCode 3 limits the refresh to the price.
     */
    public void canleBouns() {
        mRootView.setBouns(null);
        // An empty coupon makes submitOrder send empty coupon fields again.
        bounsEntity = new BounsEntity();
        mRootView.setPrice(count() + "");
        bonus_id = "";
        requestCode = ConfirmOrderActivity.BOUNS_REQUESTCODE;
        getData(false);
    }

    /**
     * Returns false only for blank input and true otherwise. Input above integrala is rejected
     * first, then input above integral, and either case clears the field. With integrala "50",
     * integral "30" and input "40", the second check shows its message and clears the field.
     */
    public boolean isIntegral() {
        String editIntegral = mRootView.getintegral().trim();
        if (TextUtils.isEmpty(editIntegral))
            return false;
        else if (Double.parseDouble(editIntegral) > Double.parseDouble(entity.integrala)) {
            mRootView.showMessage("不能超出抵用限额");
            mRootView.setintegral("");
            return true;
        } else if (Double.parseDouble(editIntegral) > Double.parseDouble(entity.integral)) {
            mRootView.showMessage("您的抵用金额不足");
            mRootView.setintegral("");
            return true;
        }
        return true;
    }

    public void setIntegral() {
        String editIntegral = mRootView.getintegral().trim();
        // Blank input resets the points to 0, so the price goes back to total plus shipping.
        if (!TextUtils.isEmpty(editIntegral))
            integral = Double.parseDouble(editIntegral);
        else
            integral = 0;
        mRootView.setPrice(count() + "");
    }

    private void setAddress() {
        // Nothing is drawn when the order has no address id, so a previously shown address stays
        // on screen.
        if (!TextUtils.isEmpty(entity.address_id)) {
            AddressEntity addressEntity = new AddressEntity();
            addressEntity.is_default = entity.is_default;
            addressEntity.username = entity.user_name;
            addressEntity.address = entity.address;
            addressEntity.address_id = entity.address_id;
            addressEntity.telnumber = entity.mobile;
            mRootView.setAddress(addressEntity);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the helper presenter as well, so its requests end with this screen.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
