/*
 * Covers the personal information screen: editing nickname, sex and birthday, a change refused
 * after the session expires, nickname validation, and setting an avatar from the gallery or the
 * camera. Child screens are opened with the intent the info screen started for a result, and
 * answer relays their outcome back. The avatar path runs pick or capture, then crop, then an
 * upload; the stored image URL is then downloaded and compared byte for byte. MediaScanner is
 * registered under the media store authority so the camera path can obtain its output file.
 */
package com.pellavia.mfshop.account;

import static com.pellavia.mfshop.account.Screens.click;
import static com.pellavia.mfshop.account.Screens.follow;
import static com.pellavia.mfshop.account.Screens.open;
import static com.pellavia.mfshop.account.Screens.popup;
import static com.pellavia.mfshop.account.Screens.started;
import static com.pellavia.mfshop.account.Screens.text;
import static com.pellavia.mfshop.account.Screens.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.lorvevio.xicheng.R;
import com.pellavia.mfshop.ShopServerRule;
import com.pellavia.mfshop.helper.UserInfoHelper;
import com.pellavia.mfshop.view.AccountManagementActivity;
import com.pellavia.mfshop.view.NickNameActivity;
import com.pellavia.mfshop.view.PersonalInformationActivity;
import com.pellavia.mfshop.view.SelectSexActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {
    @Rule
    public final ShopServerRule server = new ShopServerRule();

    /** Hands a screen's result back to the screen that asked for it. */
    private static void answer(Activity asker, Intent request, Activity answerer) {
        // The original request intent is passed so the asker can match the result to its request.
        shadowOf(asker).receiveResult(request, shadowOf(answerer).getResultCode(), shadowOf(answerer).getResultIntent());
        // The condition is already met; the call only lets the work started by the result run.
        ShopServerRule.waitFor(() -> true);
    }

    @Test
    public void nicknameSexAndBirthdayAreSavedAndShownAgain() {
        ShopServerRule.login("test", "123456");
        AccountManagementActivity account = open(AccountManagementActivity.class);
        click(account, R.id.mine_ly);
        PersonalInformationActivity info = follow(account, PersonalInformationActivity.class);
        assertEquals("test", text(info, R.id.user_name_tv));
        assertEquals("男", text(info, R.id.sex_tv));
        assertEquals("1990年05月20日", text(info, R.id.date_tv));

        click(info, R.id.nick_name_ly);
        Intent nickRequest = shadowOf(info).getNextStartedActivityForResult().intent;
        NickNameActivity nick = open(NickNameActivity.class, nickRequest);
        EditText name = nick.findViewById(R.id.name_edt);
        assertEquals("测试用户", name.getText().toString());
        // A name mixing letters, an underscore and digits is accepted.
        name.setText("小明_2024");
        click(nick, R.id.top_right_tv);
        // The nickname screen finishes as soon as the name is accepted; the success toast is
        // checked only after the result has reached the info screen.
        assertTrue(nick.isFinishing());
        answer(info, nickRequest, nick);
        ShopServerRule.waitFor(() -> text(info, R.id.nick_name_tv).equals("小明_2024"));
        assertEquals("修改成功", toast());

        click(info, R.id.sex_ly);
        Intent sexRequest = shadowOf(info).getNextStartedActivityForResult().intent;
        SelectSexActivity sex = open(SelectSexActivity.class, sexRequest);
        // The visible nan_img shows that the profile's current sex is preselected.
        assertEquals(View.VISIBLE, sex.findViewById(R.id.nan_img).getVisibility());
        click(sex, R.id.baomi_ly);
        answer(info, sexRequest, sex);
        ShopServerRule.waitFor(() -> text(info, R.id.sex_tv).equals("保密"));
        // Choosing baomi_ly also hides the sex icon on the account screen, which is still open
        // underneath.
        assertEquals(View.GONE, account.findViewById(R.id.sex_img).getVisibility());

        click(info, R.id.sex_ly);
        sexRequest = shadowOf(info).getNextStartedActivityForResult().intent;
        sex = open(SelectSexActivity.class, sexRequest);
        click(sex, R.id.nv_ly);
        answer(info, sexRequest, sex);
        ShopServerRule.waitFor(() -> text(info, R.id.sex_tv).equals("女"));
        assertEquals(View.VISIBLE, account.findViewById(R.id.sex_img).getVisibility());

        click(info, R.id.date_ly);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(1990, date.getDatePicker().getYear());
        // DatePicker months count from zero, so month 11 is December and the screen shows
        // 2001年12月03日.
        date.updateDate(2001, 11, 3);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        ShopServerRule.waitFor(() -> text(info, R.id.date_tv).equals("2001年12月03日"));

        // all three changes are kept by the server
        PersonalInformationActivity again = open(PersonalInformationActivity.class);
        assertEquals("小明_2024", text(again, R.id.nick_name_tv));
        assertEquals("女", text(again, R.id.sex_tv));
        assertEquals("2001年12月03日", text(again, R.id.date_tv));
        // The account screen, still open, shows the new nickname as well.
        assertEquals("小明_2024", text(account, R.id.nick_name_tv));
    }

    @Test
    public void aRefusedChangeIsSaidAndNotSentWithTheNextOne() {
        ShopServerRule.login("test", "123456");
        PersonalInformationActivity info = open(PersonalInformationActivity.class);
        // The sessions expire after the screen has loaded, so the next change sent is refused.
        server.get().expireSessions();
        click(info, R.id.nick_name_ly);
        Intent nickRequest = shadowOf(info).getNextStartedActivityForResult().intent;
        NickNameActivity nick = open(NickNameActivity.class, nickRequest);
        ((EditText) nick.findViewById(R.id.name_edt)).setText("小明_2024");
        click(nick, R.id.top_right_tv);
        answer(info, nickRequest, nick);
        // The refusal appears as a toast telling the user to log in again.
        ShopServerRule.waitFor(() -> "登录已过期，请重新登录".equals(toast()));

        click(info, R.id.sex_ly);
        Intent sexRequest = shadowOf(info).getNextStartedActivityForResult().intent;
        SelectSexActivity sex = open(SelectSexActivity.class, sexRequest);
        click(sex, R.id.nv_ly);
        answer(info, sexRequest, sex);
        ShopServerRule.waitFor(() -> text(info, R.id.sex_tv).equals("女"));
        // The later sex change succeeds on its own: the refused nickname is neither sent with it
        // nor shown.
        assertEquals("测试用户", text(info, R.id.nick_name_tv));
    }

    @Test
    public void nicknameRules() {
        ShopServerRule.login("test", "123456");
        NickNameActivity nick = open(NickNameActivity.class);
        EditText name = nick.findViewById(R.id.name_edt);
        // An empty name and "abc" are each refused with their own toast, and the screen stays
        // open.
        for (String[] c : new String[][]{{"", "请输入昵称"}, {"abc", "不符合昵称规则"}}) {
            name.setText(c[0]);
            click(nick, R.id.top_right_tv);
            assertEquals(c[1], toast());
            assertFalse(nick.isFinishing());
        }
        // "ab-1" is accepted, and the screen returns RESULT_OK with the name as a DATA_KEY string.
        name.setText("ab-1");
        click(nick, R.id.top_right_tv);
        assertEquals(Activity.RESULT_OK, shadowOf(nick).getResultCode());
        assertEquals("ab-1", shadowOf(nick).getResultIntent().getStringExtra("DATA_KEY"));
    }

    /** The picture the crop screen writes goes up with user/modifyUser and comes back as the avatar. */
    private static void cropAndCheckUpload(PersonalInformationActivity info, byte[] picture) throws Exception {
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        // Crop is started with the camera crop action, and its "output" extra names the file the
        // crop should write.
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri output = crop.getParcelableExtra("output");
        // The test writes the picture to the crop output itself before answering with RESULT_OK.
        Files.write(new File(output.getPath()).toPath(), picture);
        // The old image URL is kept so the wait can tell when the upload has replaced it.
        String before = UserInfoHelper.getInstance().getUserInfo().image;
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());
        ShopServerRule.waitFor(() -> !UserInfoHelper.getInstance().getUserInfo().image.equals(before));
        // Downloads the new avatar URL and requires exactly the bytes that were written.
        try (InputStream in = new URL(UserInfoHelper.getInstance().getUserInfo().image).openStream()) {
            assertArrayEquals(picture, in.readAllBytes());
        }
    }

    /** The system media scanner, which Android 15 asks to register a camera's output file. */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void avatarFromTheGalleryOrTheCamera() throws Exception {
        ShopServerRule.login("test", "123456");
        PersonalInformationActivity info = open(PersonalInformationActivity.class);

        click(info, R.id.image_ly);
        click(popup().findViewById(R.id.avatar_photo_tv));
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        // Choosing the gallery starts an ACTION_PICK for a result.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        // The picked file's Uri is returned as the result data, and the screen then goes on to
        // crop.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        cropAndCheckUpload(info, new byte[]{(byte) 0xFF, (byte) 0xD8, 10, 20, 30});

        // the camera needs its permission: refused, nothing opens
        click(info, R.id.image_ly);
        click(popup().findViewById(R.id.avatar_camera_tv));
        assertEquals(Manifest.permission.CAMERA, shadowOf(info).getLastRequestedPermission().requestedPermissions[0]);
        // Takes the permission request off the started-activity queue, so the check below sees
        // only what follows the refusal.
        shadowOf(info).getNextStartedActivityForResult(); // the system's permission request
        // Request code 100 with -1, which is PERMISSION_DENIED, reports a refusal, after which no
        // camera intent may be started.
        info.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        assertNull(shadowOf(info).getNextStartedActivityForResult());

        // Granting the permission, mounting external storage and registering MediaScanner prepare
        // the camera path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        click(info, R.id.image_ly);
        click(popup().findViewById(R.id.avatar_camera_tv));
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is expected to write to the EXTRA_OUTPUT Uri, so the test writes bytes there
        // and answers with no data.
        Files.write(new File(photo.getPath()).toPath(), new byte[]{4, 5, 6});
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        cropAndCheckUpload(info, new byte[]{(byte) 0xFF, (byte) 0xD8, 40, 50});
        // Waits for the success toast after the second upload.
        ShopServerRule.waitFor(() -> "修改成功".equals(toast()));
    }
}
