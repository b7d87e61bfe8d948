/*
 * Shows a phone number in a dialog with no title and with cancel and confirm buttons. Confirm
 * starts an ACTION_CALL intent for a tel: URI of the stored number, and either button closes the
 * dialog.
 */
package com.pellavia.mfshop.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lorvevio.xicheng.R;

/**
 * Asks whether to call a number and dials it on confirm. The CALL_PHONE permission is asked for by
 * the screen before the dialog is shown.
 */
public class CallPhoneDialog extends Dialog implements View.OnClickListener {
    private TextView phone_tv;
    private String phoneNumber;

    public CallPhoneDialog(Context context, String phoneNumber) {
        super(context);
        // requestWindowFeature has to come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_call_phone);
        phone_tv = (TextView) findViewById(R.id.call_phone_tv);
        findViewById(R.id.call_cancel_tv).setOnClickListener(this);
        findViewById(R.id.call_ok_tv).setOnClickListener(this);
        setPhoneNumber(phoneNumber);
    }

    /**
     * Keeps the number used for the call in step with the label; calling it again lets the same
     * dialog serve another number.
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        phone_tv.setText(phoneNumber);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.call_ok_tv) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
            getContext().startActivity(intent);
        }
        dismiss();
    }
}
