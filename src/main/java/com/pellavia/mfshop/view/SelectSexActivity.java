/*
 * Gender selection screen. Tapping one of three rows sends code 0, 1 or 2 to SelectSexPresenter.
 * setSex, part of the view contract, shows the single check mark for a code, and setActivityResult
 * records the result returned to the caller. initData passes the launching Intent to the
 * presenter.
 */
package com.pellavia.mfshop.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gutils.GUtils;
import com.pellavia.mfshop.base.BaseActivity;
import com.pellavia.mfshop.contract.SelectSexContract;
import com.pellavia.mfshop.presenter.SelectSexPresenter;
import com.pellavia.mfshop.utils.DialogUtils;
import com.lorvevio.xicheng.R;

public class SelectSexActivity extends BaseActivity<SelectSexPresenter> implements SelectSexContract.View {
    @Bind(R.id.baomi_img)
    ImageView baomi_img;
    @Bind(R.id.top_title_tv)
    TextView top_title_tv;
    @Bind(R.id.nan_img)
    ImageView nan_img;
    @Bind(R.id.nv_img)
    ImageView nv_img;

    /**
     * The row-to-code mapping is nan_ly to 0, nv_ly to 1 and baomi_ly to 2, and setSex reads the
     * same codes to pick the image to show.
     */
    @OnClick({R.id.top_back_img, R.id.nan_ly, R.id.nv_ly, R.id.baomi_ly})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_back_img:
                killMyself();
                break;
            case R.id.nan_ly:
                mPresenter.setSex(0);
                break;
            case R.id.nv_ly:
                mPresenter.setSex(1);
                break;
            case R.id.baomi_ly:
                mPresenter.setSex(2);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gender;
    }

    @Override
    public void initPresenter() {
        mPresenter = new SelectSexPresenter(this);
    }

    @Override
    public void initView() {
        top_title_tv.setText(R.string.updata_gender);
    }

    @Override
    public void initData() {
        mPresenter.initData(getIntent());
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
    public void setActivityResult(int resultCode, Intent intent) {
        // setResult only records the result; the caller receives it once this activity finishes,
        // for example through killMyself.
        setResult(resultCode, intent);
    }

    @Override
    public void setSex(int sex) {
        // All three marks are hidden first, so codes 0 to 2 leave exactly one visible and any
        // other code leaves none.
        nan_img.setVisibility(View.GONE);
        nv_img.setVisibility(View.GONE);
        baomi_img.setVisibility(View.GONE);
        switch (sex) {
            case 0:
                nan_img.setVisibility(View.VISIBLE);
                break;
            case 1:
                nv_img.setVisibility(View.VISIBLE);
                break;
            case 2:
                baomi_img.setVisibility(View.VISIBLE);
                break;
        }
    }
}
