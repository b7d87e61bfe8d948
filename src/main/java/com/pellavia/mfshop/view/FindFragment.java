/*
 * Feed tab that lists entries in a pull-to-refresh list with empty, error and content states, all
 * driven by FindPresenter. initView registers with EventBus and inflates the layout. initData then
 * builds the presenter, sets up the list's spacing and scroll-based pausing of image loads, adds
 * the refresh and retry handlers, and has the presenter attach its adapter and load the list.
 * FindListEvent from other screens either updates one row or reloads everything. The add button
 * opens AddFindActivity when the user is logged in, and LoginActivity otherwise.
 */
package com.pellavia.mfshop.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.gutils.GUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.pellavia.mfshop.adapter.FindListAdapter;
import com.pellavia.mfshop.base.BasePagerFragment;
import com.pellavia.mfshop.config.LoginConfig;
import com.pellavia.mfshop.contract.FindContract;
import com.pellavia.mfshop.event.FindListEvent;
import com.pellavia.mfshop.presenter.FindPresenter;
import com.pellavia.mfshop.refreshview.JdRefreshLayout;
import com.pellavia.mfshop.refreshview.RecyclerViewPtrHandler;
import com.pellavia.mfshop.utils.DialogUtils;
import com.kennyc.view.MultiStateView;
import com.lorvevio.xicheng.R;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrFrameLayout;

import me.iwf.photopicker.utils.AndroidLifecycleUtils;

/**
 * The annotation silences the lint warning for inflating with a null parent in initView.
 */
@SuppressLint("InflateParams")
public class FindFragment extends BasePagerFragment<FindPresenter> implements FindContract.View {

    @Bind(R.id.refresh_layout)
    JdRefreshLayout refreshLayout;
    @Bind(R.id.multiStateView)
    MultiStateView multiStateView;
    @Bind(R.id.find_list)
    EasyRecyclerView find_list;

    @OnClick(R.id.add_fy)
    public void onClick(View view) {
        if (!LoginConfig.getInstance().isLogin()) {
            launchActivity(new Intent(getContext(), LoginActivity.class));
        } else {
            launchActivity(new Intent(getContext(), AddFindActivity.class));
        }
    }

    @Override
    protected View initView() {
        // Registering here pairs with the unregister in onDestroy. mPresenter is only created in
        // initData, so the event handler checks it for null.
        EventBus.getDefault().register(this);
        // With a null root and attachToRoot false, no parent's layout params are applied here; the
        // caller places the returned view.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_find, null, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(FindListEvent event) {
        if (event.getType() == FindListEvent.TYPE.ITEM) {
            if (mPresenter != null) {
                mPresenter.notity(event.getPosition(), event.getEntity());
            }
        } else if (event.getType() == FindListEvent.TYPE.ALL) {
            if (mPresenter != null) {
                mPresenter.getData(true);
            }
        }
    }

    @Override
    protected void initData() {
        // Events that arrive before this line find mPresenter null and are dropped.
        mPresenter = new FindPresenter(this);
        find_list.setLayoutManager(new LinearLayoutManager(getContext()));

        SpaceDecoration spaceDecoration = new SpaceDecoration(GUtils.dip2px(6));
        spaceDecoration.setPaddingEdgeSide(false);
        spaceDecoration.setPaddingHeaderFooter(false);
        // With edge, header/footer and start padding all off, the 6dp gap is applied only between
        // items.
        spaceDecoration.setPaddingStart(false);
        find_list.addItemDecoration(spaceDecoration);

        // setHasFixedSize tells RecyclerView that adapter changes will not change the list's own
        // size, so it can skip re-measuring itself.
        find_list.getRecyclerView().setHasFixedSize(true);

        // Pause image loading while scrolling fast, resume when slow or idle
        find_list.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                // dy is the pixel distance moved since the last callback, and abs makes both
                // directions count. Example: dy of -45 exceeds 30 and pauses the Fresco pipeline;
                // a later dy of 12 resumes it.
                if (Math.abs(dy) > SCROLL_THRESHOLD) {
                    Fresco.getImagePipeline().pause();
                } else {
                    resumeRequestsIfNotDestroyed();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // Resuming on idle makes images load once scrolling stops, even when the last
                // onScrolled delta was above the threshold and left the pipeline paused.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    resumeRequestsIfNotDestroyed();
                }
            }
        });

        // Unlike the details screen's refresh, this one reloads with getData(true).
        refreshLayout.setPtrHandler(new RecyclerViewPtrHandler(find_list.getRecyclerView()) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.getData(true);
            }
        });

        // The retry button is looked up inside the error-state layout, so that layout must contain
        // error_btn.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.error_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.getData(true);
            }
        });
        // The adapter is set up before the first load starts.
        mPresenter.initAdapter(getContext());
        mPresenter.getData(true);
    }

    @Override
    public void showLoading() {
        DialogUtils.showTransparentLoadingDialog(getContext());
    }

    @Override
    public void hideLoading() {
        DialogUtils.hideProgressDialog();
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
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
        // This closes the whole host activity, not just the fragment.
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
    public void setAdapter(FindListAdapter adapter) {
        find_list.setAdapter(adapter);
    }

    /**
     * Pixels per scroll callback above which image loading pauses. It is an instance field read by
     * the scroll listener in initData.
     */
    private int SCROLL_THRESHOLD = 30;

    private void resumeRequestsIfNotDestroyed() {
        // The pipeline resumes only when AndroidLifecycleUtils reports that this fragment can
        // still load images, so scroll callbacks after teardown do not restart it.
        if (AndroidLifecycleUtils.canLoadImage(this)) {
            Fresco.getImagePipeline().resume();
        }
    }
}
