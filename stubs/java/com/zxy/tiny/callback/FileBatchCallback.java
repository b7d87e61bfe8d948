// Stand-in for the Tiny image compression library: a small working replacement of the members this app calls.
package com.zxy.tiny.callback;

public interface FileBatchCallback {
    /** 在主线程回调；成功时 outfile 为各压缩结果文件的路径（与输入顺序一致） */
    void callback(boolean isSuccess, String[] outfile);
}
