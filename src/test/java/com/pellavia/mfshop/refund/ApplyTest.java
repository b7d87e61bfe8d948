/*
 * Robolectric tests that drive the after-sale application screen against the test shop server held
 * by the rule. The screen is opened either from an order's details or directly by intent. Each
 * test logs in and waits until the screen shows the order's payment serial before touching it. It
 * then fills and submits the form, or checks a refusal toast, and reads the stored case back
 * through the API to see what the server recorded. The static order helper is shared with the
 * review tests, which open the same order details screen.
 */
package com.pellavia.mfshop.refund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gutils.retrofit2.WrapperRspEntity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lorvevio.xicheng.R;
import com.pellavia.mfshop.ShopServerRule;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.http.entity.RefundDetailsEntity;
import com.pellavia.mfshop.utils.DialogUtils;
import com.pellavia.mfshop.view.AddRefundActivity;
import com.pellavia.mfshop.view.AddressListActivity;
import com.pellavia.mfshop.view.OrderDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import me.iwf.photopicker.PhotoPickerActivity;

/** Applying for after-sale: a refund of a paid order, a return or repair of a goods line of a completed one. */
@RunWith(RobolectricTestRunner.class)
public class ApplyTest {
    /**
     * Each test gets its own server rule; server.get().url() is its base address, used below to
     * fetch uploaded files back.
     */
    @Rule
    public final ShopServerRule server = new ShopServerRule();

    /**
     * Opens the order details screen for the order id and returns only once its goods list has a
     * row, so callers can tap a goods line's buttons without racing the load. It is
     * package-visible because the review tests reuse it.
     */
    static OrderDetailsActivity order(String id) {
        OrderDetailsActivity order = Screens.open(OrderDetailsActivity.class,
                OrderDetailsActivity.getIntent(RuntimeEnvironment.getApplication(), id));
        EasyRecyclerView goods = order.findViewById(R.id.goods_list);
        // The item count grows only when the server's answer is bound, so an order with no goods
        // would keep this wait from succeeding.
        ShopServerRule.waitFor(() -> goods.getRecyclerView().getAdapter().getItemCount() > 0);
        return order;
    }

    /**
     * Waits until the payment serial field shows the expected serial, which marks the screen's
     * data as loaded from the server. It returns the same activity so the call can wrap
     * Screens.follow or Screens.open.
     */
    private static AddRefundActivity loaded(AddRefundActivity apply, String sn) {
        TextView shown = Screens.own(apply, R.id.pay_sn_tv);
        ShopServerRule.waitFor(() -> sn.equals(shown.getText().toString()));
        return apply;
    }

    /**
     * Fills the problem description and taps submit without waiting, so callers either check a
     * validation toast at once or wait for the screen to finish on success.
     */
    private static void submit(AddRefundActivity apply, String describe) {
        Screens.<EditText>own(apply, R.id.editContent).setText(describe);
        Screens.tap(Screens.own(apply, R.id.buy_now_tv));
    }

    @Test
    public void refundOfAPaidOrder() {
        ShopServerRule.login("test", "123456");
        // Order 2003 is paid, so its details offer a refund of the whole order rather than
        // per-line after-sale.
        OrderDetailsActivity order = order("2003");
        TextView refund = Screens.own(order, R.id.cancel_pay_tv);
        assertEquals("退款", refund.getText().toString());
        Screens.tap(refund);
        // Tapping refund started the apply screen; follow opens it with that intent, and the
        // serial confirms it loaded order 2003.
        AddRefundActivity apply = loaded(Screens.follow(order, AddRefundActivity.class), "20261204140000003");
        EasyRecyclerView modes = Screens.own(apply, R.id.mode_list);
        // For a refund the first mode reads refund, and both the quantity row and the return
        // address group stay hidden, since nothing is sent back.
        assertEquals("退款", Screens.text(Screens.row(apply, modes, 0), R.id.name_tv));
        assertEquals(View.GONE, Screens.own(apply, R.id.number_ly).getVisibility());
        assertEquals(View.GONE, Screens.own(apply, R.id.address_group).getVisibility());

        submit(apply, "不想要了");
        // A successful submit closes the screen, after which the toast confirms the submission.
        ShopServerRule.waitFor(apply::isFinishing);
        assertEquals("售后申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        // Reads the case back by serial and order id. It checks the type and status codes the
        // server stored, an amount covering the order, both goods lines, and the description as
        // the first thread message.
        RefundDetailsEntity made = ApiHelper.detailsrefund("20261204140000003", "2003").toBlocking().first().getData();
        assertEquals("4", made.back_type);
        assertEquals("5", made.status_back);
        assertEquals("217.00", made.refund_money_1);
        assertEquals(2, made.goods_info.size());
        assertEquals("不想要了", made.back_replay.get(0).message);
    }

    @Test
    public void repairOfAGoodsLineWithAPhoto() throws Exception {
        // One second of slack so a compressed file written just after this point still passes the
        // time filter if its timestamp is coarser than the clock.
        long start = System.currentTimeMillis() - 1000;
        // Two images go into the shared pictures directory so the photo picker has files to list;
        // mkdirs makes sure the directory exists first.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", new File(pictures, "broken.png"));
        ImageIO.write(new BufferedImage(30, 40, BufferedImage.TYPE_INT_RGB), "png", new File(pictures, "box.png"));
        ShopServerRule.login("test", "123456");
        OrderDetailsActivity order = order("2005");
        // Order 2005 is completed, so each goods line has its own after-sale button; row 1 is the
        // nut gift box line.
        Screens.tap(Screens.row(order, order.findViewById(R.id.goods_list), 1).findViewById(R.id.souhou_tv));
        AddRefundActivity apply = loaded(Screens.follow(order, AddRefundActivity.class), "20261106100000005");

        EasyRecyclerView goods = Screens.own(apply, R.id.goods_list);
        // The apply screen shows only the chosen line, with its ordered quantity of two.
        assertEquals("坚果礼盒", Screens.text(Screens.row(apply, goods, 0), R.id.goods_name_tv));
        assertEquals("2件", Screens.text(Screens.row(apply, goods, 0), R.id.goods_attrs_tv));
        EasyRecyclerView modes = Screens.own(apply, R.id.mode_list);
        // Goods start in return mode; tapping the second mode switches to repair, which shows the
        // address group filled with a saved address.
        assertEquals("退货", Screens.text(Screens.row(apply, modes, 0), R.id.name_tv));
        Screens.tap(Screens.row(apply, modes, 1));
        assertEquals(View.VISIBLE, Screens.own(apply, R.id.address_group).getVisibility());
        assertEquals("张三", Screens.<TextView>own(apply, R.id.name_tv).getText().toString());
        View plus = Screens.own(apply, R.id.jia_tv);
        // Two taps on plus take the quantity from 0 to 2, the value the stored case is checked for
        // below.
        Screens.tap(plus);
        Screens.tap(plus);
        assertEquals("2", Screens.<EditText>own(apply, R.id.number_tv).getText().toString());

        // the "+" tile opens the picker, which lists the pictures on the device; one of two picked is removed again
        EasyRecyclerView pics = Screens.own(apply, R.id.pic_list);
        // Row 0 of the photo grid is the add tile while no photo is picked.
        Screens.tap(Screens.row(apply, pics, 0));
        // The picker is started for a result; the test opens it itself and later hands its result
        // back.
        ShadowActivity.IntentForResult pick = shadowOf(apply).getNextStartedActivityForResult();
        PhotoPickerActivity picker = Screens.open(PhotoPickerActivity.class, pick.intent);
        ListView photos = Screens.find(picker.getWindow().getDecorView(), ListView.class);
        // The picker's list creates its child views only after a layout pass, so getChildAt would
        // give null before it.
        Screens.layout(picker);
        // Picks the first two listed photos; which file is which is not asserted, so either may
        // end up kept.
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        photos.performItemClick(photos.getChildAt(1), 1, 1);
        // The first button under the picker's window serves as its done button, which sets the
        // result with the picked paths.
        Screens.find(picker.getWindow().getDecorView(), Button.class).performClick();
        // Robolectric does not pass results between activities by itself, so the picker's result
        // code and intent are fed into the apply screen here.
        shadowOf(apply).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Three tiles: the two picked photos plus the add tile.
        assertEquals(3, pics.getRecyclerView().getAdapter().getItemCount());
        // Deleting the photo in row 0 leaves one photo and the add tile.
        Screens.tap(Screens.row(apply, pics, 0).findViewById(R.id.delete_img));
        // The returned row is not used; the call is made for the layout pass it runs after the
        // removal.
        Screens.row(apply, pics, 1);
        assertEquals(2, pics.getRecyclerView().getAdapter().getItemCount());

        submit(apply, "盒子破了");
        ShopServerRule.waitFor(apply::isFinishing);
        assertEquals("售后申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        RefundDetailsEntity made = ApiHelper.detailsrefund("20261106100000005", "2005").toBlocking().first().getData();
        // Repair is stored with type code 3, one goods line and the quantity of 2 chosen above.
        assertEquals("3", made.back_type);
        assertEquals(1, made.goods_info.size());
        assertEquals("2", made.goods_info.get(0).back_goods_number);
        // only the photo left in the grid went up, compressed, with the application and the server keeps it
        int kept = 0;
        // Compressed uploads are looked for in the tiny directory under the temp dir, limited to
        // files modified since the test began. listFiles returns null when that directory is
        // missing, which would throw here.
        for (File sent : new File(System.getProperty("java.io.tmpdir"), "tiny").listFiles(f -> f.lastModified() >= start)) {
            // The server serves an upload under its file name prefixed with 1_; a name it does not
            // have raises FileNotFoundException and is skipped.
            try (InputStream in = new URL(server.get().url() + "/upload/1_" + sent.getName()).openStream()) {
                // A file counts as kept only when the server's copy is byte-identical to the local
                // compressed one.
                kept += Arrays.equals(Files.readAllBytes(sent.toPath()), in.readAllBytes()) ? 1 : 0;
            } catch (java.io.FileNotFoundException notThisOne) {
                // a picture compressed by another run at the same time
            }
        }
        // Exactly one match, so the deleted photo was neither compressed into a file the server
        // kept nor sent.
        assertEquals(1, kept);
    }

    @Test
    public void aPhotoGoneBeforeSubmittingIsReported() throws Exception {
        // A temp file is used so the photo can be removed after it has been picked.
        File photo = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        ShopServerRule.login("test", "123456");
        // Opens the apply screen directly for goods 103 of order 2005, without the order screen.
        AddRefundActivity apply = loaded(Screens.open(AddRefundActivity.class,
                AddRefundActivity.getIntent(RuntimeEnvironment.getApplication(), "103", "2005")), "20261106100000005");
        // Taps the add tile and answers the picker request with an OK result carrying the photo
        // path under SELECTED_PHOTOS, without opening the picker.
        Screens.tap(Screens.row(apply, Screens.own(apply, R.id.pic_list), 0));
        shadowOf(apply).receiveResult(shadowOf(apply).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(photo.getPath()))));
        // Removing the file after picking makes compression fail when the form is submitted.
        assertTrue(photo.delete());
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device: a missing file decodes to nothing

        submit(apply, "盒子破了");
        // The compression failure shows its toast, leaves no loading dialog showing and keeps the
        // screen open for another try.
        ShopServerRule.waitFor(() -> "图片压缩失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(DialogUtils.isShowing());
        assertFalse(apply.isFinishing());
    }

    @Test
    public void descriptionAndAddressAreRequired() {
        ShopServerRule.login("test", "123456");
        // Deletes both saved addresses so nothing is pre-filled once repair is chosen.
        ApiHelper.deladdress("1").toBlocking().first();
        ApiHelper.deladdress("2").toBlocking().first();
        AddRefundActivity apply = loaded(Screens.open(AddRefundActivity.class,
                AddRefundActivity.getIntent(RuntimeEnvironment.getApplication(), "103", "2005")), "20261106100000005");
        // With the first mode selected the address group is hidden.
        assertEquals(View.GONE, Screens.own(apply, R.id.address_group).getVisibility());
        // An empty description is refused first, and the toast is checked at once, with no wait,
        // right after the tap.
        submit(apply, "");
        assertEquals("请填写问题描述", ShadowToast.getTextOfLatestToast());

        // The second mode needs an address, and none is saved now, so submit is refused and the
        // screen stays open.
        Screens.tap(Screens.row(apply, Screens.own(apply, R.id.mode_list), 1));
        submit(apply, "拉链坏了");
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        assertFalse(apply.isFinishing());
        // Tapping the address row starts the address list for a result, passing isDefult as false.
        Screens.tap(Screens.own(apply, R.id.address_ly));
        ShadowActivity.IntentForResult pick = shadowOf(apply).getNextStartedActivityForResult();
        assertEquals(AddressListActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertFalse(pick.intent.getBooleanExtra("isDefult", true));

        // while a case of the order is open, the server takes no second application
        WrapperRspEntity again = ApiHelper.getRefundInfo("", "2006").toBlocking().first();
        // Order 2006 already has an open repair case, so the server answers with a code other than
        // 1 and the duplicate-application message.
        assertNotEquals(1, again.getCode());
        assertEquals("该订单已申请售后，请勿重复提交", again.getMsg());
    }
}
