/*
 * Final registration screen, where the user enters a username and a password. The activity acts as
 * the view for Register3Presenter: clicks and text changes go to the presenter, which reads the
 * inputs through getUserName and getPwd and calls back to toggle the finish button and password
 * visibility. The activity also subscribes to the default EventBus between initPresenter and
 * onDestroy; on a LOGIN status it closes the earlier registration and login screens and then
 * itself.
 */
package com.pellavia.mfshop.view;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gutils.GActivityManager;
import com.gutils.GUtils;
import com.pellavia.mfshop.base.BaseActivity;
import com.pellavia.mfshop.contract.Register3Contract;
import com.pellavia.mfshop.event.EventStatus;
import com.pellavia.mfshop.presenter.Register3Presenter;
import com.pellavia.mfshop.utils.DialogUtils;
import com.pellavia.mfshop.weight.SimpleTextWatcher;
import com.lorvevio.xicheng.R;

import de.greenrobot.event.EventBus;

public class Register3Activity extends BaseActivity<Register3Presenter> implements Register3Contract.View {
    @Bind(R.id.username_edt)
    EditText username_edt;
    @Bind(R.id.username_close_img)
    ImageView username_close_img;
    @Bind(R.id.pwd_edt)
    EditText pwd_edt;
    @Bind(R.id.pwd_show_img)
    ImageView pwd_show_img;
    @Bind(R.id.pwd_close_img)
    ImageView pwd_close_img;
    @Bind(R.id.over_btn)
    Button over_btn;

    @OnClick({
            R.id.top_back_img, R.id.username_close_img, R.id.pwd_close_img,
            R.id.pwd_show_ly, R.id.over_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_back_img:
                killMyself();
                break;
            case R.id.username_close_img://清空
                username_edt.setText("");
                break;
            case R.id.pwd_close_img:
                pwd_edt.setText("");
                break;
            // The presenter decides the new visibility and applies it through setPwdShow.
            case R.id.pwd_show_ly://显示隐藏
                mPresenter.hideShow();
                break;
            case R.id.over_btn://完成
                // The input method is closed before the presenter reads both fields and submits.
                GUtils.closeInputMethod(this);
                mPresenter.over();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register3;
    }

    @Override
    public void initPresenter() {
        // Registration happens here, and onDestroy unregisters. Without the unregister, the bus
        // would keep a reference to the finished activity and deliver events to it.
        EventBus.getDefault().register(this);
        mPresenter = new Register3Presenter(this, getIntent());
    }

    @Override
    public void initView() {
        // Both fields report every change to the presenter so it can re-evaluate the finish
        // button; mPresenter must exist before the first edit.
        username_edt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                mPresenter.onTextChanged();
            }
        });
        pwd_edt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                mPresenter.onTextChanged();
            }
        });
        // HideReturnsTransformationMethod shows plain text, so the password starts visible until
        // setPwdShow(false) switches to masking.
        pwd_edt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * By EventBus convention, methods named onEventMainThread are delivered on the main thread,
     * which is why views and activities can be touched directly here. Statuses other than LOGIN
     * are ignored.
     */
    public void onEventMainThread(EventStatus status) {
        if (status.getStatus() == EventStatus.Status.LOGIN) {
            // Activities are closed by fully qualified class name, so renaming or moving any of
            // these classes makes the matching call close nothing.
            GActivityManager.closeActivityByName("com.pellavia.mfshop.view.Register2Activity");
            GActivityManager.closeActivityByName("com.pellavia.mfshop.view.RegisterActivity");
            GActivityManager.closeActivityByName("com.pellavia.mfshop.view.LoginActivity");
            killMyself();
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
        // The contract keeps the name setNextBtnEnabled, but on this screen it controls the finish
        // button.
        over_btn.setEnabled(enabled);
    }

    @Override
    public String getPwd() {
        return pwd_edt.getText().toString();
    }

    @Override
    public void setPwdShow(boolean isShow) {
        // The icon and the transformation are changed together so the icon always matches whether
        // the text is masked.
        pwd_show_img.setImageResource(isShow ? R.drawable.ic_select_s2 : R.drawable.ic_select_n2);
        if (isShow) {
            pwd_edt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            pwd_edt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public String getUserName() {
        return username_edt.getText().toString();
    }
}
