// Stand-in for the Ping++ payment SDK (plain service stand-in): it never pays.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付页面的替身：没有支付渠道可用，总是答 "fail"（未支付）；error_msg 说明原因。
 */
public class PaymentActivity extends Activity {
    static final String EXTRA_CHARGE = "com.pingplusplus.android.CHARGE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String charge = getIntent().getStringExtra(EXTRA_CHARGE);
        Intent result = new Intent();
        try {
            new JSONObject(charge == null ? "" : charge);
            result.putExtra("pay_result", "fail");
            result.putExtra("error_msg", "payment_channel_unavailable");
        } catch (JSONException e) {
            result.putExtra("pay_result", "fail");
            result.putExtra("error_msg", "invalid_charge");
        }
        result.putExtra("extra_msg", "");
        setResult(RESULT_OK, result);
        finish();
    }
}
