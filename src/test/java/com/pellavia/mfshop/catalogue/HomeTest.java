/*
 * Tests MainActivity's home tab and its scan button under Robolectric, against the local shop
 * server that ShopServerRule runs for each test. The first test reads the home page the WebView
 * loads and fetches the same page over HTTP. It hands links from that page to the WebView's
 * client, which turns shop type and goods links into GoodsFilterActivity or GoodsDetailsActivity
 * starts. It then checks that pull to refresh reloads the page. The second test grants the camera,
 * taps scan, and feeds scan results back through scanned() to check which screen, browser intent
 * or toast each kind of text leads to.
 */
package com.pellavia.mfshop.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorvevio.xicheng.R;
import com.pellavia.mfshop.ShopServerRule;
import com.pellavia.mfshop.refreshview.JdRefreshLayout;
import com.pellavia.mfshop.view.GoodsDetailsActivity;
import com.pellavia.mfshop.view.GoodsFilterActivity;
import com.pellavia.mfshop.view.MainActivity;
import com.pellavia.mfshop.view.SecondActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public final ShopServerRule server = new ShopServerRule();

    /**
     * Screens.start also runs 300 ms of frames and drops any activity starts made during startup,
     * so each test sees only the starts its own actions cause.
     */
    private static MainActivity main() {
        return Screens.start(MainActivity.class, null);
    }

    /** The first link of the served page whose path after index.php/ matches the pattern. */
    private static String link(String page, String path) {
        // The path is spliced into the regex as it stands and must run up to the closing quote. So
        // "type/2" matches href="…/index.php/type/2" but not "…/type/25", and group 1 is the whole
        // href value.
        Matcher m = Pattern.compile("href=\"([^\"]*index\\.php/" + path + ")\"").matcher(page);
        // Fails with the path as its message when the served page has no such link.
        assertTrue(path, m.find());
        return m.group(1);
    }

    @Test
    public void homeTabLoadsTheShopPageAndItsLinksOpenGoodsAndTypes() throws Exception {
        MainActivity main = main();
        WebView web = main.findViewById(R.id.webView);
        String home = server.get().url() + "/shopapi/index.php/goods_index";
        // The shop page is loaded once the activity starts, with no tap on the tab.
        assertEquals(home, shadowOf(web).getLastLoadedUrl());

        String page;
        // The links are read from the page as the server serves it, so the test follows whatever
        // ids the server's page holds.
        try (InputStream in = new URL(home).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Calling the installed client directly stands for a tap on a link inside the page.
        WebViewClient client = shadowOf(web).getWebViewClient();
        ShadowActivity shadow = shadowOf(main);

        // True means the app took the link itself. The type id after "type/" travels as the "type"
        // string in the "DATA_KEY" bundle.
        assertTrue(client.shouldOverrideUrlLoading(web, link(page, "type/2")));
        Intent list = shadow.getNextStartedActivity();
        assertEquals(GoodsFilterActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("2", list.getBundleExtra("DATA_KEY").getString("type"));

        // A bare number after index.php/ is a goods id, sent as the "id" extra.
        assertTrue(client.shouldOverrideUrlLoading(web, link(page, "106")));
        Intent details = shadow.getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("106", details.getStringExtra("id"));

        // a link off the shop's paths loads in the page; a type link without its id opens the whole list
        assertFalse(client.shouldOverrideUrlLoading(web, "https://example.org/page"));
        // The host here is the test server, but the type path carries no id, so the list gets an
        // empty type.
        assertTrue(client.shouldOverrideUrlLoading(web, server.get().url() + "/shopapi/index.php/type"));
        assertEquals("", shadow.getNextStartedActivity().getBundleExtra("DATA_KEY").getString("type"));

        // pull to refresh loads the page again; it stops once the page has loaded
        web.loadUrl("about:blank");
        // Loading about:blank first moves the last loaded URL away from home, so the check after
        // autoRefresh shows the refresh really loaded home again; the callbacks report that page
        // as finished.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        JdRefreshLayout refresh = main.findViewById(R.id.refresh_layout);
        refresh.autoRefresh(true);
        assertEquals(home, shadowOf(web).getLastLoadedUrl());
        assertTrue(refresh.isRefreshing());
        // 1000 ms in 10 ms steps, each running up to 20 looper tasks, is enough here for the page
        // load to end the refresh.
        Screens.frames(1000);
        assertFalse(refresh.isRefreshing());
    }

    /**
     * Builds the extras a scan result carries and delivers them as an OK result. Robolectric
     * matches the intent to the scanner start made earlier, so this only works after the scan
     * button has started SecondActivity for a result.
     */
    private static void scanned(Activity main, int type, String text) {
        Intent data = new Intent().putExtra("result_type", type).putExtra("result_string", text);
        shadowOf(main).receiveResult(new Intent(main, SecondActivity.class), Activity.RESULT_OK, data);
    }

    @Test
    public void scanResultOpensGoodsTypeBrowserOrSaysWhatItRead() {
        // Granted before the click, so the scan button starts the scanner at once rather than
        // asking for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = main();
        main.findViewById(R.id.scan_ly).performClick();
        // with the camera allowed the scanner opens for request 20; its result comes back to MainActivity
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SecondActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(20, scan.requestCode);
        // A start for a result is also queued as a plain start. Popping it here keeps later
        // getNextStartedActivity calls down to what the results cause.
        shadowOf(main).getNextStartedActivity();

        // The host is not the test server, yet the link still routes: only the path after
        // index.php/ decides where it goes.
        scanned(main, 1, "http://shop.example/shopapi/index.php/type/31");
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsFilterActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("31", list.getBundleExtra("DATA_KEY").getString("type"));

        scanned(main, 1, "http://shop.example/shopapi/index.php/104");
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("104", details.getStringExtra("id"));

        // A link outside the shop's paths becomes an ACTION_VIEW intent with the same URI.
        scanned(main, 1, "https://example.org/page");
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://example.org/page"), browser.getData());

        scanned(main, 1, "hello 123");
        assertEquals("hello 123", ShadowToast.getTextOfLatestToast());
        // Plain text only shows a toast and starts nothing.
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // a type link without its id opens the whole list; a link that ends at the marker is opened as a link
        scanned(main, 1, "http://shop.example/shopapi/index.php/type");
        assertEquals("", shadowOf(main).getNextStartedActivity().getBundleExtra("DATA_KEY").getString("type"));
        scanned(main, 1, "http://shop.example/shopapi/index.php/");
        assertEquals(Uri.parse("http://shop.example/shopapi/index.php/"), shadowOf(main).getNextStartedActivity().getData());
        // text with a link inside is text
        scanned(main, 1, "see http://example.org today");
        assertEquals("see http://example.org today", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // the scanner stand-in has no camera: it answers that it read no code
        SecondActivity scanner = Robolectric.buildActivity(SecondActivity.class, scan.intent).setup().get();
        scanner.findViewById(R.id.scan_back_btn).performClick();
        assertTrue(scanner.isFinishing());
        // The result code and intent the scanner set are passed back unchanged under the original
        // request, as Android would return them.
        shadowOf(main).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());
    }
}
