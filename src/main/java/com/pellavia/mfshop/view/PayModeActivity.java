/*
 * Payment-method screen. The presenter is built from the launching intent and fills the amount,
 * title and subtitle through setMoney, setTitle and setViceTitle. A tap on a payment row asks the
 * presenter to pay with that row's channel. The presenter can call back payMent, which hands
 * charge data to Pingpp.createPayment, or goEdit, which opens the fill-form screen. It can also
 * disable both rows with btnSetClickable. Every activity result is forwarded to the presenter, and
 * showDialog offers a confirm prompt whose positive button runs a callback the presenter supplies.
 */
package com.pellavia.mfshop.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gutils.GUtils;
import com.pellavia.mfshop.base.BaseActivity;
import com.pellavia.mfshop.contract.PayModeContract;
import com.pellavia.mfshop.contract.SettingContract;
import com.pellavia.mfshop.presenter.PayModePresenter;
import com.pellavia.mfshop.utils.DialogUtils;
import com.pellavia.mfshop.weight.popup.DialogPopup;
import com.lorvevio.xicheng.R;
import com.pingplusplus.android.Pingpp;

public class PayModeActivity extends BaseActivity<PayModePresenter> implements PayModeContract.View {

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_mode;
    }

    /**
     * One handler serves all three ids. The two payment rows differ only in the fixed channel
     * string they pass to the presenter.
     */
    @OnClick({R.id.top_back_img, R.id.weixin_ly, R.id.zhifubao_ly})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.top_back_img:
                killMyself();
                break;
            case R.id.weixin_ly:
                mPresenter.payment("wx_pub");
                break;
            case R.id.zhifubao_ly:
                mPresenter.payment("alipay_wap");
                break;

        }
    }


    @Override
    public void initPresenter() {
        // The presenter receives this screen's launching intent. It has to exist before initData,
        // which calls straight into it.
        mPresenter = new PayModePresenter(this, getIntent());
    }

    @Override
    public void initView() {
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

    @Bind(R.id.money_tv)
    TextView money_tv;

    @Override
    public void setMoney(String money) {
        // Appending an empty string makes the value text, so a null money is shown as the text
        // null.
        money_tv.setText(money + "");
    }

    @Override
    public void btnSetClickable(boolean clickable) {
        // Both payment rows are toggled together. They are looked up by id each time because only
        // the three text views are kept as fields.
        findViewById(R.id.weixin_ly).setClickable(clickable);
        findViewById(R.id.zhifubao_ly).setClickable(clickable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded without checking resultCode, so the presenter also sees cancelled
        // or failed results.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showDialog(String message, final SettingContract.callback back) {
        DialogPopup.Builder builder = new DialogPopup.Builder(this);
        builder.setMessage(message);
        // Only the confirm button runs the callback; cancel has no listener attached.
        builder.setPositiveButton(R.string.determine, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back.onCall();
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    @Bind(R.id.top_title_tv)
    TextView title_tv;

    @Override
    public void setTitle(String title) {
        title_tv.setText(title);
    }

    @Bind(R.id.pay_mode_tv)
    TextView pay_mode_tv;

    @Override
    public void setViceTitle(String title) {
        pay_mode_tv.setText(title + "");
    }

    @Override
    public void payMent(String data) {
        // The data string from the presenter goes straight to the Pingpp SDK, with this activity
        // as the context that starts the payment.
        Pingpp.createPayment(this, data);
    }

    @Override
    public void goEdit(String money,String channel) {
        // FillFormActivity.getIntent takes the channel before the money, the reverse of this
        // method's parameter order.
        launchActivity(FillFormActivity.getIntent(getContext(),channel, money));
    }

}
