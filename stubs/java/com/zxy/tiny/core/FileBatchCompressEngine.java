// Stand-in for the Tiny image compression library: a small working replacement of the members this app calls.
package com.zxy.tiny.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 在后台线程把每张图按长边上限采样解码，再以 JPEG 写到缓存目录（java.io.tmpdir/tiny），
 * 完成后在主线程回调。任何一张失败则回调 false。
 */
public class FileBatchCompressEngine {
    private final File[] mFiles;
    private Tiny.FileCompressOptions mOptions = new Tiny.FileCompressOptions();

    public FileBatchCompressEngine(File[] files) {
        mFiles = files;
    }

    public FileBatchCompressEngine withOptions(Tiny.FileCompressOptions options) {
        mOptions = options;
        return this;
    }

    public void batchCompress(final FileBatchCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String[] out = null;
                boolean success;
                try {
                    File dir = new File(System.getProperty("java.io.tmpdir"), "tiny");
                    if (!dir.isDirectory() && !dir.mkdirs()) {
                        throw new IOException("cannot create " + dir);
                    }
                    out = new String[mFiles.length];
                    for (int i = 0; i < mFiles.length; i++) {
                        out[i] = compress(mFiles[i], new File(dir, "tiny_" + System.currentTimeMillis() + "_" + i + ".jpg"));
                    }
                    success = true;
                } catch (IOException e) {
                    out = null;
                    success = false;
                }
                final boolean isSuccess = success;
                final String[] outfile = out;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.callback(isSuccess, outfile);
                    }
                });
            }
        }, "tiny-compress").start();
    }

    private String compress(File source, File target) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), bounds);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > mOptions.maxSide) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        OutputStream os = new FileOutputStream(target);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, mOptions.quality, os)) {
                throw new IOException("cannot write " + target);
            }
        } finally {
            os.close();
            bitmap.recycle();
        }
        return target.getAbsolutePath();
    }
}
