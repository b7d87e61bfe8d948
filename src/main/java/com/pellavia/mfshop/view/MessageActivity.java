/*
 * Shows the logged-in user's messages with pull-to-refresh and empty, error and content states.
 * initView wires the refresh handler and the error view's retry button to getData(true), sets up
 * the list and asks the presenter for an adapter, which comes back through setAdpater. initData
 * then calls getData(true) once. After that, the presenter drives the screen through the
 * MessageContract.View callbacks, which switch the MultiStateView state and end the refresh
 * spinner.
 */
package com.pellavia.mfshop.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gutils.GUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.pellavia.mfshop.base.BaseActivity;
import com.pellavia.mfshop.config.LoginConfig;
import com.pellavia.mfshop.contract.MessageContract;
import com.pellavia.mfshop.presenter.MessagePresenter;
import com.pellavia.mfshop.refreshview.JdRefreshLayout;
import com.pellavia.mfshop.refreshview.RecyclerViewPtrHandler;
import com.pellavia.mfshop.utils.DialogUtils;
import com.kennyc.view.MultiStateView;
import com.lorvevio.xicheng.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MessageActivity extends BaseActivity<MessagePresenter> implements MessageContract.View {
    @Bind(R.id.message_list)
    EasyRecyclerView message_list;
    @Bind(R.id.top_title_tv)
    TextView top_title_tv;
    @Bind(R.id.refresh_layout)
    JdRefreshLayout refresh_layout;
    @Bind(R.id.multiStateView)
    MultiStateView multiStateView;

    /**
     * When the user is not logged in, this returns a LoginActivity intent instead, so callers can
     * start whatever comes back without checking login first.
     */
    public static Intent getIntent(Context context) {
        Intent intent;
        if (!LoginConfig.getInstance().isLogin()) {
            intent = new Intent(context, LoginActivity.class);
        } else {
            intent = new Intent(context, MessageActivity.class);
        }
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @OnClick({R.id.top_back_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_back_img:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void initPresenter() {
        mPresenter = new MessagePresenter(this);
    }

    @Override
    public void initView() {
        top_title_tv.setText("消息");
        refresh_layout.setPtrHandler(new RecyclerViewPtrHandler(message_list.getRecyclerView()) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.getData(true);
            }
        });
        // The retry button sits inside the MultiStateView's error layout and is looked up there.
        // If that layout has no error_btn view, this line throws a NullPointerException.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.error_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getData(true);
            }
        });
        message_list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Draws a 1-pixel divider in line_color between rows.
        DividerDecoration decoration = new DividerDecoration(ContextCompat.getColor(getContext(), R.color.line_color), 1);
        message_list.addItemDecoration(decoration);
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
        // Also stops the pull-to-refresh animation, so a refresh-started load stops spinning when
        // it ends. The null check covers calls that arrive after unbind has cleared
        // refresh_layout.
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

    @Override
    public void killMyself() {
        finish();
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
    public void setAdpater(MessagePresenter.MessageAdapter adapter) {
        message_list.setAdapter(adapter);
    }
}
