/*
 * Downloads an image through the Fresco pipeline as encoded bytes and writes them to a file under
 * GUtils.IMAGE_SAVE_PATH. DownloadImage subscribes to the fetch, copies the pooled buffer into a
 * byte array and passes it to savePic. savePic derives a base name from the URL, and
 * createFileWithByte picks the extension from the bytes and writes the file. Every failure path
 * ends in a log entry from saveFail or GUtils.Log, and nothing is reported back to the caller.
 */
package me.iwf.photopicker.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.internal.Closeables;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.memory.PooledByteBuffer;
import com.facebook.imagepipeline.memory.PooledByteBufferInputStream;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.gutils.GTimeTransform;
import com.gutils.GUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SaveImageUtils {


    public static void DownloadImage(final String url) {
        Uri uri = Uri.parse(url);
        ImageDecodeOptions options =
                ImageDecodeOptions.newBuilder()
                        .build();
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setImageDecodeOptions(options)
                .build();

        // fetchEncodedImage returns the undecoded bytes, so the saved file holds the original
        // format rather than a re-encoded bitmap.
        DataSource<CloseableReference<PooledByteBuffer>> dataSource = Fresco.getImagePipeline().fetchEncodedImage(imageRequest, null);
        dataSource.subscribe(new BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {
            @Override
            protected void onNewResultImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                // A result that arrives before the source has finished is treated as a failure and
                // is not saved.
                if (!dataSource.isFinished()) {
                    saveFail();
                } else {
                    CloseableReference<PooledByteBuffer> image = dataSource.getResult();
                    // A finished source with a null result returns silently, with no failure log.
                    if (image == null) {
                        return;
                    }
                    try {
                        PooledByteBuffer result = image.get();
                        InputStream inputStream = new PooledByteBufferInputStream(result);
                        try {
                            // Copies the pooled buffer into a plain byte array in 1000-byte
                            // chunks, so the bytes stay usable after the pooled reference is
                            // released below.
                            ByteArrayOutputStream bos = new ByteArrayOutputStream(1000);
                            byte[] b = new byte[1000];
                            int n;
                            while ((n = inputStream.read(b)) != -1) {
                                bos.write(b, 0, n);
                            }
                            inputStream.close();
                            bos.close();
                            savePic(url, bos.toByteArray());
                        } catch (Exception e) {
                            GUtils.Log("downLoad" + e.getMessage());
                        } finally {
                            Closeables.closeQuietly(inputStream);
                        }
                    } catch (Exception e) {
                        GUtils.Log("downLoad" + e.getMessage());
                    } finally {
                        // Releasing the reference hands the pooled buffer back to Fresco; this
                        // runs even when reading or saving throws.
                        CloseableReference.closeSafely(image);
                    }
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                saveFail();
            }
        }, CallerThreadExecutor.getInstance());
    }

    private static void saveFail() {
        GUtils.Log("保存失败");


    }

    private static void savePic(String url, byte[] bs) {
        createFileWithByte(bs, getFileName(url));
    }

    //根据byte数组，生成文件
    private static void createFileWithByte(byte[] bytes, String fileName) {
        File file = null;
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        // The extension comes from the file's header bytes, not from the URL.
        String suffix = GetTypeByHeadUtils.getFileType(bytes);
        // An empty name, for example from a URL ending in "/", falls back to the current
        // timestamp.
        if (TextUtils.isEmpty(fileName)) {
            fileName = new GTimeTransform().getTimestamp() + "";
        }
        // If the bytes give no recognizable type, nothing is written.
        if(TextUtils.isEmpty(suffix)){
            saveFail();
            return;
        }
        file = new File(GUtils.IMAGE_SAVE_PATH, fileName+"." + suffix);

        try {
            // An existing file with the same name is deleted first, so a repeated download of the
            // same URL overwrites the earlier copy.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(bytes);
            bos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            saveFail();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String getFileName(String pathandname) {
        String reName = "";
        if (reName == null || "".equals(reName)) {
            int start = pathandname.lastIndexOf("/");

            reName = pathandname.substring(start + 1);
        }
        int dot = reName.indexOf(".");
        return dot < 0 ? reName : reName.substring(0, dot);
    }
}
