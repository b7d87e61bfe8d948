/*
 * Shows one category's sub-items as a three-column grid, with an advert pager above it that can be
 * hidden, and leaves all loading to a CategorySubPresenter. getIntance puts the CategoryEntity
 * into the fragment arguments, and initData hands that whole bundle to the presenter. The
 * presenter then pushes adapters back through the two setAdapter overloads and shows or hides the
 * pager through showAdvs. The bound view fields must already be set when initData runs, because it
 * configures them right after creating the presenter.
 */
package com.pellavia.mfshop.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.gutils.GUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.pellavia.mfshop.adapter.CategoryAdvAdapter;
import com.pellavia.mfshop.adapter.CategoryTwoAdapter;
import com.pellavia.mfshop.base.BaseFragment;
import com.pellavia.mfshop.contract.CategorySubContract;
import com.pellavia.mfshop.http.entity.CategoryEntity;
import com.pellavia.mfshop.presenter.CategorySubPresenter;
import com.pellavia.mfshop.utils.DialogUtils;
import com.lorvevio.xicheng.R;

@SuppressLint("InflateParams")
public class CategorySubFragment extends BaseFragment<CategorySubPresenter> implements CategorySubContract.View {


    @Bind(R.id.category_two_list)
    EasyRecyclerView category_two_list;
    @Bind(R.id.viewpager)
    RollPagerView viewPager;

    /**
     * The entity is stored under "DATA_KEY" in the arguments bundle, and initData later passes
     * that bundle unchanged to the presenter's constructor.
     */
    public static Fragment getIntance(@NonNull CategoryEntity data) {
        Fragment fragment = new CategorySubFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA_KEY", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_category_sub, null, false);
    }

    @Override
    protected void initData() {
        mPresenter = new CategorySubPresenter(this, getArguments());
        // The pager starts hidden and only becomes visible when the presenter calls
        // showAdvs(true).
        viewPager.setVisibility(View.GONE);
        viewPager.setHintView(new ColorPointHintView(getContext(), Color.WHITE, Color.parseColor("#50ffffff")));
        // Three-column grid with 1dp spacing.
        category_two_list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        category_two_list.addItemDecoration(new SpaceDecoration(GUtils.dip2px(1)));
        // This runs after the grid's layout manager and spacing are set; the presenter supplies
        // adapters through the setAdapter overloads below.
        mPresenter.initAdapter(getContext());
    }

    @Override
    public void showLoading() {
        DialogUtils.showTransparentLoadingDialog(getContext(), true);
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
        // This finishes the host activity, not just this fragment.
        mActivity.finish();
    }

    @Override
    public void setAdapter(CategoryTwoAdapter adapter) {
        category_two_list.setAdapter(adapter);
    }

    /**
     * This overload feeds the advert pager; the CategoryTwoAdapter overload above feeds the grid.
     */
    @Override
    public void setAdapter(CategoryAdvAdapter adapter) {
        viewPager.setAdapter(adapter);
    }

    @Override
    public void showAdvs(boolean isShow) {
        viewPager.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
