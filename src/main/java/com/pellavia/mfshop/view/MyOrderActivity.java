/*
 * Hosts the order list screen: a pager that cannot be swiped, with a tab indicator above it, both
 * filled by MyOrderPresenter, which receives the launching intent. For the presenter's results,
 * the view exposes two setAdapter overloads, one for the pages and one for the tabs, and
 * setPagerIndex. TYPE_1 to TYPE_5 are the int values 1 to 5 that MineFragment puts in that intent.
 */
package com.pellavia.mfshop.view;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gutils.GUtils;
import com.pellavia.mfshop.base.BaseActivity;
import com.pellavia.mfshop.contract.MyOrderContract;
import com.pellavia.mfshop.presenter.MyOrderPresenter;
import com.pellavia.mfshop.utils.DialogUtils;
import com.pellavia.mfshop.weight.MyViewPager;
import com.lorvevio.xicheng.R;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MyOrderActivity extends BaseActivity<MyOrderPresenter> implements MyOrderContract.View {
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;

    @Bind(R.id.top_title_tv) TextView title_tv;
    @Bind(R.id.viewpager) MyViewPager pager;
    @Bind(R.id.tab) MagicIndicator magicIndicator;
    private CommonNavigator commonNavigator;

    @OnClick({R.id.top_back_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_back_img:
                killMyself();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_myorder;
    }

    @Override
    public void initPresenter() {
        // The launching intent goes to the presenter; from MineFragment it carries the order type
        // under DATA_KEY. initView uses mPresenter, so the presenter must exist first.
        mPresenter = new MyOrderPresenter(this, getIntent());
    }

    @Override
    public void initView() {
        // Swipe-back and pager swiping are both turned off, so pages change only through the tabs
        // or setPagerIndex.
        setSwipeBackEnableFalse();
        title_tv.setText(R.string.my_order_title);
        pager.setScrollble(false);//禁止滑动
        magicIndicator.setBackgroundColor(
                ContextCompat.getColor(getContext(), cn.lemon.multi.R.color.white));
        // The navigator is built before initAdapter so setAdapter(MyOrderIndicatorAdapter) has one
        // to fill. Adjust mode spreads the tabs across the indicator's width.
        commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);
        mPresenter.initAdapter(getSupportFragmentManager(), getContext());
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
    public void setAdapter(MyOrderPresenter.MyOrderAdapter adapter) {
        pager.setAdapter(adapter);
        // A limit of 5 keeps up to five pages on each side of the current one alive, so switching
        // tabs does not rebuild them.
        pager.setOffscreenPageLimit(5);
        // Links the pager's scroll and selection events to the indicator, so the tab highlight
        // follows the page.
        ViewPagerHelper.bind(magicIndicator, pager);
    }

    @Override
    public void setAdapter(MyOrderPresenter.MyOrderIndicatorAdapter adapter) {
        commonNavigator.setAdapter(adapter);
        // The navigator gets its adapter before it is attached to the indicator.
        magicIndicator.setNavigator(commonNavigator);
    }

    @Override
    public void setPagerIndex(int position) {
        // With swiping disabled, this and the tabs are the only ways to change page.
        pager.setCurrentItem(position);
    }


}
