/*
 * Drives the home screen view. getData can show a loading state and then tells the view to load a
 * fixed page address. onScroll maps the scroll distance to a search bar alpha and mode, and
 * onActivityResult turns a scan result bundle into a browser launch or an error message. The
 * presenter keeps no state of its own, and every outcome is pushed to mRootView.
 */
package com.pellavia.mfshop.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.gutils.GUtils;
import com.pellavia.mfshop.base.BaseModel;
import com.pellavia.mfshop.base.BasePresenter;
import com.pellavia.mfshop.contract.HomeContract;

public class HomePresenter extends BasePresenter<BaseModel, HomeContract.View> implements HomeContract.Presenter {

    public HomePresenter(HomeContract.View rootView) {
        super(rootView);
    }

    public void getData(boolean isLoading) {
        if (isLoading)
            mRootView.showLoading();
        mRootView.loadUrl("http://api.example/shopapi/index.php/goods_index");
    }


    /**
     * These scroll thresholds are in dp and are converted to pixels on every onScroll call; the
     * alpha bounds limit the value passed to setSearchView.
     */
    private static final int MIN_SCROLL_HEIGHT = 36;
    private static final int MAX_SCROLL_HEIGHT = 128;
    private static final int MIN_ALPHA = 100;
    private static final int MAX_ALPHA = 245;


    public void onScroll(int scrollY, int maxScrollY) {

        int endY = GUtils.dip2px(MAX_SCROLL_HEIGHT);
        int startY = GUtils.dip2px(MIN_SCROLL_HEIGHT);
        float rate = (float) scrollY / (float) endY;  //获取手指滑动距离占总需要滑动距离的比例
        // Alpha grows linearly with scroll and is floored at MIN_ALPHA. For example, if endY comes
        // to 256 px, scrollY 128 gives rate 0.5 and alpha 122, while scrollY 64 gives 61, which is
        // raised to 100.
        int alpha = (int) ((float) MAX_ALPHA * rate);
        if (alpha < MIN_ALPHA) alpha = MIN_ALPHA;
        // Up to 30 px the bar is reset. After that, the second argument becomes true once scrollY
        // passes startY, and beyond endY the alpha is pinned at MAX_ALPHA.
        if (scrollY <= 30) {
            mRootView.ResetSearchView();
        } else if (scrollY <= startY){
            mRootView.setSearchView(alpha,false);
        } else if (scrollY <= endY){
            mRootView.setSearchView(alpha,true);
        } else {
            mRootView.setSearchView(MAX_ALPHA,true);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 20: QR code scan request
        if (requestCode == 20) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    if (result.startsWith("http://")||result.startsWith("https://")){
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(result);
                        intent.setData(content_url);
                        mRootView.launchActivity(intent);
                    } else {
                        mRootView.showMessage("解析二维码失败");
                    }
                } else if (bundle.getInt("result_type") == 2) {
                    mRootView.showMessage("解析二维码失败");
                }
            }

        }
    }


}
