package com.pellavia.mfshop.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.gutils.GUtils;
import com.pellavia.mfshop.view.GoodsDetailsActivity;
import com.pellavia.mfshop.view.GoodsFilterActivity;
import com.pellavia.mfshop.view.SecondActivity;
import com.lypeer.fcpermission.FcPermissions;
import com.lorvevio.xicheng.R;

/**
 * Desc:扫二维码相关方法
 */

public class ScanUtils {
    /**
     * Requests the camera permission with request code 6; the grant result goes to the object
     * passed in through FcPermissions.
     */
    public static void getCameraPermissions(Object o, Context mContext) {
        String[] permissions = {Manifest.permission.CAMERA};
        FcPermissions.requestPermissions(o, mContext.getString(R.string.receive_camera), 6, permissions);
    }

    /**
     * Desc:打开扫一扫
     */
    public static void camraSuc(Activity activity) {
        // Request code 20 has to match the check in onActivityResult, or the scan result is
        // ignored.
        Intent intent = new Intent(activity, SecondActivity.class);
        activity.startActivityForResult(intent, 20);
    }

    /**
     * 扫描二维码  监听回调
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        //处理扫描结果
        if (resultCode == Activity.RESULT_OK && requestCode == 20) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // result_type 1 carries the decoded text and 2 means decoding failed; any
                    // other value does nothing.
                    if (bundle.getInt("result_type") == 1) {
                        String str = bundle.getString("result_string");
                        // Shop links: the text after "index.php/" names either a goods type list
                        // or a single goods item; a link that ends at "index.php/" is opened as a link.
                        if (str.contains("index.php/") && !str.endsWith("index.php/")){
                            String[] strings = str.split("index.php/");
                            if (strings[1].contains("type")) {
                                // For example, "…index.php/type/12" leaves "type/12", which splits
                                // to ["type","12"], so 12 is used as the type id; without one the
                                // whole list opens.
                                String[] typeParts = strings[1].split("/");
                                startGoodsList(activity, typeParts.length > 1 ? typeParts[1] : "");
                            } else {
                                // The whole remainder after "index.php/" is passed on as the goods
                                // id.
                                startGoodsDetail(activity, strings[1]);
                            }
                        }else if (str.startsWith("http://") || str.startsWith("https://")) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(str);
                            intent.setData(content_url);
                            activity.startActivity(intent);
                        }else {
                            // Text that is not a link, even with a link inside it, is only shown as a toast.
                            GUtils.showShort(str);
                        }

                    } else if (bundle.getInt("result_type") == 2) {
                        GUtils.showShort("解析二维码失败");
                    }
                }
            }
        }
    }

    /**
     * Desc:跳转到分类列表界面
     */
    public static void startGoodsList(Activity activity, String type_id) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type_id);
        activity.startActivity(GoodsFilterActivity.getIntent(activity, bundle));
    }

    /**
     * Desc:跳转到详情界面
     */
    public static void startGoodsDetail(Activity activity, String id) {
       activity.startActivity(GoodsDetailsActivity.getIntent(activity, id));
    }
}
