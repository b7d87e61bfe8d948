package com.pellavia.mfshop.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.pellavia.mfshop.http.MyRetrofitHelper;

/**
 * WebView that reports its scroll position and can switch between the mobile and the desktop page.
 */
public class MyWedView extends WebView {
    private static final String DESKTOP_USER_AGENT =
            "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/60.0 Safari/537.36";
    private ScrollViewListener scrollViewListener;

    public MyWedView(Context context) {
        super(context);
    }

    public MyWedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * true loads pages as a desktop browser would (desktop user agent, wide viewport, zoomed out);
     * false uses the WebView's own mobile user agent.
     */
    public void setDesktopMode(boolean enabled) {
        WebSettings settings = getSettings();
        settings.setUserAgentString(enabled ? DESKTOP_USER_AGENT : null);
        settings.setUseWideViewPort(enabled);
        settings.setLoadWithOverviewMode(enabled);
    }

    /** Pages go to the server that the mfshop.server setting names, as the API requests do. */
    @Override
    public void loadUrl(String url) {
        super.loadUrl(MyRetrofitHelper.toServerUrl(url));
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(WebView scrollView, int x, int y, int oldx, int oldy);
    }
}
