/*
 * Screen that shows a list from BounsPresenter, which is built from the launching Intent. The
 * presenter creates the adapter and hands it back through setAdapter, loads rows through getData,
 * and switches the MultiStateView between content, empty and error. When an item is chosen, the
 * presenter calls setResultOK so that the item goes back to the caller as the activity result.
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
import com.pellavia.mfshop.base.BaseActivity;
import com.pellavia.mfshop.contract.BounsContract;
import com.pellavia.mfshop.http.entity.BounsEntity;
import com.pellavia.mfshop.presenter.BounsPresenter;
import com.pellavia.mfshop.utils.DialogUtils;
import com.kennyc.view.MultiStateView;
import com.lorvevio.xicheng.R;

public class BounsActivity extends BaseActivity<BounsPresenter> implements BounsContract.View {
    @Bind(R.id.top_title_tv)
    TextView top_title_tv;
    @Bind(R.id.multiStateView)
    MultiStateView stateView;
    @Bind(R.id.distribution_list)
    EasyRecyclerView distribution_list;

    /**
     * Only the back image is bound here, so the switch has a single case.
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
        mPresenter = new BounsPresenter(this, getIntent());
    }

    @Override
    public void initView() {
        top_title_tv.setText(R.string.bouns_title);
        distribution_list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Retry from the error page goes through initData, so it makes the same getData(true) call
        // as the first load.
        stateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.error_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });
        // This runs after the layout manager is set, so the adapter handed back through setAdapter
        // attaches to a list that is ready to lay out.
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
    public void setAdapter(BounsPresenter.BounsAdapter adapter) {
        distribution_list.setAdapter(adapter);
    }

    /**
     * The chosen item travels under the key DATA_KEY, so BounsEntity has to fit an Intent extra.
     * Naming ConfirmOrderActivity as the component doesn't change who receives the result, which
     * is whoever started this screen for a result. The screen isn't finished here.
     */
    @Override
    public void setResultOK(BounsEntity item) {
        Intent intent = new Intent(getContext(),ConfirmOrderActivity.class);
        intent.putExtra("DATA_KEY",item);
        setResult(RESULT_OK,intent);
    }
}
