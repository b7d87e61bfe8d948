/*
 * Shows one list of orders inside a pager, with pull-to-refresh, a content/empty/error state
 * switcher and a loading dialog, and serves as the view side of MyOrderFPresenter. The order type
 * given to getInstance travels in the arguments bundle to the presenter, which then drives the
 * screen through the contract methods: setAdapter, showEmpty, showContent, showError, goPay and
 * the navigation calls. A list load is requested on first setup, on pull-to-refresh, from the
 * error view's retry button and whenever an OrderPresenter.OrderType event is posted on the
 * EventBus.
 */
package com.pellavia.mfshop.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.gutils.GUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.pellavia.mfshop.base.BasePagerFragment;
import com.pellavia.mfshop.contract.MyOrderFContract;
import com.pellavia.mfshop.contract.PersonalInformationContract;
import com.pellavia.mfshop.http.entity.SubmitOrderEntity;
import com.pellavia.mfshop.presenter.MyOrderFPresenter;
import com.pellavia.mfshop.presenter.OrderPresenter;
import com.pellavia.mfshop.refreshview.JdRefreshLayout;
import com.pellavia.mfshop.refreshview.RecyclerViewPtrHandler;
import com.pellavia.mfshop.utils.DialogUtils;
import com.pellavia.mfshop.weight.popup.DialogPopup;
import com.kennyc.view.MultiStateView;
import com.lorvevio.xicheng.R;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrFrameLayout;

@SuppressLint("InflateParams")
public class MyOrderFragment extends BasePagerFragment<MyOrderFPresenter> implements MyOrderFContract.View {

    @Bind(R.id.refresh_layout)
    JdRefreshLayout refresh_layout;
    @Bind(R.id.data_list)
    EasyRecyclerView data_list;
    @Bind(R.id.multiStateView)
    MultiStateView stateView;

    /**
     * The type is stored under "DATA_KEY", and initData hands the whole bundle to
     * MyOrderFPresenter, so the presenter finds the type under that key.
     */
    public static Fragment getInstance(@NonNull int type) {
        Fragment fragment = new MyOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("DATA_KEY", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showLoading() {
        DialogUtils.showTransparentLoadingDialog(getContext());
    }

    /**
     * Ends a running pull-to-refresh animation as well as closing the dialog. The null check
     * covers calls that arrive while no binding is present, since unbind sets refresh_layout to
     * null.
     */
    @Override
    public void hideLoading() {
        DialogUtils.hideProgressDialog();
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

    /**
     * Finishes the host activity, not only this fragment.
     */
    @Override
    public void killMyself() {
        mActivity.finish();
    }

    /**
     * Registration happens here and is undone in onDestroy, so events reach the fragment from view
     * creation until it is destroyed.
     */
    @Override
    protected View initView() {
        EventBus.getDefault().register(this);
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_order, null, false);
    }

    /**
     * EventBus calls this on the main thread for each posted OrderPresenter.OrderType and reloads
     * through the same getData(true) path as the first load.
     */
    public void onEventMainThread(OrderPresenter.OrderType type) {
        type.getEvent();
        mPresenter.getData(true);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // The presenter must exist before any listener below can fire, because each listener reads
        // mPresenter only when it is invoked.
        mPresenter = new MyOrderFPresenter(this, getArguments());
        data_list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Puts a 6dp gap, converted to pixels, between items, with edge, start and header/footer
        // padding switched off.
        SpaceDecoration itemDecoration = new SpaceDecoration(GUtils.dip2px(6));
        itemDecoration.setPaddingEdgeSide(false);
        itemDecoration.setPaddingHeaderFooter(false);
        itemDecoration.setPaddingStart(false);
        data_list.addItemDecoration(itemDecoration);
        // Pulling the list down requests data with false, unlike the other three load triggers,
        // which pass true.
        refresh_layout.setPtrHandler(new RecyclerViewPtrHandler(data_list.getRecyclerView()) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.getData(false);
            }
        });
        // Starts in the content state; the presenter later switches to empty or error through the
        // methods below.
        stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        // The retry button lives inside the error state's own view, so it is looked up there.
        stateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.error_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getData(true);
            }
        });
        // The adapter is prepared before the first load is requested.
        mPresenter.initAdpater(getContext());
        mPresenter.getData(true);
    }

    @Override
    public void setAdapter(MyOrderFPresenter.MyOrderOneAdapter adapter) {
        data_list.setAdapter(adapter);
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
    public void goPay(SubmitOrderEntity entity) {
        Intent intent = new Intent(getContext(), PayActivity.class);
        // The order travels under "DATA_KEY", and the "show" extra is set to false.
        intent.putExtra("DATA_KEY", entity);
        intent.putExtra("show", false);
        launchActivity(intent);
    }

    /**
     * Only the positive button invokes the callback, passing an empty string. Cancel has no
     * listener, so it never calls the callback.
     */
    @Override
    public void showDialog(final PersonalInformationContract.callback callback, String text) {
        new DialogPopup.Builder(mActivity)
                .setMessage(text)
                .setPositiveButton(R.string.determine, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.back("");
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void goKigistics(String order_id) {
        launchActivity(LogisticsActivity.getIntent(getContext(), order_id));
    }

    @Override
    public void goAddRefund(String order_id) {
        // Only the order id is supplied; the first argument is passed as an empty string.
        launchActivity(AddRefundActivity.getIntent(getContext(), "", order_id));
    }

}
