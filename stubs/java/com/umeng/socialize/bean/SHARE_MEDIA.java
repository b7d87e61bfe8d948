// Stand-in for the Umeng social SDK (plain service stand-in): no platform is available, so sign-in and share report cancelled.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
