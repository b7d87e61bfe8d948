/*
 * Lets the user enter a contact name, phone, region and detailed address, and hands saving to
 * AddAddressPresenter, which reads the entries through the getters and fills them in through the
 * setters. The region comes from a SelectAddressPopup fragment shown in the fragment_fy container,
 * and back closes that container before it leaves the screen. Picking from contacts runs
 * goSelectPeople, the READ_CONTACTS permission callbacks, an ACTION_PICK request and then
 * onActivityResult. That last step copies the picked contact's name and a phone number into the
 * edit fields.
 */
package com.pellavia.mfshop.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gutils.GUtils;
import com.pellavia.mfshop.base.BaseActivity;
import com.pellavia.mfshop.contract.AddAddressContract;
import com.pellavia.mfshop.http.entity.AreaEntity;
import com.pellavia.mfshop.presenter.AddAddressPresenter;
import com.pellavia.mfshop.utils.DialogUtils;
import com.pellavia.mfshop.weight.popup.SelectAddressPopup;
import com.lypeer.fcpermission.FcPermissions;
import com.lypeer.fcpermission.impl.FcPermissionsCallbacks;
import com.lorvevio.xicheng.R;

import java.util.List;

public class AddAddressActivity extends BaseActivity<AddAddressPresenter> implements AddAddressContract.View,FcPermissionsCallbacks, SelectAddressPopup.OnDialogListener{

    /**
     * Request code for the contact picker; onActivityResult only handles results that come back
     * under this code.
     */
    public static final int REQUEST_CONTACT = 1;
    @Bind(R.id.top_title_tv)
    TextView top_title_tv;
    @Bind(R.id.phone_edit)
    EditText phone_edit;
    @Bind(R.id.address_detail_edit)
    EditText address_detail_edit;
    @Bind(R.id.fragment_fy)
    FrameLayout fragment_fy;
    @Bind(R.id.people_edit)
    EditText people_edit;
    @Bind(R.id.address_tv)
    TextView address_tv;

    /**
     * One handler serves the four click targets bound in the binder and picks the action by view
     * ID; any other ID does nothing.
     */
    @OnClick({R.id.top_back_img,R.id.select_contacts_ly,R.id.address_tv,R.id.save_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_back_img:
                killMyself();
                break;
            case R.id.select_contacts_ly:
                goSelectPeople();
                break;
            case R.id.address_tv:
                showSelectDialog();
                break;
            case R.id.save_tv:
                // Checking and storing the entries is left to the presenter, which reads the
                // fields through the getters below.
                mPresenter.save();
                break;
        }
    }

    /**
     * Marks the result as OK for whoever started this activity for a result; final, so subclasses
     * keep that behaviour.
     */
    @Override
    public final void setResultOK() {
        setResult(RESULT_OK);
    }

    public void showSelectDialog(){
        // Closes the soft keyboard first so it does not cover the picker sliding up from the
        // bottom.
        GUtils.closeInputMethod(this);
        // Looking the popup up by tag lets repeated taps reuse one fragment instead of adding a
        // second instance to the container.
        SelectAddressPopup selectAddressPopup = (SelectAddressPopup) getSupportFragmentManager().findFragmentByTag("selectAddressPopup");
        if(selectAddressPopup != null){
            getSupportFragmentManager().beginTransaction().show(selectAddressPopup).commit();
        }else{
            selectAddressPopup = new SelectAddressPopup();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_fy,selectAddressPopup,"selectAddressPopup").commit();
        }
        // The container's visibility, not the fragment, marks the picker as open, and
        // onBackPressed and dismiss both rely on it.
        fragment_fy.setVisibility(View.VISIBLE);
        fragment_fy.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.bottomview_anim_enter));
    }
    @Override
    public void onBackPressed() {
        // While the picker container is visible, back only hides it; otherwise the activity closes
        // normally.
        if(fragment_fy.getVisibility() == View.VISIBLE) dismiss();else super.onBackPressed();
    }

    @Override
    public void showLoading() {
        DialogUtils.showTransparentLoadingDialog(getContext());
    }

    @Override
    public void hideLoading() {
       DialogUtils.hideProgressDialog();
    }

    @Override
    public void showMessage(String message) {
        GUtils.showShort(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public String getPeoPle() {
        return people_edit.getText().toString();
    }

    @Override
    public String getPhone() {
        return phone_edit.getText().toString();
    }

    @Override
    public String getAddress() {
        // Returns the region text shown in address_tv, which setAddress fills; the user does not
        // type it.
        return address_tv.getText().toString();
    }

    @Override
    public String getAddressDetails() {
        return address_detail_edit.getText().toString();
    }

    @Override
    public void goSelectPeople() {
        // 15 is the permission request code handed to FcPermissions; a grant or denial comes back
        // through onRequestPermissionsResult to the callbacks below.
        FcPermissions.requestPermissions(this, getString(R.string.contacts), 15, Manifest.permission.READ_CONTACTS);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    public void initPresenter() {
        mPresenter = new AddAddressPresenter(this,getIntent());
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        mPresenter.initData();
    }

    @Override
    public void setAddress(String address) {
        address_tv.setText(address);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Once reading contacts is allowed, opens the system contact picker; its result returns to
        // onActivityResult under REQUEST_CONTACT.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, REQUEST_CONTACT);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions,@NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to FcPermissions so that it calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        FcPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Passes FcPermissions the prompt text and the setting and cancel button labels it uses
        // for the denied permissions.
        FcPermissions.checkDeniedPermissionsNeverAskAgain(this, getString(R.string.prompt_we_need_ps), R.string.setting, R.string.cancel, perms);
    }


    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored and leave the fields unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CONTACT:
                    if (data != null && data.getData() != null) {
                        Uri contactData = data.getData();
                        @SuppressWarnings("deprecation")
                        Cursor c = managedQuery(contactData, null, null, null, null);
                        if (c.moveToFirst()) {
                            String contactId = c.getString(c
                                    .getColumnIndex(ContactsContract.Contacts._ID));
                            String name = c
                                    .getString(c
                                            .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                            String hasPhone = c
                                    .getString(c
                                            .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                            // Stays empty when the contact has no phone, so the phone field is
                            // then cleared rather than kept.
                            String phoneNumber = "";
                            // HAS_PHONE_NUMBER is "1" when the contact has a number; any other
                            // value counts as no number in the check below.
                            if (hasPhone.equalsIgnoreCase("1"))
                                hasPhone = "true";
                            else
                                hasPhone = "false";

                            if (Boolean.parseBoolean(hasPhone)) {
                                // Selects the phone data rows whose CONTACT_ID equals the picked
                                // contact's ID, which is passed as a selection argument.
                                Cursor phones = getContentResolver().query(
                                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                        null,
                                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                                + " = ?", new String[]{contactId}, null);
                                if (phones == null) {
                                    // Leaves the switch without touching the name or phone fields.
                                    break;
                                }
                                // Each row overwrites phoneNumber, so a contact with several
                                // numbers fills in the number from the last row.
                                while (phones.moveToNext()) {
                                    phoneNumber = phones.getString(phones
                                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                }

                                phones.close();
                            }
                            people_edit.setText(name);
                            phone_edit.setText(phoneNumber);

                        }
                    }
                    break;
            }

        }
    }

    @Override
    public void dismiss() {
        // Hides the picker container without removing the fragment, so the next showSelectDialog
        // finds it by tag and shows it again.
        fragment_fy.setVisibility(View.GONE);
        fragment_fy.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.bottomview_anim_exit));
    }

    @Override
    public void setData(List<AreaEntity> privnce) {
        // Hands the area list to the presenter unchanged.
        mPresenter.setData(privnce);
    }

    @Override
    public void setTopTitle(int topTitle) {
        top_title_tv.setText(topTitle);
    }

    @Override
    public void setPeoPle(String peoPle) {
        // Appending an empty string makes a null argument show as the text null instead of
        // throwing; setPhone and setAddressDetails behave the same way.
        people_edit.setText(peoPle + "");
    }

    @Override
    public void setPhone(String phone) {
        phone_edit.setText(phone + "");
    }

    @Override
    public void setAddressDetails(String addressdetails) {
        address_detail_edit.setText(addressdetails + "");
    }

}
