/*
 * Sums sizes in bytes, recursing into folders, and formats a byte count as B, KB, MB or GB with
 * two decimals.
 */
package com.pellavia.mfshop.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件大小工具类
 */
public class FileSizeUtil {

    /**
     * 文件或文件夹（递归）的大小，单位字节
     */
    public static long getFileSizes(File file) throws Exception {
        long size = 0;
        // A folder whose listFiles returns null counts as 0, and so does a path that does not
        // exist.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    size += getFileSizes(f);
                }
            }
        } else if (file.exists()) {
            size = file.length();
        }
        return size;
    }

    /**
     * 转换成 B、KB、MB、GB 显示
     */
    public static String FormetFileSize(long size) {
        // "#.00" always prints two decimals, so 1536 bytes give 1.50KB and 512000 give 500.00KB.
        // Counts under 1024 stay whole bytes, such as 512B.
        DecimalFormat df = new DecimalFormat("#.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1048576) {
            return df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            return df.format((double) size / 1048576) + "MB";
        } else {
            return df.format((double) size / 1073741824) + "GB";
        }
    }
}
