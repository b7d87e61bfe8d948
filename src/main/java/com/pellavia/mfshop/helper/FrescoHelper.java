/*
 * Reads and clears Fresco's image caches; the size comes from the pipeline's main disk cache and
 * is clamped to at least zero, while clearing goes through the image pipeline.
 */
package com.pellavia.mfshop.helper;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;

public class FrescoHelper {
    /**
     * 使用Fresco框架时,获取图片缓存占用空间大小（Fresco 尚未统计时，如清除后，getSize() 为 -1，按 0 计）
     */
    public static long getFrescoImageCacheSize() {
        return Math.max(0, Fresco.getImagePipelineFactory().getMainFileCache().getSize());
    }

    /**
     * 清除Fresco缓存
     */
    public static void cleanFrescoCache() {
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        imagePipeline.clearCaches();
    }
}
