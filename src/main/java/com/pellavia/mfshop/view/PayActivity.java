/*
 * Lets the user pay for an order. PayPresenter receives the launching Intent and reports the
 * amount through setMoney, and each payment-row click passes a channel name to payment(). payMent
 * and gePingPP both hand a string to Pingpp.createPayment. The result comes back through
 * onActivityResult and is forwarded to the presenter. btnSetClickable lets the presenter enable or
 * disable the three payment rows together.
 */
package com.pellavia.mfshop.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gutils.GUtils;
import com.pellavia.mfshop.base.BaseActivity;
import com.pellavia.mfshop.contract.PayContract;
import com.pellavia.mfshop.contract.SettingContract;
import com.pellavia.mfshop.presenter.PayPresenter;
import com.pellavia.mfshop.utils.DialogUtils;
import com.pellavia.mfshop.weight.popup.DialogPopup;
import com.lorvevio.xicheng.R;
import com.pingplusplus.android.Pingpp;

/**
 * 类描述：   支付
 */
public class PayActivity extends BaseActivity<PayPresenter> implements PayContract.View {

    @Bind(R.id.top_title_tv)
    TextView title_tv;
    @Bind(R.id.money_tv)
    TextView money_tv;
    @Bind(R.id.top_right_tv)
    TextView top_right_tv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public void initPresenter() {
        mPresenter = new PayPresenter(this, getIntent());
    }

    @Override
    public void initView() {
        title_tv.setText(R.string.pay_title);
        setBackground(R.id.weixin_ly);
        setBackground(R.id.zhifubao_ly);
        setBackground(R.id.yue_ly);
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

    @OnClick({R.id.top_back_img, R.id.yue_ly, R.id.weixin_ly, R.id.zhifubao_ly, R.id.top_right_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back_img:
                killMyself();
                break;
            case R.id.yue_ly:
                // The channel string is the only thing that distinguishes the three payment rows;
                // the presenter receives it unchanged.
                mPresenter.payment("balance");
                break;
            case R.id.weixin_ly:
                mPresenter.payment("wx_pub");
                break;
            case R.id.zhifubao_ly:
                mPresenter.payment("alipay_wap");
                break;
            // Opens MyOrderActivity with TYPE_5 under DATA_KEY. Only this case builds an Intent
            // here rather than going through the presenter.
            case R.id.top_right_tv:
                Intent intent = new Intent(getContext(), MyOrderActivity.class);
                intent.putExtra("DATA_KEY", MyOrderActivity.TYPE_5);
                launchActivity(intent);
                break;
        }
    }

    @Override
    public void setMoney(String m) {
        money_tv.setText(m + "");
    }

    @Override
    public void showRight() {
        // Makes top_right_tv visible and labels it, after which a tap opens the order list through
        // onClick.
        top_right_tv.setVisibility(View.VISIBLE);
        top_right_tv.setText(R.string.my_order_title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first. The presenter then sees every result, including the one returned after
        // Pingpp.createPayment.
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void gePingPP(String data) {
        // gePingPP and payMent make the same call, starting the Ping++ payment flow from this
        // activity with the given string. Its outcome arrives through onActivityResult.
        Pingpp.createPayment(this, data);
    }

    @Override
    public void btnSetClickable(boolean clickable) {
        // The three payment rows are toggled together, so the presenter can block new payment
        // clicks while one is under way and re-enable them afterwards.
        findViewById(R.id.weixin_ly).setClickable(clickable);
        findViewById(R.id.zhifubao_ly).setClickable(clickable);
        findViewById(R.id.yue_ly).setClickable(clickable);
    }

    @Override
    public void showDialog(String message, final SettingContract.callback back) {
        // Only the positive button calls back.onCall(); the negative button is given no listener.
        DialogPopup.Builder mBuilder = new DialogPopup.Builder(this);
        mBuilder.setMessage(message);
        mBuilder.setPositiveButton(R.string.determine, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back.onCall();
            }
        });
        mBuilder.setNegativeButton(R.string.cancel, null);
        mBuilder.show();
    }

    @Override
    public void payMent(String data) {
        Pingpp.createPayment(this, data);

    }
}
