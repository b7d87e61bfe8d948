/*
 * Shows the info section of a product detail screen as a pager with a tab strip above it. initData
 * creates a GoodsDetailsInfoPresenter from the arguments, turns off the pager's setScrollble flag
 * and builds a CommonNavigator whose titles come from a string array resource. It then asks the
 * presenter for an adapter, which comes back through setAdapter. There, the adapter is attached to
 * the pager and the tab strip is linked to it.
 */
package com.pellavia.mfshop.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.gutils.GUtils;
import com.pellavia.mfshop.base.BaseFragment;
import com.pellavia.mfshop.contract.GoodsDetailsInfoContract;
import com.pellavia.mfshop.http.entity.GoodsDetailsEntity;
import com.pellavia.mfshop.presenter.GoodsDetailsInfoPresenter;
import com.pellavia.mfshop.utils.DialogUtils;
import com.pellavia.mfshop.weight.MyViewPager;
import com.lorvevio.xicheng.R;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

@SuppressLint("InflateParams")
public class GoodsDetailsInfoFragment extends BaseFragment<GoodsDetailsInfoPresenter> implements GoodsDetailsInfoContract.View {
    @Bind(R.id.tab)
    MagicIndicator tab;
    @Bind(R.id.viewpager)
    MyViewPager viewpager;

    /**
     * Packs the entity under "DATA_KEY"; initData hands the whole arguments bundle to the
     * presenter.
     */
    public static Fragment getInstance(GoodsDetailsEntity entity) {
        GoodsDetailsInfoFragment fragment = new GoodsDetailsInfoFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA_KEY", entity);
        fragment.setArguments(bundle);

        return fragment;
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
        mActivity.finish();
    }

    @Override
    public void setAdapter(GoodsDetailsInfoPresenter.GoodsDetailsInfoAdapter adapter) {
        // The adapter must be set before bind so the indicator sees the pager's pages.
        viewpager.setAdapter(adapter);
        // Links tab and pager so page changes move the selected tab; tab already has its
        // navigator, because initData sets it before initAdapter.
        ViewPagerHelper.bind(tab, viewpager);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.activity_goods_detail_2, null, false);
    }

    /**
     * The field is static and shared by every instance, and each initData overwrites it. getCount
     * and getTitleView read it, so the tab count is this array's length.
     */
    public static String[] TITLES;

    @Override
    protected void initData() {
        mPresenter = new GoodsDetailsInfoPresenter(this, getArguments());
        // Tab clicks below change pages through setCurrentItem.
        viewpager.setScrollble(false);
        // Must be loaded before the navigator adapter is attached, since getCount reads it.
        TITLES = getResources().getStringArray(R.array.arryDetails);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {


            @Override
            public int getCount() {

                return TITLES.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The wrapper lets a badge be shown over the title; none is set here, so only the
                // title appears.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                // The title colour shifts between black and the selected red as the pager moves.
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.BLACK);
                titleView.setSelectedColor(Color.RED);
                titleView.setText(TITLES[index]);
                titleView.setTextSize(14);

                // index is captured per title, so tapping the third tab (index 2) calls
                // setCurrentItem(2).
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewpager.setCurrentItem(index);
                    }
                });

                badgePagerTitleView.setInnerPagerTitleView(titleView);

                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);

                // A 1dp line in transparent colour, so no underline is visible under the selected
                // tab.
                indicator.setLineHeight(UIUtil.dip2px(context, 1));
                indicator.setColors(Color.TRANSPARENT);
                return indicator;
            }
        });
        tab.setNavigator(commonNavigator);
        // Read after setNavigator, since CommonNavigator builds its title container when attached
        // to the indicator.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers are drawn only between titles, not before the first or after the last, and are
        // inset 15dp.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(getContext(), 15));


        titleContainer.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.simple_splitter));

        // Runs last; the presenter's adapter then arrives in setAdapter with the tab strip ready.
        mPresenter.initAdapter(getContext());
    }


}
