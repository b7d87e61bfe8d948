/*
 * Shows a category list used for goods filtering inside a host activity. getInstance stores the
 * filter entity in the arguments, and initData builds the presenter, sets up the list and passes
 * those arguments to it. The presenter supplies the list adapter through setAdapter and reports
 * picks through select. select forwards each pick to the host's OnClassListener and then asks the
 * host to hide this fragment.
 */
package com.pellavia.mfshop.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gutils.GUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.pellavia.mfshop.base.BaseFragment;
import com.pellavia.mfshop.contract.GoodsClassFContract;
import com.pellavia.mfshop.http.entity.FilterInfoEntity;
import com.pellavia.mfshop.presenter.GoodsClassFPresenter;
import com.pellavia.mfshop.utils.DialogUtils;
import com.lorvevio.xicheng.R;

@SuppressLint("InflateParams")
public class GoodsClassFragment extends BaseFragment<GoodsClassFPresenter> implements GoodsClassFContract.View {
    @Bind(R.id.class_list)
    EasyRecyclerView classList;
    @Bind(R.id.top_title_tv)
    TextView titleTv;

    /**
     * This is the host callback. It stays null when the attaching context does not implement
     * OnClassListener, and each use checks for null, so taps and picks then do nothing.
     */
    private OnClassListener mOnClassListener;

    public GoodsClassFragment() {
    }

    public static Fragment getInstance(FilterInfoEntity entity) {
        GoodsClassFragment classFragment = new GoodsClassFragment();
        Bundle bundle = new Bundle();
        // initData hands this whole bundle to the presenter, so the entity reaches it under this
        // key.
        bundle.putSerializable("DATA_KEY", entity);
        classFragment.setArguments(bundle);
        return classFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnClassListener) {
            mOnClassListener = (OnClassListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment keeps no reference to the old host.
        mOnClassListener = null;
    }

    @OnClick({R.id.top_back_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_back_img:
                if (mOnClassListener != null) {
                    mOnClassListener.hideSelf();
                }
                break;
        }
    }

    @Override
    protected View initView() {
        // Inflated without a parent, which is why the class suppresses the InflateParams lint.
        return LayoutInflater.from(getContext()).inflate(R.layout.goods_filter_some_class, null, false);
    }

    @Override
    protected void initData() {
        // The presenter is only created here, so clear() and every other presenter call are valid
        // only after initData has run.
        mPresenter = new GoodsClassFPresenter(this);
        titleTv.setText("全部分类");

        // With a listener attached, this reports a null type and then hides the fragment. Before
        // attachment it does nothing.
        select(null);

        // The layout manager is set before the presenter builds its adapter, which then reaches
        // the list through setAdapter.
        classList.setLayoutManager(new LinearLayoutManager(getContext()));
        mPresenter.initAdapter(getContext());
        mPresenter.initData(getArguments());
    }

    public void clear() {
        mPresenter.clear();
    }

    @Override
    public void showLoading() {
        DialogUtils.showTransparentLoadingDialog(mActivity, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the loading dialog so it does not stay up after the fragment leaves the
        // foreground.
        hideLoading();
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
    public void setAdapter(GoodsClassFPresenter.ClassAdapter adapter) {
        classList.setAdapter(adapter);
    }

    @Override
    public void select(FilterInfoEntity.TypeInfo typeInfo) {
        // The host always gets select before hideSelf, and the null check keeps this a no-op when
        // no host listener is set.
        if (mOnClassListener != null) {
            mOnClassListener.select(typeInfo);
            mOnClassListener.hideSelf();
        }
    }

    /**
     * Implemented by the host activity. select gets the chosen type, or null for none, and
     * hideSelf asks the host to hide this fragment.
     */
    public interface OnClassListener {
        void select(FilterInfoEntity.TypeInfo typeInfo);

        void hideSelf();
    }
}
