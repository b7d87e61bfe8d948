/*
 * Shows a pull-to-refresh list of records, with loading, the adapter and the data handled by a
 * RecordPresenter. initView sets up the title, the layout manager and the item spacing. It hooks
 * both pull-to-refresh and the error view's retry button to getData(true), then asks the presenter
 * to build the adapter, which comes back through setAdapter. initData makes the first load. The
 * presenter then switches the MultiStateView between content, empty and error.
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
import com.pellavia.mfshop.contract.RecordContract;
import com.pellavia.mfshop.presenter.RecordPresenter;
import com.pellavia.mfshop.refreshview.JdRefreshLayout;
import com.pellavia.mfshop.refreshview.RecyclerViewPtrHandler;
import com.pellavia.mfshop.utils.DialogUtils;
import com.kennyc.view.MultiStateView;
import com.lorvevio.xicheng.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class RecordActivity extends BaseActivity<RecordPresenter> implements RecordContract.View {

    @Bind(R.id.data_list)
    EasyRecyclerView data_list;

    @Bind(R.id.multiStateView)
    MultiStateView stateView;

    @Bind(R.id.top_title_tv)
    TextView top_title_tv;

    @Bind(R.id.refresh_layout)
    JdRefreshLayout refresh_layout;

    @OnClick(R.id.top_back_img)
    public void onClick(View v) {
        killMyself();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    public void initPresenter() {
        mPresenter = new RecordPresenter(this);
    }

    @Override
    public void initView() {

        top_title_tv.setText(R.string.record_title);
        data_list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Items are separated by a gap of GUtils.dip2px(1).
        SpaceDecoration decoration = new SpaceDecoration(GUtils.dip2px(1));
        decoration.setPaddingEdgeSide(false);//是否左右留白
        decoration.setPaddingHeaderFooter(false);//是否头尾留白
        decoration.setPaddingStart(false);
        data_list.addItemDecoration(decoration);
        // The handler is built on the inner RecyclerView, and only the start of a refresh is
        // overridden, to reload through the presenter.
        refresh_layout.setPtrHandler(new RecyclerViewPtrHandler(data_list.getRecyclerView()) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.getData(true);
            }
        });
        // The view starts in the content state, so the list area shows before any data arrives.
        stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        // The retry button lives inside the error-state layout, so it is found once here and then
        // reused each time the error state shows.
        stateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.error_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getData(true);
            }
        });
        // The presenter returns the adapter through setAdapter rather than as a return value.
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
        // refreshComplete is called only while a pull refresh is running, and the null check skips
        // it once the view fields have been cleared.
        if (refresh_layout != null && refresh_layout.isRefreshing())
            refresh_layout.refreshComplete();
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
    public void setAdapter(RecordPresenter.RecordAdapter adapter) {
        data_list.setAdapter(adapter);
    }
}
