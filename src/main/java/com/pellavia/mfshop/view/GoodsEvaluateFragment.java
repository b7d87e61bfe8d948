/*
 * Lists product reviews in an EasyRecyclerView inside a MultiStateView, which switches between
 * empty, content and error panels. initData creates a GoodsEvaluatePresenter from the arguments,
 * lays out the list, gets the adapter through setAdapter, shows the empty panel and then starts
 * loading. showEmpty, showContent and showError let the presenter change the panel afterwards.
 */
package com.pellavia.mfshop.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.gutils.GUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.pellavia.mfshop.base.BasePagerFragment;
import com.pellavia.mfshop.contract.GoodsEvaluateContract;
import com.pellavia.mfshop.http.entity.GoodsDetailsEntity;
import com.pellavia.mfshop.presenter.GoodsEvaluatePresenter;
import com.pellavia.mfshop.utils.DialogUtils;
import com.kennyc.view.MultiStateView;
import com.lorvevio.xicheng.R;

@SuppressLint("InflateParams")
public class GoodsEvaluateFragment extends BasePagerFragment<GoodsEvaluatePresenter> implements GoodsEvaluateContract.View {
    @Bind(R.id.evaluate_list)
    EasyRecyclerView evaluate_list;
    @Bind(R.id.multiStateView)
    MultiStateView multiStateView;

    /**
     * The entity goes under "DATA_KEY"; the presenter receives the whole bundle in initData.
     */
    public static Fragment getInstance(GoodsDetailsEntity entity) {
        GoodsEvaluateFragment evaluateFragment = new GoodsEvaluateFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA_KEY", entity);
        evaluateFragment.setArguments(bundle);
        return evaluateFragment;
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_evaluate, null, false);
    }

    @Override
    protected void initData() {
        mPresenter = new GoodsEvaluatePresenter(this, getArguments());
        evaluate_list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Puts a 6dp gap between items only, with no padding at the edges, around headers and
        // footers, or at the start.
        SpaceDecoration itemDecoration = new SpaceDecoration(GUtils.dip2px(6));
        itemDecoration.setPaddingEdgeSide(false);
        itemDecoration.setPaddingHeaderFooter(false);
        itemDecoration.setPaddingStart(false);
        evaluate_list.addItemDecoration(itemDecoration);
        // The adapter is set up before initData so it is attached to the list before any data is
        // loaded.
        mPresenter.initAdapter(getContext());
        // The default is set before loading starts, so a state the presenter picks during initData
        // is not overwritten by it.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        mPresenter.initData();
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
    public void setAdapter(GoodsEvaluatePresenter.EvaluateAdapter adapter) {
        evaluate_list.setAdapter(adapter);
    }
}
