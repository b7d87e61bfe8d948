package com.pellavia.mfshop.image;

import android.text.TextUtils;
import android.widget.ImageView;

import com.gutils.GUtils;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.http.MyRetrofitHelper;
import com.lorvevio.xicheng.R;

import java.io.File;

/**
 * 图片相关的工具方法
 */
public class ImageHelper {

    /**
     * 服务器返回的图片路径补全为完整地址；已是完整地址的原样返回，空值（包括 "null"）返回 ""。
     */
    public static String getImageUrl(String path) {
        if (TextUtils.isEmpty(path) || "null".equals(path)) {
            return "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        return MyRetrofitHelper.toServerUrl(ApiHelper.IMG_HOST + path);
    }

    /**
     * 评分星星：先全部置为空星，再把前 rank 个置为实星。
     */
    public static void setStarImages(int rank, ImageView... stars) {
        for (ImageView star : stars) {
            star.setImageResource(R.drawable.ic_red_star_n);
        }
        for (int i = 0; i < rank && i < stars.length; i++) {
            stars[i].setImageResource(R.drawable.ic_red_star_s);
        }
    }

    /**
     * 每次返回一个新的临时图片文件（拍照、裁剪的输出）。
     */
    public static File getTempImgFile() {
        File dir = new File(GUtils.CACHE_ROOT_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "temp_" + System.currentTimeMillis() + ".jpg");
    }
}
