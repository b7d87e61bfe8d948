/*
 * Screen that lists the user's addresses, with AddressListPresenter holding the logic and data and
 * this activity acting only as its view. The presenter is built from the launching Intent; it
 * creates the adapter and hands it back through setAdapter, loads data through getData, and
 * switches the MultiStateView between content, empty and error through showContent, showEmpty and
 * showError. Results from activities the presenter starts come back through onActivityResult and
 * are forwarded to it. Deleting goes through showDeleteDialog, which calls the presenter's
 * callback only on confirmation, and the presenter reports a chosen address back with setResultOK.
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
import com.pellavia.mfshop.contract.AddressListContract;
import com.pellavia.mfshop.contract.PersonalInformationContract;
import com.pellavia.mfshop.presenter.AddressListPresenter;
import com.pellavia.mfshop.utils.DialogUtils;
import com.pellavia.mfshop.weight.popup.DialogPopup;
import com.kennyc.view.MultiStateView;
import com.lorvevio.xicheng.R;

public class AddressListActivity extends BaseActivity<AddressListPresenter> implements AddressListContract.View {
    @Bind(R.id.top_title_tv)
    TextView title_tv;
    @Bind(R.id.address_list)
    EasyRecyclerView address_list;
    @Bind(R.id.multiStateView)
    MultiStateView stateView;

    /**
     * The back image and the add button share this handler and are told apart by id; any other id
     * does nothing.
     */
    @OnClick({R.id.top_back_img, R.id.add_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_back_img:
                killMyself();
                break;
            case R.id.add_address:
                // Adding an address is left to the presenter, which builds and starts the next
                // screen from this context.
                mPresenter.goAdd(getContext());
                break;
        }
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
    public int getLayoutId() {
        return R.layout.activity_address_management;
    }

    @Override
    public void initPresenter() {
        // initView and initData call mPresenter, so this must have run before them or they fail
        // with a NullPointerException.
        mPresenter = new AddressListPresenter(this, getIntent());
    }

    @Override
    public void initView() {
        title_tv.setText(R.string.address_management2);
        address_list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Items get a gap of 6dp converted to pixels for this screen's density. Edges, header,
        // footer and the start side get no padding, so only the space between rows shows.
        SpaceDecoration itemDecoration = new SpaceDecoration(GUtils.dip2px(6));
        itemDecoration.setPaddingEdgeSide(false);
        itemDecoration.setPaddingHeaderFooter(false);
        itemDecoration.setPaddingStart(false);
        address_list.addItemDecoration(itemDecoration);
        // The content state is shown up front, so no empty or error page flashes before the first
        // load finishes.
        stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        // The retry button lives inside the error layout of the state view; tapping it repeats the
        // same getData(true) call that initData makes.
        stateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.error_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.getData(true);
            }
        });
        // The presenter builds the adapter and passes it back through setAdapter, so the list has
        // its layout manager and decoration before any rows arrive.
        mPresenter.initAdapter(getContext());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result first, and then the presenter gets the same request
        // code, result code and data to decide whether to reload.
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void initData() {
        mPresenter.getData(true);
    }

    @Override
    public void setAdapter(AddressListPresenter.AddressListAdapter adapter) {
        address_list.setAdapter(adapter);
    }

    @Override
    public void showEmpty() {
        stateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
    }

    @Override
    public void showError() {
        stateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
    }

    @Override
    public void showContent() {
        stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }

    @Override
    public void launchActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent,requestCode);
    }

    /**
     * Only the positive button runs the callback. Cancel passes a null listener, so the dialog
     * just closes and nothing is deleted.
     */
    @Override
    public void showDeleteDialog(final PersonalInformationContract.callback back) {
       new DialogPopup.Builder(this)
               .setMessage("是否删除该地址？")
               .setPositiveButton(R.string.determine, new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                       back.back("");
                   }
               })
               .setNegativeButton(R.string.cancel,null)
               .show();
    }

    /**
     * This only records RESULT_OK and the Intent for the caller; the screen stays open until
     * killMyself or back finishes it.
     */
    @Override
    public void setResultOK(Intent data) {
        setResult(RESULT_OK,data);
    }
}
