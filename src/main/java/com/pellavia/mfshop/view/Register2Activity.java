/*
 * Second registration screen, where the user enters an SMS verification code for a phone number.
 * The activity is a thin view for Register2Presenter: clicks, text changes and initData are
 * forwarded to the presenter, which calls back through the contract methods to update the prompt,
 * the countdown button, the clear icon and the next button. When the presenter calls goOver, the
 * phone number is passed on to Register3Activity.
 */
package com.pellavia.mfshop.view;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gutils.GUtils;
import com.pellavia.mfshop.base.BaseActivity;
import com.pellavia.mfshop.contract.Register2Contract;
import com.pellavia.mfshop.presenter.Register2Presenter;
import com.pellavia.mfshop.utils.DialogUtils;
import com.pellavia.mfshop.weight.SimpleTextWatcher;
import com.pellavia.mfshop.weight.popup.DialogPopup;
import com.lorvevio.xicheng.R;

public class Register2Activity extends BaseActivity<Register2Presenter> implements Register2Contract.View {
    @Bind(R.id.code_edt)
    EditText code_edt;
    @Bind(R.id.code_close_img)
    ImageView code_close_img;
    @Bind(R.id.next_step_btn)
    Button next_step_btn;
    @Bind(R.id.getcode_btn)
    Button getcode_btn;
    @Bind(R.id.phone_tv)
    TextView phone_tv;

    @OnClick({
            R.id.top_back_img, R.id.code_close_img,
            R.id.getcode_btn, R.id.next_step_btn,
    })
    public void onClick(View view) {
        // One handler serves all four bound views, with the branch picked by view id.
        switch (view.getId()) {
            case R.id.top_back_img:
                killMyself();
                break;
            case R.id.code_close_img://清空
                code_edt.setText("");
                break;
            case R.id.getcode_btn://点击获取验证码
                // The code request is delegated entirely to the presenter; the countdown shown on
                // the button comes back through setSecond.
                mPresenter.getCode("");
                break;
            case R.id.next_step_btn://下一步
                GUtils.closeInputMethod(this);
                // The input method is closed before the presenter reads the code through getCode
                // and decides whether to proceed.
                mPresenter.next();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initPresenter() {
        // The presenter receives the launching intent, so any extras the previous screen put there
        // reach it.
        mPresenter = new Register2Presenter(this, getIntent());
    }

    @Override
    public void initView() {
        // Every edit notifies the presenter, which is expected to recompute state such as the next
        // button and clear icon; mPresenter must already be set before the first text change.
        code_edt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mPresenter.onTextChanged();
            }
        });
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
    public void setNextBtnEnabled(boolean enabled) {
        next_step_btn.setEnabled(enabled);
    }

    @Override
    public void setPhone(String phone) {
        // The phone passed in is embedded in a fixed prompt asking for the code sent to that
        // number.
        phone_tv.setText("请输入" + phone + "收到的短信验证码:");
    }

    @Override
    public String getCode() {
        return code_edt.getText().toString();
    }

    @Override
    public void setSecond(int second) {
        // For example, second = 60 shows the resend label with "(60)" and disables the button,
        // while 0 or any negative value restores the original label and re-enables it.
        if (second > 0) {
            getcode_btn.setText("重新发送(" + second + ")");
            getcode_btn.setEnabled(false);
        } else {
            getcode_btn.setText("获取验证码");
            getcode_btn.setEnabled(true);
        }
    }

    @Override
    public void setCloseImageShow(boolean isShow) {
        code_close_img.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCodeDialog(final String code) {
        // The Handler is tied to the calling thread's looper, and the popup is built only after a
        // 300 ms delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new DialogPopup.Builder(Register2Activity.this)
                        .setMessage("验证码:\n" + code)
                        .setPositiveButton(R.string.determine, null)
                        .show();
            }
        }, 300);
    }

    @Override
    public void goOver(String phone) {
        // The phone travels under the "DATA_KEY" extra; Register3Activity passes its intent to its
        // own presenter.
        Intent intent = new Intent(getContext(), Register3Activity.class);
        intent.putExtra("DATA_KEY", phone);
        launchActivity(intent);
    }
}
