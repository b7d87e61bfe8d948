/*
 * Settings screen acting as the view half of SettingContract. It owns a SettingPresenter and turns
 * taps into presenter calls or screen launches. It also exposes small setters that the presenter
 * calls back to show the cache size, the auto-update state, the logout button and confirmation
 * dialogs. Each time the screen resumes it asks the presenter to reload its data. Both
 * confirmation flows go through one private dialog builder, which runs the presenter's callback
 * only from the positive button.
 */
package com.pellavia.mfshop.view;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gutils.GUtils;
import com.pellavia.mfshop.base.BaseActivity;
import com.pellavia.mfshop.config.LoginConfig;
import com.pellavia.mfshop.contract.SettingContract;
import com.pellavia.mfshop.presenter.SettingPresenter;
import com.pellavia.mfshop.utils.DialogUtils;
import com.pellavia.mfshop.weight.popup.DialogPopup;
import com.lorvevio.xicheng.R;

public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingContract.View {

    @Bind(R.id.top_title_tv)
    TextView top_title_tv;
    @Bind(R.id.login_out_btn)
    Button login_out_btn;
    @Bind(R.id.cache_size_tv)
    TextView cache_size_tv;
    @Bind(R.id.select_img)
    ImageView select_img;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initPresenter() {
        // The presenter receives this activity as its view, and the setters and dialog methods
        // below are how it reports back.
        mPresenter = new SettingPresenter(this);
    }

    @OnClick({R.id.top_back_img, R.id.auto_updata_ly, R.id.clear_cache_ly,
            R.id.functional_feedback_ly, R.id.about_ly, R.id.login_out_btn})
    public void onClick(View v) {
        // All six click targets share this handler, so the view id picks the action; the @OnClick
        // id list and these cases must stay in step.
        switch (v.getId()) {
            case R.id.top_back_img:
                killMyself();
                break;
            case R.id.auto_updata_ly://自动更新
                mPresenter.autoUpdata();
                break;
            case R.id.clear_cache_ly://清除缓存
                mPresenter.clearCache();
                break;
            case R.id.functional_feedback_ly://功能反馈
                // Without a login the user is sent to LoginActivity instead of BackActivity.
                if (!LoginConfig.getInstance().isLogin()) {
                    launchActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    launchActivity(new Intent(getContext(), BackActivity.class));
                }
                break;
            case R.id.about_ly://关于
                // The about page opens in HtmlActivity with a fixed title and address.
                launchActivity(HtmlActivity.getIntent(getContext(), "关于",
                        "http://shop.example/shopapi/index.php/user/guanyu"));
                break;
            case R.id.login_out_btn://注销
                mPresenter.loginOut();
                break;
        }
    }

    @Override
    public void initView() {
        top_title_tv.setText(R.string.setting);
        // Each of the four setting rows passes its id to the inherited setBackground.
        setBackground(R.id.auto_updata_ly);
        setBackground(R.id.clear_cache_ly);
        setBackground(R.id.functional_feedback_ly);
        setBackground(R.id.about_ly);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to this screen, so presenter data is reloaded each time
        // rather than only once; the null check skips the reload when no presenter exists.
        if (mPresenter != null) {
            mPresenter.initData();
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
    public void setCache(String cache) {
        cache_size_tv.setText(cache);
    }

    @Override
    public void setAutoUpdata(boolean isAutoUpdate) {
        // true shows ic_select_s4 and false shows ic_select_n4.
        select_img.setImageResource(isAutoUpdate ? R.drawable.ic_select_s4 : R.drawable.ic_select_n4);
    }

    @Override
    public void showCacheDialog(final SettingContract.callback callback) {
        showDialog(R.string.clear_cache_dialog, callback);
    }

    /**
     * Shared by the cache and logout confirmations. The negative button gets no listener. The
     * positive one calls callback.onCall before dismissing, so the presenter's action runs only
     * after the user confirms.
     */
    private void showDialog(int Message, final SettingContract.callback callback) {
        final DialogPopup.Builder builder = new DialogPopup.Builder(this);
        builder.setMessage(Message);
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.determine, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCall();
                builder.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void setLoginOut(boolean isShow) {
        // GONE rather than INVISIBLE, so the hidden button takes up no space in the layout.
        login_out_btn.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoginOutDialog(SettingContract.callback callback) {
        showDialog(R.string.login_out_dialog, callback);
    }
}
