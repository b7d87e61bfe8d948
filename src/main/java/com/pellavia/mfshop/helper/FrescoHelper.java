package com.pellavia.mfshop.helper;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;

public class FrescoHelper {
    /**
     * 使用Fresco框架时,获取图片缓存占用空间大小
     */
    public static long getFrescoImageCacheSize() {
        return Fresco.getImagePipelineFactory().getMainFileCache().getSize();
    }

    /**
     * 清除Fresco缓存
     */
    public static void cleanFrescoCache() {
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        imagePipeline.clearCaches();
    }
}
