// Stand-in for the Ping++ payment SDK (plain service stand-in): it never pays.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

/**
 * createPayment 打开 PaymentActivity，它不付款，立即把结果交回调用方的 onActivityResult
 * （requestCode 为 REQUEST_CODE_PAYMENT，resultCode 为 RESULT_OK，extra 为 pay_result / error_msg / extra_msg）。
 */
public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 1001;

    public static void createPayment(Activity activity, String charge) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra(PaymentActivity.EXTRA_CHARGE, charge);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }
}
