/*
 * Loads images into Fresco drawee views from a URL string or a Uri. The deprecated ImageView
 * overload only acts on views that are really SimpleDraweeView instances and calls setImageURI on
 * them. The SimpleDraweeView overload builds a fresh controller that auto-plays animated images
 * and logs the URL. load adds decode-time resizing, progressive rendering and EXIF auto-rotation,
 * and passes in the view's current controller for reuse. An empty or null URL leaves the view
 * unchanged, and nothing reaches the caller.
 */
package com.pellavia.mfshop.image;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.gutils.GUtils;
import com.gutils.image.ImageLoader;

import java.io.IOException;

public class FrescoImageLoader implements ImageLoader {
    private static final String TAG = "FrescoImageLoader";

    @Override
    @Deprecated
    public void dispalyImage(String url, ImageView mAvatorImg) {
        if (!TextUtils.isEmpty(url)) {
            // A plain ImageView that is not a SimpleDraweeView is skipped without any error.
            if (mAvatorImg instanceof SimpleDraweeView) {
                Uri uri = Uri.parse(url);
                mAvatorImg.setImageURI(uri);
            }
        } else {
            try {
                throw new IOException("图片地址是空的");
            } catch (IOException e) {

            }
        }
    }

    public void dispalyImage(String url, SimpleDraweeView mAvatorImg) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            // The new controller replaces whatever the view held before; unlike load, the old
            // controller is not handed to the builder.
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(uri)
                    .setAutoPlayAnimations(true) // 自动播放gif动画
                    .build();
            // 设置 controller 到 draweeView
            mAvatorImg.setController(controller);
            GUtils.Log(TAG,"dispalyImage(url="+url+")");
        } else {
            try {
                throw new IOException("图片地址是空的");
            } catch (IOException e) {

            }
        }
    }

    public static class FRESCOSCHEME {
        public static final String LOCAL_FILE = "file://" + GUtils.getPackageName() + "/";
        public static final String CONTENT_PROVIDER = "content://" + GUtils.getPackageName() + "/";
        public static final String ASSETS_RESOURCES = "asset://" + GUtils.getPackageName() + "/";
        public static final String RES_RESOURCES = "res://" + GUtils.getPackageName() + "/";

    }

    public void load(Uri uri, SimpleDraweeView draweeView, int width, int height) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(width, height))//设置解析图像的宽高
                .setProgressiveRenderingEnabled(true)//设置支持渐进式显示
                .setAutoRotateEnabled(true)//设置根据元数据自动旋转
                .build();

        // The cast holds because Fresco's default controller builder produces
        // PipelineDraweeController instances.
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(draweeView.getController())
                .setAutoPlayAnimations(true) // 自动播放gif动画
                .build();
        draweeView.setController(controller);


    }


}
