/*
 * Shows the page passed as url under a title bar that shows the title extra. The static getIntent
 * builds the Intent with both extras. initView wires the back arrow and sets up the WebView, and
 * initData loads the page, which needs webView already set by initView. onDestroy destroys the
 * WebView before the base class teardown.
 */
package com.pellavia.mfshop.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.pellavia.mfshop.base.BaseActivity;
import com.pellavia.mfshop.base.BasePresenter;
import com.pellavia.mfshop.weight.MyWedView;
import com.lorvevio.xicheng.R;

/**
 * A web page with a title bar: message details, the "about" page.
 */
public class HtmlActivity extends BaseActivity<BasePresenter> {
    private MyWedView webView;

    /**
     * Static factory with two parameters. The no-argument getIntent() called in initView and
     * initData is Activity's own, which reads the extras back.
     */
    public static Intent getIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, HtmlActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_html;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.top_title_tv)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.top_back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = (MyWedView) findViewById(R.id.html_web_view);
        // Mobile user agent and normal viewport.
        webView.setDesktopMode(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links open in this page, not in a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView, which must not be used after this call.
        webView.destroy();
        super.onDestroy();
    }
}
