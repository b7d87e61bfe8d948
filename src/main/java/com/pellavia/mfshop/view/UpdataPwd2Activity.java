/*
 * Second step of changing a password, where the user enters an SMS verification code. The screen
 * is a thin view for UpdataPwd2Presenter, which is built from the launching Intent. Clicks and
 * every edit of the code field go to the presenter. The presenter drives the screen back through
 * these methods: setSecond for the resend countdown, setNextBtnEnabled, setCloseImageShow,
 * setPhone and showCodeDialog. goOver then opens the third step and passes along the phone number
 * and title.
 */
package com.pellavia.mfshop.view;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gutils.GUtils;
import com.pellavia.mfshop.base.BaseActivity;
import com.pellavia.mfshop.contract.UpdataPwd2Contract;
import com.pellavia.mfshop.presenter.UpdataPwd2Presenter;
import com.pellavia.mfshop.utils.DialogUtils;
import com.pellavia.mfshop.weight.SimpleTextWatcher;
import com.pellavia.mfshop.weight.popup.DialogPopup;
import com.lorvevio.xicheng.R;

/**
 *
 * @title 修改密码第二步
 */
public class UpdataPwd2Activity extends BaseActivity<UpdataPwd2Presenter> implements UpdataPwd2Contract.View {

    @Bind(R.id.code_edt)
    EditText code_edt;

    @Bind(R.id.getcode_btn)
    Button getcode_btn;

    @Bind(R.id.top_title_tv)
    TextView top_title_tv;

    @Bind(R.id.phone_tv)
    TextView phone_tv;

    @Bind(R.id.next_step_btn)
    Button next_step_btn;

    @Bind(R.id.code_close_img)
    ImageView code_close_img;

    /**
     * Read from the "title" extra in initView and passed on unchanged to step three in goOver.
     */
    private String title;

    @OnClick({R.id.top_back_img,R.id.code_close_img,R.id.getcode_btn,R.id.next_step_btn})
    public void onClick(View v) {
        // One handler serves all four views bound in UpdataPwd2Activity$$ViewBinder and tells them
        // apart by view id.
        switch (v.getId()){
            case R.id.top_back_img:
                killMyself();
                break;
            case R.id.code_close_img:
                // Clearing the text also fires the text watcher, so the presenter is told about
                // the now empty field.
                code_edt.setText("");
                break;
            case R.id.getcode_btn:
                mPresenter.getCode("");
                break;
            case R.id.next_step_btn:
                // The keyboard is hidden before the presenter acts, so it does not cover any
                // loading dialog or message that follows.
                GUtils.closeInputMethod(this);
                mPresenter.next();
                break;
        }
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
        next_step_btn.setEnabled(isEnabled);
    }

    @Override
    public void setPhone(String phone) {
        // The phone value is placed inside a fixed prompt asking the user to type the code
        // received by SMS at that number.
        phone_tv.setText("请输入" + phone + "收到的短信验证码:");
    }

    @Override
    public String getCode() {
        return code_edt.getText().toString();
    }

    @Override
    public void setSecond(int s) {
        // With s = 45 the button reads "重新发送(45)" and is disabled. With s = 0, or any negative
        // value, it goes back to "获取验证码" and becomes clickable again.
        if (s > 0) {
            getcode_btn.setText("重新发送(" + s + ")");
            getcode_btn.setEnabled(false);
        } else {
            getcode_btn.setText("获取验证码");
            getcode_btn.setEnabled(true);
        }
    }

    @Override
    public int getLayoutId() {
        // Reuses the registration layout, so its ids must match the fields bound above.
        return R.layout.activity_register;
    }

    @Override
    public void initPresenter() {
        // The Intent is passed in so that the presenter can read the extras this screen was
        // started with.
        mPresenter = new UpdataPwd2Presenter(this, getIntent());
    }

    @Override
    public void initView() {
        title = getIntent().getStringExtra("title");
        // If the title is missing or empty, the layout's own title text is kept.
        if (!TextUtils.isEmpty(title)) {
            top_title_tv.setText(title);
        }
        // The watcher passes no text along; the current value is read through getCode.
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
    public void setCloseImageShow(boolean isShow) {
        code_close_img.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCodeDialog(final String code) {
        // The dialog appears after a 300 ms delay. new Handler() binds to the calling thread's
        // Looper, so this method must be called on a thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new DialogPopup.Builder(UpdataPwd2Activity.this)
                        .setMessage("验证码:\n" + code)
                        .setPositiveButton(R.string.determine, null)
                        .show();
            }
        },300);
    }

    @Override
    public void goOver(String phone) {
        // The phone is sent under the key "DATA_KEY", and this activity is not finished, so back
        // from step three returns here.
        Intent intent = new Intent(getContext(),UpdataPwd3Activity.class);
        intent.putExtra("DATA_KEY",phone);
        intent.putExtra("title",title);
        launchActivity(intent);
    }
}
