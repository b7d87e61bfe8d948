/*
 * Robolectric tests of the settings screen. The first test checks the auto-update switch,
 * comparing the resource id of its icon before and after taps. A freshly built screen must show
 * the same icon, which proves the value is stored. The second test fills two caches, reads the
 * total size shown, then confirms the clear dialog and checks that both caches are emptied. The
 * third test checks that the about row opens HtmlActivity on the server's about page.
 */
package com.pellavia.mfshop.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.cache.disk.FileCache;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.gutils.GUtils;
import com.lorvevio.xicheng.R;
import com.pellavia.mfshop.ShopServerRule;
import com.pellavia.mfshop.view.HtmlActivity;
import com.pellavia.mfshop.view.SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    @Rule
    public final ShopServerRule server = new ShopServerRule();

    /**
     * Compares state through the drawable resource the icon was created from, since the view
     * exposes no on/off value.
     */
    private static int switchIcon(SettingActivity settings) {
        return shadowOf(((ImageView) settings.findViewById(R.id.select_img)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void autoUpdateSwitchIsSavedAndReadBack() {
        SettingActivity settings = Screens.openSettings();
        // The switch starts off, shown with the ic_select_n4 icon.
        assertEquals(R.drawable.ic_select_n4, switchIcon(settings));

        Screens.tap(settings.findViewById(R.id.auto_updata_ly));
        assertEquals(R.drawable.ic_select_s4, switchIcon(settings));
        // A new SettingActivity has no state of its own, so the checked icon here must come from
        // the stored setting.
        assertEquals(R.drawable.ic_select_s4, switchIcon(Robolectric.setupActivity(SettingActivity.class)));

        Screens.tap(settings.findViewById(R.id.auto_updata_ly));
        assertEquals(R.drawable.ic_select_n4, switchIcon(Robolectric.setupActivity(SettingActivity.class)));
    }

    @Test
    public void cacheSizeIsShownAndClearEmptiesIt() throws IOException {
        // 2048 bytes go to a file under the app's cache root and 1024 bytes to Fresco's main disk
        // cache. The expected label is 3072 / 1024 = 3.00KB, so the screen has to count both
        // caches.
        File cached = new File(GUtils.CACHE_ROOT_PATH, "pages/page.html");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2 * 1024]);
        }
        FileCache images = Fresco.getImagePipelineFactory().getMainFileCache();
        images.insert(new SimpleCacheKey("http://127.0.0.1/images/1.png"), out -> out.write(new byte[1024]));
        SettingActivity settings = Screens.openSettings();
        TextView size = settings.findViewById(R.id.cache_size_tv);
        assertEquals("3.00KB", size.getText().toString());

        Screens.tap(settings.findViewById(R.id.clear_cache_ly));
        // Clearing first asks for confirmation in a popup, and ok is tapped in that same popup.
        assertEquals("确定清除缓存吗？", ((TextView) Screens.popup().getContentView().findViewById(R.id.content)).getText().toString());
        Screens.tap(Screens.popup().getContentView().findViewById(R.id.ok));
        ShopServerRule.waitFor(() -> "清除缓存成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The size label is read only after the main looper has run 300 ms of delayed work
        // following the success toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("0B", size.getText().toString());
        assertFalse(cached.exists());
        // The Fresco entry must be gone too, not only the file under the cache root.
        assertFalse(images.hasKey(new SimpleCacheKey("http://127.0.0.1/images/1.png")));
    }

    @Test
    public void aboutOpensTheAboutPage() {
        SettingActivity settings = Screens.openSettings();
        Intent page = Screens.tapOpens(settings, settings.findViewById(R.id.about_ly), HtmlActivity.class);
        HtmlActivity html = Robolectric.buildActivity(HtmlActivity.class, page).setup().get();
        assertEquals("关于", ((TextView) html.findViewById(R.id.top_title_tv)).getText().toString());
        WebView web = html.findViewById(R.id.html_web_view);
        assertEquals(server.get().url() + "/shopapi/index.php/user/guanyu", shadowOf(web).getLastLoadedUrl());
    }
}
