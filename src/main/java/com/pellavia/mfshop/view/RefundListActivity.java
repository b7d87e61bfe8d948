/*
 * Shows the user's refund requests in a pull-to-refresh list. The list is wrapped in a state
 * container that switches between content, empty and error views. Loading always goes through the
 * presenter's getData(true): from initData, from a pull-down and from the error view's retry
 * button. The presenter answers through showContent, showEmpty, showError, setAdapter and
 * hideLoading. hideLoading also ends any running pull-to-refresh.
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
import com.pellavia.mfshop.contract.PersonalInformationContract;
import com.pellavia.mfshop.contract.RefundListContract;
import com.pellavia.mfshop.presenter.RefundListPresenter;
import com.pellavia.mfshop.refreshview.JdRefreshLayout;
import com.pellavia.mfshop.refreshview.RecyclerViewPtrHandler;
import com.pellavia.mfshop.utils.DialogUtils;
import com.pellavia.mfshop.weight.popup.DialogPopup;
import com.kennyc.view.MultiStateView;
import com.lorvevio.xicheng.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class RefundListActivity extends BaseActivity<RefundListPresenter> implements RefundListContract.View {

    @Bind(R.id.top_title_tv)
    TextView top_title_tv;
    @Bind(R.id.data_list)
    EasyRecyclerView data_list;
    @Bind(R.id.multiStateView)
    MultiStateView stateView;
    @Bind(R.id.refresh_layout)
    JdRefreshLayout refresh_layout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_list;
    }

    @Override
    public void initPresenter() {
        mPresenter = new RefundListPresenter(this);
    }

    @Override
    public void initView() {
        top_title_tv.setText(R.string.refund_title);

        // The 6 dp gap is converted to pixels. With edge, start and header/footer padding all
        // turned off, spacing goes only between items.
        data_list.setLayoutManager(new LinearLayoutManager(getContext()));
        SpaceDecoration decoration = new SpaceDecoration(GUtils.dip2px(6));
        decoration.setPaddingEdgeSide(false);
        decoration.setPaddingHeaderFooter(false);
        decoration.setPaddingStart(false);
        data_list.addItemDecoration(decoration);//间距

        // The handler watches the inner RecyclerView rather than the EasyRecyclerView wrapper. A
        // pull-down reloads with true, the same call that initData and the retry button make.
        refresh_layout.setPtrHandler(new RecyclerViewPtrHandler(data_list.getRecyclerView()) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.getData(true);
            }
        });

        // Starts in the content state. Later switches come only from the presenter through
        // showEmpty, showContent or showError.
        stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        stateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.error_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getData(true);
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
        // The null check covers a call that arrives after unbind has cleared refresh_layout. The
        // refresh is completed only if a pull is in progress, so a load started by initData or
        // retry does not touch it.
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

    /**
     * Back finishes the activity directly through killMyself, skipping onBackPressed.
     */
    @OnClick({R.id.top_back_img})
    public void onClick(View v) {
        killMyself();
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
    public void setAdapter(RefundListPresenter.RefundListAdapter adapter) {
        data_list.setAdapter(adapter);
    }

    @Override
    public void showDialog(final PersonalInformationContract.callback callback, String message) {
        // Confirming passes an empty string to callback.back. No listener is given for cancel, so
        // cancelling only closes the dialog.
        new DialogPopup.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.determine, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.back("");
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }


}
