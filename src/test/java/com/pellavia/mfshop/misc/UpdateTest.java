/*
 * Robolectric tests of the update check that runs when the main screen opens. openMainAndGrant
 * grants the permissions the screen asks for and returns the check's loading dialog. When the
 * server offers a newer version, a popup appears, and its ok button starts DlService with the
 * release as an UpdataEntity under DATA_KEY. Robolectric does not run started services, so each
 * test takes the recorded intent and drives DlService itself. The tests check the installer
 * intent, a failing download, cancel, a forced update, no offer for the same version, and a silent
 * download on Wi-Fi. The server's release is changed through releaseVersion before the screen
 * opens.
 */
package com.pellavia.mfshop.misc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvevio.xicheng.R;
import com.pellavia.mfshop.ShopServerRule;
import com.pellavia.mfshop.http.DlService;
import com.pellavia.mfshop.http.entity.UpdataEntity;
import com.pellavia.mfshop.view.MainActivity;
import com.pellavia.mfshop.view.SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    @Rule
    public final ShopServerRule server = new ShopServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The main screen after the user granted the permissions it asks for (once granted, it asks no more);
     * returns the update check's loading dialog.
     */
    private Dialog openMainAndGrant() {
        MainActivity main = Screens.openMain(R.id.message_ly);
        // Null when the permissions were granted already, because the screen then asks no more.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        if (request != null) {
            // The request also starts the system permission screen on the application, and its
            // first permission name must match the request.
            assertEquals(request.requestedPermissions[0], shadowOf(app).getNextStartedActivity().getStringArrayExtra(
                    "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);
            shadowOf(app).grantPermissions(request.requestedPermissions);
            // A new int array is all zeros, which is PERMISSION_GRANTED for every permission
            // asked.
            main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        }
        // The newest dialog at this point is the update check's loading dialog, which
        // sameVersionShowsNothing waits on.
        return ShadowDialog.getLatestDialog();
    }

    private static String text(PopupWindow popup, int id) {
        return ((TextView) popup.getContentView().findViewById(id)).getText().toString();
    }

    private Intent nextService() {
        // Consumes the next recorded service start and requires it to be DlService.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DlService.class.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() throws IOException {
        openMainAndGrant();
        ShopServerRule.waitFor(() -> Screens.popup() != null && Screens.popup().isShowing());
        PopupWindow dialog = Screens.popup();
        assertEquals("更新提示", text(dialog, R.id.title));
        // The content shows the offered version and its notes as sent by the server.
        assertEquals("版本号：1.1.0\n更新提示：1. 发现频道支持点赞和回复\n2. 修复若干已知问题", text(dialog, R.id.content));
        assertEquals("取消", text(dialog, R.id.cancel));
        assertEquals("确定", text(dialog, R.id.ok));

        Screens.tap(dialog.getContentView().findViewById(R.id.ok));
        assertFalse(dialog.isShowing());
        Intent download = nextService();
        assertEquals("1.1.0", ((UpdataEntity) download.getSerializableExtra("DATA_KEY")).version);
        // The recorded intent is replayed into a built service with start id 1, because
        // startService only recorded it.
        Robolectric.buildService(DlService.class, download).create().startCommand(0, 1);
        // peek leaves the start recorded, so the next line can still take it.
        ShopServerRule.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        // The file is named from the app_name string, the version and .apk; for 1.1.0 that is the
        // app name followed by 1.1.0.apk.
        assertEquals(app.getString(R.string.app_name) + "1.1.0.apk", apk.getName());
        try (InputStream served = new URL(server.get().url() + "/download/mfshop-1.1.0.apk").openStream()) {
            // The package handed to the installer must match the bytes the server serves byte for
            // byte.
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(apk.toPath()));
        }
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // No download notification may remain once the installer has been started.
        assertEquals(0, shadowOf(notifications).getActiveNotifications().length);

        // a package already downloaded goes to the installer at once, without a download
        Robolectric.buildService(DlService.class, download).create().startCommand(0, 2);
        assertEquals(apk.getPath(), shadowOf(app).getNextStartedActivity().getData().getPath());
    }

    @Test
    public void aFailedDownloadIsNotInstalled() {
        openMainAndGrant();
        ShopServerRule.waitFor(() -> Screens.popup() != null && Screens.popup().isShowing());
        Screens.tap(Screens.popup().getContentView().findViewById(R.id.ok));
        Intent download = nextService();
        UpdataEntity missing = (UpdataEntity) download.getSerializableExtra("DATA_KEY");
        // Points the release at a package the server does not have. The changed entity is put back
        // so the intent surely carries it.
        missing.apk_url = server.get().url() + "/download/none.apk";
        download.putExtra("DATA_KEY", missing);
        DlService service = Robolectric.buildService(DlService.class, download).create().startCommand(0, 1).get();
        // Only once the service has stopped itself is it certain that no installer start will
        // follow.
        ShopServerRule.waitFor(() -> shadowOf(service).isStoppedBySelf());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void cancelClosesTheDialogAndAForcedUpdateKeepsIt() {
        openMainAndGrant();
        ShopServerRule.waitFor(() -> Screens.popup() != null && Screens.popup().isShowing());
        Screens.tap(Screens.popup().getContentView().findViewById(R.id.cancel));
        assertFalse(Screens.popup().isShowing());
        // Cancel starts no download.
        assertNull(shadowOf(app).getNextStartedService());

        // With this release, the popup hides cancel and ignores taps on its content.
        server.get().releaseVersion(3, "1.2.0", "1");
        // The update check runs again each time the main screen opens.
        openMainAndGrant();
        ShopServerRule.waitFor(() -> Screens.popup().isShowing() && text(Screens.popup(), R.id.content).contains("1.2.0"));
        PopupWindow forced = Screens.popup();
        assertEquals(View.GONE, forced.getContentView().findViewById(R.id.cancel).getVisibility());
        Screens.tap(forced.getContentView());
        assertTrue(forced.isShowing());
        Screens.tap(forced.getContentView().findViewById(R.id.ok));
        assertEquals("1.2.0", ((UpdataEntity) nextService().getSerializableExtra("DATA_KEY")).version);
    }

    @Test
    public void sameVersionShowsNothing() {
        // A release the test expects to match the installed version, so no update is offered.
        server.get().releaseVersion(1, "1.0", "0");
        Dialog loading = openMainAndGrant();
        // The loading dialog closing marks the end of the check, after which no popup and no
        // service may exist.
        ShopServerRule.waitFor(() -> !loading.isShowing());
        assertTrue(Screens.popup() == null || !Screens.popup().isShowing());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void autoUpdateOnWifiDownloadsAtOnce() {
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        // The switch starts off, so one tap turns auto-update on; the network is then set to a
        // connected Wi-Fi.
        Screens.tap(settings.findViewById(R.id.auto_updata_ly));
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        openMainAndGrant();
        // On Wi-Fi with auto-update on, the download starts without the popup.
        ShopServerRule.waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        assertEquals("1.1.0", ((UpdataEntity) nextService().getSerializableExtra("DATA_KEY")).version);
        assertTrue(Screens.popup() == null || !Screens.popup().isShowing());
    }
}
