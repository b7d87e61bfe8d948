/*
 * Shows shipment tracking for one order. The static getIntent puts the order id under "DATA_KEY",
 * and initPresenter hands the launching intent to LogisticsPresenter. initData loads with true and
 * pull-to-refresh reloads with false; the presenter then fills the screen through setEntity or
 * setLogisticsInfo, setData, and showEmpty, showContent or showError, and hideLoading ends any
 * running refresh. Tapping the tracking number offers to copy it to the clipboard. Tapping a phone
 * number in the timeline stores it, requests CALL_PHONE through FcPermissions, and shows a call
 * dialog once the permission is granted.
 */
package com.pellavia.mfshop.view;

import android.Manifest;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gutils.GUtils;
import com.pellavia.mfshop.base.BaseActivity;
import com.pellavia.mfshop.contract.LogisticsContract;
import com.pellavia.mfshop.http.entity.LogisticsEntity;
import com.pellavia.mfshop.presenter.LogisticsPresenter;
import com.pellavia.mfshop.refreshview.JdRefreshLayout;
import com.pellavia.mfshop.utils.DialogUtils;
import com.pellavia.mfshop.weight.dialog.CallPhoneDialog;
import com.pellavia.mfshop.weight.logistics.LogisticsData;
import com.pellavia.mfshop.weight.logistics.LogisticsInformationView;
import com.kennyc.view.MultiStateView;
import com.lypeer.fcpermission.FcPermissions;
import com.lypeer.fcpermission.impl.FcPermissionsCallbacks;
import com.lorvevio.xicheng.R;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 物流信息
 *
 * @Title: LogisticsActivity.java
 */
public class LogisticsActivity extends BaseActivity<LogisticsPresenter> implements LogisticsContract.View, FcPermissionsCallbacks {


    /**
     * Builds the launch intent; the whole intent, extra included, is later passed to
     * LogisticsPresenter in initPresenter.
     */
    public static Intent getIntent(Context context, String orderId) {
        Intent intent = new Intent(context, LogisticsActivity.class);
        intent.putExtra("DATA_KEY", orderId);
        return intent;
    }

    /**
     * 物流信息View
     */
    @Bind(R.id.logistics_InformationView)
    LogisticsInformationView logistics_InformationView;

    /**
     * 快递公司名称
     */
    @Bind(R.id.kuaidi_name_tv)
    TextView kuaidi_name_tv;

    /**
     * 快递公司单号
     */
    @Bind(R.id.code_name_tv)
    TextView code_name_tv;

    /**
     * 下拉刷新
     */
    @Bind(R.id.refresh_layout)
    JdRefreshLayout refresh_layout;

    /**
     * Each id here also gets a forwarding listener in LogisticsActivity$$ViewBinder.bind.
     */
    @OnClick({R.id.top_back_img, R.id.code_name_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back_img:
                killMyself();
                break;

            case R.id.code_name_tv:
                showCodeDialog();
                break;

            default:
                break;
        }
    }

    /**
     * 单号对话框选项
     */
    private String[] items;

    private void showCodeDialog() {
        // The items are created on the first tap and reused afterwards: index 0 copies, index 1
        // cancels.
        if (items == null) {
            items = new String[]{"复制", "取消"};
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    // The copied value is whatever code_name_tv currently shows, read through
                    // getCode.
                    String code = getCode();
                    // 获取系统剪贴板
                    if (Build.VERSION.SDK_INT < 11) {
                        ClipboardManager clipboard = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        // 设置内容到剪贴板
                        clipboard.setText(code);

                    } else {
                        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
                        ClipData clip = ClipData.newPlainText(code, code);

                        // 把数据集设置（复制）到剪贴板
                        clipboard.setPrimaryClip(clip);
                    }
                    showMessage("复制成功！");

                } else if (which == 1) {
                    dialog.dismiss();
                }
            }
        });

        builder.show();


    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_logistics;
    }

    @Override
    public void initPresenter() {
        // This is Activity.getIntent(), which takes no arguments, not the static two-argument
        // getIntent above.
        mPresenter = new LogisticsPresenter(this, getIntent());
    }

    @Bind(R.id.top_title_tv)
    TextView top_title_tv;

    @Bind(R.id.multiStateView)
    MultiStateView multiStateView;

    @Override
    public void initView() {
        top_title_tv.setText(R.string.logistics_details);

        refresh_layout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh reloads with false, unlike initData; hideLoading calls
                // refreshComplete to close the header.
                mPresenter.getData(false);
            }
        });

        logistics_InformationView.setOnPhoneClickListener(new LogisticsInformationView.OnPhoneClickListener() {
            @Override
            public void onPhoneClick(String phoneNumber) {
                // The number is kept in a field because the permission result arrives later, in
                // onPermissionsGranted, which reads it to build the dialog.
                phone = phoneNumber;
                requestPermission();
            }
        });

        // The screen starts in the empty state until the presenter calls showContent or showError.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);


    }

    CallPhoneDialog callPhoneDialog;

    /**
     * One CallPhoneDialog is reused: the first call creates it with the number, and later calls
     * only update the number, so tapping a second phone shows that new number.
     */
    private CallPhoneDialog dialogCreateCall(String phoneNumber) {
        if (callPhoneDialog == null) {
            callPhoneDialog = new CallPhoneDialog(LogisticsActivity.this, phoneNumber);
        } else {
            callPhoneDialog.setPhoneNumber(phoneNumber);
        }
        return callPhoneDialog;
    }

    @Override
    public void initData() {
        mPresenter.getData(true);
    }

    @Override
    public void showLoading() {
        DialogUtils.showTransparentLoadingDialog(getContext());
    }

    @Override
    public void hideLoading() {
        DialogUtils.hideProgressDialog();
        // The null check covers a call after unbind, and refreshComplete is only needed while a
        // pull-to-refresh is running; the first load uses the dialog alone.
        if (refresh_layout != null && refresh_layout.isRefreshing()) {
            refresh_layout.refreshComplete();
        }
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
    public void setData(List<LogisticsData> datas) {
        logistics_InformationView.setLogisticsDataList(datas);
    }

    private String phone;

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Shows the call dialog for the most recently tapped number.
        dialogCreateCall(phone).show();
    }

    private void requestPermission() {
        // Asks for CALL_PHONE with the receive_fc rationale text; the result comes back through
        // onRequestPermissionsResult.
        FcPermissions.requestPermissions(this, getString(R.string.receive_fc),
                8, Manifest.permission.CALL_PHONE);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Passes the prompt and the setting and cancel button labels, so FcPermissions can handle
        // permissions that were denied with never ask again.
        FcPermissions.checkDeniedPermissionsNeverAskAgain(this,
                getString(R.string.prompt_we_need_ps),
                R.string.setting, R.string.cancel, perms);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to FcPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        FcPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public String getCode() {
        return code_name_tv.getText().toString();
    }

    @Override
    public void setLogisticsInfo(String name, String code) {
        // Concatenating with "" turns a null name or code into the text "null" instead of passing
        // null to setText.
        kuaidi_name_tv.setText(name + "");
        code_name_tv.setText(code + "");
    }

    @Override
    public void showEmpty() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
    }

    @Override
    public void showContent() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }

    @Override
    public void showError() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
    }

    @Override
    public void setEntity(LogisticsEntity.MessageEntity data) {
        // The name goes through the same "" concatenation, so null shows as "null"; invoice_no is
        // set as it is.
        kuaidi_name_tv.setText(data.shipping_name + "");
        code_name_tv.setText(data.invoice_no);
    }
}
