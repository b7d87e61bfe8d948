/*
 * Lists goods in a vertical list inside a MultiStateView, which switches between content, empty
 * and error states as the CollectlListPresenter reports. initPresenter registers with the default
 * EventBus and creates the presenter. initView then sets up the list and asks the presenter for
 * its adapter, and initData starts the first load. A COLLECTLIST status event or a tap on the
 * error view's retry button reloads the list. Deleting an item goes through a confirmation dialog
 * whose callback the presenter supplies.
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
import com.pellavia.mfshop.contract.CollectlListContract;
import com.pellavia.mfshop.contract.PersonalInformationContract;
import com.pellavia.mfshop.event.EventStatus;
import com.pellavia.mfshop.presenter.CollectlListPresenter;
import com.pellavia.mfshop.utils.DialogUtils;
import com.pellavia.mfshop.weight.popup.DialogPopup;
import com.kennyc.view.MultiStateView;
import com.lorvevio.xicheng.R;

import de.greenrobot.event.EventBus;

public class CollectlListActivity extends BaseActivity<CollectlListPresenter> implements CollectlListContract.View {

    @Bind(R.id.multiStateView)
    MultiStateView multiStateView;
    @Bind(R.id.top_title_tv)
    TextView top_title_tv;
    @Bind(R.id.goods_list)
    EasyRecyclerView goods_list;

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect_list;
    }

    /**
     * Only the back image is bound to this handler, and it closes the activity.
     */
    @OnClick({R.id.top_back_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_back_img:
                killMyself();
                break;
            default:
                break;
        }
    }

    @Override
    public void initPresenter() {
        // Registration happens here and is undone in onDestroy, so status events reach this
        // activity until it is destroyed.
        EventBus.getDefault().register(this);
        mPresenter = new CollectlListPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each posted EventStatus. Only COLLECTLIST
     * triggers a reload, and the null check skips it if the presenter is not yet assigned.
     */
    public void onEventMainThread(EventStatus event) {
        if (event.getStatus() == EventStatus.Status.COLLECTLIST) {
            if (null != mPresenter) {
                mPresenter.getData(true);
            }
        }
    }

    @Override
    public void initView() {
        top_title_tv.setText(R.string.my_follow);
        // The view starts in the content state; showEmpty, showContent and showError switch it
        // later.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        goods_list.setLayoutManager(new LinearLayoutManager(getContext()));
        SpaceDecoration itemDecoration = new SpaceDecoration(GUtils.dip2px(6));
        // With start, edge and header/footer padding turned off, the 6dp space appears only
        // between items.
        itemDecoration.setPaddingStart(false);
        itemDecoration.setPaddingEdgeSide(false);
        itemDecoration.setPaddingHeaderFooter(false);
        goods_list.addItemDecoration(itemDecoration);
        // This needs mPresenter, so initPresenter must already have run.
        mPresenter.initAdapter(getContext());
        // The retry button inside the error state reloads with the same argument as the first load
        // in initData.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.error_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getData(true);
            }
        });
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
    public void setAdapter(CollectlListPresenter.CollectlListAdapter adapter) {
        goods_list.setAdapter(adapter);
    }

    /**
     * The positive button calls callback.back with an empty string. The negative button is given
     * no listener here, so cancelling never reaches the callback.
     */
    @Override
    public void showDeleteDialog(final PersonalInformationContract.callback callback) {

        new DialogPopup.Builder(this)
                .setMessage("确定删除该条关注商品吗？")
                .setPositiveButton(R.string.determine, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.back("");
                    }
                }).setNegativeButton(R.string.cancel, null)
                .show();
    }
}
