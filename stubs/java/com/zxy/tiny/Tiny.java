// Stand-in for the Tiny image compression library: a small working replacement of the members this app calls.
package com.zxy.tiny;

import com.zxy.tiny.core.CompressEngine;

import java.io.File;

public class Tiny {
    private static final Tiny INSTANCE = new Tiny();

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public CompressEngine source(File[] files) {
        return new CompressEngine(files);
    }

    /** 压缩参数：JPEG 质量，长边上限（像素） */
    public static class FileCompressOptions {
        public int quality = 76;
        public int maxSide = 1280;
    }
}
