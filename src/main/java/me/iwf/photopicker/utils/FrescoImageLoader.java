/*
 * Loads an image URL into a SimpleDraweeView by giving the view a new Fresco controller with
 * animation autoplay turned on. FRESCOSCHEME holds URI prefixes for local files, content
 * providers, assets and resources. Each prefix is built when the class initializes, by joining the
 * scheme with the package name from GUtils and a trailing slash.
 */
package me.iwf.photopicker.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gutils.GUtils;

import java.io.IOException;

public class FrescoImageLoader
{
    private static final String TAG = "FrescoImageLoader";

    public static class FRESCOSCHEME
    {
        public final static String LOCAL_FILE       = "file://" + GUtils.getPackageName() +"/";
        public final static String CONTENT_PROVIDER = "content://" + GUtils.getPackageName() +"/";
        public final static String ASSETS_RESOURCES = "asset://" + GUtils.getPackageName() +"/";
        public final static String RES_RESOURCES    = "res://" + GUtils.getPackageName() +"/";
    }


    /**
     * For a null or empty URL, no controller is set, so the view keeps whatever it showed before
     * and nothing is logged.
     */
    public void dispalyImage(String url, SimpleDraweeView mAvatorImg)
    {
        if (!TextUtils.isEmpty(url))
        {
            Uri uri = Uri.parse(url);
            // Autoplay makes animated images such as GIFs start as soon as they are decoded.
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(uri)
                    .setAutoPlayAnimations(true)
                    .build();
            mAvatorImg.setController(controller);

            GUtils.Log(TAG, "dispalyImage(url=" + url + ")");
        }
        else
        {
            try {
                throw new IOException("图片地址是空的");
            } catch (IOException e) {

            }
        }
    }
}
