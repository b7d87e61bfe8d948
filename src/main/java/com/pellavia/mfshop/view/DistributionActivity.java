/*
 * Shows a list of distribution choices inside a MultiStateView and leaves loading to
 * DistributionPresenter. The presenter is created in initPresenter and supplies the list adapter
 * through setAdapter. It also switches the screen between content, empty and error with the three
 * show methods. The error state's retry button reruns initData. An entity passed to setResultOK is
 * returned to the caller under the "DATA_KEY" extra key.
 */
package com.pellavia.mfshop.view;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gutils.GUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.pellavia.mfshop.base.BaseActivity;
import com.pellavia.mfshop.contract.DistributionContract;
import com.pellavia.mfshop.http.entity.DistributionEntity;
import com.pellavia.mfshop.presenter.DistributionPresenter;
import com.pellavia.mfshop.utils.DialogUtils;
import com.kennyc.view.MultiStateView;
import com.lorvevio.xicheng.R;

public class DistributionActivity extends BaseActivity<DistributionPresenter> implements DistributionContract.View {
    @Bind(R.id.top_title_tv)
    TextView top_title_tv;
    @Bind(R.id.distribution_list)
    EasyRecyclerView distribution_list;
    @Bind(R.id.multiStateView)
    MultiStateView stateView;

    /**
     * Back finishes without setting a result, so the caller gets RESULT_CANCELED unless
     * setResultOK ran earlier.
     */
    @OnClick(R.id.top_back_img)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_back_img:
                killMyself();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_distribution;
    }

    @Override
    public void initPresenter() {
        mPresenter = new DistributionPresenter(this);
    }

    @Override
    public void initView() {
        top_title_tv.setText(R.string.distribution_title);
        distribution_list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Leaves one-unit gaps between rows only. The edges, the header and footer, and the start
        // of the list get no padding.
        SpaceDecoration decoration = new SpaceDecoration(1);
        decoration.setPaddingEdgeSide(false);
        decoration.setPaddingHeaderFooter(false);
        decoration.setPaddingStart(false);
        distribution_list.addItemDecoration(decoration);
        // Finds the retry button inside the MultiStateView's error view. Tapping it reruns
        // initData, which asks the presenter for data again.
        stateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.error_btn).setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initData();
                }
            });
        mPresenter.initAdapter(getContext());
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
    public void showEmpty() {
        stateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
    }

    @Override
    public void showContent() {
        stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }

    @Override
    public void showError() {
        stateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
    }

    @Override
    public void setAdapter(DistributionPresenter.DistributionAdapter adapter) {
        distribution_list.setAdapter(adapter);
    }

    @Override
    public void setResultOK(DistributionEntity item) {
        Intent intent = new Intent(getContext(), ConfirmOrderActivity.class);
        intent.putExtra("DATA_KEY", item);
        setResult(RESULT_OK, intent);
    }
}
