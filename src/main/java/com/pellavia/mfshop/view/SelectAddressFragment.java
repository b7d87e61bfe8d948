/*
 * Fragment that shows one level of AreaEntity items as a vertical list with dividers, for address
 * selection. getInstance stores the items and an action string in the fragment arguments. initData
 * creates SelectAddressFPresenter with the current change listener, and the presenter builds the
 * adapter from those arguments and returns it through setAdapter. setOnDataChangeListener
 * therefore has to be called before initData runs. setData forwards new items to the presenter, so
 * it works only after initData has created it.
 */
package com.pellavia.mfshop.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.gutils.GUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.pellavia.mfshop.base.BaseFragment;
import com.pellavia.mfshop.contract.SelectAddressContract;
import com.pellavia.mfshop.contract.SelectAddressFContract;
import com.pellavia.mfshop.http.entity.AreaEntity;
import com.pellavia.mfshop.presenter.SelectAddressFPresenter;
import com.pellavia.mfshop.utils.DialogUtils;
import com.lorvevio.xicheng.R;

import java.io.Serializable;
import java.util.List;

@SuppressLint("InflateParams")
public class SelectAddressFragment extends BaseFragment<SelectAddressFPresenter> implements SelectAddressFContract.View {
    @Bind(R.id.data_list)
    EasyRecyclerView list;
    private SelectAddressContract.OnDataChangeListener mOnDataChangeListener;

    public static SelectAddressFragment getInstance(List<AreaEntity> datas, String action) {
        SelectAddressFragment fragment = new SelectAddressFragment();
        Bundle bundle = new Bundle();
        // The cast requires the list passed in to be a Serializable implementation; any other List
        // raises ClassCastException here.
        bundle.putSerializable("DATA_KEY", (Serializable) datas);
        bundle.putString("action", action);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView() {
        // Inflating with a null root returns the layout detached and without parent layout params;
        // the class-level SuppressLint covers the lint warning for this.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_selectaddress, null, false);
    }

    public SelectAddressContract.OnDataChangeListener getOnDataChangeListener() {
        return mOnDataChangeListener;
    }

    public void setOnDataChangeListener(SelectAddressContract.OnDataChangeListener onDataChangeListener) {
        mOnDataChangeListener = onDataChangeListener;
    }

    @Override
    protected void initData() {
        // The listener is captured here once; changing it with setOnDataChangeListener after this
        // point does not reach the presenter.
        mPresenter = new SelectAddressFPresenter(this, mOnDataChangeListener);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Draws a 1-pixel line in line_color between rows.
        DividerDecoration decoration = new DividerDecoration(ContextCompat.getColor(getContext(), R.color.line_color), 1);
        list.addItemDecoration(decoration);
        mPresenter.initAdapter(getContext(), getArguments());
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
        // Finishes the host activity, not only this fragment.
        mActivity.finish();
    }

    @Override
    public void setAdapter(SelectAddressFPresenter.AddressAdapter adapter) {
        list.setAdapter(adapter);
    }

    /**
     * mPresenter is null until initData runs, so calling this earlier throws NullPointerException.
     */
    public void setData(List<AreaEntity> data) {
        mPresenter.updata(data);
    }
}
