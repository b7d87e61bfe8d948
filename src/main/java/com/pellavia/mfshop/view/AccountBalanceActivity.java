/*
 * Displays an amount that the presenter supplies through setMoney, and opens other screens from
 * four clickable views. initPresenter registers the activity with the default EventBus and creates
 * an AccountBalancePresenter; onDestroy unregisters it. The presenter is asked for data from
 * initData and on a LOGIN event, and through updataUserInfo on each onResume. Loading and messages
 * go to DialogUtils and GUtils toasts.
 */
package com.pellavia.mfshop.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gutils.GUtils;
import com.pellavia.mfshop.base.BaseActivity;
import com.pellavia.mfshop.contract.AccountBalanceContract;
import com.pellavia.mfshop.event.EventStatus;
import com.pellavia.mfshop.presenter.AccountBalancePresenter;
import com.pellavia.mfshop.utils.DialogUtils;
import com.lorvevio.xicheng.R;

import de.greenrobot.event.EventBus;

public class AccountBalanceActivity extends BaseActivity<AccountBalancePresenter>
        implements AccountBalanceContract.View{

    @Bind(R.id.top_title_tv)
    TextView top_title_tv;
    @Bind(R.id.account_balance_tv)
    TextView account_balance_tv;


    /**
     * balance_ly and withdrawals_ly open the same RechargeActivity and differ only in the INT_KEY
     * extra, 2 or 3; ids not listed here do nothing.
     */
    @OnClick({R.id.top_back_img, R.id.balance_ly, R.id.withdrawals_ly, R.id.record_ly})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_back_img:
                killMyself();
                break;
            case R.id.balance_ly:
                Intent balaceIntent = new Intent(getContext(),RechargeActivity.class);
                balaceIntent.putExtra("INT_KEY",2);
                launchActivity(balaceIntent);
                break;
            case R.id.withdrawals_ly:
                Intent withdrawalsIntent = new Intent(getContext(),RechargeActivity.class);
                withdrawalsIntent.putExtra("INT_KEY",3);
                launchActivity(withdrawalsIntent);
                break;
            case R.id.record_ly:
                launchActivity(new Intent(getContext(), RecordActivity.class));
                break;

        }
    }

    /**
     * EventBus delivers each posted EventStatus here on the main thread; any status other than
     * LOGIN is ignored.
     */
    public void onEventMainThread(EventStatus event) {
        if (event.getStatus() == EventStatus.Status.LOGIN) {
            //登录
            mPresenter.initData();

        }
    }

    @Override
    protected void onResume() {
        // Runs each time the screen returns to the front, for example after RechargeActivity or
        // RecordActivity closes, so the user info is requested again.
        super.onResume();
        //更新用户信息
        mPresenter.updataUserInfo();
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

    @Override
    public void setMoney(String money) {
        // The text is shown exactly as given; no currency sign is added here.
        account_balance_tv.setText(money);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_balance;
    }

    @Override
    public void initPresenter() {
        // This registration must be matched by the unregister in onDestroy, or EventBus keeps a
        // reference to the finished activity and still calls it.
        EventBus.getDefault().register(this);
        mPresenter = new AccountBalancePresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        top_title_tv.setText(R.string.account_balance);
        setBackground(R.id.balance_ly);
        setBackground(R.id.withdrawals_ly);
        setBackground(R.id.record_ly);
    }

    @Override
    public void initData() {
        mPresenter.initData();
    }

}
