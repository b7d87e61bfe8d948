// Stand-in for the LogReport crash-log library: a small working replacement of the members this app calls.
package com.wenming.library;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 崩溃日志收集：init 之后，未捕获的异常写成 crash 目录下的一个文本文件，再交给原来的处理器。
 * upload 没有服务器可传，只在日志里报告已存的文件数。
 */
public class LogReport {
    private static final String TAG = "LogReport";
    private static final LogReport INSTANCE = new LogReport();
    private File mLogDir;
    private boolean mHandlerInstalled;

    public static LogReport getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mLogDir = new File(context.getFilesDir(), "crash");
        // 处理器只装一次（每次 init 都装会把前一个包进去，层层叠加）；以后的调用只更新目录
        if (mHandlerInstalled) {
            return;
        }
        mHandlerInstalled = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                save(thread, ex);
                if (previous != null) {
                    previous.uncaughtException(thread, ex);
                }
            }
        });
    }

    private void save(Thread thread, Throwable ex) {
        try {
            if (!mLogDir.isDirectory() && !mLogDir.mkdirs()) {
                return;
            }
            String time = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(new Date());
            PrintWriter out = new PrintWriter(new FileWriter(new File(mLogDir, "crash_" + time + ".txt")));
            try {
                out.println("time: " + time);
                out.println("thread: " + thread.getName());
                out.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", sdk " + Build.VERSION.SDK_INT);
                ex.printStackTrace(out);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            Log.e(TAG, "cannot write crash log", e);
        }
    }

    public void upload(Context context) {
        // Unlike the real LogReport library, which sends saved crash logs to a configured mail or
        // HTTP server, this upload sends nothing and only logs how many files the crash folder
        // holds, so the files stay on disk.
        File[] logs = mLogDir == null ? null : mLogDir.listFiles();
        Log.i(TAG, "no log server; crash logs kept: " + (logs == null ? 0 : logs.length));
    }
}
