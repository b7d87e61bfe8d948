// Stand-in for the Ping++ payment SDK (plain service stand-in): it never pays.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付页面的替身：没有支付渠道可用。charge 不是 JSON 对象时答 "fail"，否则答 "cancel"（未支付）。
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
            result.putExtra("pay_result", "cancel");
            result.putExtra("error_msg", "user_cancelled");
        } catch (JSONException e) {
            result.putExtra("pay_result", "fail");
            result.putExtra("error_msg", "invalid_charge");
        }
        result.putExtra("extra_msg", "");
        setResult(RESULT_OK, result);
        finish();
    }
}
