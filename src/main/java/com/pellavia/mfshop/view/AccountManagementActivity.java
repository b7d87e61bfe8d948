/*
 * Account screen that shows the user's image, user name, nick name, sex icon and balance, and
 * opens personal information, address list, password change and the balance screen. initPresenter
 * registers for EventBus and creates the presenter, and onDestroy unregisters it. The presenter is
 * asked for user info in initData and again on a LOGIN event, and returns the result through
 * setUserInfo. Loading and messages go to DialogUtils and GUtils toasts.
 */
package com.pellavia.mfshop.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gutils.GUtils;
import com.pellavia.mfshop.base.BaseActivity;
import com.pellavia.mfshop.contract.AccountManagementContract;
import com.pellavia.mfshop.event.EventStatus;
import com.pellavia.mfshop.http.entity.UserInfoEntity;
import com.pellavia.mfshop.image.FrescoImageLoader;
import com.pellavia.mfshop.image.ImageHelper;
import com.pellavia.mfshop.presenter.AccountManagementPresenter;
import com.pellavia.mfshop.utils.DialogUtils;
import com.lorvevio.xicheng.R;

import de.greenrobot.event.EventBus;

/**
 * Desc:账户管理
 */
public class AccountManagementActivity extends BaseActivity<AccountManagementPresenter>
        implements AccountManagementContract.View {

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_management;
    }

    @Bind(R.id.top_title_tv)
    TextView top_title_tv;
    @Bind(R.id.account_balance_tv)
    TextView account_balance_tv;

    @Bind(R.id.user_name_tv)
    TextView user_name_tv;
    @Bind(R.id.nick_name_tv)
    TextView nick_name_tv;
    @Bind(R.id.sex_img)
    ImageView sex_img;
    @Bind(R.id.image)
    SimpleDraweeView image;

    /**
     * Each listed id leads to one target, and ids not listed do nothing; account_ly passes its
     * title text to UpdataPwdActivity.getIntent.
     */
    @OnClick({R.id.top_back_img, R.id.mine_ly,R.id.balance_ly, R.id.address_ly, R.id.account_ly})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_back_img://返回
                killMyself();
                break;
            case R.id.balance_ly://账户余额
                launchActivity(new Intent(getContext(),AccountBalanceActivity.class));
                break;
            case R.id.mine_ly://Mine
                launchActivity(new Intent(getContext(), PersonalInformationActivity.class));
                break;
            case R.id.address_ly://地址
                launchActivity(new Intent(getContext(), AddressListActivity.class));
                break;
            case R.id.account_ly://密码
                launchActivity(UpdataPwdActivity.getIntent(getContext(),"修改密码"));
                break;

        }
    }

    @Override
    public void initView() {
        top_title_tv.setText(R.string.account_manager);
        setBackground(R.id.mine_ly);
        setBackground(R.id.address_ly);
        setBackground(R.id.account_ly);
        setBackground(R.id.balance_ly);
    }

    @Override
    public void initData() {
        mPresenter.initInfo();
    }

    @Override
    public void initPresenter() {
        // This must pair with the unregister in onDestroy; it is what lets a LOGIN event reach
        // onEventMainThread.
        EventBus.getDefault().register(this);
        mPresenter = new AccountManagementPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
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
     * Requests the same info as initData when a LOGIN status arrives, so the screen shows the
     * account that has just signed in.
     */
    public void onEventMainThread(EventStatus event) {
        if (event.getStatus() == EventStatus.Status.LOGIN) {
            mPresenter.initInfo();
        }
    }




    @Override
    public void setUserInfo(UserInfoEntity userInfo) {
        // userInfo must not be null, because its fields are read directly; a new loader is made on
        // each call.
        FrescoImageLoader loader = new FrescoImageLoader();
        loader.dispalyImage(ImageHelper.getImageUrl(userInfo.image + ""),image);
        user_name_tv.setText(userInfo.user_name + "");
        nick_name_tv.setText(userInfo.nick_name + "");
        account_balance_tv.setText("\uffe5"+userInfo.user_money);
        // Made visible before the switch because case 2 hides it; without this, a later call with
        // sex 0 or 1 would leave the icon hidden.
        sex_img.setVisibility(View.VISIBLE);
        // 0 shows ic_nan and 1 shows ic_nv, while 2 hides the icon; any other value leaves it
        // visible with whatever image it already had.
        switch (userInfo.sex) {
            case 0:
                sex_img.setImageResource(R.drawable.ic_nan);
                break;
            case 1:
                sex_img.setImageResource(R.drawable.ic_nv);
                break;
            case 2:
                sex_img.setVisibility(View.GONE);
            default:
                break;
        }
    }
}
