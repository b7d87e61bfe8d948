// Stand-in for the JPush client SDK (plain service stand-in): no push service; calls do nothing else.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    /** 推送附带的 JSON 字符串 */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    public static void init(Context context) {
    }

    /** 没有推送服务可登记别名 */
    public static void setAlias(Context context, int sequence, String alias) {
    }
}
