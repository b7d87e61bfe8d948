/*
 * Entry activity that handles WeChat callbacks through the Umeng WXCallbackActivity base.
 */
package com.lorvevio.xicheng.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity{

}
