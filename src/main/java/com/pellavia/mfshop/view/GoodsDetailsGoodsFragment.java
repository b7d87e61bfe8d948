/*
 * Shows the goods section of a product detail screen: an image pager, a name, two price labels, an
 * attributes row and an embedded web view. A GoodsDetailsGoodsPresenter, built from this
 * fragment's arguments, fills them through setAdapter, setGoodsInfo, setAttrs, setPrice and
 * loadUrl. initData first sets up the web view and the scroll container, then creates the
 * presenter and asks it for the adapter and data. When the host context implements OnTopListener,
 * it receives attribute clicks, scroll values and an over() signal; that reference exists only
 * between onAttach and onDetach.
 */
package com.pellavia.mfshop.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gutils.GUtils;
import com.pellavia.mfshop.base.BasePagerFragment;
import com.pellavia.mfshop.contract.GoodsDetailsContract;
import com.pellavia.mfshop.contract.GoodsDetailsGoodsContract;
import com.pellavia.mfshop.http.entity.GoodsDetailsEntity;
import com.pellavia.mfshop.presenter.GoodsDetailsGoodsPresenter;
import com.pellavia.mfshop.utils.DialogUtils;
import com.pellavia.mfshop.weight.MyWedView;
import com.pellavia.mfshop.weight.ScrollViewContainer;
import com.lorvevio.xicheng.R;

@SuppressLint({"InflateParams", "SetJavaScriptEnabled"})
public class GoodsDetailsGoodsFragment extends BasePagerFragment<GoodsDetailsGoodsPresenter> implements GoodsDetailsGoodsContract.View, GoodsDetailsContract.OnChangeInfoListener {
    // Stays null when the host does not implement OnTopListener, so every use is null-checked.
    private OnTopListener onTopListener;
    @Bind(R.id.scroll_group)
    ScrollViewContainer scroll;
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.goods_price_tv)
    TextView goods_price_tv;
    @Bind(R.id.goods_price2_tv)
    TextView goods_price2_tv;
    @Bind(R.id.goods_name_tv)
    TextView goods_name_tv;
    @Bind(R.id.attrs_tv)
    TextView attrs_tv;
    // Not bound by ButterKnife; it is looked up by hand in initData.
    MyWedView webView;


    // Stores the entity under "DATA_KEY"; initData passes the whole arguments bundle to the
    // presenter.
    public static Fragment getInstance(GoodsDetailsEntity entity) {
        GoodsDetailsGoodsFragment goodsDetailsFragment = new GoodsDetailsGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA_KEY", entity);
        goodsDetailsFragment.setArguments(bundle);
        return goodsDetailsFragment;
    }

    @OnClick({R.id.attrs_ly, R.id.shangla_ly})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.attrs_ly:
                // Attribute taps are forwarded only when a listener is attached.
                if (null != onTopListener)
                onTopListener.onClickAttrs();
                break;
            case R.id.shangla_ly:

                break;
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host type leaves the listener null, and callbacks are then skipped.
        if (context instanceof OnTopListener) {
            onTopListener = (OnTopListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the detached fragment from calling into its old host.
        onTopListener = null;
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
        // Finishes the whole host activity, not just this fragment.
        mActivity.finish();
    }

    @Override
    protected View initView() {
        // With a null parent, the root's layout_ attributes from the XML are not applied at
        // inflation.
        return LayoutInflater.from(getContext()).inflate(R.layout.activity_goods_detail_1, null, false);
    }

    @Override
    protected void initData() {
        // The id comes from the com.ymsharelib R class, not this app's R.
        webView = (MyWedView) mRootView.findViewById(com.ymsharelib.R.id.webView);
        webView.setDesktopMode(false);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Keep the parent from intercepting the web view's touch events
                ((WebView) v).requestDisallowInterceptTouchEvent(true);
                // Returning false leaves the touch unconsumed, so the web view still scrolls and
                // clicks as usual.
                return false;
            }
        });
        // The presenter must exist before initAdapter and initData; setInfo also depends on it, so
        // setInfo only works after this line.
        mPresenter = new GoodsDetailsGoodsPresenter(this, getArguments());
        scroll.setOnScrollListener(new ScrollViewContainer.OnScrollListener() {
            @Override
            public void onScroll(int v) {
                // Passes the container's scroll value straight through to the host.
                if (null != onTopListener)
                    onTopListener.onTop(v);
            }
        });
        mPresenter.initAdapter(getContext());
        mPresenter.initData();
        // over() is sent once initData on the presenter has been called.
        if (null != onTopListener)
            onTopListener.over();
    }

    @Override
    public void setAdapter(GoodsDetailsGoodsPresenter.GoodsImageAdapter adapter) {
        viewPager.setAdapter(adapter);
    }

    @Override
    public void setGoodsInfo(String name, String price1, String price2) {
        goods_name_tv.setText(name);
        setPrice(price1, price2);
    }

    @Override
    public void setAttrs(String attrs) {
        attrs_tv.setText(attrs);
    }

    @Override
    public void setInfo(String name, String price) {
        // Comes from OnChangeInfoListener; the values go to the presenter, which decides what to
        // show.
        mPresenter.setInfo(name, price);
    }

    @Override
    public void setPrice(String price1, String price2) {
        // price1 goes to goods_price_tv and price2 to goods_price2_tv, in that order.
        goods_price_tv.setText(price1);
        goods_price2_tv.setText(price2);
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }


    // Host callbacks: onClickAttrs for the attributes row, over once setup finishes, and onTop
    // with each scroll value.
    public interface OnTopListener {
        void onClickAttrs();

        void over();

        void onTop(int v);
    }

}
