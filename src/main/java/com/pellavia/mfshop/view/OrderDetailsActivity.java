/*
 * Shows the details of one order. The order id arrives in the launching Intent, and the presenter
 * built in initPresenter calls back into this view through setInfo, setAdapter and the navigation
 * methods. The view then fills in the address, amounts, payment method and status. The two bottom
 * buttons are relabelled or hidden per order status but always route to the presenter's cancel()
 * or ok(). The activity also listens on the default EventBus and closes itself when an
 * order-cancel event is posted.
 */
package com.pellavia.mfshop.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gutils.GUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.base.BaseActivity;
import com.pellavia.mfshop.contract.OrderDetailsContract;
import com.pellavia.mfshop.contract.PersonalInformationContract;
import com.pellavia.mfshop.http.entity.OrderDetailsEntity;
import com.pellavia.mfshop.http.entity.SubmitOrderEntity;
import com.pellavia.mfshop.presenter.OrderDetailsPresenter;
import com.pellavia.mfshop.presenter.OrderPresenter;
import com.pellavia.mfshop.utils.DialogUtils;
import com.pellavia.mfshop.weight.popup.DialogPopup;
import com.lorvevio.xicheng.R;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 类描述：   订单详情
 */
public class OrderDetailsActivity extends BaseActivity<OrderDetailsPresenter> implements OrderDetailsContract.View {

    @Bind(R.id.name_tv)
    TextView name_tv;
    @Bind(R.id.pay_sn_tv)
    TextView pay_sn_tv;
    @Bind(R.id.freight_tv)
    TextView freight_tv;
    @Bind(R.id.distribution_mode_tv)
    TextView distribution_mode_tv;
    @Bind(R.id.cancel_pay_tv)
    TextView cancel_pay_tv;
    @Bind(R.id.select_red_tv)
    TextView select_red_tv;
    @Bind(R.id.price_1_tv)
    TextView price_1_tv;
    @Bind(R.id.have_money_to_tv)
    TextView have_money_to_tv;
    @Bind(R.id.Integral_arrival_tv)
    TextView Integral_arrival_tv;
    @Bind(R.id.phone_tv)
    TextView phone_tv;
    @Bind(R.id.buttom_ly)
    LinearLayout buttom_ly;
    @Bind(R.id.address_tv)
    TextView address_tv;
    @Bind(R.id.buy_now_tv)
    TextView buy_now_tv;
    @Bind(R.id.create_time_tv)
    TextView create_time_tv;
    @Bind(R.id.top_title_tv)
    TextView top_title_tv;
    @Bind(R.id.goods_list)
    EasyRecyclerView goods_list;
    @Bind(R.id.commodity_amount_tv)
    TextView commodity_amount_tv;
    @Bind(R.id.price_2_tv)
    TextView price_2_tv;
    @Bind(R.id.defult_tv)
    TextView defult_tv;
    @Bind(R.id.address_right_img)
    ImageView address_right_img;


    /**
     * The order id travels under the extra key DATA_KEY, and this Intent later reaches
     * OrderDetailsPresenter through getIntent() in initPresenter.
     */
    public static Intent getIntent(Context context, String orderid) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra("DATA_KEY", orderid);
        return intent;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    public void initPresenter() {
        // Registration happens here and is undone in onDestroy, so the activity receives events
        // for its whole lifetime. The two calls must stay paired, or EventBus keeps a reference to
        // a finished activity.
        EventBus.getDefault().register(this);
        mPresenter = new OrderDetailsPresenter(this, getIntent());
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initView() {
        address_right_img.setVisibility(View.GONE);
        top_title_tv.setText(R.string.order_detial_title);
        // The anonymous LinearLayoutManager reports that it cannot scroll vertically, so the goods
        // list does not handle vertical scrolling itself.
        goods_list.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Runs after the layout manager is set, so any adapter installed through setAdapter meets
        // an already configured list.
        mPresenter.initAdapter(getContext());
    }

    /**
     * EventBus finds this method by its name and delivers OrderType events to it on the main
     * thread. Only the CANCLE event closes the screen; any other event is ignored.
     */
    public void onEventMainThread(OrderPresenter.OrderType type) {
        if (type.getEvent() == OrderPresenter.OrderEvent.CANCLE) {
            killMyself();
        }
    }


    @Override
    public void initData() {
        mPresenter.initData();
    }


    @Override
    public void showLoading() {
        DialogUtils.showTransparentLoadingDialog(getContext());
    }

    @Override
    public void hideLoading() {
        DialogUtils.hideProgressDialog();
    }

    @Override
    public void showMessage(String message) {
        GUtils.showShort(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * top_back_img closes the screen. cancel_pay_tv and buy_now_tv always call cancel() and ok(),
     * whatever label setInfo gave them.
     */
    @OnClick({R.id.top_back_img, R.id.cancel_pay_tv, R.id.buy_now_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back_img:
                killMyself();
                break;
            case R.id.cancel_pay_tv:
                mPresenter.cancel();
                break;
            case R.id.buy_now_tv:
                mPresenter.ok();
                break;
        }
    }

    @Override
    public void setInfo(OrderDetailsEntity entity) {
        // Appending "" turns a null field into the text "null" instead of throwing; the same
        // pattern is used for each entity field below.
        name_tv.setText(entity.consignee + "");
        phone_tv.setText(entity.mobile + "");
        defult_tv.setVisibility(View.GONE);
        address_tv.setText(entity.address + "");  // 地址
        pay_sn_tv.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        pay_sn_tv.setText(entity.order_sn + ""); // 订单号

        // shipping_name is parsed as HTML, so any markup in it is rendered rather than shown as
        // tags.
        distribution_mode_tv.setText(Html.fromHtml(entity.shipping_name + ""));  // 物流公司
        // add_time is read as seconds since the epoch. A null or non-numeric value makes
        // Long.parseLong throw NumberFormatException.
        create_time_tv.setText(time(getContext(), Long.parseLong(entity.add_time)) + ""); // 时间

        have_money_to_tv.setText(entity.pay_name + ""); //支付方式

        Integral_arrival_tv.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        // The integral line is filled in only when integral_money is non-empty and not exactly the
        // string "0.00". Otherwise the text keeps whatever it had, and a value such as "0" or
        // "0.0" still passes the test and is shown.
        if (!TextUtils.isEmpty(entity.integral_money)) {   // 积分
            if (!entity.integral_money.equals("0.00")) {
                // getPrice is called twice on the same input, and its elements 0 and 1 are joined
                // after the currency sign. The bonus, total and freight lines below use the same
                // pattern.
                Integral_arrival_tv.setText("￥" + ApiHelper.getPrice(entity.integral_money)[0] + ApiHelper.getPrice(entity.integral_money)[1]);
            }
        }
        select_red_tv.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        if (!TextUtils.isEmpty(entity.bonus)) { // 红包
            if (!entity.bonus.equals("0.00")) {
                select_red_tv.setText("￥" + ApiHelper.getPrice(entity.bonus)[0] + ApiHelper.getPrice(entity.bonus)[1]);
            }
        }
        commodity_amount_tv.setText("￥" + ApiHelper.getPrice(entity.total + "")[0] + ApiHelper.getPrice(entity.total + "")[1]); //商品金额

        // Freight carries a leading plus sign. Unlike the integral and bonus lines, it and the
        // goods total are written even when the amount is zero.
        freight_tv.setText("+￥" + ApiHelper.getPrice(entity.shipping_fee + "")[0] + ApiHelper.getPrice(entity.shipping_fee + "")[1]); //运费

        // The paid amount is split across two views: element 0 of getPrice goes to price_1_tv and
        // element 1 to price_2_tv, with no currency sign added here.
        price_1_tv.setText(ApiHelper.getPrice(entity.money_paid + "")[0]);
        price_2_tv.setText(ApiHelper.getPrice(entity.money_paid + "")[1]);

        // Status codes "1" to "5" set the title and reshape the two buttons. "1" changes only the
        // title. An empty or any other status leaves the title set in initView and the buttons as
        // laid out.
        if (!TextUtils.isEmpty(entity.order_status)) {
            switch (entity.order_status) {
                case "1":
                    top_title_tv.setText("待付款");
                    break;
                case "2":
                    top_title_tv.setText("已取消");
                    buy_now_tv.setText("放回购物车");
                    cancel_pay_tv.setVisibility(View.GONE);
                    break;
                case "3":
                    top_title_tv.setText("待发货");
                    buy_now_tv.setVisibility(View.GONE);
                    cancel_pay_tv.setText("退款");
                    cancel_pay_tv.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    top_title_tv.setText("已发货");
                    buy_now_tv.setText("确认收货");
                    cancel_pay_tv.setText("查看物流");
                    cancel_pay_tv.setVisibility(View.VISIBLE);

                    break;
                case "5":
                    top_title_tv.setText("已完成");
                    buy_now_tv.setText("再次购买");
                    cancel_pay_tv.setVisibility(View.GONE);
                    break;
            }
        }
    }


    //时间处理
    public static String time(Context context, long seconds) {
        // seconds is multiplied to milliseconds. For example, 86400 becomes
        // 86,400,000 ms, one day after the epoch, shown in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(seconds * 1000L));
    }

    @Override
    public void goPay(SubmitOrderEntity data) {
        // Opens PayActivity with the submitted order under DATA_KEY and the show flag set to
        // false. PayActivity hands its Intent to PayPresenter.
        Intent intent = new Intent(getContext(), PayActivity.class);
        intent.putExtra("DATA_KEY", data);
        intent.putExtra("show", false);
        launchActivity(intent);
    }

    @Override
    public void showDialog(final PersonalInformationContract.callback callback, String message) {
        // Only the positive button runs the callback, always with an empty string; the negative
        // button is given no listener.
        new DialogPopup.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.determine, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.back("");
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void setAdapter(OrderDetailsPresenter.OrderDetailsAdapter adapter) {
        goods_list.setAdapter(adapter);
    }


    @Override
    public void goKigistics(String data) {
        launchActivity(LogisticsActivity.getIntent(getContext(), data));
    }

    @Override
    public void goAddRefund(String id) {
        // The first argument to AddRefundActivity.getIntent is an empty string; only the order id
        // is supplied.
        launchActivity(AddRefundActivity.getIntent(getContext(), "", id));
    }

}
