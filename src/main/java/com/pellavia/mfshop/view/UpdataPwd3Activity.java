/*
 * Third and last step of changing a password, where the user types the new password. It reuses the
 * registration layout and hides that layout's username row. Clicks and every edit go to
 * UpdataPwd3Presenter, which is built from the launching Intent. The presenter calls back through
 * setNextBtnEnabled, setPwdShow and the loading and message methods. The password starts out shown
 * in plain text.
 */
package com.pellavia.mfshop.view;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gutils.GUtils;
import com.pellavia.mfshop.base.BaseActivity;
import com.pellavia.mfshop.contract.UpdataPwd3Contract;
import com.pellavia.mfshop.presenter.UpdataPwd3Presenter;
import com.pellavia.mfshop.utils.DialogUtils;
import com.pellavia.mfshop.weight.SimpleTextWatcher;
import com.lorvevio.xicheng.R;

/**
 *
 * @title 修改密码第三步
 */
public class UpdataPwd3Activity extends BaseActivity<UpdataPwd3Presenter> implements UpdataPwd3Contract.View {

    @Bind(R.id.pwd_edt)
    EditText pwd_edt;

    @Bind(R.id.pwd_show_img)
    ImageView pwd_show_img;

    @Bind(R.id.pwd_close_img)
    ImageView pwd_close_img;

    @Bind(R.id.top_title_tv)
    TextView top_title_tv;

    @Bind(R.id.over_btn)
    Button over_btn;
    @Bind(R.id.username_close_img)
    ImageView username_close_img;

    /**
     * Taken from the "title" extra that step two forwards.
     */
    private String title;

    @OnClick({R.id.top_back_img,R.id.pwd_close_img,R.id.pwd_show_ly,R.id.over_btn})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.top_back_img:
                killMyself();
                break;
            case R.id.pwd_close_img:
                pwd_edt.setText("");
                break;
            case R.id.pwd_show_ly:
                // The presenter holds the shown/hidden state; setPwdShow is the view method that
                // applies it to the icon and the text field.
                mPresenter.hideShow();
                break;
            case R.id.over_btn:
                // The keyboard is hidden before the presenter runs over, so its loading dialog and
                // messages are not covered.
                GUtils.closeInputMethod(this);
                mPresenter.over();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // This layout also contains username widgets, which initView hides because this flow does
        // not need them.
        return R.layout.activity_register3;
    }

    @Override
    public void initPresenter() {
        mPresenter = new UpdataPwd3Presenter(this, getIntent());
    }

    @Override
    public void initView() {
        title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            top_title_tv.setText(title);
        }
        // These two views are not bound fields, so they are found by id and hidden here.
        findViewById(R.id.user_ly).setVisibility(View.GONE);
        findViewById(R.id.userName_hint_tv).setVisibility(View.GONE);
        pwd_edt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Every edit, including the clearing done by the close image, notifies the
                // presenter, which reads the value back through getPwd.
                mPresenter.onTextChanged();
            }
        });
        // The field starts in plain-text mode, but pwd_show_img keeps whatever drawable the layout
        // gives it until setPwdShow is first called.
        pwd_edt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }

    /**
     * Left empty because the presenter already received the Intent in its constructor.
     */
    @Override
    public void initData() {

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
    public void setNextBtnEnabled(boolean isEnabled) {
        over_btn.setEnabled(isEnabled);
    }

    @Override
    public String getPwd() {
        return pwd_edt.getText().toString();
    }

    @Override
    public void setPwdShow(boolean isShow) {
        // true selects ic_select_s2 and shows the characters as typed; false selects ic_select_n2
        // and masks them. The icon and the text mode always change together.
        pwd_show_img.setImageResource(isShow ? R.drawable.ic_select_s2 : R.drawable.ic_select_n2);
        if(isShow){
            pwd_edt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }else{
            pwd_edt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
