/*
 * Phone-number step of registration, acting as a passive MVP view for RegisterPresenter. Taps and
 * text changes are forwarded to the presenter, and the presenter updates the agreement icon, the
 * next button, loading and messages through the View methods. ButterKnife fills the fields from
 * layout ids and routes clicks to onClick. showSendDialog and goNext are the hooks for confirming
 * the SMS and opening Register2Activity with the phone and code.
 */
package com.pellavia.mfshop.view;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gutils.GUtils;
import com.pellavia.mfshop.base.BaseActivity;
import com.pellavia.mfshop.contract.PersonalInformationContract;
import com.pellavia.mfshop.contract.RegisterContract;
import com.pellavia.mfshop.presenter.RegisterPresenter;
import com.pellavia.mfshop.utils.DialogUtils;
import com.pellavia.mfshop.weight.SimpleTextWatcher;
import com.pellavia.mfshop.weight.popup.DialogPopup;
import com.lorvevio.xicheng.R;

/**
 * First registration step: phone number and the agreement tick. It shares activity_register2 with
 * UpdataPwdActivity and, unlike that screen, shows the agreement row. Register3Activity closes it
 * by its class name once the account exists.
 */
public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.View {

    /**
     * ButterKnife binds by field name and cannot reach private fields, so renaming these or making
     * them private breaks binding.
     */
    @Bind(R.id.phone_edt)EditText phone_edt;
    @Bind(R.id.xieyi_img)ImageView xieyi_img;
    @Bind(R.id.top_title_tv)TextView top_title_tv;
    @Bind(R.id.next_step_btn)Button next_step_btn;

    @OnClick({R.id.top_back_img,R.id.next_step_btn,R.id.xieyi_img})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.top_back_img:
                // Back closes the screen without involving the presenter.
                killMyself();
                break;
            case R.id.next_step_btn:
                // The keyboard is hidden before the presenter acts on the number.
                GUtils.closeInputMethod(this);
                mPresenter.next();
                break;
            case R.id.xieyi_img:
                // The tick state is not kept here. This only tells the presenter, and the icon
                // changes only when setSelectXieyi is called.
                mPresenter.isSelect();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register2;
    }

    @Override
    public void initPresenter() {
        mPresenter = new RegisterPresenter(this);
    }

    @Override
    public void initView() {
        top_title_tv.setText("注册");
        // The presenter starts with the agreement ticked.
        setSelectXieyi(true);
        phone_edt.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Every edit goes to the presenter, deletions and pastes included.
                mPresenter.textChange();
            }
        });
    }

    @Override
    public void initData() {
        // Runs the same check once before any typing, so the presenter sees the starting number.
        mPresenter.textChange();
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
    public void showMessage(String msg) {
        GUtils.showShort(msg);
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
    public String getPhone() {
        // Returned exactly as typed, with no trimming or validation here.
        return phone_edt.getText().toString();
    }

    @Override
    public void showSendDialog(final PersonalInformationContract.callback callback) {
        // Shows the number after a +86 prefix. Cancel does nothing more, and only the confirm
        // button runs the callback, passing an empty string.
        new DialogPopup.Builder(this)
           .setMessage("我们将发送短信验证码至：\n(+86)"+getPhone())
           .setNegativeButton(R.string.cancel, null)
           .setPositiveButton(R.string.determine, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.back("");
            }
        }).show();
    }

    @Override
    public void setSelectXieyi(boolean isSelect) {
        // ic_select_s2 for ticked, ic_select_n2 for not ticked.
        xieyi_img.setImageResource(isSelect?R.drawable.ic_select_s2:R.drawable.ic_select_n2);
    }

    @Override
    public void setNextBtnEnabled(boolean enabled) {
        next_step_btn.setEnabled(enabled);
    }

    /**
     * Register2Presenter reads the phone under "DATA_KEY" and the code under "code".
     */
    @Override
    public void goNext(String phone, String code) {
        // Started through launchActivity without finishing, so this screen stays on the back
        // stack.
        Intent intent = new Intent(getContext(), Register2Activity.class);
        intent.putExtra("DATA_KEY", phone);
        intent.putExtra("code", code);
        launchActivity(intent);
    }
}
