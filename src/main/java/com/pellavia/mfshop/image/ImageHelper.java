/*
 * Image utilities: getImageUrl turns server image paths into full URLs through the image host and
 * the server redirect in MyRetrofitHelper, setStarImages fills a row of star icons, and
 * getTempImgFile names a new cache file.
 */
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
        // Absolute URLs return here, before toServerUrl, so they are never redirected.
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        if (path.startsWith("/")) {
            // Only one leading slash is dropped, so "/a.jpg" and "a.jpg" give the same result.
            path = path.substring(1);
        }
        // Relative paths follow the same mfshop.server redirect as API requests.
        return MyRetrofitHelper.toServerUrl(ApiHelper.IMG_HOST + path);
    }

    /**
     * 评分星星：前 rank 个为实星，其余为空星。
     */
    public static void setStarImages(int rank, ImageView... stars) {
        for (int i = 0; i < stars.length; i++) {
            // With five stars, rank 3 gives three solid and two empty stars; rank 0 or less leaves
            // all five empty, and a rank above five fills them all.
            stars[i].setImageResource(i < rank ? R.drawable.ic_red_star_s : R.drawable.ic_red_star_n);
        }
    }

    /**
     * 每次返回一个新的临时图片文件（拍照、裁剪的输出）。
     */
    public static File getTempImgFile() {
        // The cache directory is created on demand, including any missing parents.
        File dir = new File(GUtils.CACHE_ROOT_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "temp_" + System.currentTimeMillis() + ".jpg");
    }
}
