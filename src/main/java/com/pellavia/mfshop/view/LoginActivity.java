/*
 * Login screen driven by LoginPresenter. initView keeps the login button disabled until both the
 * account and password fields hold text, and shows each field's clear icon only while that field
 * is non-empty. onClick dispatches taps by view id to clearing a field, toggling password
 * visibility, navigating, or asking the presenter for a normal or third-party login. The presenter
 * reaches the screen through the LoginConsract.View methods: the input getters, showLoading,
 * hideLoading, showMessage, setLoginAccount and killMyself. The activity is registered with
 * EventBus from initPresenter until onDestroy, and a LOGIN status event closes it.
 */
package com.pellavia.mfshop.view;

import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gutils.GUtils;
import com.pellavia.mfshop.base.BaseActivity;
import com.pellavia.mfshop.config.SystemConfig;
import com.pellavia.mfshop.contract.LoginConsract;
import com.pellavia.mfshop.event.EventStatus;
import com.pellavia.mfshop.presenter.LoginPresenter;
import com.pellavia.mfshop.utils.DialogUtils;
import com.pellavia.mfshop.weight.SimpleTextWatcher;
import com.lorvevio.xicheng.R;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;

/**
 * 登录
 *
 * @Title: LoginActivity.java
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginConsract.View {

    /**
     * 账号输入框
     */
    @Bind(R.id.account_edt)
    EditText account_edt;

    /**
     * 密码输入框
     */
    @Bind(R.id.password_edt)
    EditText password_edt;

    /**
     * 清除账户图片
     */
    @Bind(R.id.account_close_img)
    ImageView account_close_img;

    /**
     * 清除密码图片
     */
    @Bind(R.id.password_close_img)
    ImageView password_close_img;

    /**
     * 密码隐藏显示图片
     */
    @Bind(R.id.password_show_img)
    ImageView password_show_img;

    /**
     * 登录按钮
     */
    @Bind(R.id.login_btn)
    Button login_btn;

    /**
     * True when the next toggle will reveal the password; it starts true, so the first tap on the
     * eye icon shows the password.
     */
    private boolean isShow = true;

    /**
     * Single handler for every bound click; each id listed here also gets a forwarding listener in
     * LoginActivity$$ViewBinder.bind.
     */
    @OnClick({R.id.close_img, R.id.account_close_img, R.id.password_close_img, R.id.password_show_img,
            R.id.login_btn, R.id.phone_register_tv, R.id.retrieve_password_tv, R.id.wx_login_ly, R.id.wb_login_ly,
            R.id.qq_login_ly})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.close_img:
                killMyself();
                break;

            case R.id.account_close_img:
                // Clearing the text fires the account watcher from initView, which hides this
                // clear icon and disables the login button.
                account_edt.setText("");
                account_edt.setFocusable(true);
                account_edt.setFocusableInTouchMode(true);
                account_edt.requestFocus();
                break;

            case R.id.password_close_img:
                password_edt.setText("");
                password_edt.setFocusable(true);
                password_edt.setFocusableInTouchMode(true);
                password_edt.requestFocus();
                break;

            case R.id.password_show_img:
                // An empty field is not toggled, so isShow only flips when there is text to reveal
                // or mask.
                if (password_edt.getText().length() > 0) {
                    showHidePwd();
                }
                break;

            case R.id.login_btn:
                // Closes the soft keyboard before the presenter call; this button can only be
                // tapped while hideOrShowLogin has enabled it, that is, while both fields are
                // non-empty.
                GUtils.closeInputMethod(this);
                mPresenter.login();
                break;

            case R.id.phone_register_tv:
                launchActivity(new Intent(getContext(), RegisterActivity.class));
                break;

            case R.id.retrieve_password_tv:
                launchActivity(UpdataPwdActivity.getIntent(getContext(), "找回密码"));
                break;
            case R.id.wx_login_ly:
                // The three third-party layouts pass 1, 2 and 3 respectively, together with this
                // activity.
                mPresenter.otherLogin(1, this);
                break;

            case R.id.wb_login_ly:
                mPresenter.otherLogin(2, this);
                break;

            case R.id.qq_login_ly:
                mPresenter.otherLogin(3, this);
                break;

            default:
                break;

        }
    }


    /**
     * 隐藏或显示密码
     */
    private void showHidePwd() {
        // Both the icon and the transformation are chosen from the value of isShow before the
        // toggle; the flag is flipped last.
        password_show_img.setImageResource(isShow ? R.drawable.ic_pwd_show : R.drawable.ic_pwd_hide);
        if (isShow) {
            //如果选中，显示密码
            password_edt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            //否则隐藏密码
            password_edt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Moves the cursor to the end of the text, because swapping the transformation method can
        // otherwise leave it at the start.
        Editable etext = password_edt.getText();
        Selection.setSelection(etext, etext.length());
        isShow = !isShow;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * EventBus calls this on the main thread for each EventStatus posted while the activity is
     * registered; only the LOGIN status closes the screen.
     */
    public void onEventMainThread(EventStatus event) {
        if (event.getStatus() == EventStatus.Status.LOGIN) {
            killMyself();

        }
    }

    @Override
    public void initPresenter() {
        // Registration is paired with the unregister in onDestroy; without that, EventBus would
        // keep delivering events to a finished activity and keep a reference to it.
        EventBus.getDefault().register(this);
        mPresenter = new LoginPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        //默认设置为不能点击
        login_btn.setEnabled(false);
        // Each edit updates this field's clear icon and then re-evaluates the button; for example,
        // typing one character into an empty account while a password is present enables login.
        account_edt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (account_edt.getText().length() > 0) {
                    //显示清除账号按钮
                    account_close_img.setVisibility(View.VISIBLE);
                } else {
                    account_close_img.setVisibility(View.GONE);
                }
                hideOrShowLogin();

            }
        });

        password_edt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (password_edt.getText().length() > 0) {
                    //显示清除密码按钮
                    password_close_img.setVisibility(View.VISIBLE);
                } else {
                    password_close_img.setVisibility(View.GONE);
                }
                hideOrShowLogin();

            }
        });
    }

    /**
     * 隐藏或显示登录按钮
     */
    private void hideOrShowLogin() {
        // Both fields must be non-empty: an account of "a" with an empty password leaves the
        // button disabled.
        if (account_edt.getText().length() > 0 && password_edt.getText().length() > 0) {
            //可以点击
            login_btn.setEnabled(true);

        } else {
            //不能点击
            login_btn.setEnabled(false);
        }
    }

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
    public String getAccount() {
        return account_edt.getText().toString();
    }

    @Override
    public String getPassWord() {
        return password_edt.getText().toString();
    }

    @Override
    public void setLoginAccount(String account) {
        // The account is filled in only when SystemConfig's login mode equals "login"; otherwise
        // the field keeps its current text.
        if ("login".equals(SystemConfig.getInstance().getLoginMode())) {
            account_edt.setText(account);
        }
        // If the field now holds text, focus moves to the password field so the user can type the
        // password directly.
        if (!TextUtils.isEmpty(getAccount())) {
            account_close_img.setVisibility(View.VISIBLE);
            password_edt.setFocusable(true);
            password_edt.setFocusableInTouchMode(true);
            password_edt.requestFocus();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI after the default handling, so that API receives
        // results from activities started for third-party login.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
