// Stand-in for the Tiny image compression library: a small working replacement of the members this app calls.
package com.zxy.tiny.core;

import java.io.File;

public class CompressEngine {
    private final File[] mFiles;

    public CompressEngine(File[] files) {
        mFiles = files;
    }

    public FileBatchCompressEngine batchAsFile() {
        return new FileBatchCompressEngine(mFiles);
    }
}
