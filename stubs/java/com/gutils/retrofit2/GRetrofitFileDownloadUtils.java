// Stand-in for the GUtils helper library: a small working replacement of the members this app calls.
package com.gutils.retrofit2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class GRetrofitFileDownloadUtils {

    /** 把响应体写入文件，成功返回 true */
    public static boolean writeResponseBodyToDisk(ResponseBody body, String path) {
        if (body == null) return false;
        File file = new File(path);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1)
                out.write(buffer, 0, n);
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
