/*
 * Entry screen of the app: it runs full-screen, ignores the back key and asks for storage and
 * phone-state permissions. It then hands control to StartPresenter, which reports back through the
 * StartContract.View methods. setSplash shows a remote splash image, setAdapter swaps to a paged
 * guide, and startMain moves on to MainActivity. initData depends on mPresenter, so initPresenter
 * must have run before it.
 */
package com.pellavia.mfshop.view;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gutils.GUtils;
import com.pellavia.mfshop.base.BaseActivity;
import com.pellavia.mfshop.contract.StartContract;
import com.pellavia.mfshop.image.FrescoImageLoader;
import com.pellavia.mfshop.presenter.StartPresenter;
import com.pellavia.mfshop.utils.WindowUtils;
import com.pellavia.mfshop.weight.CircleIndicator;
import com.lypeer.fcpermission.FcPermissions;
import com.lypeer.fcpermission.impl.FcPermissionsCallbacks;
import com.lorvevio.xicheng.R;

import java.util.List;

/**
 *
 * @title app入口
 */
public class StartActivity extends BaseActivity<StartPresenter> implements StartContract.View, FcPermissionsCallbacks{
    /**
     * Bound views are filled in by StartActivity$$ViewBinder, which assigns these fields directly;
     * that is why they are not private.
     */
    @Bind(R.id.viewpager)
    ViewPager pagerView;

    @Bind(R.id.indicator_default)
    CircleIndicator indicator;

    @Bind(R.id.guide_rl)
    RelativeLayout guide_rl;

    @Bind(R.id.image)
    SimpleDraweeView image;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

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
    public int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    public void initWindows() {
        super.initWindows();
        // Applied after the base window setup so the full-screen flags are set on top of whatever
        // the base class configured.
        WindowUtils.FullScreen(this);
    }


    @Override
    public void initPresenter() {
        mPresenter = new StartPresenter(this);
    }

    @Override
    public void initView() {
        // Swipe-back is turned off so the entry screen cannot be dismissed by gesture. The page
        // indicator starts hidden and nothing in this class shows it again.
        setSwipeBackEnableFalse();
        indicator.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // The permission request is only started here and the presenter is initialised straight
        // after it, without waiting for the user's answer.
        requestPermission();
        mPresenter.initAdapter(getContext());
    }

    @Override
    public void setAdapter(StartPresenter.ImageAdapter adapter) {
        // The guide layout is made visible and the splash image hidden before the pager receives
        // its pages, so the two never show together.
        guide_rl.setVisibility(View.VISIBLE);
        image.setVisibility(View.GONE);
        pagerView.setAdapter(adapter);
    }

    /**
     * Leaving the body empty swallows the back key; the screen only closes through startMain.
     */
    @Override
    public void onBackPressed() {
        // 启动页屏蔽返回键
    }

    private void requestPermission(){
        // Uses request code 6 with three permissions; the answer comes back through
        // onRequestPermissionsResult, which hands it to FcPermissions so that it can call
        // onPermissionsGranted or onPermissionsDenied on this activity.
        FcPermissions.requestPermissions(this,
                getString(R.string.receive_fc),
                6,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
        );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, the FcPermissionsCallbacks methods below would never be
        // invoked.
        FcPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // For permissions the user has refused with "never ask again", this shows a prompt with a
        // settings button and a cancel button.
        FcPermissions.checkDeniedPermissionsNeverAskAgain(this,
                getString(R.string.prompt_we_need_ps),
                R.string.setting,
                R.string.cancel,
                perms);
    }

    /**
     * Nothing happens on grant, because startup already continued in initData regardless of the
     * result.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void startMain(){
        // Starts MainActivity and then closes this screen. overridePendingTransition comes after
        // both calls so the fade replaces the default transition animation.
        launchActivity(new Intent(getContext(),MainActivity.class));
        defultfinish();
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
    }

    @Override
    public void setSplash(String url) {
        // The view is made visible before loading so the image appears as soon as Fresco delivers
        // it.
        image.setVisibility(View.VISIBLE);
        new FrescoImageLoader().dispalyImage(url,image);
    }
}
