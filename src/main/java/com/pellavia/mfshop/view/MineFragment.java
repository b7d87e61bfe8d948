/*
 * Shows the user's profile page: it inflates a layout, hands data loading to a MinePresenter, and
 * renders the results through setUserInfo, showLoading and hideLoading. Clicks on the menu rows go
 * through onClick, which sends guests to LoginActivity for account-bound screens and opens order
 * lists through goMyOrder with an order type. EventBus delivers push and login events on the main
 * thread: push type 2 shows the message dot, and login or logout makes the presenter reload user
 * data. User info is requested on first load, on pull to refresh and whenever the page becomes
 * visible.
 */
package com.pellavia.mfshop.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.lemon.multi.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gutils.GUtils;
import com.pellavia.mfshop.base.BasePagerFragment;
import com.pellavia.mfshop.config.LoginConfig;
import com.pellavia.mfshop.contract.MineConsract;
import com.pellavia.mfshop.event.EventStatus;
import com.pellavia.mfshop.helper.ViewHelper;
import com.pellavia.mfshop.http.entity.UserInfoEntity;
import com.pellavia.mfshop.image.FrescoImageLoader;
import com.pellavia.mfshop.image.ImageHelper;
import com.pellavia.mfshop.jpush.PushEntity;
import com.pellavia.mfshop.presenter.MinePresenter;
import com.pellavia.mfshop.refreshview.JdRefreshLayout;
import com.pellavia.mfshop.utils.DialogUtils;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

@SuppressLint("InflateParams")
public class MineFragment extends BasePagerFragment<MinePresenter>
        implements MineConsract.View {

    @Bind(com.lorvevio.xicheng.R.id.username_tv) TextView usernameTv;

    @Bind(com.lorvevio.xicheng.R.id.refresh_layout) JdRefreshLayout refresh_layout;//刷新和加载
    @Bind(R.id.image) SimpleDraweeView image;
    @Bind(com.lorvevio.xicheng.R.id.user_bg_ly) LinearLayout user_bg_ly;
    /**
     * Created in initData before the first getUserInfo request, because setUserInfo draws the
     * avatar through it.
     */
    private FrescoImageLoader loader;
    @Bind(com.lorvevio.xicheng.R.id.red_spot) ImageView red_spot;


    @OnClick({com.lorvevio.xicheng.R.id.message_fy, com.lorvevio.xicheng.R.id.setting_img, com.lorvevio.xicheng.R.id.info_ly,
            com.lorvevio.xicheng.R.id.wait_payment_ly, com.lorvevio.xicheng.R.id.wait_receive_ly,
            com.lorvevio.xicheng.R.id.wait_comment_ly, com.lorvevio.xicheng.R.id.customer_service_ly,
            com.lorvevio.xicheng.R.id.my_order_ly, com.lorvevio.xicheng.R.id.refund_ly, com.lorvevio.xicheng.R.id.my_follow_ly,
            com.lorvevio.xicheng.R.id.my_bouns_ly})
    public void onClick(View view) {
        // Each login-gated case sends a guest to LoginActivity and breaks before opening its own
        // screen; the message and settings rows open without a login check.
        switch (view.getId()) {
            case com.lorvevio.xicheng.R.id.message_fy://消息
                launchActivity(MessageActivity.getIntent(getContext()));
                break;
            case com.lorvevio.xicheng.R.id.setting_img://设置
                launchActivity(new Intent(getContext(), SettingActivity.class));
                break;
            case com.lorvevio.xicheng.R.id.info_ly://信息管理
                if (!LoginConfig.getInstance().isLogin()) {
                    launchActivity(new Intent(getContext(), LoginActivity.class));
                    break;
                }
                launchActivity(new Intent(getContext(), AccountManagementActivity.class));
                break;
            case com.lorvevio.xicheng.R.id.wait_payment_ly://待付款
                // Worked example: a tap on wait_payment_ly passes TYPE_1, so MyOrderActivity
                // receives DATA_KEY = 1. A tap on my_order_ly passes TYPE_5, which is 5.
                goMyOrder(MyOrderActivity.TYPE_1);
                break;
            case com.lorvevio.xicheng.R.id.wait_receive_ly://待收货
                goMyOrder(MyOrderActivity.TYPE_3);
                break;
            case com.lorvevio.xicheng.R.id.wait_comment_ly://待评价（已完成的订单）
                goMyOrder(MyOrderActivity.TYPE_4);
                break;
            case com.lorvevio.xicheng.R.id.customer_service_ly://售后服务
                goMyOrder(MyOrderActivity.TYPE_4);
                break;
            case com.lorvevio.xicheng.R.id.my_order_ly://我的订单
                goMyOrder(MyOrderActivity.TYPE_5);
                break;
            case com.lorvevio.xicheng.R.id.refund_ly://退款/退货
                if (!LoginConfig.getInstance().isLogin()) {
                    launchActivity(new Intent(getContext(), LoginActivity.class));
                    break;
                }
                launchActivity(new Intent(getContext(), RefundListActivity.class));
                break;
            case com.lorvevio.xicheng.R.id.my_follow_ly://我的收藏
                if (!LoginConfig.getInstance().isLogin()) {
                    launchActivity(new Intent(getContext(), LoginActivity.class));
                    break;
                }
                launchActivity(new Intent(getContext(), CollectlListActivity.class));
                break;
            case com.lorvevio.xicheng.R.id.my_bouns_ly://我的优惠券
                if (!LoginConfig.getInstance().isLogin()) {
                    launchActivity(new Intent(getContext(), LoginActivity.class));
                    break;
                }
                Intent intent = new Intent(getContext(), BounsActivity.class);
                // Unlike the other rows, the coupon screen gets an extra in its intent: isMyBounds
                // set to true.
                intent.putExtra("isMyBounds", true);
                launchActivity(intent);
                break;
        }
    }


    /**
     * EventBus calls this on the main thread for each PushEntity posted while the fragment is
     * registered. red_spot is checked for null because the field is empty before bind and after
     * unbind.
     */
    public void onEventMainThread(PushEntity event) {
        if (event != null) {
            if (red_spot != null) {
                // Only pushType 2 shows the dot; any other type hides it. INVISIBLE keeps the
                // dot's space in the layout, so the row does not shift.
                if (event.pushType == 2) {
                    red_spot.setVisibility(View.VISIBLE);
                } else {
                    red_spot.setVisibility(View.INVISIBLE);
                }
            }
        }
    }


    /**
     * Shared by the order rows. A guest is sent to login and nothing else opens; otherwise
     * MyOrderActivity gets the type as the int extra DATA_KEY and passes its whole intent on to
     * MyOrderPresenter.
     */
    private void goMyOrder(int position) {
        if (!LoginConfig.getInstance().isLogin()) {
            launchActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        Intent intent = new Intent(getContext(), MyOrderActivity.class);
        intent.putExtra("DATA_KEY", position);
        launchActivity(intent);
    }


    public void onEventMainThread(EventStatus event) {
        // Logging in and logging out both ask the presenter to reload. The null check covers
        // events that arrive after initView registers but before initData creates the presenter.
        if (event.getStatus() == EventStatus.Status.LOGIN ||
                event.getStatus() == EventStatus.Status.LOGINOUT) {
            if (mPresenter != null) mPresenter.userInfoUpdata();
        }
    }

    //如果fragment显示并且为可见，重现请求个人信息
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The presenter stays null until initData runs, and this hint may be set before then; in
        // that case the first request comes from initData instead.
        if (isVisibleToUser && mPresenter != null)
            mPresenter.getUserInfo(true);
    }

    @Override
    protected View initView() {
        // Registration starts here and is undone in onDestroy, so events can arrive even before
        // initData has created the presenter.
        EventBus.getDefault().register(this);
        return LayoutInflater.from(getContext()).inflate(com.lorvevio.xicheng.R.layout.fragment_mine, null, false);
    }

    @Override
    protected void initData() {
        // Must come first, because the refresh handler and the closing getUserInfo call both use
        // mPresenter.
        mPresenter = new MinePresenter(this);//初始化P层
        //设置背景
        ViewHelper.setBackground(mRootView.findViewById(com.lorvevio.xicheng.R.id.my_order_ly));
        ViewHelper.setBackground(mRootView.findViewById(com.lorvevio.xicheng.R.id.refund_ly));
        ViewHelper.setBackground(mRootView.findViewById(com.lorvevio.xicheng.R.id.my_follow_ly));
        ViewHelper.setBackground(mRootView.findViewById(com.lorvevio.xicheng.R.id.my_bouns_ly));

        loader = new FrescoImageLoader();
        refresh_layout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull to refresh passes false, while the first load below and
                // setUserVisibleHint pass true.
                mPresenter.getUserInfo(false);
            }
        });
        mPresenter.getUserInfo(true);
    }


    @Override
    public void showLoading() {
        DialogUtils.showTransparentLoadingDialog(getContext());
    }

    @Override
    public void hideLoading() {
        DialogUtils.hideProgressDialog();
        // Ends the pull-to-refresh animation as well as the dialog, so every request, whether a
        // pull started it or not, closes through this one method.
        if (refresh_layout.isRefreshing()) {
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
        // Finishes the host activity, not only this fragment.
        mActivity.finish();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserInfo(UserInfoEntity entity) {
        // For a null entity, the default avatar is drawn from a drawable id appended to the Fresco
        // resource scheme, and the name shows the login_register text.
        if (entity == null) {
            loader.dispalyImage(FrescoImageLoader.FRESCOSCHEME.RES_RESOURCES + com.lorvevio.xicheng.R.drawable.ic_n_touxiang, image);
            usernameTv.setText(com.lorvevio.xicheng.R.string.login_register);
            return;
        }
        // Appending "" turns a null image or nick_name into the text "null" rather than throwing.
        loader.dispalyImage(ImageHelper.getImageUrl(entity.image + ""), image);
        usernameTv.setText(entity.nick_name + "");
    }
}
