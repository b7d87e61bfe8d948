/*
 * Tests AddFindActivity, which publishes a feed post with pictures, against the shop server.
 * Pictures are real 8×8 PNG files written to the public Pictures folder, so the photo picker lists
 * them. pick() taps the grid's add cell, runs a real PhotoPickerActivity, chooses photos in order
 * and hands the picker's result back. The tests cover a successful publish, a picture deleted
 * before publishing, the title and content checks with the login gate, and the grid's limit of
 * nine pictures with its add cell.
 */
package com.pellavia.mfshop.find;

import static com.pellavia.mfshop.find.Screens.click;
import static com.pellavia.mfshop.find.Screens.row;
import static com.pellavia.mfshop.find.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorvevio.xicheng.R;
import com.pellavia.mfshop.ShopServerRule;
import com.pellavia.mfshop.adapter.AddPicsAdapter;
import com.pellavia.mfshop.http.entity.FindEntiity;
import com.pellavia.mfshop.utils.DialogUtils;
import com.pellavia.mfshop.view.AddFindActivity;
import com.pellavia.mfshop.view.LoginActivity;
import com.pellavia.mfshop.view.MainActivity;

import me.iwf.photopicker.PhotoPickerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    @Rule
    public final ShopServerRule server = new ShopServerRule();

    /**
     * Creates the folder when it is missing and writes an 8×8 PNG under the given name, replacing
     * any file already there.
     */
    private static File picture(String name) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File picture = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    /**
     * Depth first, testing the view itself before its children, and returns the first instance of
     * the type found, or null when there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the grid's add cell and picks the first {@code count} pictures in the picker. */
    private static void pick(AddFindActivity add, int addCell, int count) {
        // Index addCell must be the add cell, as tapping it starts the picker for a result.
        click(row(add, R.id.pic_list, addCell));
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        // The picker is built from the intent the screen sent, so it sees the same options,
        // including how many pictures are still allowed.
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick.intent).setup().get();
        ListView photos = find(picker.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < count; i++) {
            // The picker's list is assumed to hold the pictures in order; clicking positions 0 to
            // count−1 selects the first count of them.
            photos.performItemClick(null, i, i);
        }
        // The first Button found in the picker's window confirms the choice.
        find(picker.getWindow().getDecorView(), Button.class).performClick();
        // The picker's own result code and data go back under the original request.
        shadowOf(add).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void publishedPostWithPicturesHeadsTheFeed() throws IOException {
        ShopServerRule.login("test", "123456");
        picture("a.png");
        picture("b.png");
        MainActivity main = Screens.feed();
        click(main.findViewById(R.id.add_fy));
        AddFindActivity add = Screens.follow(main, AddFindActivity.class);

        ((EditText) add.findViewById(R.id.title_edt)).setText("今天做了红烧肉");
        // The counter shows 7 of 40: the title has seven characters and the limit is 40.
        assertEquals("7/40", text(add, R.id.title_count_tv));
        ((EditText) add.findViewById(R.id.content_edt)).setText("肥而不腻，入口即化。");

        pick(add, 0, 2);
        // Two pictures plus the add cell make three cells.
        assertEquals(3, Screens.data(add, R.id.pic_list).getCount());
        click(row(add, R.id.pic_list, 0).findViewById(R.id.delete_img));
        row(add, R.id.pic_list, 1);
        assertEquals(2, Screens.data(add, R.id.pic_list).getCount());
        // With one picture left, the add cell moves to index 1.
        assertEquals(AddPicsAdapter.ADD_TYPE, Screens.data(add, R.id.pic_list).getViewType(1));

        click(add.findViewById(R.id.top_right_tv));
        // The screen closes only after the upload succeeds.
        ShopServerRule.waitFor(add::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        ShopServerRule.waitFor(() -> Screens.data(main, R.id.find_list).getCount() == 4);
        assertEquals("今天做了红烧肉", text(row(main, R.id.find_list, 0), R.id.title_tv));
        FindEntiity post = (FindEntiity) Screens.data(main, R.id.find_list).getItem(0);
        // Only the picture still in the grid was sent with the post.
        assertEquals(1, post.images.size());
    }

    @Test
    public void aPictureGoneBeforePublishingIsReported() throws IOException {
        ShopServerRule.login("test", "123456");
        File photo = picture("a.png");
        MainActivity main = Screens.feed();
        click(main.findViewById(R.id.add_fy));
        AddFindActivity add = Screens.follow(main, AddFindActivity.class);
        ((EditText) add.findViewById(R.id.title_edt)).setText("今天做了红烧肉");
        ((EditText) add.findViewById(R.id.content_edt)).setText("肥而不腻，入口即化。");
        pick(add, 0, 1);
        // The file is deleted after picking, so the path is still in the grid when publishing
        // starts.
        assertTrue(photo.delete());
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device: a missing file decodes to nothing

        click(add.findViewById(R.id.top_right_tv));
        // Publishing stops at the picture step: the progress dialog is closed, the screen stays
        // open and the feed still has three posts.
        ShopServerRule.waitFor(() -> "图片压缩失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(DialogUtils.isShowing());
        assertFalse(add.isFinishing());
        assertEquals(3, Screens.data(main, R.id.find_list).getCount());
    }

    @Test
    public void publishChecksTitleAndContentAndNeedsLogin() {
        MainActivity main = Screens.feed();
        click(main.findViewById(R.id.add_fy));
        // Without a login, the add button opens LoginActivity instead of the publish screen.
        Screens.follow(main, LoginActivity.class);

        ShopServerRule.login("test", "123456");
        click(main.findViewById(R.id.add_fy));
        AddFindActivity add = Screens.follow(main, AddFindActivity.class);
        EditText title = add.findViewById(R.id.title_edt);
        click(add.findViewById(R.id.top_right_tv));
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        // A three-character title is refused for its length, while the seven-character one below
        // passes this check and stops at the missing content.
        title.setText("红烧肉");
        click(add.findViewById(R.id.top_right_tv));
        assertEquals("标题长度不符合", ShadowToast.getTextOfLatestToast());
        title.setText("今天做了红烧肉");
        click(add.findViewById(R.id.top_right_tv));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // Fifty characters are typed; the warning toast comes at once and the counter shows 40/40,
        // so only 40 characters are kept.
        title.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十");
        assertEquals("只能输入40个字以内哟~", ShadowToast.getTextOfLatestToast());
        assertEquals("40/40", text(add, R.id.title_count_tv));
        // None of the refused attempts published anything.
        assertEquals(3, Screens.data(main, R.id.find_list).getCount());
    }

    @Test
    public void pictureGridHoldsNineAndTheAddCellComesBackAfterADelete() throws IOException {
        ShopServerRule.login("test", "123456");
        for (int i = 0; i < 10; i++) {
            picture("p" + i + ".png");
        }
        MainActivity main = Screens.feed();
        click(main.findViewById(R.id.add_fy));
        AddFindActivity add = Screens.follow(main, AddFindActivity.class);
        pick(add, 0, 7);
        // Seven pictures fill cells 0 to 6, so the add cell sits at index 7. Asking for three more
        // is cut down, and the toast says two is the most allowed.
        pick(add, 7, 3);
        assertEquals("最多只能选择2张图片", ShadowToast.getTextOfLatestToast());
        RecyclerArrayAdapter<?> grid = Screens.data(add, R.id.pic_list);
        assertEquals(9, grid.getCount());
        // Nine pictures fill the grid, and no add cell is left: the last cell is a picture.
        assertEquals(AddPicsAdapter.PIC_TYPE, grid.getViewType(8));

        click(row(add, R.id.pic_list, 0).findViewById(R.id.delete_img));
        assertEquals(9, grid.getCount());
        // After one is deleted there are eight pictures, and the add cell comes back as the ninth
        // cell.
        assertEquals(AddPicsAdapter.ADD_TYPE, grid.getViewType(8));
    }
}
