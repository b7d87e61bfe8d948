/*
 * Home tab screen that shows a web page inside a pull-to-refresh layout, with a search bar laid
 * over the page. HomePresenter loads the data and drives the screen through the HomeContract.View
 * methods here: loadUrl fills the WebView, and setSearchView or ResetSearchView restyle the bar as
 * the page scrolls. Taps on in-page links are caught and opened as native goods list or goods
 * detail screens. The scan button goes through a camera permission check, and FcPermissions
 * callbacks handle the outcome. The fragment registers with EventBus in initView and unregisters
 * in onDestroy; push events between those two calls show or hide the message red dot.
 */
package com.pellavia.mfshop.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gutils.GUtils;
import com.pellavia.mfshop.base.BasePagerFragment;
import com.pellavia.mfshop.contract.HomeContract;
import com.pellavia.mfshop.helper.ViewHelper;
import com.pellavia.mfshop.jpush.PushEntity;
import com.pellavia.mfshop.presenter.HomePresenter;
import com.pellavia.mfshop.refreshview.JdRefreshLayout;
import com.pellavia.mfshop.refreshview.JdRefreshView;
import com.pellavia.mfshop.utils.DialogUtils;
import com.pellavia.mfshop.utils.ScanUtils;
import com.pellavia.mfshop.weight.MyWedView;
import com.lypeer.fcpermission.FcPermissions;
import com.lypeer.fcpermission.impl.FcPermissionsCallbacks;
import com.lorvevio.xicheng.R;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.File;
import java.util.List;

@SuppressLint("InflateParams")
public class HomeFragment extends BasePagerFragment<HomePresenter> implements HomeContract.View, FcPermissionsCallbacks {

    @Bind(R.id.message_tv)
    TextView message_tv;
    @Bind(R.id.search_tv)
    TextView search_tv;
    @Bind(R.id.message_ly)
    LinearLayout message_ly;
    @Bind(R.id.scan_img)
    ImageView scan_img;
    @Bind(R.id.scan_tv)
    TextView scan_tv;
    @Bind(R.id.red_spot)
    ImageView red_spot;
    @Bind(R.id.refresh_layout)
    JdRefreshLayout refreshLayout;
    @Bind(R.id.search_line)
    View search_line;
    @Bind(R.id.search_group)
    LinearLayout search_group;
    @Bind(R.id.webView)
    MyWedView webView;
    @Bind(R.id.search_ly)
    LinearLayout search_ly;
    @Bind(R.id.search_img)
    ImageView search_img;
    @Bind(R.id.message_img)
    ImageView message_img;
    @Bind(R.id.scan_ly)
    LinearLayout scan_ly;

    /**
     * EventBus delivers this on the main thread, so views can be changed directly. A pushType of 2
     * shows the red dot, and every other type hides it. red_spot is null before binding and after
     * unbind, so the event is ignored then.
     */
    public void onEventMainThread(PushEntity mesBean) {
        if (mesBean != null)
            if (red_spot != null) {
                if (mesBean.pushType == 2) {
                    red_spot.setVisibility(View.VISIBLE);
                } else {
                    red_spot.setVisibility(View.INVISIBLE);
                }
            }
    }

    /**
     * Creates a fresh instance with no arguments; nothing is passed in through a Bundle.
     */
    public static Fragment getInstance() {
        return new HomeFragment();
    }

    /**
     * All three header buttons are wired to this method. Scan asks for camera permission first,
     * and the FcPermissions callbacks at the end of the class continue from there.
     */
    @OnClick({R.id.scan_ly, R.id.search_ly, R.id.message_ly})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.scan_ly:
                ScanUtils.getCameraPermissions(this, getContext());
                break;
            case R.id.search_ly:
                startSearch();
                break;
            case R.id.message_ly:
                launchActivity(MessageActivity.getIntent(getContext()));
                break;
        }
    }


    /**
     * resumeTimers undoes the pauseTimers call made in onPause. Those timers apply to every
     * WebView in the process, not only this one.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.resumeTimers();
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.pauseTimers();
            webView.onPause();
        }
    }

    /**
     * Unregistering balances the register call in initView, so a destroyed fragment gets no more
     * push events.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (webView != null)
            webView.destroy();
    }


    /**
     * Registers for events before inflating. The layout is inflated with no parent, which is why
     * InflateParams is suppressed on the class.
     */
    @Override
    protected View initView() {
        EventBus.getDefault().register(this);
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_home, null, false);
    }

    /**
     * The presenter is created first, because the refresh handler and the scroll listener both
     * call mPresenter. This method relies on the bound views already existing.
     */
    @Override
    protected void initData() {
        mPresenter = new HomePresenter(this);
        ViewHelper.setBackground(search_group, ContextCompat.getDrawable(getContext(), R.drawable.ic_search_bg));
        //设置刷新
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return true;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.getData(false);
            }
        });
        //设置移动监听
        refreshLayout.setMoveListener(new JdRefreshView.OnMoveListener() {
            @Override
            public void onMove(boolean isMove) {
                if (isMove) {
                    search_group.setVisibility(View.GONE);
                } else {
                    search_group.setVisibility(View.VISIBLE);
                }
            }
        });
        //初始化网页
        initWeb();
        // The first load runs after initWeb, so the settings and the WebViewClient are in place
        // before the presenter can call loadUrl.
        mPresenter.getData(true);
    }

    /**
     * Enables JavaScript, DOM storage and database storage, and keeps the web cache under
     * MfShop/webViewCache on external storage. The cache mode is chosen once from connectivity:
     * LOAD_DEFAULT when online, or LOAD_CACHE_ELSE_NETWORK when offline, which serves cached
     * copies even after they expire. A later change in connectivity doesn't update it.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWeb() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//设置允许运行JavaScript脚本
        settings.setBuiltInZoomControls(false);//缩放
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);//设置优先加载网页
        //设置网页缓存
        if (GUtils.isNetWorkAvilable()) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        File sdcard = Environment.getExternalStorageDirectory();
        String cacheDirectoryPath = sdcard.getAbsolutePath() + File.separator + "MfShop" + File.separator + "webViewCache";
        webView.getSettings().setDatabasePath(cacheDirectoryPath);
        webView.getSettings().setAppCachePath(cacheDirectoryPath);
        webView.getSettings().setAppCacheEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A link without a path after "index.php/" loads in the page, and a type link
                // without its id opens the whole list, as a scanned one does. For
                // ".../index.php/type/5", strings[1] is "type/5", so the goods list opens with "5".
                // For ".../index.php/123", goods detail opens with "123".
                String[] strings = url.split("index.php/");
                // Returning false lets the WebView load the URL itself.
                if (strings.length < 2) return false;
                if (strings[1].contains("type")) {
                    String[] strings1 = strings[1].split("/");
                    startGoodsList(strings1.length > 1 ? strings1[1] : "");
                } else {
                    startGoodsDetail(strings[1]);
                }
                // Returning true stops the WebView from navigating, so the current page stays
                // loaded behind the native screen.
                return true;
            }

            // Closes both the loading dialog and any pull-to-refresh spinner, so the first load
            // and a refresh both end when the page finishes.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoading();
                hideProgress();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

        });

        //webview的滑动监听
        webViewScroolChangeListener();
        webView.setDesktopMode(false);

    }

    /**
     * The refresh layout's tag stores the last enabled state as a Boolean, starting at true.
     * Pull-to-refresh is allowed only while the page is scrolled to the very top. Example:
     * scrolling to y=40 with the tag true disables refreshing and sets the tag to false. Later
     * scrolls at y>0 do nothing, and returning to y=0 turns refreshing back on. The tag tracks
     * only changes made here; setSearchView and ResetSearchView call setEnabled directly.
     */
    private void webViewScroolChangeListener() {
        refreshLayout.setTag(true);
        webView.setScrollViewListener(new MyWedView.ScrollViewListener() {
            @Override
            public void onScrollChanged(WebView scrollView, int x, int y, int oldx, int oldy) {
                //webveiw滑动监听
                if (y == 0) {
                    if (!Boolean.valueOf(refreshLayout.getTag().toString())) {
                        refreshLayout.setEnabled(true);
                        refreshLayout.setTag(true);
                    }
                } else {
                    if (Boolean.valueOf(refreshLayout.getTag().toString())) {
                        refreshLayout.setEnabled(false);
                        refreshLayout.setTag(false);
                    }
                }
                //滑动的监听
                mPresenter.onScroll(y, (int) (webView.getContentHeight() * webView.getScale()));
            }
        });
    }

    @Override
    public void showLoading() {
        // Checks first so that a second loading dialog isn't stacked on one already showing.
        if (!DialogUtils.isShowing())
            DialogUtils.showTransparentLoadingDialog(getContext(), "加载中...");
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
    public void launchActivity(Intent it) {
        mActivity.startActivity(it);
    }

    @Override
    public void killMyself() {
        mActivity.finish();
    }

    @Override
    public void startSearch() {
        launchActivity(new Intent(getContext(), SearchActivity.class));
    }

    @Override
    public void startGoodsDetail(String id) {
        launchActivity(GoodsDetailsActivity.getIntent(getContext(), id));
    }

    /**
     * The id goes under the key "type". It is an empty string when the link had no id after
     * "type", and that opens the full list.
     */
    @Override
    public void startGoodsList(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        launchActivity(GoodsFilterActivity.getIntent(getContext(), bundle));
    }

    /**
     * Pages load through the client set in initWeb, so link taps on them are routed to native
     * screens.
     */
    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
        // The check is needed because refreshComplete is also reached from onPageFinished on the
        // first load, when no pull is in progress.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
    }

    @Override
    public void setSearChText(String searChText) {
        search_tv.setText(searChText);
    }

    /**
     * Fades in the search bar background using alpha in Drawable's 0 to 255 range. Example: an
     * alpha of 128 makes the white background and the gray search box about half opaque. When
     * isBlack is true, icons and text switch to dark versions; when it is false, they keep their
     * current look. Pull-to-refresh is turned off, and the bar is shown again in case the drag
     * listener had hidden it.
     */
    @Override
    public void setSearchView(int alpha, boolean isBlack) {

        final Drawable d = new ColorDrawable(ContextCompat.getColor(getContext(), R.color.white));
        d.setAlpha(alpha);

        //搜索栏背景改变透明度
        ViewHelper.setBackground(search_group, d);
        final Drawable d1 = ContextCompat.getDrawable(getContext(), R.drawable.shape_search_gray);
        d1.setAlpha(alpha);
        ViewHelper.setBackground(search_ly, d1);

        if (isBlack) {
            //字体变色
            search_line.setVisibility(View.VISIBLE);
            scan_img.setImageResource(R.drawable.ic_scan_black);
            scan_tv.setTextColor(ContextCompat.getColor(getContext(), R.color.black));

            search_tv.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
            search_img.setImageResource(R.drawable.ic_search_gray);

            message_img.setImageResource(R.drawable.ic_message_black);
            message_tv.setTextColor(ContextCompat.getColor(getContext(), R.color.black));

        }
        refreshLayout.setEnabled(false);
        if (search_group.getVisibility() == View.GONE) search_group.setVisibility(View.VISIBLE);
    }

    /**
     * Undoes setSearchView: restores the original background, white icons and text and the white
     * search box, hides the divider line and turns pull-to-refresh back on.
     */
    @Override
    public void ResetSearchView() {

        refreshLayout.setEnabled(true);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_search_bg);
        ViewHelper.setBackground(search_group, drawable);
        search_line.setVisibility(View.GONE);
        scan_img.setImageResource(R.drawable.ic_scan_white);
        scan_tv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));

        search_tv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        search_img.setImageResource(R.drawable.ic_search_white);
        Drawable d = ContextCompat.getDrawable(getContext(), R.drawable.shape_search_white);

        ViewHelper.setBackground(search_ly, d);
        message_img.setImageResource(R.drawable.ic_message_white);

        message_tv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        // Resets the background that was just set to full opacity.
        search_group.getBackground().setAlpha(255);
        if (search_group.getVisibility() == View.GONE) search_group.setVisibility(View.VISIBLE);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter receives the result after the fragment's own handling.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // FcPermissions reads the result and reports back through onPermissionsGranted or
        // onPermissionsDenied below.
        FcPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // requestCode isn't checked, so any grant that arrives here starts the scan using the host
        // activity.
        ScanUtils.camraSuc(mActivity);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Passes the prompt text and the setting and cancel labels for permissions the user has
        // denied and asked not to be asked about again.
        FcPermissions.checkDeniedPermissionsNeverAskAgain(this,
                getString(R.string.prompt_we_need_ps),
                R.string.setting, R.string.cancel, perms);
    }
}
