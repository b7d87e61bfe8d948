// Stand-in for the LogReport crash-log library: a small working replacement of the members this app calls.
package com.wenming.library.util;

import java.io.File;

public class FileUtil {

    /** 删除目录及其中全部内容（也可传入单个文件）；全部删掉返回 true */
    public static boolean deleteDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (!deleteDir(child)) {
                    return false;
                }
            }
        }
        return dir.delete();
    }
}
