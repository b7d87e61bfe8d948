// Stand-in for the Umeng social SDK (plain service stand-in): no platform is available, so sign-in and share report cancelled.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

/** 微博客户端回调页面：没有回调可处理，打开即关闭 */
public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
