/*
 * Robolectric tests of the feedback screen, which is reached from settings. While logged out, a
 * tap on the feedback row must start LoginActivity; after login, the same tap starts BackActivity.
 * Helpers fill in the two text fields, lay out the picture list so its tiles exist as child views,
 * and answer the photo picker with a real file. The tests check three cases: one picture is sent
 * and reaches the server's feedback list; a picture deleted before sending stops the send; and the
 * title and content are checked before anything is sent.
 */
package com.pellavia.mfshop.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lorvevio.xicheng.R;
import com.pellavia.mfshop.ShopServerRule;
import com.pellavia.mfshop.utils.DialogUtils;
import com.pellavia.mfshop.view.BackActivity;
import com.pellavia.mfshop.view.LoginActivity;
import com.pellavia.mfshop.view.SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    @Rule
    public final ShopServerRule server = new ShopServerRule();

    /**
     * Login has to happen between the two taps. The first tap proves a logged-out user goes to
     * login, and the second opens the feedback screen. Robolectric only records the start, so the
     * recorded intent is replayed into a built activity.
     */
    private BackActivity openFeedback() {
        SettingActivity settings = Screens.openSettings();
        Screens.tapOpens(settings, settings.findViewById(R.id.functional_feedback_ly), LoginActivity.class);

        ShopServerRule.login("test", "123456");
        Intent back = Screens.tapOpens(settings, settings.findViewById(R.id.functional_feedback_ly), BackActivity.class);
        return Robolectric.buildActivity(BackActivity.class, back).setup().get();
    }

    private static void type(Activity screen, String title, String content) {
        ((EditText) screen.findViewById(R.id.title_edt)).setText(title);
        ((EditText) screen.findViewById(R.id.content_edt)).setText(content);
    }

    private static RecyclerView pictures(Activity screen) {
        RecyclerView rows = ((EasyRecyclerView) screen.findViewById(R.id.pic_list)).getRecyclerView();
        // A RecyclerView creates child views only during layout, so without this step
        // getChildAt(0) in pick would return null. The width is fixed at 480 and the height is
        // capped at 480.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 480, rows.getMeasuredHeight());
        return rows;
    }

    /** Picks a new picture through the picture tile and answers with its file. */
    private static File pick(BackActivity back) throws IOException {
        File photo = File.createTempFile("photo", ".png");
        // Writes a real 40 by 30 PNG to disk, so the screen has a file it can decode.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        Screens.tap(pictures(back).getChildAt(0));
        ShadowActivity.IntentForResult picker = shadowOf(back).getNextStartedActivityForResult();
        // The picker must be asked for at most one photo.
        assertEquals(1, picker.intent.getIntExtra("MAX_COUNT", 0));
        // Answers the picker as a gallery app would, with the file path inside the SELECTED_PHOTOS
        // list.
        shadowOf(back).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(photo.getPath()))));
        assertEquals(1, pictures(back).getAdapter().getItemCount());
        return photo;
    }

    @Test
    public void feedbackWithAPictureIsKept() throws IOException {
        BackActivity back = openFeedback();
        type(back, "商品详情页打不开", "点进商品详情后一直显示加载中");
        pick(back);

        Screens.tap(back.findViewById(R.id.top_right_tv));
        ShopServerRule.waitFor(back::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.get().feedback().size());
        String kept = server.get().feedback().get(0);
        // The stored entry is number, title, content and picture, separated by bars. The picture
        // name starts with tiny_ and contains .jpg, unlike the picked .png file.
        assertTrue(kept, kept.startsWith("1 | 商品详情页打不开 | 点进商品详情后一直显示加载中 | [tiny_"));
        assertTrue(kept, kept.contains(".jpg ("));
    }

    @Test
    public void aPictureGoneBeforeSendingIsReported() throws IOException {
        BackActivity back = openFeedback();
        type(back, "商品详情页打不开", "点进商品详情后一直显示加载中");
        // The file is removed after the pick, so the list still holds the picture but nothing can
        // be read from it at send time.
        assertTrue(pick(back).delete());
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device: a missing file decodes to nothing

        Screens.tap(back.findViewById(R.id.top_right_tv));
        ShopServerRule.waitFor(() -> "图片压缩失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(DialogUtils.isShowing());
        assertFalse(back.isFinishing());
        assertTrue(server.get().feedback().isEmpty());
    }

    @Test
    public void titleAndContentAreChecked() {
        BackActivity back = openFeedback();
        // Each row holds a title, a content and the expected toast. The four-character title in
        // row two fails the length check. The five-character title in row three passes it, so only
        // the empty content is reported.
        String[][] cases = {
                {"", "内容", "请输入标题"},
                {"四个字儿", "内容", "标题长度不符合"},
                {"五个字标题", "", "请输入内容"},
        };
        for (String[] c : cases) {
            type(back, c[0], c[1]);
            Screens.tap(back.findViewById(R.id.top_right_tv));
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // The condition holds at once. The checks that follow are all negative: the screen stays
        // open and the server holds no feedback.
        ShopServerRule.waitFor(() -> true);
        assertFalse(back.isFinishing());
        assertTrue(server.get().feedback().isEmpty());
    }
}
