/*
 * Drives the address list and address form under Robolectric against the server supplied by
 * ShopServerRule. The tests cover listing, moving the default tick, deleting, adding and editing
 * through the region picker, the order of form checks, and the list's chooser mode. Each test logs
 * in, opens screens with the Screens helpers and waits on server-backed changes with
 * ShopServerRule.waitFor. The private helpers chain together: pick finds a region row through
 * region after a pause and taps it, and save submits the form, passes the form's result back to
 * the list and returns the list's last row.
 */
package com.pellavia.mfshop.account;

import static com.pellavia.mfshop.account.Screens.click;
import static com.pellavia.mfshop.account.Screens.layout;
import static com.pellavia.mfshop.account.Screens.open;
import static com.pellavia.mfshop.account.Screens.popup;
import static com.pellavia.mfshop.account.Screens.rows;
import static com.pellavia.mfshop.account.Screens.text;
import static com.pellavia.mfshop.account.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lorvevio.xicheng.R;
import com.pellavia.mfshop.ShopServerRule;
import com.pellavia.mfshop.http.entity.AddressEntity;
import com.pellavia.mfshop.view.AddAddressActivity;
import com.pellavia.mfshop.view.AddressListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    @Rule
    public final ShopServerRule server = new ShopServerRule();

    /**
     * A row counts as selected only when its select image was created from ic_select_s; the
     * shadow's source resource id is compared because the drawable carries no id of its own.
     */
    private static boolean ticked(View row) {
        ImageView tick = row.findViewById(R.id.select_img);
        return shadowOf(tick.getDrawable()).getCreatedFromResId() == R.drawable.ic_select_s;
    }

    /** A row of the region picker's page for a level ("province", "city", "area"), or null. */
    private static View region(AddAddressActivity add, String level, String name) {
        // Lays the screen out first so the picker's pages and their rows exist as views before the
        // search.
        layout(add);
        // The picker is looked up by its fragment tag, so region may be called only after a tap on
        // address_tv has opened it; otherwise picker is null and the next line throws.
        Fragment picker = add.getSupportFragmentManager().findFragmentByTag("selectAddressPopup");
        for (Fragment page : picker.getChildFragmentManager().getFragments()) {
            // Skips pages that are not yet created or have no view, and pages whose "action"
            // argument names another level; level must match that argument exactly.
            if (page == null || page.getView() == null || !level.equals(page.getArguments().getString("action"))) {
                continue;
            }
            // Only rows currently held by the page's list are scanned, so a name that sits off
            // screen is not found and the method returns null.
            for (View row : rows((EasyRecyclerView) page.getView().findViewById(R.id.data_list))) {
                if (name.equals(text(row, R.id.city_name_tv))) {
                    return row;
                }
            }
        }
        return null;
    }

    private static void pick(AddAddressActivity add, String level, String name) throws InterruptedException {
        Thread.sleep(600); // the picker takes no second tap within 500 ms
        // Each level's list fills only after the previous pick, so this waits for the row and then
        // looks it up again, because the view found inside the condition is not kept.
        ShopServerRule.waitFor(() -> region(add, level, name) != null);
        click(region(add, level, name));
    }

    /** Saves the form, hands the result back to the list and waits until the list's last row shows the address. */
    private static View save(AddressListActivity list, Intent request, AddAddressActivity add, String address) {
        // The tap must finish the form; the toast asserted next is the success message.
        click(add, R.id.save_tv);
        ShopServerRule.waitFor(add::isFinishing);
        assertEquals("保存成功", toast());
        // Robolectric does not deliver results between separately built activities, so the form's
        // result code is handed to the list by hand with the original request intent and no data.
        shadowOf(list).receiveResult(request, shadowOf(add).getResultCode(), null);
        ShopServerRule.waitFor(() -> address.equals(text(last(list), R.id.address_tv)));
        // Both callers start from the two seeded addresses: an add makes 2 + 1 = 3 rows, and an
        // edit leaves the count at three.
        assertEquals(3, rows(list, R.id.address_list).size());
        return last(list);
    }

    private static View last(AddressListActivity list) {
        List<View> rows = rows(list, R.id.address_list);
        // Throws on an empty list; callers use it only after rows have loaded.
        return rows.get(rows.size() - 1);
    }

    @Test
    public void listSetDefaultAndDelete() {
        ShopServerRule.login("test", "123456");
        AddressListActivity list = open(AddressListActivity.class);
        List<View> rows = rows(list, R.id.address_list, 2);
        assertEquals("张三", text(rows.get(0), R.id.name_tv));
        assertEquals("13800138000", text(rows.get(0), R.id.phone_tv));
        assertEquals("广东省 深圳市 南山区 科技园路1号", text(rows.get(0), R.id.address_tv));
        assertEquals("北京市 北京市 朝阳区 建国路88号", text(rows.get(1), R.id.address_tv));
        assertTrue(ticked(rows.get(0)));
        assertFalse(ticked(rows.get(1)));

        // Tapping the second row's default area moves the tick: the wait is for row 1 to become
        // ticked, and row 0 must then have lost it, so only one default is shown.
        click(rows.get(1).findViewById(R.id.defult_ly));
        ShopServerRule.waitFor(() -> ticked(rows(list, R.id.address_list).get(1)));
        assertFalse(ticked(rows(list, R.id.address_list).get(0)));
        assertEquals("设置成功", toast());

        // Rows are fetched again instead of reusing the first list, because the list has rebound
        // after the default change.
        click(rows(list, R.id.address_list).get(1).findViewById(R.id.delete_ly));
        assertEquals("是否删除该地址？", text(popup(), R.id.content));
        click(popup().findViewById(R.id.ok));
        // After the popup is confirmed the list must settle at a single row, the remaining first
        // address.
        List<View> left = rows(list, R.id.address_list, 1);
        assertEquals("广东省 深圳市 南山区 科技园路1号", text(left.get(0), R.id.address_tv));
        assertTrue("the only address is the default", ticked(left.get(0)));
        assertEquals("删除成功", toast());
    }

    @Test
    public void addAndEditWithTheRegionPicker() throws Exception {
        ShopServerRule.login("test", "123456");
        AddressListActivity list = open(AddressListActivity.class);
        rows(list, R.id.address_list, 2);

        click(list, R.id.add_address);
        // The add tap starts the form for a result; this request intent is kept so that save can
        // pass the result back against it.
        Intent request = shadowOf(list).getNextStartedActivityForResult().intent;
        AddAddressActivity add = open(AddAddressActivity.class, request);
        assertEquals("新增收货地址", text(add, R.id.top_title_tv));
        ((EditText) add.findViewById(R.id.people_edit)).setText("李雷");
        ((EditText) add.findViewById(R.id.phone_edit)).setText("13700137000");
        ((EditText) add.findViewById(R.id.address_detail_edit)).setText("松山湖1号");
        click(add, R.id.address_tv);
        pick(add, "province", "广东省");
        pick(add, "city", "东莞市"); // no districts: the choice ends here
        // The picker closes by hiding fragment_fy. The form's summary joins region names without
        // spaces, while the list row separates them with spaces.
        ShopServerRule.waitFor(() -> add.findViewById(R.id.fragment_fy).getVisibility() == View.GONE);
        assertEquals("广东省东莞市", text(add, R.id.address_tv));
        View added = save(list, request, add, "广东省 东莞市 松山湖1号");
        assertEquals("李雷", text(added, R.id.name_tv));

        click(added.findViewById(R.id.edit_ly));
        request = shadowOf(list).getNextStartedActivityForResult().intent;
        AddAddressActivity edit = open(AddAddressActivity.class, request);
        // The edit form fills itself from the passed address after it opens, showing the region
        // space-separated, so the test waits for that before reading the fields.
        ShopServerRule.waitFor(() -> text(edit, R.id.address_tv).equals("广东省 东莞市"));
        assertEquals("李雷", ((EditText) edit.findViewById(R.id.people_edit)).getText().toString());
        assertEquals("13700137000", ((EditText) edit.findViewById(R.id.phone_edit)).getText().toString());
        assertEquals("松山湖1号", ((EditText) edit.findViewById(R.id.address_detail_edit)).getText().toString());
        click(edit, R.id.address_tv);
        // This province has districts, so all three levels are picked, and the summary then runs
        // province, city and area together.
        pick(edit, "province", "北京市");
        pick(edit, "city", "北京市");
        pick(edit, "area", "海淀区");
        assertEquals("北京市北京市海淀区", text(edit, R.id.address_tv));
        ((EditText) edit.findViewById(R.id.address_detail_edit)).setText("中关村大街1号");
        save(list, request, edit, "北京市 北京市 海淀区 中关村大街1号");
    }

    @Test
    public void theFormChecksItsFieldsInOrder() {
        ShopServerRule.login("test", "123456");
        // An empty DATA_KEY extra opens the form with no address to edit.
        AddAddressActivity add = open(AddAddressActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AddAddressActivity.class).putExtra("DATA_KEY", ""));
        // Each save tap reports the first missing field in the order receiver, phone, detail,
        // region, so the fields are filled one at a time and the screen never finishes.
        click(add, R.id.save_tv);
        assertEquals("请填写收货人", toast());
        ((EditText) add.findViewById(R.id.people_edit)).setText("韩梅梅");
        click(add, R.id.save_tv);
        assertEquals("请填写收货人手机号码", toast());
        ((EditText) add.findViewById(R.id.phone_edit)).setText("13600136000");
        click(add, R.id.save_tv);
        assertEquals("请填写详细地址", toast());
        ((EditText) add.findViewById(R.id.address_detail_edit)).setText("西湖路2号");
        click(add, R.id.save_tv);
        assertEquals("请选择所在地区", toast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void asAPickerTheListHandsTheChosenAddressBack() {
        ShopServerRule.login("test", "123456");
        // With isDefult false the list acts as a chooser: delete controls are hidden and a row tap
        // finishes the screen with that row's address.
        AddressListActivity list = open(AddressListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AddressListActivity.class).putExtra("isDefult", false));
        List<View> rows = rows(list, R.id.address_list, 2);
        assertEquals(View.GONE, rows.get(1).findViewById(R.id.delete_ly).getVisibility());

        click(rows.get(1));
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // The chosen address returns as a serialized AddressEntity under DATA_KEY; the second
        // seeded row has id "2".
        AddressEntity chosen = (AddressEntity) shadowOf(list).getResultIntent().getSerializableExtra("DATA_KEY");
        assertEquals("2", chosen.address_id);
        assertEquals("13800138001", chosen.telnumber);
    }
}
