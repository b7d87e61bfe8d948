// Stand-in for the Umeng social SDK (plain service stand-in): no platform is available, so sign-in and share report cancelled.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

/** 微信回调页面：没有回调可处理，打开即关闭 */
public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
