// Stand-in for the GUtils helper library: a small working replacement of the members this app calls.
package com.gutils.image;

import android.widget.ImageView;

/** 图片加载接口，由应用实现 */
public interface ImageLoader {
    void dispalyImage(String url, ImageView imageView);
}
