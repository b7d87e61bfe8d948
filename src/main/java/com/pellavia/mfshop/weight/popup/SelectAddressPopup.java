/*
 * Fragment built on BaseFragment that hosts the region picker. initView inflates the indicator,
 * the pager and the close button. initData creates the presenter, which hands back the tab adapter
 * and the page adapter through the two setAdapter overloads and moves the pager with
 * setPagerIndex. Results and close requests go to the host through OnDialogListener, which is
 * taken from the context in onAttach and cleared in onDetach, so calls after detach are dropped.
 * The remaining View methods map the contract onto the loading dialog, toasts and activity calls.
 */
package com.pellavia.mfshop.weight.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.gutils.GUtils;
import com.pellavia.mfshop.base.BaseFragment;
import com.pellavia.mfshop.contract.SelectAddressContract;
import com.pellavia.mfshop.http.entity.AreaEntity;
import com.pellavia.mfshop.presenter.SelectAddressPresenter;
import com.pellavia.mfshop.utils.DialogUtils;
import com.lorvevio.xicheng.R;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.List;

/**
 * Region picker shown at the bottom of the address screen: one tab and one list page per level
 * (province, city, area). The picks go to the host through OnDialogListener, which the host
 * activity implements.
 */
@SuppressLint("InflateParams")
public class SelectAddressPopup extends BaseFragment<SelectAddressPresenter> implements SelectAddressContract.View {
    private MagicIndicator indicator;
    private ViewPager pager;
    private OnDialogListener mOnDialogListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener is accepted; setData and dismiss then do
        // nothing.
        if (context instanceof OnDialogListener) {
            mOnDialogListener = (OnDialogListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity once it is detached.
        mOnDialogListener = null;
    }

    @Override
    protected View initView() {
        // Inflated with a null parent, so the root's layout attributes are not applied; the
        // class-level SuppressLint covers this lint warning.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_select_address, null, false);
        indicator = (MagicIndicator) view.findViewById(R.id.select_address_indicator);
        pager = (ViewPager) view.findViewById(R.id.select_address_pager);
        view.findViewById(R.id.select_address_close_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    protected void initData() {
        mPresenter = new SelectAddressPresenter(this);
        // initAdapter runs before initData and is given this fragment's child fragment manager,
        // not the activity's.
        mPresenter.initAdapter(getChildFragmentManager());
        mPresenter.initData();
    }

    @Override
    public void setAdapter(SelectAddressPresenter.IndicatorAdapter adapter) {
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdapter(adapter);
        indicator.setNavigator(navigator);
    }

    @Override
    public void setAdapter(SelectAddressPresenter.SelectAdapter adapter) {
        pager.setAdapter(adapter);
        // bind makes the indicator follow the pager's scrolling and page selection.
        ViewPagerHelper.bind(indicator, pager);
    }

    @Override
    public void setPagerIndex(int position) {
        pager.setCurrentItem(position);
    }

    @Override
    public void setData(List<AreaEntity> data) {
        if (mOnDialogListener != null) mOnDialogListener.setData(data);
    }

    @Override
    public void dismiss() {
        // Closing is left to the host; the fragment does not remove itself.
        if (mOnDialogListener != null) mOnDialogListener.dismiss();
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
        // Finishes the whole host activity, not just the picker.
        mActivity.finish();
    }

    public interface OnDialogListener {
        void dismiss();

        void setData(List<AreaEntity> list);
    }
}
