/*
 * Runs the app's main screen: a view pager of sections switched by a bottom strip of icon tabs,
 * with MainPresenter supplying the pager adapter, cart count, user info and update check. initView
 * builds the tab controller. initData requests permissions and asks the presenter for the adapter,
 * which comes back through setAdapter and is linked to the controller there. Cart and login
 * changes arrive as EventBus events and drive the badge on tab 3. A permission grant starts the
 * update check, and its result either starts DlService directly or shows a confirmation dialog.
 */
package com.pellavia.mfshop.view;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.gutils.GUtils;
import com.pellavia.mfshop.base.BaseActivity;
import com.pellavia.mfshop.config.SystemConfig;
import com.pellavia.mfshop.constant.Constant;
import com.pellavia.mfshop.contract.MainContract;
import com.pellavia.mfshop.event.EventStatus;
import com.pellavia.mfshop.http.DlService;
import com.pellavia.mfshop.http.entity.UpdataEntity;
import com.pellavia.mfshop.item.OnlyIconItemView;
import com.pellavia.mfshop.presenter.MainPresenter;
import com.pellavia.mfshop.utils.DialogUtils;
import com.pellavia.mfshop.utils.ScanUtils;
import com.pellavia.mfshop.weight.MyViewPager;
import com.pellavia.mfshop.weight.popup.DialogPopup;
import com.lypeer.fcpermission.FcPermissions;
import com.lypeer.fcpermission.impl.FcPermissionsCallbacks;
import com.lorvevio.xicheng.R;
import com.wenming.library.LogReport;

import de.greenrobot.event.EventBus;

import java.util.List;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageBottomTabLayout;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

public class MainActivity extends BaseActivity<MainPresenter> implements OnTabItemSelectedListener, FcPermissionsCallbacks, MainContract.View {
    @Bind(R.id.viewpager)
    MyViewPager viewpager;
    @Bind(R.id.tab)
    PageBottomTabLayout tab;

    /**
     * Null until initView builds it. The event, intent and back handlers check for null first;
     * setAdapter does not, and relies on initView having already run.
     */
    private NavigationController mController;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig){
        super.onConfigurationChanged(newConfig);
    }

    /**
     * EventBus calls this on the main thread for each posted EventStatus, but only after
     * initPresenter registers the activity. Tab index 3 carries the cart badge. CARTNUMBER copies
     * the cached SystemConfig count onto the badge and then posts a follow-up update event for
     * other subscribers. LOGIN asks the presenter to fetch the count again. LOGINOUT resets the
     * badge to 0.
     */
    public void onEventMainThread(EventStatus event) {
        if (event.getStatus() == EventStatus.Status.CARTNUMBER) {//更新购物车数量
            if (mController != null) {
                mController.setMessageNumber(3, SystemConfig.getInstance().getCartNumber());
            }
            EventBus.getDefault().post(new EventStatus(EventStatus.Status.UPDTAECARTNUMBER));
        } else if (event.getStatus() == EventStatus.Status.LOGIN) {//登录成功，重新获取购物车数
            mPresenter.getCartNumber();
        } else if (event.getStatus() == EventStatus.Status.LOGINOUT) {
            if (mController != null) {
                mController.setMessageNumber(3, 0);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent without an "index" extra selects tab 0.
        int index = intent.getIntExtra("index", 0);
        if (mController != null) {
            mController.setSelect(index);
        }
    }

    @Override
    public void initPresenter() {
        // Pairs with the unregister in onDestroy; without this call onEventMainThread is never
        // invoked.
        EventBus.getDefault().register(this);
        mPresenter = new MainPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops any update download that showUpdataDialog started once the main screen is
        // destroyed.
        stopService(new Intent(getContext(), DlService.class));
    }

    @Override
    public void initView() {
        LogReport.getInstance().upload(getApplicationContext());
        setSwipeBackEnableFalse();
        viewpager.setScrollble(false);
        //初始化导航栏
        PageBottomTabLayout.CustomBuilder buider = tab.custom();
        // Builds one tab per MENU_IMAGES entry, using the same index into MENU_IMAGES_SELECT for
        // the checked icon. MENU_IMAGES_SELECT therefore needs at least as many entries, or the
        // loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < Constant.MENU_IMAGES.length; i++) {
            buider.addItem(newItem(Constant.MENU_IMAGES[i], Constant.MENU_IMAGES_SELECT[i]));
        }
        mController = buider.build();
        mController.addTabItemSelectedListener(this);
        // Resets the stored section index to the first tab; onSelected keeps it in step after
        // that.
        SystemConfig.getInstance().setModelIndex(0);
    }

    private BaseTabItem newItem(int drawable, int checkedDrawable) {
        OnlyIconItemView onlyIconItemView = new OnlyIconItemView(this);
        onlyIconItemView.initialize(drawable, checkedDrawable);
        return onlyIconItemView;
    }

    @Override
    public void onBackPressed() {
        // Back on any tab except the first returns to tab 0. Back on tab 0 moves the task to the
        // background instead of finishing the activity.
        if (mController != null && mController.getSelected() != 0) {
            mController.setSelect(0);
        } else {
            moveTaskToBack(false);
        }
    }

    @Override
    public void initData() {
        // The update check is reached only from onPermissionsGranted, so it waits on this request.
        requestPermission();
        mPresenter.initAdapter(getSupportFragmentManager());
        mPresenter.getUserInfo();
    }

    @Override
    public void onSelected(int index, int old) {
        SystemConfig.getInstance().setModelIndex(index);
    }

    @Override
    public void onRepeat(int index) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to ScanUtils, whatever its requestCode.
        ScanUtils.onActivityResult(this, requestCode, resultCode, data);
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
    public void setAdapter(MainPresenter.MainAdapter adapter) {
        viewpager.setAdapter(adapter);
        // An offscreen limit equal to the page count keeps every page's fragment alive, so
        // switching tabs does not rebuild them.
        viewpager.setOffscreenPageLimit(adapter.getCount());
        // Needs mController to be non-null, so initView must run before the presenter delivers the
        // adapter.
        mController.setupWithViewPager(viewpager);
    }

    private void requestPermission() {
        // Request code 8 comes back in onRequestPermissionsResult. The prompt text is taken from
        // R.string.receive_fc.
        FcPermissions.requestPermissions(this, getString(R.string.receive_fc), 8,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE});
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes this activity as the FcPermissionsCallbacks target, so the results arrive in
        // onPermissionsGranted or onPermissionsDenied.
        FcPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        FcPermissions.checkDeniedPermissionsNeverAskAgain(this, getString(R.string.prompt_we_need_ps), R.string.setting, R.string.cancel, perms);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // A grant triggers the app update check; if the request is denied, nothing here calls
        // updataApp.
        mPresenter.updataApp();
    }

    @Override
    public void showUpdataDialog(final UpdataEntity data) {
        //判断是否自动更新
        if (SystemConfig.getInstance().getAutoUpdata() && GUtils.isWifi()) {//自动更新,且当前网络为wifi下，则直接更新
            Intent intent = new Intent(getContext(), DlService.class);
            // The whole UpdataEntity travels as an Intent extra, so it must be Serializable or
            // Parcelable.
            intent.putExtra("DATA_KEY", data);
            startService(intent);
        } else {
            DialogPopup.Builder builder = new DialogPopup.Builder(this);
            builder.setTitle("更新提示");
            // For example, version "2.1" and upgrade_point "fixes" give 版本号：2.1, a newline, then
            // 更新提示：fixes.
            String message = "版本号：" + data.version + "\n" + "更新提示：" + data.upgrade_point;
            builder.setMessage(message);
            // Any type other than "1", including null, gets a cancel button. Type "1" gets no
            // cancel button, and touching outside the dialog does not dismiss it.
            if (!TextUtils.equals(data.type, "1")) {
                builder.setNegativeButton(R.string.cancel, null);
            } else {
                builder.setDismissWhenTouchOuside(false);
            }
            builder.setPositiveButton(R.string.determine, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), DlService.class);
                    intent.putExtra("DATA_KEY", data);
                    startService(intent);
                }
            }).show();
        }
    }
}
