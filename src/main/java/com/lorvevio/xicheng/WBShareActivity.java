package com.lorvevio.xicheng;

import com.umeng.socialize.media.WBShareCallBackActivity;

//新浪微博客户端回调接口
public class WBShareActivity extends WBShareCallBackActivity {
    
}
